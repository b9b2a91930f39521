/*
 * Runs once per process before any activity starts. It initializes the data SDK with the
 * application context, then the ad connection and its interstitial ad.
 */
package exam.ad360;

import android.app.Application;

import cn.waps.AppConnect;

import com.thinkland.sdk.android.SDKInitializer;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(getApplicationContext());

        AppConnect.getInstance(this);

        AppConnect.getInstance(this).initPopAd(this);
    }
}
