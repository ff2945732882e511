/*
 * Binds one asset from the inventory details into a list row. It fills labelled text views, shows
 * the asset's check state on its own, and loads the asset image with Glide, using a default icon
 * when there is no URL or the load fails.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.InventoryInfoBean;

import java.util.List;

public class InventoryAdapter extends BaseQuickAdapter<InventoryInfoBean.DataBean.AssetsListBean, BaseViewHolder> {

    public InventoryAdapter(int layoutResId, @Nullable List<InventoryInfoBean.DataBean.AssetsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryInfoBean.DataBean.AssetsListBean item) {

        TextView mAssetNo = helper.getView(R.id.mAssetNo);
        TextView mAssetNos = helper.getView(R.id.mAssetNos);
        TextView mAssetType = helper.getView(R.id.mAssetType);

        TextView mAssetBrand = helper.getView(R.id.mAssetBrand);
        TextView mDeviceSerialNo = helper.getView(R.id.mDeviceSerialNo);
        TextView mUseDepartment = helper.getView(R.id.mUseDepartment);
        TextView mAdminName = helper.getView(R.id.mAdminName);
        ImageView mAssetImg = helper.getView(R.id.mAssetImg);

        // The asset number and asset state share one line, separated by four spaces.
        mAssetNo.setText("资产编码："+item.getAssetsNum()+"    "+item.getAssetsState());
        mAssetType.setText("资产名称："+item.getAssetsName());
        mAssetBrand.setText("品牌-型号："+item.getBrand() + item.getModel());
        mDeviceSerialNo.setText("设备序列号："+item.getDeviceNumber());
        // The user name comes first and the department second, joined by "-".
        mUseDepartment.setText("使用人-部门："+item.getUseName() + "-"+item.getUseDepartment());
        mAdminName.setText("管理员："+item.getAdminCode());
        helper.setText(R.id.mAdminNamegs,"所在公司："+item.getUseCompany());

        // The check state goes into its own view without a label.
        mAssetNos.setText(item.getCheckState());
        // imgUrl is used whole here, not split on commas; a null or blank value shows the default
        // icon instead.
        String imgBg = item.getImgUrl();
        if (imgBg != null && !"".equals(imgBg.trim())) {
            try {
                // The error request loads the default icon into the same view when the URL fails
                // to load.
                Glide.with(mContext)
                        .load(imgBg.trim())
                        .error((Glide.with(mContext).load(R.mipmap.default_icon))).into(mAssetImg);
            } catch (IllegalArgumentException e) {
            }
        } else {
            mAssetImg.setImageResource(R.mipmap.default_icon);
        }

    }

}
