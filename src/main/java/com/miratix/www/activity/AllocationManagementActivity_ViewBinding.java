/*
 * Connects AllocationManagementActivity's annotated view fields to views found by id under a root
 * view, and routes clicks on three of them to the activity's onViewClicked. The one-argument
 * constructor uses the activity window's decor view as that root. unbind undoes this work by
 * nulling every bound field and removing the three click listeners. It can run only once, since a
 * second call finds target null and throws.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the target and the three clickable views so unbind can clear them later.
 */
public class AllocationManagementActivity_ViewBinding implements Unbinder {
  private AllocationManagementActivity target;

  /**
   * Stored only so unbind can detach this view's click listener; mResetView and
   * mSearchAllocationView serve the same purpose.
   */
  private View mdrtimeEtView;

  private View mResetView;

  private View mSearchAllocationView;

  @UiThread
  public AllocationManagementActivity_ViewBinding(AllocationManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllocationManagementActivity_ViewBinding(final AllocationManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // Each quoted description names the field, and it is used in the error raised when the id is
    // absent from the layout or the view has another type.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mAllocationNo = Utils.findRequiredViewAsType(source, R.id.mAllocationNo, "field 'mAllocationNo'", EditText.class);
    target.mAllocationPeople = Utils.findRequiredViewAsType(source, R.id.mAllocationPeople, "field 'mAllocationPeople'", EditText.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mMainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mMainLinearLayout, "field 'mMainLinearLayout'", RelativeLayout.class);
    target.mdrgsEt = Utils.findRequiredViewAsType(source, R.id.mdrgs_et, "field 'mdrgsEt'", EditText.class);
    target.mdrbmEt = Utils.findRequiredViewAsType(source, R.id.mdrbm_et, "field 'mdrbmEt'", EditText.class);
    target.mdrglyEt = Utils.findRequiredViewAsType(source, R.id.mdrgly_et, "field 'mdrglyEt'", EditText.class);
    // Each clickable view is found first as a plain View and then cast, so the one view object is
    // stored in the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.mdrtime_et, "field 'mdrtimeEt' and method 'onViewClicked'");
    target.mdrtimeEt = Utils.castView(view, R.id.mdrtime_et, "field 'mdrtimeEt'", TextView.class);
    mdrtimeEtView = view;
    // DebouncingOnClickListener ignores further clicks that come in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mReset, "field 'mReset' and method 'onViewClicked'");
    target.mReset = Utils.castView(view, R.id.mReset, "field 'mReset'", TextView.class);
    mResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSearchAllocation, "field 'mSearchAllocation' and method 'onViewClicked'");
    target.mSearchAllocation = Utils.castView(view, R.id.mSearchAllocation, "field 'mSearchAllocation'", TextView.class);
    mSearchAllocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.mBottomLinearLayout, "field 'mBottomLinearLayout'", LinearLayout.class);
    target.mRightFilter = Utils.findRequiredViewAsType(source, R.id.mRightFilter, "field 'mRightFilter'", RelativeLayout.class);
    target.mAllocationAssetNo = Utils.findRequiredViewAsType(source, R.id.mAllocationAssetNo, "field 'mAllocationAssetNo'", EditText.class);
    target.mAllocationAssetName = Utils.findRequiredViewAsType(source, R.id.mAllocationAssetName, "field 'mAllocationAssetName'", EditText.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.mNavigationBar, "field 'mNavigationBar'", TabLayout.class);
    target.mMainMenu = Utils.findRequiredViewAsType(source, R.id.mMainMenu, "field 'mMainMenu'", FloatingActionMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllocationManagementActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above fails on any later call.
    this.target = null;

    target.mHeadView = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mAllocationNo = null;
    target.mAllocationPeople = null;
    target.mDrawerLayout = null;
    target.mMainLinearLayout = null;
    target.mdrgsEt = null;
    target.mdrbmEt = null;
    target.mdrglyEt = null;
    target.mdrtimeEt = null;
    target.mReset = null;
    target.mSearchAllocation = null;
    target.mBottomLinearLayout = null;
    target.mRightFilter = null;
    target.mAllocationAssetNo = null;
    target.mAllocationAssetName = null;
    target.mNavigationBar = null;
    target.mMainMenu = null;

    // Removing the listeners stops these views from holding the anonymous callbacks, which
    // reference target.
    mdrtimeEtView.setOnClickListener(null);
    mdrtimeEtView = null;
    mResetView.setOnClickListener(null);
    mResetView = null;
    mSearchAllocationView.setOnClickListener(null);
    mSearchAllocationView = null;
  }
}
