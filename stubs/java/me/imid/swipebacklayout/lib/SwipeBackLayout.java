/*
 * Small stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib), not the library itself: it
 * does not wrap the window in a layout; SwipeBackActivity feeds it the activity's touch events.
 * A drag that starts within the edge size of the left edge and moves right drags the content
 * view along (Android's View translation); released past a third of the width it finishes the
 * activity, otherwise the content slides back.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeBackLayout {

    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 1 << 1;
    public static final int EDGE_BOTTOM = 1 << 3;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    private final Activity mActivity;
    private final int mTouchSlop;
    private int mEdgeFlags = EDGE_LEFT;
    private int mEdgeSize;
    private boolean mEnabled = true;

    private boolean mTracking;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;

    public SwipeBackLayout(Activity activity) {
        mActivity = activity;
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        mEdgeSize = (int) (20 * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Which edges start a swipe; only EDGE_LEFT is tracked by this stand-in. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    /** Width in pixels, from the left edge, of the strip where a swipe may start. */
    public void setEdgeSize(int size) {
        mEdgeSize = size;
    }

    public void setEnableGesture(boolean enable) {
        mEnabled = enable;
        if (!enable) {
            reset(true);
        }
    }

    /** True once a drag has been recognised and the layout owns the gesture. */
    public boolean isDragging() {
        return mDragging;
    }

    /**
     * Follows one touch event of the activity's window. Returns true when the event belongs to a
     * swipe-back drag (the activity must not pass it on to its views).
     */
    public boolean processTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset(false);
                mTracking = mEnabled && (mEdgeFlags & EDGE_LEFT) != 0 && ev.getX() <= mEdgeSize;
                mDownX = ev.getX();
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE: {
                if (!mTracking) {
                    return false;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    if (dx > mTouchSlop && dx > Math.abs(dy)) {
                        mDragging = true;
                    } else if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > dx) {
                        mTracking = false;
                        return false;
                    } else {
                        return false;
                    }
                }
                View content = content();
                if (content != null) {
                    content.setTranslationX(Math.max(0f, dx));
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (!mDragging) {
                    mTracking = false;
                    return false;
                }
                float dx = ev.getX() - mDownX;
                if (dx > width() / 3f) {
                    mTracking = false;
                    mDragging = false;
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                } else {
                    reset(true);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                boolean wasDragging = mDragging;
                reset(true);
                return wasDragging;
            }
            default:
                return mDragging;
        }
    }

    private void reset(boolean animateBack) {
        mTracking = false;
        mDragging = false;
        View content = content();
        if (content != null && content.getTranslationX() != 0f) {
            if (animateBack) {
                content.animate().translationX(0f).setDuration(150).start();
            } else {
                content.setTranslationX(0f);
            }
        }
    }

    private int width() {
        View decor = mActivity.getWindow().getDecorView();
        int width = decor.getWidth();
        return width > 0 ? width : mActivity.getResources().getDisplayMetrics().widthPixels;
    }

    private View content() {
        return mActivity.getWindow() == null ? null : mActivity.findViewById(android.R.id.content);
    }
}
