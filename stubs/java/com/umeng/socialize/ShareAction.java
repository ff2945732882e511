/*
 * Small stand-in for UMeng share's ShareAction (not the library itself). share() hands the share on to Android's
 * share sheet: Intent.ACTION_SEND wrapped in Intent.createChooser (titled with the platform's name), started from
 * the activity.
 * - A UMImage is written as a PNG to the cache dir (the external one when there is one, so that other apps can
 *   read it; else the internal one) under umeng_share/, and sent as a file:// uri in EXTRA_STREAM (image/png).
 * - A UMWeb is sent as text/plain: EXTRA_SUBJECT = title, EXTRA_TEXT = title, description and link, one a line.
 * The listener gets onStart, then onResult once the sheet has been handed the share (Android reports nothing
 * back from a share sheet), or onError when there is nothing to share or the sheet cannot be started (no app to
 * take it, or — on Android 7+ — the system refusing to pass on a file:// uri, which needs a FileProvider). All
 * on the calling (main) thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage image;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        try {
            Intent send = new Intent(Intent.ACTION_SEND);
            if (image != null && image.getBitmap() != null) {
                send.setType("image/png");
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(writeImage(image)));
            } else if (web != null) {
                send.setType("text/plain");
                StringBuilder text = new StringBuilder();
                appendLine(text, web.getTitle());
                appendLine(text, web.getDescription());
                appendLine(text, web.toUrl());
                if (web.getTitle() != null) {
                    send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
                }
                send.putExtra(Intent.EXTRA_TEXT, text.toString());
            } else {
                throw new IllegalStateException("nothing to share");
            }
            activity.startActivity(Intent.createChooser(send, platform == null ? null : platform.toString()));
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    private File writeImage(UMImage image) throws IOException {
        File base = activity.getExternalCacheDir();
        if (base == null) {
            base = activity.getCacheDir();
        }
        File dir = new File(base, "umeng_share");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!image.getBitmap().compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot write " + file);
            }
        }
        return file;
    }

    private static void appendLine(StringBuilder text, String line) {
        if (line != null && !line.isEmpty()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
    }
}
