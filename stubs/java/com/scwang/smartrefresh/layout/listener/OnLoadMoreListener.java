/*
 * Small stand-in for SmartRefreshLayout's OnLoadMoreListener (not the library itself); called by the stand-in
 * com.scwang.smartrefresh.layout.SmartRefreshLayout on the main thread.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
