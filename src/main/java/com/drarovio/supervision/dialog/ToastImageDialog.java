/*
 * Shows a picture and a text chosen by kind, closable by the close button or by a touch outside.
 */
package com.drarovio.supervision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovio.supervision.R;

/**
 * 结果判定标准：kind 1 为小作坊，2 为小餐饮
 */
public class ToastImageDialog extends Dialog {

    /**
     * Fixed at construction; onCreate reads it once to pick the image and the text.
     */
    private final int kind;

    public ToastImageDialog(Context context, int kind) {
        super(context, R.style.CommonDialogStyle);
        this.kind = kind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast_image);
        setCanceledOnTouchOutside(true);
        ImageView image = findViewById(R.id.toast_image);
        TextView text = findViewById(R.id.toast_text);
        ImageButton btnClose = findViewById(R.id.btn_close);
        // Only kind 1 selects the workshop pair. Every other value, not just 2, falls to the
        // catering image and text, so kind 0 or 3 also shows catering.
        if (kind == 1) {
            image.setImageResource(R.drawable.determination_workshop);
            text.setText(R.string.determination_workshop);
        } else {
            image.setImageResource(R.drawable.determination_catering);
            text.setText(R.string.determination_catering);
        }
        btnClose.setOnClickListener(v -> dismiss());
    }
}
