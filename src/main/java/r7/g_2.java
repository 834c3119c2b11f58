package r7;

/**
 * Holds one lazily built f_2 instance.
 */
public abstract class g_2 {

    public f_2 a;

    /**
     * Not synchronized, so concurrent first calls may each build an instance.
     */
    public f_2 b() {
        if (a == null)
            a = a();
        return a;
    }

    public abstract f_2 a();
}
