package exam.ad360;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import examapi.ExamApiServer;

import java.util.function.BooleanSupplier;

/**
 * Starts the exam API stand-in for a test and lets the data SDK's answers reach the main thread.
 */
final class ExamApi {

    /** The bank that ships in stubs/. */
    static final String BANK = "stubs/examapi/bank.json";

    static void serve(String bankFile) throws Exception {
        System.setProperty("juhe.server", ExamApiServer.start(bankFile));
    }

    /** Runs the main looper until done holds, or five seconds have passed. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

}
