/*
 * Binds MessageFragment's list and empty-text views from the source view and sets them back to
 * null in unbind, which may run only once.
 */
package com.miratix.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miratix.www.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Throws a message naming the field when the layout lacks this id or holds a view of another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMessageEmptyTv = Utils.findRequiredViewAsType(source, R.id.message_empty_tv, "field 'mMessageEmptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of clearing the fields twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mMessageEmptyTv = null;
  }
}
