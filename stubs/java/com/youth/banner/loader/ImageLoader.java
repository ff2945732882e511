/*
 * Small stand-in for Banner 1.4's ImageLoader (not the library itself): an ImageLoaderInterface whose pages are
 * plain Android ImageViews; subclasses load the picture (e.g. with Glide) in displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
