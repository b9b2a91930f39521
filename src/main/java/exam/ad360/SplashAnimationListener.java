/*
 * Listens to the splash fade: when the fade ends, Welcome starts MainActivity and then finishes
 * itself, so pressing back on the main screen does not return to the splash; start and repeat do
 * nothing.
 */
package exam.ad360;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Opens the main screen and closes the splash once the fade ends.
 */
class SplashAnimationListener implements Animation.AnimationListener {

    final Welcome activity;

    SplashAnimationListener(final Welcome activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
