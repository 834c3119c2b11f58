/*
 * Runs one of two timer jobs chosen by kind. Kind 0 calls o_2.n on the target and prints any
 * exception. Any other kind treats the target as a w_2, passes its b_3 to k4.c_2.l, cancels this
 * task and then calls the target's a(), so the target's type must match the kind.
 */
package app.sensor;

import com.baidu.location.indoor.o_2;

import java.util.TimerTask;

import k4.w_2;

public class DelayedTask extends TimerTask {
    public final int kind;
    public final Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which task this timer runs on the target
    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                try {
                    o_2.n((o_2) this.target);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                m4.b instance = k4.b.a;
                k4.c_2.l(((w_2) this.target).b_3);
                cancel();
                ((w_2) this.target).a();
                return;
        }
    }
}
