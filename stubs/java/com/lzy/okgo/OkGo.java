/*
 * Small stand-in for the OkGo HTTP library (com.lzy.okgo), not the library itself: it keeps only
 * the entry points the app calls and hands the real work on to okhttp3 (one shared OkHttpClient,
 * which follows the JVM proxy properties).
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private OkGo() {
    }

    /** The client every request is sent through. */
    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    /** A POST request; its params go in a form body (multipart when a File is among them). */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** A GET request; its params go in the query string. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
