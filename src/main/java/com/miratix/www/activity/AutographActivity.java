/*
 * Captures a handwritten signature on a SignaturePad, writes it as a JPEG file on external storage
 * and returns the file path to the caller. The save, clear and cancel buttons all go to
 * onViewClicked. Save first checks that the pad is not empty. saveImageToGallery then writes the
 * file, adds it to the system image store and broadcasts a media scan. The file name comes from
 * getScreenShotsName, so it depends only on the current second.
 */
package com.miratix.www.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.miratix.www.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 手写签名
 */
public class AutographActivity extends BaseActivity {

    @BindView(R.id.mSurfaceView)
    SignaturePad mSurfaceView;


    @Override
    public int getResId() {
        return R.layout.activity_autograph;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Turns off swipe-to-close and goes full screen; this runs from BaseActivity.onCreate
        // after the layout is set.
        setSwipeBackEnable(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.mSaveAutograph, R.id.mClearScreen, R.id.mCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSaveAutograph:
                saveImage();
                break;
            case R.id.mClearScreen:
                mSurfaceView.clear();
                break;
            case R.id.mCancel:
                finish();
                break;
        }
    }

    private void saveImage() {
        // An empty pad shows a toast and keeps the screen open; otherwise the path is returned
        // under "url" with result code 101.
        if (mSurfaceView.isEmpty()) {
            ToastView("请先签名");
            return;
        }
        // saveImageToGallery returns an empty string if writing fails, and that empty string is
        // still sent back as the url.
        String imagePath = saveImageToGallery(this, mSurfaceView.getSignatureBitmap());
        Intent intent = new Intent();
        intent.putExtra("url", imagePath);
        setResult(101, intent);
        finish();
    }


    /**
     * 保存Bitmap到本地，并刷新媒体库
     */
    public String saveImageToGallery(Context context, Bitmap mBitmap) {
        String savePath;
        File filePic;
        // Saved in an "miraTix" folder at the external storage root; mkdir creates only
        // this one level.
        File fileDir = new File(Environment.getExternalStorageDirectory(), "miraTix");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        String mFileName = getScreenShotsName();
        filePic = new File(fileDir, mFileName);
        try (FileOutputStream fos = new FileOutputStream(filePic)) {
            // Quality 100 is the highest JPEG setting; the data goes through the stream that
            // try-with-resources closes afterwards.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // 把文件插入到系统图库
        try {
            // A failure here is only logged; the file already written stays, and its path is still
            // returned.
            android.provider.MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    filePic.getAbsolutePath(), mFileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        savePath = filePic.getPath();

        // 通知图库更新
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePic.getPath()));
        scannerIntent.setData(uri);
        context.sendBroadcast(scannerIntent);

        return savePath;
    }

    /**
     * Builds "qm_" plus the time to the second, in the form qm_yyyy-MM-dd-HH-mm-ss.jpg; two saves
     * in the same second get the same name and the later one overwrites the file.
     */
    public static String getScreenShotsName() {
        String format = "yyyy-MM-dd-HH-mm-ss";
        SimpleDateFormat s = new SimpleDateFormat(format);
        String str = s.format(new Date());
        StringBuffer sb = new StringBuffer();
        sb.append("qm").append("_").append(str).append(".jpg");
        return sb.toString();
    }
}
