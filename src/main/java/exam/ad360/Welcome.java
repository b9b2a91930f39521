/*
 * Shows a splash image with an alpha animation loaded from resources, after setting up the ad
 * connection and its interstitial ad. What happens when the animation ends is left to the attached
 * listener.
 */
package exam.ad360;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.waps.AppConnect;

public class Welcome extends Activity {

    private ImageView splashImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w);

        AppConnect.getInstance(this);

        //初始化应用插屏广告
        AppConnect.getInstance(this).initPopAd(this);
        splashImage = findViewById(R.id.fd);
        // The cast requires the animation resource's root to be an alpha animation; otherwise it
        // throws ClassCastException.
        AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.a);
        splashImage.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new SplashAnimationListener(this));
    }

}
