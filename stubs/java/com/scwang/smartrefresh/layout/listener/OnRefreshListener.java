/*
 * Small stand-in for SmartRefreshLayout's OnRefreshListener (not the library itself); called by the stand-in
 * com.scwang.smartrefresh.layout.SmartRefreshLayout on the main thread.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
