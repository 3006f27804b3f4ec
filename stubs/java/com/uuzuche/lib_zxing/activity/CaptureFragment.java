// Stand-in for the lib_zxing QR scanner library (not served). The camera is a device that is not
// here, so the capture view shows an empty viewfinder, and each frame handed to decode() is read
// with zxing core; the first readable code (or a failure) goes to the AnalyzeCallback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView viewfinder = new TextView(inflater.getContext());
        viewfinder.setBackgroundColor(Color.BLACK);
        viewfinder.setTextColor(Color.WHITE);
        viewfinder.setGravity(Gravity.CENTER);
        viewfinder.setText("将二维码放入框内，即可自动扫描");
        return viewfinder;
    }

    /**
     * Reads one camera frame.
     */
    public void decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Result result;
        try {
            result = new MultiFormatReader().decode(bitmap);
        } catch (NotFoundException e) {
            result = null;
        }
        if (analyzeCallback == null) {
            return;
        }
        if (result != null) {
            analyzeCallback.onAnalyzeSuccess(frame, result.getText());
        } else {
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
