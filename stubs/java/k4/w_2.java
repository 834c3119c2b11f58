// Stand-in for an obfuscated class of an unidentified library (not served): a task with a value and a run step.
package k4;

public class w_2 {
    public Object b_3;

    public void a() {
    }
}
