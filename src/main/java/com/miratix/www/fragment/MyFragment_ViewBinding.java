/*
 * Connects MyFragment's annotated fields to views found under a root view and forwards clicks on
 * five of them to onViewClicked. The constructor looks up each required view by id and assigns it
 * to the target field. For the clickable views it also keeps the view in a field of its own and
 * attaches a debouncing listener. unbind reverses this: it nulls the target fields and detaches
 * the five listeners. It can run only once, because it clears target first and throws if called
 * again.
 */
package com.miratix.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.CircleImageView;

/**
 * An instance of this class is what ButterKnife.bind returns to MyFragment as its Unbinder.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private MyFragment target;

  /**
   * Each of these view fields holds one clickable view, so unbind can remove its listener after
   * the target fields are nulled.
   */
  private View view2131297124;

  private View view2131297125;

  private View view2131297128;

  private View view2131296827;

  private View view2131297129;

  /**
   * Must be built on the main thread, since it looks up views and sets listeners on them.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.mMyUserIconIv = Utils.findRequiredViewAsType(source, R.id.my_user_icon_iv, "field 'mMyUserIconIv'", CircleImageView.class);
    target.mMyUserNameTv = Utils.findRequiredViewAsType(source, R.id.my_user_name_tv, "field 'mMyUserNameTv'", TextView.class);
    target.mMyUserInfoTv = Utils.findRequiredViewAsType(source, R.id.my_user_info_tv, "field 'mMyUserInfoTv'", TextView.class);
    // Clickable views are found untyped first and then cast, so the same reference can keep its
    // listener; a missing id or a wrong type fails here with a message naming the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.user_info_rl, "field 'mUserInfoRl' and method 'onViewClicked'");
    target.mUserInfoRl = Utils.castView(view, R.id.user_info_rl, "field 'mUserInfoRl'", RelativeLayout.class);
    view2131297124 = view;
    // The anonymous listener captures target, so while attached it keeps the fragment reachable
    // from the view; debouncing drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_vip_rl, "field 'mUserVipRl' and method 'onViewClicked'");
    target.mUserVipRl = Utils.castView(view, R.id.user_vip_rl, "field 'mUserVipRl'", RelativeLayout.class);
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_me_rl, "field 'mUserMeRl' and method 'onViewClicked'");
    target.mUserMeRl = Utils.castView(view, R.id.user_me_rl, "field 'mUserMeRl'", RelativeLayout.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mUserSetting, "field 'mSetting' and method 'onViewClicked'");
    target.mSetting = Utils.castView(view, R.id.mUserSetting, "field 'mSetting'", ImageView.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in one step.
    target.mCommodityProgressBar = Utils.findRequiredViewAsType(source, R.id.mCommodityProgressBar, "field 'mCommodityProgressBar'", ProgressBar.class);
    target.myAllTv = Utils.findRequiredViewAsType(source, R.id.my_all_tv, "field 'myAllTv'", TextView.class);
    target.myVideoTv = Utils.findRequiredViewAsType(source, R.id.my_video_tv, "field 'myVideoTv'", TextView.class);
    target.myAudioTv = Utils.findRequiredViewAsType(source, R.id.my_audio_tv, "field 'myAudioTv'", TextView.class);
    target.myPhotoTv = Utils.findRequiredViewAsType(source, R.id.my_photo_tv, "field 'myPhotoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_vips_rl, "field 'userVipsRl' and method 'onViewClicked'");
    target.userVipsRl = Utils.castView(view, R.id.user_vips_rl, "field 'userVipsRl'", RelativeLayout.class);
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myUserVipTv = Utils.findRequiredViewAsType(source, R.id.my_user_vip_tv, "field 'myUserVipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the target fields are released only once.
    this.target = null;

    target.mMyUserIconIv = null;
    target.mMyUserNameTv = null;
    target.mMyUserInfoTv = null;
    target.mUserInfoRl = null;
    target.mUserVipRl = null;
    target.mUserMeRl = null;
    target.mSetting = null;
    target.mCommodityProgressBar = null;
    target.myAllTv = null;
    target.myVideoTv = null;
    target.myAudioTv = null;
    target.myPhotoTv = null;
    target.userVipsRl = null;
    target.myUserVipTv = null;

    // Detaching the listeners drops their references to the fragment; the view fields are then
    // nulled as well.
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
  }
}
