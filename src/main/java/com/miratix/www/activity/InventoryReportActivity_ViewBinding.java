/*
 * Looks up each view of InventoryReportActivity by id, assigns it to the matching field, and
 * clears those fields again. The one-argument constructor searches the activity window's decor
 * view; the two-argument one accepts any root view and assigns all twenty fields, and a missing
 * view or one of the wrong type makes that lookup fail. unbind may run only once: it nulls the
 * target reference and every field, and a second call throws IllegalStateException.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class InventoryReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private InventoryReportActivity target;

  @UiThread
  public InventoryReportActivity_ViewBinding(InventoryReportActivity target) {
    // Uses the decor view as the root so the lookup covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryReportActivity_ViewBinding(InventoryReportActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error that findRequiredViewAsType reports when the view
    // is absent or cannot be cast to the given class.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mSubtotalsRv = Utils.findRequiredViewAsType(source, R.id.mSubtotalsRv, "field 'mSubtotalsRv'", RecyclerView.class);
    target.mAssetUseRv = Utils.findRequiredViewAsType(source, R.id.mAssetUseRv, "field 'mAssetUseRv'", RecyclerView.class);
    target.mCountResultsRv = Utils.findRequiredViewAsType(source, R.id.mCountResultsRv, "field 'mCountResultsRv'", RecyclerView.class);
    target.mProcessingSituationRv = Utils.findRequiredViewAsType(source, R.id.mProcessingSituationRv, "field 'mProcessingSituationRv'", RecyclerView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.inventPeoleTv = Utils.findRequiredViewAsType(source, R.id.invent_peole_tv, "field 'inventPeoleTv'", TextView.class);
    target.inventPeolesTv = Utils.findRequiredViewAsType(source, R.id.invent_peoles_tv, "field 'inventPeolesTv'", TextView.class);
    target.inventEdTv = Utils.findRequiredViewAsType(source, R.id.invent_ed_tv, "field 'inventEdTv'", TextView.class);
    target.inventTimeTv = Utils.findRequiredViewAsType(source, R.id.invent_time_tv, "field 'inventTimeTv'", TextView.class);
    target.inventTimeEdTv = Utils.findRequiredViewAsType(source, R.id.invent_time_ed_tv, "field 'inventTimeEdTv'", TextView.class);
    target.inventFwTv = Utils.findRequiredViewAsType(source, R.id.invent_fw_tv, "field 'inventFwTv'", TextView.class);
    target.inventSyJsTv = Utils.findRequiredViewAsType(source, R.id.invent_sy_js_tv, "field 'inventSyJsTv'", TextView.class);
    target.inventResultTv = Utils.findRequiredViewAsType(source, R.id.invent_result_tv, "field 'inventResultTv'", TextView.class);
    target.inventResultYyTv = Utils.findRequiredViewAsType(source, R.id.invent_result_yy_tv, "field 'inventResultYyTv'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.mAssetRv = Utils.findRequiredViewAsType(source, R.id.mAsset_Rv, "field 'mAssetRv'", RecyclerView.class);
    target.mAssetRvs = Utils.findRequiredViewAsType(source, R.id.mAsset_Rvs, "field 'mAssetRvs'", RecyclerView.class);
    target.toastTv = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'toastTv'", TextView.class);
    target.toastTvs = Utils.findRequiredViewAsType(source, R.id.toast_tvs, "field 'toastTvs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryReportActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that is no
    // longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind call hits the guard
    // above.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once it no longer
    // needs them.
    target.mHeadView = null;
    target.mSubtotalsRv = null;
    target.mAssetUseRv = null;
    target.mCountResultsRv = null;
    target.mProcessingSituationRv = null;
    target.nameTv = null;
    target.inventPeoleTv = null;
    target.inventPeolesTv = null;
    target.inventEdTv = null;
    target.inventTimeTv = null;
    target.inventTimeEdTv = null;
    target.inventFwTv = null;
    target.inventSyJsTv = null;
    target.inventResultTv = null;
    target.inventResultYyTv = null;
    target.sc = null;
    target.mAssetRv = null;
    target.mAssetRvs = null;
    target.toastTv = null;
    target.toastTvs = null;
  }
}
