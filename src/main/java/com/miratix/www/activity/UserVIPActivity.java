/*
 * Shows the membership centre: the header and avatar come first from the launching Intent's extras
 * and are then overwritten by the user-info request that runs on each resume. initData builds the
 * package list adapter over the shared dataBean list and fills that list from the goods request.
 * Tapping a package records its position in index. The open button then uses that position to send
 * a member check for the chosen goods id, and on success opens PayTypeActivity with the goods id
 * and price.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miratix.www.R;
import com.miratix.www.adapter.VIPNameAdapter;
import com.miratix.www.model.GoodListBean;
import com.miratix.www.model.IsPayVipBean;
import com.miratix.www.model.VipUserInfoBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.CircleImageView;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员vip
 */

public class UserVIPActivity extends BaseActivity {


    @BindView(R.id.mHeadView)
    HeadTitleLinearView mMHeadView;
    @BindView(R.id.vip_usericon_cv)
    CircleImageView mVipUsericonCv;
    @BindView(R.id.vip_username_tv)
    TextView mVipUsernameTv;
    @BindView(R.id.vip_isvip_tv)
    TextView mVipIsvipTv;
    @BindView(R.id.vip_name_rv)
    RecyclerView mVipNameRv;
    @BindView(R.id.vip_dredge_tv)
    TextView mVipDredgeTv;
    @BindView(R.id.vip_order_tv)
    TextView mVipOrderTv;
    @BindView(R.id.vip_user_tv)
    TextView mVipUserTv;
    private VIPNameAdapter vipNameAdapter;
    /**
     * Position of the chosen package in dataBean, or -1 while nothing has been tapped. The
     * open-package button refuses to proceed while it is -1.
     */
    private int index = -1;
    /**
     * Extra keys that a launching Intent uses to pass the avatar URL, nickname and member level
     * that initData shows before the server data arrives.
     */
    public static final String AVATAR = "avatar";
    public static final String NICK_NAME = "nick_name";
    public static final String MEMBER_LEVEL = "member_level";
    /**
     * The same list instance is handed to VIPNameAdapter, and getData refills it in place, so the
     * adapter sees new items after a notify. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    private ArrayList<GoodListBean.DataBean> dataBean = new ArrayList<>();

    @Override
    public int getResId() {
        return R.layout.activity_user_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        mMHeadView.setTitle("会员中心");
        mMHeadView.setRightName("交易记录");

        mMHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserVIPActivity.this,HistoryOrderActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the name, member number and expiry are
        // fetched again whenever the user returns to this screen.
        getUserInfo();
    }

    @BindView(R.id.vip_isvips_tv)
    TextView vipIsvipsTv;

    private void getUserInfo() {
        String userId = SpUitls.getString(this, "user_id");
        GetRequest<VipUserInfoBean> request = OkGo.<VipUserInfoBean>get("http://203.0.113.1:8080/epandian/queryUserInfo")
                .params("userId",userId);
        request.execute(new MyBeanCallBack<VipUserInfoBean>(VipUserInfoBean.class,this) {
            @Override
            public void onSuccess(VipUserInfoBean bean) {
                // The response can arrive after the activity is gone, and Glide.with on a
                // destroyed activity throws IllegalArgumentException, so late results are dropped.
                if (isDestroyed()) {
                    return;
                }
                VipUserInfoBean.DataBean
                        data = bean.getData();
                mVipUsernameTv.setText(data.getUsername());
                mVipIsvipTv.setText("会员号:" + data.getMemberNo());
                vipIsvipsTv.setText(data.getMember() + "   会员到期时间:" + data.getMemberETime());
                Glide.with(UserVIPActivity.this)
                        .load(data.getTxurl())
                        .into(mVipUsericonCv);
            }
        });

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String avatar = intent.getStringExtra(AVATAR);
        String nickName = intent.getStringExtra(NICK_NAME);
        // A missing extra reads as 0 and so shows the non-VIP text.
        int memberLevel = intent.getIntExtra(MEMBER_LEVEL, 0);

        // A null or blank avatar skips the load and keeps whatever image the layout gives the
        // view.
        if (avatar != null && !"".equals(avatar.trim())) {
            Glide.with(this)
                    .load(avatar)
                    .error(Glide.with(this).load(R.mipmap.icon_user))
                    .into(mVipUsericonCv);
        }
        mVipUsernameTv.setText(nickName);

        // Only levels 0 and 1 set a text. Any other value leaves the view empty until
        // queryUserInfo succeeds and replaces it with the member number.
        if (memberLevel == 0) {
            mVipIsvipTv.setText("您还不是VIP");
        } else if (memberLevel == 1) {
            mVipIsvipTv.setText("您已经是VIP了");
        }

        // The adapter must exist before getData, because its onSuccess calls notifyDataSetChanged
        // on vipNameAdapter.
        initAdapter();

        getData();

    }

    private void getData() {
        OkGo.<GoodListBean>get("http://203.0.113.1:8080/epandian/getGoodsList")
                .execute(new MyBeanCallBack<GoodListBean>(GoodListBean.class, this) {
                    @Override
                    public void onSuccess(GoodListBean bean) {
                        List<GoodListBean.DataBean> data = bean.getData();
                        // Clearing first means a reload replaces the list rather than appending to
                        // it. bean.getData() must not be null, or addAll throws.
                        dataBean.clear();
                        dataBean.addAll(data);
                        vipNameAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initAdapter() {

        vipNameAdapter = new VIPNameAdapter(R.layout.item_vip_name_layout, dataBean);

        vipNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is tinted at once, and setPostion plus a full refresh lets the
                // adapter redraw the other rows from the stored position.
                view.setBackgroundResource(R.color.color_main);
                vipNameAdapter.setPostion(position);
                vipNameAdapter.notifyDataSetChanged();
                index = position;

            }
        });

        mVipNameRv.setLayoutManager(new LinearLayoutManager(this));
        mVipNameRv.setAdapter(vipNameAdapter);
    }

    @OnClick({R.id.vip_dredge_tv, R.id.vip_user_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_dredge_tv:

                if (index == -1) {
                    ToastView("请先选择套餐类型");
                    return;
                }
                // The goods id and price come from the row at index. For example, tapping the
                // third row gives index 2, and dataBean.get(2) supplies both values.
                int goodsId = dataBean.get(index).getId();

               double price = dataBean.get(index).getPresentPrice();

                String userId = SpUitls.getString(this, "user_id");
                PostRequest<IsPayVipBean> request = OkGo.<IsPayVipBean>post("http://203.0.113.1:8080/epandian/checkUserMember2")
                        .params("id", userId)
                        .params("goodsId", goodsId);
                request.execute(new MyBeanCallBack<IsPayVipBean>(IsPayVipBean.class, UserVIPActivity.this) {
                    @Override
                    public void onSuccess(IsPayVipBean bean) {

                        Intent payIntent = new Intent(UserVIPActivity.this, PayTypeActivity.class);
                        payIntent.putExtra("id","" + goodsId);
                        // Both extras are passed as strings, so a goods id of 5 becomes "5" and a
                        // price of 99.0 becomes "99.0".
                        payIntent.putExtra("price",""+price);
                        startActivity(payIntent);

                    }
                });

                break;
            case R.id.vip_user_tv:
                startActivity(new Intent(this, CreateUserActivity.class));
                break;
        }
    }
}
