/*
 * Binds UserInfoActivity's annotated fields and click handlers to the views under a root. The
 * constructor looks up each id, checks its type and assigns the field. Six rows and the root also
 * get a DebouncingOnClickListener that forwards to onViewClicked. Each clickable view is kept in a
 * private field so unbind can remove its listener. unbind may run only once: it nulls every
 * injected field and detaches all seven listeners.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.CircleImageView;
import com.miratix.www.view.HeadTitleLinearView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second call is detected.
   */
  private UserInfoActivity target;

  /**
   * Each of these view fields holds one clickable row as found in the constructor, kept only so
   * unbind can clear its listener.
   */
  private View view2131296857;

  private View view2131296861;

  private View view2131296863;

  private View view2131296851;

  private View view2131296853;

  private View view2131296855;

  /**
   * The root view itself, which carries the listener for the no-argument onViewClicked.
   */
  private View viewSource;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type, so layout mismatches surface here.
    target.mTopHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'mTopHead'", HeadTitleLinearView.class);
    target.mMuserdataNameTv = Utils.findRequiredViewAsType(source, R.id.muserdata_name_tv, "field 'mMuserdataNameTv'", TextView.class);
    // A clickable row is looked up once as a plain View, cast into its field, then given the
    // listener, so field and listener share one instance.
    view = Utils.findRequiredView(source, R.id.muserdata_name_rl, "field 'mMuserdataNameRl' and method 'onViewClicked'");
    target.mMuserdataNameRl = Utils.castView(view, R.id.muserdata_name_rl, "field 'mMuserdataNameRl'", RelativeLayout.class);
    view2131296857 = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, so a
    // quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMuserdataPhotoTv = Utils.findRequiredViewAsType(source, R.id.muserdata_photo_tv, "field 'mMuserdataPhotoTv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.muserdata_photo_rl, "field 'mMuserdataPhotoRl' and method 'onViewClicked'");
    target.mMuserdataPhotoRl = Utils.castView(view, R.id.muserdata_photo_rl, "field 'mMuserdataPhotoRl'", RelativeLayout.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMuserdataZhTv = Utils.findRequiredViewAsType(source, R.id.muserdata_zh_tv, "field 'mMuserdataZhTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.muserdata_zh_rl, "field 'mMuserdataZhRl' and method 'onViewClicked'");
    target.mMuserdataZhRl = Utils.castView(view, R.id.muserdata_zh_rl, "field 'mMuserdataZhRl'", RelativeLayout.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMuserdataCompanyTv = Utils.findRequiredViewAsType(source, R.id.muserdata_company_tv, "field 'mMuserdataCompanyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.muserdata_company_rl, "field 'mMuserdataCompanyRl' and method 'onViewClicked'");
    target.mMuserdataCompanyRl = Utils.castView(view, R.id.muserdata_company_rl, "field 'mMuserdataCompanyRl'", RelativeLayout.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMuserdataDepartmentTv = Utils.findRequiredViewAsType(source, R.id.muserdata_department_tv, "field 'mMuserdataDepartmentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.muserdata_department_rl, "field 'mMuserdataDepartmentRl' and method 'onViewClicked'");
    target.mMuserdataDepartmentRl = Utils.castView(view, R.id.muserdata_department_rl, "field 'mMuserdataDepartmentRl'", RelativeLayout.class);
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.muserdataEmailTv = Utils.findRequiredViewAsType(source, R.id.muserdata_email_tv, "field 'muserdataEmailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.muserdata_email_rl, "field 'muserdataEmailRl' and method 'onViewClicked'");
    target.muserdataEmailRl = Utils.castView(view, R.id.muserdata_email_rl, "field 'muserdataEmailRl'", RelativeLayout.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The phone row is bound but gets no listener.
    target.muserdataPhoneTv = Utils.findRequiredViewAsType(source, R.id.muserdata_phone_tv, "field 'muserdataPhoneTv'", TextView.class);
    target.muserdataPhoneRl = Utils.findRequiredViewAsType(source, R.id.muserdata_phone_rl, "field 'muserdataPhoneRl'", RelativeLayout.class);
    // The root gets a listener that calls the empty onViewClicked() overload.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopHead = null;
    target.mMuserdataNameTv = null;
    target.mMuserdataNameRl = null;
    target.mMuserdataPhotoTv = null;
    target.mMuserdataPhotoRl = null;
    target.mMuserdataZhTv = null;
    target.mMuserdataZhRl = null;
    target.mMuserdataCompanyTv = null;
    target.mMuserdataCompanyRl = null;
    target.mMuserdataDepartmentTv = null;
    target.mMuserdataDepartmentRl = null;
    target.muserdataEmailTv = null;
    target.muserdataEmailRl = null;
    target.muserdataPhoneTv = null;
    target.muserdataPhoneRl = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
