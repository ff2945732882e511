/*
 * Binds AssetWaitVerifyActivity's header and list views: a constructor looks both up in the source
 * view and fails if either is missing, and unbind nulls them once.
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

public class AssetWaitVerifyActivity_ViewBinding implements Unbinder {
  private AssetWaitVerifyActivity target;

  @UiThread
  public AssetWaitVerifyActivity_ViewBinding(AssetWaitVerifyActivity target) {
    // With no source view, the window's decor view serves as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetWaitVerifyActivity_ViewBinding(AssetWaitVerifyActivity target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetWaitVerifyActivity target = this.target;
    // A second unbind throws, since the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mRecyclerView = null;
  }
}
