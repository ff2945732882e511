/*
 * Binds each asset awaiting verification to a list row. It shows a checkbox whose visibility
 * depends on type and whose check mark follows position, then the labelled text fields and the
 * first image URL, loaded with Glide with a default icon as fallback. Callers set type and
 * position from outside, and rows already on screen pick up the new values only when they are
 * bound again.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.WaitVerifyAssetListBean;

import java.util.List;

public class AssetWaitVerifyAdapter extends BaseQuickAdapter<WaitVerifyAssetListBean.DataBean, BaseViewHolder> {

    /**
     * The adapter position of the single checked row; -1 matches no row, because adapter positions
     * start at 0.
     */
    private int position = -1;
    /**
     * Only the value 1 shows the checkbox; any other value, including the default 0, hides it with
     * GONE so it takes no space.
     */
    private int type;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public AssetWaitVerifyAdapter(int layoutResId, @Nullable List<WaitVerifyAssetListBean.DataBean> data) {
        super(layoutResId, data);
    }
    public void setType(int type){
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitVerifyAssetListBean.DataBean item) {

        if (type==1){
            helper.setVisible(R.id.mCheckBox,true);
        }else {
            helper.getView(R.id.mCheckBox).setVisibility(View.GONE);
        }
        // Both branches set the check state because a recycled row keeps its last one, and
        // comparing with the holder's adapter position lets at most one row be checked.
        if (position==helper.getAdapterPosition()){
            helper.setChecked(R.id.mCheckBox,true);
        }else {
            helper.setChecked(R.id.mCheckBox,false);
        }

        helper.setText(R.id.mAssetNo,"资产编码："+item.getAssetsNum());
        helper.setText(R.id.mAssetType,"资产分类："+item.getAssetsType());
        // Brand and model are joined with no separator, so brand "A" and model "X1" show as "AX1";
        // department and user name below are joined the same way.
        helper.setText(R.id.mAssetBrand,"品牌-型号："+item.getBrand()+item.getModel());
        helper.setText(R.id.mDeviceSerialNo,"设备序列号："+item.getDeviceNumber());
        helper.setText(R.id.mUseDepartment,"使用人-部门："+item.getUseDepartment()+item.getUseName());
        helper.setText(R.id.mAdminName,"管理员："+item.getAdminCode());
        helper.setText(R.id.mAdminNamegs,"所在公司："+item.getUseCompany());

        helper.setText(R.id.mPdr,"盘点人："+item.getPandianPepople());
        helper.setText(R.id.mPdsj,"盘点时间："+item.getPandianTime());
        ImageView mAssetImg=helper.getView(R.id.mAssetImg);
        // imgUrl holds comma-separated URLs and only the first is shown, so "a.jpg,b.jpg" loads
        // "a.jpg"; an empty imgUrl splits to one empty entry and falls through to the default
        // icon.
        String[] imgBg = (item.getImgUrl()).split(",");
        if (imgBg != null && !"".equals(imgBg[0].trim())) {
            try {
                Glide.with(mContext)
                        .load(imgBg[0].trim())
                        .error((Glide.with(mContext).load(R.mipmap.default_icon))).into(mAssetImg);
            } catch (IllegalArgumentException e) {
            }
        } else {
            mAssetImg.setImageResource(R.mipmap.default_icon);
        }

    }

}
