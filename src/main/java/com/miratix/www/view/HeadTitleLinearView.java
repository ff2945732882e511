/*
 * A vertical LinearLayout that inflates a title-bar layout and gives access to its title, a back
 * view, two right-hand text buttons and a right-hand icon. The back view finishes the hosting
 * Activity, which getActivity finds by walking the ContextWrapper chain. Each text and icon setter
 * also makes its view visible, while the listener setters leave visibility alone. When attached to
 * a window with a translucent status bar, the bar moves its content below the status bar once, and
 * mStatusBarPadded guards against doing it twice.
 */
package com.miratix.www.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miratix.www.R;

/**
 * 标题栏: 左边返回(关闭所在Activity), 中间标题, 右边文字按钮、图标按钮和第二个文字按钮(设置后才显示)
 */
public class HeadTitleLinearView extends LinearLayout {

    private TextView mTitleTv;
    private TextView mRightTv;
    private ImageView mRightIv;
    private TextView mRight1Tv;
    /**
     * Set after the first adjustment so that later attachments to a window do not add the status
     * bar height again.
     */
    private boolean mStatusBarPadded;

    public HeadTitleLinearView(Context context) {
        this(context, null);
    }

    public HeadTitleLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_head_title, this, true);
        mTitleTv = findViewById(R.id.head_title_tv);
        mRightTv = findViewById(R.id.head_right_tv);
        mRightIv = findViewById(R.id.head_right_iv);
        mRight1Tv = findViewById(R.id.head_right1_tv);
        // When no Activity is found in the context chain, the click does nothing.
        findViewById(R.id.head_back_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * 标题
     */
    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * 右边文字按钮, 设置后显示
     */
    public void setRightName(String name) {
        mRightTv.setText(name);
        mRightTv.setVisibility(VISIBLE);
    }

    public void setRightListener(OnClickListener listener) {
        // Sets only the click listener and does not change the button's visibility.
        mRightTv.setOnClickListener(listener);
    }

    /**
     * 右边文字按钮的显示/隐藏 (View.VISIBLE / View.GONE ...)
     */
    public void setRightBtnVisible(int visibility) {
        // Takes a View visibility constant, so it can hide the button again after setRightName has
        // shown it.
        mRightTv.setVisibility(visibility);
    }

    /**
     * 右边图标按钮, 设置后显示
     */
    public void setRightIconUrl(int resId) {
        mRightIv.setImageResource(resId);
        mRightIv.setVisibility(VISIBLE);
    }

    public void setRightIconListener(OnClickListener listener) {
        mRightIv.setOnClickListener(listener);
    }

    /**
     * 第二个右边文字按钮, 设置后显示
     */
    public void setRight1Name(String name) {
        mRight1Tv.setText(name);
        mRight1Tv.setVisibility(VISIBLE);
    }

    public void setRight1Listener(OnClickListener listener) {
        mRight1Tv.setOnClickListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With a translucent status bar the window draws under it: move the bar below it.
        Activity activity = getActivity();
        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, so older versions never need the extra
        // padding.
        if (mStatusBarPadded || activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int flags = activity.getWindow().getAttributes().flags;
        // The height is looked up by name in the platform resources. A resId of 0 means it was not
        // found, and nothing changes.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0 || resId <= 0) {
            return;
        }
        int statusBarHeight = getResources().getDimensionPixelSize(resId);
        mStatusBarPadded = true;
        // For example, top padding 0, a 72px status bar and a fixed 144px height give padding 72
        // and height 216, so the bar's own content keeps its 144px.
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only a fixed pixel height grows. MATCH_PARENT and WRAP_CONTENT are negative constants,
        // and a wrap-content height already measures the added padding.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            setLayoutParams(params);
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        // Unwraps wrapper contexts until it reaches an Activity. A context that is not a wrapper
        // ends the loop, and null is returned.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
