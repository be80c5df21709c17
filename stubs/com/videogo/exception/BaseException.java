// Stand-in for the EZVIZ open SDK (not served by any registry): plain local replacement.
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

public class BaseException extends Exception {
    private final ErrorInfo errorInfo;

    public BaseException(String message, int errorCode) {
        super(message + " (" + errorCode + ")");
        errorInfo = new ErrorInfo(errorCode, message);
    }

    public Object getObject() {
        return errorInfo;
    }

    public int getErrorCode() {
        return errorInfo.errorCode;
    }
}
