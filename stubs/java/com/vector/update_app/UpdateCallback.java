/*
 * Small stand-in for update-app's UpdateCallback (com.vector.update_app), not the library itself.
 * UpdateAppManager.checkNewApp calls, on the main thread: onBefore, then (after the HttpManager
 * answered) parseJson, onAfter, and hasNewApp or noNewApp.
 */
package com.vector.update_app;

import org.json.JSONObject;

public class UpdateCallback {

    /**
     * Reads the server's answer. This default reads the fields update, new_version, apk_file_url,
     * update_log and constraint; callers override it for their own format.
     */
    protected UpdateAppBean parseJson(String json) {
        UpdateAppBean bean = new UpdateAppBean();
        try {
            JSONObject o = new JSONObject(json);
            bean.setUpdate(o.optString("update"))
                    .setNewVersion(o.optString("new_version"))
                    .setApkFileUrl(o.optString("apk_file_url"))
                    .setUpdateLog(o.optString("update_log"))
                    .setConstraint(o.optBoolean("constraint"));
        } catch (Exception e) {
            bean.setUpdate("No");
        }
        return bean;
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    /** There is a newer version: shows the offer. */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialog();
    }

    /** No newer version, or the check failed (error says why). */
    protected void noNewApp(String error) {
    }
}
