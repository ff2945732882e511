/*
 * Small stand-in for SmartRefreshLayout's RefreshLayout interface (not the library itself); the layout that
 * implements it, com.scwang.smartrefresh.layout.SmartRefreshLayout, does its work with Android's own views.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The refresh layout as its listeners see it. */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Whether an upward drag may load more while the content does not fill the layout. */
    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    /** Starts a refresh as if the user had pulled down; false when a refresh or load is already running. */
    boolean autoRefresh();

    /** Ends the running refresh. */
    RefreshLayout finishRefresh();

    /** Ends the running load-more. */
    RefreshLayout finishLoadMore();
}
