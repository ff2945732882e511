/*
 * Shows the signed-in user's sub-users in a list. Each row can make a sub-user admin, disable or
 * change its state, or open the password reset screen. The stored "user_id" identifies the owner
 * for loading and for admin requests. Every successful change shows a toast and calls getData
 * again, which refills the one list the adapter was built on. Disabling a sub-user whose isTrue is
 * "1" first asks for confirmation in a dialog; other rows go straight to the state update.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miratix.www.R;
import com.miratix.www.adapter.SubuserAdapter;
import com.miratix.www.model.SubuserListBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class SubuserListActivity extends BaseActivity {
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    private SubuserAdapter subuserAdapter;
    /**
     * Shared with subuserAdapter, which was handed this exact list, so it must be changed in place
     * rather than replaced.
     */
    private List<SubuserListBean.DataBean> mDataBean = new ArrayList<>();
    /**
     * Holds the most recent confirmation dialog so its button listeners can dismiss it; each
     * showReplyDiglog call creates a new one.
     */
    private Dialog dialog;


    @Override
    public void initView() {
        mHeadView.setTitle("子用户列表");

        initAdapter();
        // The adapter is attached before the first load so the response has an adapter to notify.
        getData();
    }

    private void getData() {
        String user_id = SpUitls.getString(this, "user_id");

        OkGo.post("http://203.0.113.1:8080/epandian/getChildUserInfo")
                .params("userId", user_id)
                .execute(new MyBeanCallBack<SubuserListBean>(SubuserListBean.class, this) {

                    @Override
                    public void onSuccess(SubuserListBean bean) {
                        List<SubuserListBean.DataBean> data = bean.getData();
                        // Clearing before adding replaces the rows instead of appending, so the
                        // reload after each change does not duplicate sub-users.
                        mDataBean.clear();
                        mDataBean.addAll(data);
                        subuserAdapter.notifyDataSetChanged();
                    }
                });

    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        subuserAdapter = new SubuserAdapter(R.layout.item_subuser_layout, mDataBean);
        mRecyclerView.setAdapter(subuserAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        subuserAdapter.notifyDataSetChanged();
        // Child clicks come from views inside a row; position indexes mDataBean directly because
        // the adapter shows that same list.
        subuserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.set_tv:
                        String id = mDataBean.get(position).getId();
                        setAdmin(id);

                        break;
                    case R.id.delet_tv:
                        String sonId = mDataBean.get(position).getId();

                        String isTrue = mDataBean.get(position).getIsTrue();
                        // With the literal on the left, a null isTrue does not throw; for example
                        // "1" opens the confirmation dialog, while "0" or null goes straight to
                        // udpateUser.
                        if ("1".equals(isTrue)) {
                            showReplyDiglog(sonId);
                        } else {
                            udpateUser(sonId);
                        }
                        break;
                    case R.id.update_pwd_tv:
                        String childUsercode = mDataBean.get(position).getChildUsercode();
                        Intent intent = new Intent(SubuserListActivity.this, SonGetForActivity.class);
                        // The key "id" equals SonGetForActivity.ID, where it is read as the
                        // sub-user code shown on that screen.
                        intent.putExtra("id", childUsercode);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Posts the sub-user id to the state update endpoint without confirmation, then reloads so the
     * row reflects the new state.
     */
    private void udpateUser(String id) {
        OkGo.post("http://203.0.113.1:8080/epandian/udpateChildState")
                .params("id", id)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {

                    @Override
                    public void onSuccess(ToastBean bean) {
                        ToastView("设置成功");
                        getData();
                    }
                });
    }


    public void showReplyDiglog(String id) {
        dialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_toast_layout, null);

        TextView mTipTitle = view.findViewById(R.id.mTipTitle);
        mTipTitle.setText("温馨提示");
        EditText editText = view.findViewById(R.id.info);
        TextView tv_toast = view.findViewById(R.id.tosat_tv);
        // The shared dialog layout holds both an input and a message; hiding the input turns it
        // into a yes/no prompt.
        editText.setVisibility(View.GONE);
        tv_toast.setVisibility(View.VISIBLE);
        tv_toast.setText("是否禁用该子用户?");
        TextView btnNo = view.findViewById(R.id.btn_no);
        btnNo.setText("取消");
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id is captured from the method parameter, so the dialog acts on the row it was
                // opened for; the response arrives after the dismiss and reloads the list.
                delteUser(id);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Without a window the dialog is never shown, so neither the confirmation nor the deletion
        // can happen.
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);

        dialog.show();
    }

    /**
     * Sends the deletion for one sub-user id and reloads on success; it is reached only from the
     * confirmation dialog's OK button.
     */
    private void delteUser(String id) {
        OkGo.post("http://203.0.113.1:8080/epandian/deleteChild")
                .params("id", id)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {

                    @Override
                    public void onSuccess(ToastBean bean) {
                        ToastView("设置成功");

                        getData();
                    }
                });
    }

    /**
     * Marks the given sub-user as admin (isAdmin 1) on behalf of the stored owner id, then reloads
     * so the list shows the change.
     */
    private void setAdmin(String id) {
        String user_id = SpUitls.getString(this, "user_id");

        OkGo.post("http://203.0.113.1:8080/epandian/udpateIsAdmin")
                .params("id", id)
                .params("userId", user_id)
                .params("isAdmin", 1)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {

                    @Override
                    public void onSuccess(ToastBean bean) {
                        ToastView("设置成功");

                        getData();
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
        return R.layout.activity_subuser_list;
    }

    @Override
    public void initData() {

    }
}
