// Stand-in for the camera SDK's player factory (com.mobile.mediaplayer.MediaPlayerFactory): a file
// URI gives a file player, any other URI with a host a live player.
package com.mobile.mediaplayer;

import android.net.Uri;
import android.text.TextUtils;

import com.mobile.exception.MediaPlayerException;

public final class MediaPlayerFactory {

    private MediaPlayerFactory() {
    }

    public static MediaPlayer createMediaPlayer(Uri uri) throws MediaPlayerException {
        if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
            throw new MediaPlayerException("不支持的地址: " + uri);
        }
        boolean file = "file".equals(uri.getScheme());
        if (!file && TextUtils.isEmpty(uri.getHost())) {
            throw new MediaPlayerException("地址没有主机: " + uri);
        }
        return new MediaPlayer(uri, file);
    }
}
