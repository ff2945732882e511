/*
 * Implements the update library's HttpManager with OkGo. asyncGet and asyncPost add the map
 * entries as request parameters and hand the body text or an error text to the library's Callback.
 * download streams the response into path/fileName and posts progress to the main thread. Both
 * adapter classes turn a failure into a single string through errorText.
 */
package com.miratix.www.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新使用的网络请求(OkGo): 检查新版本和下载安装包
 */
public class UpdateAppHttpUtil implements HttpManager {

    /**
     * 异步get
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        BaseRequest<?, ?> request = OkGo.get(url);
        addParams(request, params);
        // ResultCallback passes the body as text to onResponse, and any failure as errorText's
        // string to onError.
        request.execute(new ResultCallback(callBack));
    }

    /**
     * 异步post
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        BaseRequest<?, ?> request = OkGo.post(url);
        addParams(request, params);
        request.execute(new ResultCallback(callBack));
    }

    /**
     * 下载文件到 path/fileName
     */
    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {
        // onBefore runs synchronously on the caller's thread before the request is queued.
        callback.onBefore();
        OkGo.get(url).execute(new FileDownloadCallback(new File(path, fileName), callback));
    }

    private static void addParams(BaseRequest<?, ?> request, Map<String, String> params) {
        // A null map sends the request with no parameters instead of failing.
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.params(entry.getKey(), entry.getValue());
        }
    }

    private static class ResultCallback extends StringCallback {
        private final Callback mCallBack;

        ResultCallback(Callback callBack) {
            this.mCallBack = callBack;
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            mCallBack.onResponse(s);
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            // The base handler runs first, and then the library callback gets a single readable
            // message.
            super.onError(call, response, e);
            mCallBack.onError(errorText(response, e));
        }
    }

    private static class FileDownloadCallback extends AbsCallback<File> {
        private final File mFile;
        private final FileCallback mCallback;
        /**
         * Bound to the main looper, so onProgress reaches the listener on the UI thread even
         * though convertResponse does the reading.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        FileDownloadCallback(File file, FileCallback callback) {
            this.mFile = file;
            this.mCallback = callback;
        }

        @Override
        public File convertResponse(Response response) throws Exception {
            ResponseBody body = response.body();
            if (body == null) {
                // A missing body becomes an IOException, which ends in onError with its message.
                throw new IOException("empty body");
            }
            File dir = mFile.getParentFile();
            // When a missing directory cannot be created, the download stops before any file is
            // opened. An existing directory is used as it is.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // contentLength is -1 when the server sends no length. Progress is then never
            // reported, but the file is still written in full.
            final long total = body.contentLength();
            long current = 0;
            byte[] buffer = new byte[8192];
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(mFile);
            try {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    if (total > 0) {
                        // The fraction runs from 0 to 1; for example, 4096 of 8192 bytes read
                        // gives 0.5. Copying it into a final local lets each posted Runnable
                        // report its own step.
                        final float progress = current * 1.0f / total;
                        // Each read fills at most 8192 bytes, so a 10 MiB file posts at least 1280
                        // progress updates.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onProgress(progress, total);
                            }
                        });
                    }
                }
                out.flush();
            } finally {
                // The streams are closed even when a read or write throws, and that exception
                // still propagates to the error path.
                out.close();
                in.close();
            }
            return mFile;
        }

        @Override
        public void onSuccess(File file, Call call, Response response) {
            // Receives the same File that convertResponse returned after writing it.
            mCallback.onResponse(file);
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            mCallback.onError(errorText(response, e));
        }
    }

    /**
     * Picks the error text in order: the exception message first, then the HTTP status, then a
     * fixed network text.
     */
    private static String errorText(Response response, Exception e) {
        if (e != null && e.getMessage() != null) {
            // For example, an exception with a message yields that message, while no message and a
            // 404 response yield "HTTP 404".
            return e.getMessage();
        }
        return response != null ? "HTTP " + response.code() : "网络连接失败";
    }
}
