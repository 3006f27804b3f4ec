/*
 * A bottom-anchored, full-width dialog collects a remark text and one of three ratings coded 0, 1
 * or 2, prefilled from the constructor's value and status. onCreate applies the layout and window
 * parameters, fills the views, then wires the listeners, so the views exist before any handler
 * touches them. Radio-button clicks overwrite the shared status field, and the submit button reads
 * it together with the trimmed text. Call setCallback before the user can press submit, because
 * the submit handler invokes the callback without checking it.
 */
package com.drarovio.supervision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.utils.KeyBoardUtils;

public class RemarkWorkshopDialog extends Dialog {


    private EditText edit_content;
    private Button btn_sendcomment;

    private RadioButton mRBQualified, mRBAlmostQualified, mRBUnqualified;

    private Context mContext;
    private Callback mCallback;
    /**
     * Rating code: 0, 1 and 2 map to the three radio buttons; it starts as the constructor value
     * and changes only when a radio button is clicked.
     */
    private int status;
    /**
     * Initial remark text; when empty or null the edit box is left as the layout defines it.
     */
    private String value;

    public RemarkWorkshopDialog(Context context, String value, int status) {
        super(context, R.style.CommonDialogStyle);

        this.mContext = context;
        this.value = value;
        this.status = status;
    }


    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remark_workshop_layout);
        setParams();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
        bindListeners();
    }

    private void setParams() {
        Window window = this.getWindow();
        // allow the dialog to take focus so the soft keyboard can be shown
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks the system to show the soft keyboard as soon as the dialog's window gets focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom gravity plus MATCH_PARENT width makes the dialog span the screen width along the
        // bottom edge.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }


    private void initViews() {
        edit_content = (EditText) findViewById(R.id.remark_dialog_edit_content);
        btn_sendcomment = (Button) findViewById(R.id.remark_dialog_btn_submit);

        if (!TextUtils.isEmpty(value)) {
            edit_content.setText(value);
            // Places the cursor after the prefilled text, e.g. value "abc" gives selection index
            // 3.
            int num = edit_content.getText().length();
            edit_content.setSelection(num);
        }

        mRBQualified = (RadioButton) findViewById(R.id.item_qualified);
        mRBAlmostQualified = (RadioButton) findViewById(R.id.item_almostqualified);
        mRBUnqualified = (RadioButton) findViewById(R.id.item_unqualified);

        // A status outside 0–2 checks no button and is passed back unchanged on submit unless the
        // user clicks a rating.
        if (status == 0) {
            mRBQualified.setChecked(true);
        } else if (status == 1) {
            mRBAlmostQualified.setChecked(true);
        } else if (status == 2) {
            mRBUnqualified.setChecked(true);
        }
    }

    private void bindListeners() {
        edit_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Each click writes its code straight into status, which the submit handler reads later.
        mRBQualified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = 0;
            }
        });

        mRBAlmostQualified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = 1;
            }
        });

        mRBUnqualified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = 2;
            }
        });

        btn_sendcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before dismissing so it does not stay open over the
                // underlying screen.
                KeyBoardUtils.closeKeybord(edit_content, mContext);
                // Leading and trailing spaces are removed, e.g. "  ok " is sent as "ok".
                mCallback.onCallback(edit_content.getText().toString().trim(), status);
                RemarkWorkshopDialog.this.dismiss();
            }
        });
    }

    /**
     * Receives the trimmed remark and the rating code current at submit time.
     */
    public interface Callback {
        void onCallback(String txt, int rdoId);
    }
}
