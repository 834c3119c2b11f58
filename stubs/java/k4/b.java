// Stand-in for an obfuscated class of an unidentified library (not served): holds its shared m4.b.
package k4;

public class b {
    public static m4.b a = new m4.b();
}
