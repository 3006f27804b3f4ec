// Stand-in for the camera SDK's PNetSDKException (errors of the platform network SDK (PNet)); a plain checked exception.
package com.mobile.exception;

public class PNetSDKException extends Exception {

    public PNetSDKException(String message) {
        super(message);
    }

    public PNetSDKException(String message, Throwable cause) {
        super(message, cause);
    }
}
