/*
 * Wires the repair detail screen's views into fields of a RepairDetailActivity. Clicks from five
 * of them go to the single onViewClicked: the update, save and main-menu floating buttons, the
 * autograph image and the asset search text. Because one method serves all five, it has to tell
 * them apart by the clicked view. The constructor resolves each id under source in a fixed order
 * and keeps the five clickable views in private fields. unbind clears the activity's fields and
 * then those listeners; it must follow binding and may run only once.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class RepairDetailActivity_ViewBinding implements Unbinder {
  private RepairDetailActivity target;

  /**
   * One of five stored clickable views; each is kept only so unbind can reach the view again to
   * clear its listener.
   */
  private View view2131296809;

  private View view2131296784;

  private View view2131296738;

  private View view2131296659;

  private View view2131296790;

  @UiThread
  public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
    // Uses the decor view as the lookup root, so this overload works only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException with the quoted description if the id
    // is absent or the view has another type. A layout change therefore fails here instead of
    // leaving a field null for later.
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mHeadTitle'", HeadTitleLinearView.class);
    view = Utils.findRequiredView(source, R.id.mUpdate, "field 'mUpdate' and method 'onViewClicked'");
    // The view is fetched untyped first so the same reference can be cast into the field and also
    // receive the listener.
    target.mUpdate = Utils.castView(view, R.id.mUpdate, "field 'mUpdate'", FloatingActionButton.class);
    view2131296809 = view;
    // All five listeners forward the clicked view to one method; debouncing means a tap landing
    // before the prior click's re-enable is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSave, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.mSave, "field 'mSave'", FloatingActionButton.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMainMenu, "field 'mMainMenu' and method 'onViewClicked'");
    // mMainMenu is a FloatingActionMenu rather than a button, yet it gets the same click handler
    // as the other four.
    target.mMainMenu = Utils.castView(view, R.id.mMainMenu, "field 'mMainMenu'", FloatingActionMenu.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAutographBtn, "field 'mAutographBtn' and method 'onViewClicked'");
    target.mAutographBtn = Utils.castView(view, R.id.mAutographBtn, "field 'mAutographBtn'", ImageView.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The views from here on are only stored; none of them gets a listener, so taps on them never
    // reach onViewClicked.
    target.mUpdateFinishStateLl = Utils.findRequiredViewAsType(source, R.id.mUpdateFinishStateLl, "field 'mUpdateFinishStateLl'", LinearLayout.class);
    target.mAssetRecyclerView = Utils.findRequiredViewAsType(source, R.id.mAssetRecyclerView, "field 'mAssetRecyclerView'", RecyclerView.class);
    target.mRepairState = Utils.findRequiredViewAsType(source, R.id.mRepairState, "field 'mRepairState'", RadioGroup.class);
    target.mRepairingState = Utils.findRequiredViewAsType(source, R.id.mRepairingState, "field 'mRepairingState'", RadioButton.class);
    target.mRepairedState = Utils.findRequiredViewAsType(source, R.id.mRepairedState, "field 'mRepairedState'", RadioButton.class);
    target.mRepairNo = Utils.findRequiredViewAsType(source, R.id.mRepairNo, "field 'mRepairNo'", TextView.class);
    target.mCreatedTimeTxt = Utils.findRequiredViewAsType(source, R.id.mCreatedTimeTxt, "field 'mCreatedTimeTxt'", EditText.class);
    target.mRepairContent = Utils.findRequiredViewAsType(source, R.id.mRepairContent, "field 'mRepairContent'", EditText.class);
    target.mApplicant = Utils.findRequiredViewAsType(source, R.id.mApplicant, "field 'mApplicant'", EditText.class);
    target.mFinishDateTxt = Utils.findRequiredViewAsType(source, R.id.mFinishDateTxt, "field 'mFinishDateTxt'", EditText.class);
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.mRemarks, "field 'mRemarks'", EditText.class);
    target.mRepairMoney = Utils.findRequiredViewAsType(source, R.id.mRepairMoney, "field 'mRepairMoney'", EditText.class);
    target.mAcceptOrderPeople = Utils.findRequiredViewAsType(source, R.id.mAcceptOrderPeople, "field 'mAcceptOrderPeople'", EditText.class);
    target.mAssetNum = Utils.findRequiredViewAsType(source, R.id.mAssetNum, "field 'mAssetNum'", TextView.class);
    target.mTotalNoTaxMoney = Utils.findRequiredViewAsType(source, R.id.mTotalNoTaxMoney, "field 'mTotalNoTaxMoney'", TextView.class);
    target.mTotalHaveTaxMoney = Utils.findRequiredViewAsType(source, R.id.mTotalHaveTaxMoney, "field 'mTotalHaveTaxMoney'", TextView.class);
    // Lookups run in sequence, so if any earlier lookup throws, this view is never bound and its
    // listener is never set.
    view = Utils.findRequiredView(source, R.id.mSearchAsset, "field 'mSearchAsset' and method 'onViewClicked'");
    target.mSearchAsset = Utils.castView(view, R.id.mSearchAsset, "field 'mSearchAsset'", TextView.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mApplicantDept = Utils.findRequiredViewAsType(source, R.id.mApplicantDept, "field 'mApplicantDept'", EditText.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    // The id look_bxr_iv maps to the camel-case field lookBxrIv, and look_cxr_iv likewise to
    // lookCxrIv.
    target.lookBxrIv = Utils.findRequiredViewAsType(source, R.id.look_bxr_iv, "field 'lookBxrIv'", ImageView.class);
    target.lookCxrIv = Utils.findRequiredViewAsType(source, R.id.look_cxr_iv, "field 'lookCxrIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairDetailActivity target = this.target;
    // Nulling this.target before anything else means a repeated call throws rather than touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the activity drop its view references, and any later use of
    // them fails at once with a NullPointerException.
    target.mHeadTitle = null;
    target.mUpdate = null;
    target.mSave = null;
    target.mMainMenu = null;
    target.mAutographBtn = null;
    target.mUpdateFinishStateLl = null;
    target.mAssetRecyclerView = null;
    target.mRepairState = null;
    target.mRepairingState = null;
    target.mRepairedState = null;
    target.mRepairNo = null;
    target.mCreatedTimeTxt = null;
    target.mRepairContent = null;
    target.mApplicant = null;
    target.mFinishDateTxt = null;
    target.mRemarks = null;
    target.mRepairMoney = null;
    target.mAcceptOrderPeople = null;
    target.mAssetNum = null;
    target.mTotalNoTaxMoney = null;
    target.mTotalHaveTaxMoney = null;
    target.mSearchAsset = null;
    target.mApplicantDept = null;
    target.sc = null;
    target.lookBxrIv = null;
    target.lookCxrIv = null;

    // Each stored view drops its listener, releasing the anonymous listener that captured target,
    // and then the stored reference itself is cleared.
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
  }
}
