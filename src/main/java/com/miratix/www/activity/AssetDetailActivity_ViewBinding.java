/*
 * Finds 59 views in an AssetDetailActivity layout, assigns each to a field of the activity, and
 * gives 16 of them a debouncing click listener that forwards the click to the activity's one
 * onViewClicked method. All binding happens in a single pass in the constructor; unbind then nulls
 * all 59 activity fields and detaches the 16 listeners through references the binding keeps for
 * itself. The binding must be built on the UI thread once the content view exists, and unbind may
 * run only once per binding.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.youth.banner.Banner;

public class AssetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set first in the constructor and nulled by unbind; a null value here is how unbind tells it
   * has already run.
   */
  private AssetDetailActivity target;

  /**
   * Each of the 16 View fields here holds one clickable view so unbind can still reach it after
   * the activity's own field for that view is nulled; they are declared, bound and released in the
   * same order, starting with mUpdate.
   */
  private View view2131296809;

  private View view2131296784;

  private View view2131296650;

  private View view2131296813;

  private View view2131296820;

  private View view2131296817;

  private View view2131296814;

  private View view2131296713;

  private View view2131296622;

  private View view2131296618;

  private View view2131296621;

  private View view2131296758;

  private View view2131296675;

  private View view2131296456;

  private View view2131296743;

  private View view2131296617;

  @UiThread
  public AssetDetailActivity_ViewBinding(AssetDetailActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this binding
    // is created, otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetDetailActivity_ViewBinding(final AssetDetailActivity target, View source) {
    // Assigned before any lookup; if a lookup later throws, the constructor fails and the activity
    // fields already assigned stay set.
    this.target = target;

    // Scratch holder reused for each clickable view between its lookup, its cast into the activity
    // field, its storage in a listener field and the listener attach.
    View view;
    // Untyped lookup, so mTopView gets a plain View with no class check; the typed lookups that
    // follow also throw if the found view is not of the given class.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", LinearLayout.class);
    target.mRightName = Utils.findRequiredViewAsType(source, R.id.right_name, "field 'mRightName'", TextView.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mRightIcon'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mAssetDetailContent = Utils.findRequiredViewAsType(source, R.id.mAssetDetailContent, "field 'mAssetDetailContent'", ScrollView.class);
    target.mMainMenu = Utils.findRequiredViewAsType(source, R.id.mMainMenu, "field 'mMainMenu'", FloatingActionMenu.class);
    // For clickable views the lookup and the cast are split so the uncast View can be kept in its
    // own field and given a listener; the description text names both the field and the method in
    // the error raised when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.mUpdate, "field 'mUpdate' and method 'onViewClicked'");
    target.mUpdate = Utils.castView(view, R.id.mUpdate, "field 'mUpdate'", FloatingActionButton.class);
    view2131296809 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 16 listeners call this same method, so the activity has to branch on the id of the
        // View it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSave, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.mSave, "field 'mSave'", FloatingActionButton.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Typed lookups with no listener only give the activity a reference; clicks on these views are
    // not routed anywhere by this binding.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.mNewFieldLl = Utils.findRequiredViewAsType(source, R.id.mNewFieldLl, "field 'mNewFieldLl'", LinearLayout.class);
    target.mAssetName = Utils.findRequiredViewAsType(source, R.id.mAssetName, "field 'mAssetName'", EditText.class);
    target.mAssetBrand = Utils.findRequiredViewAsType(source, R.id.mAssetBrand, "field 'mAssetBrand'", EditText.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.mNavigationBar, "field 'mNavigationBar'", TabLayout.class);
    target.mAssetNo = Utils.findRequiredViewAsType(source, R.id.mAssetNo, "field 'mAssetNo'", EditText.class);
    // mAssetPosition is bound as a TextView; the class passed to castView must match the widget in
    // the layout or the cast step throws.
    view = Utils.findRequiredView(source, R.id.mAssetPosition, "field 'mAssetPosition' and method 'onViewClicked'");
    target.mAssetPosition = Utils.castView(view, R.id.mAssetPosition, "field 'mAssetPosition'", TextView.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAssetType = Utils.findRequiredViewAsType(source, R.id.mAssetType, "field 'mAssetType'", EditText.class);
    // mUseCompany is an EditText that also takes clicks; its click goes to onViewClicked just like
    // the floating buttons.
    view = Utils.findRequiredView(source, R.id.mUseCompany, "field 'mUseCompany' and method 'onViewClicked'");
    target.mUseCompany = Utils.castView(view, R.id.mUseCompany, "field 'mUseCompany'", EditText.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUseDepartment = Utils.findRequiredViewAsType(source, R.id.mUseDepartment, "field 'mUseDepartment'", EditText.class);
    target.mUsePosition = Utils.findRequiredViewAsType(source, R.id.mUsePosition, "field 'mUsePosition'", EditText.class);
    // mUseStatus, mUsePeople and mUseDate follow the same pattern as mUseCompany: an EditText
    // field plus a listener field for the click.
    view = Utils.findRequiredView(source, R.id.mUseStatus, "field 'mUseStatus' and method 'onViewClicked'");
    target.mUseStatus = Utils.castView(view, R.id.mUseStatus, "field 'mUseStatus'", EditText.class);
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mUsePeople, "field 'mUsePeople' and method 'onViewClicked'");
    target.mUsePeople = Utils.castView(view, R.id.mUsePeople, "field 'mUsePeople'", EditText.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPeopleNo = Utils.findRequiredViewAsType(source, R.id.mPeopleNo, "field 'mPeopleNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mUseDate, "field 'mUseDate' and method 'onViewClicked'");
    target.mUseDate = Utils.castView(view, R.id.mUseDate, "field 'mUseDate'", EditText.class);
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mGetMethod is wired the same way, with its view kept in view2131296713 for unbind.
    view = Utils.findRequiredView(source, R.id.mGetMethod, "field 'mGetMethod' and method 'onViewClicked'");
    target.mGetMethod = Utils.castView(view, R.id.mGetMethod, "field 'mGetMethod'", EditText.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These ten EditText fields, from mDeviceSerialNo to mUseTerm, get a reference only and take
    // no listener.
    target.mDeviceSerialNo = Utils.findRequiredViewAsType(source, R.id.mDeviceSerialNo, "field 'mDeviceSerialNo'", EditText.class);
    target.mAssetModel = Utils.findRequiredViewAsType(source, R.id.mAssetModel, "field 'mAssetModel'", EditText.class);
    target.mAssetNum = Utils.findRequiredViewAsType(source, R.id.mAssetNum, "field 'mAssetNum'", EditText.class);
    target.mNoTaxMoney = Utils.findRequiredViewAsType(source, R.id.mNoTaxMoney, "field 'mNoTaxMoney'", EditText.class);
    target.mTaxLimit = Utils.findRequiredViewAsType(source, R.id.mTaxLimit, "field 'mTaxLimit'", EditText.class);
    target.mHaveTaxMoney = Utils.findRequiredViewAsType(source, R.id.mHaveTaxMoney, "field 'mHaveTaxMoney'", EditText.class);
    target.mSupplier = Utils.findRequiredViewAsType(source, R.id.mSupplier, "field 'mSupplier'", EditText.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.mOrderNo, "field 'mOrderNo'", EditText.class);
    target.mDisposalStatus = Utils.findRequiredViewAsType(source, R.id.mDisposalStatus, "field 'mDisposalStatus'", EditText.class);
    target.mUseTerm = Utils.findRequiredViewAsType(source, R.id.mUseTerm, "field 'mUseTerm'", EditText.class);
    // mAdminAccount is the last EditText in this run that takes clicks; mRemarks after it does
    // not.
    view = Utils.findRequiredView(source, R.id.mAdminAccount, "field 'mAdminAccount' and method 'onViewClicked'");
    target.mAdminAccount = Utils.castView(view, R.id.mAdminAccount, "field 'mAdminAccount'", EditText.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.mRemarks, "field 'mRemarks'", EditText.class);
    // mAddDisposition, mAddRepair and mAddAllocation are FloatingActionButtons like mUpdate and
    // mSave, each with its own listener field.
    view = Utils.findRequiredView(source, R.id.mAddDisposition, "field 'mAddDisposition' and method 'onViewClicked'");
    target.mAddDisposition = Utils.castView(view, R.id.mAddDisposition, "field 'mAddDisposition'", FloatingActionButton.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAddRepair, "field 'mAddRepair' and method 'onViewClicked'");
    target.mAddRepair = Utils.castView(view, R.id.mAddRepair, "field 'mAddRepair'", FloatingActionButton.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mPostingDate is an EditText that takes clicks, held in view2131296758.
    view = Utils.findRequiredView(source, R.id.mPostingDate, "field 'mPostingDate' and method 'onViewClicked'");
    target.mPostingDate = Utils.castView(view, R.id.mPostingDate, "field 'mPostingDate'", EditText.class);
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mHeadTitle is bound as a RelativeLayout, so the matching field in AssetDetailActivity must
    // accept a RelativeLayout.
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mHeadTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mClickScan, "field 'mClickScan' and method 'onViewClicked'");
    target.mClickScan = Utils.castView(view, R.id.mClickScan, "field 'mClickScan'", TextView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // fiv is a clickable RelativeLayout, kept in view2131296456 so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.fiv, "field 'fiv' and method 'onViewClicked'");
    target.fiv = Utils.castView(view, R.id.fiv, "field 'fiv'", RelativeLayout.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mAutographBtn is bound as an ImageView but gets no listener from this binding.
    target.mAutographBtn = Utils.findRequiredViewAsType(source, R.id.mAutographBtn, "field 'mAutographBtn'", ImageView.class);
    target.mInventoryAutograph = Utils.findRequiredViewAsType(source, R.id.mInventoryAutograph, "field 'mInventoryAutograph'", RelativeLayout.class);
    // mNewFieldBtn is a clickable LinearLayout; mNewFieldLl, bound earlier, is a separate view
    // with no listener.
    view = Utils.findRequiredView(source, R.id.mNewFieldBtn, "field 'mNewFieldBtn' and method 'onViewClicked'");
    target.mNewFieldBtn = Utils.castView(view, R.id.mNewFieldBtn, "field 'mNewFieldBtn'", LinearLayout.class);
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAddAllocation, "field 'mAddAllocation' and method 'onViewClicked'");
    target.mAddAllocation = Utils.castView(view, R.id.mAddAllocation, "field 'mAddAllocation'", FloatingActionButton.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups take no listener; each RecyclerView here is bound right before the
    // LinearLayout with the same prefix.
    target.mCareatuser = Utils.findRequiredViewAsType(source, R.id.mCareatuser, "field 'mCareatuser'", EditText.class);
    target.nameCopyTv = Utils.findRequiredViewAsType(source, R.id.name_copy_tv, "field 'nameCopyTv'", TextView.class);
    target.nameNumberCopyTv = Utils.findRequiredViewAsType(source, R.id.name_number_copy_tv, "field 'nameNumberCopyTv'", TextView.class);
    target.lookSyrIv = Utils.findRequiredViewAsType(source, R.id.look_syr_iv, "field 'lookSyrIv'", ImageView.class);
    target.lookGlyIv = Utils.findRequiredViewAsType(source, R.id.look_gly_iv, "field 'lookGlyIv'", ImageView.class);
    target.lookCjzIv = Utils.findRequiredViewAsType(source, R.id.look_cjz_iv, "field 'lookCjzIv'", ImageView.class);
    target.syrResultRv = Utils.findRequiredViewAsType(source, R.id.syr_result_rv, "field 'syrResultRv'", RecyclerView.class);
    target.syrResultLl = Utils.findRequiredViewAsType(source, R.id.syr_result_ll, "field 'syrResultLl'", LinearLayout.class);
    target.flResultRv = Utils.findRequiredViewAsType(source, R.id.fl_result_rv, "field 'flResultRv'", RecyclerView.class);
    target.flResultLl = Utils.findRequiredViewAsType(source, R.id.fl_result_ll, "field 'flResultLl'", LinearLayout.class);
    target.szwzResultRv = Utils.findRequiredViewAsType(source, R.id.szwz_result_rv, "field 'szwzResultRv'", RecyclerView.class);
    target.szwzResultLl = Utils.findRequiredViewAsType(source, R.id.szwz_result_ll, "field 'szwzResultLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetDetailActivity target = this.target;
    // Because target is nulled on the next line, a second unbind always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned, in the same order, so the activity no
    // longer refers to the layout's views after unbind.
    target.mTopView = null;
    target.mBtnBack = null;
    target.mRightName = null;
    target.mRightIcon = null;
    target.mRecyclerView = null;
    target.mAssetDetailContent = null;
    target.mMainMenu = null;
    target.mUpdate = null;
    target.mSave = null;
    target.mBanner = null;
    target.mNewFieldLl = null;
    target.mAssetName = null;
    target.mAssetBrand = null;
    target.mNavigationBar = null;
    target.mAssetNo = null;
    target.mAssetPosition = null;
    target.mAssetType = null;
    target.mUseCompany = null;
    target.mUseDepartment = null;
    target.mUsePosition = null;
    target.mUseStatus = null;
    target.mUsePeople = null;
    target.mPeopleNo = null;
    target.mUseDate = null;
    target.mGetMethod = null;
    target.mDeviceSerialNo = null;
    target.mAssetModel = null;
    target.mAssetNum = null;
    target.mNoTaxMoney = null;
    target.mTaxLimit = null;
    target.mHaveTaxMoney = null;
    target.mSupplier = null;
    target.mOrderNo = null;
    target.mDisposalStatus = null;
    target.mUseTerm = null;
    target.mAdminAccount = null;
    target.mRemarks = null;
    target.mAddDisposition = null;
    target.mAddRepair = null;
    target.mPostingDate = null;
    target.mHeadTitle = null;
    target.mClickScan = null;
    target.fiv = null;
    target.mAutographBtn = null;
    target.mInventoryAutograph = null;
    target.mNewFieldBtn = null;
    target.mAddAllocation = null;
    target.mCareatuser = null;
    target.nameCopyTv = null;
    target.nameNumberCopyTv = null;
    target.lookSyrIv = null;
    target.lookGlyIv = null;
    target.lookCjzIv = null;
    target.syrResultRv = null;
    target.syrResultLl = null;
    target.flResultRv = null;
    target.flResultLl = null;
    target.szwzResultRv = null;
    target.szwzResultLl = null;

    // Listeners are removed through the binding's own View fields because the activity fields were
    // just cleared; each setOnClickListener(null) drops an anonymous listener and its captured
    // reference to the activity.
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    // After this last pair the binding holds neither views nor target, so any later unbind call
    // only throws.
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
