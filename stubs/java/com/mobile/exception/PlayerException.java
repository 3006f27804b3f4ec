// Stand-in for the camera SDK's PlayerException (errors of the player core); a plain checked exception.
package com.mobile.exception;

public class PlayerException extends Exception {

    public PlayerException(String message) {
        super(message);
    }

    public PlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
