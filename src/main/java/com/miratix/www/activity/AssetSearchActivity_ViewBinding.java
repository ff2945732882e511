/*
 * Connects an AssetSearchActivity to its layout. The constructor finds each required view under a
 * root view and casts it into the matching activity field. For the begin date, end date,
 * department and search views, it also installs a click listener that forwards to onViewClicked.
 * Those four views are kept here so that unbind can detach their listeners after clearing the
 * activity's fields. unbind works once; a second call throws because target is already null.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class AssetSearchActivity_ViewBinding implements Unbinder {
  private AssetSearchActivity target;

  /**
   * These views are held only so that unbind can remove their click listeners, since the
   * activity's fields are nulled first.
   */
  private View beginDateTvView;
  private View endDateTvView;
  private View mDeptTxtView;
  private View mSearchView;

  @UiThread
  public AssetSearchActivity_ViewBinding(AssetSearchActivity target) {
    // The window's decor view serves as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetSearchActivity_ViewBinding(final AssetSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    // findRequiredView and castView split the lookup so the same View can both fill beginDateTv
    // and receive the listener. A missing id or a wrong type fails with an exception that names
    // the field.
    view = Utils.findRequiredView(source, R.id.begin_date_tv, "field 'beginDateTv' and method 'onViewClicked'");
    target.beginDateTv = Utils.castView(view, R.id.begin_date_tv, "field 'beginDateTv'", TextView.class);
    beginDateTvView = view;
    // The debouncing listener ignores taps that arrive before the previous click has been handled.
    // It then hands the view to onViewClicked, which switches on the view's id.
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
    // Views without click handlers are found and cast in one step and are not kept in this object.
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
    target.czRl = Utils.findRequiredViewAsType(source, R.id.cz_rl, "field 'czRl'", RelativeLayout.class);
    target.mAssetNumber = Utils.findRequiredViewAsType(source, R.id.mAssetNumber, "field 'mAssetNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call fail at the check above.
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
    target.czRl = null;
    target.mAssetNumber = null;

    // The listeners are detached through the saved references, because the activity's fields were
    // already nulled above.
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
