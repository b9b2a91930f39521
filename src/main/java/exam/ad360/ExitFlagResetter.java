package exam.ad360;

/**
 * Resets the exit flag once the double-press interval has passed.
 */
class ExitFlagResetter implements Runnable {

    final MainActivity activity;

    ExitFlagResetter(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clearing the flag makes the next back press show the toast again instead of exiting.
        activity.exitPending = false;
    }

}
