/*
 * Checks that MainThreadHandler.createHandler builds a handler on the looper it is given, and that
 * the boolean decides whether messages sent through it are asynchronous. A started HandlerThread
 * supplies a looper other than the main one, so the looper checks mean something.
 */
package handler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadHandlerTest {
    /**
     * The minute-long delay keeps the message queued while its flag is read. Removing every
     * callback and message afterwards leaves the handler empty for the next check.
     */
    private static boolean sendsAsync(Handler handler) {
        Message message = Message.obtain();
        handler.sendMessageDelayed(message, 60_000);
        boolean async = message.isAsynchronous();
        handler.removeCallbacksAndMessages(null);
        return async;
    }

    @Test
    public void createsHandlersOnTheGivenLooper() {
        assertNotNull(MainThreadHandler.INSTANCE);
        HandlerThread thread = new HandlerThread("test");
        thread.start();
        Looper looper = thread.getLooper();

        Handler async = MainThreadHandler.createHandler(looper, true);
        Handler plain = MainThreadHandler.createHandler(looper, false);
        assertSame(looper, async.getLooper());
        assertSame(looper, plain.getLooper());
        assertTrue(sendsAsync(async));
        assertFalse(sendsAsync(plain));
        thread.quit();
    }
}
