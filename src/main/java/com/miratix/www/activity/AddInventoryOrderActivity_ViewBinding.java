/*
 * Connects the views of AddInventoryOrderActivity's layout to the activity's fields and routes
 * clicks on three of them to its onViewClicked method, following Butter Knife's Unbinder contract.
 * The constructor looks up each id once under a root view and casts it to the field's type. unbind
 * later clears those same fields and detaches the three listeners. The binder keeps its own
 * references to the clickable views because unbind nulls the activity's fields first and still
 * needs the views afterwards. Binding runs on the UI thread after the layout exists, and unbind
 * may run only once.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class AddInventoryOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, and that null is how a second
   * unbind is detected.
   */
  private AddInventoryOrderActivity target;

  /**
   * Holds the same view as target.mQrCode, like the next two fields do for their views. It is kept
   * here so unbind can still detach the listener after the activity's field has been cleared.
   */
  private View mQrCodeView;

  private View mInvertoryOverTimeEtView;

  private View mMSearchAssetView;

  @UiThread
  public AddInventoryOrderActivity_ViewBinding(AddInventoryOrderActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInventoryOrderActivity_ViewBinding(final AddInventoryOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, citing the quoted description, if the id is missing or the
    // view is not of the given class. A layout change therefore fails here rather than as a later
    // null or cast error in the activity.
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mHeadTitle'", HeadTitleLinearView.class);
    // Looked up untyped first so one view serves both as the mQrCode field and as a click source.
    // All three handlers call the same onViewClicked, which must tell them apart by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.mQrCode, "field 'mQrCode' and method 'onViewClicked'");
    target.mQrCode = Utils.castView(view, R.id.mQrCode, "field 'mQrCode'", TextView.class);
    mQrCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click's
    // reset has run on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mInvertoryNameEt = Utils.findRequiredViewAsType(source, R.id.invertory_name_et, "field 'mInvertoryNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.invertory_over_time_et, "field 'mInvertoryOverTimeEt' and method 'onViewClicked'");
    // Cast to TextView while the neighbouring name and text ids are bound as EditText. It is the
    // second view routed to onViewClicked.
    target.mInvertoryOverTimeEt = Utils.castView(view, R.id.invertory_over_time_et, "field 'mInvertoryOverTimeEt'", TextView.class);
    mInvertoryOverTimeEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInvertoryTypeOneRb = Utils.findRequiredViewAsType(source, R.id.invertory_type_one_rb, "field 'mInvertoryTypeOneRb'", RadioButton.class);
    target.mInvertoryTypeAllRb = Utils.findRequiredViewAsType(source, R.id.invertory_type_all_rb, "field 'mInvertoryTypeAllRb'", RadioButton.class);
    target.mInvertoryTypeRg = Utils.findRequiredViewAsType(source, R.id.invertory_type_rg, "field 'mInvertoryTypeRg'", RadioGroup.class);
    target.mMAutographBtn = Utils.findRequiredViewAsType(source, R.id.mAutographBtn, "field 'mMAutographBtn'", ImageView.class);
    target.mInvertoryTexteEt = Utils.findRequiredViewAsType(source, R.id.invertory_texte_et, "field 'mInvertoryTexteEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSearchAsset, "field 'mMSearchAsset' and method 'onViewClicked'");
    target.mMSearchAsset = Utils.castView(view, R.id.mSearchAsset, "field 'mMSearchAsset'", TextView.class);
    mMSearchAssetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.mBottomLinearLayout, "field 'mMBottomLinearLayout'", LinearLayout.class);
    // A second pair of radio buttons and their group, with ids distinct from the ones bound above.
    // Both sets must be present in the layout, or the constructor throws.
    target.invertoryTypeOneRbs = Utils.findRequiredViewAsType(source, R.id.invertory_type_one_rbs, "field 'invertoryTypeOneRbs'", RadioButton.class);
    target.invertoryTypeAllRbs = Utils.findRequiredViewAsType(source, R.id.invertory_type_all_rbs, "field 'invertoryTypeAllRbs'", RadioButton.class);
    target.invertoryTypeRgs = Utils.findRequiredViewAsType(source, R.id.invertory_type_rgs, "field 'invertoryTypeRgs'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInventoryOrderActivity target = this.target;
    // Reading and then clearing target before anything else makes a repeat call throw, instead of
    // calling setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitle = null;
    target.mQrCode = null;
    target.mRecyclerView = null;
    target.mInvertoryNameEt = null;
    target.mInvertoryOverTimeEt = null;
    target.mInvertoryTypeOneRb = null;
    target.mInvertoryTypeAllRb = null;
    target.mInvertoryTypeRg = null;
    target.mMAutographBtn = null;
    target.mInvertoryTexteEt = null;
    target.mMSearchAsset = null;
    target.mMBottomLinearLayout = null;
    target.invertoryTypeOneRbs = null;
    target.invertoryTypeAllRbs = null;
    target.invertoryTypeRgs = null;

    // Listeners are removed through the binder's own references because the activity fields were
    // nulled above. Removing them also drops the anonymous listeners, which capture target.
    mQrCodeView.setOnClickListener(null);
    mQrCodeView = null;
    mInvertoryOverTimeEtView.setOnClickListener(null);
    mInvertoryOverTimeEtView = null;
    mMSearchAssetView.setOnClickListener(null);
    mMSearchAssetView = null;
  }
}
