/*
 * Shows a signature pad that is as tall as the screen is wide and gives it three controls. Back
 * closes the screen, re-sign clears the pad, and submit writes a non-empty signature to an image
 * file. The base class drives the order: the layout id is used first, then initData sizes the pad,
 * then bindListener attaches the click handlers.
 */
package com.drarovio.supervision.ui.checkYZDIC;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.utils.BitmapUtils;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.FileUtils;
import com.drarovio.supervision.common.utils.LogUtils;

@Deprecated
public class CheckYZDICSignActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.hand_writing_view)
    SignaturePad handWritingView;
    @BindView(R.id.btn_resign)
    Button btnResign;


    @Override
    public int getLayoutId() {
        return R.layout.activity_check_yzdic_sign_page;
    }

    @Override
    public void initData() {
        // Registers this screen under the Check group kept by CommonUtils.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        btnRight.setText(R.string.button_submit);
        // On a 1080-pixel-wide screen, for example, the pad is laid out at full width by 1080
        // pixels high, giving a square drawing area.
        int w = DisplayUtils.getScreenW(mContext);
        // -1 is MATCH_PARENT, so the width fills the parent while the height is the fixed value w.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, w);
        handWritingView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnResign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only wipes the pad's strokes; nothing already written to disk is
                // touched.
                handWritingView.clear();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting a blank pad does nothing at all: no file is written and the user gets
                // no message.
                if (handWritingView.isEmpty()) {
                    return;
                }
                Bitmap handWritingBitmap = handWritingView.getSignatureBitmap();
                // The file name comes from FileUtils, and the same name is passed to bitmapToFile
                // and to the log, so the log shows where the image went.
                String fileName = new FileUtils(mContext).getPicName();
                BitmapUtils.bitmapToFile(fileName, handWritingBitmap);
                LogUtils.e(fileName);
            }
        });
    }
}
