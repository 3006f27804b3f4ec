/*
 * Shows a single-button dialog fragment that closes on confirm and then passes true to an optional
 * OnDialogCallBack. initData makes it non-cancelable, so the confirm button is the only way out.
 * setParams sizes it to 85% of the screen width with wrapped height.
 */
package com.drarovio.supervision.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseDialogFragment;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.utils.DisplayUtils;

/**
 * 登录后的提示（海东版）：确定回调 true
 */
public class RankingDialog extends BaseDialogFragment {

    private OnDialogCallBack mCallback;

    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ranking;
    }

    @Override
    public void initData() {
        setCancelable(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dismiss runs before the callback, and with a null callback the button only closes the
        // dialog.
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onCallback(true);
            }
        });
    }

    @Override
    public void setParams() {
        getDialog().getWindow().setLayout(DisplayUtils.getScreenW(mContext) * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
