/*
 * Binds a list of plain strings, putting each one unchanged into the row's item_vip_name_tv view.
 */
package com.miratix.www.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;

import java.util.List;

public class AssetPositionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AssetPositionAdapter(int layoutResId, List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView viewById = helper.getView(R.id.item_vip_name_tv);
        viewById.setText(item);
    }
}
