/*
 * Shows and edits the signed-in user's profile. initData fetches the record for the stored user_id
 * and user_type and fills the rows and the avatar. Row taps open small edit dialogs that change
 * only the on-screen text, and the header's right button posts every shown value back. A new
 * avatar goes from the gallery picker to onActivityResult (request 909), then Luban compression,
 * then an upload on a new thread that stores the returned path in mTxurl. mUploading is set before
 * compression and cleared on upload success or on compression or upload error, and saveUserData
 * refuses to post while it is set.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.miratix.www.R;
import com.miratix.www.model.ToastBean;
import com.miratix.www.model.UpFileBean;
import com.miratix.www.model.UserInfoDataBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.CircleImageView;
import com.miratix.www.view.HeadTitleLinearView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoActivity extends BaseActivity {

    /**
     * ButterKnife injects these from the layout given by getResId. Each *_rl row is a tap target,
     * and the matching *_tv shows the value; saveUserData reads every one except phone and
     * account.
     */
    @BindView(R.id.muserdata_name_tv)       TextView mMuserdataNameTv;
    @BindView(R.id.muserdata_name_rl)       RelativeLayout mMuserdataNameRl;
    @BindView(R.id.muserdata_photo_tv)      CircleImageView mMuserdataPhotoTv;
    @BindView(R.id.muserdata_photo_rl)      RelativeLayout mMuserdataPhotoRl;
    @BindView(R.id.muserdata_zh_tv)         TextView mMuserdataZhTv;
    @BindView(R.id.muserdata_zh_rl)         RelativeLayout mMuserdataZhRl;
    @BindView(R.id.muserdata_company_tv)    TextView mMuserdataCompanyTv;
    @BindView(R.id.muserdata_email_tv)      TextView muserdataEmailTv;
    @BindView(R.id.muserdata_phone_tv)      TextView muserdataPhoneTv;
    @BindView(R.id.muserdata_phone_rl)      RelativeLayout muserdataPhoneRl;
    @BindView(R.id.muserdata_company_rl)    RelativeLayout mMuserdataCompanyRl;
    @BindView(R.id.muserdata_department_tv) TextView mMuserdataDepartmentTv;
    @BindView(R.id.muserdata_department_rl) RelativeLayout mMuserdataDepartmentRl;
    @BindView(R.id.top_head) HeadTitleLinearView mTopHead;
    @BindView(R.id.muserdata_email_rl) RelativeLayout muserdataEmailRl;
    /**
     * Shared by the name and email dialogs. Each show call replaces it with a new Dialog, and the
     * button listeners dismiss whatever dialog the field holds when they are clicked.
     */
    private Dialog mNamedialog;
    /**
     * Result of the last gallery pick. compressionImage reads only element 0, and onActivityResult
     * calls it only when the list is non-empty.
     */
    private List<LocalMedia> selectImageList;
    /**
     * Avatar path sent as txurl. It starts as the server's value from getUserData and is replaced
     * by the upload result, and it stays null if the load never succeeds.
     */
    private String mTxurl;
    /**
     * Shared by the company and department dialogs, so opening one replaces the other's reference.
     */
    private Dialog mComanyDigLog;
    /**
     * user_type read from preferences in getUserData. The value "1" unlocks editing of name,
     * company and department in onViewClicked.
     */
    private String mType;
    /**
     * True from the start of compression until the upload returns or fails, or compression fails.
     */
    private boolean mUploading;


    /**
     * Gives the header a title and a right-hand save button wired to saveUserData.
     */
    @Override
    public void initView() {
        mTopHead.setTitle("用户信息");
        mTopHead.setRightName("保存");
        mTopHead.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveUserData();
            }
        });
    }

    /**
     * Posts the values taken from the TextViews rather than from the fetched bean, so dialog edits
     * reach the server only here. On success it closes the screen; failures go to MyBeanCallBack's
     * own handling, since only onSuccess is overridden.
     */
    private void saveUserData() {
        // Saving mid-upload would send the previous mTxurl, so the request is refused until
        // mUploading is cleared.
        if (mUploading) {
            ToastView("头像上传中,请稍后保存");
            return;
        }
        String name=mMuserdataNameTv.getText().toString();
        // Identity and type come from stored preferences, not from the loaded record.
        String userId=SpUitls.getString(getActivity(),"user_id");
        String user_type = SpUitls.getString(getActivity(),"user_type");

        String company = mMuserdataCompanyTv.getText().toString();
        String department = mMuserdataDepartmentTv.getText().toString();
        String email = muserdataEmailTv.getText().toString();

        // The phone number is shown but not part of this request.
        OkGo.<ToastBean>post("http://203.0.113.10:8080/epandian/updateUserInfo")
        .params("id",userId)
        .params("username",name)
        .params("txurl",mTxurl)
        .params("orgname",company)
        .params("deptname",department)
        .params("userType",user_type)
        .params("email",email)
        .execute(new MyBeanCallBack<ToastBean>(ToastBean.class,this) {
            @Override
            public void onSuccess(ToastBean toastBean) {
                ToastView("保存成功");
                finish();
            }
        });
    }


    @Override
    public void initData() {
        getUserData();
    }

    /**
     * mType is assigned before the request is sent, so the tap gates in onViewClicked have a value
     * even while the response is pending.
     */
    private void getUserData() {
        String userId=SpUitls.getString(getActivity(),"user_id");
        mType = SpUitls.getString(getActivity(),"user_type");
        OkGo.<UserInfoDataBean>post("http://203.0.113.10:8080/epandian/getUserInfoById")
        .params("id",userId)
        .params("userType",mType)
        .execute(new MyBeanCallBack<UserInfoDataBean>(UserInfoDataBean.class,getActivity()) {
            @Override
            public void onSuccess(UserInfoDataBean userInfoDataBean) {
                // The response can arrive after the activity is gone. isDestroyed exists only from
                // API 17, so older devices skip the check and go on to fill the views.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                    return;
                }
                UserInfoDataBean.DataBean data = userInfoDataBean.getData();
                mMuserdataNameTv.setText(data.getUsername());
                // Kept so that a save without a new pick resends the existing avatar.
                mTxurl=data.getTxurl();
                Glide.with(getActivity()).load(data.getTxurl()).into(mMuserdataPhotoTv);
                mMuserdataZhTv.setText(data.getUsercode());
                mMuserdataCompanyTv.setText(data.getOrgname());
                mMuserdataDepartmentTv.setText(data.getDeptname());
                muserdataEmailTv.setText(data.getEmail());
                muserdataPhoneTv.setText(data.getTelephone());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a fresh dialog on each call from the shared single-field layout. OK copies the typed
     * text into the name row without checks, so an empty entry blanks the name that saveUserData
     * later sends.
     */
    public void showNameDiglog(){
        mNamedialog = new Dialog(this,R.style.DialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_user_name_layout, null);
        //初始化控件
        TextView tip = inflate.findViewById(R.id.mTipTitle);
        tip.setText("昵称修改");
        final EditText info = inflate.findViewById(R.id.info);
        info.setInputType(InputType.TYPE_CLASS_TEXT);
        info.setHint("请输入昵称");
        TextView btn_no = inflate.findViewById(R.id.btn_no);
        btn_no.setText("取消");
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNamedialog.dismiss();
            }
        });
        TextView btn_ok = inflate.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMuserdataNameTv.setText(info.getText().toString());
                mNamedialog.dismiss();
            }
        });

        mNamedialog.setContentView(inflate);
        Window window = mNamedialog.getWindow();
        // A dialog without a window is never shown, and the method returns quietly.
        if (window==null){
            return;
        }
        //设置弹窗位置
        window.setGravity(Gravity.CENTER);
        //展示dialog
        mNamedialog.show();
    }

    /**
     * Same flow as the name dialog, writing into the company row; onViewClicked opens it only when
     * mType is "1".
     */
    public void showCompanyDiglog(){
        mComanyDigLog = new Dialog(this,R.style.DialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_user_name_layout, null);
        //初始化控件
        TextView tip = inflate.findViewById(R.id.mTipTitle);
        tip.setText("公司名称修改");
        final EditText info = inflate.findViewById(R.id.info);
        info.setInputType(InputType.TYPE_CLASS_TEXT);
        info.setHint("请输入公司名称");
        TextView btn_no = inflate.findViewById(R.id.btn_no);
        btn_no.setText("取消");
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mComanyDigLog.dismiss();
            }
        });
        TextView btn_ok = inflate.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMuserdataCompanyTv.setText(info.getText().toString());
                mComanyDigLog.dismiss();
            }
        });

        mComanyDigLog.setContentView(inflate);
        Window window = mComanyDigLog.getWindow();
        if (window==null){
            return;
        }
        //设置弹窗位置
        window.setGravity(Gravity.CENTER);
        //展示dialog
        mComanyDigLog.show();
    }
    /**
     * Department variant, also reached only when mType is "1". It reuses mComanyDigLog, so its
     * buttons dismiss whatever dialog that field holds at click time.
     */
    public void showBMDiglog(){
        mComanyDigLog = new Dialog(this, R.style.DialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_user_name_layout, null);
        //初始化控件
        TextView tip = inflate.findViewById(R.id.mTipTitle);
        tip.setText("公司部门修改");
        final EditText info = inflate.findViewById(R.id.info);
        info.setInputType(InputType.TYPE_CLASS_TEXT);
        info.setHint("请输入部门名称");
        TextView btn_no = inflate.findViewById(R.id.btn_no);
        btn_no.setText("取消");
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mComanyDigLog.dismiss();
            }
        });
        TextView btn_ok = inflate.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMuserdataDepartmentTv.setText(info.getText().toString());
                mComanyDigLog.dismiss();
            }
        });

        mComanyDigLog.setContentView(inflate);
        Window window = mComanyDigLog.getWindow();
        if (window == null) {
            return;

        }
            //设置弹窗位置
            window.setGravity(Gravity.CENTER);
            //展示dialog
            mComanyDigLog.show();
        }

    /**
     * Opens the picker in single-image mode with a camera entry. The pick comes back through
     * onActivityResult, whose case 909 must match the forResult code here.
     */
    private void setUserIcon(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(3)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or  PictureConfig.SINGLE
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(909);//结果回调onActivityResult code

    }

    /**
     * Precondition: selectImageList holds at least one item. The original is shown at once, then
     * compressed, and the compressed file is handed to getUpimg on a new thread.
     */
    private void compressionImage() {
        String path=selectImageList.get(0).getPath();
        Glide.with(this).load(path).into(mMuserdataPhotoTv);

        //图片压缩
        final File file = new File(path);//原图
        // Set before compression starts, so a save pressed during compression is already blocked.
        mUploading = true;

        //开始压缩
        Luban.with(this)
                .load(file)
                .ignoreBy(100)// 压缩忽略大小
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    // If the activity is destroyed or finishing, nobody will see the result, so no
                    // upload is started.
                    @Override
                    public void onSuccess(final File file) {
                        // 压缩成功后调用，返回压缩后的图片文件，开启新线程上传
                        if (this != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                                return;
                            }else if (isFinishing()) {
                                return;
                            }
                            // getUpimg runs off the main thread, reading preferences and starting
                            // the request there.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getUpimg(file);
                                }
                            }).start();
                        }
                    }

                    // Clears the flag so saving works again with the previous mTxurl, although the
                    // preview already shows the newly picked image.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        mUploading = false;
                        ToastView("图片压缩失败,头像未更新");
                    }
        }).launch();
    }

    /**
     * Uploads the compressed file along with the user id. On success the server's filePath becomes
     * the txurl the next save sends, and both outcomes clear mUploading.
     */
    private void getUpimg(final File file) {
        String userId=SpUitls.getString(getActivity(),"user_id");
        OkGo.<UpFileBean>post("http://203.0.113.10:8080/epandian/uploadfile")
                .params("userId",userId)
                .params("file",file)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class,this) {
                    @Override
                    public void onSuccess(UpFileBean upFileBean) {
                        mTxurl=upFileBean.getData().getFilePath();
                        mUploading = false;
                    }

                    @Override
                    public void onError() {
                        // Cleared before the base error handling runs, so the flag resets whatever
                        // that handling does.
                        mUploading = false;
                        super.onError();
                    }
                });

    }

    /**
     * Email variant built on mNamedialog. Input is plain text, so any string, including an empty
     * one, is accepted. onViewClicked opens it for every user type.
     */
    public void showEmailDiglog(){
        mNamedialog = new Dialog(this,R.style.DialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_user_name_layout, null);
        //初始化控件
        TextView tip = inflate.findViewById(R.id.mTipTitle);
        tip.setText("邮箱修改");
        final EditText info = inflate.findViewById(R.id.info);
        info.setInputType(InputType.TYPE_CLASS_TEXT);
        info.setHint("请输入您的邮箱");
        TextView btn_no = inflate.findViewById(R.id.btn_no);
        btn_no.setText("取消");
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNamedialog.dismiss();
            }
        });
        TextView btn_ok = inflate.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                muserdataEmailTv.setText(info.getText().toString());
                mNamedialog.dismiss();
            }
        });

        mNamedialog.setContentView(inflate);
        Window window = mNamedialog.getWindow();
        if (window==null){
            return;
        }
        //设置弹窗位置
        window.setGravity(Gravity.CENTER);
        //展示dialog
        mNamedialog.show();
    }

    /**
     * Only RESULT_OK with request 909 is handled. A cancelled picker or an empty list leaves the
     * avatar, mTxurl and mUploading untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 909:
                    // 图片选择结果回调
                    selectImageList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
                    if (selectImageList.size()==0){
                    }else {
                        // Reached only with at least one item, which satisfies compressionImage's
                        // get(0).
                        compressionImage();
                    }
                    break;
            }
        }
    }

    @Override
    public int getResId() {
        // The @BindView fields and the binding class look up their ids in this layout.
        return R.layout.activity_user_info;
    }

    /**
     * Company, department and name need mType "1", email is open to all, and the account row does
     * nothing. The phone row is not in this list, so taps on it have no handler here.
     */
    @OnClick({R.id.muserdata_name_rl, R.id.muserdata_photo_rl, R.id.muserdata_email_rl,R.id.muserdata_zh_rl,R.id.muserdata_company_rl,R.id.muserdata_department_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.muserdata_company_rl:
                if (mType.equals("1")){
                    showCompanyDiglog();
                }else{
                    ToastView("子用户不可修改公司");
                }
                break;
            case R.id.muserdata_department_rl:
                if (mType.equals("1")){
                    showBMDiglog();
                }else{
                    ToastView("子用户不可修改部门");
                }
                break;
            case R.id.muserdata_email_rl:
                showEmailDiglog();
                break;
            // The account value is display-only.
            case R.id.muserdata_zh_rl:
                break;
            case R.id.muserdata_name_rl:
                if (mType.equals("1")){
                    showNameDiglog();
                }else{
                    ToastView("子用户不可修改公司");
                }
                break;
            case R.id.muserdata_photo_rl:
                setUserIcon();
                break;
        }
    }

    /**
     * The binding class attaches this to the root view. It does nothing, so the root becomes
     * clickable without effect.
     */
    @OnClick
    public void onViewClicked() {
    }
}
