/*
 * Binds the login screen's views to LoginActivity fields and wires four clickable views to the
 * activity's onViewClicked, following the ButterKnife Unbinder contract. The constructor looks up
 * each view once, stores it on the activity, and keeps the clickable ones here. unbind later nulls
 * the activity's fields and detaches those listeners, and may run only once per instance.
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
import com.miratix.www.view.CircleImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners; each is set in the constructor and
   * cleared in unbind.
   */
  private View view2131296767;

  private View view2131296711;

  private View view2131296736;

  private View view2131296874;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this runs.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if a required id is absent or the view has the wrong class; the
   * quoted text names the field in that error.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginLoCv = Utils.findRequiredViewAsType(source, R.id.login_lo_cv, "field 'mLoginLoCv'", CircleImageView.class);
    target.mMUserPhone = Utils.findRequiredViewAsType(source, R.id.mUserPhone, "field 'mMUserPhone'", EditText.class);
    target.mMUserPwd = Utils.findRequiredViewAsType(source, R.id.mUserPwd, "field 'mMUserPwd'", EditText.class);
    // One lookup serves both purposes: the view is cast for the activity field, kept for unbind,
    // then given a click handler.
    view = Utils.findRequiredView(source, R.id.mRegister, "field 'mMRegister' and method 'onViewClicked'");
    target.mMRegister = Utils.castView(view, R.id.mRegister, "field 'mMRegister'", TextView.class);
    view2131296767 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched.
    // All four listeners call the same method, which must tell the views apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mForgetPwd, "field 'mMForgetPwd' and method 'onViewClicked'");
    target.mMForgetPwd = Utils.castView(view, R.id.mForgetPwd, "field 'mMForgetPwd'", TextView.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLoginButton, "field 'mMLoginButton' and method 'onViewClicked'");
    target.mMLoginButton = Utils.castView(view, R.id.mLoginButton, "field 'mMLoginButton'", TextView.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMzUserPhone = Utils.findRequiredViewAsType(source, R.id.mzUserPhone, "field 'mMzUserPhone'", EditText.class);
    target.mMzUserPwd = Utils.findRequiredViewAsType(source, R.id.mzUserPwd, "field 'mMzUserPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mzLoginButton, "field 'mMzLoginButton' and method 'onViewClicked'");
    target.mMzLoginButton = Utils.castView(view, R.id.mzLoginButton, "field 'mMzLoginButton'", TextView.class);
    view2131296874 = view;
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
    LoginActivity target = this.target;
    // Fails on a repeated call instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginLoCv = null;
    target.mMUserPhone = null;
    target.mMUserPwd = null;
    target.mMRegister = null;
    target.mMForgetPwd = null;
    target.mMLoginButton = null;
    target.mMzUserPhone = null;
    target.mMzUserPwd = null;
    target.mMzLoginButton = null;

    // Removing each listener drops the anonymous handler that captures the activity.
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
  }
}
