/*
 * Stand-in for the data SDK's callback, which no registry here serves: err 0 with the response
 * body, or a nonzero err with the reason the request failed.
 */
package com.thinkland.sdk.android;

public interface DataCallBack {

    void resultLoaded(int err, String reason, String result);

}
