/*
 * Stand-in for the data SDK's initializer, which no registry here serves. Requests in this
 * replacement need nothing set up, so initialize does nothing.
 */
package com.thinkland.sdk.android;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

}
