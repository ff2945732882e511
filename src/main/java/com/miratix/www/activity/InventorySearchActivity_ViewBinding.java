/*
 * Connects InventorySearchActivity's annotated view fields to views found under a root view, and
 * routes clicks on the date labels, department label and Search button to onViewClicked. The
 * constructor looks up and casts each view; the lookups named required are expected to fail when
 * an id is absent or its type does not match. The four clickable views are also kept in this
 * object so unbind can detach their listeners after nulling the activity's fields. unbind may run
 * only once.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class InventorySearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private InventorySearchActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View beginDateTvView;
  private View endDateTvView;
  private View mDeptTxtView;
  private View mSearchView;

  @UiThread
  public InventorySearchActivity_ViewBinding(InventorySearchActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventorySearchActivity_ViewBinding(final InventorySearchActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it in one step; the quoted text describes the field in the failure
    // message.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    // A view that also carries a click handler is fetched once, cast into its field, stored here
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.begin_date_tv, "field 'beginDateTv' and method 'onViewClicked'");
    target.beginDateTv = Utils.castView(view, R.id.begin_date_tv, "field 'beginDateTv'", TextView.class);
    beginDateTvView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before forwarding one
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date_tv, "field 'endDateTv' and method 'onViewClicked'");
    target.endDateTv = Utils.castView(view, R.id.end_date_tv, "field 'endDateTv'", TextView.class);
    endDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCompanySpinner = Utils.findRequiredViewAsType(source, R.id.mCompanySpinner, "field 'mCompanySpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.mDeptTxt, "field 'mDeptTxt' and method 'onViewClicked'");
    target.mDeptTxt = Utils.castView(view, R.id.mDeptTxt, "field 'mDeptTxt'", TextView.class);
    mDeptTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPeopleSpinner = Utils.findRequiredViewAsType(source, R.id.mPeopleSpinner, "field 'mPeopleSpinner'", Spinner.class);
    target.mAdminSpinner = Utils.findRequiredViewAsType(source, R.id.mAdminSpinner, "field 'mAdminSpinner'", Spinner.class);
    target.mUseStateSpinner = Utils.findRequiredViewAsType(source, R.id.mUseStateSpinner, "field 'mUseStateSpinner'", Spinner.class);
    target.mDisposalSpinner = Utils.findRequiredViewAsType(source, R.id.mDisposalSpinner, "field 'mDisposalSpinner'", Spinner.class);
    target.mGetMethodSpinner = Utils.findRequiredViewAsType(source, R.id.mGetMethodSpinner, "field 'mGetMethodSpinner'", Spinner.class);
    target.mFilterContent = Utils.findRequiredViewAsType(source, R.id.mFilterContent, "field 'mFilterContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mSearch, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.mSearch, "field 'mSearch'", TextView.class);
    mSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAssetName = Utils.findRequiredViewAsType(source, R.id.mAssetName, "field 'mAssetName'", EditText.class);
    target.mCreatePeopleSpinner = Utils.findRequiredViewAsType(source, R.id.mCreatePeopleSpinner, "field 'mCreatePeopleSpinner'", Spinner.class);
    target.mAssetnumver = Utils.findRequiredViewAsType(source, R.id.mAssetnumver, "field 'mAssetnumver'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventorySearchActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call is detected by the check above.
    this.target = null;

    target.mHeadView = null;
    target.beginDateTv = null;
    target.endDateTv = null;
    target.mCompanySpinner = null;
    target.mDeptTxt = null;
    target.mPeopleSpinner = null;
    target.mAdminSpinner = null;
    target.mUseStateSpinner = null;
    target.mDisposalSpinner = null;
    target.mGetMethodSpinner = null;
    target.mFilterContent = null;
    target.mSearch = null;
    target.mAssetName = null;
    target.mCreatePeopleSpinner = null;
    target.mAssetnumver = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // click callbacks.
    beginDateTvView.setOnClickListener(null);
    beginDateTvView = null;
    endDateTvView.setOnClickListener(null);
    endDateTvView = null;
    mDeptTxtView.setOnClickListener(null);
    mDeptTxtView = null;
    mSearchView.setOnClickListener(null);
    mSearchView = null;
  }
}
