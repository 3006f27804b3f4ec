// Stand-in for the camera SDK's player callback (com.mobile.mediaplayer.MediaPlayerMessageCallback).
package com.mobile.mediaplayer;

public interface MediaPlayerMessageCallback {

    void onMessageCallback(int msgType, int arg1, int arg2);
}
