/*
 * Runs a console calculator that first reads up to a user-chosen count of decimal numbers into a
 * fixed array, then repeatedly shows them with a menu and applies the chosen operation to the
 * whole array. Everything lives in main: one Scanner on standard input feeds both phases, and the
 * array and the shared index variable i are reused by every menu option. Each option ends by
 * waiting for Enter, and the menu loop runs until option 0 sets the exit flag.
 */
package calculator;

import java.util.Scanner;

public class Calculator {

    public static void main(String[] args) throws InterruptedException {
        Scanner sc = new Scanner(System.in);
        System.out.print("Indique en cifras el límite para introducir X números: ");
        // Each numeric read is followed by nextLine so the rest of the line, including its line
        // terminator, is consumed before the next prompt reads input.
        int limite = sc.nextInt();
        sc.nextLine();
        
        // The array always has the chosen length, and slots the user never fills keep their
        // default 0.0. Every later option loops over numeros.length, so those zeros count in sums,
        // products, averages, the highest and the lowest.
        double [] numeros = new double[limite];
        char seguir = ' ';
        boolean salir = false;
        int i = 0;
        
        System.out.println("Puede introducir hasta " + limite + " números.");
        
        // Each pass stores one number at index i. The ++i in the condition moves to the next slot,
        // and the loop stops when i reaches the limit or when a 'n' or 'N' answer triggers the
        // break.
        do {
            System.out.print("Introduce número " + (i + 1) + ": ");
            numeros[i] = sc.nextDouble();
            sc.nextLine();
            
            // On the last free slot no follow-up question is asked, and the increment in the loop
            // condition then reaches the limit.
            if (i == (limite - 1)) {
                System.out.println("Se ha llegado al tope de números permitidos.");
            } else {
                System.out.print("¿Desea introducir el siguiente número (S/N)? ");
                // Only the first character of the token is checked, so an answer such as "no" also
                // stops input.
                seguir = sc.next().charAt(0);
                sc.nextLine();
                
                if (seguir == 'n' || seguir == 'N') {
                    break;
                }
            }
        } while (++i < limite && (seguir != 'n' || seguir != 'N'));
        
        System.out.println("Listando números...\n");
        Thread.sleep(2000);
        
        do {
            int opcion;
            
            System.out.print("Números[");
            // Separators go after every element except the last, printing for example Números[1.0,
            // 2.0].
            for (i = 0; i < numeros.length; i++) {
                if (i == numeros.length - 1) {
                    System.out.print(numeros[i]);
                } else {
                    System.out.print(numeros[i] + ", ");
                }
            }
            System.out.print("]\n");

            System.out.println("---------------- CALCULADORA ----------------");
            System.out.println("| 0. Salir.                                 |");
            System.out.println("| 1. Sumar números.                         |");
            System.out.println("| 2. Restar números.                        |");
            System.out.println("| 3. Multiplicar números.                   |");
            System.out.println("| 4. Dividir números.                       |");
            System.out.println("| 5. Calcular la media.                     |");
            System.out.println("| 6. Sacar el número más alto.              |");
            System.out.println("| 7. Sacar el número más bajo.              |");
            System.out.println("---------------------------------------------");
            System.out.print("Elija una opción: ");
            // A non-integer answer maps to -1, which falls to the default case, and the following
            // nextLine discards the unread token.
            opcion = sc.hasNextInt() ? sc.nextInt() : -1;
            sc.nextLine();

            switch(opcion) {
                case 0:
                    System.out.println("Va a salir del menú. Pulse INTRO para continuar...");
                    sc.nextLine();
                    salir = true;
                    break;

                case 1:
                    double suma = 0.0;

                    for (i = 0; i < numeros.length; i++) {
                        suma += numeros[i];
                    }

                    System.out.println("La suma de todos los números da " + suma + ".");
                    System.out.println("Pulse INTRO para continuar...");
                    sc.nextLine();
                    break;

                case 2:
                    System.out.println("Para hacer la resta, sacaremos un aleatorio entre 0 y 1000.");
                    // Math.random() is in [0, 1), so the starting value is in [0, 1000).
                    double random1 = Math.random() * 1000.0;
                    Thread.sleep(2000);
                    System.out.printf("\nEl número elegido es %.2f.", random1);
                    double resta = 0.0;
                    double resultado1 = 0.0;

                    // resta collects the negated total, so the result is the random value minus
                    // the sum, e.g. 500.00 with numbers 10 and 20 gives 470.00.
                    for (i = 0; i < numeros.length; i++) {
                        resta -= numeros[i];
                    }
                    
                    resultado1 = random1 + resta;
                    System.out.printf("\nLa resta del todos los números desde el número %.2f da %.2f.\n", random1, resultado1);
                    System.out.println("Pulse INTRO para continuar...");
                    sc.nextLine();
                    break;

                case 3:
                    // Starting at 1.0 makes the loop yield the plain product of all entries.
                    double producto = 1.0;

                    for (i = 0; i < numeros.length; i++) {
                        producto *= numeros[i];
                    }

                    System.out.println("El producto de todos los números da " + producto + ".");
                    System.out.println("Pulse INTRO para continuar...");
                    sc.nextLine();
                    break;

                case 4:
                    System.out.println("Para hacer la división, haremos lo mismo que la resta, es decir, sacaremos otro aleatorio entre 0 y 1000.");
                    double random2 = Math.random() * 1000.0;
                    Thread.sleep(2000);
                    System.out.printf("\nEl número elegido es %.2f.", random2);
                    // division starts at 1.0 and is divided by each entry in order, so with random
                    // 100 and entries 2 and 5 it becomes 0.1 and the result is 10.00.
                    double division = 1.0;
                    double resultado2 = 0.0;
                    
                    for (i = 0; i < numeros.length; i++) {
                        // Only indices from 1 onward are checked for zero, and the first such zero
                        // prints an error and ends the loop.
                        if ((i > 0) && numeros[i] == 0.0) {
                            System.err.println("Se han detectado ceros desde el segundo número hasta el último. No se puede hacer la división.");
                            break;
                        }
                        
                        division /= numeros[i];
                    }
                    
                    // A quotient of exactly zero prints an error in place of the final value.
                    if (division == 0.0) {
                        System.err.println("La división ha dado cero. No se podrá mostrar el resultado final esperado.");
                    } else {
                        resultado2 = random2 * division;
                        System.out.printf("\nLa división de todos los números desde el número %.2f da %.2f.\n", random2, resultado2);
                    }
                    
                    System.out.println("Pulse INTRO para continuar...");
                    sc.nextLine();
                    break;

                case 5:
                    double suma2 = 0.0;
                    double media = 0.0;

                    for (i = 0; i < numeros.length; i++) {
                        suma2 += numeros[i];
                    }

                    // The divisor is the full array length, so with limit 3 and entries 2, 4 and 9
                    // the average is 15 / 3 = 5.00.
                    media = suma2 / numeros.length;
                    System.out.printf("\nLa media de todos los números da %.2f.\n", media);
                    System.out.println("Pulse INTRO para continuar...");
                    sc.nextLine();
                    break;

                case 6:
                    // Seeding with the last element and scanning all entries gives the maximum,
                    // since any larger entry replaces it.
                    double mayor = numeros[numeros.length - 1];

                    for (i = 0; i < numeros.length; i++) {
                        if (mayor < numeros[i]) {
                            mayor = numeros[i];
                        }
                    }

                    System.out.printf("\nEl número más alto es %.2f.\n", mayor);
                    System.out.println("Pulse INTRO para continuar...");
                    sc.nextLine();
                    break;

                case 7:
                    // The same scan with the comparison reversed keeps the smallest entry.
                    double menor = numeros[numeros.length - 1];

                    for (i = 0; i < numeros.length; i++) {
                        if (menor > numeros[i]) {
                            menor = numeros[i];
                        }
                    }

                    System.out.printf("\nEl número más bajo es %.2f.\n", menor);
                    System.out.println("Pulse INTRO para continuar...");
                    sc.nextLine();
                    break;

                default:
                    System.out.println("Opción no válida. Pulse INTRO para continuar...");
                    sc.nextLine();
                    break;
            }
        } while (!salir);
        
        System.out.println("Programa terminado.");
        // Closing the Scanner also closes System.in, so no further console reads are possible
        // afterwards.
        sc.close();
    }
    
}
