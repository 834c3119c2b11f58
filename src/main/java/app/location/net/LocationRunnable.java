/*
 * Runs one of three actions, chosen by mode, against the target when executed.
 */
package app.location.net;

import com.baidu.location.a.o_2;
import com.baidu.location.d.h_2;
import com.baidu.location.e.g_2;
import com.baidu.location.f_2;

public class LocationRunnable implements Runnable {
  public final int mode;
  public final o_2 target;

  public LocationRunnable(o_2 target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public void run() {
    switch (this.mode) {
    case 0:
      // Short-circuit: o_2.a with the service context is called only when g_2.j() is false, and
      // d() runs if either check holds.
      if (g_2.j() || o_2.a(this.target, f_2.getServiceContext())) {
        this.target.d();
      }
      return;
    case 1:
      if (g_2.j()) {
        h_2.a().m();
      }
      return;
    default:
      o_2.a(this.target);
      return;

    }
  }
}
