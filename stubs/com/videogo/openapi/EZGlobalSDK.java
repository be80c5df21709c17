// Stand-in for the EZVIZ open SDK (not served by any registry): plain local replacement.
package com.videogo.openapi;

import android.util.Log;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAreaInfo;

import java.util.ArrayList;
import java.util.List;

public class EZGlobalSDK {
    private static final EZGlobalSDK instance = new EZGlobalSDK();

    public static EZGlobalSDK getInstance() {
        return instance;
    }

    /** No overseas areas are known here. */
    public List<EZAreaInfo> getAreaList() throws BaseException {
        return new ArrayList<>();
    }

    public void openLoginPage(int areaId) {
        Log.i("EZGlobalSDK", "openLoginPage(" + areaId + "): no camera cloud login page in this build");
    }
}
