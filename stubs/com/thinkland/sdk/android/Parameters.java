/*
 * Stand-in for the data SDK's request parameters, which no registry here serves: the pairs in the
 * order they are added, sent URL-encoded as the query.
 */
package com.thinkland.sdk.android;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class Parameters {

    private final StringBuilder query = new StringBuilder();

    public void add(String key, String value) {
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    String toQuery() {
        return query.toString();
    }

}
