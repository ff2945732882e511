/*
 * Small stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not the library itself. It is a plain
 * FrameLayout around ONE content view (usually a RecyclerView) and does its work with Android's own touch and
 * scroll events:
 * - a downward pull (at least 60dp) that ends with the content at its top starts a refresh
 *   (OnRefreshListener.onRefresh);
 * - scrolling a RecyclerView to its end, or dragging up while the content is at its end, starts a load-more
 *   (OnLoadMoreListener.onLoadMore); when setEnableLoadMoreWhenContentNotFull(false), not while the content
 *   fits without scrolling;
 * - autoRefresh() starts a refresh on the next turn of the main looper (so a listener set right after the call
 *   still gets it);
 * - finishRefresh()/finishLoadMore() end the states. While a refresh runs, no other refresh or load-more starts;
 *   while a load-more runs, no other load-more starts.
 * Listeners are called on the main thread.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int pullDistance;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean refreshing;
    private boolean loading;

    /** Where the current pull (down) / push (up) began counting; moved along while the content still scrolls. */
    private float pullAnchorY;
    private float pushAnchorY;
    private boolean tracking;
    private View watchedContent;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchContentScroll();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchContentScroll();
    }

    /** A RecyclerView content scrolled to its end starts a load-more. */
    private void watchContentScroll() {
        View content = getContent();
        if (content instanceof RecyclerView && content != watchedContent) {
            watchedContent = content;
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content != null && isEnabled()) {
            float y = ev.getY();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    tracking = true;
                    pullAnchorY = y;
                    pushAnchorY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (tracking) {
                        if (content.canScrollVertically(-1) || y < pullAnchorY) {
                            pullAnchorY = y;
                        }
                        if (content.canScrollVertically(1) || y > pushAnchorY) {
                            pushAnchorY = y;
                        }
                        // A little visual give while pulling down at the top.
                        content.setTranslationY(Math.min(y - pullAnchorY, 2f * pullDistance) / 2f);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (tracking) {
                        tracking = false;
                        content.setTranslationY(0f);
                        if (!content.canScrollVertically(-1) && y - pullAnchorY >= pullDistance) {
                            startRefresh();
                        } else if (!content.canScrollVertically(1) && pushAnchorY - y >= touchSlop) {
                            startLoadMore();
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    content.setTranslationY(0f);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean isContentFull() {
        View content = getContent();
        return content != null && (content.canScrollVertically(-1) || content.canScrollVertically(1));
    }

    private boolean startRefresh() {
        if (refreshing || refreshListener == null) {
            return false;
        }
        refreshing = true;
        loading = false;
        refreshListener.onRefresh(this);
        return true;
    }

    private void startLoadMore() {
        if (refreshing || loading || loadMoreListener == null) {
            return;
        }
        if (!loadMoreWhenContentNotFull && !isContentFull()) {
            return;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }
}
