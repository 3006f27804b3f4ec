/*
 * Finds the credit rating level for a point total and shows the points, the level and its
 * explanation. The point total and the rule JSON arrive as arguments from newInstance, and
 * onViewCreated picks the first matching rule once. Confirming sends that rule's rating_level and
 * remark to the callback and closes the dialog; with no matching rule, confirming only shows a
 * toast.
 */
package com.drarovio.supervision.ui.checkYZDIC.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.dialog.CenterDialog;

import java.text.DecimalFormat;

/**
 * 信用评级：按考核分值在评级规则（credit_rating 接口的 data：[{rating_level, min_point, max_point, remark, explain}]，
 * 分值在 [min_point, max_point) 内，没有 max_point 即不设上限）中找出信用等级，确定时回调 (等级, remark)
 */
public class CreditRatingDialog extends CenterDialog {

    public interface Callback {
        /**
         * remark is the matching rule's remark field read as an int.
         */
        void onCallback(String ratingLevel, int remark);
    }

    private Callback mCallback;

    /**
     * Both inputs are stored as arguments and read back in onViewCreated, not kept in fields.
     */
    public static CreditRatingDialog newInstance(float points, String creditRatingJson) {
        CreditRatingDialog dialog = new CreditRatingDialog();
        Bundle bundle = new Bundle();
        bundle.putFloat("points", points);
        bundle.putString("credit_rating", creditRatingJson);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_credit_rating;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        float points = getArguments().getFloat("points");
        // The rule is chosen once per view creation and shared by the text setup and the submit
        // handler.
        JSONObject rule = ruleOf(points, getArguments().getString("credit_rating"));
        ((TextView) view.findViewById(R.id.credit_points)).setText(getString(R.string.credit_rating_points, new DecimalFormat("#.#").format(points)));
        ((TextView) view.findViewById(R.id.credit_level)).setText(rule == null ? getString(R.string.credit_rating_none)
                : getString(R.string.credit_rating_level, rule.getString("rating_level")));
        ((TextView) view.findViewById(R.id.credit_explain)).setText(rule == null ? "" : rule.getString("explain"));
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // With no matching rule, submitting only shows a toast and the dialog stays open.
            if (rule == null) {
                ToastUtils.showShort(R.string.credit_rating_none);
                return;
            }
            if (mCallback != null) {
                // getIntValue gives 0 when the rule has no remark.
                mCallback.onCallback(rule.getString("rating_level"), rule.getIntValue("remark"));
            }
            // Closes the dialog after a match, whether or not a callback is set.
            dismiss();
        });
    }

    private static JSONObject ruleOf(float points, String json) {
        // Empty or null JSON means no rules, so ruleOf returns null.
        JSONArray rules = TextUtils.isEmpty(json) ? null : JSON.parseArray(json);
        for (int i = 0; rules != null && i < rules.size(); i++) {
            JSONObject rule = rules.getJSONObject(i);
            Float max = rule.getFloat("max_point");
            // Rules are tried in array order and the first match wins. A missing min_point reads
            // as 0. For example, 85 points with rules [{min 90}, {min 80, max 90}] matches the
            // second rule, while exactly 90 points fails it and matches the first.
            if (points >= rule.getFloatValue("min_point") && (max == null || points < max)) {
                return rule;
            }
        }
        return null;
    }
}
