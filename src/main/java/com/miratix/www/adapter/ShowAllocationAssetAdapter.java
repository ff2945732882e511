/*
 * Lists the assets of an allocation record, with one row per asset holding labelled fields, a
 * thumbnail and a delete button. One adapter-wide flag, set through setShowDelButton, decides
 * whether the button is visible and is read on every bind, so rows already on screen change only
 * after the caller refreshes the adapter.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.AllocationDetailBean;

import java.util.List;

public class ShowAllocationAssetAdapter extends BaseQuickAdapter<AllocationDetailBean.DataBean.AssetsListBean, BaseViewHolder> {
    private boolean isShowDelButton = false;

    public ShowAllocationAssetAdapter(int layoutResId, @Nullable List<AllocationDetailBean.DataBean.AssetsListBean> data) {
        super(layoutResId, data);
    }

    public void setShowDelButton(boolean isShow) {
        isShowDelButton = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllocationDetailBean.DataBean.AssetsListBean item) {
        // Visibility is set in both branches because row views are reused; setting it only when
        // true would let a row inherit a button shown by an earlier bind.
        if (isShowDelButton) {//是否显示删除按钮
            helper.setVisible(R.id.mDelAsset, true);
        } else {
            helper.setVisible(R.id.mDelAsset, false);
        }
        helper.setText(R.id.mAssetNo, "资产编码：" + item.getAssetsNum());//资产编码
        helper.setText(R.id.mAssetType, "资产名称：" + item.getAssetsName());//资产名称
        // Brand and model are joined with no separator, and a null field prints as the word null.
        helper.setText(R.id.mAssetBrand, "品牌-型号：" + item.getBrand() + item.getModel());//资产品牌
        helper.setText(R.id.mDeviceSerialNo, "设备序列号：" + item.getDeviceNumber());//设备序列号
        helper.setText(R.id.mUseDepartment, "使用人-部门：" + item.getUseDepartment() + item.getUseName());//使用人
        helper.setText(R.id.mAdminName, "管理员：" + item.getAdminCode());//管理员
        helper.setText(R.id.mAdminNamegs, "所在公司：" + item.getUseCompany());//所在公司
        ImageView imageView = helper.getView(R.id.mAssetImg);
        String url = item.getImgUrl();
        // Only a non-blank URL, trimmed, goes to Glide, and a null or blank URL shows the default
        // icon at once. If the remote load fails, Glide loads the default icon instead; an
        // IllegalArgumentException thrown while the load starts is ignored and leaves the view as
        // it was.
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
