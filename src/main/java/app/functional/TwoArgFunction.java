/*
 * Declares a one-method contract taking two typed arguments, returning a result.
 */
package app.functional;

public interface TwoArgFunction<T1, T2, R> {

    R apply(T1 t1, T2 t2);
}
