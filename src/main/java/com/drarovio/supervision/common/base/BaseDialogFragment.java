/*
 * Base dialog that inflates its layout, binds views, and calls initData then bindListener inside
 * onCreateView. Subclasses size the window in setParams on each start. mContext is set in
 * onAttach, so it is ready before onCreateView runs.
 */
package com.drarovio.supervision.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 弹窗基类：加载布局、绑定控件后调用 initData、bindListener；显示时调用 setParams 设置窗口大小
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initData();
        bindListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // setParams runs only when both the dialog and its window exist, and it runs again on
        // every onStart.
        if (getDialog() != null && getDialog().getWindow() != null) {
            setParams();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound when the view is destroyed, because the fragment can outlive its view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void setParams();

    public void bindListener() {
    }
}
