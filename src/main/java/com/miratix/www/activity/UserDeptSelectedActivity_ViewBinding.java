/*
 * Binds UserDeptSelectedActivity's head view and list, and routes taps on mSelectAll and
 * mSelectCancel to the activity's onViewClicked. unbind clears those fields and detaches the
 * listeners. Neither click view is kept in an activity field, so the two view fields here are the
 * only references used to remove the listeners.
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

public class UserDeptSelectedActivity_ViewBinding implements Unbinder {
  private UserDeptSelectedActivity target;

  private View view2131296792;

  private View view2131296793;

  @UiThread
  public UserDeptSelectedActivity_ViewBinding(UserDeptSelectedActivity target) {
    // Uses the window's decor view as the search root, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDeptSelectedActivity_ViewBinding(final UserDeptSelectedActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The message names only the method because no field receives this view; a missing id throws.
    view = Utils.findRequiredView(source, R.id.mSelectAll, "method 'onViewClicked'");
    view2131296792 = view;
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
    UserDeptSelectedActivity target = this.target;
    // Throws on a second unbind, since the first call already set target to null.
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
