/*
 * Declares a one-method contract taking two arguments and returning nothing.
 */
package app.functional;

public interface TwoArgConsumer<T1, T2> {

    void accept(T1 t1, T2 t2);
}
