/*
 * Declares a class with no fields or methods.
 */
package app.extra;

public class EmptyModel {

}
