/*
 * Screen for adding an inventory record, with two tabs. The first tab shows a scrolling detail
 * form with a right header button. The second shows a list with that button hidden. Clicks on
 * seven views reach one onViewClicked handler, which opens an image picker or starts
 * AutographActivity or AssetPositionActivity. The picker is launched with request code 909, and
 * onActivityResult matches that code to take the picked item and work out which of its file paths
 * applies in setImage.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class AddInventoryRecordActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mHeadTitle;
    @BindView(R.id.mNavigationBar)
    TabLayout mNavigationBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mAssetDetailContent)
    ScrollView mAssetDetailContent;
    // 选择相册返回的图片List
    private List<LocalMedia> selectImageList = new ArrayList<>();

    @Override
    public void initView() {
        mHeadTitle.setTitle("添加盘点记录");
        // The label is set here because the listener is attached after the tabs are added, so
        // onTabSelected does not run for the initial first tab.
        mHeadTitle.setRightName("完成");
        mNavigationBar.addTab(mNavigationBar.newTab().setText("新增盘点"));
        mNavigationBar.addTab(mNavigationBar.newTab().setText("操作日志"));
        // Attached after both addTab calls. The first addTab on an empty TabLayout selects that
        // tab, and with the listener already set that would fire onTabSelected during setup.
        mNavigationBar.setOnTabSelectedListener(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_add_inventory_record;
    }

    @Override
    public void initData() {
        List data = new ArrayList();
        data.add("");
        data.add("");
        data.add("");
        data.add("");
        data.add("");
        data.add("");
        data.add("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate has already bound the views; this binds them a second time.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mAddImage, R.id.mAutographBtn, R.id.mPhotograph, R.id.mVoice, R.id.mVideo, R.id.mMainMenu, R.id.mAssetPositionBtn})
    public void onViewClicked(View view) {
        // Only the ids in the @OnClick list reach this switch, because the binder attaches
        // listeners to exactly those seven views.
        switch (view.getId()) {
            case R.id.mAddImage:
                setUserIcon();
                break;
            case R.id.mAutographBtn:
                startActivity(new Intent(this, AutographActivity.class));
                break;
            case R.id.mPhotograph:
                break;
            case R.id.mVoice:
                break;
            case R.id.mVideo:
                break;
            case R.id.mMainMenu:
                break;
            case R.id.mAssetPositionBtn:
                startActivity(new Intent(this, AssetPositionActivity.class));
                break;
        }
    }

    /**
     * 设置头像
     */
    private void setUserIcon() {
        // Single selection limits the result to one item, which onActivityResult relies on when it
        // reads index 0.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部(PictureMimeType.ofAll())、图片(ofImage())、视频(ofVideo())、音频(ofAudio())
                .imageSpanCount(3)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .selectionMode(PictureConfig.SINGLE)// 单选
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .previewEggs(true)
                 .forResult(909);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns a code other than RESULT_OK and is ignored entirely.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 909 matches the code passed to forResult in setUserIcon. Other request codes
                // fall through unhandled.
                case 909:
                    // 图片选择结果回调
                    selectImageList = PictureSelector.obtainMultipleResult(data);
                    // Assumes the picker returned at least one item, which holds for a RESULT_OK
                    // single-selection pick.
                    LocalMedia media = selectImageList.get(0);
                    setImage(media);
                    break;
            }
        }
    }

    public void setImage(LocalMedia media) {
        String path = "";
        String mimeType = media.getMimeType();
        // The compressed file wins whenever one exists. For a cropped and compressed item, this
        // test fails on isCompressed and the next branch takes getCompressPath. Only an
        // uncompressed crop uses getCutPath, and an untouched item falls back to getPath.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is the add tab. Any other position, here only the log tab, shows the list and
        // hides the header button. Going 0 to 1 to 0 shows the form and the button with its label
        // again.
        if (tab.getPosition() == 0) {
            mAssetDetailContent.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mHeadTitle.setRightName("完成");
            mHeadTitle.setRightBtnVisible(View.VISIBLE);
        } else {
            mAssetDetailContent.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mHeadTitle.setRightBtnVisible(View.GONE);
        }
    }

    /**
     * Nothing changes on unselect or reselect. All visibility switching happens in onTabSelected.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
