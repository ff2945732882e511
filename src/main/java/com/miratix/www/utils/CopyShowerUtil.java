/*
 * Attaches a long-press listener to the given TextView when constructed, so creating the object is
 * all a caller has to do. The listener copies the view's current text to the clipboard as plain
 * text and shows a short toast.
 */
package com.miratix.www.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 长按复制: a long press on the TextView copies its text to the clipboard.
 */
public class CopyShowerUtil {

    private final Activity mActivity;
    private final TextView mTextView;

    public CopyShowerUtil(Activity activity, TextView textView) {
        mActivity = activity;
        mTextView = textView;
        mTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copy();
                // Returning true consumes the long press, so no other long-click handling or
                // context menu follows it.
                return true;
            }
        });
    }

    private void copy() {
        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // When the clipboard service is unavailable, nothing is copied and no toast appears.
        if (clipboardManager == null) {
            return;
        }
        // The text is read at the moment of the press, so it reflects any setText made after
        // construction.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, mTextView.getText().toString()));
        Toast.makeText(mActivity.getApplicationContext(), "复制成功", Toast.LENGTH_SHORT).show();
    }
}
