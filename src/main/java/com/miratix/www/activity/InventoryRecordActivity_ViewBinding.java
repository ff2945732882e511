/*
 * Connects an InventoryRecordActivity to its layout. The two-argument constructor finds each view
 * by id under a root view and stores it in the activity's fields. For fourteen of those views it
 * also installs a click listener that forwards to the activity's single onViewClicked method. The
 * binding keeps its own reference to each clickable view, so unbind can still reach them to detach
 * the listeners after the activity's fields are nulled. Both constructors and unbind are marked to
 * run on the UI thread, and unbind may run only once per binding.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements Unbinder so the owner can keep the binding as one object and release every view
 * reference and listener with a single unbind call.
 */
public class InventoryRecordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor; unbind sets it to null and treats a null here as
   * the sign that bindings were already cleared.
   */
  private InventoryRecordActivity target;

  /**
   * This field and the thirteen like it below hold the views that got click listeners. unbind
   * nulls the activity's own fields first and would have no other way to reach these views to
   * remove the listeners.
   */
  private View view2131297166;

  private View view2131296471;

  private View view2131296339;

  private View view2131297021;

  private View view2131296914;

  private View view2131296519;

  private View view2131296963;

  private View view2131296757;

  private View view2131296833;

  private View view2131296830;

  private View view2131296786;

  private View view2131296663;

  private View view2131296664;

  private View view2131296411;

  @UiThread
  public InventoryRecordActivity_ViewBinding(InventoryRecordActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole window
    // can match. The layout must already be in the window, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryRecordActivity_ViewBinding(final InventoryRecordActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found untyped, cast into the
    // activity's field, saved in the matching binding field, and given a listener, all as the same
    // instance.
    View view;
    // findRequiredViewAsType throws with the quoted description if the id is absent or the view
    // has another type. A layout missing any required view therefore stops binding at that lookup,
    // and every later field stays unset.
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mHeadTitle'", HeadTitleLinearView.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.mNavigationBar, "field 'mNavigationBar'", TabLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    // The description names both the field and the method because this one view serves both; a
    // missing view is reported before the cast to TextView is attempted.
    view = Utils.findRequiredView(source, R.id.wz_tv, "field 'wzTv' and method 'onViewClicked'");
    target.wzTv = Utils.castView(view, R.id.wz_tv, "field 'wzTv'", TextView.class);
    view2131297166 = view;
    // DebouncingOnClickListener drops a tap that follows the previous one too closely, so a fast
    // double tap reaches onViewClicked once. Every listener in this constructor calls that same
    // method, which must tell the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.assetTypeTv = Utils.findRequiredViewAsType(source, R.id.asset_type_tv, "field 'assetTypeTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gs_tv, "field 'gsTv' and method 'onViewClicked'");
    target.gsTv = Utils.castView(view, R.id.gs_tv, "field 'gsTv'", TextView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bm_tv, "field 'bmTv' and method 'onViewClicked'");
    // bmTv is cast to EditText while still forwarding taps to onViewClicked; castView rejects the
    // view if the layout supplies anything that is not an EditText.
    target.bmTv = Utils.castView(view, R.id.bm_tv, "field 'bmTv'", EditText.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.szwzTv = Utils.findRequiredViewAsType(source, R.id.szwz_tv, "field 'szwzTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sy_tv, "field 'syTv' and method 'onViewClicked'");
    target.syTv = Utils.castView(view, R.id.sy_tv, "field 'syTv'", TextView.class);
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.people_tv, "field 'peopleTv' and method 'onViewClicked'");
    // Like bmTv, peopleTv is an editable field that also sends its taps to onViewClicked.
    target.peopleTv = Utils.castView(view, R.id.people_tv, "field 'peopleTv'", EditText.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.peopleNumberTv = Utils.findRequiredViewAsType(source, R.id.people_number_tv, "field 'peopleNumberTv'", TextView.class);
    target.syTimeTv = Utils.findRequiredViewAsType(source, R.id.sy_time_tv, "field 'syTimeTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
    target.assetNumberTv = Utils.findRequiredViewAsType(source, R.id.asset_number_tv, "field 'assetNumberTv'", TextView.class);
    target.pbTv = Utils.findRequiredViewAsType(source, R.id.pb_tv, "field 'pbTv'", TextView.class);
    target.xhTv = Utils.findRequiredViewAsType(source, R.id.xh_tv, "field 'xhTv'", TextView.class);
    target.ggTv = Utils.findRequiredViewAsType(source, R.id.gg_tv, "field 'ggTv'", TextView.class);
    target.asserImgIv = Utils.findRequiredViewAsType(source, R.id.asser_img_iv, "field 'asserImgIv'", ImageView.class);
    target.audioTv = Utils.findRequiredViewAsType(source, R.id.audio_tv, "field 'audioTv'", TextView.class);
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.video_iv, "field 'videoIv'", ImageView.class);
    // The id and field are spelled inverntory, and both spellings must stay in step with the
    // layout and the activity for this lookup to succeed.
    view = Utils.findRequiredView(source, R.id.inverntory_people_iv, "field 'inverntoryPeopleIv' and method 'onViewClicked'");
    target.inverntoryPeopleIv = Utils.castView(view, R.id.inverntory_people_iv, "field 'inverntoryPeopleIv'", ImageView.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInventoryContent = Utils.findRequiredViewAsType(source, R.id.mInventoryContent, "field 'mInventoryContent'", ScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Each floating action button is bound and given its own listener. The menu that holds them,
    // mMainMenu, is bound further down with no listener.
    view = Utils.findRequiredView(source, R.id.mPhotograph, "field 'mPhotograph' and method 'onViewClicked'");
    target.mPhotograph = Utils.castView(view, R.id.mPhotograph, "field 'mPhotograph'", FloatingActionButton.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVoice, "field 'mVoice' and method 'onViewClicked'");
    target.mVoice = Utils.castView(view, R.id.mVoice, "field 'mVoice'", FloatingActionButton.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVideo, "field 'mVideo' and method 'onViewClicked'");
    target.mVideo = Utils.castView(view, R.id.mVideo, "field 'mVideo'", FloatingActionButton.class);
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mMainMenu is only stored; its own open and close handling is left to the library view.
    target.mMainMenu = Utils.findRequiredViewAsType(source, R.id.mMainMenu, "field 'mMainMenu'", FloatingActionMenu.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.assetAdminTv = Utils.findRequiredViewAsType(source, R.id.asset_admin_tv, "field 'assetAdminTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mScanCode, "field 'mScanCode' and method 'onViewClicked'");
    target.mScanCode = Utils.castView(view, R.id.mScanCode, "field 'mScanCode'", FloatingActionButton.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBatchCheck, "field 'mBatchCheck' and method 'onViewClicked'");
    target.mBatchCheck = Utils.castView(view, R.id.mBatchCheck, "field 'mBatchCheck'", FloatingActionButton.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBatchChecks, "field 'mBatchChecks' and method 'onViewClicked'");
    target.mBatchChecks = Utils.castView(view, R.id.mBatchChecks, "field 'mBatchChecks'", FloatingActionButton.class);
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names need not match ids: here the field mSing_iv is filled from the view with id
    // sing_iv.
    target.mSing_iv = Utils.findRequiredViewAsType(source, R.id.sing_iv, "field 'mSing_iv'", ImageView.class);
    target.mSing_ll = Utils.findRequiredViewAsType(source, R.id.sing_ll, "field 'mSing_ll'", LinearLayout.class);
    target.pdrTv = Utils.findRequiredViewAsType(source, R.id.pdr_tv, "field 'pdrTv'", TextView.class);
    target.pdsjTv = Utils.findRequiredViewAsType(source, R.id.pdsj_tv, "field 'pdsjTv'", TextView.class);
    target.pdrLl = Utils.findRequiredViewAsType(source, R.id.pdr_ll, "field 'pdrLl'", LinearLayout.class);
    target.shrTv = Utils.findRequiredViewAsType(source, R.id.shr_tv, "field 'shrTv'", TextView.class);
    target.shsjTv = Utils.findRequiredViewAsType(source, R.id.shsj_tv, "field 'shsjTv'", TextView.class);
    target.shrLl = Utils.findRequiredViewAsType(source, R.id.shr_ll, "field 'shrLl'", LinearLayout.class);
    // Last clickable view; after it, only plain field lookups remain.
    view = Utils.findRequiredView(source, R.id.cxqm_tv, "field 'cxqmTv' and method 'onViewClicked'");
    target.cxqmTv = Utils.castView(view, R.id.cxqm_tv, "field 'cxqmTv'", TextView.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining result lists and their containers are stored without listeners, so unbind only
    // nulls them.
    target.bmResultRv = Utils.findRequiredViewAsType(source, R.id.bm_result_rv, "field 'bmResultRv'", RecyclerView.class);
    target.bmResultLl = Utils.findRequiredViewAsType(source, R.id.bm_result_ll, "field 'bmResultLl'", LinearLayout.class);
    target.syrResultRv = Utils.findRequiredViewAsType(source, R.id.syr_result_rv, "field 'syrResultRv'", RecyclerView.class);
    target.syrResultLl = Utils.findRequiredViewAsType(source, R.id.syr_result_ll, "field 'syrResultLl'", LinearLayout.class);
    target.lookCjzIv = Utils.findRequiredViewAsType(source, R.id.look_cjz_iv, "field 'lookCjzIv'", ImageView.class);
    target.nameCopyTv = Utils.findRequiredViewAsType(source, R.id.name_copy_tv, "field 'nameCopyTv'", TextView.class);
    target.numberCopyTv = Utils.findRequiredViewAsType(source, R.id.number_copy_tv, "field 'numberCopyTv'", TextView.class);
    target.flResultRv = Utils.findRequiredViewAsType(source, R.id.fl_result_rv, "field 'flResultRv'", RecyclerView.class);
    target.flResultLl = Utils.findRequiredViewAsType(source, R.id.fl_result_ll, "field 'flResultLl'", LinearLayout.class);
    target.szwzResultRv = Utils.findRequiredViewAsType(source, R.id.szwz_result_rv, "field 'szwzResultRv'", RecyclerView.class);
    target.szwzResultLl = Utils.findRequiredViewAsType(source, R.id.szwz_result_ll, "field 'szwzResultLl'", LinearLayout.class);
  }

  /**
   * Marked CallSuper, so any override must call this method or the references and listeners stay
   * in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field. The nulling below still reaches the
    // activity, while a second unbind sees null and throws.
    InventoryRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; code that reads these
    // fields after unbind gets null.
    target.mHeadTitle = null;
    target.mNavigationBar = null;
    target.mBanner = null;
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
    target.saveTv = null;
    target.mInventoryContent = null;
    target.mRecyclerView = null;
    target.mPhotograph = null;
    target.mVoice = null;
    target.mVideo = null;
    target.mMainMenu = null;
    target.mSmartRefreshLayout = null;
    target.assetAdminTv = null;
    target.mScanCode = null;
    target.mBatchCheck = null;
    target.mBatchChecks = null;
    target.mSing_iv = null;
    target.mSing_ll = null;
    target.pdrTv = null;
    target.pdsjTv = null;
    target.pdrLl = null;
    target.shrTv = null;
    target.shsjTv = null;
    target.shrLl = null;
    target.cxqmTv = null;
    target.bmResultRv = null;
    target.bmResultLl = null;
    target.syrResultRv = null;
    target.syrResultLl = null;
    target.lookCjzIv = null;
    target.nameCopyTv = null;
    target.numberCopyTv = null;
    target.flResultRv = null;
    target.flResultLl = null;
    target.szwzResultRv = null;
    target.szwzResultLl = null;

    // Each listener captures the activity, so a view that outlived unbind would keep the activity
    // reachable and could still call onViewClicked. Clearing the listener breaks that link before
    // the binding lets go of the view.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
