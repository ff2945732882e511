/*
 * Lists the assets on a repair record, with one row per asset holding labelled fields, a thumbnail
 * and a delete button. The button's visibility follows one shared flag that is read at bind time,
 * so a change made through setShowDelButton reaches rows already displayed only after the adapter
 * is refreshed.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.RepairDetailBean;

import java.util.List;

public class ShowRepairAssetAdapter extends BaseQuickAdapter<RepairDetailBean.DataBean.AssetsListBean, BaseViewHolder> {
    private boolean isShowDelButton = false;

    public ShowRepairAssetAdapter(int layoutResId, @Nullable List<RepairDetailBean.DataBean.AssetsListBean> data) {
        super(layoutResId, data);
    }

    public void setShowDelButton(boolean isShow) {
        isShowDelButton = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairDetailBean.DataBean.AssetsListBean item) {
        // Visibility is written on every bind, whichever way the flag points, because a reused row
        // view would otherwise keep the button state from the item it showed before.
        if (isShowDelButton) {//是否显示删除按钮
            helper.setVisible(R.id.mDelAsset, true);
        } else {
            helper.setVisible(R.id.mDelAsset, false);
        }
        helper.setText(R.id.mAssetNo, "资产编码：" + item.getAssetsNum());//资产编码
        helper.setText(R.id.mAssetType, "资产名称：" + item.getAssetsName());//资产名称
        // No separator is placed between brand and model, and a null part is rendered as null.
        helper.setText(R.id.mAssetBrand, "品牌-型号：" + item.getBrand() + item.getModel());//资产品牌
        helper.setText(R.id.mDeviceSerialNo, "设备序列号：" + item.getDeviceNumber());//设备序列号
        helper.setText(R.id.mUseDepartment, "使用人-部门：" + item.getUseDepartment() + item.getUseName());//使用人
        helper.setText(R.id.mAdminName, "管理员：" + item.getAdminCode());//管理员
        helper.setText(R.id.mAdminNamegs, "所在公司：" + item.getUseCompany());//所在公司
        ImageView imageView = helper.getView(R.id.mAssetImg);
        String url = item.getImgUrl();
        // A URL that is null or only whitespace gets the default icon directly. A usable URL is
        // trimmed and handed to Glide with the default icon as its error fallback, and an
        // IllegalArgumentException raised at load start is discarded, so the view keeps its
        // current image.
        if (url != null && !"".equals(url.trim())) {
            try {
                Glide.with(mContext)//使用Glide加载网络图片
                        .load(url.trim())
                        .error(Glide.with(mContext)
                                .load(R.mipmap.default_icon))
                        .into(imageView);
            } catch (IllegalArgumentException e) {
            }
        } else {
            imageView.setImageResource(R.mipmap.default_icon);
        }
        helper.addOnClickListener(R.id.mDelAsset);
    }
}
