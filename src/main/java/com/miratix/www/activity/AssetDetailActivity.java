/*
 * Shows one asset's record, lets an administrator edit and save it, and shows the asset's
 * operation log under a second tab. initData reads the asset id from the intent and fires two
 * requests: getAssetDetail fills the form through setData, and getOperationLog fills the log list.
 * Choice fields are filled either from picker activities, which return through onActivityResult
 * keyed by request code, or from inline suggestion lists that query the server as the user types.
 * In edit mode, updateAssetInfo validates the form, flattens the extra key/value rows into one
 * string, sends everything as one request, and then reloads both the detail and the log. Several
 * fields mirror what the form shows (useCompany, usePeople, the tax amounts, bannerList), and the
 * save reads these fields rather than the widgets.
 */
package com.miratix.www.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.adapter.AssetOperationLogAdapter;
import com.miratix.www.adapter.AssetPositionAdapter;
import com.miratix.www.app.BaseApplication;
import com.miratix.www.model.AssetDetailBean;
import com.miratix.www.model.AssetOperationLogBean;
import com.miratix.www.model.LookPhoneBean;
import com.miratix.www.model.SerachPeopleBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.model.TypeBean;
import com.miratix.www.utils.SimpleUtils;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.Utils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.GlideImageLoader;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements OnTabSelectedListener so the two tabs added in initData can switch between the detail
 * scroll view and the log list.
 */
public class AssetDetailActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{

	/**
	 * Intent extra key that callers must set to the asset id; initData reads it once into assetId,
	 * and every request here uses that id.
	 */
	public static final String ID = "id";

	@BindView(R.id.mAssetName)
	EditText mAssetName;//资产名称
	@BindView(R.id.mAssetNo)
	EditText mAssetNo;//资产编号
	@BindView(R.id.mAssetType)
	EditText mAssetType;//属性类型
	@BindView(R.id.mUseCompany)
	EditText mUseCompany;//使用公司
	@BindView(R.id.mCareatuser)
	EditText mCareatuser;//创建人
	@BindView(R.id.mUseDepartment)
	EditText mUseDepartment;//使用部门
	@BindView(R.id.mUsePosition)
	EditText mUsePosition;//使用位置
	@BindView(R.id.mUseStatus)
	EditText mUseStatus;//使用状态
	@BindView(R.id.mUsePeople)
	EditText mUsePeople;//使用人
	@BindView(R.id.mPeopleNo)
	EditText mPeopleNo;//工号
	@BindView(R.id.mUseDate)
	EditText mUseDate;//使用日期
	@BindView(R.id.mGetMethod)
	EditText mGetMethod;//获取方式
	@BindView(R.id.mPostingDate)
	EditText mPostingDate;//入账日期
	@BindView(R.id.mDeviceSerialNo)
	EditText mDeviceSerialNo;//设备序列号
	@BindView(R.id.mAssetBrand)
	EditText mAssetBrand;//资产品牌
	@BindView(R.id.mAssetModel)
	EditText mAssetModel;//资产型号
	@BindView(R.id.mAssetNum)
	EditText mAssetNum;//规格参数
	@BindView(R.id.mNoTaxMoney)
	EditText mNoTaxMoney;//不含税金额
	@BindView(R.id.mTaxLimit)
	EditText mTaxLimit;//税额
	@BindView(R.id.mHaveTaxMoney)
	EditText mHaveTaxMoney;//含税金额
	@BindView(R.id.mSupplier)
	EditText mSupplier;//供应商
	@BindView(R.id.mOrderNo)
	EditText mOrderNo;//订单号
	@BindView(R.id.mDisposalStatus)
	EditText mDisposalStatus;//处置状态
	@BindView(R.id.mUseTerm)
	EditText mUseTerm;//计划使用期限
	@BindView(R.id.mAdminAccount)
	EditText mAdminAccount;//管理员账号
	@BindView(R.id.mRemarks)
	EditText mRemarks;//备注

	@BindView(R.id.mNavigationBar)
	TabLayout mNavigationBar;
	@BindView(R.id.mAssetDetailContent)
	ScrollView mAssetDetailContent;
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;

	@BindView(R.id.mMainMenu)
	FloatingActionMenu mMainMenu;
	@BindView(R.id.mSave)
	FloatingActionButton mSave;
	@BindView(R.id.mAddDisposition)
	FloatingActionButton mAddDisposition;
	@BindView(R.id.mAddAllocation)
	FloatingActionButton mAddAllocation;
	@BindView(R.id.mAddRepair)
	FloatingActionButton mAddRepair;
	@BindView(R.id.mUpdate)
	FloatingActionButton mUpdate;

	@BindView(R.id.btn_back)
	LinearLayout mBtnBack;//返回按钮
	@BindView(R.id.mHeadTitle)
	RelativeLayout mHeadTitle;//头部布局

	@BindView(R.id.right_name)
	TextView mRightName;
	@BindView(R.id.right_icon)
	ImageView mRightIcon;
	@BindView(R.id.mNewFieldBtn)
	LinearLayout mNewFieldBtn;
	@BindView(R.id.mNewFieldLl)
	LinearLayout mNewFieldLl;

	@BindView(R.id.mClickScan)
	TextView mClickScan;//扫描条形码

	@BindView(R.id.mBanner)
	Banner mBanner;
	@BindView(R.id.mInventoryAutograph)
	RelativeLayout mInventoryAutograph;//盘点签名
	@BindView(R.id.mAutographBtn)
	ImageView mAutographBtn;//签名按钮

	@BindView(R.id.look_syr_iv)
	ImageView lookSyrIv;
	@BindView(R.id.look_gly_iv)
	ImageView lookGlyIv;
	@BindView(R.id.look_cjz_iv)
	ImageView lookCjzIv;
	@BindView(R.id.fiv)
	RelativeLayout fiv;

	@BindView(R.id.name_copy_tv)
	TextView nameCopyTv;
	@BindView(R.id.name_number_copy_tv)
	TextView nameNumberCopyTv;

	/**
	 * One inflated layout_add_field row per extra field, kept in the order the rows were added to
	 * mNewFieldLl; updateAssetInfo walks this list, not the container, to build ext1.
	 */
	private List<View> fieldLayoutList = new ArrayList<>();
	/**
	 * Rebuilt on each save as "name:value" strings, one for each row where both parts are filled.
	 */
	private List<String> fieldValueList = new ArrayList<>();
	/**
	 * Image URLs shown by the banner; setData replaces its contents, result 201 replaces the list
	 * object itself, and the save sends it as imgUrl.
	 */
	private ArrayList<String> bannerList = new ArrayList<>();
	/**
	 * Asset number from the last detail load; passed as "asset_nuber" to the repair, allocation
	 * and disposition screens, so it is null until getAssetDetail succeeds.
	 */
	private String mAssetsNum;
	private String useCompany;//使用公司
	private String getMethod;//获取方式
	private String useStatus;//使用状态
	private String usePeople;//使用人
	private String usePeopleNo;//使用人number
	private String useDate;//使用日期
	private String postingDate;//入账日期
	private String useTerm;//使用期限
	private String adminAccount;//管理员账号
	private String assetId;
	@BindView(R.id.top_view)
	View mTopView;
	@BindView(R.id.fl_result_rv)
	RecyclerView flResultRv;
	@BindView(R.id.fl_result_ll)
	LinearLayout flResultLl;
	@BindView(R.id.mAssetPosition)
	TextView mAssetPosition;
	@BindView(R.id.szwz_result_rv)
	RecyclerView szwzResultRv;
	@BindView(R.id.szwz_result_ll)
	LinearLayout szwzResultLl;
	@BindView(R.id.syr_result_rv)
	RecyclerView syrResultRv;
	@BindView(R.id.syr_result_ll)
	LinearLayout syrResultLl;

	/**
	 * Last asset type set by setData or picked from suggestions; the type watcher skips searching
	 * when the text equals it, so setting the field to a chosen value does not start a new query.
	 */
	private String mAssetsType1;
	/**
	 * Person records from the last name search, in the same order as syrResultBean, so a list
	 * position indexes both.
	 */
	private List<SerachPeopleBean.DataBean> mSerachPeopleData;
	private AssetDetailBean.DataBean mDetailBeanData;
	private AssetOperationLogAdapter operationLogAdapter;
	/**
	 * Backing list owned by operationLogAdapter; getOperationLog clears and refills it in place,
	 * so the adapter keeps the same reference.
	 */
	private List<AssetOperationLogBean.DataBean> data = new ArrayList<>();
	/**
	 * Shared by showCopyDialog and showDialog; each call replaces it, and the click handlers
	 * dismiss whatever dialog the field holds at that moment.
	 */
	private Dialog dialog;
	private AssetPositionAdapter strAdapter;
	private AssetPositionAdapter szwzAdapter;
	/**
	 * Overwritten by setData with the server's place and by request 101 with a picked place; it is
	 * sent as assetsPlace on save.
	 */
	private String assetPosition = "资产位置1";
	/**
	 * Chosen use position; the position watcher compares the text against it for the same reason
	 * as mAssetsType1.
	 */
	private String mUsePosition1;//使用位置
	/**
	 * The three amounts start at -1, which updateAssetInfo treats as "not entered"; setData and
	 * the focus listeners replace them with whole numbers.
	 */
	private int noTaxMoney = -1;
	private int taxLimit = -1;
	private int haveTaxMoney = -1;
	/**
	 * Suggestion strings shown by the three AssetPositionAdapter lists; each list is cleared after
	 * a pick so the panel empties.
	 */
	private ArrayList<String> syrResultBean = new ArrayList<>();
	private ArrayList<String> szwzResultBean = new ArrayList<>();
	/**
	 * Code from the barcode scan or the loaded ext5 value; it is sent back as ext5 on save.
	 */
	private String mCode_str;
	private ArrayList<String> flResultBean = new ArrayList<>();
	private AssetPositionAdapter flAdapter;

	/**
	 * Looks up the platform's status_bar_height dimension by name; if the id is not found (0), the
	 * height stays 0 and the spacer collapses.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	@Override
	public int getResId() {
		return R.layout.activity_asset_detail;
	}

	/**
	 * Wires the header buttons and the three contact lookup icons; it does not depend on loaded
	 * data, except that the lookups wait for mDetailBeanData.
	 */
	@Override
	public void initView() {
		// Sizes the top spacer to the status bar height so the header sits below it.
		mTopView.getLayoutParams().height = getStatusBarHeight();
		// Finishes first, then hides the soft keyboard using the clicked view's window token so it
		// does not stay open over the previous screen.
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AssetDetailActivity.this.finish();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
		});
		// The header text button saves, doing the same thing as the mSave action, and is shown
		// only after mUpdate switches to edit mode.
		mRightName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAssetInfo();
			}
		});
		// The header icon opens the action sheet with the share, allocation history and repair
		// history entries.
		mRightIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
		// Looks up the phone and email of the asset's user, identified by its use number; it
		// returns early while the detail request has not yet filled mDetailBeanData.
		lookSyrIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDetailBeanData == null){
					return;
				}
				// The response's phone and email go straight into the bottom sheet built by
				// showCopyDialog.
				OkGo.<LookPhoneBean>post("http://203.0.113.10:8080/epandian/queryPhoneEmail")
						.params("id", mDetailBeanData.getUseNum())
						.execute(new MyBeanCallBack<LookPhoneBean>(LookPhoneBean.class,AssetDetailActivity.this) {
							@Override
							public void onSuccess(LookPhoneBean bean) {
								LookPhoneBean.DataBean data = bean.getData();
								showCopyDialog(data.getPhone(),data.getEmail());
							}
						});
			}
		});
		// Same lookup as the user icon, but keyed by the asset's user id (the administrator row).
		lookGlyIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDetailBeanData == null){
					return;
				}
				OkGo.<LookPhoneBean>post("http://203.0.113.10:8080/epandian/queryPhoneEmail")
						.params("id", mDetailBeanData.getUserId())
						.execute(new MyBeanCallBack<LookPhoneBean>(LookPhoneBean.class,AssetDetailActivity.this) {
							@Override
							public void onSuccess(LookPhoneBean bean) {
								LookPhoneBean.DataBean data = bean.getData();
								showCopyDialog(data.getPhone(),data.getEmail());
							}
						});
			}
		});
		// Same lookup again, keyed by the creator's user id.
		lookCjzIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDetailBeanData == null){
					return;
				}
				OkGo.<LookPhoneBean>post("http://203.0.113.10:8080/epandian/queryPhoneEmail")
						.params("id", mDetailBeanData.getCreateUserId())
						.execute(new MyBeanCallBack<LookPhoneBean>(LookPhoneBean.class,AssetDetailActivity.this) {
							@Override
							public void onSuccess(LookPhoneBean bean) {
								LookPhoneBean.DataBean data = bean.getData();
								showCopyDialog(data.getPhone(),data.getEmail());
							}
						});
			}
		});
	}

	/**
	 * Reuses the action-sheet layout from showDialog: it hides the share and log rows and puts the
	 * phone and email into the two history rows, each of which copies its own text to the
	 * clipboard and closes the sheet.
	 */
	private void showCopyDialog(String phone,String email) {
		//自定义ActionSheet样式的Dialog
		dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
		//用于填充自定义ActionSheet View
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
		//隐藏分享
		View shareView = view.findViewById(R.id.mShare);
		shareView.setVisibility(View.GONE);
		//隐藏点检记录
		View logView = view.findViewById(R.id.mInventoryLog);
		logView.setVisibility(View.GONE);
		//电话，点击复制
		TextView phoneTv = view.findViewById(R.id.mHistoryAllocationList);
		phoneTv.setText(phone);
		// Reads the text back from the view at click time, so the copied value is whatever the row
		// currently shows.
		phoneTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseApplication app = BaseApplication.getInstance();
				ClipboardManager clipboardManager = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);//获取剪切板
				// Puts the text on the clipboard as an HTML clip with no label and a null HTML
				// part, so only the plain text is set.
				ClipData clipData = ClipData.newHtmlText(null, phoneTv.getText().toString(), null);
				clipboardManager.setPrimaryClip(clipData);//为剪切板添加数据
				ToastView("复制成功");
				dialog.dismiss();
			}
		});
		//邮箱，点击复制
		TextView emailTv = view.findViewById(R.id.mHistoryRepairList);
		emailTv.setText(email);
		emailTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseApplication app = BaseApplication.getInstance();
				ClipboardManager clipboardManager = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);//获取剪切板
				ClipData clipData = ClipData.newHtmlText(null, emailTv.getText().toString(), null);
				clipboardManager.setPrimaryClip(clipData);//为剪切板添加数据
				ToastView("复制成功");
				dialog.dismiss();
			}
		});
		//取消
		View cancelView = view.findViewById(R.id.mCancel);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setContentView(view);
		// If the dialog has no window, the method returns before show, so nothing appears.
		Window window = dialog.getWindow();
		//设置弹出位置
		if (window == null){
			return;
		}
		window.setGravity(Gravity.BOTTOM);
		//设置对话框大小
		WindowManager.LayoutParams params = window.getAttributes();
		// Full width and content height, with the gravity set above, make the dialog slide up as a
		// bottom sheet.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setAttributes(params);
		dialog.show();
	}

	/**
	 * Sets up the log list and tabs, starts both network loads, then attaches the tax listeners,
	 * the banner, the copy buttons and the three suggestion lists.
	 */
	@Override
	public void initData() {
		// Null if the caller did not set the ID extra; the detail, log and save requests all send
		// this value.
		assetId = getIntent().getStringExtra(ID);
		operationLogAdapter = new AssetOperationLogAdapter(R.layout.item_asset_operation_log, data);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(operationLogAdapter);
		mNavigationBar.addTab(mNavigationBar.newTab().setText("资产详情"));
		mNavigationBar.addTab(mNavigationBar.newTab().setText("操作记录"));
		// The tab listener is attached before any tab is picked; tab 0 is detail and tab 1 is the
		// log, matching onTabSelected.
		mNavigationBar.setOnTabSelectedListener(this);

		//获取资产详情
		getAssetDetail();
		//获取资产操作记录
		getOperationLog();

		// When the tax field loses focus, it recomputes the pre-tax amount as the tax-included
		// amount minus tax; an empty field counts as 0 tax. Example: 1130 included and 130 tax
		// gives 1000 pre-tax.
		mTaxLimit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus){
					String taxLimitStr = mTaxLimit.getText().toString();
					if (taxLimitStr.trim().length() != 0){
						taxLimit = Integer.valueOf(taxLimitStr);
					} else {
						// An empty tax field becomes 0, unlike the tax-included field below, which
						// keeps its previous number when emptied.
						taxLimit = 0;
					}
					noTaxMoney = haveTaxMoney - taxLimit;
					mNoTaxMoney.setText(noTaxMoney + "");
				}
			}
		});

		// When the tax-included field loses focus, it parses the text if present and recomputes
		// the pre-tax amount from it and the current tax.
		mHaveTaxMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus){
					String haveTaxMoneyStr = mHaveTaxMoney.getText().toString();
					if (haveTaxMoneyStr.trim().length() != 0){
						haveTaxMoney = Integer.valueOf(haveTaxMoneyStr);
					}
					// If the field is left empty, haveTaxMoney keeps its last value (or -1 before
					// load), so -1 minus a tax of 0 shows -1, which the save treats as missing.
					noTaxMoney = haveTaxMoney - taxLimit;
					mNoTaxMoney.setText(noTaxMoney + "");
				}
			}
		});

		mBanner.setImageLoader(new GlideImageLoader());
		//设置banner样式
		mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
		// Opens a tapped banner image full screen; the URL is taken at position - 1, so a click
		// reported as position 1 opens bannerList entry 0.
		mBanner.setOnBannerClickListener(new OnBannerClickListener() {
			@Override
			public void OnBannerClick(int position) {
				Intent intent = new Intent(AssetDetailActivity.this, FullScreenVideoActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("url", bannerList.get(position - 1));
				startActivity(intent);
			}
		});

		// Copies the current asset name text; the asset number button below does the same for
		// mAssetNo.
		nameCopyTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);//获取剪切板
				ClipData clipData = ClipData.newHtmlText(null, mAssetName.getText().toString(), null);
				clipboardManager.setPrimaryClip(clipData);//为剪切板添加数据
				ToastView("复制成功");
			}
		});
		nameNumberCopyTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);//获取剪切板
				ClipData clipData = ClipData.newHtmlText(null, mAssetNo.getText().toString(), null);
				clipboardManager.setPrimaryClip(clipData);//为剪切板添加数据
				ToastView("复制成功");
			}
		});
		// Each of these binds one suggestion list to one text field: people to mUsePeople, types
		// to mAssetType, and positions to mUsePosition.
		initSrtAdapter();
		initFLAdapter();
		initSzwzAdapter();
	}

	/**
	 * Suggestion list for the use-position field: typing queries matching locations, and picking
	 * one fills the field and closes the list.
	 */
	private void initSzwzAdapter() {
		szwzAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout,szwzResultBean);
		szwzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Stored before setText so the watcher sees the text equal to mUsePosition1 and
				// does not search again for the chosen value.
				mUsePosition1 = szwzResultBean.get(position);
				mUsePosition.setText(mUsePosition1);
				szwzResultLl.setVisibility(View.GONE);
				// The list is cleared in place so the adapter, which holds the same list, shows
				// nothing the next time the panel opens.
				szwzResultBean.clear();
				szwzAdapter.notifyDataSetChanged();
			}
		});
		szwzResultRv.setLayoutManager(new LinearLayoutManager(this));
		szwzResultRv.setAdapter(szwzAdapter);
		// onTextChanged fires on every edit, including setText from setData, which is why each
		// chosen value is stored before the text is set.
		mUsePosition.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = s.toString();
				// Skips empty text and text equal to the last chosen value; any other edit sends a
				// request, one per keystroke.
				if (content != null && !"".equals(content) && !content.equals(mUsePosition1)) {
					String userId = SpUitls.getString(AssetDetailActivity.this, "user_id");
					OkGo.<TypeBean>post("http://203.0.113.10:8080/epandian/queryAssetsLocation")
							.params("userId", userId)
							.params("location", content)
							.execute(new MyBeanCallBack<TypeBean>(TypeBean.class, AssetDetailActivity.this) {
								@Override
								public void onSuccess(TypeBean bean) {
									// A non-empty result replaces the suggestions and shows the
									// panel; a null or empty result hides and clears it.
									if (bean.getData() != null && bean.getData().size() > 0) {
										szwzResultLl.setVisibility(View.VISIBLE);
										szwzResultBean.clear();
										szwzResultBean.addAll(bean.getData());
										szwzAdapter.notifyDataSetChanged();
									} else {
										szwzResultLl.setVisibility(View.GONE);
										szwzResultBean.clear();
										szwzAdapter.notifyDataSetChanged();
									}
								}
							});
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Suggestion list for the asset type field, built the same way as the position list but
	 * querying asset types.
	 */
	private void initFLAdapter() {
		flAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout,flResultBean);
		flAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				mAssetsType1 = flResultBean.get(position);
				mAssetType.setText(mAssetsType1);
				flResultLl.setVisibility(View.GONE);
				flResultBean.clear();
				flAdapter.notifyDataSetChanged();
			}
		});
		flResultRv.setLayoutManager(new LinearLayoutManager(this));
		flResultRv.setAdapter(flAdapter);
		mAssetType.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = s.toString();
				// Same guard as the position watcher, compared against mAssetsType1.
				if (content != null && !"".equals(content) && !content.equals(mAssetsType1)) {
					String userId = SpUitls.getString(AssetDetailActivity.this, "user_id");
					OkGo.<TypeBean>post("http://203.0.113.10:8080/epandian/queryAssetsType")
							.params("userId", userId)
							.params("assetsType", content)
							.execute(new MyBeanCallBack<TypeBean>(TypeBean.class, AssetDetailActivity.this) {
								@Override
								public void onSuccess(TypeBean bean) {
									if (bean.getData() != null && bean.getData().size() > 0) {
										flResultLl.setVisibility(View.VISIBLE);
										flResultBean.clear();
										flResultBean.addAll(bean.getData());
										flAdapter.notifyDataSetChanged();
									} else {
										flResultLl.setVisibility(View.GONE);
										flResultBean.clear();
										flAdapter.notifyDataSetChanged();
									}
								}
							});
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Suggestion list for the user field: the search returns person records, their names are
	 * listed, and a pick fills both the name and the employee number.
	 */
	private void initSrtAdapter() {
		strAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout,syrResultBean);
		strAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				usePeople = syrResultBean.get(position);
				// Works because syrResultBean was built from mSerachPeopleData in the same order,
				// so position i refers to the same person in both lists.
				usePeopleNo = mSerachPeopleData.get(position).getNo();
				// The number is shown with a trailing arrow, but usePeopleNo itself, which the
				// save sends, stays without it.
				mPeopleNo.setText(usePeopleNo+"  >");
				mUsePeople.setText(usePeople);
				syrResultLl.setVisibility(View.GONE);
				syrResultBean.clear();
				strAdapter.notifyDataSetChanged();
			}
		});
		syrResultRv.setLayoutManager(new LinearLayoutManager(this));
		syrResultRv.setAdapter(strAdapter);
		mUsePeople.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = s.toString();
				// Guard compared against usePeople, which a pick, setData and result 107 all set.
				if (content != null && !"".equals(content) && !content.equals(usePeople)) {
					String userId = SpUitls.getString(AssetDetailActivity.this, "user_id");
					OkGo.<SerachPeopleBean>post("http://203.0.113.10:8080/epandian/queryNameNember")
							.params("userId", userId)
							.params("name", content)
							.execute(new MyBeanCallBack<SerachPeopleBean>(SerachPeopleBean.class, AssetDetailActivity.this) {
								@Override
								public void onSuccess(SerachPeopleBean bean) {
									// Kept in a field so a later item click can read the picked
									// person's number.
									mSerachPeopleData = bean.getData();
									if (mSerachPeopleData != null && mSerachPeopleData.size() > 0) {
										syrResultBean.clear();
										for (int i = 0; i < mSerachPeopleData.size(); i++) {
											String name = mSerachPeopleData.get(i).getUname();
											syrResultBean.add(name);
										}
										syrResultLl.setVisibility(View.VISIBLE);
										strAdapter.notifyDataSetChanged();
									} else {
										syrResultLl.setVisibility(View.GONE);
										syrResultBean.clear();
										strAdapter.notifyDataSetChanged();
									}
								}
							});
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Loads the asset by assetId, then keeps the bean for the contact lookups and fills the form;
	 * it is called at start and again after each successful save.
	 */
	private void getAssetDetail() {
		OkGo.<AssetDetailBean>post("http://203.0.113.10:8080/epandian/getAssetsInfoById")
				.params("id", assetId)
				.execute(new MyBeanCallBack<AssetDetailBean>(AssetDetailBean.class, this) {
					@Override
					public void onSuccess(AssetDetailBean assetDetailBean) {
						// Stored before setData so the lookup icons work as soon as the form is
						// filled.
						mDetailBeanData = assetDetailBean.getData();
						setData(assetDetailBean.getData());
					}
				});
	}

	/**
	 * Loads the operation log for this asset as the logged-in user, read from SpUitls "user_id",
	 * and replaces the list contents.
	 */
	private void getOperationLog() {
		String userId = SpUitls.getString(this, "user_id");
		OkGo.<AssetOperationLogBean>post("http://203.0.113.10:8080/epandian/getAssetsOperateLogList")
				.params("userId", userId)
				.params("assetsId", assetId)
				.execute(new MyBeanCallBack<AssetOperationLogBean>(AssetOperationLogBean.class, this) {
					@Override
					public void onSuccess(AssetOperationLogBean assetOperationLogBean) {
						// Cleared first so a reload after saving does not duplicate entries.
						data.clear();
						data.addAll(assetOperationLogBean.getData());
						operationLogAdapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the annotated views and the onViewClicked handler to this activity.
		ButterKnife.bind(this);
	}

	/**
	 * Tab 0 shows the detail scroll view and any other tab shows the log list; only one of the two
	 * is visible at a time.
	 */
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		int position = tab.getPosition();
		// Closes the floating menu without animation so it is not left open over the other tab.
		mMainMenu.close(false);
		if (position == 0) {
			mAssetDetailContent.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
		} else {
			mAssetDetailContent.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) { }

	@Override
	public void onTabReselected(TabLayout.Tab tab) { }

	/**
	 * Picker results come back here keyed by the request code each launcher in onViewClicked used;
	 * the chosen value goes both into a field, which the save reads, and into the visible widget.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled picker returns no intent, so nothing is changed.
		if (intent == null) return;
		switch (requestCode) {
			// 101 is the position picker and returns "position"; codes 102–107 return "type", and
			// 107 also returns "typeNum".
			case 101:
				//地点
				assetPosition = intent.getStringExtra("position");
				mAssetPosition.setText(assetPosition);
				break;
			case 102:
				//获取方式
				getMethod = intent.getStringExtra("type");
				mGetMethod.setText(getMethod);
				break;
			case 103:
				//使用状态
				useStatus = intent.getStringExtra("type");
				mUseStatus.setText(useStatus);
				break;
			case 104:
				//使用公司
				useCompany = intent.getStringExtra("type");
				mUseCompany.setText(useCompany);
				break;
			case 106:
				//管理员账号
				adminAccount = intent.getStringExtra("type");
				mAdminAccount.setText(adminAccount);
				break;
			// Setting usePeople before the text keeps the name watcher from searching for the name
			// just returned.
			case 107:
				//使用人
				usePeople = intent.getStringExtra("type");
				mUsePeople.setText(usePeople);
				usePeopleNo = intent.getStringExtra("typeNum");
				mPeopleNo.setText(usePeopleNo);
				break;
			// A barcode scan appends a new extra-field row named as scanned text, holding the
			// code, and also keeps the code in mCode_str for ext5.
			case 108:
				ToastView("扫描成功!");
				mCode_str = intent.getStringExtra("code");
				View view = LayoutInflater.from(AssetDetailActivity.this).inflate(R.layout.layout_add_field, null);
				EditText mFieldName = view.findViewById(R.id.mFieldName);
				mFieldName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						LogUtils.e("11");
						mFieldName.setBackgroundResource(R.drawable.edit_text_shapes);
					}
				});
				mFieldName.setText("扫码识别文本");
				EditText mFieldValue = view.findViewById(R.id.mFieldValue);
				mFieldValue.setText(mCode_str);
				mFieldValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						mFieldValue.setBackgroundResource(R.drawable.edit_text_shapes);
					}
				});
				// Added to fieldLayoutList as well as the container so the save includes this row.
				fieldLayoutList.add(view);
				mNewFieldLl.addView(view);
				break;
			// Result from the image screen: the returned list replaces bannerList as an object,
			// and the banner restarts with it.
			case 201:
				bannerList = intent.getStringArrayListExtra("result");
				mBanner.setImages(bannerList);
				mBanner.start();
				break;
		}
	}

	/**
	 * One handler for the floating actions and the picker fields; pickers are launched for a
	 * result with the request codes handled in onActivityResult.
	 */
	@OnClick({R.id.mSave, R.id.mAddDisposition, R.id.mAddAllocation, R.id.mAddRepair, R.id.mUpdate,
			R.id.mUseCompany, R.id.mAdminAccount, R.id.mUsePeople, R.id.mNewFieldBtn, R.id.mUseDate, R.id.mPostingDate,
			R.id.mClickScan, R.id.mUseStatus,R.id.mGetMethod,R.id.mAssetPosition,R.id.fiv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// Passes the current image list to the image screen, which returns the edited list as
			// result 201.
			case R.id.fiv:
				Intent intent = new Intent(this, AssetImageActivity.class);
				intent.putExtra("IMG_URL", bannerList);
				startActivityForResult(intent, 201);
				break;
			case R.id.mAssetPosition:
				Intent intent1 = new Intent(AssetDetailActivity.this, AssetPositionActivity.class);
				startActivityForResult(intent1, 101);
				break;
			case R.id.mGetMethod:
				Intent intent2 = new Intent(AssetDetailActivity.this, DisposalTypeActivity.class);
				intent2.putExtra("type", 1002);
				startActivityForResult(intent2, 102);
				break;
			case R.id.mUseStatus:
				Intent intent3 = new Intent(AssetDetailActivity.this, DisposalTypeActivity.class);
				intent3.putExtra("type", 1003);
				startActivityForResult(intent3, 103);
				break;
			case R.id.mUsePeople:
				break;
			case R.id.mPostingDate:
				setFinishTimeDigLog(mPostingDate);
				break;
			case R.id.mUseDate:
				setFinishTimeDigLog(mUseDate);
				break;
			case R.id.mClickScan:
				Intent intent4 = new Intent(this, QrCodeActivity.class);
				intent4.putExtra("type", 4);
				startActivityForResult(intent4, 108);
				break;
			case R.id.mUpdate:
				// Only users whose stored "user_isadmin" is exactly "1" may enter edit mode;
				// anyone else gets a toast and no change.
				if (!"1".equals(SpUitls.getString(this, "user_isadmin"))) {
					ToastView("您不是管理员，不能修改资产信息");
					return;
				}
				// Edit mode swaps the banner for the image frame, replaces the update action with
				// save, shows the header save text and enables the editable fields.
				fiv.setVisibility(View.VISIBLE);
				mBanner.setVisibility(View.GONE);
				mUpdate.setVisibility(View.GONE);
				mSave.setVisibility(View.VISIBLE);
				mRightName.setVisibility(View.VISIBLE);
				mMainMenu.close(false);
				mAssetPosition.setTextColor(Color.rgb(51, 51, 51));
				mAssetPosition.setEnabled(true);
				mUsePosition.setEnabled(true);
				mUsePeople.setEnabled(true);
				mPeopleNo.setEnabled(true);
				mUseDate.setEnabled(true);
				mPostingDate.setEnabled(true);
				mAssetBrand.setEnabled(true);
				mAssetModel.setEnabled(true);
				mAssetNum.setEnabled(true);
				mTaxLimit.setEnabled(true);
				mSupplier.setEnabled(true);
				mOrderNo.setEnabled(true);
				mUseTerm.setEnabled(true);
				mRemarks.setEnabled(true);
				mDeviceSerialNo.setEnabled(true);
				mAssetName.setEnabled(true);
				mAssetType.setEnabled(true);
				mUseStatus.setEnabled(true);
				mGetMethod.setEnabled(true);
				mUseCompany.setEnabled(true);
				mAdminAccount.setEnabled(true);
				mHaveTaxMoney.setEnabled(true);
				mClickScan.setVisibility(View.VISIBLE);
				mNewFieldBtn.setVisibility(View.VISIBLE);
				// Also enables the extra-field rows, which setData disabled while mSave was
				// hidden.
				setEnabled(true);
				break;
			// Adds an empty extra-field row with a default name; the save keeps it only if both
			// the name and the value are filled.
			case R.id.mNewFieldBtn:
				View newFieldView = LayoutInflater.from(AssetDetailActivity.this).inflate(R.layout.layout_add_field, null);
				EditText fieldName = newFieldView.findViewById(R.id.mFieldName);
				fieldName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						LogUtils.e("11");
						fieldName.setBackgroundResource(R.drawable.edit_text_shapes);
					}
				});
				fieldName.setText("扩展字段");
				EditText fieldValue = newFieldView.findViewById(R.id.mFieldValue);
				fieldValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						fieldValue.setBackgroundResource(R.drawable.edit_text_shapes);
					}
				});
				fieldLayoutList.add(newFieldView);
				mNewFieldLl.addView(newFieldView);
				break;
			case R.id.mUseCompany:
				Intent intent5 = new Intent(AssetDetailActivity.this, DisposalTypeActivity.class);
				intent5.putExtra("type", 1004);
				startActivityForResult(intent5, 104);
				break;
			case R.id.mAdminAccount:
				Intent intent6 = new Intent(AssetDetailActivity.this, DisposalTypeActivity.class);
				intent6.putExtra("type", 1006);
				startActivityForResult(intent6, 106);
				break;
			case R.id.mAddRepair:
				Intent intent7 = new Intent(AssetDetailActivity.this, AddRepairOrderActivity.class);
				intent7.putExtra("asset_nuber", mAssetsNum);
				startActivity(intent7);
				break;
			// Allocation requires the same admin flag as editing, while repair and disposition
			// open without that check.
			case R.id.mAddAllocation:
				if (!"1".equals(SpUitls.getString(this, "user_isadmin"))) {
					ToastView("您不是管理员，不能修改资产信息");
					return;
				}
				Intent intent8 = new Intent(AssetDetailActivity.this, AddAllocationOrderActivity.class);
				intent8.putExtra("asset_nuber", mAssetsNum);
				startActivity(intent8);
				break;
			case R.id.mAddDisposition:
				Intent intent9 = new Intent(AssetDetailActivity.this, AddAssetDispositionActivity.class);
				intent9.putExtra("asset_nuber", mAssetsNum);
				startActivity(intent9);
				break;
			// Same save path as the header text button.
			case R.id.mSave:
				updateAssetInfo();
				break;
		}
	}

	/**
	 * 日期
	 */
	private void setFinishTimeDigLog(final TextView view) {
		//隐藏软键盘
		hideSoftKeyBoard();
		// The picker starts on today and allows only today through 60 days ahead.
		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		// Calendar is lenient, so adding 60 to the day of month rolls over months; for example,
		// Jan 20 gives day 80, which becomes Mar 21 in a non-leap year.
		endDate.set(Calendar.DATE, endDate.get(Calendar.DATE) + 60);
		new TimePickerBuilder(AssetDetailActivity.this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				@SuppressLint("SimpleDateFormat")
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				// The chosen date is formatted as yyyy-MM-dd and stored in the field matching the
				// view's id, then shown in it; the save sends those fields.
				switch (view.getId()) {
					case R.id.mUseDate:
						useDate = format.format(date);
						mUseDate.setText(useDate);
						break;
					case R.id.mPostingDate:
						postingDate = format.format(date);
						mPostingDate.setText(postingDate);
						break;
					case R.id.mUseTerm:
						useTerm = format.format(date);
						mUseTerm.setText(useTerm);
						break;
				}
			}
		}).setSubmitColor(getResources().getColor(R.color.color_main))
				.setCancelColor(getResources().getColor(R.color.color_main))
				.setDate(startDate)
				.setRangDate(startDate, endDate).build().show();
	}

	/**
	 * Builds the bottom action sheet: share opens the share dialog, and the two history rows open
	 * the allocation and repair history for this assetId.
	 */
	private void showDialog() {
		//自定义ActionSheet样式的Dialog
		dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
		//用于填充自定义ActionSheet View
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
		//显示分享弹框
		View shareView = view.findViewById(R.id.mShare);
		// The share dialog is opened before this sheet is dismissed; the share dialog is a
		// separate local Dialog, so dismissing this one does not close it.
		shareView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShareDialog();
				dialog.dismiss();
			}
		});
		//隐藏点检记录
		View logView = view.findViewById(R.id.mInventoryLog);
		logView.setVisibility(View.GONE);
		//显示调拨记录
		View allocationListView = view.findViewById(R.id.mHistoryAllocationList);
		// Both history screens receive the asset id under "assets_id".
		allocationListView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AssetDetailActivity.this, HistoryAllocationListActivity.class);
				intent.putExtra("assets_id", assetId);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		//显示维修记录
		View repairListView = view.findViewById(R.id.mHistoryRepairList);
		repairListView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AssetDetailActivity.this, HistoryRepairListActivity.class);
				intent.putExtra("assets_id", assetId);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		//取消
		View cancelView = view.findViewById(R.id.mCancel);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setContentView(view);
		Window window = dialog.getWindow();
		//设置弹出位置
		if (window == null){
			return;
		}
		window.setGravity(Gravity.BOTTOM);
		//设置对话框大小
		WindowManager.LayoutParams params = window.getAttributes();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setAttributes(params);
		dialog.show();
	}

	/**
	 * 分享
	 */
	private void showShareDialog() {
		// A bottom share panel whose buttons all use one listener; on each click it captures the
		// detail scroll view as a bitmap, shares it to the chosen WeChat target, then closes the
		// panel.
		View v = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
		// A local dialog, separate from the dialog field, so the listener below closes this panel
		// only.
		final Dialog dialog =new Dialog(this, R.style.common_dialog);
		dialog.setContentView(v);
		dialog.show();
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The screenshot is taken on every click, including cancel, because it runs before
				// the switch on the button id.
				Bitmap bitmap = SimpleUtils.shotScrollView(mAssetDetailContent);
				final UMImage image = new UMImage(AssetDetailActivity.this,bitmap);

				// The image serves as its own thumbnail.
				image.setThumb(image);  //缩略图
				switch (v.getId()) {
					case R.id.view_share_weixin:
						new ShareAction(AssetDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
								.withMedia(image)
								.setCallback(umShareListener).share();
						break;
					case R.id.view_share_weixinfriend:
						new ShareAction(AssetDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
								.withMedia(image).setCallback(umShareListener).share();
						break;
					case R.id.share_cancel_btn:
						if (dialog != null) {
							dialog.dismiss();
						}
						break;
				}
				// Closes the panel after every button, whether or not a share started.
				dialog.dismiss();
			}
		};

		TextView tv_weixin = (TextView) v.findViewById(R.id.view_share_weixin);
		TextView tv_friend = (TextView) v.findViewById(R.id.view_share_weixinfriend);
		TextView tv_QQ = (TextView) v.findViewById(R.id.view_share_QQ);
		TextView tv_QQ_space = (TextView) v.findViewById(R.id.view_share_QQ_space);
		TextView tv_weibo =(TextView) v.findViewById(R.id.view_share_weibo);
		TextView tv_cancel =(TextView) v.findViewById(R.id.share_cancel_btn);

		tv_weixin.setOnClickListener(listener);
		tv_friend.setOnClickListener(listener);
		tv_QQ.setOnClickListener(listener);
		tv_QQ_space.setOnClickListener(listener);
		tv_weibo.setOnClickListener(listener);
		tv_cancel.setOnClickListener(listener);
		Window window = dialog.getWindow();

		// Removing the decor padding and matching the width with bottom gravity makes the panel
		// span the screen edge to edge at the bottom.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.gravity = Gravity.BOTTOM;
		window.setAttributes(layoutParams);

	}

	/**
	 * Share result callbacks: start and cancel are only logged, while success and failure also
	 * show a toast.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			LogUtils.e("分享开始的回调" + share_media);
		}

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			ToastView("分享成功");
			LogUtils.e("分享成功" + share_media);
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			ToastView("分享失败");
			LogUtils.e("分享失败" + throwable.getMessage());
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			LogUtils.e("取消了");
		}
	};

	/**
	 * Fills every widget and the mirrored fields from the loaded bean, rebuilds the extra-field
	 * rows from ext1, and leaves them read-only unless edit mode is on.
	 */
	public void setData(AssetDetailBean.DataBean data){
		fiv.setVisibility(View.GONE);
		mBanner.setVisibility(View.VISIBLE);
		String imgUrl = data.getImgUrl();
		// imgUrl is a comma-separated list; "a.jpg,b.jpg" becomes two banner images.
		String[] split = imgUrl.split(",");
		bannerList.clear();
		Collections.addAll(bannerList, split);
		mBanner.setImages(bannerList);
		//轮播图开始播放
		mBanner.start();

		mAssetName.setText(data.getAssetsName());
		mAssetsNum = data.getAssetsNum();
		mAssetNo.setText(mAssetsNum);
		assetPosition = data.getAssetsPlace();
		mAssetPosition.setText(assetPosition);
		// Mirrored fields are set before their text so the suggestion watchers see an equal value
		// and send no search.
		mAssetsType1 = data.getAssetsType();
		mAssetType.setText(mAssetsType1);
		useCompany = data.getUseCompany();
		mUseCompany.setText(useCompany);
		mCareatuser.setText(data.getCreateUser());
		mUseDepartment.setText(data.getUseDepartment());
		mUsePosition1 = data.getLocation();
		mUsePosition.setText(mUsePosition1);
		useStatus = data.getUseState();
		mUseStatus.setText(useStatus);
		usePeople = data.getUseName();
		mUsePeople.setText(usePeople);
		usePeopleNo = data.getUseNum();
		mPeopleNo.setText(usePeopleNo);
		useDate = data.getUseDate();
		mUseDate.setText(useDate);
		getMethod = data.getObtainMode();
		mGetMethod.setText(getMethod);
		postingDate = data.getPostingDate();
		mPostingDate.setText(postingDate);
		mDeviceSerialNo.setText(data.getDeviceNumber());
		mAssetBrand.setText(data.getBrand());
		mAssetModel.setText(data.getModel());
		mAssetNum.setText(data.getSpecifications());
		// Pre-tax and tax-included come from the server, and tax is derived as their difference;
		// for example, taxAmount 1130 and taxFreeAmount 1000 give tax 130.
		noTaxMoney = data.getTaxFreeAmount();
		taxLimit = data.getTaxAmount() - data.getTaxFreeAmount();
		haveTaxMoney = data.getTaxAmount();
		mNoTaxMoney.setText(noTaxMoney+"");
		mTaxLimit.setText(taxLimit+"");
		mHaveTaxMoney.setText(haveTaxMoney+"");
		mSupplier.setText(data.getSupplier());
		mOrderNo.setText(data.getOrderNo());
		mDisposalStatus.setText(data.getDisposalState());
		useTerm = data.getPlannedLifespan();
		mUseTerm.setText(useTerm);
		adminAccount = data.getAdminCode();
		mAdminAccount.setText(adminAccount);
		// Keeps the previous scan code so a save without a new scan sends it back unchanged.
		mCode_str = data.getExt5();
		mRemarks.setText(data.getRemarks());

		// ext1 is split into segments of the form name:value; a value that itself contained commas
		// comes back as extra segments without a colon.
		ArrayList<String> fieldList = Utils.strToList(data.getExt1());
		mNewFieldLl.removeAllViews();
		fieldLayoutList.clear();
		for (String s : fieldList) {
			// A segment without a colon is joined back onto the previous row's value; for example,
			// "color:red", "blue", "size:L" gives color = "red,blue" and size = "L".
			if (!s.contains(":") && !fieldLayoutList.isEmpty()){
				//没有":"的一段是上一个字段值里的逗号分开的
				EditText lastValue = fieldLayoutList.get(fieldLayoutList.size() - 1).findViewById(R.id.mFieldValue);
				lastValue.append("," + s);
				continue;
			}
			View newFieldView = LayoutInflater.from(this).inflate(R.layout.layout_add_field, null);
			fieldLayoutList.add(newFieldView);
			EditText fieldName = newFieldView.findViewById(R.id.mFieldName);
			// Splits on the first colon only, so the value may itself contain colons.
			fieldName.setText(s.substring(0, s.indexOf(":")));
			EditText fieldValue = newFieldView.findViewById(R.id.mFieldValue);
			fieldValue.setText(s.substring(s.indexOf(":") + 1));
			fieldName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					LogUtils.e("11");
					fieldName.setBackgroundResource(R.drawable.edit_text_shapes);
				}
			});
			fieldValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					fieldValue.setBackgroundResource(R.drawable.edit_text_shapes);
				}
			});
			mNewFieldLl.addView(newFieldView);
		}
		// mSave hidden means not in edit mode, so the rebuilt rows are disabled; in edit mode they
		// stay editable after a reload.
		if (mSave.getVisibility() == View.GONE) {
			setEnabled(false);
		}
	}

	/**
	 * Enables or disables the name and value boxes of every row currently in mNewFieldLl, and
	 * assumes every child is a layout_add_field row.
	 */
	private void setEnabled(boolean enabled) {
		for (int i = 0; i < mNewFieldLl.getChildCount(); i++) {
			View view = mNewFieldLl.getChildAt(i);
			EditText field = view.findViewById(R.id.mFieldName);
			field.setEnabled(enabled);
			EditText value = view.findViewById(R.id.mFieldValue);
			value.setEnabled(enabled);
		}
	}

	/**
	 * Checks the required fields in order and stops at the first missing one with a toast, then
	 * sends all fields to the update endpoint and reloads the detail and log on success.
	 */
	private void updateAssetInfo() {
		String assetName = mAssetName.getText().toString();
		if(assetName.trim().length() == 0){
			ToastView("请输入资产名称");
			return;
		}
		String assetType = mAssetType.getText().toString();
		if(assetType.trim().length() == 0){
			ToastView("请输入资产类别");
			return;
		}
		// Picker-based values are read from the mirrored fields rather than the widgets; null or
		// empty means nothing was ever picked or loaded.
		String employCompany = useCompany;
		if(employCompany == null || employCompany.length() == 0 ){
			ToastView("请选择使用公司");
			return;
		}
		String employDepartment = mUseDepartment.getText().toString();
		if(employDepartment.trim().length() == 0){
			ToastView("请输入使用部门");
			return;
		}
		String useAddress = mUsePosition.getText().toString();
		String employStatus = useStatus;
		if(employStatus == null || employStatus.length() == 0 ){
			ToastView("请选择使用状态");
			return;
		}
		String obtainMode = getMethod;
		if(obtainMode == null || obtainMode.length() == 0 ){
			ToastView("请选择取得方式");
			return;
		}
		String facilitySerial = mDeviceSerialNo.getText().toString();
		if(facilitySerial.trim().length() == 0){
			ToastView("请输入设备序列号");
			return;
		}
		String assetBrand = mAssetBrand.getText().toString();
		String assetModel = mAssetModel.getText().toString();
		String assetParam = mAssetNum.getText().toString();
		//保存时按输入框内容重新计算金额(输入框可能仍有焦点)
		mTaxLimit.getOnFocusChangeListener().onFocusChange(mTaxLimit, false);
		mHaveTaxMoney.getOnFocusChangeListener().onFocusChange(mHaveTaxMoney, false);
		// Runs after the forced recomputation; -1 remains only if the amounts were never loaded or
		// entered.
		if (noTaxMoney == -1){
			ToastView("请输入不含税金额");
			return;
		}
		if (taxLimit == -1){
			ToastView("请输入税额");
			return;
		}
		String haveTaxMoneyStr = mHaveTaxMoney.getText().toString();
		if (haveTaxMoneyStr.trim().length() == 0){
			ToastView("请输入含税金额");
			return;
		}
		// The tax-included amount is re-read from the text here, so the sent value is what is on
		// screen, not the value cached before the last focus change.
		haveTaxMoney = Integer.valueOf(haveTaxMoneyStr.trim());
		if (haveTaxMoney == -1){
			ToastView("请输入含税金额");
			return;
		}
		String supplier = mSupplier.getText().toString();
		String orderNo = mOrderNo.getText().toString();
		String state = mDisposalStatus.getText().toString();
		if (state.trim().length() == 0){
			ToastView("请输入处置状态");
			return;
		}
		// Rows with a name but no value, or a value but no name, turn the empty box red and abort
		// the save with no toast; rows with both parts empty are skipped.
		fieldValueList.clear();
		for (int i = 0; i < fieldLayoutList.size(); i++) {
			View view = fieldLayoutList.get(i);
			EditText field = view.findViewById(R.id.mFieldName);
			EditText value = view.findViewById(R.id.mFieldValue);
			String fieldString = field.getText().toString();
			String valueString = value.getText().toString();
			if (fieldString.trim().length() != 0 && valueString.trim().length() == 0) {
				value.setBackgroundResource(R.drawable.edit_text_shapes_err);
				return;
			}
			if (fieldString.trim().length() == 0 && valueString.trim().length() != 0) {
				field.setBackgroundResource(R.drawable.edit_text_shapes_err);
				return;
			}
			if (fieldString.trim().length() != 0 && valueString.trim().length() != 0) {
				fieldValueList.add(fieldString + ":" + valueString);
			}
		}
		// The use term is read from the text here, unlike the two date fields, which send the
		// values stored by the date picker.
		useTerm = mUseTerm.getText().toString();
		String remarks = mRemarks.getText().toString();
		Gson gson = new Gson();
		// Sent as query parameters of a GET request; ext1 is the Gson JSON array with quotes
		// stripped, so ["color:red,blue","size:L"] is sent as [color:red,blue,size:L].
		OkGo.<ToastBean>get("http://203.0.113.10:8080/epandian/updateAssets")
				.params("userid", SpUitls.getString(this, "user_id"))
				.params("id", assetId)
				.params("imgUrl", Utils.listToStr(bannerList))
				.params("assetsName", assetName)
				.params("assetsPlace", assetPosition)
				.params("assetsType", assetType)
				.params("useCompany", employCompany)
				.params("useDepartment", employDepartment)
				.params("location", useAddress)
				.params("useState", employStatus)
				.params("deviceNumber", facilitySerial)
				.params("useName", usePeople)
				.params("useNum", usePeopleNo)
				.params("useDate", useDate)
				.params("obtainMode", obtainMode)
				.params("postingDate", postingDate)
				.params("brand", assetBrand)
				.params("model", assetModel)
				.params("specifications", assetParam)
				.params("taxFreeAmount", noTaxMoney)
				.params("taxAmount", haveTaxMoney)
				.params("taxMoney", taxLimit)
				.params("supplier", supplier)
				.params("orderNo", orderNo)
				.params("disposalState", state)
				.params("plannedLifespan", useTerm)
				.params("adminCode", adminAccount)
				.params("remarks", remarks)
				.params("ext1", gson.toJson(fieldValueList).replace("\"", ""))
				.params("ext5", mCode_str)
				.execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
					@Override
					public void onSuccess(ToastBean toastBean) {
						// Reloading after success runs setData again, which rebuilds the extra
						// rows and mirrored fields from what the server stored.
						ToastView("修改资产成功！");
						//获取资产详情
						getAssetDetail();
						//获取资产操作记录
						getOperationLog();
					}
				});
	}

}
