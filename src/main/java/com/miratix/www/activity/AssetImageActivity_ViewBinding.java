/*
 * Connects AssetImageActivity's three view fields to their views in the activity layout and clears
 * them again on unbind.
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

public class AssetImageActivity_ViewBinding implements Unbinder {
  private AssetImageActivity target;

  @UiThread
  public AssetImageActivity_ViewBinding(AssetImageActivity target) {
    // With only the activity given, the window's decor view is used as the root for the view
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetImageActivity_ViewBinding(AssetImageActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type throws here, naming the field in the error
    // message.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mRecyclerViewImage = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewImage, "field 'mRecyclerViewImage'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetImageActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mRecyclerViewImage = null;
    target.mRecyclerView = null;
  }
}
