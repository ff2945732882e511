/*
 * Small stand-in for SwipeBackActivity (me.imid.swipebacklayout.lib.app), not the library itself:
 * an AppCompatActivity that passes its touch events through a SwipeBackLayout, which finishes the
 * activity after a rightward drag from the left edge, unless setSwipeBackEnable(false).
 */
package me.imid.swipebacklayout.lib.app;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackLayout getSwipeBackLayout() {
        if (mSwipeBackLayout == null) {
            mSwipeBackLayout = new SwipeBackLayout(this);
        }
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        SwipeBackLayout layout = getSwipeBackLayout();
        boolean wasDragging = layout.isDragging();
        if (layout.processTouchEvent(ev)) {
            if (!wasDragging) {
                // The drag takes over: the views that saw the start of the gesture get a cancel.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
