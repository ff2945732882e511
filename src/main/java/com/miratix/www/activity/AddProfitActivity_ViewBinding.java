/*
 * Looks up every view the AddProfitActivity screen needs inside a given root view, stores each in
 * the matching activity field, and wires eight of them to the activity's single onViewClicked
 * handler through debouncing listeners. The constructor must run after the activity's layout is in
 * place, because each required lookup throws if its id is missing or the view has another type.
 * The eight private view fields are kept only so unbind can detach those listeners. unbind then
 * clears every activity field and can succeed only once.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class AddProfitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private AddProfitActivity target;

  /**
   * Views kept only so unbind can remove the click listeners set on them, one per clickable
   * element, in the order they are bound.
   */
  private View view2131296659;

  private View view2131296651;

  private View view2131296296;

  private View view2131296301;

  private View view2131296757;

  private View view2131296833;

  private View view2131296830;

  private View view2131296738;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below throw.
   */
  @UiThread
  public AddProfitActivity_ViewBinding(AddProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProfitActivity_ViewBinding(final AddProfitActivity target, View source) {
    this.target = target;

    // Reused for each clickable element: looked up once untyped, cast to the field's type, saved
    // in its private field for unbind, and given a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has the wrong type; the
    // quoted text only names the field in that error message.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.mImg, "field 'mImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mAutographBtn, "field 'mAutographBtn' and method 'onViewClicked'");
    target.mAutographBtn = Utils.castView(view, R.id.mAutographBtn, "field 'mAutographBtn'", ImageView.class);
    view2131296659 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onViewClicked, which has to tell the sources apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.mAddProfitNameEt = Utils.findRequiredViewAsType(source, R.id.add_profit_name_et, "field 'mAddProfitNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mAssetPositionBtn, "field 'mMAssetPositionBtn' and method 'onViewClicked'");
    // This EditText is bound as clickable too, so a tap on it is also passed to onViewClicked.
    target.mMAssetPositionBtn = Utils.castView(view, R.id.mAssetPositionBtn, "field 'mMAssetPositionBtn'", EditText.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAddProfitTypeEt = Utils.findRequiredViewAsType(source, R.id.add_profit_type_et, "field 'mAddProfitTypeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_profit_gs_et, "field 'mAddProfitGsEt' and method 'onViewClicked'");
    // Bound with TextView.class, so the activity field must be declared as TextView or a supertype
    // for this assignment to compile.
    target.mAddProfitGsEt = Utils.castView(view, R.id.add_profit_gs_et, "field 'mAddProfitGsEt'", TextView.class);
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAddProfitBmEt = Utils.findRequiredViewAsType(source, R.id.add_profit_bm_et, "field 'mAddProfitBmEt'", EditText.class);
    target.mAddProfitWzEt = Utils.findRequiredViewAsType(source, R.id.add_profit_wz_et, "field 'mAddProfitWzEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_profit_sy_et, "field 'mAddProfitSyEt' and method 'onViewClicked'");
    target.mAddProfitSyEt = Utils.castView(view, R.id.add_profit_sy_et, "field 'mAddProfitSyEt'", TextView.class);
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAddProfitPeopleEt = Utils.findRequiredViewAsType(source, R.id.add_profit_people_et, "field 'mAddProfitPeopleEt'", EditText.class);
    target.mAddProfitPbEt = Utils.findRequiredViewAsType(source, R.id.add_profit_pb_et, "field 'mAddProfitPbEt'", EditText.class);
    target.mAddProfitXhEt = Utils.findRequiredViewAsType(source, R.id.add_profit_xh_et, "field 'mAddProfitXhEt'", EditText.class);
    target.mAddProfitGgEt = Utils.findRequiredViewAsType(source, R.id.add_profit_gg_et, "field 'mAddProfitGgEt'", EditText.class);
    // The image, audio and video entries are bound without listeners.
    target.mAddProfitImageEt = Utils.findRequiredViewAsType(source, R.id.add_profit_image_et, "field 'mAddProfitImageEt'", TextView.class);
    target.mAddProfitAudioEt = Utils.findRequiredViewAsType(source, R.id.add_profit_audio_et, "field 'mAddProfitAudioEt'", TextView.class);
    target.mAddProfitVideoEt = Utils.findRequiredViewAsType(source, R.id.add_profit_video_et, "field 'mAddProfitVideoEt'", TextView.class);
    target.mAddProfitTextEt = Utils.findRequiredViewAsType(source, R.id.add_profit_text_et, "field 'mAddProfitTextEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mPhotograph, "field 'mMPhotograph' and method 'onViewClicked'");
    target.mMPhotograph = Utils.castView(view, R.id.mPhotograph, "field 'mMPhotograph'", FloatingActionButton.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVoice, "field 'mMVoice' and method 'onViewClicked'");
    target.mMVoice = Utils.castView(view, R.id.mVoice, "field 'mMVoice'", FloatingActionButton.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVideo, "field 'mMVideo' and method 'onViewClicked'");
    target.mMVideo = Utils.castView(view, R.id.mVideo, "field 'mMVideo'", FloatingActionButton.class);
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The FloatingActionMenu gets the same shared handler as the three FloatingActionButtons
    // above.
    view = Utils.findRequiredView(source, R.id.mMainMenu, "field 'mMMainMenu' and method 'onViewClicked'");
    target.mMMainMenu = Utils.castView(view, R.id.mMainMenu, "field 'mMMainMenu'", FloatingActionMenu.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Four RecyclerView and LinearLayout pairs are bound here without listeners.
    target.flResultRv = Utils.findRequiredViewAsType(source, R.id.fl_result_rv, "field 'flResultRv'", RecyclerView.class);
    target.flResultLl = Utils.findRequiredViewAsType(source, R.id.fl_result_ll, "field 'flResultLl'", LinearLayout.class);
    target.resultRv = Utils.findRequiredViewAsType(source, R.id.result_rv, "field 'resultRv'", RecyclerView.class);
    target.resultLl = Utils.findRequiredViewAsType(source, R.id.result_ll, "field 'resultLl'", LinearLayout.class);
    target.szwzResultRv = Utils.findRequiredViewAsType(source, R.id.szwz_result_rv, "field 'szwzResultRv'", RecyclerView.class);
    target.szwzResultLl = Utils.findRequiredViewAsType(source, R.id.szwz_result_ll, "field 'szwzResultLl'", LinearLayout.class);
    target.syrResultRv = Utils.findRequiredViewAsType(source, R.id.syr_result_rv, "field 'syrResultRv'", RecyclerView.class);
    target.syrResultLl = Utils.findRequiredViewAsType(source, R.id.syr_result_ll, "field 'syrResultLl'", LinearLayout.class);
  }

  /**
   * Clears in two steps: first the activity's view fields, then each saved view's listener. The
   * views therefore keep no path back to the activity through the anonymous listeners, which
   * capture target.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddProfitActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mImg = null;
    target.mAutographBtn = null;
    target.mAddProfitNameEt = null;
    target.mMAssetPositionBtn = null;
    target.mAddProfitTypeEt = null;
    target.mAddProfitGsEt = null;
    target.mAddProfitBmEt = null;
    target.mAddProfitWzEt = null;
    target.mAddProfitSyEt = null;
    target.mAddProfitPeopleEt = null;
    target.mAddProfitPbEt = null;
    target.mAddProfitXhEt = null;
    target.mAddProfitGgEt = null;
    target.mAddProfitImageEt = null;
    target.mAddProfitAudioEt = null;
    target.mAddProfitVideoEt = null;
    target.mAddProfitTextEt = null;
    target.mMPhotograph = null;
    target.mMVoice = null;
    target.mMVideo = null;
    target.mMMainMenu = null;
    target.flResultRv = null;
    target.flResultLl = null;
    target.resultRv = null;
    target.resultLl = null;
    target.szwzResultRv = null;
    target.szwzResultLl = null;
    target.syrResultRv = null;
    target.syrResultLl = null;

    // Removing the listener matters because each anonymous listener holds the activity; nulling
    // the field afterwards drops this binding's own reference to the view.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
  }
}
