/*
 * Shows one image URL per row in the fiv view, falling back to a default icon. The delete button
 * is registered as a child-click target, so the host's listener can remove that row.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView mAssetImg = helper.getView(R.id.fiv);
       // A null or blank URL skips Glide and shows the default icon directly; any other URL is
       // trimmed before loading.
       if (item != null && !"".equals(item.trim())) {
            try {
                Glide.with(mContext)
                        .load(item.trim())
                        .error(Glide.with(mContext).load(R.mipmap.default_icon)).into(mAssetImg);
            } catch (IllegalArgumentException e) {
            }
        } else {
            mAssetImg.setImageResource(R.mipmap.default_icon);
        }
        helper.addOnClickListener(R.id.iv_del);
    }
}
