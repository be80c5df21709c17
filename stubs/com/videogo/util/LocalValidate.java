// Stand-in for the EZVIZ open SDK (not served by any registry): plain local replacement.
package com.videogo.util;

import android.text.TextUtils;

import com.videogo.exception.BaseException;

/** Local check of a camera serial number before any cloud call. */
public class LocalValidate {
    public void localValidatSerialNo(String serialNo) throws BaseException {
        if (TextUtils.isEmpty(serialNo)) {
            throw new BaseException("serial number is empty", 410026);
        }
        if (!serialNo.matches("[A-Za-z0-9]+")) {
            throw new BaseException("serial number is invalid", 410027);
        }
    }
}
