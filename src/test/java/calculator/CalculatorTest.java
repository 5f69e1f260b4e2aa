/*
 * Tests the console calculator end to end: typed lines go in through a replaced System.in, and
 * main's output is read back from the replaced System.out and System.err. Each test's input gives
 * how many numbers to enter, the numbers with S or N answers between them, a menu option and an
 * empty line, and run then adds 0 to quit. Results built from a random start are checked by
 * parsing that start and the result back out of the printed text.
 */
package calculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives Calculator.main as a user does: typed lines in, printed text out. */
class CalculatorTest {

    /**
     * These originals are read when the instance is built, before capture swaps the streams, so
     * restore can put them back.
     */
    private final InputStream stdin = System.in;
    private final PrintStream stdout = System.out;
    private final PrintStream stderr = System.err;
    private final Locale locale = Locale.getDefault();
    /**
     * run clears out before each call, but nothing clears err, so err holds everything written to
     * it during the test.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();

    @BeforeEach
    void capture() {
        // Scanner and printf follow the default locale; pin it so "." is the decimal point.
        Locale.setDefault(Locale.ROOT);
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        System.setErr(new PrintStream(err, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void restore() {
        System.setIn(stdin);
        System.setOut(stdout);
        System.setErr(stderr);
        Locale.setDefault(locale);
    }

    /** Runs main on the typed lines, then leaves the menu with 0, and returns what it printed. */
    private String run(String... lines) throws InterruptedException {
        // For run("1", "1", "8", "") the input becomes "1\n1\n8\n\n0\n\n": the typed lines, then 0
        // to leave the menu and one more empty line.
        String input = String.join("\n", lines) + "\n0\n\n";
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        out.reset();
        Calculator.main(new String[0]);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Reads the random start back from the output and the result printed after it. */
    private static double[] startAndResult(String output) {
        // The greedy [\d.]+ can take the sentence's full stop too; the match then backtracks one
        // character so that the literal "\\." can match it.
        Matcher m = Pattern.compile("El número elegido es (-?[\\d.]+)\\.\n.* da (-?[\\d.]+)\\.\n").matcher(output);
        assertTrue(m.find(), output);
        return new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
    }

    @Test
    void inputStopsAtTheLimitOrAtN() throws InterruptedException {
        // With room for only two numbers, input stops after -3 without an S/N question, so 9 is
        // read as the menu option.
        String full = run("2", "1.5", "S", "-3", "9", "");
        assertTrue(full.contains("Se ha llegado al tope de números permitidos."), full);
        assertTrue(full.contains("Números[1.5, -3.0]"), full);

        // N after 5 ends input early, so the two unfilled entries stay 0.0.
        String early = run("3", "5", "N", "9", "");
        assertFalse(early.contains("Se ha llegado al tope"), early);
        assertTrue(early.contains("Números[5.0, 0.0, 0.0]"), early);
    }

    @Test
    void sum() throws InterruptedException {
        assertTrue(run("3", "2", "S", "4.5", "S", "-1", "1", "").contains("La suma de todos los números da 5.5."));
    }

    @Test
    void subtractFromTheRandomStart() throws InterruptedException {
        double[] r = startAndResult(run("2", "100", "S", "50", "2", ""));
        // The start minus 100 and minus 50; the 0.011 tolerance allows for results printed to two
        // decimals.
        assertEquals(r[0] - 150, r[1], 0.011);
    }

    @Test
    void product() throws InterruptedException {
        assertTrue(run("3", "2", "S", "-4", "S", "1.5", "3", "").contains("El producto de todos los números da -12.0."));
    }

    @Test
    void divideTheRandomStart() throws InterruptedException {
        String output = run("2", "2", "S", "4", "4", "");
        double[] r = startAndResult(output);
        // The start divided by 2 and then by 4 is the start times 0.125.
        assertEquals(r[0] * 0.125, r[1], 0.011);
        assertEquals("", err.toString(StandardCharsets.UTF_8));
    }

    @Test
    void divideRefusesAZeroFromTheSecondNumberOn() throws InterruptedException {
        run("3", "2", "S", "0", "S", "4", "4", "");
        assertTrue(err.toString(StandardCharsets.UTF_8).contains("Se han detectado ceros desde el segundo número"));
    }

    @Test
    void meanCountsTheUnfilledEntries() throws InterruptedException {
        // The mean divides by all four entries, zeros included: (2 + 6) / 4 = 2.00.
        String output = run("4", "2", "S", "6", "N", "5", "");
        assertTrue(output.contains("Números[2.0, 6.0, 0.0, 0.0]"), output);
        assertTrue(output.contains("La media de todos los números da 2.00."), output);
    }

    @Test
    void highest() throws InterruptedException {
        assertTrue(run("3", "-7", "S", "12.5", "S", "-2", "6", "").contains("El número más alto es 12.50."));
    }

    @Test
    void lowest() throws InterruptedException {
        assertTrue(run("3", "4", "S", "-7", "S", "3", "7", "").contains("El número más bajo es -7.00."));
    }

    @Test
    void invalidOptionKeepsTheMenuAndZeroEnds() throws InterruptedException {
        String output = run("1", "1", "8", "");
        assertTrue(output.contains("Opción no válida"), output);
        // A limit of -1 keeps trailing empty pieces, so pieces minus one counts the prompts: one
        // for option 8 and one for the 0 that ends the run.
        assertEquals(2, output.split("Elija una opción: ", -1).length - 1, output);
        assertTrue(output.endsWith("Programa terminado.\n"), output);
    }
}
