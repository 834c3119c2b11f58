/*
 * Declares a one-method contract testing one value, yielding true or false.
 */
package app.functional;

public interface Predicate<T> {

    boolean test(T t);
}
