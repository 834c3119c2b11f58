package app.lifecycle;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionGoesOnToTheSavedHandler() {
        Throwable[] seen = new Throwable[1];
        CrashHandler handler = new CrashHandler();
        // The saved handler is replaced, so the crash lands in seen instead of ending the test
        // process.
        handler.defaultHandler = (thread, throwable) -> seen[0] = throwable;
        RuntimeException crash = new RuntimeException("crash");

        // uncaughtException must hand the same throwable on, unchanged, to the handler it saved.
        handler.uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, seen[0]);
    }
}
