/*
 * Wires SonGetForActivity to its layout. The constructor looks up each required view by id and
 * assigns it to the activity's field. It also attaches click listeners to mSendCode and
 * mRegisterButton that forward to onViewClicked, and unbind later reverses all of this. The two
 * view fields keep the clickable views so their listeners can still be removed after the
 * activity's own fields are nulled.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class SonGetForActivity_ViewBinding implements Unbinder {
  private SonGetForActivity target;

  private View view2131296794;

  private View view2131296768;

  @UiThread
  public SonGetForActivity_ViewBinding(SonGetForActivity target) {
    // With no explicit source, views are searched in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SonGetForActivity_ViewBinding(final SonGetForActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mHeadTitle'", HeadTitleLinearView.class);
    target.mUserCode = Utils.findRequiredViewAsType(source, R.id.mUserCode, "field 'mUserCode'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the message names both the
    // field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.mSendCode, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.mSendCode, "field 'mSendCode'", TextView.class);
    view2131296794 = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous tap has been
    // handled, then forwards the clicked view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRegisterButton, "field 'mRegisterButton' and method 'onViewClicked'");
    target.mRegisterButton = Utils.castView(view, R.id.mRegisterButton, "field 'mRegisterButton'", TextView.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SonGetForActivity target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitle = null;
    target.mUserCode = null;
    target.mSendCode = null;
    target.mRegisterButton = null;
    target.numberTv = null;

    // Listeners are removed through the stored views rather than the activity fields, since those
    // fields were nulled just above.
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
  }
}
