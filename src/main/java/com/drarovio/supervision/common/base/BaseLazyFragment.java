/*
 * Base fragment that calls lazyLoad each time the page becomes visible. Visibility is tracked from
 * resume, pause and hide changes. Subclasses use isPrepared and isLoaded to decide whether
 * lazyLoad actually loads. isPrepared is cleared when the view is destroyed, since the views it
 * referred to are gone.
 */
package com.drarovio.supervision.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarovio.supervision.common.utils.HttpUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载 Fragment 基类：页面可见时调用 lazyLoad，子类在 initData 末尾置 isPrepared，加载成功后置 isLoaded
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Context mContext;
    protected HttpUtils httpUtils;
    /**
     * Only isVisible is set in this class. isPrepared is only cleared here and isLoaded is never
     * touched, so subclasses own both.
     */
    protected boolean isPrepared;
    protected boolean isVisible;
    protected boolean isLoaded;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        httpUtils = new HttpUtils(context);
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
    public void onResume() {
        super.onResume();
        // A fragment hidden through a transaction still resumes, so this check keeps it from
        // loading while hidden.
        if (!isHidden()) {
            isVisible = true;
            lazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A show counts as visible only if the fragment is also resumed, so a show while paused
        // waits for onResume to load.
        isVisible = !hidden && isResumed();
        if (isVisible) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public abstract int getLayoutId();

    public abstract void initData();

    protected abstract void lazyLoad();

    public void bindListener() {
    }

    public void loadData() {
    }

    /**
     * @return true 表示返回键已被本页处理
     */
    public boolean onBackPressed() {
        return false;
    }
}
