// Stand-in for the camera SDK's MediaPlayerException (the media player's errors); a plain checked exception.
package com.mobile.exception;

public class MediaPlayerException extends Exception {

    public MediaPlayerException(String message) {
        super(message);
    }

    public MediaPlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
