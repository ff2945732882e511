/*
 * Binds the register screen's views into fields of a RegisterActivity and routes clicks on the
 * send-code and register buttons to its onViewClicked. The constructor looks up each view by id
 * under source and keeps the two clickable views in private fields. unbind later nulls the
 * activity's fields and detaches those two listeners. Binding must come before unbind, and unbind
 * may run only once; a second call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind can reach this view again to remove its click listener without a new
   * lookup.
   */
  private View view2131296794;

  private View view2131296768;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mMHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mMHeadTitle'", HeadTitleLinearView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.mUserPhone, "field 'mUserPhone'", EditText.class);
    target.mUserCode = Utils.findRequiredViewAsType(source, R.id.mUserCode, "field 'mUserCode'", EditText.class);
    // The required lookup throws an IllegalStateException with this description if the id is
    // missing, naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.mSendCode, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.mSendCode, "field 'mSendCode'", TextView.class);
    view2131296794 = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mUserpwd = Utils.findRequiredViewAsType(source, R.id.mUserpwd, "field 'mUserpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mRegisterButton, "field 'mRegisterButton' and method 'onViewClicked'");
    target.mRegisterButton = Utils.castView(view, R.id.mRegisterButton, "field 'mRegisterButton'", TextView.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mReUserpwd = Utils.findRequiredViewAsType(source, R.id.mReUserpwd, "field 'mReUserpwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Nulling this.target first makes it the guard: a second call sees null and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadTitle = null;
    target.mUserPhone = null;
    target.mUserCode = null;
    target.mSendCode = null;
    target.mUserpwd = null;
    target.mRegisterButton = null;
    target.mReUserpwd = null;

    // Detaching the listeners releases the anonymous listeners, each of which holds a reference to
    // the activity.
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
  }
}
