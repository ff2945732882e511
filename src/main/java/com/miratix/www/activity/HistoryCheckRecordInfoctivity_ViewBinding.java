/*
 * Binds the views of the HistoryCheckRecordInfoctivity layout onto that activity's fields, and
 * routes clicks on the audio and video views to its onViewClicked method. The one-argument
 * constructor passes the window's decor view as the search root, so it only works once the
 * activity's content view has been set. Each lookup goes through ButterKnife's Utils helpers,
 * which fail when an id is missing from the layout or the view has another type. unbind nulls
 * every bound field and detaches both click listeners, and it may run only once per binding
 * object.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;
import com.youth.banner.Banner;

public class HistoryCheckRecordInfoctivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; unbind sets it to null, and a null value marks the binding as cleared.
   */
  private HistoryCheckRecordInfoctivity target;

  /**
   * Keeps the audio_tv view so unbind can still remove its click listener after the target's
   * audioTv field has been nulled.
   */
  private View view2131296316;

  /**
   * Keeps the video_iv view for the same reason, so its listener can be removed during unbind.
   */
  private View view2131297133;

  @UiThread
  public HistoryCheckRecordInfoctivity_ViewBinding(HistoryCheckRecordInfoctivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryCheckRecordInfoctivity_ViewBinding(final HistoryCheckRecordInfoctivity target, View source) {
    this.target = target;

    // Temporary holder reused for the two views that need a listener as well as a field
    // assignment.
    View view;
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mHeadTitle'", HeadTitleLinearView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.wzTv = Utils.findRequiredViewAsType(source, R.id.wz_tv, "field 'wzTv'", TextView.class);
    target.assetTypeTv = Utils.findRequiredViewAsType(source, R.id.asset_type_tv, "field 'assetTypeTv'", TextView.class);
    target.gsTv = Utils.findRequiredViewAsType(source, R.id.gs_tv, "field 'gsTv'", TextView.class);
    target.bmTv = Utils.findRequiredViewAsType(source, R.id.bm_tv, "field 'bmTv'", TextView.class);
    target.szwzTv = Utils.findRequiredViewAsType(source, R.id.szwz_tv, "field 'szwzTv'", TextView.class);
    target.syTv = Utils.findRequiredViewAsType(source, R.id.sy_tv, "field 'syTv'", TextView.class);
    target.peopleTv = Utils.findRequiredViewAsType(source, R.id.people_tv, "field 'peopleTv'", TextView.class);
    target.peopleNumberTv = Utils.findRequiredViewAsType(source, R.id.people_number_tv, "field 'peopleNumberTv'", TextView.class);
    target.syTimeTv = Utils.findRequiredViewAsType(source, R.id.sy_time_tv, "field 'syTimeTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
    target.assetNumberTv = Utils.findRequiredViewAsType(source, R.id.asset_number_tv, "field 'assetNumberTv'", TextView.class);
    target.pbTv = Utils.findRequiredViewAsType(source, R.id.pb_tv, "field 'pbTv'", TextView.class);
    target.xhTv = Utils.findRequiredViewAsType(source, R.id.xh_tv, "field 'xhTv'", TextView.class);
    target.ggTv = Utils.findRequiredViewAsType(source, R.id.gg_tv, "field 'ggTv'", TextView.class);
    target.asserImgIv = Utils.findRequiredViewAsType(source, R.id.asser_img_iv, "field 'asserImgIv'", ImageView.class);
    // A plain findRequiredView is used here instead of findRequiredViewAsType because the raw View
    // is needed both for the cast and for the listener. The description names the field and the
    // method so that a failure message covers both uses.
    view = Utils.findRequiredView(source, R.id.audio_tv, "field 'audioTv' and method 'onViewClicked'");
    target.audioTv = Utils.castView(view, R.id.audio_tv, "field 'audioTv'", TextView.class);
    view2131296316 = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive while an earlier click
    // is still being dispatched, so fast repeat taps call the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same handler, so onViewClicked has to tell audio_tv and video_iv
        // apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_iv, "field 'videoIv' and method 'onViewClicked'");
    target.videoIv = Utils.castView(view, R.id.video_iv, "field 'videoIv'", ImageView.class);
    view2131297133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.inverntoryPeopleIv = Utils.findRequiredViewAsType(source, R.id.inverntory_people_iv, "field 'inverntoryPeopleIv'", ImageView.class);
    // The cast checks for EditText, so the view with this id in the layout must be an EditText or
    // a subclass of it.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", EditText.class);
    target.mInventoryContent = Utils.findRequiredViewAsType(source, R.id.mInventoryContent, "field 'mInventoryContent'", ScrollView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCheckRecordInfoctivity target = this.target;
    // A second call to unbind fails here instead of silently touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled, so the guard above fires on any
    // later call.
    this.target = null;

    target.mHeadTitle = null;
    target.nameTv = null;
    target.numberTv = null;
    target.wzTv = null;
    target.assetTypeTv = null;
    target.gsTv = null;
    target.bmTv = null;
    target.szwzTv = null;
    target.syTv = null;
    target.peopleTv = null;
    target.peopleNumberTv = null;
    target.syTimeTv = null;
    target.payTypeTv = null;
    target.payTimeTv = null;
    target.assetNumberTv = null;
    target.pbTv = null;
    target.xhTv = null;
    target.ggTv = null;
    target.asserImgIv = null;
    target.audioTv = null;
    target.videoIv = null;
    target.inverntoryPeopleIv = null;
    target.textTv = null;
    target.mInventoryContent = null;
    target.mBanner = null;

    // The stored view references are used here because the target's audioTv and videoIv fields
    // were already set to null above.
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
  }
}
