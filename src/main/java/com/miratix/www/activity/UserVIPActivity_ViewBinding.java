/*
 * Connects UserVIPActivity's annotated fields and click method to the views of its layout. The
 * constructor looks up each id under the root view, casts it to the field's type and stores it on
 * the activity. It also attaches click listeners to the two buttons, and both call onViewClicked.
 * unbind reverses all of this and may be called only once.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.CircleImageView;
import com.miratix.www.view.HeadTitleLinearView;

public class UserVIPActivity_ViewBinding implements Unbinder {
  private UserVIPActivity target;

  private View vipDredgeTvView;

  private View vipUserTvView;

  @UiThread
  public UserVIPActivity_ViewBinding(UserVIPActivity target) {
    // With no root given, the activity window's decor view is the root, so every id is looked up
    // across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVIPActivity_ViewBinding(final UserVIPActivity target, View source) {
    this.target = target;

    View view;
    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", HeadTitleLinearView.class);
    target.mVipUsericonCv = Utils.findRequiredViewAsType(source, R.id.vip_usericon_cv, "field 'mVipUsericonCv'", CircleImageView.class);
    target.mVipUsernameTv = Utils.findRequiredViewAsType(source, R.id.vip_username_tv, "field 'mVipUsernameTv'", TextView.class);
    target.mVipIsvipTv = Utils.findRequiredViewAsType(source, R.id.vip_isvip_tv, "field 'mVipIsvipTv'", TextView.class);
    target.mVipNameRv = Utils.findRequiredViewAsType(source, R.id.vip_name_rv, "field 'mVipNameRv'", RecyclerView.class);
    // The two clickable views are also kept in fields of this class, so unbind can detach their
    // listeners after the activity's fields are cleared.
    view = Utils.findRequiredView(source, R.id.vip_dredge_tv, "field 'mVipDredgeTv' and method 'onViewClicked'");
    target.mVipDredgeTv = Utils.castView(view, R.id.vip_dredge_tv, "field 'mVipDredgeTv'", TextView.class);
    vipDredgeTvView = view;
    // Butter Knife's DebouncingOnClickListener drops a tap that arrives before the previous one
    // has finished dispatching, which guards against a double tap sending the member check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVipOrderTv = Utils.findRequiredViewAsType(source, R.id.vip_order_tv, "field 'mVipOrderTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_user_tv, "field 'mVipUserTv' and method 'onViewClicked'");
    target.mVipUserTv = Utils.castView(view, R.id.vip_user_tv, "field 'mVipUserTv'", TextView.class);
    vipUserTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vipIsvipsTv = Utils.findRequiredViewAsType(source, R.id.vip_isvips_tv, "field 'vipIsvipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVIPActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadView = null;
    target.mVipUsericonCv = null;
    target.mVipUsernameTv = null;
    target.mVipIsvipTv = null;
    target.mVipNameRv = null;
    target.mVipDredgeTv = null;
    target.mVipOrderTv = null;
    target.mVipUserTv = null;
    target.vipIsvipsTv = null;

    // Removing the listeners ends the views' references to the anonymous classes that hold the
    // activity.
    vipDredgeTvView.setOnClickListener(null);
    vipDredgeTvView = null;
    vipUserTvView.setOnClickListener(null);
    vipUserTvView = null;
  }
}
