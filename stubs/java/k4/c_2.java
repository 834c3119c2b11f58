// Stand-in for an obfuscated class of an unidentified library (not served): l() is handed a task's value.
package k4;

public class c_2 {
    public static void l(Object value) {
    }
}
