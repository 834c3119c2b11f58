package r7;

/**
 * Holds one lazily built X9ECParameters instance.
 */
public abstract class X9ECParametersHolder {

    public X9ECParameters params;

    /**
     * Not synchronized, so concurrent first calls may each build an instance.
     */
    public X9ECParameters getParameters() {
        if (params == null)
            params = createParameters();
        return params;
    }

    /**
     * Subclasses build the parameters here. When calls don't overlap, each holder calls it once.
     */
    public abstract X9ECParameters createParameters();
}
