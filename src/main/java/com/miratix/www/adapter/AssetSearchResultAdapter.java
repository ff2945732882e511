/*
 * Asset search rows with a checkbox, bound like the asset list plus a multi-select. Selection is
 * kept as a list of adapter positions that setPosition toggles and convert reads to tick each box.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.AssetListBean;

import java.util.ArrayList;
import java.util.List;

public class AssetSearchResultAdapter extends BaseQuickAdapter<AssetListBean.DataBean, BaseViewHolder> {
 /**
  * Holds positions, not items, so a selection stays on the same row index even if the data
  * changes.
  */
 private   List<Integer>selectedList=new ArrayList();
    public AssetSearchResultAdapter(int layoutResId, @Nullable List<AssetListBean.DataBean> data) {
        super(layoutResId, data);

    }
/**
 * Toggles a position in or out of the selection. The checkbox only changes on the next bind, so
 * callers refresh the adapter after calling this.
 */
public void setPosition(int position){
    if (selectedList.contains(new Integer (position))){
        // Boxing to Integer picks remove(Object), which removes the value. remove(int) would
        // instead remove the element at that index.
        selectedList.remove(new Integer (position));
    }else {
        selectedList.add(position);
    }
}
    public List<Integer> getSelectedList() {
        return selectedList;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetListBean.DataBean item) {

        // Uses the holder's adapter position, so the tick follows the row being bound rather than
        // the recycled view.
        if (selectedList.contains(new Integer (helper.getAdapterPosition()))){
            CheckBox view = helper.getView(R.id.mCheckBox);
            view.setChecked(true);
        }else {
            CheckBox view = helper.getView(R.id.mCheckBox);
            view.setChecked(false);
        }


        helper.setText(R.id.mAssetNo, "资产编码：" + item.getAssetsNum());
        helper.setText(R.id.mAssetType, "资产名称：" + item.getAssetsName());
        helper.setText(R.id.mAssetBrand, "品牌-型号：" + item.getBrand() + item.getModel());
        helper.setText(R.id.mDeviceSerialNo, "设备序列号：" + item.getDeviceNumber());
        helper.setText(R.id.mUseDepartment, "使用人-部门：" + item.getUseDepartment() + item.getUseName());
        helper.setText(R.id.mAdminName, "管理员：" + item.getAdminCode());
        helper.setText(R.id.mAdminNamegs, "所在公司：" + item.getUseCompany());
        ImageView imgView = helper.getView(R.id.mAssetImg);

        String imgUrl = item.getImgUrl();
        // Only the first comma-separated URL is loaded. An empty string yields a single "" and
        // falls to default_icon, and a null getImgUrl() makes split throw.
        String[] imgs = imgUrl.split(",");
        if (imgs != null && !"".equals(imgs[0].trim())) {
            // An IllegalArgumentException from starting the Glide load is caught and ignored, so
            // the row still binds.
            try {
                Glide.with(mContext)
                        .load(imgs[0].trim())
                        .error(Glide.with(mContext).load(R.mipmap.default_icon))
                        .into(imgView);

            } catch (IllegalArgumentException e) {
            }
        } else {
            imgView.setImageResource(R.mipmap.default_icon);
        }

    }
}
