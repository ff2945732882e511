/*
 * Finds the four views that AddInventoryRecordActivity keeps in fields and attaches click
 * listeners to seven more, each forwarding to the activity's onViewClicked. The clickable views
 * have no field on the activity, so the binder keeps them in its own fields. unbind uses those
 * fields to detach the listeners after nulling the activity's four fields. Lookups happen once,
 * under one root view, on the UI thread. unbind may run only once per binding.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class AddInventoryRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, and that null is how a repeat unbind is
   * detected.
   */
  private AddInventoryRecordActivity target;

  private View mAddImageView;

  private View mAutographBtnView;

  private View mPhotographView;

  private View mVoiceView;

  private View mVideoView;

  private View mMainMenuView;

  private View mAssetPositionBtnView;

  @UiThread
  public AddInventoryRecordActivity_ViewBinding(AddInventoryRecordActivity target) {
    // The decor view is the search root, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInventoryRecordActivity_ViewBinding(final AddInventoryRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, citing the quoted description, if the id is missing or has
    // the wrong type, so a layout change fails here instead of later.
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mHeadTitle'", HeadTitleLinearView.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.mNavigationBar, "field 'mNavigationBar'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mAssetDetailContent = Utils.findRequiredViewAsType(source, R.id.mAssetDetailContent, "field 'mAssetDetailContent'", ScrollView.class);
    // Bound for its click only. The description names the method, so a missing id reports which
    // handler needed it.
    view = Utils.findRequiredView(source, R.id.mAddImage, "method 'onViewClicked'");
    mAddImageView = view;
    // Each listener is a separate DebouncingOnClickListener, and each one calls the same
    // onViewClicked, which switches on the view id. A rapid repeat click is dropped until the
    // previous click's reset has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAutographBtn, "method 'onViewClicked'");
    mAutographBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPhotograph, "method 'onViewClicked'");
    mPhotographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVoice, "method 'onViewClicked'");
    mVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVideo, "method 'onViewClicked'");
    mVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMainMenu, "method 'onViewClicked'");
    mMainMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAssetPositionBtn, "method 'onViewClicked'");
    mAssetPositionBtnView = view;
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
    AddInventoryRecordActivity target = this.target;
    // Clearing target before the rest makes a second call throw here, instead of calling
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitle = null;
    target.mNavigationBar = null;
    target.mRecyclerView = null;
    target.mAssetDetailContent = null;

    // All seven listeners are cleared because each anonymous listener captures target, and the
    // views would otherwise keep the activity reachable.
    mAddImageView.setOnClickListener(null);
    mAddImageView = null;
    mAutographBtnView.setOnClickListener(null);
    mAutographBtnView = null;
    mPhotographView.setOnClickListener(null);
    mPhotographView = null;
    mVoiceView.setOnClickListener(null);
    mVoiceView = null;
    mVideoView.setOnClickListener(null);
    mVideoView = null;
    mMainMenuView.setOnClickListener(null);
    mMainMenuView = null;
    mAssetPositionBtnView.setOnClickListener(null);
    mAssetPositionBtnView = null;
  }
}
