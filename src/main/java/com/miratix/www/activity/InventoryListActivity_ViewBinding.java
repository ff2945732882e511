/*
 * Connects an InventoryListActivity to its layout: the constructor finds twenty-three views by id
 * and assigns them to the activity's fields. Five of those views get debounced click listeners
 * that all forward to the activity's onViewClicked: the add-inventory button, the reset and ok
 * text views, and the begin and end date text views. Every lookup is required, so the layout must
 * contain each id with a view of the matching type before this binding is created. unbind clears
 * all those fields, detaches the five listeners through references this class keeps, and refuses
 * to run twice.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InventoryListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null here as a sign it has already run.
   */
  private InventoryListActivity target;

  /**
   * This and the four view fields below exist only so unbind can remove the listeners set in the
   * constructor.
   */
  private View mAddInventoryView;

  private View mResetTvView;

  private View mOkTvView;

  private View mBeginDateTvView;

  private View mEndDateTvView;

  @UiThread
  public InventoryListActivity_ViewBinding(InventoryListActivity target) {
    // Searches from the window's decor view, so the activity must have set its content before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryListActivity_ViewBinding(final InventoryListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; if the id is missing or the view has another
    // type, binding fails with an exception whose text names the field.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoUploadRecyclerView = Utils.findRequiredViewAsType(source, R.id.mNoUploadRecyclerView, "field 'mNoUploadRecyclerView'", RecyclerView.class);
    target.mPutBlogMenu = Utils.findRequiredViewAsType(source, R.id.mPutBlogMenu, "field 'mPutBlogMenu'", FloatingActionMenu.class);
    target.mMainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mMainLinearLayout, "field 'mMainLinearLayout'", RelativeLayout.class);
    target.mBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.mBottomLinearLayout, "field 'mBottomLinearLayout'", LinearLayout.class);
    target.mRightFilter = Utils.findRequiredViewAsType(source, R.id.mRightFilter, "field 'mRightFilter'", RelativeLayout.class);
    // The field name and the resource id differ here, and only this explicit id links them.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.mNavigationBar, "field 'mNavigationBar'", TabLayout.class);
    // Clickable views are found and cast in two steps, so the untyped View can be kept for
    // listener removal while the field gets the typed widget.
    view = Utils.findRequiredView(source, R.id.mAddInventory, "field 'mAddInventory' and method 'onViewClicked'");
    target.mAddInventory = Utils.castView(view, R.id.mAddInventory, "field 'mAddInventory'", FloatingActionButton.class);
    mAddInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // These radio buttons, radio groups and edit texts are bound as fields only and get no
    // listener here, so any reaction to their changes has to be set up by the activity itself.
    target.mCompletionStatusNoRb = Utils.findRequiredViewAsType(source, R.id.completion_status_no_rb, "field 'mCompletionStatusNoRb'", RadioButton.class);
    target.mCompletionStatusOkRb = Utils.findRequiredViewAsType(source, R.id.completion_status_ok_rb, "field 'mCompletionStatusOkRb'", RadioButton.class);
    target.mCompletionStatusRg = Utils.findRequiredViewAsType(source, R.id.completion_status_rg, "field 'mCompletionStatusRg'", RadioGroup.class);
    target.mAuditStatusNoRb = Utils.findRequiredViewAsType(source, R.id.audit_status_no_rb, "field 'mAuditStatusNoRb'", RadioButton.class);
    target.mAuditStatusOkRb = Utils.findRequiredViewAsType(source, R.id.audit_status_ok_rb, "field 'mAuditStatusOkRb'", RadioButton.class);
    target.mAuditStatusRg = Utils.findRequiredViewAsType(source, R.id.audit_status_rg, "field 'mAuditStatusRg'", RadioGroup.class);
    target.mNumberEt = Utils.findRequiredViewAsType(source, R.id.number_et, "field 'mNumberEt'", EditText.class);
    target.mPeopleEt = Utils.findRequiredViewAsType(source, R.id.people_et, "field 'mPeopleEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_tv, "field 'mResetTv' and method 'onViewClicked'");
    target.mResetTv = Utils.castView(view, R.id.reset_tv, "field 'mResetTv'", TextView.class);
    mResetTvView = view;
    // Like the add button, this forwards to the shared onViewClicked, which must distinguish all
    // five sources by the view passed in; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
    mOkTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.begin_date_tv, "field 'mBeginDateTv' and method 'onViewClicked'");
    target.mBeginDateTv = Utils.castView(view, R.id.begin_date_tv, "field 'mBeginDateTv'", TextView.class);
    mBeginDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date_tv, "field 'mEndDateTv' and method 'onViewClicked'");
    target.mEndDateTv = Utils.castView(view, R.id.end_date_tv, "field 'mEndDateTv'", TextView.class);
    mEndDateTvView = view;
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
    InventoryListActivity target = this.target;
    // Reading target into a local and then nulling the field makes a second call fail with
    // IllegalStateException rather than clear views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views; the order of these
    // assignments does not matter.
    target.mHeadView = null;
    target.mRecyclerView = null;
    target.mNoUploadRecyclerView = null;
    target.mPutBlogMenu = null;
    target.mMainLinearLayout = null;
    target.mBottomLinearLayout = null;
    target.mRightFilter = null;
    target.drawerLayout = null;
    target.mNavigationBar = null;
    target.mAddInventory = null;
    target.mSmartRefreshLayout = null;
    target.mCompletionStatusNoRb = null;
    target.mCompletionStatusOkRb = null;
    target.mCompletionStatusRg = null;
    target.mAuditStatusNoRb = null;
    target.mAuditStatusOkRb = null;
    target.mAuditStatusRg = null;
    target.mNumberEt = null;
    target.mPeopleEt = null;
    target.mResetTv = null;
    target.mOkTv = null;
    target.mBeginDateTv = null;
    target.mEndDateTv = null;

    // Each anonymous listener captures the activity, so removing listeners before dropping the
    // references stops the views from keeping the activity reachable.
    mAddInventoryView.setOnClickListener(null);
    mAddInventoryView = null;
    mResetTvView.setOnClickListener(null);
    mResetTvView = null;
    mOkTvView.setOnClickListener(null);
    mOkTvView = null;
    mBeginDateTvView.setOnClickListener(null);
    mBeginDateTvView = null;
    mEndDateTvView.setOnClickListener(null);
    mEndDateTvView = null;
  }
}
