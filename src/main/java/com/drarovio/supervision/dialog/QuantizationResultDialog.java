/*
 * Displays a score and the level derived from it, and on submit hands a formatted result string to
 * an optional Callback. setData must be called before the dialog is first shown, because onCreate
 * computes the level and fills the texts once from isKeyOut and score. Values set after that do
 * not update the views.
 */
package com.drarovio.supervision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarovio.supervision.R;

/**
 * 量化评分结果：显示得分、关键项是否超限和由此评定的动态等级；“提交”把结果文字（得分和等级）交给
 * Callback 并关闭，“返回修改”只关闭。关键项不符合达到限定项数的为不合格，否则按得分：
 * 90 分及以上优秀，75 分及以上良好，60 分及以上一般，其余不合格
 */
public class QuantizationResultDialog extends Dialog {

    private boolean isKeyOut;
    private double score;
    private Callback mCallback;

    public QuantizationResultDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    public void setData(boolean isKeyOut, double score) {
        this.isKeyOut = isKeyOut;
        this.score = score;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quantization_result);
        // The level string is resolved once and reused in both the displayed text and the
        // submitted result, so the two always agree.
        final String level = getContext().getString(levelOf());
        ((TextView) findViewById(R.id.quantization_score)).setText(getContext().getString(R.string.quantization_score, String.valueOf(score)));
        ((TextView) findViewById(R.id.quantization_level)).setText(getContext().getString(R.string.quantization_level, level));
        findViewById(R.id.quantization_key_out).setVisibility(isKeyOut ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_negative).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_positive).setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onCallback(getContext().getString(R.string.quantization_result, String.valueOf(score), level));
            }
        });
    }

    /**
     * The checks run from the strictest. Key-out or a score below 60 fails first, so 95 with
     * isKeyOut true still fails. Otherwise 80 passes the 90 check, reaches the 75 test and yields
     * good, while 60 yields general.
     */
    private int levelOf() {
        if (isKeyOut || score < 60) {
            return R.string.quantization_level_fail;
        }
        if (score >= 90) {
            return R.string.quantization_level_excellent;
        }
        return score >= 75 ? R.string.quantization_level_good : R.string.quantization_level_general;
    }

    public interface Callback {
        void onCallback(String content);
    }
}
