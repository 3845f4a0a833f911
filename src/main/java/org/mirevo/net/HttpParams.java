/*
 * Collects request parameters and headers for HttpLoader, which reads them back through the
 * getters when Volley builds the request.
 */
package org.mirevo.net;

import android.net.Uri;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数和请求头
 */
public class HttpParams {
    /**
     * Keeps insertion order, so the query string lists parameters in the order they were put.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new HashMap<>();

    public HttpParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void addHeader(Map<String, String> headers) {
        // A key added again overwrites its earlier value.
        this.headers.putAll(headers);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * 拼接到GET地址后面的参数
     */
    public String toQueryString() {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // Parameters id=5 and name="a b" give id=5&name=a%20b. With no parameters getEncodedQuery
        // returns null.
        return builder.build().getEncodedQuery();
    }
}
