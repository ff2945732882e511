/*
 * Wires ForGetActivity's views to its fields and routes clicks on the send-code and submit views
 * to onViewClicked. The constructor finds each view by id under a root view, the window's decor
 * view by default, and fails if a view is missing or of the wrong type. It keeps the two clickable
 * views so that unbind can detach their listeners. unbind clears the fields and listeners and may
 * run only once.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class ForGetActivity_ViewBinding implements Unbinder {
  private ForGetActivity target;

  /**
   * Held only so unbind can remove the click listeners set on these views.
   */
  private View mSendCodeView;
  private View mRegisterButtonView;

  @UiThread
  public ForGetActivity_ViewBinding(ForGetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForGetActivity_ViewBinding(final ForGetActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mHeadTitle'", HeadTitleLinearView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.mUserPhone, "field 'mUserPhone'", EditText.class);
    target.mUserCode = Utils.findRequiredViewAsType(source, R.id.mUserCode, "field 'mUserCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSendCode, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.mSendCode, "field 'mSendCode'", TextView.class);
    mSendCodeView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a double tap is
    // delivered to onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserpwd = Utils.findRequiredViewAsType(source, R.id.mUserpwd, "field 'mUserpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mRegisterButton, "field 'mRegisterButton' and method 'onViewClicked'");
    target.mRegisterButton = Utils.castView(view, R.id.mRegisterButton, "field 'mRegisterButton'", TextView.class);
    mRegisterButtonView = view;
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
    ForGetActivity target = this.target;
    // The first call clears target, so a second unbind throws here; callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitle = null;
    target.mUserPhone = null;
    target.mUserCode = null;
    target.mSendCode = null;
    target.mUserpwd = null;
    target.mRegisterButton = null;

    mSendCodeView.setOnClickListener(null);
    mSendCodeView = null;
    mRegisterButtonView.setOnClickListener(null);
    mRegisterButtonView = null;
  }
}
