/*
 * Connects ProfitDetailActivity's fields to views in its layout and sends clicks on nine of them
 * to the activity's onViewClicked. The constructor looks up each view by id with ButterKnife's
 * Utils, which throws if a view is missing or of the wrong type, and stores it in the activity's
 * field. For a clickable view it also keeps the view locally and installs a debouncing listener.
 * unbind reverses this: it clears the activity fields, then removes each stored listener, and it
 * may run only once per binding.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class ProfitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ProfitDetailActivity target;

  /**
   * Click views are kept here, apart from the activity fields, so unbind can still reach them to
   * remove their listeners after the activity fields are cleared.
   */
  private View autographBtnClickView;

  private View updateClickView;

  private View saveClickView;

  private View mainMenuClickView;

  private View photographClickView;

  private View voiceClickView;

  private View videoClickView;

  private View audioTvClickView;

  private View videoTvClickView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * hierarchy can be found.
   */
  @UiThread
  public ProfitDetailActivity_ViewBinding(ProfitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitDetailActivity_ViewBinding(final ProfitDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mCamera = Utils.findRequiredViewAsType(source, R.id.mCamera, "field 'mCamera'", ImageView.class);
    // Clickable views are found untyped and then cast, because the plain View is needed both for
    // the listener and for the click-view field.
    view = Utils.findRequiredView(source, R.id.mAutographBtn, "field 'mAutographBtn' and method 'onViewClicked'");
    target.mAutographBtn = Utils.castView(view, R.id.mAutographBtn, "field 'mAutographBtn'", ImageView.class);
    autographBtnClickView = view;
    // The debouncing listener suppresses repeated clicks in quick succession. All nine clickable
    // views share one target method, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mUpdate, "field 'mUpdate' and method 'onViewClicked'");
    target.mUpdate = Utils.castView(view, R.id.mUpdate, "field 'mUpdate'", FloatingActionButton.class);
    updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSave, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.mSave, "field 'mSave'", FloatingActionButton.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMainMenu, "field 'mMainMenu' and method 'onViewClicked'");
    target.mMainMenu = Utils.castView(view, R.id.mMainMenu, "field 'mMainMenu'", FloatingActionMenu.class);
    mainMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPhotograph, "field 'mPhotograph' and method 'onViewClicked'");
    target.mPhotograph = Utils.castView(view, R.id.mPhotograph, "field 'mPhotograph'", FloatingActionButton.class);
    photographClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVoice, "field 'mVoice' and method 'onViewClicked'");
    target.mVoice = Utils.castView(view, R.id.mVoice, "field 'mVoice'", FloatingActionButton.class);
    voiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVideo, "field 'mVideo' and method 'onViewClicked'");
    target.mVideo = Utils.castView(view, R.id.mVideo, "field 'mVideo'", FloatingActionButton.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text-entry fields are bound by type only and get no listener.
    target.assetNameEt = Utils.findRequiredViewAsType(source, R.id.asset_name_et, "field 'assetNameEt'", EditText.class);
    target.wzEt = Utils.findRequiredViewAsType(source, R.id.wz_et, "field 'wzEt'", EditText.class);
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", EditText.class);
    target.gsEt = Utils.findRequiredViewAsType(source, R.id.gs_et, "field 'gsEt'", EditText.class);
    target.bmEt = Utils.findRequiredViewAsType(source, R.id.bm_et, "field 'bmEt'", EditText.class);
    target.szwzEt = Utils.findRequiredViewAsType(source, R.id.szwz_et, "field 'szwzEt'", EditText.class);
    target.syEt = Utils.findRequiredViewAsType(source, R.id.sy_et, "field 'syEt'", EditText.class);
    target.syrEt = Utils.findRequiredViewAsType(source, R.id.syr_et, "field 'syrEt'", EditText.class);
    target.ppEt = Utils.findRequiredViewAsType(source, R.id.pp_et, "field 'ppEt'", EditText.class);
    target.xgEt = Utils.findRequiredViewAsType(source, R.id.xg_et, "field 'xgEt'", EditText.class);
    target.ggEt = Utils.findRequiredViewAsType(source, R.id.gg_et, "field 'ggEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.audio_tv, "field 'audioTv' and method 'onViewClicked'");
    target.audioTv = Utils.castView(view, R.id.audio_tv, "field 'audioTv'", TextView.class);
    audioTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_tv, "field 'videoTv' and method 'onViewClicked'");
    target.videoTv = Utils.castView(view, R.id.video_tv, "field 'videoTv'", TextView.class);
    videoTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text_tv must be an EditText in the layout, or the typed lookup throws.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so this.target can be nulled before the fields are cleared; a
    // second call then finds null and throws.
    ProfitDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mCamera = null;
    target.mAutographBtn = null;
    target.mUpdate = null;
    target.mSave = null;
    target.mMainMenu = null;
    target.mPhotograph = null;
    target.mVoice = null;
    target.mVideo = null;
    target.assetNameEt = null;
    target.wzEt = null;
    target.flEt = null;
    target.gsEt = null;
    target.bmEt = null;
    target.szwzEt = null;
    target.syEt = null;
    target.syrEt = null;
    target.ppEt = null;
    target.xgEt = null;
    target.ggEt = null;
    target.audioTv = null;
    target.videoTv = null;
    target.textTv = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity, after unbind.
    autographBtnClickView.setOnClickListener(null);
    autographBtnClickView = null;
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    mainMenuClickView.setOnClickListener(null);
    mainMenuClickView = null;
    photographClickView.setOnClickListener(null);
    photographClickView = null;
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    audioTvClickView.setOnClickListener(null);
    audioTvClickView = null;
    videoTvClickView.setOnClickListener(null);
    videoTvClickView = null;
  }
}
