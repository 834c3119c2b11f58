/*
 * Shares two ready-made collectors as constants: one instance of this class and one of its empty
 * nested implementation.
 */
package app.collect;

public class Collectors<R> implements Collector<R> {

    public static final Collectors<?> INSTANCE = new Collectors<>();

    public static final Collector<?> COLLECTOR = new EmptyCollector<>();

    public static class EmptyCollector<R> implements Collector<R> {
    }
}
