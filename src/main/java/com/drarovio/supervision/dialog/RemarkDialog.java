/*
 * Collects a free-text remark in a full-width dialog pinned to the bottom of the screen, with the
 * keyboard shown and the field pre-filled from the constructor's value. Submit hides the keyboard,
 * reports the trimmed text to an optional Callback, then dismisses. Touching outside closes it
 * without a callback.
 */
package com.drarovio.supervision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.utils.KeyBoardUtils;

/**
 * 填写备注：底部弹出的输入框，提交时把（去掉首尾空格的）文字交给 Callback；取消则不回调
 */
public class RemarkDialog extends Dialog {

    private final Context mContext;
    private final String value;
    private Callback mCallback;
    private EditText editContent;

    public RemarkDialog(Context context, String value) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
        this.value = value;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remark_layout);
        Window window = getWindow();
        // Clearing these two flags lets the dialog window take focus and work with the input
        // method, so the keyboard can appear for the EditText. SOFT_INPUT_STATE_VISIBLE then asks
        // for the keyboard to show when the window opens.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);

        editContent = findViewById(R.id.remark_dialog_edit_content);
        Button btnSubmit = findViewById(R.id.remark_dialog_btn_submit);
        // A null or empty value leaves the field blank; otherwise the cursor goes after the last
        // character, so "abc" puts it at 3.
        if (!TextUtils.isEmpty(value)) {
            editContent.setText(value);
            editContent.setSelection(value.length());
        }
        btnSubmit.setOnClickListener(v -> {
            KeyBoardUtils.closeKeybord(editContent, mContext);
            if (mCallback != null) {
                mCallback.onCallback(editContent.getText().toString().trim());
            }
            dismiss();
        });
    }

    public interface Callback {
        void onCallback(String remark);
    }
}
