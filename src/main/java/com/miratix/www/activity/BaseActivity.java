/*
 * Base for the app's screens, built on a swipe-back activity. onCreate fixes the setup order:
 * register with the application, set the layout from getResId, make the status bar translucent,
 * bind views, call initView and then initData, and finally enable left-edge swipe to close.
 * Subclasses can therefore use bound views in initView and initData, and their own code placed
 * after super.onCreate runs only after both. onDestroy reverses the registration and the binding;
 * finish also hides the soft keyboard.
 */
package com.miratix.www.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miratix.www.app.BaseApplication;

import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 *  基类
 */

public abstract class BaseActivity extends SwipeBackActivity {

    public abstract int getResId();
    public abstract void initView();
    public abstract void initData();
    private InputMethodManager imm;
    private Unbinder unbinder;
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getApplication().addActivity(this);
        // A resource id of 0 or less skips setContentView, so a subclass can supply no layout.
        if (getResId() > 0) setContentView(getResId());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        //设置状态栏透明
        setTranslucentStatus(true);
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // 设置可以滑动的区域
        mSwipeBackLayout.setEdgeSize(200);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit, leaving the other window flags as they
        // are.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.imm = null;
        unbinder.unbind();
        BaseApplication.getApplication().removeActivity(this);
    }

    protected BaseActivity getActivity(){
        return this;
    }


    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    /**
     *   Toast
     * @param toastContent  Toast内容
     */
    public void ToastView(String toastContent) {
        Toast.makeText(getApplicationContext(),toastContent,Toast.LENGTH_SHORT).show();
    }
    /**
     *   点击弹出键盘事件
     * @param editText   弹出键盘的editText
     */
    public static void openInputMethod(final EditText editText) {
        // Waits 200 ms on a Timer thread before asking the input manager to show the keyboard.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                ((InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE))
                        .showSoftInput(editText, 0);
            }
        }, 200);
    }
    public void hideSoftKeyBoard() {
        View view = getCurrentFocus();
        // The input manager is fetched on first use and dropped in onDestroy.
        if (null == imm) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // Without a focused view there is no window token, so nothing is hidden.
        if (view != null && null != imm) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
