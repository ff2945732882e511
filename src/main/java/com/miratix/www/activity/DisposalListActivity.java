/*
 * Shows a paged list of disposal orders fetched from the server, with a right-side drawer holding
 * three filters: disposal type, handler and order number. onResume, pull-to-refresh and the
 * drawer's search button reset page to 1 and call getDisposalList, while load-more increments page
 * first. The response either replaces or extends the shared data list that the adapter displays.
 * The filter state lives in disposalType, admin and the order-number field and is read only when a
 * request is built, so spinner changes take effect on the next request. Tapping a row opens the
 * details screen with that row's id, and the menu button opens the creation screen.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.adapter.DisposalListAdapter;
import com.miratix.www.model.DisposalListBean;
import com.miratix.www.model.TypeBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the list's item-click handler, the drawer listener and the refresh and
 * load-more listener; initView and initData wire these roles to the views.
 */
public class DisposalListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, DrawerLayout.DrawerListener, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPutBlogMenu)
    FloatingActionMenu mPutBlogMenu;
    @BindView(R.id.mMainLinearLayout)
    RelativeLayout mMainLinearLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.mRightFilter)
    RelativeLayout mRightFilter;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mDisposalNo)
    EditText mDisposalNo;
    @BindView(R.id.mDisposalSpinner)
    Spinner mDisposalSpinner;
    @BindView(R.id.cz_rl)
    RelativeLayout czRl;
    @BindView(R.id.mReset)
    TextView mReset;
    @BindView(R.id.mSearchDisposal)
    TextView mSearchDisposal;
    @BindView(R.id.mBottomLinearLayout)
    LinearLayout mBottomLinearLayout;
    @BindView(R.id.mAdminSpinner)
    Spinner mAdminSpinner;

    /**
     * The adapter holds this same list instance, so getDisposalList changes it in place and then
     * notifies the adapter rather than replacing it.
     */
    private List<DisposalListBean.DataBean> data = new ArrayList<>();
    private DisposalListAdapter disposalListAdapter;


    @Override
    public int getResId() {
        return R.layout.activity_disposal_list;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("处置单列表");
        mHeadView.setRightName("筛选");
        mHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRightSliding();
            }
        });
        //设置列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        disposalListAdapter = new DisposalListAdapter(R.layout.item_disposal_list, data);
        mRecyclerView.setAdapter(disposalListAdapter);
        disposalListAdapter.setOnItemClickListener(this);
        //抽屉监听
        drawerLayout.addDrawerListener(this);
    }

    /**
     * Page number for the next request: onResume, onRefresh and the search button set it to 1, and
     * onLoadMore increments it.
     */
    private int page = 1;

    @Override
    public void initData() {
        // A first page too short to fill the screen does not offer load-more, so it does not lead
        // on its own to a request for page 2.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);//刷新监听
        mSmartRefreshLayout.setOnLoadMoreListener(this);//加载监听
        //创建处置单
        mPutBlogMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DisposalListActivity.this, AddAssetDispositionActivity.class));//创建处置单
            }
        });
        // The handler names returned for the user are appended after the handler spinner's
        // placeholder entry when the response arrives.
        getTypeInfo();


        // Position 0 is a placeholder meaning no type filter; for example, choosing position 2
        // sets disposalType to the third string, while choosing position 0 sets it back to an
        // empty string.
        disposalList.add("请选择");
        disposalList.add("退租");
        disposalList.add("报废清理");
        disposalList.add("盘亏处理");
        disposalList.add("转让出售");
        disposalList.add("毁损清理");
        disposalList.add("捐赠");
        disposalList.add("其他");
        disposalAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, disposalList);
        mDisposalSpinner.setAdapter(disposalAdapter);
        mDisposalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    disposalType = disposalList.get(position);
                } else {
                    disposalType = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only the placeholder is added here; getTypeInfo appends the server's names after it, so
        // position 0 still means no handler filter.
        adminList.add("请选择");
        adminAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, adminList);
        mAdminSpinner.setAdapter(adminAdapter);
        mAdminSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    admin = adminList.get(position);
                } else {
                    admin = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    // 处置类型
    List<String> disposalList = new ArrayList<>();
    /**
     * These fields are declared below initData but are initialised when the activity is
     * constructed, so the lists and empty defaults exist before initData uses them.
     */
    private ArrayAdapter<String> disposalAdapter;
    private String disposalType = "";


    private void getTypeInfo() {
        String userId = SpUitls.getString(this, "user_id");
        OkGo.<TypeBean>post("http://203.0.113.10:8080/epandian/getChildAdmin")
                .params("userId", userId)
                .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, this) {
                    @Override
                    public void onSuccess(TypeBean listBean) {
                        // Appends rather than replaces, keeping the placeholder at position 0.
                        adminList.addAll(listBean.getData());
                        adminAdapter.notifyDataSetChanged();
                    }
                });
    }

    // 经手人
    List<String> adminList = new ArrayList<>();
    private ArrayAdapter<String> adminAdapter;
    private String admin = "";

    /**
     * Both the header button and the search button call this, so a search also closes the drawer
     * after starting its request.
     */
    private void toggleRightSliding() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the bound fields and the two click handlers through
        // DisposalListActivity_ViewBinding, which looks views up in this window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns to the foreground, so the list is
        // fetched again after coming back from another screen.
        page = 1;
        getDisposalList();
    }

    private void getDisposalList() {
        // A blank or whitespace-only order number is sent as null; otherwise the text is sent
        // untrimmed, so " A1 " goes out with its spaces.
        String disposalNo = mDisposalNo.getText().toString().trim().length() == 0 ? null : mDisposalNo.getText().toString();
        String userId = SpUitls.getString(getActivity(), "user_id");
        // The callback decides between replacing and appending by the page this request asked for,
        // even if page changes before the response arrives; for example, a load-more that raised
        // page to 3 appends its rows.
        final int pageNum = page;
        OkGo.<DisposalListBean>post("http://203.0.113.10:8080/epandian/getDisposalOrderList")
                .params("pageNum", pageNum)//页码
                .params("disposalType", disposalType) //处置类型
                .params("disposalNo", disposalNo)//处置单号
                .params("operator", admin) //处置经手人
                .params("userId", userId)//用户id
                .execute(new MyBeanCallBack<DisposalListBean>(DisposalListBean.class, this) {
                    @Override
                    public void onSuccess(DisposalListBean bean) {//处置单列表数据
                        // Page 1 replaces the whole list and ends the refresh animation; later
                        // pages append and end the load-more animation.
                        if (pageNum == 1) {
                            data.clear();
                            data.addAll(bean.getData());
                            // unbind in the binding class sets this field to null, so this check
                            // skips the call if that has happened before the response arrives.
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();//刷新完成
                            }
                        } else {
                            data.addAll(bean.getData());
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishLoadMore();//加载完成
                            }
                        }
                        disposalListAdapter.notifyDataSetChanged();//刷新适配器

                    }
                });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(DisposalListActivity.this, DisposalDetailsActivity.class);//处置单详情
        // position indexes data, the same list the adapter shows, so the tapped row's id is passed
        // under the key "id".
        intent.putExtra("id", data.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    /**
     * While the filter drawer is open the base class's swipe-back gesture is turned off;
     * onDrawerClosed turns it on again.
     */
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        setSwipeBackEnable(false);//关闭全局手势

    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        setSwipeBackEnable(true);//开启全局手势
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        getDisposalList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getDisposalList();
    }

    @OnClick({R.id.mReset, R.id.mSearchDisposal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //重置
            case R.id.mReset:
                // Clears the filter state and the inputs but sends no request; the cleared filters
                // apply on the next search, refresh or resume.
                disposalType = "";
                mDisposalSpinner.setSelection(0);
                admin = "";
                mAdminSpinner.setSelection(0);
                mDisposalNo.setText("");
                break;
            //筛选
            case R.id.mSearchDisposal:
                // Restarts at page 1 with the current filters, then closes the drawer.
                page = 1;
                getDisposalList();
                toggleRightSliding();
                break;
        }
    }
}
