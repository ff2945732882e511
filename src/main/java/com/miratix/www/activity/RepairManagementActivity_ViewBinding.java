/*
 * Connects RepairManagementActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each required view by id under source, checks its type and
 * assigns it to the activity's field. The four views begin_date_tv, end_date_tv, cz_tv and ok_tv
 * also get a debouncing click listener that forwards to onViewClicked. These four are kept in
 * fields so unbind can detach their listeners; unbind also nulls every activity field and the
 * target, so a second unbind throws IllegalStateException.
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

public class RepairManagementActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  private RepairManagementActivity target;

  /**
   * Holds the cz_tv view so unbind can remove its click listener; the next three fields do the
   * same for ok_tv, begin_date_tv and end_date_tv.
   */
  private View view2131296413;

  private View view2131296893;

  private View view2131296331;

  private View view2131296437;

  /**
   * Searches from the activity window's decor view, so binding has to run after the layout is in
   * the window or the required lookups fail.
   */
  @UiThread
  public RepairManagementActivity_ViewBinding(RepairManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairManagementActivity_ViewBinding(final RepairManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPutBlogMenu = Utils.findRequiredViewAsType(source, R.id.mPutBlogMenu, "field 'mPutBlogMenu'", FloatingActionMenu.class);
    target.mMainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mMainLinearLayout, "field 'mMainLinearLayout'", RelativeLayout.class);
    target.mBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.mBottomLinearLayout, "field 'mBottomLinearLayout'", LinearLayout.class);
    target.mRightFilter = Utils.findRequiredViewAsType(source, R.id.mRightFilter, "field 'mRightFilter'", RelativeLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.mNavigationBar, "field 'mNavigationBar'", TabLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mNumberEt = Utils.findRequiredViewAsType(source, R.id.number_et, "field 'mNumberEt'", EditText.class);
    target.mPeopleEt = Utils.findRequiredViewAsType(source, R.id.people_et, "field 'mPeopleEt'", EditText.class);
    target.mMMoneyBottom = Utils.findRequiredViewAsType(source, R.id.mMoneyBottom, "field 'mMMoneyBottom'", EditText.class);
    target.mMMoneyTop = Utils.findRequiredViewAsType(source, R.id.mMoneyTop, "field 'mMMoneyTop'", EditText.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance is stored in the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.cz_tv, "field 'mCzTv' and method 'onViewClicked'");
    target.mCzTv = Utils.castView(view, R.id.cz_tv, "field 'mCzTv'", TextView.class);
    view2131296413 = view;
    // The debounced listener passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDepartmentEt = Utils.findRequiredViewAsType(source, R.id.department_et, "field 'mDepartmentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.begin_date_tv, "field 'mBeginDateTv' and method 'onViewClicked'");
    target.mBeginDateTv = Utils.castView(view, R.id.begin_date_tv, "field 'mBeginDateTv'", TextView.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date_tv, "field 'mEndDateTv' and method 'onViewClicked'");
    target.mEndDateTv = Utils.castView(view, R.id.end_date_tv, "field 'mEndDateTv'", TextView.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairManagementActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mRecyclerView = null;
    target.mPutBlogMenu = null;
    target.mMainLinearLayout = null;
    target.mBottomLinearLayout = null;
    target.mRightFilter = null;
    target.mDrawerLayout = null;
    target.mNavigationBar = null;
    target.mSmartRefreshLayout = null;
    target.mNumberEt = null;
    target.mPeopleEt = null;
    target.mMMoneyBottom = null;
    target.mMMoneyTop = null;
    target.mCzTv = null;
    target.mOkTv = null;
    target.mDepartmentEt = null;
    target.mBeginDateTv = null;
    target.mEndDateTv = null;

    // Detaching the listeners drops their references to the activity.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
