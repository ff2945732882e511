/*
 * Connects AssetManagementActivity's view fields to the activity layout and routes clicks on
 * mSearch to onViewClicked. unbind releases all fields and that click listener.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssetManagementActivity_ViewBinding implements Unbinder {
  private AssetManagementActivity target;

  /**
   * Holds the mSearch view so unbind can detach its click listener after the target's fields are
   * cleared.
   */
  private View view7f090214;

  @UiThread
  public AssetManagementActivity_ViewBinding(AssetManagementActivity target) {
    // With only the activity given, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetManagementActivity_ViewBinding(final AssetManagementActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mHeadTitle'", HeadTitleLinearView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // A missing mSearch view throws here. The message names both the field and the click method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.mSearch, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.mSearch, "field 'mSearch'", TextView.class);
    view7f090214 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one tap
    // starts only one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMainMenu = Utils.findRequiredViewAsType(source, R.id.mMainMenu, "field 'mMainMenu'", FloatingActionMenu.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mAssetNum = Utils.findRequiredViewAsType(source, R.id.mAssetNum, "field 'mAssetNum'", TextView.class);
    target.mTotalNoTaxMoney = Utils.findRequiredViewAsType(source, R.id.mTotalNoTaxMoney, "field 'mTotalNoTaxMoney'", TextView.class);
    target.mTotalHaveTaxMoney = Utils.findRequiredViewAsType(source, R.id.mTotalHaveTaxMoney, "field 'mTotalHaveTaxMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetManagementActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitle = null;
    target.mRecyclerView = null;
    target.mSearch = null;
    target.mMainMenu = null;
    target.mSmartRefreshLayout = null;
    target.mAssetNum = null;
    target.mTotalNoTaxMoney = null;
    target.mTotalHaveTaxMoney = null;

    // Detaching the listener stops the view from keeping a reference that calls back into the
    // released activity.
    view7f090214.setOnClickListener(null);
    view7f090214 = null;
  }
}
