/*
 * Connects an AssetPositionActivity to its layout. The constructor finds the header view and the
 * company RecyclerView under a root view and stores them in the activity's fields. unbind clears
 * those fields, and it works only once.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class AssetPositionActivity_ViewBinding implements Unbinder {
  private AssetPositionActivity target;

  @UiThread
  public AssetPositionActivity_ViewBinding(AssetPositionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content has to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetPositionActivity_ViewBinding(AssetPositionActivity target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.companyRv = Utils.findRequiredViewAsType(source, R.id.company_rv, "field 'companyRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetPositionActivity target = this.target;
    // A second call finds target already null, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.companyRv = null;
  }
}
