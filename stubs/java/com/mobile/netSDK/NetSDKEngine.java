// Stand-in for the camera SDK's platform playback engine (com.mobile.netSDK.NetSDKEngine). A
// playback connects (on a thread of its own) to this machine in place of the platform the URI names
// (see com.mobile.util.SdkStream) and hands every block it receives to onDataCallback; connection,
// end and errors go to onMessageCallback. Nothing is decoded.
package com.mobile.netSDK;

import android.net.Uri;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.PNetSDKException;
import com.mobile.util.SdkStream;

import java.io.IOException;

public class NetSDKEngine {

    public static final int DATA_STREAM = 0;

    public static final int MSG_CONNECTED = 0;
    public static final int MSG_FINISHED = 1;
    public static final int MSG_ERROR = 2;
    public static final int MSG_LOCATED = 3;

    private final Uri uri;
    private DataAndMessageCallback callback;
    private SdkStream stream;
    private boolean running;
    private long position;

    NetSDKEngine(Uri uri) {
        this.uri = uri;
    }

    public void setDataAndMessageListener(DataAndMessageCallback callback) {
        this.callback = callback;
    }

    public void playbackStart(Uri playback) throws PNetSDKException, DNetSDKException {
        if (playback == null || playback.getScheme() == null) {
            throw new PNetSDKException("回放地址无效: " + playback);
        }
        synchronized (this) {
            if (running) {
                throw new DNetSDKException("回放已开始: " + uri);
            }
            running = true;
        }
        Thread thread = new Thread(() -> connect(playback), "pnet-playback");
        thread.setDaemon(true);
        thread.start();
    }

    private void connect(Uri playback) {
        SdkStream opened;
        try {
            opened = SdkStream.open(playback);
        } catch (IOException e) {
            synchronized (this) {
                running = false;
            }
            message(MSG_ERROR, 1);
            return;
        }
        synchronized (this) {
            if (!running) {
                opened.close();
                return;
            }
            stream = opened;
        }
        message(MSG_CONNECTED, 0);
        opened.read(new SdkStream.Listener() {
            @Override
            public void onData(byte[] buffer, int size) {
                DataAndMessageCallback cb = callback;
                if (cb != null) {
                    cb.onDataCallback(DATA_STREAM, buffer, size);
                }
            }

            @Override
            public void onEnd(IOException error) {
                synchronized (NetSDKEngine.this) {
                    running = false;
                    stream = null;
                }
                message(error == null ? MSG_FINISHED : MSG_ERROR, error == null ? 0 : 2);
            }
        });
    }

    public void playbackStop() {
        synchronized (this) {
            running = false;
            if (stream != null) {
                stream.close();
                stream = null;
            }
        }
    }

    /** Moves the playback to the given time (ms); reported as MSG_LOCATED. */
    public <T> void playbackLocate(long millis, T extra) {
        position = millis;
        message(MSG_LOCATED, 0);
    }

    private void message(int type, int errorCode) {
        DataAndMessageCallback cb = callback;
        if (cb != null) {
            cb.onMessageCallback(type, errorCode, null);
        }
    }
}
