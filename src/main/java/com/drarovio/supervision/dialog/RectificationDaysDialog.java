/*
 * Edits a positive day count in a centered dialog fragment. newInstance stores the initial days in
 * the arguments, onViewCreated shows them with the cursor at the end, and submit checks the text
 * before reporting it. The close button dismisses without any callback.
 */
package com.drarovio.supervision.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.utils.ToastUtils;

/**
 * 整改期限（天数）：确定时回调 objects[0] 为 Integer 天数
 */
public class RectificationDaysDialog extends CenterDialog {

    private EditText editDays;
    private OnDialogCallBack mCallback;

    public static RectificationDaysDialog newInstance(int days) {
        RectificationDaysDialog dialog = new RectificationDaysDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("days", days);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setCallback(OnDialogCallBack callback) {
        mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rectification_days;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editDays = view.findViewById(R.id.et_days);
        // Falls back to 30 when there are no arguments or the key is absent, for example when the
        // dialog is created with the plain constructor instead of newInstance.
        int days = getArguments() == null ? 30 : getArguments().getInt("days", 30);
        editDays.setText(String.valueOf(days));
        editDays.setSelection(editDays.getText().length());
        ImageButton btnClose = view.findViewById(R.id.btn_close);
        Button btnSubmit = view.findViewById(R.id.btn_submit);
        btnClose.setOnClickListener(v -> dismiss());
        btnSubmit.setOnClickListener(v -> {
            String text = editDays.getText().toString().trim();
            // Blank input counts as 0, so it fails the check below along with zero and negative
            // values. It then only shows the hint toast and leaves the dialog open.
            int value = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
            if (value <= 0) {
                ToastUtils.showShort(R.string.rectification_days_hint);
                return;
            }
            // The callback runs before dismiss and only once the value has passed the check.
            if (mCallback != null) {
                mCallback.onCallback(value);
            }
            dismiss();
        });
    }
}
