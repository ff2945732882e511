/*
 * Shows the departments available to the signed-in user as a selectable list and returns the
 * chosen names to the caller. Department names load from getChildDept into deptList, and the
 * adapter records selected row positions. The head bar's finish action maps those positions back
 * to names. It then ends the activity with result code 10001 and a "deptList" string list extra.
 * The select-all and cancel buttons rebuild or empty the selection before the list redraws.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.adapter.DeptSelectedAdapter;
import com.miratix.www.model.AssetListBean;
import com.miratix.www.model.TypeBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class UserDeptSelectedActivity extends BaseActivity {

    /**
     * Intent extra key carrying a JSON string, read in initData.
     */
    public static final String RESULT = "result";
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private DeptSelectedAdapter deptSelectedAdapter;
    /**
     * Backs deptSelectedAdapter and is indexed by the positions the adapter reports, so names and
     * rows line up only while this list is appended to and never reordered.
     */
    private List<String> deptList = new ArrayList<>();

    @Override
    public void initView() {
        mHeadView.setTitle("部门");
        mHeadView.setRightName("完成");
        mHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> depts = new ArrayList<>();
                //设置页面回传
                List<Integer> selectedList = deptSelectedAdapter.getSelectedList();
                // An empty selection keeps the screen open with a prompt instead of returning an
                // empty list.
                if (selectedList.size() == 0) {
                    ToastView("请选择至少一个部门");
                    return;
                }
                // For example, with deptList ["A","B","C"] and selected positions [2,0], the
                // result holds "C" then "A", following selection order rather than list order.
                for (Integer integer : selectedList) {
                    depts.add(deptList.get(integer));
                }
                Intent intent = new Intent();
                // ArrayList is Serializable, so all names travel as one extra; callers must check
                // for result code 10001, not RESULT_OK.
                intent.putExtra("deptList", depts);
                LogUtils.e(JSON.toJSONString(depts));
                setResult(10001, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        String dataStr = getIntent().getStringExtra(RESULT);
        AssetListBean assetListBean = new Gson().fromJson(dataStr, AssetListBean.class);


        deptSelectedAdapter = new DeptSelectedAdapter(R.layout.item_dept_selected, deptList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(deptSelectedAdapter);
        deptSelectedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps and taps on a row's child views both go to setPosition, so either one
                // changes the selection the same way.
                deptSelectedAdapter.setPosition(position);
                deptSelectedAdapter.notifyDataSetChanged();
            }
        });
        deptSelectedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                deptSelectedAdapter.setPosition(position);
                deptSelectedAdapter.notifyDataSetChanged();
            }
        });
        // Loaded after the adapter is attached so the response can notify it.
        getTypeInfo();
    }


    private void getTypeInfo() {
        String user_id = SpUitls.getString(this, "user_id");

        OkGo.post("http://203.0.113.1:8080/epandian/getChildDept")
                .params("userId", user_id)
                .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, this) {

                    @Override
                    public void onSuccess(TypeBean bean) {
                        // Appends without clearing, so the list is filled once for each initData
                        // call.
                        deptList.addAll(bean.getData());
                        deptSelectedAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int getResId() {
        // This layout must contain mHeadView, mRecyclerView, mSelectAll and mSelectCancel, because
        // the binding requires all four.
        return R.layout.activity_asset_search_result;
    }

    @OnClick({R.id.mSelectAll, R.id.mSelectCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSelectAll:
                // Starting from an empty selection, each index from 0 to size-1 is passed to
                // setPosition once; for example, three departments give calls with 0, 1 and 2.
                deptSelectedAdapter.getSelectedList().clear();
                for (int i = 0; i < deptList.size(); i++) {
                    deptSelectedAdapter.setPosition(i);
                }
                deptSelectedAdapter.notifyDataSetChanged();
                break;
            case R.id.mSelectCancel:
                deptSelectedAdapter.getSelectedList().clear();
                deptSelectedAdapter.notifyDataSetChanged();
                break;
        }
    }


}
