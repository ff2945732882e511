/*
 * Attaches BindPhoneActivity's views. The constructor looks up the title, the two inputs and the
 * two buttons in the given root and stores them in the activity's fields. It routes button clicks
 * to onViewClicked through debouncing listeners, so a fast double tap counts once. unbind reverses
 * this once, nulling the fields and removing the listeners, and throws if called again.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private BindPhoneActivity target;

  /**
   * Only the two clickable views are held, so unbind can detach their listeners.
   */
  private View mSendCodeView;
  private View mRegisterButtonView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the decor view as the root, so ids are searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws, with the field name in the message.
    target.mMHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mMHeadTitle'", HeadTitleLinearView.class);
    target.mMUserPhone = Utils.findRequiredViewAsType(source, R.id.mUserPhone, "field 'mMUserPhone'", EditText.class);
    target.mMUserCode = Utils.findRequiredViewAsType(source, R.id.mUserCode, "field 'mMUserCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSendCode, "field 'mMSendCode' and method 'onViewClicked'");
    target.mMSendCode = Utils.castView(view, R.id.mSendCode, "field 'mMSendCode'", TextView.class);
    mSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRegisterButton, "field 'mMRegisterButton' and method 'onViewClicked'");
    target.mMRegisterButton = Utils.castView(view, R.id.mRegisterButton, "field 'mMRegisterButton'", TextView.class);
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
    BindPhoneActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadTitle = null;
    target.mMUserPhone = null;
    target.mMUserCode = null;
    target.mMSendCode = null;
    target.mMRegisterButton = null;

    // Only these two views received listeners, so only they are detached and cleared.
    mSendCodeView.setOnClickListener(null);
    mSendCodeView = null;
    mRegisterButtonView.setOnClickListener(null);
    mRegisterButtonView = null;
  }
}
