/*
 * Lets the user review an asset's existing image paths, remove some, pick more from the gallery or
 * camera, then compress and upload the new picks before returning the combined path list to the
 * caller. initData reads the incoming paths and sets up two grids: one for existing paths and one
 * for the new picks. The slot count totalNum links them, since every removal frees a slot for the
 * picker. Confirming starts compressionImage, which hands each compressed file to getUpimg. The
 * activity finishes only once the number of returned server paths equals the number of picked
 * images.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miratix.www.R;
import com.miratix.www.adapter.GridImageAdapter;
import com.miratix.www.adapter.ImageAdapter;
import com.miratix.www.model.UpFileBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.miratix.www.view.LoadingView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功能介绍：  上传图片
 */
public class AssetImageActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mRecyclerViewImage)
    RecyclerView mRecyclerViewImage;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Drives the upper grid of existing image paths; its child-click handler removes an entry.
     */
    private ImageAdapter imageAdapter;
    /**
     * Gallery selection awaiting upload. onActivityResult replaces this reference, so the picker
     * adapter must be given the new list each time.
     */
    private List<LocalMedia> selectImageList = new ArrayList<>();

    public final static String IMG_URL = "IMG_URL";
    /**
     * Server paths returned during one upload round. Its size is compared with selectImageList to
     * detect when every upload has finished.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Existing paths read from the IMG_URL extra. It is edited in place and returned under the
     * "result" extra with result code 10001.
     */
    private ArrayList<String> assetImgList;
    /**
     * Free image slots, starting from a cap of 10. For example, 3 existing paths leave 7, which
     * becomes the picker's maximum selection.
     */
    private int totalNum = 10;
    private GridImageAdapter pritureAdapter;
    private Dialog loading;

    @Override
    public void initView() {
        mHeadView.setTitle("资产图片");
        mHeadView.setRightName("确定");
        mHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero free slots means the 10 existing paths fill the cap. They are returned
                // unchanged without any upload.
                if (totalNum == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("result", assetImgList);
                    AssetImageActivity.this.setResult(10001, intent);
                    AssetImageActivity.this.finish();
                    return;
                }
                if (selectImageList.size() == 0) {
                    ToastView("请添加至少一张图片");
                    return;
                }
                // Reset so that the completion count in getUpimg only sees paths from this round.
                imgList.clear();
                loading = LoadingView.showLoading(AssetImageActivity.this, "图片上传中...");
                compressionImage();
            }
        });
    }

    @Override
    public void initData() {
        assetImgList = getIntent().getStringArrayListExtra(IMG_URL);
        totalNum -= assetImgList.size();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageAdapter(R.layout.gv_filter_image, assetImgList);
        mRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A removed existing image frees one slot. The picker grid gets the new maximum
                // and is re-attached so the add tile can reappear.
                assetImgList.remove(position);
                ++totalNum;
                imageAdapter.notifyDataSetChanged();
                pritureAdapter.setSelectMax(totalNum);
                mRecyclerViewImage.setAdapter(pritureAdapter);
            }
        });

        GridImageAdapter.onAddPicClickListener addPicListener = new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // The selection is capped at the current free slots. selectionMedia pre-checks the
                // images already picked, so reopening the picker edits the selection instead of
                // adding to it.
                PictureSelector.create(AssetImageActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(totalNum)
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .previewImage(true)
                        .isCamera(true)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .sizeMultiplier(0.5f)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .setOutputCameraPath("/CustomPath")
                        .selectionMedia(selectImageList)
                        .previewEggs(true)
                        .forResult(909);
            }
        };

        mRecyclerViewImage.setLayoutManager(new GridLayoutManager(this, 3));
        pritureAdapter = new GridImageAdapter(this, addPicListener);
        pritureAdapter.setList(selectImageList);
        pritureAdapter.setSelectMax(totalNum);
        mRecyclerViewImage.setAdapter(pritureAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_asset_imgage_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 909 matches the request code passed to forResult in the add-picture listener.
        if (resultCode == RESULT_OK && requestCode == 909) {
            selectImageList = PictureSelector.obtainMultipleResult(data);
            pritureAdapter.setList(selectImageList);
            pritureAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Starts one Luban job per picked image. Each success goes straight to getUpimg, so
     * compressions and uploads run independently. Results can therefore arrive in any order.
     */
    private void compressionImage() {
        for (int i = 0; i < selectImageList.size(); i++) {
            String path = selectImageList.get(i).getPath();
            File file = new File(path);
            Luban.with(this)
                    .load(file)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtils.e("压缩开始前调用，可以在方法内启动 loading UI");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // A compressed file is dropped if the activity is finishing or, from
                            // API 17 up, already destroyed. This avoids uploading for a screen
                            // that can no longer show the result.
                            if (this == null || isFinishing()) {
                                return;
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                                return;
                            }
                            LogUtils.e("压缩成功后调用，返回压缩后的图片文件");
                            getUpimg(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("当压缩过程出现问题时调用");
                            // Only the loading dialog is closed here. Other images in the same
                            // round keep compressing and uploading.
                            LoadingView.dismissLoading(loading);
                            ToastView("图片压缩失败");
                        }
                    }).launch();
        }
    }

    /**
     * Uploads one compressed file with the stored user_id. The server path from the response is
     * appended to imgList.
     */
    private void getUpimg(File file) {
        LogUtils.e("----------初始化文件名--》" + file.getName());
        String userId = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.1:8080/epandian/uploadfile")
                .params("file", file)
                .params("userId", userId)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, this) {

                    @Override
                    public void onSuccess(UpFileBean upFileBean) {
                        String filePath = upFileBean.getData().getFilePath();
                        LogUtils.e("----------图片上传地址------------->" + filePath);
                        imgList.add(filePath);
                        // Equal sizes mean this was the last upload of the round. For example,
                        // with 3 picks the third success appends all 3 new paths after the
                        // existing ones and returns the list. Because the paths are added in
                        // completion order, they may not follow selection order.
                        if (imgList.size() == selectImageList.size()) {
                            LoadingView.dismissLoading(loading);
                            assetImgList.addAll(imgList);
                            Intent intent = new Intent();
                            intent.putExtra("result",assetImgList);
                            AssetImageActivity.this.setResult(10001,intent);
                            AssetImageActivity.this.finish();
                        }

                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(loading);
                        super.onError();
                    }
                });
    }

}
