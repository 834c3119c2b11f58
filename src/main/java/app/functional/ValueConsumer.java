/*
 * Declares a one-method contract taking one value and returning nothing.
 */
package app.functional;

public interface ValueConsumer<T> {

    void accept(T element);
}
