/*
 * Stand-in for the ad SDK, a service that is not rebuilt here: it never has an interstitial ad
 * ready, and its server config answers "false" for every key.
 */
package cn.waps;

import android.content.Context;

public class AppConnect {

    private static AppConnect instance;

    public static synchronized AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    public void initPopAd(Context context) {
    }

    public boolean hasPopAd(Context context) {
        return false;
    }

    public void showPopAd(Context context) {
    }

    public void setPopAdBack(boolean back) {
    }

    public String getConfig_Sync(String key) {
        return "false";
    }

    public void close() {
    }

}
