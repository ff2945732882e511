/*
 * Lets a user sign on a signature pad and approve pending inventory assets, either in bulk or one
 * at a time, or mark one as doubtful or rejected. initData reads an inventory id, preselected
 * asset ids and a type from the launching intent. Type 1 is single review with doubt and reject
 * buttons. Any other type is batch mode, which fetches the pending list and joins its ids into the
 * comma-separated mAsset_id. Approval runs as a chain: the pad bitmap is saved as a JPEG,
 * compressed and uploaded, then the returned server path is posted with mAsset_id and the user id.
 * mAsset_id is shared by every request and can be replaced by the asset picker's result.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.miratix.www.R;
import com.miratix.www.model.CancelMessageBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.model.UpFileBean;
import com.miratix.www.model.WaitVerifyAssetListBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.miratix.www.view.LoadingView;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 介绍:审核工单批量和单项签名
 */
public class BatchApprovalAutographActivity extends BaseActivity {


    /**
     * These fields are assigned by the matching _ViewBinding class when ButterKnife.bind runs in
     * onCreate, so they must stay non-private.
     */
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mInventory)
    TextView mInventory;
    @BindView(R.id.mDetail)
    TextView mDetail;
    /**
     * The drawing surface: isEmpty gates submission, and its bitmap becomes the uploaded
     * signature.
     */
    @BindView(R.id.mSurfaceView)
    SignaturePad mSurfaceView;
    /**
     * Hidden in single review (type 1).
     */
    @BindView(R.id.top_js_rl)
    RelativeLayout topJsRl;
    @BindView(R.id.mResetAutograph)
    TextView mResetAutograph;
    @BindView(R.id.mBatchApproval)
    TextView mBatchApproval;
    /**
     * Doubt and reject buttons, shown only in single review.
     */
    @BindView(R.id.mBatchcy)
    TextView mBatchcy;
    @BindView(R.id.mBatchbh)
    TextView mBatchbh;
    /**
     * Intent extra keys: ASSERT_ID supplies the initial asset ids and INVENTORY_TYPE selects
     * single (1) or batch mode.
     */
    public static final String INVENTORY_ID = "inventory_id";
    public static final String ASSERT_ID = "asset_id";
    public static final String INVENTORY_TYPE = "inventory_type";
    private String inventoryId;
    /**
     * 1 means single review and 2 means batch. A missing extra reads as 0, which takes the batch
     * path in initData but leaves mDetail's text unchanged.
     */
    private int inventoryType;
    /**
     * Last pending-asset response. It stays null until getCheckOrderCount succeeds, and batch
     * approval is refused while it is null.
     */
    private WaitVerifyAssetListBean mWaitVerifyAssetListBeans;
    /**
     * Comma-separated asset ids sent with approval and with doubt or reject. When built from the
     * pending list it ends with a trailing comma.
     */
    private String mAsset_id = "";
    /**
     * Loading dialog for the approval chain, created on click and dismissed by the chain's
     * callbacks.
     */
    private Dialog mShowLoading;
    private Dialog mCydialog;
    private Dialog mBhdialog;


    @Override
    public int getResId() {
        return R.layout.activity_batch_approval_autograph;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        inventoryId = intent.getStringExtra(INVENTORY_ID);
        // getStringExtra yields null when the extra is absent, replacing the empty default.
        mAsset_id = intent.getStringExtra(ASSERT_ID);
        inventoryType = intent.getIntExtra(INVENTORY_TYPE, 0);
        // Single mode shows doubt and reject and hides the top row; every other type hides those
        // buttons and loads the pending assets.
        if (inventoryType == 1) {
            mHeadView.setTitle("单项审核");
            topJsRl.setVisibility(View.GONE);
            mBatchcy.setVisibility(View.VISIBLE);
            mBatchbh.setVisibility(View.VISIBLE);
        } else {
            mHeadView.setTitle("批量审核");
            mBatchcy.setVisibility(View.GONE);
            mBatchbh.setVisibility(View.GONE);
            getCheckOrderCount();
        }
        if (inventoryType == 1) {
            mDetail.setText("请选择一条资产");
        } else if (inventoryType == 2) {
            mDetail.setText("点击查看");
        }
    }

    @Override
    public void initView() {

    }


    /**
     * 待审核资产
     */
    private void getCheckOrderCount() {
        // On success the count label is filled and mAsset_id is rebuilt from scratch, so ids
        // passed in the intent are dropped in batch mode. For example, pending ids 7 and 9 give
        // "7,9,".
        OkGo.<WaitVerifyAssetListBean>post("http://203.0.113.10:8080/epandian/getCheckOrderCount")
                .params("id", inventoryId)
                .execute(new MyBeanCallBack<WaitVerifyAssetListBean>(WaitVerifyAssetListBean.class, this) {
            @Override
            public void onSuccess(WaitVerifyAssetListBean waitVerifyAssetListBean) {
                mWaitVerifyAssetListBeans = waitVerifyAssetListBean;
                mInventory.setText("审核盘点记录共" + waitVerifyAssetListBean.getCount() + "条");
                List<WaitVerifyAssetListBean.DataBean> data = waitVerifyAssetListBean.getData();
                // Reset before appending so that a repeated response does not accumulate ids.
                mAsset_id = "";
                for (int i = 0; i < data.size(); i++) {
                    mAsset_id = mAsset_id + data.get(i).getId() + ",";
                }
                LogUtils.e(mAsset_id);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and click handlers through
        // BatchApprovalAutographActivity_ViewBinding.
        ButterKnife.bind(this);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when mDetail opens the asset list; only this pair replaces
        // mAsset_id with the returned selection.
        if (requestCode == 101 && resultCode == 10001) {
            mAsset_id = data.getStringExtra("selectAssetId");
        }
    }


    /**
     * 压缩签名的照片
     */

    private void compressionImage(String images) {
        File file = new File(images);
        // Luban leaves files under 100 KB uncompressed (ignoreBy is in KB) and reports the result
        // through this listener.
        Luban.with(this).load(file).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // 压缩开始前调用
            }

            @Override
            public void onSuccess(File file) {
                //  压缩成功后调用，返回压缩后的图片文件
                if (BatchApprovalAutographActivity.this == null) return;
                // The activity may be finishing or destroyed by the time compression ends; the
                // upload is skipped in either case.
                if (isFinishing()) {
                    return;
                }
                // isDestroyed exists only from API 17, hence the version check.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                    return;
                }
                LogUtils.e("压缩成功后调用，返回压缩后的图片文件");
                // The upload is started from a worker thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getUpimg(file);
                    }
                }).start();

            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                LoadingView.dismissLoading(mShowLoading);
                ToastView("提交审核失败");
            }
        }).launch();

    }

    /**
     * 上传签名图片，成功后用服务器返回的地址提交审核
     *
     * @param file
     */
    private void getUpimg(File file) {
        // Posts the compressed file with the stored user id. On success the server's file path
        // goes straight to approvalAsset; on error the loading dialog closes before the default
        // error handling runs.
        String user_id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.10:8080/epandian/uploadfile").params("file", file).params("userId", user_id)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, this) {
            @Override
            public void onSuccess(UpFileBean upFileBean) {
                String filePath = upFileBean.getData().getFilePath();
                LogUtils.e("----------------------->" + filePath);
                approvalAsset(filePath);

            }


            @Override
            public void onError() {
                LoadingView.dismissLoading(mShowLoading);
                super.onError();
            }
        });

    }

    /**
     * 提交审核
     *
     * @param signImagePath
     */
    private void approvalAsset(String signImagePath) {
        String user_id = SpUitls.getString(getActivity(), "user_id");
        // Final step: sends the inventory id, mAsset_id, the uploaded signature path and the user
        // id. Success closes both the dialog and the screen. An error closes only the dialog, so
        // the signature stays on the pad for another try.
        OkGo.<ToastBean>post("http://203.0.113.10:8080/epandian/updateCheckState")
                .params("id", inventoryId)
                .params("assetsIds", mAsset_id)
                .params("exaUserSign", signImagePath)
                .params("userId", user_id)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
            @Override
            public void onSuccess(ToastBean toastBean) {
                LoadingView.dismissLoading(mShowLoading);
                ToastView("审核成功");
                finish();
            }

            @Override
            public void onError() {
                LoadingView.dismissLoading(mShowLoading);
            }
        });

    }


    /**
     * Writes the bitmap as a quality-100 JPEG into a miraTix folder on external storage, inserts
     * it into the media store and asks the scanner to index it. Returns the file path, or an empty
     * string when writing fails. A failed media-store insert is only logged, and the path is still
     * returned.
     */
    public String saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "miraTix");
        if (!appDir.exists()) {
            // mkdir creates only this single level directly under the external storage root.
            appDir.mkdir();
        }

        // Names change once per second, so two saves within the same second share one name and the
        // later one overwrites the earlier.
        String fileName = getScreenShotsName();
        File file = new File(appDir, fileName);
        // try-with-resources closes the stream on both the success and failure paths.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        // 其次把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file.getPath()))));

        return file.getPath();
    }

    /**
     * Builds "QrCode_" + the current time as yyyy-MM-dd-HH-mm-ss + ".jpg", using the default
     * locale and time zone.
     */
    public static String getScreenShotsName() {
        String pattern = "yyyy-MM-dd-HH-mm-ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date();
        String str = format.format(date);
        StringBuffer sb = new StringBuffer();
        String name = "QrCode";
        sb.append(name).append("_").append(str).append(".jpg");
        return sb.toString();
    }


    /**
     * One handler for all five bound views, dispatched on view id.
     */
    @OnClick({R.id.mBatchApproval, R.id.mResetAutograph, R.id.mDetail,R.id.mBatchcy,R.id.mBatchbh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mResetAutograph:
                //重写签名
                mSurfaceView.clear();
                break;
            case R.id.mDetail:
                // Opens the asset list for this inventory; its result returns to onActivityResult
                // under request code 101.
                Intent intent = new Intent(this, AssetWaitVerifyActivity.class);
                intent.putExtra("inventory_id", inventoryId);
                intent.putExtra("type", inventoryType);
                startActivityForResult(intent, 101);
                break;
            case R.id.mBatchApproval:
                // Batch approval needs a loaded, non-empty pending list. Single mode skips this
                // check and relies on mAsset_id from the intent or the picker.
                if (inventoryType == 2) {
                    //批量
                    if (mWaitVerifyAssetListBeans == null || mWaitVerifyAssetListBeans.getData().size() == 0) {
                        ToastView("无审核资产记录");
                        return;
                    }

                }
                // An untouched pad is refused before any dialog or file is created.
                if (mSurfaceView.isEmpty()) {
                    ToastView("请先签名才能审核");
                    return;
                }
                // Shown before the chain starts; the compression, upload and approval callbacks
                // dismiss it.
                mShowLoading = LoadingView.showLoading(this, "正在提交审核...");
                //获取画板图片
                String signaturePath = saveImageToGallery(this, mSurfaceView.getSignatureBitmap());
                //图片压缩
                compressionImage(signaturePath);
                break;
            case R.id.mBatchcy:
               showCyDiglog();
                break;
            case R.id.mBatchbh:
                showBhDiglog();
                break;
        }
    }

  /*
  显示存疑的弹框
   */
  public void showCyDiglog(){
       mCydialog = new Dialog(this, R.style.DialogStyle);
      View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_name_layout, null);
      TextView maccountTitle = (TextView) view.findViewById(R.id.mTipTitle);
      maccountTitle.setText("存疑");
      final EditText info = (EditText) view.findViewById(R.id.info);
      info.setInputType(InputType.TYPE_CLASS_TEXT);
      info.setHint("请输入存疑问题");
      TextView mBtn_no = (TextView) view.findViewById(R.id.btn_no);
      mBtn_no.setText("取消");
      mBtn_no.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              mCydialog.dismiss();
          }
      });
      TextView mBtn_ok = (TextView) view.findViewById(R.id.btn_ok);
      mBtn_ok.setText("确定");
      mBtn_ok.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              String cyResaon = info.getText().toString();
              putData("1",cyResaon);
              mCydialog.dismiss();
          }
      });
      mCydialog.setContentView(view);
      Window mac_window = mCydialog.getWindow();
      // Without a window the dialog is never shown.
      if (mac_window == null) {
          return;
      }
      mac_window.setGravity(Gravity.CENTER);
      mCydialog.show();

  }
    /*
    显示驳回的弹框
     */
    public void showBhDiglog(){
        mBhdialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_name_layout, null);
        TextView maccountTitle = (TextView) view.findViewById(R.id.mTipTitle);
        maccountTitle.setText("驳回");
        final EditText info = (EditText) view.findViewById(R.id.info);
        info.setInputType(InputType.TYPE_CLASS_TEXT);
        info.setHint("请输入驳回原因");
        TextView mBtn_no = (TextView) view.findViewById(R.id.btn_no);
        mBtn_no.setText("取消");
        mBtn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBhdialog.dismiss();
            }
        });
        TextView mBtn_ok = (TextView) view.findViewById(R.id.btn_ok);
        mBtn_ok.setText("确定");
        mBtn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bhResaon = info.getText().toString();
                putData("2",bhResaon);
                mBhdialog.dismiss();
            }
        });
        mBhdialog.setContentView(view);
        Window mac_window = mBhdialog.getWindow();
        if (mac_window == null) {
            return;
        }
        mac_window.setGravity(Gravity.CENTER);
        mBhdialog.show();

    }
  //提交网络请求
    private void putData(String type,String cause) {
        String user_id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<CancelMessageBean>post("http://203.0.113.10:8080/epandian/checkDoubt")
                .params("id", inventoryId)
                .params("assetsId", mAsset_id)
                .params("userId", user_id)
                .params("type",type)
                .params("cause",cause)
                .execute(new MyBeanCallBack<CancelMessageBean>(CancelMessageBean.class, this) {
            @Override
            public void onSuccess(CancelMessageBean toastBean) {
                Toast.makeText(BatchApprovalAutographActivity.this,"发送成功!",Toast.LENGTH_SHORT).show();
                finish();
            }

        });
    }

}
