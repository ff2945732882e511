/*
 * Connects DisposalDetailsActivity's annotated fields to the views under a given root: each view
 * is looked up by id, cast to its field type and assigned. The four views listed in @OnClick also
 * get a DebouncingOnClickListener that forwards to onViewClicked, and those views are kept in
 * fields so unbind can later detach their listeners. unbind nulls every bound field and may be
 * called only once.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class DisposalDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private DisposalDetailsActivity target;

  /**
   * Holds the mUpdate view so unbind can remove its click listener.
   */
  private View view2131296809;

  /**
   * Holds the mSave view so unbind can remove its click listener.
   */
  private View view2131296784;

  /**
   * Holds the mDisposalType view so unbind can remove its click listener.
   */
  private View view2131296702;

  /**
   * Holds the mSearchAsset view so unbind can remove its click listener.
   */
  private View view2131296790;

  @UiThread
  public DisposalDetailsActivity_ViewBinding(DisposalDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisposalDetailsActivity_ViewBinding(final DisposalDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is missing or the view has a different type.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    view = Utils.findRequiredView(source, R.id.mUpdate, "field 'mUpdate' and method 'onViewClicked'");
    target.mUpdate = Utils.castView(view, R.id.mUpdate, "field 'mUpdate'", FloatingActionButton.class);
    view2131296809 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSave, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.mSave, "field 'mSave'", FloatingActionButton.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainMenu = Utils.findRequiredViewAsType(source, R.id.mMainMenu, "field 'mMainMenu'", FloatingActionMenu.class);
    target.mAssetRecyclerView = Utils.findRequiredViewAsType(source, R.id.mAssetRecyclerView, "field 'mAssetRecyclerView'", RecyclerView.class);
    target.mDisposalNo = Utils.findRequiredViewAsType(source, R.id.mDisposalNo, "field 'mDisposalNo'", TextView.class);
    target.mDisposalDate = Utils.findRequiredViewAsType(source, R.id.mDisposalDate, "field 'mDisposalDate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mDisposalType, "field 'mDisposalType' and method 'onViewClicked'");
    target.mDisposalType = Utils.castView(view, R.id.mDisposalType, "field 'mDisposalType'", EditText.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDisposalMoney = Utils.findRequiredViewAsType(source, R.id.mDisposalMoney, "field 'mDisposalMoney'", EditText.class);
    target.mDisposalPeople = Utils.findRequiredViewAsType(source, R.id.mDisposalPeople, "field 'mDisposalPeople'", EditText.class);
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.mRemarks, "field 'mRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSearchAsset, "field 'mSearchAsset' and method 'onViewClicked'");
    target.mSearchAsset = Utils.castView(view, R.id.mSearchAsset, "field 'mSearchAsset'", TextView.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAssetNum = Utils.findRequiredViewAsType(source, R.id.mAssetNum, "field 'mAssetNum'", TextView.class);
    target.mTotalNoTaxMoney = Utils.findRequiredViewAsType(source, R.id.mTotalNoTaxMoney, "field 'mTotalNoTaxMoney'", TextView.class);
    target.mTotalHaveTaxMoney = Utils.findRequiredViewAsType(source, R.id.mTotalHaveTaxMoney, "field 'mTotalHaveTaxMoney'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.lookCjzIv = Utils.findRequiredViewAsType(source, R.id.look_cjz_iv, "field 'lookCjzIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisposalDetailsActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mUpdate = null;
    target.mSave = null;
    target.mMainMenu = null;
    target.mAssetRecyclerView = null;
    target.mDisposalNo = null;
    target.mDisposalDate = null;
    target.mDisposalType = null;
    target.mDisposalMoney = null;
    target.mDisposalPeople = null;
    target.mRemarks = null;
    target.mSearchAsset = null;
    target.mAssetNum = null;
    target.mTotalNoTaxMoney = null;
    target.mTotalHaveTaxMoney = null;
    target.sc = null;
    target.lookCjzIv = null;

    // Removing the listeners drops their references to the activity.
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;

    this.target = null;
  }
}
