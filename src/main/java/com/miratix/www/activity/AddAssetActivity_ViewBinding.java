/*
 * Binds views from an AddAssetActivity's layout into 40 of that activity's fields and sends clicks
 * on 11 of them to its onViewClicked. The constructor walks the layout ids in a fixed order,
 * checking that each view exists and has the field's type. For a clickable view it also keeps the
 * untyped view in a private field and attaches a debouncing listener. unbind reverses this: it
 * clears the target reference, nulls all 40 activity fields, and then detaches and forgets the 11
 * listeners. Construct on the UI thread after the layout is set, and unbind exactly once.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class AddAssetActivity_ViewBinding implements Unbinder {

    /**
     * The activity being filled. It is non-null from construction until the first unbind, which
     * nulls it to block a repeat call.
     */
    private AddAssetActivity target;

    /**
     * One field per clickable view, 11 in all. They outlive the activity's own references during
     * unbind so that each listener can still be removed.
     */
    private View assetPositionBtnView;
    private View useCompanyView;
    private View useStatusView;
    private View usePeopleView;
    private View useDateTxtView;
    private View getMethodView;
    private View postingDateTxtView;
    private View useTermTxtView;
    private View clickScanView;
    private View sureView;
    private View newFieldBtnView;

    @UiThread
    public AddAssetActivity_ViewBinding( AddAssetActivity target ) {
        // Searches from the window's decor view, which covers the whole content. setContentView
        // must have run first, or the first required lookup throws.
        this( target , target.getWindow().getDecorView() );
    }

    @UiThread
    public AddAssetActivity_ViewBinding( final AddAssetActivity target , View source ) {
        // Assigned before any lookup so that unbind has a target even if a field below is bound
        // later. The listeners capture the final parameter instead.
        this.target = target;
        // A required lookup throws an exception naming the field if the id is missing or the type
        // differs. Because lookups run top to bottom, a failure leaves every later field null and
        // keeps any listeners already attached.
        target.mHeadView = Utils.findRequiredViewAsType( source , R.id.mHeadView , "field 'mHeadView'" , HeadTitleLinearView.class );
        target.mAssetName = Utils.findRequiredViewAsType( source , R.id.mAssetName , "field 'mAssetName'" , EditText.class );
        View view;
        // Fetched untyped and then cast, because the plain View is needed twice more: once for the
        // listener and once stored for unbind. The quoted text appears only in the error message.
        view = Utils.findRequiredView( source , R.id.mAssetPositionBtn , "field 'mAssetPositionBtn' and method 'onViewClicked'" );
        target.mAssetPositionBtn = Utils.castView( view , R.id.mAssetPositionBtn , "field 'mAssetPositionBtn'" , TextView.class );
        assetPositionBtnView = view;
        // The debouncing listener ignores clicks that follow the previous one too quickly, so a
        // double tap on this button triggers one onViewClicked.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                // All 11 clickable views forward to this one method, so onViewClicked has to
                // distinguish them from the view it receives, for example by its id.
                target.onViewClicked( clicked );
            }
        } );
        target.mAssetType = Utils.findRequiredViewAsType( source , R.id.mAssetType , "field 'mAssetType'" , EditText.class );
        view = Utils.findRequiredView( source , R.id.mUseCompany , "field 'mUseCompany' and method 'onViewClicked'" );
        target.mUseCompany = Utils.castView( view , R.id.mUseCompany , "field 'mUseCompany'" , TextView.class );
        useCompanyView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        target.mDeviceSerialNo = Utils.findRequiredViewAsType( source , R.id.mDeviceSerialNo , "field 'mDeviceSerialNo'" , EditText.class );
        target.mUseDepartment = Utils.findRequiredViewAsType( source , R.id.mUseDepartment , "field 'mUseDepartment'" , EditText.class );
        target.mUsePosition = Utils.findRequiredViewAsType( source , R.id.mUsePosition , "field 'mUsePosition'" , EditText.class );
        view = Utils.findRequiredView( source , R.id.mUseStatus , "field 'mUseStatus' and method 'onViewClicked'" );
        target.mUseStatus = Utils.castView( view , R.id.mUseStatus , "field 'mUseStatus'" , TextView.class );
        useStatusView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        view = Utils.findRequiredView( source , R.id.mUsePeople , "field 'mUsePeople' and method 'onViewClicked'" );
        // Typed as EditText even though it also takes a click listener. castView only checks the
        // type, so the layout must declare an EditText or a subclass for this id.
        target.mUsePeople = Utils.castView( view , R.id.mUsePeople , "field 'mUsePeople'" , EditText.class );
        usePeopleView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        target.mPeopleNo = Utils.findRequiredViewAsType( source , R.id.mPeopleNo , "field 'mPeopleNo'" , TextView.class );
        view = Utils.findRequiredView( source , R.id.mUseDateTxt , "field 'mUseDateTxt' and method 'onViewClicked'" );
        target.mUseDateTxt = Utils.castView( view , R.id.mUseDateTxt , "field 'mUseDateTxt'" , TextView.class );
        useDateTxtView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        view = Utils.findRequiredView( source , R.id.mGetMethod , "field 'mGetMethod' and method 'onViewClicked'" );
        target.mGetMethod = Utils.castView( view , R.id.mGetMethod , "field 'mGetMethod'" , TextView.class );
        getMethodView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        view = Utils.findRequiredView( source , R.id.mPostingDateTxt , "field 'mPostingDateTxt' and method 'onViewClicked'" );
        target.mPostingDateTxt = Utils.castView( view , R.id.mPostingDateTxt , "field 'mPostingDateTxt'" , TextView.class );
        postingDateTxtView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        // These eight inputs are bound without listeners, so this class attaches nothing to them,
        // and unbind only nulls them.
        target.mAssetBrand = Utils.findRequiredViewAsType( source , R.id.mAssetBrand , "field 'mAssetBrand'" , EditText.class );
        target.mAssetModel = Utils.findRequiredViewAsType( source , R.id.mAssetModel , "field 'mAssetModel'" , EditText.class );
        target.mAssetNum = Utils.findRequiredViewAsType( source , R.id.mAssetNum , "field 'mAssetNum'" , EditText.class );
        target.mNoTaxMoney = Utils.findRequiredViewAsType( source , R.id.mNoTaxMoney , "field 'mNoTaxMoney'" , EditText.class );
        target.mTaxLimit = Utils.findRequiredViewAsType( source , R.id.mTaxLimit , "field 'mTaxLimit'" , EditText.class );
        target.mHaveTaxMoney = Utils.findRequiredViewAsType( source , R.id.mHaveTaxMoney , "field 'mHaveTaxMoney'" , EditText.class );
        target.mSupplier = Utils.findRequiredViewAsType( source , R.id.mSupplier , "field 'mSupplier'" , EditText.class );
        target.mOrderNo = Utils.findRequiredViewAsType( source , R.id.mOrderNo , "field 'mOrderNo'" , EditText.class );
        view = Utils.findRequiredView( source , R.id.mUseTermTxt , "field 'mUseTermTxt' and method 'onViewClicked'" );
        target.mUseTermTxt = Utils.castView( view , R.id.mUseTermTxt , "field 'mUseTermTxt'" , TextView.class );
        useTermTxtView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        target.mRemarks = Utils.findRequiredViewAsType( source , R.id.mRemarks , "field 'mRemarks'" , EditText.class );
        view = Utils.findRequiredView( source , R.id.mClickScan , "field 'mClickScan' and method 'onViewClicked'" );
        target.mClickScan = Utils.castView( view , R.id.mClickScan , "field 'mClickScan'" , TextView.class );
        clickScanView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        target.mNewFieldLl = Utils.findRequiredViewAsType( source , R.id.mNewFieldLl , "field 'mNewFieldLl'" , LinearLayout.class );
        // mSure goes through the same shared handler as the other clickable views. Nothing in this
        // class gives it special handling.
        view = Utils.findRequiredView( source , R.id.mSure , "field 'mSure' and method 'onViewClicked'" );
        target.mSure = Utils.castView( view , R.id.mSure , "field 'mSure'" , TextView.class );
        sureView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        // The remaining views include RecyclerViews paired with LinearLayouts by prefix (result,
        // syr, fl, szwz). Each is looked up on its own, so every one of these ids must be present
        // in the layout.
        target.mScrollView = Utils.findRequiredViewAsType( source , R.id.mScrollView , "field 'mScrollView'" , ScrollView.class );
        target.mRecyclerViewImage = Utils.findRequiredViewAsType( source , R.id.mRecyclerViewImage , "field 'mRecyclerViewImage'" , RecyclerView.class );
        target.resultRv = Utils.findRequiredViewAsType( source , R.id.result_rv , "field 'resultRv'" , RecyclerView.class );
        target.resultLl = Utils.findRequiredViewAsType( source , R.id.result_ll , "field 'resultLl'" , LinearLayout.class );
        target.mDisposalStatus = Utils.findRequiredViewAsType( source , R.id.mDisposalStatus , "field 'mDisposalStatus'" , EditText.class );
        target.mAdminAccount = Utils.findRequiredViewAsType( source , R.id.mAdminAccount , "field 'mAdminAccount'" , TextView.class );
        view = Utils.findRequiredView( source , R.id.mNewFieldBtn , "field 'mNewFieldBtn' and method 'onViewClicked'" );
        // Cast to LinearLayout, so the clickable view here is a container rather than a text view.
        // castView accepts it as long as the layout declares that type.
        target.mNewFieldBtn = Utils.castView( view , R.id.mNewFieldBtn , "field 'mNewFieldBtn'" , LinearLayout.class );
        newFieldBtnView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked( clicked );
            }
        } );
        target.syrResultRv = Utils.findRequiredViewAsType( source , R.id.syr_result_rv , "field 'syrResultRv'" , RecyclerView.class );
        target.syrResultLl = Utils.findRequiredViewAsType( source , R.id.syr_result_ll , "field 'syrResultLl'" , LinearLayout.class );
        target.flResultRv = Utils.findRequiredViewAsType( source , R.id.fl_result_rv , "field 'flResultRv'" , RecyclerView.class );
        target.flResultLl = Utils.findRequiredViewAsType( source , R.id.fl_result_ll , "field 'flResultLl'" , LinearLayout.class );
        target.szwzResultRv = Utils.findRequiredViewAsType( source , R.id.szwz_result_rv , "field 'szwzResultRv'" , RecyclerView.class );
        target.szwzResultLl = Utils.findRequiredViewAsType( source , R.id.szwz_result_ll , "field 'szwzResultLl'" , LinearLayout.class );
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before anything else. A second call then
        // fails at the null check below instead of reaching the views.
        AddAssetActivity target = this.target;
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        // All 40 references are nulled in the order they were bound. A field added to the
        // constructor must also be cleared here, or the activity keeps that view after unbind.
        target.mHeadView = null;
        target.mAssetName = null;
        target.mAssetPositionBtn = null;
        target.mAssetType = null;
        target.mUseCompany = null;
        target.mDeviceSerialNo = null;
        target.mUseDepartment = null;
        target.mUsePosition = null;
        target.mUseStatus = null;
        target.mUsePeople = null;
        target.mPeopleNo = null;
        target.mUseDateTxt = null;
        target.mGetMethod = null;
        target.mPostingDateTxt = null;
        target.mAssetBrand = null;
        target.mAssetModel = null;
        target.mAssetNum = null;
        target.mNoTaxMoney = null;
        target.mTaxLimit = null;
        target.mHaveTaxMoney = null;
        target.mSupplier = null;
        target.mOrderNo = null;
        target.mUseTermTxt = null;
        target.mRemarks = null;
        target.mClickScan = null;
        target.mNewFieldLl = null;
        target.mSure = null;
        target.mScrollView = null;
        target.mRecyclerViewImage = null;
        target.resultRv = null;
        target.resultLl = null;
        target.mDisposalStatus = null;
        target.mAdminAccount = null;
        target.mNewFieldBtn = null;
        target.syrResultRv = null;
        target.syrResultLl = null;
        target.flResultRv = null;
        target.flResultLl = null;
        target.szwzResultRv = null;
        target.szwzResultLl = null;
        // Each pair removes a listener that holds the activity and then drops the view. None of
        // these 11 fields can be null here, because the constructor either sets every one or
        // throws before unbind can be reached.
        assetPositionBtnView.setOnClickListener( null );
        assetPositionBtnView = null;
        useCompanyView.setOnClickListener( null );
        useCompanyView = null;
        useStatusView.setOnClickListener( null );
        useStatusView = null;
        usePeopleView.setOnClickListener( null );
        usePeopleView = null;
        useDateTxtView.setOnClickListener( null );
        useDateTxtView = null;
        getMethodView.setOnClickListener( null );
        getMethodView = null;
        postingDateTxtView.setOnClickListener( null );
        postingDateTxtView = null;
        useTermTxtView.setOnClickListener( null );
        useTermTxtView = null;
        clickScanView.setOnClickListener( null );
        clickScanView = null;
        sureView.setOnClickListener( null );
        sureView = null;
        newFieldBtnView.setOnClickListener( null );
        newFieldBtnView = null;
    }
}
