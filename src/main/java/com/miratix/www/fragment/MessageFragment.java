/*
 * Shows the message list of the user whose user_id is stored. initView sets up a vertical, divided
 * list over mDataBean, and each onResume posts that id to the message endpoint and refills
 * mDataBean from the reply. The success callback uses the adapter that initView creates, and it
 * toggles an empty-state text when no messages come back.
 */
package com.miratix.www.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.miratix.www.R;
import com.miratix.www.adapter.MessageAdapter;
import com.miratix.www.model.GetMeeageListBean;
import com.miratix.www.statice.ConstantUtils;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.message_empty_tv)
    TextView mMessageEmptyTv;

    private MessageAdapter mMessageAdapter;
    /**
     * Shared with the adapter in initView and only cleared and refilled in place, never
     * reassigned, with a notify after each refill.
     */
    private List<GetMeeageListBean.DataBean> mDataBean = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(View root) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mMessageAdapter = new MessageAdapter(R.layout.item_message, mDataBean);
        mRecyclerView.setAdapter(mMessageAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here refreshes the list every time the fragment comes back to the foreground,
        // not only when it is first shown.
        getMessage();
    }

    /*
     * 获取消息列表
     */
    private void getMessage() {
        String user_id = SpUitls.getString(getActivity(), "user_id");
        // Only the success path is handled here; nothing in this class overrides failure handling
        // of MyBeanCallBack.
        OkGo.<GetMeeageListBean>post(ConstantUtils.GET_MESSAGE_URL)
                .params("userId", user_id)
                .execute(new MyBeanCallBack<GetMeeageListBean>(GetMeeageListBean.class, getActivity()) {
                    @Override
                    public void onSuccess(GetMeeageListBean bean) {
                        // The list is cleared before the null check, so a reply with null data
                        // empties the list and shows the empty text instead of keeping old
                        // messages.
                        mDataBean.clear();
                        if (bean.getData() != null) {
                            mDataBean.addAll(bean.getData());
                        }
                        mMessageAdapter.notifyDataSetChanged();
                        // The bound view is null after unbind, so a reply that arrives after the
                        // view is gone skips the visibility change.
                        if (mMessageEmptyTv != null) {
                            // Zero messages make the text VISIBLE; three messages hide it with
                            // GONE.
                            mMessageEmptyTv.setVisibility(mDataBean.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }
}
