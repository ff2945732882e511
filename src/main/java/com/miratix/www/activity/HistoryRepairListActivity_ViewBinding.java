/*
 * Binds the header, RecyclerView, refresh layout and TabLayout of HistoryRepairListActivity to its
 * @BindView fields through ButterKnife's required-view lookups, which fail when an id is absent or
 * has a different view type. unbind nulls those four fields and rejects a second call. The
 * activity also calls ButterKnife.bind itself in onCreate.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryRepairListActivity_ViewBinding implements Unbinder {
  private HistoryRepairListActivity target;

  @UiThread
  public HistoryRepairListActivity_ViewBinding(HistoryRepairListActivity target) {
    // The decor view is used as the lookup root, so the layout must already be attached to the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryRepairListActivity_ViewBinding(HistoryRepairListActivity target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The TabLayout's tabs are added later by the activity in initData, not here.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.mNavigationBar, "field 'mNavigationBar'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRepairListActivity target = this.target;
    // Rejects a second unbind once the target reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mNavigationBar = null;
  }
}
