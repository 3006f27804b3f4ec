// Stand-in for the camera SDK's network callback (com.mobile.netSDK.DataAndMessageCallback).
package com.mobile.netSDK;

public interface DataAndMessageCallback {

    void onDataCallback(int dataType, byte[] buffer, int size);

    void onMessageCallback(int messageType, int errorCode, byte[] obj);
}
