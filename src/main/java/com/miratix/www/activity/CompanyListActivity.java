/*
 * Shows a list of department names in a RecyclerView and lets the user add names through a centred
 * dialog. initData fills mDataBean with five preset names and hands that same list to
 * CompanyAdapter. Because the list is shared, the dialog's confirm button can append to it and
 * call notifyDataSetChanged to show the new row. The header's right button opens the dialog, and
 * tapping any row closes the activity.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miratix.www.R;
import com.miratix.www.adapter.CompanyAdapter;
import com.miratix.www.view.HeadTitleLinearView;

import java.util.ArrayList;

public class CompanyListActivity extends BaseActivity {


    @BindView(R.id.mHeadView)
    HeadTitleLinearView mMHeadView;
    @BindView(R.id.company_rv)
    RecyclerView mCompanyRv;


    /**
     * Both are created in initData. The confirm handler in the add dialog uses them, so it relies
     * on initData having already run.
     */
    private CompanyAdapter mCompanyAdapter;
    private ArrayList<String> mDataBean;

    @Override
    public void initView() {
        mMHeadView.setTitle("选择部门");
        mMHeadView.setRightName("添加");
        mMHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCompanyDiglog();
            }
        });

    }

    /**
     * A fresh Dialog replaces this on every call to showCompanyDiglog. The button handlers read
     * the field when clicked, so they close whichever dialog it holds at that time.
     */
    private Dialog mMComanyDigLog;

    public void showCompanyDiglog() {
        mMComanyDigLog = new Dialog(this, R.style.DialogStyle);
        // Inflated with no parent; the view is attached to the dialog by setContentView further
        // down.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_name_layout, null);
        TextView mTipTitle = view.findViewById(R.id.mTipTitle);
        mTipTitle.setText("添加部门");
        final EditText info = view.findViewById(R.id.info);
        info.setInputType(InputType.TYPE_CLASS_TEXT);
        info.setHint("请输入部门名称");

        TextView btn_no = view.findViewById(R.id.btn_no);
        btn_no.setText("取消");
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMComanyDigLog.dismiss();
            }
        });

        TextView btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The typed text goes into the same list the adapter displays, so
               // notifyDataSetChanged is enough to show it as a new row at the end.
               String name = info.getText().toString();
                   mDataBean.add(name);
                mCompanyAdapter.notifyDataSetChanged();

                mMComanyDigLog.dismiss();
            }
        });


        mMComanyDigLog.setContentView(view);
        Window dialogWindow = mMComanyDigLog.getWindow();
        // If the dialog has no window, the method ends here and the dialog is never shown.
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        mMComanyDigLog.show();
    }
    @Override
    public void initData() {
        mDataBean = new ArrayList<>();
        mDataBean.add("行政部");
        mDataBean.add("技术部");
        mDataBean.add("安保部");
        mDataBean.add("后勤部");
        mDataBean.add("总经理");

        mCompanyAdapter = new CompanyAdapter(R.layout.item_vip_name_layout, mDataBean);
        mCompanyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


               // The tapped position is not read, so any row closes the screen.
               finish();
            }
        });
        mCompanyRv.setLayoutManager(new LinearLayoutManager(this));
        mCompanyRv.setAdapter(mCompanyAdapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResId() {
        return R.layout.activity_company_list;
    }
}
