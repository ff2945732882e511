/*
 * Finds the views of an AssetPhone-style AmendPhoneActivity layout and stores them in the
 * activity's fields, then routes clicks on mGetCode and mVerification to the activity's one
 * onViewClicked method; unbind reverses both steps. The binding keeps its own references to the
 * two clickable views so it can detach their listeners after the activity's fields are cleared.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class AmendPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null target is how a second unbind call is detected.
   */
  private AmendPhoneActivity target;

  /**
   * Holds the mGetCode view only so unbind can remove its click listener.
   */
  private View view2131296712;

  private View view2131296829;

  @UiThread
  public AmendPhoneActivity_ViewBinding(AmendPhoneActivity target) {
    // Searches from the window's decor view, so the content view must already be set or each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendPhoneActivity_ViewBinding(final AmendPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mMHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mMHeadTitle'", HeadTitleLinearView.class);
    target.mMPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mMPhone'", EditText.class);
    target.mMCode = Utils.findRequiredViewAsType(source, R.id.mCode, "field 'mMCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mGetCode, "field 'mMGetCode' and method 'onViewClicked'");
    target.mMGetCode = Utils.castView(view, R.id.mGetCode, "field 'mMGetCode'", TextView.class);
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMNewLoginPwd = Utils.findRequiredViewAsType(source, R.id.mNewLoginPwd, "field 'mMNewLoginPwd'", EditText.class);
    target.mMPasswd = Utils.findRequiredViewAsType(source, R.id.mPasswd, "field 'mMPasswd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mVerification, "field 'mMVerification' and method 'onViewClicked'");
    target.mMVerification = Utils.castView(view, R.id.mVerification, "field 'mMVerification'", TextView.class);
    view2131296829 = view;
    // Both listeners call the same onViewClicked, so the activity tells mGetCode and mVerification
    // apart by the View it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendPhoneActivity target = this.target;
    // Because target is nulled on the next line, calling unbind twice always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadTitle = null;
    target.mMPhone = null;
    target.mMCode = null;
    target.mMGetCode = null;
    target.mMNewLoginPwd = null;
    target.mMPasswd = null;
    target.mMVerification = null;

    // Removing the listener drops the anonymous listener and its captured reference to the
    // activity.
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
  }
}
