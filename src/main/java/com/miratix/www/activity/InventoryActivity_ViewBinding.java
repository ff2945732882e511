/*
 * Binds the 34 view fields of InventoryActivity from its layout with ButterKnife and routes clicks
 * on nine of them to the activity's single onViewClicked. Each clickable view goes through the
 * same steps: find it, cast it to the field's type, keep it in a private field, then attach a
 * debouncing listener that forwards the clicked view. The remaining views are plain lookups with
 * no listener. unbind, allowed once, nulls every field on the activity and then detaches the nine
 * listeners through the kept views.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InventoryActivity_ViewBinding implements Unbinder {
  private InventoryActivity target;

  /**
   * One field per clickable view. unbind needs these to detach listeners, since the activity's own
   * fields are nulled first.
   */
  private View shareView;
  private View batchCheckView;
  private View batchChecksView;
  private View newProfitView;
  private View overTimeView;
  private View xgView;
  private View deleteView;
  private View searchView;
  private View inventoryDetailView;

  @UiThread
  public InventoryActivity_ViewBinding(InventoryActivity target) {
    // Searches from the window's decor view, so every id in the activity's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryActivity_ViewBinding(final InventoryActivity target, View source) {
    // Every lookup is required: a missing id or a view of another class throws here at bind time,
    // not later when the field is used.
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mUploadRecyclerView = Utils.findRequiredViewAsType(source, R.id.mUploadRecyclerView, "field 'mUploadRecyclerView'", RecyclerView.class);
    target.mProfitRecyclerView = Utils.findRequiredViewAsType(source, R.id.mProfitRecyclerView, "field 'mProfitRecyclerView'", RecyclerView.class);
    // The floating menu itself is only looked up; the buttons inside it are bound separately
    // below.
    target.mMainMenu = Utils.findRequiredViewAsType(source, R.id.mMainMenu, "field 'mMainMenu'", FloatingActionMenu.class);
    // All nine clickable views forward to the same onViewClicked, which has to tell them apart by
    // view id; adding a click target means adding a case there too.
    view = Utils.findRequiredView(source, R.id.mShare, "field 'mShare' and method 'onViewClicked'");
    target.mShare = Utils.castView(view, R.id.mShare, "field 'mShare'", FloatingActionButton.class);
    shareView = view;
    // Debouncing collapses a fast double tap into one call, so a button's action does not run
    // twice from one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mBatchCheck and mBatchChecks are two separate buttons whose ids differ by one letter; each
    // gets its own kept view and listener.
    view = Utils.findRequiredView(source, R.id.mBatchCheck, "field 'mBatchCheck' and method 'onViewClicked'");
    target.mBatchCheck = Utils.castView(view, R.id.mBatchCheck, "field 'mBatchCheck'", FloatingActionButton.class);
    batchCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBatchChecks, "field 'mBatchChecks' and method 'onViewClicked'");
    target.mBatchChecks = Utils.castView(view, R.id.mBatchChecks, "field 'mBatchChecks'", FloatingActionButton.class);
    batchChecksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNewProfit, "field 'mNewProfit' and method 'onViewClicked'");
    target.mNewProfit = Utils.castView(view, R.id.mNewProfit, "field 'mNewProfit'", FloatingActionButton.class);
    newProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll views, tab bar and info fields that follow get no listener here.
    target.mInventorydetail = Utils.findRequiredViewAsType(source, R.id.mInventorydetail, "field 'mInventorydetail'", ScrollView.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.mNavigationBar, "field 'mNavigationBar'", TabLayout.class);
    target.mUploadScrollView = Utils.findRequiredViewAsType(source, R.id.mUploadScrollView, "field 'mUploadScrollView'", ScrollView.class);
    target.mInventoryInfoNumberTv = Utils.findRequiredViewAsType(source, R.id.inventory_info_number_tv, "field 'mInventoryInfoNumberTv'", TextView.class);
    target.mInventoryInfoNameEt = Utils.findRequiredViewAsType(source, R.id.inventory_info_name_et, "field 'mInventoryInfoNameEt'", EditText.class);
    // Bound as EditText despite the Tv suffix, so the activity's field must have an
    // EditText-compatible type or the cast throws.
    target.mInventoryInfoTimeTv = Utils.findRequiredViewAsType(source, R.id.inventory_info_time_tv, "field 'mInventoryInfoTimeTv'", EditText.class);
    // This EditText is also a click target; its clicks reach onViewClicked the same way the
    // buttons' clicks do.
    view = Utils.findRequiredView(source, R.id.inventory_info_over_time_tv, "field 'mInventoryInfoOverTimeTv' and method 'onViewClicked'");
    target.mInventoryInfoOverTimeTv = Utils.castView(view, R.id.inventory_info_over_time_tv, "field 'mInventoryInfoOverTimeTv'", EditText.class);
    overTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both radio buttons and their group are bound separately, and none of them gets a listener
    // here.
    target.mInventoryInfoShOneRb = Utils.findRequiredViewAsType(source, R.id.inventory_info_sh_one_rb, "field 'mInventoryInfoShOneRb'", RadioButton.class);
    target.mInventoryInfoShAllRb = Utils.findRequiredViewAsType(source, R.id.inventory_info_sh_all_rb, "field 'mInventoryInfoShAllRb'", RadioButton.class);
    target.mInventoryInfoShRg = Utils.findRequiredViewAsType(source, R.id.inventory_info_sh_rg, "field 'mInventoryInfoShRg'", RadioGroup.class);
    target.mInventoryInfoPeopleTv = Utils.findRequiredViewAsType(source, R.id.inventory_info_people_tv, "field 'mInventoryInfoPeopleTv'", EditText.class);
    // Bound as an ImageView with no click handler in this class.
    target.mMAutographBtn = Utils.findRequiredViewAsType(source, R.id.mAutographBtn, "field 'mMAutographBtn'", ImageView.class);
    target.mInventoryInfoTextEt = Utils.findRequiredViewAsType(source, R.id.inventory_info_text_et, "field 'mInventoryInfoTextEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.inventory_info_xg_tv, "field 'mInventoryInfoXgTv' and method 'onViewClicked'");
    target.mInventoryInfoXgTv = Utils.castView(view, R.id.inventory_info_xg_tv, "field 'mInventoryInfoXgTv'", TextView.class);
    xgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inventory_info_delete_tv, "field 'mInventoryInfoDeleteTv' and method 'onViewClicked'");
    target.mInventoryInfoDeleteTv = Utils.castView(view, R.id.inventory_info_delete_tv, "field 'mInventoryInfoDeleteTv'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is mMSearch while the id is mSearch; the string argument only names the field in
    // the error message.
    view = Utils.findRequiredView(source, R.id.mSearch, "field 'mMSearch' and method 'onViewClicked'");
    target.mMSearch = Utils.castView(view, R.id.mSearch, "field 'mMSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This floating button's id, mInventoryDetail, differs only in case from the mInventorydetail
    // scroll view bound earlier; they are distinct views.
    view = Utils.findRequiredView(source, R.id.mInventoryDetail, "field 'mMInventoryDetail' and method 'onViewClicked'");
    target.mMInventoryDetail = Utils.castView(view, R.id.mInventoryDetail, "field 'mMInventoryDetail'", FloatingActionButton.class);
    inventoryDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and the three totals are plain lookups.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mAssetNum = Utils.findRequiredViewAsType(source, R.id.mAssetNum, "field 'mAssetNum'", TextView.class);
    target.mTotalNoTaxMoney = Utils.findRequiredViewAsType(source, R.id.mTotalNoTaxMoney, "field 'mTotalNoTaxMoney'", TextView.class);
    target.mTotalHaveTaxMoney = Utils.findRequiredViewAsType(source, R.id.mTotalHaveTaxMoney, "field 'mTotalHaveTaxMoney'", TextView.class);
    // Bound as EditText like the info fields above, not as TextView.
    target.inventoryExamineStatusTv = Utils.findRequiredViewAsType(source, R.id.inventory_examine_status_tv, "field 'inventoryExamineStatusTv'", EditText.class);
    target.inventoryStatusTv = Utils.findRequiredViewAsType(source, R.id.inventory_status_tv, "field 'inventoryStatusTv'", EditText.class);
    target.inventoryExamineTimeTv = Utils.findRequiredViewAsType(source, R.id.inventory_examine_time_tv, "field 'inventoryExamineTimeTv'", EditText.class);
    target.inventoryExamineTimeLl = Utils.findRequiredViewAsType(source, R.id.inventory_examine_time_ll, "field 'inventoryExamineTimeLl'", LinearLayout.class);
    // The last lookup. Like the other views without a click handler, it is nulled in unbind but
    // has no listener to detach.
    target.lookCjzIv = Utils.findRequiredViewAsType(source, R.id.look_cjz_iv, "field 'lookCjzIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryActivity target = this.target;
    // Guards against a second unbind: target is cleared on the first call, so a repeat throws
    // instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 34 fields, so the activity no longer references the layout through them.
    target.mHeadView = null;
    target.mUploadRecyclerView = null;
    target.mProfitRecyclerView = null;
    target.mMainMenu = null;
    target.mShare = null;
    target.mBatchCheck = null;
    target.mBatchChecks = null;
    target.mNewProfit = null;
    target.mInventorydetail = null;
    target.mNavigationBar = null;
    target.mUploadScrollView = null;
    target.mInventoryInfoNumberTv = null;
    target.mInventoryInfoNameEt = null;
    target.mInventoryInfoTimeTv = null;
    target.mInventoryInfoOverTimeTv = null;
    target.mInventoryInfoShOneRb = null;
    target.mInventoryInfoShAllRb = null;
    target.mInventoryInfoShRg = null;
    target.mInventoryInfoPeopleTv = null;
    target.mMAutographBtn = null;
    target.mInventoryInfoTextEt = null;
    target.mInventoryInfoXgTv = null;
    target.mInventoryInfoDeleteTv = null;
    target.mMSearch = null;
    target.mMInventoryDetail = null;
    target.mSmartRefreshLayout = null;
    target.mAssetNum = null;
    target.mTotalNoTaxMoney = null;
    target.mTotalHaveTaxMoney = null;
    target.inventoryExamineStatusTv = null;
    target.inventoryStatusTv = null;
    target.inventoryExamineTimeTv = null;
    target.inventoryExamineTimeLl = null;
    target.lookCjzIv = null;

    // Listeners are removed through the kept views because the activity's fields were nulled
    // above; each kept reference is dropped afterwards.
    shareView.setOnClickListener(null);
    shareView = null;
    batchCheckView.setOnClickListener(null);
    batchCheckView = null;
    batchChecksView.setOnClickListener(null);
    batchChecksView = null;
    newProfitView.setOnClickListener(null);
    newProfitView = null;
    overTimeView.setOnClickListener(null);
    overTimeView = null;
    xgView.setOnClickListener(null);
    xgView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    inventoryDetailView.setOnClickListener(null);
    inventoryDetailView = null;
  }
}
