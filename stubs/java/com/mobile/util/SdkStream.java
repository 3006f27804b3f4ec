// Part of the camera SDK stand-ins (com.mobile.*), not of the SDK's API: the network side of a
// stream. The device or platform a stream URI names is never called: the URI's host is replaced by
// the setting mobile.sdk.address (JVM property, "host" or "host:port", default 127.0.0.1); a port
// in the setting replaces the URI's port too. The stream's bytes are handed on as they arrive; no
// video is decoded. File URIs under /mnt/sdcard or /sdcard lie in android's external storage.
package com.mobile.util;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class SdkStream {

    public static final String ADDRESS = "mobile.sdk.address";
    private static final int CONNECT_TIMEOUT = 3000;

    public interface Listener {
        void onData(byte[] buffer, int size);

        /** The stream ended: error is null when the other side closed it. */
        void onEnd(IOException error);
    }

    private final Socket socket = new Socket();
    private volatile boolean closed;

    private SdkStream() {
    }

    /** Where a stream URI is fetched from on this machine. */
    public static InetSocketAddress address(Uri uri) {
        String setting = System.getProperty(ADDRESS, "127.0.0.1");
        int colon = setting.lastIndexOf(':');
        if (colon > 0) {
            return new InetSocketAddress(setting.substring(0, colon), Integer.parseInt(setting.substring(colon + 1)));
        }
        return new InetSocketAddress(setting, uri.getPort() > 0 ? uri.getPort() : 554);
    }

    /** The local file of a file URI. */
    public static File file(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        for (String sdcard : new String[]{"/mnt/sdcard", "/sdcard"}) {
            if (path.startsWith(sdcard + "/")) {
                return new File(Environment.getExternalStorageDirectory(), path.substring(sdcard.length() + 1));
            }
        }
        return new File(path);
    }

    /** Connects to the address of the URI (blocking, at most 3 s). */
    public static SdkStream open(Uri uri) throws IOException {
        SdkStream stream = new SdkStream();
        stream.socket.connect(address(uri), CONNECT_TIMEOUT);
        return stream;
    }

    /** Reads the stream on a thread of its own until it ends or is closed. */
    public void read(Listener listener) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[8192];
            IOException error = null;
            try (InputStream in = socket.getInputStream()) {
                int n;
                while ((n = in.read(buffer)) >= 0) {
                    if (n > 0) {
                        listener.onData(buffer, n);
                    }
                }
            } catch (IOException e) {
                error = e;
            }
            if (!closed) {
                listener.onEnd(error);
            }
        }, "sdk-stream");
        thread.setDaemon(true);
        thread.start();
    }

    public void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
