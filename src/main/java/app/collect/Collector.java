/*
 * Declares a generic marker type R with no methods to implement.
 */
package app.collect;

public interface Collector<R> {
}
