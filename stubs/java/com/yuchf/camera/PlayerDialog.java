// Stand-in for the video SDK's player screen (live video or playback of today's recording). It
// asks the platform for the device at the camera's address (see PlayUtils) and shows the player's
// state: connecting, playing, device offline, platform not reached. No video is decoded; the
// video area stays black. Built in code: the SDK brings no resources here.
package com.yuchf.camera;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PlayerDialog extends Dialog {

    public static final int STATE_CONNECTING = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_OFFLINE = 2;
    public static final int STATE_UNREACHABLE = 3;
    public static final int STATE_STOPPED = 4;

    private final String address;
    private final String title;
    private final boolean playback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile int state = STATE_CONNECTING;
    private TextView stateView;

    PlayerDialog(Context context, String address, String title, boolean playback) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.address = address;
        this.title = title;
        this.playback = playback;
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        TextView titleView = text(ctx, (playback ? "录像回放：" : "实时视频：") + title, 18);
        root.addView(titleView);
        int width = ctx.getResources().getDisplayMetrics().widthPixels;
        FrameLayout video = new FrameLayout(ctx);
        video.setBackgroundColor(Color.BLACK);
        root.addView(video, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 3 / 4));
        stateView = text(ctx, "", 15);
        stateView.setTag("state");
        root.addView(stateView);
        Button close = new Button(ctx);
        close.setText("关闭");
        close.setOnClickListener(v -> dismiss());
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setOnDismissListener(d -> state = STATE_STOPPED);
        show(STATE_CONNECTING);

        Thread thread = new Thread(() -> {
            int device = PlayUtils.deviceState(address);
            int next = device == 1 ? STATE_PLAYING : device == 0 ? STATE_OFFLINE : STATE_UNREACHABLE;
            main.post(() -> {
                if (state == STATE_CONNECTING) {
                    show(next);
                }
            });
        }, "vms-player");
        thread.setDaemon(true);
        thread.start();
    }

    private void show(int value) {
        state = value;
        String text;
        switch (value) {
            case STATE_PLAYING:
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                text = playback ? "正在回放 " + today + " 00:00:00 起的录像" : "正在播放实时视频";
                break;
            case STATE_OFFLINE:
                text = "设备离线，无法播放";
                break;
            case STATE_UNREACHABLE:
                text = "无法连接视频平台";
                break;
            default:
                text = "正在连接…";
                break;
        }
        stateView.setText(text);
    }

    private static TextView text(Context ctx, String value, int sp) {
        TextView view = new TextView(ctx);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return view;
    }
}
