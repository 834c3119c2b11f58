/*
 * Declares a generic interface with two type parameters and no methods.
 */
package app.functional;

public interface Marker<T1, T2> {}
