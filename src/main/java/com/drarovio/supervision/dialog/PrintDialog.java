/*
 * Asks a yes/no question in a non-cancelable dialog and reports the choice through
 * PrintDialogCallback. Each button closes the dialog before calling its callback method, and with
 * a null callback the buttons only close it.
 */
package com.drarovio.supervision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.drarovio.supervision.R;

/**
 * 保存成功后询问是否打印检查文书：“打印”回调 onPositive，“不打印”回调 onNegative，两者都关闭弹窗
 */
public class PrintDialog extends Dialog {

    /**
     * Set only in the constructor and may be null, which is why both button handlers check it
     * before calling.
     */
    private final PrintDialogCallback mCallback;

    public PrintDialog(Context context, PrintDialogCallback callback) {
        super(context, R.style.CommonDialogStyle);
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_print);
        // 必须二选一，不能点外面关掉
        setCancelable(false);
        Button btnPositive = findViewById(R.id.btn_positive);
        Button btnNegative = findViewById(R.id.btn_negative);
        btnPositive.setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onPositive();
            }
        });
        btnNegative.setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onNegative();
            }
        });
    }

    public interface PrintDialogCallback {
        void onPositive();

        void onNegative();
    }
}
