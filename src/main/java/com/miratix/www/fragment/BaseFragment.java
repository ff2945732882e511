/*
 * Base for fragments: onCreateView inflates the layout from setLayoutId, binds the ButterKnife
 * fields, then calls initPresenter, initView and initData in that order before returning the view.
 * onDestroyView releases the bindings.
 */
package com.miratix.www.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类: 加载setLayoutId()的布局, 绑定控件后依次调用initPresenter、initView、initData
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        // Binding comes first so the init hooks already see bound views.
        mUnbinder = ButterKnife.bind(this, view);
        initPresenter();
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps a repeated onDestroyView from unbinding twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 布局id
     */
    protected abstract int setLayoutId();

    public abstract void initPresenter();

    /**
     * @param root 加载出来的布局
     */
    public abstract void initView(View root);

    public abstract void initData();

    /**
     *   Toast
     * @param toastContent  Toast内容
     */
    public void ToastView(String toastContent) {
        // A detached fragment has no activity, so the toast is skipped; the application context
        // keeps the toast from holding the activity.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity().getApplicationContext(), toastContent, Toast.LENGTH_SHORT).show();
    }
}
