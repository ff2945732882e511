/*
 * Lists the assets of a disposal record, with one row per asset holding labelled fields, a
 * thumbnail and a delete button. Button visibility comes from a single flag that every row reads
 * when it is bound, so after setShowDelButton the caller must refresh the adapter before visible
 * rows follow the new value.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.DisposalDetailBean;

import java.util.List;

public class ShowDisposalAssetAdapter extends BaseQuickAdapter<DisposalDetailBean.DataBean.AssetsListBean, BaseViewHolder> {
    private boolean isShowDelButton = false;

    public ShowDisposalAssetAdapter(int layoutResId, @Nullable List<DisposalDetailBean.DataBean.AssetsListBean> data) {
        super(layoutResId, data);
    }

    public void setShowDelButton(boolean isShow) {
        isShowDelButton = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, DisposalDetailBean.DataBean.AssetsListBean item) {
        // Both branches set visibility because recycled row views keep their last state; a
        // visible-only update would leave the button showing on rows that should hide it.
        if (isShowDelButton) {//是否显示删除按钮
            helper.setVisible(R.id.mDelAsset, true);
        } else {
            helper.setVisible(R.id.mDelAsset, false);
        }
        helper.setText(R.id.mAssetNo, "资产编码：" + item.getAssetsNum());//资产编码
        helper.setText(R.id.mAssetType, "资产名称：" + item.getAssetsName());//资产名称
        // The two values are concatenated directly, and a null value appears as the text null.
        helper.setText(R.id.mAssetBrand, "品牌-型号：" + item.getBrand() + item.getModel());//资产品牌
        helper.setText(R.id.mDeviceSerialNo, "设备序列号：" + item.getDeviceNumber());//设备序列号
        helper.setText(R.id.mUseDepartment, "使用人-部门：" + item.getUseDepartment() + item.getUseName());//使用人
        helper.setText(R.id.mAdminName, "管理员：" + item.getAdminCode());//管理员
        helper.setText(R.id.mAdminNamegs, "所在公司：" + item.getUseCompany());//所在公司
        ImageView imageView = helper.getView(R.id.mAssetImg);
        String url = item.getImgUrl();
        // A null or blank URL skips Glide and shows the default icon. Otherwise the trimmed URL is
        // loaded, the default icon stands in if that load fails, and an IllegalArgumentException
        // raised while starting the load is swallowed, so the image view stays unchanged.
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
