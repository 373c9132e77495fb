/*
 * Declares an empty class with no fields or methods.
 */
package sk.dorlefen.narde;

public class Durak {

}
