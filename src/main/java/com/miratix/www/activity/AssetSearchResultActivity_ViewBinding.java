/*
 * Connects AssetSearchResultActivity to its layout. The constructor looks up the header and list
 * views into the activity's fields, sends clicks on the select-all and cancel views to
 * onViewClicked, and unbind undoes all of it. The one-argument constructor searches the window's
 * decor view; the two-argument one searches any given root.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class AssetSearchResultActivity_ViewBinding implements Unbinder {
  private AssetSearchResultActivity target;

  /**
   * Kept so unbind can later detach the click listener from this view.
   */
  private View view2131296792;

  private View view2131296793;

  @UiThread
  public AssetSearchResultActivity_ViewBinding(AssetSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetSearchResultActivity_ViewBinding(final AssetSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mSelectAll, "method 'onViewClicked'");
    view2131296792 = view;
    // A debouncing listener drops rapid repeat clicks. Both buttons share onViewClicked, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSelectCancel, "method 'onViewClicked'");
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetSearchResultActivity target = this.target;
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mRecyclerView = null;

    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
  }
}
