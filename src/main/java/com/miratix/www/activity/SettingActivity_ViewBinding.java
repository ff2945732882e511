/*
 * Connects SettingActivity's annotated fields and its onViewClicked handler to the layout. The
 * constructor finds the header and the three rows by id under source and checks their types.
 * user_pwd_rl, user_phone_rl and setting_exit_tv each get a debouncing listener that forwards the
 * view to onViewClicked, and each is kept in a field. unbind nulls the activity's fields, removes
 * those listeners, clears target, and throws IllegalStateException if called again.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second call is caught.
   */
  private SettingActivity target;

  /**
   * Holds user_pwd_rl so unbind can remove its listener; the next two fields hold user_phone_rl
   * and setting_exit_tv.
   */
  private View view2131297127;

  private View view2131297126;

  private View view2131296986;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view when no root is passed, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mMHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mMHeadTitle'", HeadTitleLinearView.class);
    // Found once and then cast, so the field and the listener share one view instance.
    view = Utils.findRequiredView(source, R.id.user_pwd_rl, "field 'mUserPwdRl' and method 'onViewClicked'");
    target.mUserPwdRl = Utils.castView(view, R.id.user_pwd_rl, "field 'mUserPwdRl'", RelativeLayout.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_phone_rl, "field 'mUserPhoneRl' and method 'onViewClicked'");
    target.mUserPhoneRl = Utils.castView(view, R.id.user_phone_rl, "field 'mUserPhoneRl'", RelativeLayout.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_exit_tv, "field 'mSettingExitTv' and method 'onViewClicked'");
    target.mSettingExitTv = Utils.castView(view, R.id.setting_exit_tv, "field 'mSettingExitTv'", TextView.class);
    view2131296986 = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadTitle = null;
    target.mUserPwdRl = null;
    target.mUserPhoneRl = null;
    target.mSettingExitTv = null;

    // Removing the listeners drops their references to the activity.
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
  }
}
