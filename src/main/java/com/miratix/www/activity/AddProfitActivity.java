/*
 * Collects one inventory-surplus record for a stock-take order and posts it to the server when the
 * header's right button is tapped. The order id arrives as an intent extra. Use status and company
 * come back from DisposalTypeActivity, and the placement text comes back from
 * AssetPositionActivity, all through onActivityResult. Four text fields (location, type,
 * department, user) query the server as the user types and show picks in their own result panels.
 * Image, video and audio are uploaded as soon as they are chosen, and the returned server paths
 * are kept in fields that putData sends with the form.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.adapter.AssetPositionAdapter;
import com.miratix.www.model.SerachPeopleBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.model.TypeBean;
import com.miratix.www.model.UpFileBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.Utils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.miratix.www.view.LoadingView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Form screen; the layout comes from getResId and views are bound by ButterKnife in onCreate,
 * while initView and initData are the BaseActivity hooks that set up the header and the four
 * suggestion lists.
 */
@SuppressWarnings("all")
/**
 * 添加盘盈
 */
public class AddProfitActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.add_profit_name_et)
    EditText mAddProfitNameEt;
    @BindView(R.id.add_profit_type_et)
    EditText mAddProfitTypeEt;
    @BindView(R.id.add_profit_bm_et)
    EditText mAddProfitBmEt;
    @BindView(R.id.add_profit_wz_et)
    EditText mAddProfitWzEt;
    /**
     * Shows the chosen use status with a trailing marker; the raw value sent to the server is held
     * in useStatus, not read back from this view.
     */
    @BindView(R.id.add_profit_sy_et)
    TextView mAddProfitSyEt;
    @BindView(R.id.result_rv)
    RecyclerView resultRv;
    @BindView(R.id.szwz_result_rv)
    RecyclerView szwzResultRv;
    @BindView(R.id.add_profit_people_et)
    EditText mAddProfitPeopleEt;
    @BindView(R.id.add_profit_pb_et)
    EditText mAddProfitPbEt;
    @BindView(R.id.add_profit_xh_et)
    EditText mAddProfitXhEt;
    @BindView(R.id.add_profit_gg_et)
    EditText mAddProfitGgEt;
    /**
     * Shows the chosen company; the raw value is held in useCompany.
     */
    @BindView(R.id.add_profit_gs_et)
    TextView mAddProfitGsEt;
    @BindView(R.id.syr_result_rv)
    RecyclerView syrResultRv;
    /**
     * Set to a fixed label once the video upload succeeds; it never holds the video path.
     */
    @BindView(R.id.add_profit_video_et)
    TextView mAddProfitVideoEt;
    @BindView(R.id.add_profit_audio_et)
    TextView mAddProfitAudioEt;
    @BindView(R.id.add_profit_image_et)
    TextView mAddProfitImageEt;
    @BindView(R.id.add_profit_text_et)
    EditText mAddProfitTextEt;
    /**
     * Filled from AssetPositionActivity's "position" extra and sent as s_assetsPlace; it is also
     * one of the click targets in onViewClicked.
     */
    @BindView(R.id.mAssetPositionBtn)
    EditText mMAssetPositionBtn;
    @BindView(R.id.mMainMenu)
    FloatingActionMenu mMMainMenu;
    @BindView(R.id.mVideo)
    FloatingActionButton mMVideo;
    @BindView(R.id.mVoice)
    FloatingActionButton mMVoice;
    @BindView(R.id.mPhotograph)
    FloatingActionButton mMPhotograph;
    /**
     * Panels wrapping the four suggestion lists; each one is shown only while its list has results
     * and is hidden again when an item is picked.
     */
    @BindView(R.id.result_ll)
    LinearLayout resultLl;
    @BindView(R.id.szwz_result_ll)
    LinearLayout szwzResultLl;
    @BindView(R.id.syr_result_ll)
    LinearLayout syrResultLl;
    @BindView(R.id.mImg)
    ImageView mImg;
    @BindView(R.id.mAutographBtn)
    ImageView mAutographBtn;
    @BindView(R.id.fl_result_rv)
    RecyclerView flResultRv;
    @BindView(R.id.fl_result_ll)
    LinearLayout flResultLl;

    /**
     * Department suggestions: this adapter displays bmResultBean directly, so the list is cleared
     * and refilled in place and then notifyDataSetChanged is called, rather than being replaced.
     */
    private AssetPositionAdapter assetPositionAdapter;
    private ArrayList<String> bmResultBean = new ArrayList<>();
    private Dialog mShowLoading;
    /**
     * Stock-take order id read from the ID extra in initView and sent as checkOrderId; it stays
     * null if the caller did not supply the extra.
     */
    private String mId;
    /**
     * Last department picked from the list; the department watcher compares the typed text against
     * it, so the setText done on a pick does not start a new query.
     */
    private String mUseDepartment;
    private AssetPositionAdapter strAdapter;
    private ArrayList<String> syrResultBean = new ArrayList<>();
    /**
     * Last user name picked; plays the same role for the user watcher as mUseDepartment does for
     * the department watcher.
     */
    private String usePeople;
    /**
     * Set only by the 1003 picker result; putData refuses to save while it is null or empty.
     */
    private String useStatus;
    private AssetPositionAdapter szwzAdapter;
    private ArrayList<String> szwzResultBean = new ArrayList<>();
    /**
     * Set only by the 1004 picker result; putData checks it third, right after the name and
     * placement fields.
     */
    private String useCompany;
    private String mUsePosition;
    /**
     * Server paths of the uploaded image, audio and video; each stays null until its upload
     * succeeds and is sent as is, null or not.
     */
    private String mAsset_image_url;
    private String mAudio_url;
    private String mVideoFile_url;
    /**
     * Full people records from the latest user query that matched the current text; syrResultBean
     * holds their names in the same order, so a list position indexes both.
     */
    private List<SerachPeopleBean.DataBean> mSerachPeopleData;
    private AssetPositionAdapter flAdapter;
    private ArrayList<String> flResultBean = new ArrayList<>();
    private String mAssetType;

    /**
     * Intent extra key under which callers pass the stock-take order id.
     */
    public static final String ID = "id";

    @Override
    public void initView() {
        mHeadView.setTitle("添加盘盈");
        mHeadView.setRightName("完成");
        // The header's right button ("完成") is the only trigger for saving.
        mHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putData();
            }
        });
        mId = getIntent().getStringExtra(ID);
    }

    /**
     * Reads every input, stops at the first required value that is missing with a toast naming it,
     * then posts the record; remarks and the three media paths are optional.
     */
    private void putData() {
        String name = mAddProfitNameEt.getText().toString();
        String discharge_location = mMAssetPositionBtn.getText().toString();
        String asset_type = mAddProfitTypeEt.getText().toString();
        String use_department = mAddProfitBmEt.getText().toString();
        String location = mAddProfitWzEt.getText().toString();
        String user_name = mAddProfitPeopleEt.getText().toString();
        String pp = mAddProfitPbEt.getText().toString();
        String xh = mAddProfitXhEt.getText().toString();
        String gg = mAddProfitGgEt.getText().toString();
        String remarks = mAddProfitTextEt.getText().toString();

        // Empty name: for example "" shows the prompt and returns before the loading dialog or any
        // request, so nothing is sent; each later check works the same way.
        if (name == null | "".equals(name)) {
            ToastView("请输入资产名称");
            return;
        }

        if (discharge_location == null | "".equals(discharge_location)) {
            ToastView("请选择位置");
            return;
        }

        // Unlike the checks around it, this one reads a field and not an EditText, so it fails
        // until the company picker has returned a value.
        if (useCompany == null | "".equals(useCompany)) {
            ToastView("请选择公司");
            return;
        }

        // Type, department, location and user are checked only for non-empty text, so typed text
        // is accepted even when it was never picked from a suggestion list.
        if (asset_type == null | "".equals(asset_type)) {
            ToastView("请输入资产分类");
            return;
        }

        if (use_department == null | "".equals(use_department)) {
            ToastView("请输入部门");
            return;
        }

        if (location == null | "".equals(location)) {
            ToastView("请输入资产位置");
            return;
        }

        if (useStatus == null | "".equals(useStatus)) {
            ToastView("请选择使用状况");
            return;
        }

        if (user_name == null | "".equals(user_name)) {
            ToastView("请输入使用人");
            return;
        }

        if (pp == null | "".equals(pp)) {
            ToastView("请输入资产品牌");
            return;
        }

        if (xh == null | "".equals(xh)) {
            ToastView("请输入资产型号");
            return;
        }

        if (gg == null | "".equals(gg)) {
            ToastView("请输入资产规格");
            return;
        }

        // mShowLoading is shared with the upload paths, so each callback dismisses whichever
        // dialog was stored there last.
        mShowLoading = LoadingView.showLoading(this, "正在保存...");

        // Sends the form plus the uploaded media paths; the parameter keys are the ones the save
        // endpoint expects.
        OkGo.<ToastBean>post("http://203.0.113.1:8080/epandian/saveInventorySurplus")
                .params("checkOrderId", mId)//  盘点订单Id
                .params("s_assetsName", name)//  资产名称
                .params("s_assetsPlace", discharge_location)//    位置
                .params("s_assetsType", asset_type) //  资产类型
                .params("s_useCompany", useCompany) //  使用公司
                .params("s_useDepartment", use_department) //  使用部门
                .params("s_location", location) //  资产地点
                .params("s_useState", useStatus) //  使用状态
                .params("s_useName", user_name)//   使用人
                .params("s_brand", pp)//    品牌
                .params("s_model", xh)//    型号
                .params("s_specifications", gg)//   规格
                .params("s_asstesImg", mAsset_image_url)//   资产图片
                .params("voiceMemo", mAudio_url)//   录音地址
                .params("video", mVideoFile_url)//   视频地址
                .params("remarks", remarks)// 备注
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
                    // The dialog is dismissed before finish() closes the screen; a saved record is
                    // not kept on this screen.
                    @Override
                    public void onSuccess(ToastBean toastBean) {
                        LoadingView.dismissLoading(mShowLoading);
                        ToastView("成功添加一条盘盈记录!");
                        finish();
                    }

                    // Dismisses the dialog first, then hands over to MyBeanCallBack's own error
                    // handling.
                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }


    /**
     * Sets up the four suggestion lists; all use AssetPositionAdapter with the same row layout and
     * the same watcher, query and pick pattern.
     */
    @Override
    public void initData() {
        initAdapter();
        initSrtAdapter();
        initFLAdapter();
        initSzwzAdapter();
    }

    /**
     * Location suggestions for mAddProfitWzEt, with mUsePosition as the guard that suppresses
     * re-querying a picked value.
     */
    private void initSzwzAdapter() {
        szwzAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, szwzResultBean);
        szwzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The picked value is stored before setText, so the watcher fired by setText finds
                // the text equal to mUsePosition and skips the query.
                mUsePosition = szwzResultBean.get(position);
                mAddProfitWzEt.setText(mUsePosition);
                szwzResultLl.setVisibility(View.GONE);
                szwzResultBean.clear();
                szwzAdapter.notifyDataSetChanged();
            }
        });

        szwzResultRv.setLayoutManager(new LinearLayoutManager(this));
        szwzResultRv.setAdapter(szwzAdapter);

        // Each text change with non-empty text that differs from the last pick sends one query; no
        // debounce is applied, so typing "ab" sends two requests.
        mAddProfitWzEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Emptied text sends no query and leaves the panel as it was.
                if (str != null && !"".equals(str)) {
                    if (!str.equals(mUsePosition)) {
                        String user_id = SpUitls.getString(AddProfitActivity.this, "user_id");

                        // Queries locations matching the typed text for the user id stored under
                        // "user_id".
                        OkGo.<TypeBean>post("http://203.0.113.1:8080/epandian/queryAssetsLocation")
                                .params("userId", user_id)// 用户ID
                                .params("location", str)
                                .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, AddProfitActivity.this) {
                                    @Override
                                    public void onSuccess(TypeBean typeBean) {
                                        // Drops stale responses: if the request was for "A" but
                                        // the field now reads "AB", the reply for "A" is ignored,
                                        // so only the reply for the current text updates the list.
                                        if (!str.equals(mAddProfitWzEt.getText().toString())) return;   // 已过时的查询结果
                                        // Any results show the panel and replace the list; an
                                        // empty or null result hides the panel and clears the
                                        // list.
                                        if (typeBean.getData() != null && typeBean.getData().size() > 0) {
                                            szwzResultLl.setVisibility(View.VISIBLE);
                                            szwzResultBean.clear();
                                            szwzResultBean.addAll(typeBean.getData());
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
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Asset type suggestions, following the location pattern with mAssetType as the pick guard and
     * queryAssetsType as the query.
     */
    private void initFLAdapter() {
        flAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, flResultBean);
        flAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Storing mAssetType first stops the following setText from starting a new type
                // query.
                mAssetType = flResultBean.get(position);
                mAddProfitTypeEt.setText(mAssetType);
                flResultLl.setVisibility(View.GONE);
                flResultBean.clear();
                flAdapter.notifyDataSetChanged();
            }
        });

        flResultRv.setLayoutManager(new LinearLayoutManager(this));
        flResultRv.setAdapter(flAdapter);

        mAddProfitTypeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (str != null && !"".equals(str)) {
                    if (!str.equals(mAssetType)) {
                        String user_id = SpUitls.getString(AddProfitActivity.this, "user_id");

                        OkGo.<TypeBean>post("http://203.0.113.1:8080/epandian/queryAssetsType")
                                .params("userId", user_id)// 用户ID
                                .params("assetsType", str)
                                .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, AddProfitActivity.this) {
                                    @Override
                                    public void onSuccess(TypeBean typeBean) {
                                        // Same stale-response check as for location, against the
                                        // type field's current text.
                                        if (!str.equals(mAddProfitTypeEt.getText().toString())) return;   // 已过时的查询结果
                                        if (typeBean.getData() != null && typeBean.getData().size() > 0) {
                                            flResultLl.setVisibility(View.VISIBLE);
                                            flResultBean.clear();
                                            flResultBean.addAll(typeBean.getData());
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
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * User name suggestions; unlike the others the response is a list of people records, and only
     * their names are shown.
     */
    private void initSrtAdapter() {
        strAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, syrResultBean);
        strAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes syrResultBean and mSerachPeopleData alike, because the name
                // list was built from that data in the same order in onSuccess.
                usePeople = syrResultBean.get(position);
                String no = mSerachPeopleData.get(position).getNo();
                mAddProfitPeopleEt.setText(usePeople);
                syrResultLl.setVisibility(View.GONE);
                syrResultBean.clear();
                strAdapter.notifyDataSetChanged();
            }
        });

        syrResultRv.setLayoutManager(new LinearLayoutManager(this));
        syrResultRv.setAdapter(strAdapter);

        mAddProfitPeopleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (str != null && !"".equals(str)) {
                    if (!str.equals(usePeople)) {
                        String user_id = SpUitls.getString(AddProfitActivity.this, "user_id");

                        OkGo.<SerachPeopleBean>post("http://203.0.113.1:8080/epandian/queryNameNember")
                                .params("userId", user_id)// 用户ID
                                .params("name", str)
                                .execute(new MyBeanCallBack<SerachPeopleBean>(SerachPeopleBean.class, AddProfitActivity.this) {
                                    @Override
                                    public void onSuccess(SerachPeopleBean typeBean) {
                                        if (!str.equals(mAddProfitPeopleEt.getText().toString())) return;   // 已过时的查询结果
                                        // Replaced only after the stale check passes, so the
                                        // stored records always match the names on display.
                                        mSerachPeopleData = typeBean.getData();
                                        if (mSerachPeopleData != null && mSerachPeopleData.size() > 0) {
                                            syrResultBean.clear();
                                            // Rebuilds the displayed list from getUname of each
                                            // record, keeping the one-to-one order the pick
                                            // handler relies on.
                                            for (int i = 0; i < mSerachPeopleData.size(); i++) {
                                                syrResultBean.add(mSerachPeopleData.get(i).getUname());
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
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Department suggestions from getChildDept, matched on deptName, with mUseDepartment as the
     * pick guard.
     */
    private void initAdapter() {
        assetPositionAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, bmResultBean);
        assetPositionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before setText so that showing the pick does not query again.
                mUseDepartment = bmResultBean.get(position);
                mAddProfitBmEt.setText(mUseDepartment);
                resultLl.setVisibility(View.GONE);
                bmResultBean.clear();
                assetPositionAdapter.notifyDataSetChanged();
            }
        });

        resultRv.setLayoutManager(new LinearLayoutManager(this));
        resultRv.setAdapter(assetPositionAdapter);

        mAddProfitBmEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (str != null && !"".equals(str)) {
                    if (!str.equals(mUseDepartment)) {
                        String user_id = SpUitls.getString(AddProfitActivity.this, "user_id");

                        OkGo.<TypeBean>post("http://203.0.113.1:8080/epandian/getChildDept")
                                .params("userId", user_id)// 用户ID
                                .params("deptName", str)
                                .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, AddProfitActivity.this) {
                                    @Override
                                    public void onSuccess(TypeBean typeBean) {
                                        // Same stale-response check against the department field's
                                        // current text.
                                        if (!str.equals(mAddProfitBmEt.getText().toString())) return;   // 已过时的查询结果
                                        if (typeBean.getData() != null && typeBean.getData().size() > 0) {
                                            resultLl.setVisibility(View.VISIBLE);
                                            bmResultBean.clear();
                                            bmResultBean.addAll(typeBean.getData());
                                            assetPositionAdapter.notifyDataSetChanged();
                                        } else {
                                            resultLl.setVisibility(View.GONE);
                                            bmResultBean.clear();
                                            assetPositionAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Layout used for this screen.
     */
    @Override
    public int getResId() {
        return R.layout.activity_add_profit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Sends each tap to a picker or recorder; every request code used here is matched in
     * onActivityResult, and the main menu id has no case, so tapping it does nothing here.
     */
    @OnClick({R.id.add_profit_gs_et, R.id.add_profit_sy_et, R.id.mAutographBtn, R.id.mPhotograph, R.id.mVoice, R.id.mVideo, R.id.mMainMenu, R.id.mAssetPositionBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_profit_sy_et:
                Intent it = new Intent(this, DisposalTypeActivity.class);
                // The type extra equals the request code, so DisposalTypeActivity knows which list
                // to show: 1003 for use status, 1004 for company.
                it.putExtra("type", 1003);
                startActivityForResult(it, 1003);
                break;
            case R.id.add_profit_gs_et:  // 使用公司
                Intent itt = new Intent(this, DisposalTypeActivity.class);
                itt.putExtra("type", 1004);
                startActivityForResult(itt, 1004);
                break;
            case R.id.mAssetPositionBtn:
                startActivityForResult(new Intent(this, AssetPositionActivity.class), 101);
                break;
            case R.id.mVoice:
                // Opens the system sound recorder; the result comes back as a content URI under
                // request 104.
                Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                startActivityForResult(intent, 104);
                break;
            case R.id.mPhotograph:
                // Gallery restricted to images, returned under 103.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .forResult(103);
                break;
            case R.id.mVideo:
                // Opens the camera for video with recordVideoSecond(5); the result comes back
                // under 102.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofVideo())
                        .recordVideoSecond(5)
                        .forResult(102);
                break;
        }
    }

    /**
     * Applies picker results and starts media uploads; data is checked for null first because a
     * cancelled picker returns no intent and every branch below reads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // These three picker results are applied whatever the resultCode is; only the media
        // branches below require RESULT_OK.
        if (requestCode == 101) {
            String position = data.getStringExtra("position");
            mMAssetPositionBtn.setText(position);
        } else if (requestCode == 1003) {
            useStatus = data.getStringExtra("type");
            // The display adds a "  >" marker while useStatus keeps the bare value that putData
            // sends.
            mAddProfitSyEt.setText(useStatus + "  >");
        } else if (requestCode == 1004) {
            useCompany = data.getStringExtra("type");
            mAddProfitGsEt.setText(useCompany + "  >");
        }

        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case 103:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    String path = selectList.get(0).getPath();
                    LogUtils.e("--------图片地址-------->" + path);

                    mImg.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load("file://" + path)
                            .into(mImg);
                    // The dialog stays up through compression and upload; getUpimg or the compress
                    // error handler dismisses it.
                    mShowLoading = LoadingView.showLoading(this, "正在上传图片......");
                    compressionImage(path);
                    break;
                case 102:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    String videoPath = selectList.get(0).getPath();
                    LogUtils.e("--------视频地址-------->" + videoPath);

                    mShowLoading = LoadingView.showLoading(this, "正在上传视频......");
                    putVideo(videoPath);
                    break;
                case 104:
                    // The recorder returns a URI; Utils.getFilePath turns it into a file path so
                    // it can be uploaded as a File.
                    Uri audio_uri = data.getData();
                    String realPathFromUri = Utils.getFilePath(this, audio_uri);
                    LogUtils.e("--------音频地址-------->" + realPathFromUri);
                    mShowLoading = LoadingView.showLoading(this, "正在上传图片......");
                    putAudio(realPathFromUri);
                    break;
            }
        }
    }

    /**
     * Uploads the recording with the user id; on success it stores the returned path in
     * mAudio_url, closes the floating menu and marks the audio label.
     */
    private void putAudio(String realPathFromUri) {
        File file = new File(realPathFromUri);
        String user_id = SpUitls.getString(getActivity(), "user_id");

        OkGo.<UpFileBean>post("http://203.0.113.1:8080/epandian/uploadfile")
                .params("file", file)// 文件
                .params("userId", user_id)// 用户ID
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, this) {
                    @Override
                    public void onSuccess(UpFileBean upFileBean) {
                        mAudio_url = upFileBean.getData().getFilePath();
                        LogUtils.e("----------------------->" + mAudio_url);
                        LoadingView.dismissLoading(mShowLoading);
                        mMMainMenu.close(true);
                        mAddProfitAudioEt.setText("已添加音频");
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }

    /**
     * Same upload as putAudio, storing the returned path in mVideoFile_url and marking the video
     * label.
     */
    private void putVideo(String videoPath) {
        File file = new File(videoPath);
        String user_id = SpUitls.getString(getActivity(), "user_id");

        OkGo.<UpFileBean>post("http://203.0.113.1:8080/epandian/uploadfile")
                .params("file", file)// 文件
                .params("userId", user_id)// 用户ID
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, this) {
                    @Override
                    public void onSuccess(UpFileBean upFileBean) {
                        mVideoFile_url = upFileBean.getData().getFilePath();
                        LogUtils.e("----------------------->" + mVideoFile_url);
                        LoadingView.dismissLoading(mShowLoading);
                        mMMainMenu.close(true);
                        mAddProfitVideoEt.setText("已添加视频");
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }

    /**
     * 压缩图片
     */
    private void compressionImage(String path) {
        File file = new File(path);
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so the version
                        // check guards the call; when the screen is finishing or destroyed, the
                        // branch does nothing and no upload starts.
                        if ((AddProfitActivity.this == null || AddProfitActivity.this.isFinishing())
                                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && AddProfitActivity.this.isDestroyed())) {
                        } else {
                            LogUtils.e("压缩成功后调用，返回压缩后的图片文件");
                            // 异步上传，可能耗时
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getUpimg(file);
                                }
                            }).start();
                        }
                    }

                    // A compression failure ends the flow here with a toast, and no upload is
                    // attempted.
                    @Override
                    public void onError(Throwable e) {
                        LoadingView.dismissLoading(mShowLoading);
                        ToastView("上传失败");
                    }
                }).launch();
    }

    /**
     * Uploads the compressed image and stores the returned path in mAsset_image_url, which putData
     * sends as s_asstesImg.
     */
    private void getUpimg(File file) {
        String user_id = SpUitls.getString(getActivity(), "user_id");

        OkGo.<UpFileBean>post("http://203.0.113.1:8080/epandian/uploadfile")
                .params("file", file)// 文件
                .params("userId", user_id)// 用户ID
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, this) {
                    @Override
                    public void onSuccess(UpFileBean upFileBean) {
                        // Replaces any earlier image path, so picking another image overwrites the
                        // first once its upload succeeds.
                        mAsset_image_url = upFileBean.getData().getFilePath();
                        LogUtils.e("----------------------->" + mAsset_image_url);
                        LoadingView.dismissLoading(mShowLoading);
                        mMMainMenu.close(true);
                        mAddProfitImageEt.setText("已添加图片");
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }
}
