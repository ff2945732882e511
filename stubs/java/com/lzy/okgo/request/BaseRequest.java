/*
 * Small stand-in for OkGo's request base (com.lzy.okgo.request.BaseRequest), not the library
 * itself: it collects params and hands the call on to okhttp3 (OkGo's shared client). Callback
 * results are delivered on the main thread through a Handler on the main Looper.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {


    protected final String url;
    /** Text params in the order they were added; a later value for a key replaces the earlier one. */
    protected final Map<String, String> urlParams = new LinkedHashMap<>();
    /** File params; any of them makes a POST multipart/form-data. */
    protected final Map<String, File> fileParams = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** Adds a text param; a null value is dropped. */
    public R params(String key, String value) {
        if (key != null && value != null) {
            fileParams.remove(key);
            urlParams.put(key, value);
        }
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    /** Adds a file part (named by the key, filename file.getName()); a null file is dropped. */
    public R params(String key, File file) {
        if (key != null && file != null) {
            urlParams.remove(key);
            fileParams.put(key, file);
        }
        return self();
    }

    /** The okhttp request for this url and these params. */
    protected abstract Request buildRequest();

    /**
     * Sends the request asynchronously. The callback converts the response on okhttp's worker
     * thread; onSuccess / onError follow on the main thread.
     */
    public <C> void execute(final AbsCallback<C> callback) {
        final Call call;
        try {
            call = OkGo.getOkHttpClient().newCall(buildRequest());
        } catch (final RuntimeException e) {
            // e.g. an url okhttp cannot parse
            main().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(c, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call c, final Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    final Exception e = new IOException("HTTP " + code + " " + response.message()
                            + " for " + c.request().url());
                    main().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(c, response, e);
                        }
                    });
                    return;
                }
                try {
                    final C result = callback.convertResponse(response);
                    main().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, c, response);
                        }
                    });
                } catch (final Exception e) {
                    main().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(c, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /** A Handler on the main Looper, made per use (test runners may replace the main Looper). */
    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
