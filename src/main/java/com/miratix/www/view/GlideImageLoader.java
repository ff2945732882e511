package com.miratix.www.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.miratix.www.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 图片加载器: loads each banner item (an image URL or path) with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A blank entry (e.g. from splitting an empty imgUrl) shows the default icon.
        if (path == null || (path instanceof String && "".equals(((String) path).trim()))) {
            imageView.setImageResource(R.mipmap.default_icon);
            return;
        }
        Object model = path instanceof String ? ((String) path).trim() : path;
        try {
            Glide.with(context)
                    .load(model)
                    .error(Glide.with(context).load(R.mipmap.default_icon))
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            // Glide refuses a destroyed activity; nothing is shown then.
        }
    }
}
