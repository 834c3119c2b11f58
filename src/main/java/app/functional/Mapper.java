/*
 * Declares a one-method contract mapping one value to a result.
 */
package app.functional;

public interface Mapper<T, R> {

    R apply(T t);
}
