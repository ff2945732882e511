/*
 * Shows the signed-in user's profile and storage usage, and routes taps on the profile rows to
 * other screens. Each onResume reads the user id and type from SpUitls and posts a user-info
 * request. On success it fills the header, writes name, department, admin flag and organisation
 * back into SpUitls, then posts a second request for storage figures. Both replies arrive
 * asynchronously, so each callback first checks getView(), because onDestroyView unbinds the
 * views. mType and mIsAdmin, set by these loads, also decide which rows and actions the click
 * handler allows.
 */
package com.miratix.www.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.miratix.www.R;
import com.miratix.www.activity.AboutUsActivity;
import com.miratix.www.activity.CreateUserActivity;
import com.miratix.www.activity.SettingActivity;
import com.miratix.www.activity.UserInfoActivity;
import com.miratix.www.activity.UserVIPActivity;
import com.miratix.www.model.MySaveBean;
import com.miratix.www.model.UserInfoDataBean;
import com.miratix.www.utils.BeanCallback;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.CircleImageView;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的
 */

public class MyFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.my_user_icon_iv)
    CircleImageView mMyUserIconIv;
    @BindView(R.id.my_user_name_tv)
    TextView mMyUserNameTv;
    @BindView(R.id.my_user_info_tv)
    TextView mMyUserInfoTv;
    @BindView(R.id.user_info_rl)
    RelativeLayout mUserInfoRl;
    @BindView(R.id.user_vip_rl)
    RelativeLayout mUserVipRl;
    @BindView(R.id.user_me_rl)
    RelativeLayout mUserMeRl;
    @BindView(R.id.mUserSetting)
    ImageView mSetting;
    @BindView(R.id.mCommodityProgressBar)
    ProgressBar mCommodityProgressBar;
    @BindView(R.id.my_all_tv)
    TextView myAllTv;
    @BindView(R.id.my_video_tv)
    TextView myVideoTv;
    @BindView(R.id.my_audio_tv)
    TextView myAudioTv;
    @BindView(R.id.my_photo_tv)
    TextView myPhotoTv;
    @BindView(R.id.user_vips_rl)
    RelativeLayout userVipsRl;
    @BindView(R.id.my_user_vip_tv)
    TextView myUserVipTv;
    /**
     * Admin flag from the last user-info reply; it stays null until that reply arrives, which is
     * why the click check uses "1".equals(mIsAdmin) rather than calling a method on it.
     */
    private String mIsAdmin;
    /**
     * Read from SpUitls on each load; the value "1" shows the second VIP row and the settings
     * icon, and allows the user_vip_rl action.
     */
    private String mType;
    private String mOrgname;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding needs the view inflated by the base class, so it follows the super call; the
        // unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onResume() {
        // Runs on every resume, not only the first, so coming back from a profile or settings
        // screen reloads the data.
        getUserData();
        super.onResume();
    }

    /*
     *获取用户信息
     */
    private void getUserData() {
        String user_id = SpUitls.getString(getActivity(), "user_id");
        mType = SpUitls.getString(getActivity(), "user_type");
        // Example: user_type "1" shows userVipsRl, while "2" hides it with GONE so the rows below
        // close up.
        if (mType.equals("1")) {
            userVipsRl.setVisibility(View.VISIBLE);
        } else {
            userVipsRl.setVisibility(View.GONE);
        }

        // getSave is only called from inside this success callback, so storage figures never load
        // unless the user info arrives first; the reply is parsed into UserInfoDataBean.
        OkGo.<UserInfoDataBean>post("http://203.0.113.10:8080/epandian/getUserInfoById")
                .params("id", user_id)
                .params("userType", mType)
                .execute(new MyBeanCallBack<UserInfoDataBean>(UserInfoDataBean.class, getActivity()) {


                    @Override
                    public void onSuccess(UserInfoDataBean userInfoDataBean) {
                        // 页面已关闭: 控件已解绑
                        if (getView() == null) {
                            return;
                        }
                        UserInfoDataBean.DataBean userData = userInfoDataBean.getData();
                        String userName = userData.getUsername();
                        // Glide loads the avatar URL asynchronously into the circular image view.
                        Glide.with(getActivity()).load(userData.getTxurl()).into(mMyUserIconIv);
                        SpUitls.setString(getActivity(), "user_name", userName);
                        String dept_name = userData.getDeptname();
                        SpUitls.setString(getActivity(), "dept_name", dept_name);
                        mIsAdmin = userData.getIsAdmin();
                        SpUitls.setString(getActivity(), "user_isadmin", mIsAdmin);
                        String org_name = userData.getOrgname();
                        SpUitls.setString(getActivity(), "org_name", org_name);
                        mMyUserNameTv.setText(userName);
                        int assetsCount = userData.getAssetsCount();
                        mCommodityProgressBar.setProgress(assetsCount);
                        // Shows the count against a fixed ceiling of 20000, e.g. 350 stored assets
                        // gives "已储存资产350/20000条".
                        mMyUserInfoTv.setText("已储存资产" + assetsCount + "/20000条");
                        SpUitls.setString(getActivity(), "user_isadmin", userData.getIsAdmin());
                        mOrgname = userData.getOrgname();
                        myUserVipTv.setText("会员号:"+userData.getMemberNo()+"   " + userData.getMember());
                        // INVISIBLE, unlike the GONE used for the VIP row, keeps the icon's space
                        // so the header layout does not shift.
                        if (mType.equals("1")) {
                            mSetting.setVisibility(View.VISIBLE);
                        } else {
                            mSetting.setVisibility(View.INVISIBLE);
                        }
                        /**
                         * 获取仓库容量
                         */
                        getSave(user_id);
                    }
                });


    }

    /*
    * 获取仓库容量
    * */
    private void getSave(String user_id) {

        // Second request, keyed by userId, that fills the storage labels and the progress bar;
        // this callback type also passes the Call and Response to onSuccess.
        OkGo.<MySaveBean>post("http://203.0.113.10:8080/epandian/getStorageSpace")
                .params("userId", user_id)
                .execute(new BeanCallback<MySaveBean>(MySaveBean.class) {
                    @Override
                    public void onSuccess(MySaveBean saveBean, Call call, Response response) {
                        // Same guard as in the user-info reply: after onDestroyView the bound
                        // fields are null.
                        if (getView() == null) {
                            return;
                        }
                        /**
                         * 照片:saveBean.getTpSpace()
                         * 音频:saveBean.getYpSpace()
                         * 视频:saveBean.getSpSpace()
                         * 已使用的:saveBean.getYcSpace()
                         * 容量:saveBean.getUserSpace()
                         */
                        myPhotoTv.setText(saveBean.getTpSpace() + "MB");
                        myAudioTv.setText(saveBean.getYpSpace() + "MB");
                        myVideoTv.setText(saveBean.getSpSpace() + "MB");

                        String userSpace = saveBean.getUserSpace();
                        String ycSpace = saveBean.getYcSpace();
                        myAllTv.setText(ycSpace + "MB" + "/" + userSpace + "MB");
                        // Used space may carry a fraction and is truncated, so "12.7" becomes 12;
                        // capacity goes through Integer.valueOf, so it must be a whole-number
                        // string such as "1024", or parsing throws NumberFormatException.
                        int usedSpace = Double.valueOf(ycSpace).intValue();
                        // Max is set before progress, so the progress is measured against the
                        // capacity; e.g. 12 of 1024 fills about 1%. ProgressBar clamps progress to
                        // its max.
                        mCommodityProgressBar.setMax(Integer.valueOf(userSpace));
                        mCommodityProgressBar.setProgress(usedSpace);

                    }
                });
    }

    @Override
    protected int setLayoutId() {
        // Layout resource the base class inflates for this screen.
        return R.layout.fragment_my;

    }


    /**
     * These BaseFragment hooks stay empty; all loading happens in onResume.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(View root) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        // After unbind every bound field is null, which is what the getView checks in both network
        // callbacks guard against.
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.user_info_rl, R.id.user_vip_rl, R.id.user_me_rl, R.id.mUserSetting, R.id.user_vips_rl})
    public void onViewClicked(View view) {
        // Handles exactly the five ids listed in @OnClick; each case except user_vip_rl opens its
        // screen unconditionally.
        switch (view.getId()) {
            case R.id.user_info_rl://个人信息
                getActivity().startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.user_vip_rl:

                // Allowed when the stored type is "1" or the last reply marked the user as admin.
                // For example, type "2" with isAdmin "1" passes, while type "2" before any reply
                // (mIsAdmin null) shows the refusal toast instead.
                if (mType.equals("1") || "1".equals(mIsAdmin)) {
                    startActivity(new Intent(getActivity(), CreateUserActivity.class));
                } else {

                    ToastView("子用户不可操作!");
                }
                break;

            case R.id.user_me_rl:
                getActivity().startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.mUserSetting:
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.user_vips_rl:
                getActivity().startActivity(new Intent(getActivity(), UserVIPActivity.class));
                break;
            default:
                break;
        }
    }
}
