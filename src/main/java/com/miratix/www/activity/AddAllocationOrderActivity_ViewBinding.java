/*
 * Binds views from an AddAllocationOrderActivity's layout into 17 of that activity's fields and
 * sends clicks on 6 of them to its onViewClicked. The constructor looks up each view by resource
 * id under a root view and casts it to the field's type. For each clickable view it also keeps the
 * untyped view in a private field, which unbind later uses to detach the listener after clearing
 * every activity field. Construction must run on the UI thread once the layout exists, and unbind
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class AddAllocationOrderActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled. unbind sets this to null, and that is how a second
     * unbind call is detected.
     */
    private AddAllocationOrderActivity target;

    /**
     * The clickable views are kept apart from the activity's fields so that unbind can still reach
     * them to remove their listeners after those fields are nulled.
     */
    private View searchAssetView;
    private View companyView;
    private View areaPositionView;
    private View qrCodeView;
    private View autographBtnView;
    private View dbhglyRlView;

    @UiThread
    public AddAllocationOrderActivity_ViewBinding( AddAllocationOrderActivity target ) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found. The content layout must already be set, or the first required lookup fails.
        this( target , target.getWindow().getDecorView() );
    }

    @UiThread
    public AddAllocationOrderActivity_ViewBinding( final AddAllocationOrderActivity target , View source ) {
        // Stored before any lookup so that unbind has a target. The listeners below capture the
        // final parameter, not this field.
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view is not a HeadTitleLinearView. Lookups run in order, so a failure here leaves every
        // later field unset.
        target.mHeadTitle = Utils.findRequiredViewAsType( source , R.id.mHeadTitle , "field 'mHeadTitle'" , HeadTitleLinearView.class );
        View view;
        // The view is fetched and cast in two steps because the untyped View is also needed for
        // the listener and for unbind. The description string only feeds the error message.
        view = Utils.findRequiredView( source , R.id.mAutographBtn , "field 'mAutographBtn' and method 'onViewClicked'" );
        target.mAutographBtn = Utils.castView( view , R.id.mAutographBtn , "field 'mAutographBtn'" , ImageView.class );
        autographBtnView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // rapid double tap produces one onViewClicked call.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                // All six clickable views share this handler, so onViewClicked has to tell them
                // apart from the view it receives, for example by its id.
                target.onViewClicked( clicked );
            }
        } );
        target.mRecyclerView = Utils.findRequiredViewAsType( source , R.id.mRecyclerView , "field 'mRecyclerView'" , RecyclerView.class );
        view = Utils.findRequiredView( source , R.id.mCompany , "field 'mCompany' and method 'onViewClicked'" );
        target.mCompany = Utils.castView( view , R.id.mCompany , "field 'mCompany'" , TextView.class );
        companyView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        target.mDepartment = Utils.findRequiredViewAsType( source , R.id.mDepartment , "field 'mDepartment'" , EditText.class );
        target.mAllocationPosition = Utils.findRequiredViewAsType( source , R.id.mAllocationPosition , "field 'mAllocationPosition'" , EditText.class );
        view = Utils.findRequiredView( source , R.id.mAreaPosition , "field 'mAreaPosition' and method 'onViewClicked'" );
        target.mAreaPosition = Utils.castView( view , R.id.mAreaPosition , "field 'mAreaPosition'" , TextView.class );
        areaPositionView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        target.mRemarks = Utils.findRequiredViewAsType( source , R.id.mRemarks , "field 'mRemarks'" , EditText.class );
        target.dbhglyTv = Utils.findRequiredViewAsType( source , R.id.dbhgly_tv , "field 'dbhglyTv'" , TextView.class );
        view = Utils.findRequiredView( source , R.id.dbhgly_rl , "field 'dbhglyRl' and method 'onViewClicked'" );
        target.dbhglyRl = Utils.castView( view , R.id.dbhgly_rl , "field 'dbhglyRl'" , RelativeLayout.class );
        dbhglyRlView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        view = Utils.findRequiredView( source , R.id.mSearchAsset , "field 'mSearchAsset' and method 'onViewClicked'" );
        target.mSearchAsset = Utils.castView( view , R.id.mSearchAsset , "field 'mSearchAsset'" , TextView.class );
        searchAssetView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        view = Utils.findRequiredView( source , R.id.mQrCode , "field 'mQrCode' and method 'onViewClicked'" );
        target.mQrCode = Utils.castView( view , R.id.mQrCode , "field 'mQrCode'" , TextView.class );
        qrCodeView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        target.mBottomLinearLayout = Utils.findRequiredViewAsType( source , R.id.mBottomLinearLayout , "field 'mBottomLinearLayout'" , LinearLayout.class );
        target.resultRv = Utils.findRequiredViewAsType( source , R.id.result_rv , "field 'resultRv'" , RecyclerView.class );
        target.resultLl = Utils.findRequiredViewAsType( source , R.id.result_ll , "field 'resultLl'" , LinearLayout.class );
        target.szwzResultRv = Utils.findRequiredViewAsType( source , R.id.szwz_result_rv , "field 'szwzResultRv'" , RecyclerView.class );
        target.szwzResultLl = Utils.findRequiredViewAsType( source , R.id.szwz_result_ll , "field 'szwzResultLl'" , LinearLayout.class );
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local so the field can be cleared first. A second unbind then finds null and
        // throws instead of touching the views again.
        AddAllocationOrderActivity target = this.target;
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        // Dropping all 17 view references stops the activity from holding the layout's views after
        // unbind.
        target.mHeadTitle = null;
        target.mAutographBtn = null;
        target.mRecyclerView = null;
        target.mCompany = null;
        target.mDepartment = null;
        target.mAllocationPosition = null;
        target.mAreaPosition = null;
        target.mRemarks = null;
        target.dbhglyTv = null;
        target.dbhglyRl = null;
        target.mSearchAsset = null;
        target.mQrCode = null;
        target.mBottomLinearLayout = null;
        target.resultRv = null;
        target.resultLl = null;
        target.szwzResultRv = null;
        target.szwzResultLl = null;
        // Each listener captures the activity, so it is removed here; otherwise the views would
        // keep the activity reachable. These six fields are non-null at this point, because a
        // completed constructor sets all of them.
        autographBtnView.setOnClickListener( null );
        autographBtnView = null;
        companyView.setOnClickListener( null );
        companyView = null;
        areaPositionView.setOnClickListener( null );
        areaPositionView = null;
        dbhglyRlView.setOnClickListener( null );
        dbhglyRlView = null;
        searchAssetView.setOnClickListener( null );
        searchAssetView = null;
        qrCodeView.setOnClickListener( null );
        qrCodeView = null;
    }
}
