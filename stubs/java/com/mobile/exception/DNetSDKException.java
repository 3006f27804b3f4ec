// Stand-in for the camera SDK's DNetSDKException (errors of the device network SDK (DNet)); a plain checked exception.
package com.mobile.exception;

public class DNetSDKException extends Exception {

    public DNetSDKException(String message) {
        super(message);
    }

    public DNetSDKException(String message, Throwable cause) {
        super(message, cause);
    }
}
