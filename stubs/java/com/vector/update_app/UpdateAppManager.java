/*
 * Small stand-in for update-app's UpdateAppManager (com.vector.update_app), not the library
 * itself: it asks the project's HttpManager for the update information, lets the UpdateCallback
 * parse it, and offers the update in a plain android.app.AlertDialog; "立即更新" downloads the apk
 * through HttpManager.download into the activity's cache dir and then asks Android to install it.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the bean from the last check whose answer says there is an update in mUpdateApp, so that
 * showDialog, called from UpdateCallback.hasNewApp, can offer it. HttpManager answers and download
 * events pass through onMain, so the callbacks, dialog and toasts they start run on the main
 * thread even when HttpManager answers on another thread.
 */
public class UpdateAppManager {

    private static final String TAG = "UpdateAppManager";

    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final boolean mPost;
    private final Map<String, String> mParams;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.activity;
        mHttpManager = builder.httpManager;
        mUpdateUrl = builder.updateUrl;
        mPost = builder.post;
        mParams = builder.params == null ? new HashMap<String, String>() : new HashMap<>(builder.params);
    }

    /**
     * Asks the HttpManager (POST or GET as set) for the update information; the callback is
     * called on the main thread.
     */
    public void checkNewApp(final UpdateCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onBefore();
        if (mActivity == null || mHttpManager == null || TextUtils.isEmpty(mUpdateUrl)) {
            callback.onAfter();
            callback.noNewApp("activity, HttpManager and update url must be set");
            return;
        }
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        process(result, callback);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                        callback.noNewApp(error);
                    }
                });
            }
        };
        if (mPost) {
            mHttpManager.asyncPost(mUpdateUrl, mParams, answer);
        } else {
            mHttpManager.asyncGet(mUpdateUrl, mParams, answer);
        }
    }

    private void process(String json, UpdateCallback callback) {
        UpdateAppBean bean;
        try {
            bean = callback.parseJson(json);
        } catch (Exception e) {
            Log.w(TAG, "parseJson failed", e);
            callback.onAfter();
            callback.noNewApp("parse error: " + e);
            return;
        }
        callback.onAfter();
        if (bean != null && bean.isUpdate()) {
            mUpdateApp = bean;
            callback.hasNewApp(bean, this);
        } else {
            callback.noNewApp("no new version");
        }
    }

    /** Offers the update found by checkNewApp: the new version and its log. */
    public void showDialog() {
        final UpdateAppBean bean = mUpdateApp;
        if (bean == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("是否升级到" + (bean.getNewVersion() == null ? "" : bean.getNewVersion()) + "版本？")
                .setMessage(bean.getUpdateLog() == null ? "" : bean.getUpdateLog())
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(bean);
                    }
                });
        if (!bean.isConstraint()) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void download(UpdateAppBean bean) {
        String url = bean.getApkFileUrl();
        if (TextUtils.isEmpty(url)) {
            toast("下载地址为空");
            return;
        }
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName) || !fileName.endsWith(".apk")) {
            fileName = "update_" + (bean.getNewVersion() == null ? "" : bean.getNewVersion()) + ".apk";
        }
        String path = mActivity.getCacheDir().getAbsolutePath();
        mHttpManager.download(url, path, fileName, new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
                // no progress notification
            }

            @Override
            public void onError(final String error) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        toast("下载失败：" + error);
                    }
                });
            }

            @Override
            public void onResponse(final File file) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        install(file);
                    }
                });
            }

            @Override
            public void onBefore() {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        toast("正在下载新版本…");
                    }
                });
            }
        });
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mActivity.startActivity(intent);
        } catch (RuntimeException e) {
            // e.g. no installer, or file:// uris refused from API 24 on (no FileProvider here)
            Log.w(TAG, "cannot start the installer", e);
            toast("安装包已下载：" + file.getAbsolutePath());
        }
    }

    private void toast(String text) {
        if (mActivity != null && !mActivity.isFinishing()) {
            Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
        }
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mMain.post(r);
        }
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** True: ask with asyncPost; false (default): asyncGet. */
        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /** No progress notification while downloading (this stand-in never shows one). */
        public Builder dismissNotificationProgress() {
            return this;
        }

        /**
         * Unlike the library's Builder, which throws when the activity, HttpManager or update url
         * is missing, this build never checks, and checkNewApp reports the gap through onAfter and
         * noNewApp instead.
         */
        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
