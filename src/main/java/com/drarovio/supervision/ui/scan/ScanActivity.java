/*
 * Hosts a CaptureFragment in scan_container and turns its decode callbacks into an activity result
 * for the caller. Both success and failure finish with RESULT_OK and put the outcome in the
 * CodeUtils result-type extra, so the caller must read that extra rather than the result code.
 * Leaving with the back button sets no result at all, so the caller gets RESULT_CANCELED and no
 * data.
 */
package com.drarovio.supervision.ui.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫一扫：识别成功返回 result_type = 1 和 result_string，失败返回 result_type = 2
 */
public class ScanActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_page;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.scan_title);
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                finishWith(CodeUtils.RESULT_SUCCESS, result);
            }

            @Override
            public void onAnalyzeFailed() {
                // Failure still passes an empty string, so the string extra is present on both
                // paths.
                finishWith(CodeUtils.RESULT_FAILED, "");
            }
        });
        // The fragment can only be placed after the layout holding scan_container is set, which
        // getLayoutId supplies.
        getSupportFragmentManager().beginTransaction().replace(R.id.scan_container, captureFragment).commit();
    }

    @Override
    public void bindListener() {
        // Keeps whatever BaseActivity.bindListener sets up, and then adds the back handler.
        super.bindListener();
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }

    /**
     * Wraps the type and the text in one Bundle, sets it as the result and closes the screen. For
     * example, a decoded code "A1" returns the type RESULT_SUCCESS with the string "A1".
     */
    private void finishWith(int type, String result) {
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, type);
        bundle.putString(CodeUtils.RESULT_STRING, result);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
