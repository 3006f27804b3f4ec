/*
 * Shows the privacy text with its link phrase turned into a tappable span that opens the privacy
 * page in CommonWebActivity. After dismissing, it reports the user's choice to an optional
 * OnDialogCallBack. newInstance creates the dialog non-cancelable, so only the two buttons close
 * it. Views are wired in onViewCreated, and setParams sizes the window.
 */
package com.drarovio.supervision.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseDialogFragment;
import com.drarovio.supervision.common.entity.ConfigKeeper;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.ui.article.CommonWebActivity;

/**
 * 隐私政策弹窗：不同意回调 -1，同意回调 1
 */
public class PrivacyDialog extends BaseDialogFragment {

    private OnDialogCallBack mListener;

    public static PrivacyDialog newInstance() {
        PrivacyDialog dialog = new PrivacyDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    public void setDialogListener(OnDialogCallBack listener) {
        this.mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    public void initData() {
        // 控件在 onViewCreated 里设置
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView content = view.findViewById(R.id.privacy_content);
        String link = getString(R.string.privacy_link);
        // The link text is formatted into the content string and then located with indexOf, so the
        // span covers exactly that substring. For example, a link starting at index 10 with length
        // 4 gives a span from 10 to 14; only the first occurrence is marked.
        String text = getString(R.string.privacy_content, link);
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(link);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.privacy_title));
                // The URL is read from ConfigKeeper when the user taps rather than when the dialog
                // is built, so it reflects whatever is stored at that moment.
                bundle.putString("url", new ConfigKeeper(mContext).getPrivacyUrl());
                JumpUtils.toSpecActivity(mContext, CommonWebActivity.class, bundle);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // the link would not respond.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.privacy_refuse).setOnClickListener(v -> callback(-1));
        view.findViewById(R.id.privacy_agree).setOnClickListener(v -> callback(1));
    }

    /**
     * Dismisses before notifying, so the listener runs with the dialog already closing; with no
     * listener set, the click only closes the dialog.
     */
    private void callback(int type) {
        dismiss();
        if (mListener != null) {
            mListener.onCallback(type);
        }
    }

    @Override
    public void setParams() {
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own background define the visible
        // shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 85% of the screen width in integer math: on a 1080-pixel screen, 1080 * 85 /
        // 100 = 918 pixels, and height wraps the content.
        window.setLayout(DisplayUtils.getScreenW(mContext) * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
