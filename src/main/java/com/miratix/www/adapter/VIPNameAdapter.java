/*
 * Shows purchasable goods with their struck-through original yearly price and highlights one
 * chosen row. The chosen index is held in mPostion and compared with each row's layout position on
 * bind, so after setPostion the caller must refresh the adapter for the highlight to move.
 */
package com.miratix.www.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.GoodListBean;

import java.util.List;

public class VIPNameAdapter extends BaseQuickAdapter<GoodListBean.DataBean, BaseViewHolder> {
    /**
     * -1 matches no layout position, so no row is highlighted until setPostion is called.
     */
    private int mPostion = -1;

    public VIPNameAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
    public void setPostion(int mPostion) {
        this.mPostion = mPostion;
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodListBean.DataBean item) {
        TextView item_vip_name_tv= helper.getView(R.id.item_vip_name_tv);
        TextView item_vip_names_tv= helper.getView(R.id.item_vip_names_tv);
        RelativeLayout item_bs= helper.getView(R.id.bc);

        item_vip_name_tv.setText(item.getGoodsInfo());

        item_vip_names_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        item_vip_names_tv.setText("原价" + item.getOriginalPrice() + "元/年");
        int layoutPosition = helper.getLayoutPosition();
        // The chosen row gets the main-color background and white text, and every other row is
        // reset to white with dark grey text, which also clears a highlight left on a reused view.
        if (mPostion == layoutPosition) {
            item_bs.setBackgroundResource(R.color.color_main);
            item_vip_name_tv.setTextColor(Color.WHITE);
            item_vip_names_tv.setTextColor(Color.WHITE);

        } else {
            item_bs.setBackgroundResource(R.color.white);
            item_vip_name_tv.setTextColor(Color.rgb(51, 51, 51));
            item_vip_names_tv.setTextColor(Color.rgb(51, 51, 51));
        }
    }
}
