/*
 * Small stand-in for Banner 1.4's ImageLoaderInterface (not the library itself): the stand-in Banner asks it for
 * one view per page and to show a picture in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    /** Shows the picture `path` (whatever the banner was given: a URL, a file, a resource id...) in the view. */
    void displayImage(Context context, Object path, T imageView);

    /** Makes the view of one page. */
    T createImageView(Context context);
}
