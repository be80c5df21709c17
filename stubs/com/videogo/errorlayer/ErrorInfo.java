// Stand-in for the EZVIZ open SDK (not served by any registry): plain local replacement.
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;

    public ErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }
}
