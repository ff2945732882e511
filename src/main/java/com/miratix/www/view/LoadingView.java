/*
 * Builds a dialog from a loading layout with a message text and returns it, so the caller can
 * close it later with dismissLoading.
 */
package com.miratix.www.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miratix.www.R;

/**
 * 加载中对话框
 */
public class LoadingView {

    /**
     * 显示一个带进度圈和提示文字的对话框
     *
     * @param context 所在的Activity
     * @param msg     提示文字
     * @return 对话框, 用dismissLoading关闭
     */
    public static Dialog showLoading(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView loadingTv = view.findViewById(R.id.loading_tv);
        loadingTv.setText(msg);
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
        // The back key can cancel the dialog, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // A finishing Activity gets a dialog that is never shown. The dialog is still returned so
        // the caller's later dismissLoading call works the same way.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 关闭对话框, dialog可以为null
     */
    public static void dismissLoading(Dialog dialog) {
        // A null, never-shown or already closed dialog is ignored, so this can be called more than
        // once without harm.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the window is already gone with its activity
            e.printStackTrace();
        }
    }
}
