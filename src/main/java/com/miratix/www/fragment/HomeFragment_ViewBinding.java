/*
 * Connects a HomeFragment to its inflated layout. The constructor finds one RecyclerView field and
 * five clickable views in the source view, and sends clicks on all five to the fragment's single
 * onViewClicked method, which gets the clicked view and has to tell them apart itself. Each
 * clicked view is kept in its own field so that unbind can detach its listener later. unbind may
 * run once after construction; a second call throws because the target has already been cleared.
 */
package com.miratix.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the binding has already been released.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other four view fields do the
   * same for their own views.
   */
  private View view2131296561;

  private View view2131296563;

  private View view2131296560;

  private View view2131296564;

  private View view2131296562;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the layout lacks this id or the
    // view is not a RecyclerView.
    target.mNoticeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mNoticeRecyclerView, "field 'mNoticeRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_asset_tv, "method 'onViewClicked'");
    view2131296561 = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_inventory_tv, "method 'onViewClicked'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_allocation_tv, "method 'onViewClicked'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_repair_tv, "method 'onViewClicked'");
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_disposal_tv, "method 'onViewClicked'");
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so any later unbind call stops at the guard above.
    this.target = null;

    target.mNoticeRecyclerView = null;

    // Removing the listener releases the anonymous class that captures the fragment, so the view
    // no longer keeps the fragment reachable.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
  }
}
