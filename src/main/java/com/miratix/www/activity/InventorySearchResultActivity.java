/*
 * Shows a list of assets parsed from a JSON extra, with the asset count and summed tax-free and
 * tax-inclusive amounts, and lets the user attach one captured photo, video or audio recording to
 * every listed asset. A capture starts in onViewClicked and returns through onActivityResult under
 * request codes 103, 102 or 104. Images pass through Luban and video through VideoCompress before
 * upload; audio is uploaded directly. Each upload stores the server's file path in mImage_url,
 * mVideo_url or mAudio_url, and the header's right button then calls saveData once per asset with
 * those shared paths, closing the screen when mSavedCount reaches the list size.
 */
package com.miratix.www.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.iceteck.silicompressorr.VideoCompress;
import com.miratix.www.R;
import com.miratix.www.adapter.AssetAdapter;
import com.miratix.www.model.AssetListBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.model.UpFileBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.Utils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.miratix.www.view.LoadingView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class InventorySearchResultActivity extends BaseActivity {

    /**
     * Intent extra keys: ID carries the check order id kept in mId, and RESULT carries the
     * AssetListBean JSON read in initData.
     */
    public static final String ID = "id";
    public static final String RESULT = "result";
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private AssetAdapter assetSearchResultAdapter;
    @BindView(R.id.mBatchAudio)
    FloatingActionButton mBatchAudio;
    @BindView(R.id.mBatchVideo)
    FloatingActionButton mBatchVideo;
    @BindView(R.id.mBatchPicture)
    FloatingActionButton mBatchPicture;
    @BindView(R.id.mMainMenu)
    FloatingActionMenu mMainMenu;
    @BindView(R.id.mAssetNum)
    TextView mAssetNum;
    @BindView(R.id.mTotalNoTaxMoney)
    TextView mTotalNoTaxMoney;
    @BindView(R.id.mTotalHaveTaxMoney)
    TextView mTotalHaveTaxMoney;
    /**
     * Holds the most recent loading dialog; each new showLoading call overwrites it, so callbacks
     * always dismiss whichever dialog was shown last.
     */
    private Dialog mShowLoading;
    /**
     * Counts successful saveData responses in the current batch; it is reset to 0 before each
     * batch so a repeated tap counts from scratch.
     */
    private int mSavedCount;


    @Override
    public int getResId() {
        return R.layout.activity_inventory_search_result;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("批量拍照");
        mHeadView.setRightName("完成");
        mHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All save requests are sent at once without waiting for each other, and each
                // carries the same order id and media paths, differing only in assetsId. With 3
                // assets, three posts go out and the screen closes after the third success.
                mShowLoading = LoadingView.showLoading(InventorySearchResultActivity.this, "正在保存.....");
                mSavedCount = 0;
                for (int i = 0; i < assetList.size(); i++) {
                    saveData(assetList.get(i).getId());
                }

            }
        });
    }

    /**
     * mImageUrl, mVideoUrl and mFilePath hold local paths of captured media, while mImage_url,
     * mAudio_url and mVideo_url hold server paths returned by uploads. The server paths stay null
     * until an upload of that kind succeeds and are sent as they stand by saveData.
     */
    private String mImageUrl;
    private String mVideoUrl;
    private String mFilePath;
    private String mId;
    private String mImage_url;
    private String mAudio_url;
    private String mVideo_url;

    /**
     * Posts one check record for one asset. It reads the user name and user id from SpUitls
     * preferences and joins them with the order id and the three uploaded media paths; every other
     * field is sent as an empty string.
     */
    private void saveData(String assetsId) {
        String mName = SpUitls.getString(getActivity(), "user_name");
        String user_id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<ToastBean>post("http://203.0.113.10:8080/epandian/saveCheckRecord")
                .params("checkOrderId", mId)
                .params("assetsId", assetsId)
                .params("checkName", mName)
                .params("imgUrl", mImage_url)
                .params("languageMemorandum", mAudio_url)
                .params("mv", mVideo_url)
                .params("dbrSign", "")
                .params("remarks", "")
                .params("assetsPlace", "")
                .params("useCompany", "")
                .params("useDepartment", "")
                .params("location", "")
                .params("useState", "")
                .params("useName", "")
                .params("saomiao", "")
                .params("userId", user_id)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
                             @Override
                             public void onSuccess(ToastBean bean) {
                                 // The pre-increment compares the count including this response,
                                 // so only the last of n successes dismisses the dialog, toasts
                                 // and finishes.
                                 if(++mSavedCount == assetList.size()) {
                                     LoadingView.dismissLoading(mShowLoading);
                                     ToastView("添加成功");
                                     finish();
                                 }

                             }

                             @Override
                             public void onError() {
                                 // A failed request dismisses the dialog but does not finish, and
                                 // the screen stays open because mSavedCount cannot reach the list
                                 // size in this batch.
                                 LoadingView.dismissLoading(mShowLoading);
                                 super.onError();
                             }
                         }


                );

    }

    @Override
    public void initData() {
        String result = getIntent().getStringExtra(RESULT);
        mId = getIntent().getStringExtra(ID);
        // The parsed list is copied into a new ArrayList that both the adapter and the save loop
        // read, so its size drives the count label and the finish check.
        AssetListBean assetListBean = new Gson().fromJson(result, AssetListBean.class);
        assetList = new ArrayList<>();
        assetList.addAll(assetListBean.getData());
        // The totals are int sums over all entries; for example, tax-free amounts 100 and 250
        // display as "350", and an empty list displays "0".
        mAssetNum.setText(assetList.size() + "");
        mTotalNoTaxMoney.setText(getNoTaxMoney(assetList) + "");
        mTotalHaveTaxMoney.setText(getTaxMoney(assetList) + "");
        assetSearchResultAdapter = new AssetAdapter(R.layout.item_asset, assetList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(assetSearchResultAdapter);

        assetSearchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }
    //获取不含税
    private int getNoTaxMoney(List<AssetListBean.DataBean> assetListBeans) {
        int num = 0;
        for (int i = 0; i < assetListBeans.size(); i++) {
            num += assetListBeans.get(i).getTaxFreeAmount();
        }
        return num;
    }
    //获取含税
    private int getTaxMoney(List<AssetListBean.DataBean> assetListBeans) {
        int num = 0;
        for (int i = 0; i < assetListBeans.size(); i++) {
            num += assetListBeans.get(i).getTaxAmount();
        }
        return num;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding through the generated InventorySearchResultActivity_ViewBinding assigns the
        // @BindView fields and routes the batch buttons to onViewClicked.
        ButterKnife.bind(this);
    }

    private List<AssetListBean.DataBean> assetList;


    /**
     * Each button launches an external capture under its own request code, which onActivityResult
     * matches: 104 uses the system sound recorder, 102 the video camera limited by
     * recordVideoSecond(5), and 103 the photo camera.
     */
    @OnClick({R.id.mBatchAudio, R.id.mBatchVideo, R.id.mBatchPicture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBatchAudio: //语音
                Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                startActivityForResult(intent, 104);
                break;
            case R.id.mBatchVideo: //视频
                PictureSelector.create(InventorySearchResultActivity.this)
                        .openCamera(PictureMimeType.ofVideo())
                        .recordVideoSecond(5)
                        .forResult(102);
                break;
            case R.id.mBatchPicture: //图片
                PictureSelector.create(InventorySearchResultActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .forResult(103);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent, for example after a cancelled capture, returns before any loading dialog
        // is shown.
        if (data == null) {
            return;
        }

        // Handling runs for RESULT_OK or result code 101, and any other code is ignored.
        if (resultCode == RESULT_OK || resultCode == 101) {
            switch (requestCode) {
                case 103://拍照

                    List<LocalMedia> selectList3 = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected media entry is used.
                    mImageUrl = selectList3.get(0).getPath();
                    LogUtils.e("--------图片地址-------->" + mImageUrl);
                    mShowLoading = LoadingView.showLoading(this, "正在上传.....");
                    //上传图片
                    compressionImage(mImageUrl);
                    break;
                case 102://视频
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    mVideoUrl = selectList2.get(0).getPath();
                    LogUtils.e("--------视频地址-------->" + mVideoUrl);
                    mShowLoading = LoadingView.showLoading(this, "正在上传.....");
                    //上传视频
                    //先要压缩视频

                    ysVideo(mVideoUrl);

                    break;
                case 104://音频

                    // The recorder returns a content Uri, which Utils.getFilePath turns into a
                    // file path for upload.
                    mFilePath = Utils.getFilePath(this, data.getData());
                    LogUtils.e("--------音频地址-------->" + mFilePath);
                    mShowLoading = LoadingView.showLoading(this, "正在上传.....");
                    //上传音频
                    putAudio(mFilePath);

                    break;
            }
        }

    }

    /**
     * Compresses the photo with Luban and then uploads the result. ignoreBy(100) sets Luban's size
     * threshold below which the file is left as it is. The compression error path dismisses the
     * dialog and toasts a failure.
     */
    private void compressionImage(String path) {
        final File file = new File(path);
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // The upload is skipped when the activity is finishing or destroyed.
                        // isDestroyed exists only from API 17, hence the version guard; older
                        // versions rely on isFinishing alone.
                        if (InventorySearchResultActivity.this != null && !isFinishing()) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                                return;
                            }

                            LogUtils.e("压缩成功后调用，返回压缩后的图片文件");
                            // getUpimg runs on a new background thread started from the
                            // compression callback.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getUpimg(file);
                                }
                            }).start();

                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        LoadingView.dismissLoading(mShowLoading);
                        ToastView("上传失败");
                    }
                }).launch();

    }

    /**
     * Uploads the compressed image with rType 1 and the order id. On success it stores the
     * returned path in mImage_url for the next saveData batch.
     */
    private void getUpimg(File file) {
        String user_id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.10:8080/epandian/uploadfile")
                .params("file", file)
                .params("userId",user_id)
                .params("checkOrderId",mId)
                .params("rType",1)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class,this) {
                    @Override
                    public void onSuccess(UpFileBean bean) {
                        LoadingView.dismissLoading(mShowLoading);
                        mImage_url = bean.getData().getFilePath();
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });


    }

    /**
     * Uploads the recorded audio file uncompressed with rType 3 and stores the returned path in
     * mAudio_url.
     */
    private void putAudio(String path) {
        final File file = new File(path);

        String user_id = SpUitls.getString(getActivity(), "user_id");

        OkGo.<UpFileBean>post("http://203.0.113.10:8080/epandian/uploadfile")
                .params("file", file)
                .params("userId",user_id)
                .params("checkOrderId",mId)
                .params("rType",3)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class,this) {
                    @Override
                    public void onSuccess(UpFileBean bean) {
                        mAudio_url = bean.getData().getFilePath();
                        LoadingView.dismissLoading(mShowLoading);
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }

    /**
     * Uploads the compressed video with rType 2, stores the returned path in mVideo_url and shows
     * a success toast.
     */
    private void putVideo(String path) {
        final File file = new File(path);

        String user_id = SpUitls.getString(getActivity(), "user_id");

        OkGo.<UpFileBean>post("http://203.0.113.10:8080/epandian/uploadfile")
                .params("file", file)
                .params("userId",user_id)
                .params("checkOrderId",mId)
                .params("rType",2)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class,this) {
                    @Override
                    public void onSuccess(UpFileBean bean) {
                        LoadingView.dismissLoading(mShowLoading);
                        mVideo_url = bean.getData().getFilePath();
                        Toast.makeText(InventorySearchResultActivity.this,"上传成功",Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }

    /**
     * Compresses the video into the public Downloads directory under a name built from the pattern
     * VID_yyyyMMdd_HHmmss.mp4, formatted with the device locale. Two compressions started within
     * the same second would share that name. On success the compressed file, not the original, is
     * passed to putVideo.
     */
    private void ysVideo(String mVideoUrl) {


        final String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4";
        VideoCompress.compressVideoLow(mVideoUrl, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                LogUtils.e("压缩后大小 = " + getFileSize(destPath));

                putVideo(destPath);
            }

            @Override
            public void onFail() {
                LoadingView.dismissLoading(mShowLoading);
                ToastView("上传失败");
            }

            @Override
            public void onProgress(float percent) {
            }
        });
    }
    /**
     * Formats a file size for logging as bytes divided by 1024 twice in float; for example,
     * 5242880 bytes gives "5.0MB", and a missing file gives "0 MB".
     */
    private String getFileSize(String path) {
        File file = new File(path);
        if (!file.exists())
            return "0 MB";
        return file.length() / 1024f / 1024f + "MB";
    }


    /**
     * Returns the first configured locale on API 24 and above, and the deprecated single
     * config.locale on older versions.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }

        return sysLocale;
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }
}
