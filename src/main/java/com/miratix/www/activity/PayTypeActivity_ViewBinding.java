/*
 * Binds the payment-method screen's views to PayTypeActivity fields and routes clicks on the
 * Alipay option, the WeChat option and the confirm button to its onViewClicked. Lookups happen
 * once in the constructor. The three clickable views are also kept here so unbind can detach their
 * listeners after nulling the activity's fields, and unbind may run only once.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class PayTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private PayTypeActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View view2131297139;

  private View view2131297140;

  private View view2131296801;

  /**
   * Looks views up from the window's decor view, so the layout must already be set on the
   * activity.
   */
  @UiThread
  public PayTypeActivity_ViewBinding(PayTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeActivity_ViewBinding(final PayTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", HeadTitleLinearView.class);
    target.mMTeamBattleMoney = Utils.findRequiredViewAsType(source, R.id.mTeamBattleMoney, "field 'mMTeamBattleMoney'", TextView.class);
    target.mMTeamBattlePayState = Utils.findRequiredViewAsType(source, R.id.mTeamBattlePayState, "field 'mMTeamBattlePayState'", TextView.class);
    // A missing id or a view of another class fails here, with an error naming the quoted field.
    view = Utils.findRequiredView(source, R.id.view_pay_alipay, "field 'viewPayAlipay' and method 'onViewClicked'");
    target.viewPayAlipay = Utils.castView(view, R.id.view_pay_alipay, "field 'viewPayAlipay'", AppCompatCheckedTextView.class);
    view2131297139 = view;
    // The debounced listener ignores repeat clicks until the current one has been dispatched; all
    // three listeners call the same method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pay_weichat, "field 'viewPayWeichat' and method 'onViewClicked'");
    target.viewPayWeichat = Utils.castView(view, R.id.view_pay_weichat, "field 'viewPayWeichat'", AppCompatCheckedTextView.class);
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The divider is stored as a plain View, so no cast is needed, and it gets no listener.
    target.mMLine = Utils.findRequiredView(source, R.id.mLine, "field 'mMLine'");
    view = Utils.findRequiredView(source, R.id.mSurePay, "field 'mMSurePay' and method 'onViewClicked'");
    target.mMSurePay = Utils.castView(view, R.id.mSurePay, "field 'mMSurePay'", TextView.class);
    view2131296801 = view;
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
    PayTypeActivity target = this.target;
    // A second call throws instead of touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadView = null;
    target.mMTeamBattleMoney = null;
    target.mMTeamBattlePayState = null;
    target.viewPayAlipay = null;
    target.viewPayWeichat = null;
    target.mMLine = null;
    target.mMSurePay = null;

    // Detaching each listener drops the handler that captures the activity.
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
  }
}
