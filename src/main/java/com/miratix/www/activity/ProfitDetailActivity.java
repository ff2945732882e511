/*
 * Shows one inventory-surplus asset record fetched by the id passed in the launching Intent, and
 * lets the user edit and resubmit it. initData reads the id and requests the record, and the
 * response fills twelve text fields plus three media paths (photo, video, audio). Pressing update
 * enables the fields and reveals the save and media buttons. Each media button launches a picker
 * or recorder with its own request code; onActivityResult uploads the chosen file and, on success,
 * swaps the matching path field for the server's returned path. Save validates every text field
 * and posts them together with the current media paths.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.model.ProfitDetailBean;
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
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Field values flow one way from the fetch response into the EditTexts, and back out of them only
 * in putData; the three media path fields are the only other state sent to the server.
 */
public class ProfitDetailActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.asset_name_et)
    EditText assetNameEt;
    @BindView(R.id.wz_et)
    EditText wzEt;
    @BindView(R.id.fl_et)
    EditText flEt;
    @BindView(R.id.gs_et)
    EditText gsEt;
    @BindView(R.id.bm_et)
    EditText bmEt;
    @BindView(R.id.szwz_et)
    EditText szwzEt;
    @BindView(R.id.sy_et)
    EditText syEt;
    @BindView(R.id.syr_et)
    EditText syrEt;
    @BindView(R.id.pp_et)
    EditText ppEt;
    @BindView(R.id.xg_et)
    EditText xgEt;
    @BindView(R.id.gg_et)
    EditText ggEt;
    @BindView(R.id.text_tv)
    EditText textTv;
    @BindView(R.id.mUpdate)
    FloatingActionButton mUpdate;
    @BindView(R.id.mPhotograph)
    FloatingActionButton mPhotograph;
    @BindView(R.id.mVideo)
    FloatingActionButton mVideo;
    @BindView(R.id.mVoice)
    FloatingActionButton mVoice;
    @BindView(R.id.mSave)
    FloatingActionButton mSave;
    @BindView(R.id.mMainMenu)
    FloatingActionMenu mMainMenu;
    @BindView(R.id.mCamera)
    ImageView mCamera;
    @BindView(R.id.video_tv)
    TextView videoTv;
    @BindView(R.id.audio_tv)
    TextView audioTv;
    @BindView(R.id.mAutographBtn)
    ImageView mAutographBtn;
    /**
     * Set to true the first time edit mode is entered and not reset anywhere in this class.
     */
    private boolean mIsAmend = false;
    /**
     * Record id from the launching Intent, used both to fetch the record and as the key of the
     * update request.
     */
    private String mId;
    /**
     * Loading dialog opened in onActivityResult; each upload callback dismisses whatever dialog
     * this field holds when the callback runs.
     */
    private Dialog mShowLoading;
    /**
     * Each media path starts as the value returned by the fetch, is replaced by the upload
     * response's file path, and is sent unchanged by putData; any of them can be null.
     */
    private String mS_asstesImg; // 照片路径
    private String mVideoPath;  // 视频路径
    private String mVoiceMemo; // 音频路径
    /**
     * Intent extra key under which the caller must put the record id.
     */
    public static final String ID = "id";

    @Override
    public int getResId() {
        return R.layout.activity_profit_detail;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("盘盈详情");
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent, and that null is passed on as the
        // request's id.
        mId = getIntent().getStringExtra(ID);
        getInfoData(mId);
    }

    /***
     *  获取数据
     * @param id
     */
    private void getInfoData(String id) {
        // Asks the server for the single record with this id; the callback copies each returned
        // field into its matching EditText.
        OkGo.<ProfitDetailBean>post("http://203.0.113.10:8080/epandian/getInventorySurplusById")
                .params("id", id)
                .execute(new MyBeanCallBack<ProfitDetailBean>(ProfitDetailBean.class, this) {
                    @Override
                    public void onSuccess(ProfitDetailBean bean) {
                        ProfitDetailBean.DataBean dataBean = bean.getData();
                        assetNameEt.setText(dataBean.getS_assetsName());
                        wzEt.setText(dataBean.getS_assetsPlace());
                        flEt.setText(dataBean.getS_assetsType());
                        gsEt.setText(dataBean.getS_useCompany());
                        bmEt.setText(dataBean.getS_useDepartment());
                        szwzEt.setText(dataBean.getS_location());
                        syEt.setText(dataBean.getS_useState());
                        syrEt.setText(dataBean.getS_useName());
                        ppEt.setText(dataBean.getS_brand());
                        xgEt.setText(dataBean.getS_model());
                        ggEt.setText(dataBean.getS_specifications());
                        textTv.setText(dataBean.getRemarks());
                        // Keeping the server paths here means putData resends them as they are
                        // when the user attaches no new media.
                        mS_asstesImg = dataBean.getS_asstesImg();
                        mVideoPath = dataBean.getVideo();
                        mVoiceMemo = dataBean.getVoiceMemo();

                        // 视频
                        if (mVideoPath == null | "".equals(mVideoPath)) {
                            videoTv.setText("未添加");
                        } else {
                            videoTv.setText("已添加");
                        }

                        // 语音
                        if (mVoiceMemo == null | "".equals(mVoiceMemo)) {
                            audioTv.setText("未添加");
                        } else {
                            audioTv.setText("已添加");
                        }

                        // 图片
                        if (!(mS_asstesImg == null | "".equals(mS_asstesImg))) {
                            Glide.with(ProfitDetailActivity.this).load(mS_asstesImg).into(mCamera);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves every listed id; the photo-preview, video, audio and autograph ids fall
     * into empty branches and do nothing.
     */
    @OnClick({R.id.mUpdate, R.id.mPhotograph, R.id.mVideo, R.id.mVoice, R.id.mSave, R.id.mCamera, R.id.video_tv, R.id.mAutographBtn, R.id.audio_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Enters edit mode: the update button is swapped for save, the three media buttons
            // appear, and the menu closes without animation before the fields are enabled.
            case R.id.mUpdate:
                if (!mIsAmend) {
                    mIsAmend = true;
                }
                mUpdate.setVisibility(View.GONE);
                mSave.setVisibility(View.VISIBLE);
                mPhotograph.setVisibility(View.VISIBLE);
                mVoice.setVisibility(View.VISIBLE);
                mVideo.setVisibility(View.VISIBLE);
                mMainMenu.close(false);
                setOkAmend(true);
                break;

            case R.id.mPhotograph:
                // Opens the gallery for images; request code 103 is the image branch in
                // onActivityResult.
                PictureSelector.create(ProfitDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .forResult(103);
                break;

            case R.id.mVideo:
                // Opens the camera to record video capped at 5 seconds; request code 102 is the
                // video branch.
                PictureSelector.create(ProfitDetailActivity.this)
                        .openCamera(PictureMimeType.ofVideo())
                        .recordVideoSecond(5)
                        .forResult(102);
                break;

            case R.id.mVoice:
                // Hands recording to the system's sound recorder; request code 104 is the audio
                // branch.
                Intent i = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                startActivityForResult(i, 104);
                break;

            case R.id.mSave:
                putData();
                break;

            case R.id.mCamera:
                break;

            case R.id.video_tv:
                break;

            case R.id.audio_tv:
                break;

            case R.id.mAutographBtn:
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches finished pickers by request code to the matching upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker leaves every path field and the preview
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        //结果回调
        if (resultCode == RESULT_OK) {
            String filePath;
            switch (requestCode) {
                // 选择音频回调
                case 104:
                    // The recorder returns a content Uri, which Utils.getFilePath turns into a
                    // file path so it can be wrapped in a File for upload.
                    filePath = Utils.getFilePath(this, data.getData());
                    LogUtils.e("--------音频地址-------->" + filePath);

                    mShowLoading = LoadingView.showLoading(this, "正在上传图片......");
                    // 上传语音
                    putAudio(filePath);
                    break;

                // 视频回调
                case 102:
                    // Only the first selected item is used, even if the picker returned more.
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    filePath = selectList1.get(0).getPath();
                    LogUtils.e("--------视频地址-------->" + filePath);

                    mShowLoading = LoadingView.showLoading(this, "正在上传视频......");
                    // 上传视频
                    putVideo(filePath);
                    break;

                // 图片回调
                case 103:
                    // As with video, only the first selected image is taken.
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    filePath = selectList2.get(0).getPath();
                    LogUtils.e("--------图片地址-------->" + filePath);
                    // 展示图片
                    Glide.with(ProfitDetailActivity.this).load("file://" + filePath).into(mCamera);
                    //展示等待加载框
                    mShowLoading = LoadingView.showLoading(ProfitDetailActivity.this, "正在上传图片......");
                    // 上传图片
                    compressionImage(filePath);
                    break;
            }
        }
    }

    /***
     *  上传语音
     * @param filePath 文件全路径
     */
    private void putAudio(String filePath) {
        // Sends the audio file with the stored user_id to the shared upload endpoint; the same
        // request shape is used for video and photos.
        File file = new File(filePath);
        String user_id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.10:8080/epandian/uploadfile")
                .params("file", file)
                .params("userId", user_id)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, this) {
                    @Override
                    public void onSuccess(UpFileBean bean) {
                        // The server's returned path replaces the old one, so a later save refers
                        // to the uploaded file; on error the old path stays and the dialog is
                        // closed before the base callback's error handling runs.
                        mVoiceMemo = bean.getData().getFilePath();
                        LoadingView.dismissLoading(mShowLoading);
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }

    /***
     *  上传视频
     * @param filePath 文件全路径
     */
    private void putVideo(String filePath) {
        // Same upload as putAudio; only the field written on success differs.
        File file = new File(filePath);
        String user_id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.10:8080/epandian/uploadfile")
                .params("file", file)
                .params("userId", user_id)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, this) {
                    @Override
                    public void onSuccess(UpFileBean bean) {
                        // Replaces the video path only after a successful upload.
                        mVideoPath = bean.getData().getFilePath();
                        LoadingView.dismissLoading(mShowLoading);
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }

    /***
     *  上传前压缩图片
     * @param filePath 图片路径
     */
    private void compressionImage(String filePath) {
        // Luban compresses the picked file, and files smaller than 100 KB are passed through
        // without compression.
        final File file = new File(filePath);
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Skips the upload when the activity is finishing or destroyed;
                        // isDestroyed exists only from API 17, hence the version check before
                        // calling it.
                        if (ProfitDetailActivity.this == null || ProfitDetailActivity.this.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
                            return;
                        }
                        LogUtils.e("压缩成功后调用，返回压缩后的图片文件");
                        // 上传图片
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getUpimg(file);
                            }
                        }).start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure closes the dialog and shows an upload-failed
                        // toast, so no upload is tried and the old photo path stays.
                        LoadingView.dismissLoading(mShowLoading);
                        ToastView("上传失败");
                    }
                }).launch();
    }

    /***
     *  上传图片
     * @param file 图片文件
     */
    private void getUpimg(File file) {
        // Uploads the compressed photo in the same way as audio and video.
        String user_id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.10:8080/epandian/uploadfile")
                .params("file", file)
                .params("userId", user_id)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, this) {
                    @Override
                    public void onSuccess(UpFileBean bean) {
                        // From here on, saving sends the new photo's server path instead of the
                        // fetched one.
                        mS_asstesImg = bean.getData().getFilePath();
                        LoadingView.dismissLoading(mShowLoading);
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }

    /***
     *  上传提交数据
     */
    private void putData() {
        // Reads every field as text; getText never yields null here, so the checks below in
        // practice catch empty strings.
        String assetName = assetNameEt.getText().toString();  // 资产名称
        String place = wzEt.getText().toString();   // 位置
        String flType = flEt.getText().toString();     // 分类
        String gsType = gsEt.getText().toString();  // 公司
        String bmType = bmEt.getText().toString();   // 部门
        String szwzType = szwzEt.getText().toString();  // 资产位置
        String syType = syEt.getText().toString();  // 使用情况
        String syrType = syrEt.getText().toString();   // 使用人
        String ppType = ppEt.getText().toString();   // 品牌
        String xgType = xgEt.getText().toString();   // 型号
        String ggType = ggEt.getText().toString();    // 规格
        String text = textTv.getText().toString();  // 备注

        // 判断
        if (assetName == null | "".equals(assetName)) {
            ToastView("请输入资产名称");
            return;
        }

        if (place == null | "".equals(place)) {
            ToastView("请选择位置");
            return;
        }

        // Company is checked before category, so with both empty the company prompt is the one
        // shown.
        if (gsType == null | "".equals(gsType)) {
            ToastView("请输入公司");
            return;
        }

        if (flType == null | "".equals(flType)) {
            ToastView("请输入资产分类");
            return;
        }

        if (bmType == null | "".equals(bmType)) {
            ToastView("请输入部门");
            return;
        }

        if (szwzType == null | "".equals(szwzType)) {
            ToastView("请输入资产位置");
            return;
        }

        if (syType == null | "".equals(syType)) {
            ToastView("请输入使用状况");
            return;
        }

        if (syrType == null | "".equals(syrType)) {
            ToastView("请输入使用人");
            return;
        }

        if (ppType == null | "".equals(ppType)) {
            ToastView("请输入资产品牌");
            return;
        }

        if (xgType == null | "".equals(xgType)) {
            ToastView("请输入资产型号");
            return;
        }

        if (ggType == null | "".equals(ggType)) {
            ToastView("请输入资产规格");
            return;
        }

        // Remarks are required too, so an empty remark blocks saving like any other field.
        if (text == null | "".equals(text)) {
            ToastView("请输入备注");
            return;
        }

        // 网络请求
        OkGo.<ToastBean>post("http://203.0.113.10:8080/epandian/updateInventorySurplus")
                .params("id", mId)
                .params("s_assetsName", assetName)
                .params("s_assetsPlace", place)
                .params("s_assetsType", flType)
                .params("s_useCompany", gsType)
                .params("s_useDepartment", bmType)
                .params("s_location", szwzType)
                .params("s_useState", syType)
                .params("s_useName", syrType)
                .params("s_brand", ppType)
                .params("s_model", xgType)
                .params("s_specifications", ggType)
                .params("s_asstesImg", mS_asstesImg)
                .params("voiceMemo", mVoiceMemo)
                .params("video", mVideoPath)
                .params("remarks", text)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
                    @Override
                    public void onSuccess(ToastBean bean) {
                        // The activity closes only after the server confirms; on failure the user
                        // stays on the form with their edits.
                        ToastView("修改成功");
                        finish();
                    }
                });
    }

    /**
     * 设置是否可以编辑
     *
     * @param b
     */
    private void setOkAmend(boolean b) {
        // Toggles editing on all twelve text fields at once; in this class it is only ever called
        // with true, from the update button.
        assetNameEt.setEnabled(b);      // 资产名称
        wzEt.setEnabled(b);       // 位置
        gsEt.setEnabled(b);         // 公司
        flEt.setEnabled(b);         // 资产分类
        bmEt.setEnabled(b);         // 部门
        szwzEt.setEnabled(b);        // 资产位置
        syEt.setEnabled(b);         // 使用状况
        syrEt.setEnabled(b);         // 使用人
        ppEt.setEnabled(b);         // 品牌
        xgEt.setEnabled(b);         // 型号
        ggEt.setEnabled(b);        // 规格
        textTv.setEnabled(b);    // 备注
    }
}
