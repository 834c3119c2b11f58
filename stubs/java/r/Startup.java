// Stand-in for the Alipay SDK's configuration start-up (not served); there is no configuration to load.
package r;

public class Startup {
    public static void ensureReady() {
    }
}
