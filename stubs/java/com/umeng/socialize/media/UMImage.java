/*
 * Small stand-in for UMeng share's UMImage (not the library itself): a picture to share; the stand-in ShareAction
 * writes it to the cache dir and hands the file on to Android's share sheet.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The small picture a platform shows before the share is opened (the share sheet shows none). */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
