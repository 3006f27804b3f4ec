/*
 * Base activity that sets the layout, binds annotated views, stores itself as context, and creates
 * the HTTP helper, then calls initData followed by bindListener. Binding and the helper come
 * first, so subclasses can use views and httpUtils inside initData. loadData is never called here.
 */
package com.drarovio.supervision.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drarovio.supervision.common.utils.HttpUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类：加载布局、绑定控件，然后依次调用 initData、bindListener。
 * loadData 由子类自己在需要时调用。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected HttpUtils httpUtils;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        httpUtils = new HttpUtils(this);
        initData();
        bindListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            // Unbinding on destroy releases the bound view references. Setting the field to null
            // prevents a second unbind.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public void bindListener() {
    }

    public void loadData() {
    }

    public void loadMoreData(int index) {
    }
}
