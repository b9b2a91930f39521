/*
 * Checks that the splash opens MainActivity and finishes only once its fade ends, moving the clock
 * a frame at a time while frame callbacks are paused.
 */
package exam.ad360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void fadeEndOpensMainActivityAndClosesSplash() {
        // Frames come only as the looper's clock moves on, so the fade takes its own time.
        ShadowChoreographer.setPaused(true);
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();

        // Nothing has started after one second but the splash has after two, so the fade ends
        // between one and two seconds.
        runClock(1000);
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        assertFalse(welcome.isFinishing());

        runClock(1000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /** Moves the clock on a frame at a time, running what falls due. */
    private static void runClock(long millis) {
        Duration frame = ShadowChoreographer.getFrameDelay();
        // Idling one frame delay per step gives the choreographer a frame each time, so the
        // animation moves along with the clock instead of jumping ahead all at once.
        for (long elapsed = 0; elapsed < millis; elapsed += frame.toMillis()) {
            ShadowLooper.idleMainLooper(frame.toMillis(), TimeUnit.MILLISECONDS);
        }
    }

}
