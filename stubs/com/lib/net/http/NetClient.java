/*
 * Stand-in for an HTTP client library that no registry here serves: the app only constructs it.
 */
package com.lib.net.http;

public class NetClient {

    public NetClient() {
    }

}
