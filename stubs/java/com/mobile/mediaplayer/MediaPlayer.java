// Stand-in for the camera SDK's player (com.mobile.mediaplayer.MediaPlayer). No video or audio is
// decoded: the player keeps its state (0 stopped, 1 playing, 2 paused) and sends the messages the
// screens wait for.
// - A file player reads the file's length from its MP4 header (moov/mvhd); the played time runs
//   with the clock (times 2^n after fast/slow) and at the end of the file the player stops and
//   sends MSG_FINISHED (1).
// - A live player connects to this machine in place of the device the URI names (see
//   com.mobile.util.SdkStream), sends MSG_STARTED (0) once connected, and writes what the stream
//   delivers into the record file while recording.
// - capture writes the current frame as a JPEG: with nothing decoded, a black frame of the view's size.
package com.mobile.mediaplayer;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.util.SdkStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayer {

    public static final int STATE_STOP = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;

    public static final int MSG_STARTED = 0;
    public static final int MSG_FINISHED = 1;
    public static final int MSG_ERROR = 2;

    private static final double MAX_SPEED = 8, MIN_SPEED = 1 / 8.0;

    private final Uri uri;
    private final boolean file;
    private volatile int state = STATE_STOP;
    private volatile MediaPlayerMessageCallback callback;
    private SurfaceView view;
    private SurfaceHolder holder;
    private boolean audio;

    // file playback: position (ms) at the moment `since` (System.nanoTime), advancing at `speed`
    private long length;
    private double position;
    private long since;
    private double speed = 1;
    private Timer endTimer;

    // live
    private SdkStream stream;
    private OutputStream record;

    MediaPlayer(Uri uri, boolean file) {
        this.uri = uri;
        this.file = file;
    }

    public int getState() {
        return state;
    }

    public void setMessageCallback(MediaPlayerMessageCallback callback) {
        this.callback = callback;
    }

    public synchronized void start(SurfaceView surfaceView)
            throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        if (surfaceView == null) {
            throw new PlayerException("没有显示画面的 SurfaceView");
        }
        if (state != STATE_STOP) {
            return;
        }
        view = surfaceView;
        holder = surfaceView.getHolder();
        if (file) {
            File f = SdkStream.file(uri);
            if (!f.isFile()) {
                throw new PlayerException("文件不存在: " + f);
            }
            try {
                length = mp4Seconds(f);
            } catch (IOException e) {
                throw new MediaPlayerException("不是可播放的 MP4 文件: " + f, e);
            }
            position = 0;
            speed = 1;
            since = System.nanoTime();
            state = STATE_PLAYING;
            scheduleEnd();
        } else {
            try {
                stream = SdkStream.open(uri);
            } catch (IOException e) {
                throw new PNetSDKException("无法连接: " + SdkStream.address(uri), e);
            }
            since = System.nanoTime();
            state = STATE_PLAYING;
            message(MSG_STARTED);
            stream.read(new SdkStream.Listener() {
                @Override
                public void onData(byte[] buffer, int size) {
                    writeRecord(buffer, size);
                }

                @Override
                public void onEnd(IOException error) {
                    message(error == null ? MSG_FINISHED : MSG_ERROR);
                }
            });
        }
    }

    public synchronized void stop() {
        cancelEnd();
        if (stream != null) {
            stream.close();
            stream = null;
        }
        closeRecord();
        audio = false;
        position = 0;
        speed = 1;
        state = STATE_STOP;
    }

    public synchronized void pause() throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        if (state != STATE_PLAYING) {
            return;
        }
        position = playedMillis();
        cancelEnd();
        state = STATE_PAUSE;
    }

    public synchronized void resume() throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        if (state != STATE_PAUSE) {
            return;
        }
        since = System.nanoTime();
        state = STATE_PLAYING;
        scheduleEnd();
    }

    public void fast() throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        changeSpeed(Math.min(speed * 2, MAX_SPEED));
    }

    public void slow() throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        changeSpeed(Math.max(speed / 2, MIN_SPEED));
    }

    private synchronized void changeSpeed(double value) throws PlayerException {
        requireFile();
        position = playedMillis();
        since = System.nanoTime();
        speed = value;
        scheduleEnd();
    }

    /** Moves a file playback to the given time (ms). */
    public synchronized <T> void setPlayedTime(long millis, T extra)
            throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        requireFile();
        if (state == STATE_STOP) {
            throw new PlayerException("未在播放");
        }
        position = Math.max(0, Math.min(millis, length * 1000));
        since = System.nanoTime();
        scheduleEnd();
    }

    /** Seconds played. */
    public synchronized long getPlayedTime() throws MediaPlayerException, PlayerException {
        if (state == STATE_STOP) {
            return 0;
        }
        return (long) (file ? playedMillis() : (System.nanoTime() - since) / 1e6) / 1000;
    }

    /** Length of the file in seconds (0 for live). */
    public long getFileLengthOfTime() throws PlayerException, MediaPlayerException {
        return file ? length : 0;
    }

    public void startAudio() throws PlayerException, MediaPlayerException {
        if (state == STATE_STOP) {
            throw new PlayerException("未在播放");
        }
        audio = true;
    }

    public void stopAudio() {
        audio = false;
    }

    public void capture(String dir, String fileName) throws PlayerException, MediaPlayerException {
        if (state == STATE_STOP) {
            throw new PlayerException("未在播放");
        }
        int w = view != null && view.getWidth() > 0 ? view.getWidth() : 320;
        int h = view != null && view.getHeight() > 0 ? view.getHeight() : 240;
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new MediaPlayerException("截图保存失败: " + e.getMessage(), e);
        } finally {
            frame.recycle();
        }
    }

    public synchronized void startRecord(String dir, String fileName) throws MediaPlayerException {
        if (state == STATE_STOP) {
            throw new MediaPlayerException("未在播放");
        }
        closeRecord();
        try {
            record = new FileOutputStream(new File(dir, fileName));
        } catch (IOException e) {
            throw new MediaPlayerException("无法创建录像文件: " + e.getMessage(), e);
        }
    }

    public synchronized void stopRecord() throws MediaPlayerException {
        if (record == null) {
            throw new MediaPlayerException("未在录像");
        }
        closeRecord();
    }

    public void createViewSurface(SurfaceHolder surfaceHolder) throws PlayerException, MediaPlayerException {
        if (surfaceHolder == null) {
            throw new PlayerException("SurfaceHolder 为空");
        }
        holder = surfaceHolder;
    }

    public void destroyViewSurface() {
        holder = null;
    }

    // ---- inside ----

    private void requireFile() throws PlayerException {
        if (!file) {
            throw new PlayerException("实时视频不支持此操作");
        }
    }

    private double playedMillis() {
        if (state != STATE_PLAYING) {
            return position;
        }
        return Math.min(position + (System.nanoTime() - since) / 1e6 * speed, length * 1000.0);
    }

    private void scheduleEnd() {
        cancelEnd();
        if (!file || state != STATE_PLAYING) {
            return;
        }
        long delay = (long) Math.max(0, (length * 1000 - position) / speed);
        endTimer = new Timer("file-player-end", true);
        endTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (MediaPlayer.this) {
                    if (state != STATE_PLAYING) {
                        return;
                    }
                    position = length * 1000;
                    state = STATE_STOP;
                }
                message(MSG_FINISHED);
            }
        }, delay);
    }

    private void cancelEnd() {
        if (endTimer != null) {
            endTimer.cancel();
            endTimer = null;
        }
    }

    private synchronized void writeRecord(byte[] buffer, int size) {
        if (record == null) {
            return;
        }
        try {
            record.write(buffer, 0, size);
        } catch (IOException e) {
            closeRecord();
            message(MSG_ERROR);
        }
    }

    private void closeRecord() {
        if (record != null) {
            try {
                record.close();
            } catch (IOException ignored) {
            }
            record = null;
        }
    }

    private void message(int type) {
        MediaPlayerMessageCallback cb = callback;
        if (cb != null) {
            cb.onMessageCallback(type, 0, 0);
        }
    }

    /** The length in seconds from the movie header (moov/mvhd: timescale and duration). */
    private static long mp4Seconds(File f) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            long[] moov = box(in, 0, in.length(), "moov");
            long[] mvhd = box(in, moov[0] + 8, moov[0] + moov[1], "mvhd");
            in.seek(mvhd[0] + 8);
            int version = in.readUnsignedByte();
            in.skipBytes(3 + (version == 1 ? 16 : 8));
            long timescale = in.readInt() & 0xFFFFFFFFL;
            long duration = version == 1 ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
            if (timescale == 0) {
                throw new IOException("mvhd timescale 0");
            }
            return duration / timescale;
        }
    }

    /** {offset, size} of the first box of the type between from and to. */
    private static long[] box(RandomAccessFile in, long from, long to, String type) throws IOException {
        long at = from;
        while (at + 8 <= to) {
            in.seek(at);
            long size = in.readInt() & 0xFFFFFFFFL;
            byte[] name = new byte[4];
            in.readFully(name);
            if (size == 1) {
                size = in.readLong();
            } else if (size == 0) {
                size = to - at;
            }
            if (type.equals(new String(name, "ISO-8859-1"))) {
                return new long[]{at, size};
            }
            if (size < 8) {
                break;
            }
            at += size;
        }
        throw new IOException("no " + type + " box");
    }
}
