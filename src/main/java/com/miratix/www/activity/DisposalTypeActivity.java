/*
 * Shows a single-choice list whose title and contents depend on the integer TYPE extra, and
 * returns the tapped entry to the caller. Codes 1001 to 1003 fill mDataBean with fixed strings.
 * Codes 1004 to 1006 post the user id to an endpoint and fill the list from a TypeBean response,
 * and 1007 fills it from a ChildUseTypeBean response. The adapter wraps the same mDataBean list,
 * so the asynchronous callbacks replace its contents in place and notify the adapter. A tap puts
 * the chosen string in the result Intent, sets result code 1001 and finishes.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miratix.www.R;
import com.miratix.www.adapter.AssetPositionAdapter;
import com.miratix.www.model.ChildUseTypeBean;
import com.miratix.www.model.TypeBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

public class DisposalTypeActivity extends BaseActivity {
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.company_rv)
    RecyclerView companyRv;
    /**
     * The Intent extra key for the list code read in initData. A missing extra reads as 0, which
     * matches no branch, so the list stays empty and the title is not set.
     */
    public static final String TYPE = "type";

    private AssetPositionAdapter assetPositionAdapter;
    private ArrayList<String> mDataBean;

    @Override
    public int getResId() {
        return R.layout.activity_company_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mDataBean = new ArrayList<>();
        int type = getIntent().getIntExtra(TYPE, 0);
        //处置类型
        if (type == 1001) {
            mHeadView.setTitle("请选择处置类型");
            mDataBean.add("退租");
            mDataBean.add("报废清理");
            mDataBean.add("盘亏处理");
            mDataBean.add("转让出售");
            mDataBean.add("毁损清理");
            mDataBean.add("捐赠");
            mDataBean.add("其他");
        }
        //资产获得方式
        else if (type == 1002) {
            mHeadView.setTitle("请选择资产获得方式");
            mDataBean.add("购置");
            mDataBean.add("租赁");
            mDataBean.add("盘盈");
            mDataBean.add("其他");
        }
        //资产使用状况
        else if (type == 1003) {
            mHeadView.setTitle("请选择资产使用状况");
            mDataBean.add("正常");
            mDataBean.add("损坏");
            mDataBean.add("报废");
            mDataBean.add("闲置");
            mDataBean.add("其他");
            //公司
        } else if (type == 1004) {
            mHeadView.setTitle("请选择公司");
            getTypeInfo("http://203.0.113.10:8080/epandian/getChildGs");
            //子部门
        } else if (type == 1005) {
            mHeadView.setTitle("请选择子部门");
            getTypeInfo("http://203.0.113.10:8080/epandian/getChildDept");
            //子管理员
        } else if (type == 1006) {
            mHeadView.setTitle("请选择子管理员");
            getTypeInfo("http://203.0.113.10:8080/epandian/getChildAdmin");
        }
        //子用户
        else if (type == 1007) {
            mHeadView.setTitle("请选择子用户");
            getZUserType();
        }

        // Wraps mDataBean itself, so the clear and addAll calls in the request callbacks appear
        // after notifyDataSetChanged.
        assetPositionAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, mDataBean);

        assetPositionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent();
                // The tapped string goes back under "type"; for code 1007 the same string is also
                // added under "typeNum".
                intent.putExtra("type", mDataBean.get(i));

                if (type == 1007) {
                    if (mDataBean != null) {
                        intent.putExtra("typeNum", mDataBean.get(i));
                    }
                }
                // The caller receives result code 1001 whichever code opened this screen.
                setResult(1001, intent);
                finish();
            }
        });




        companyRv.setLayoutManager(new LinearLayoutManager(this));
        companyRv.setAdapter(assetPositionAdapter);
    }

    /**
     * Used for codes 1004 to 1006, which differ only in url. Clearing first means a response
     * replaces the list rather than adding to it.
     */
    private void getTypeInfo(String url) {
        String userId = SpUitls.getString(this, "user_id");
        OkGo.<TypeBean>post(url)
                .params("userId", userId)
                .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, this) {
                    @Override
                    public void onSuccess(TypeBean listBean) {
                        mDataBean.clear();
                        mDataBean.addAll(listBean.getData());
                        assetPositionAdapter.notifyDataSetChanged();
                    }
                });
    }

    //获取子用户
    private void getZUserType() {
        // Follows the same flow as getTypeInfo but parses the response as ChildUseTypeBean.
        String userId = SpUitls.getString(this, "user_id");
        OkGo.<ChildUseTypeBean>post("http://203.0.113.10:8080/epandian/getChildUse")
                .params("userId", userId)
                .execute(new MyBeanCallBack<ChildUseTypeBean>(ChildUseTypeBean.class, this) {
                    @Override
                    public void onSuccess(ChildUseTypeBean listBean) {
                        mDataBean.clear();
                        mDataBean.addAll(listBean.getData());
                        assetPositionAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mHeadView and companyRv through DisposalTypeActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
