package com.taltara.YKTCProject.util;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

/**
 * Logs the results of push tag, alias and mobile-number operations.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";
    private static TagAliasOperatorHelper instance;

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("tags", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("check tag", jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("alias", jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("mobile number", jPushMessage);
    }

    private void log(String what, JPushMessage m) {
        if (m.getErrorCode() == 0) {
            Logger.i(TAG, what + " ok, sequence " + m.getSequence());
        } else {
            Logger.e(TAG, what + " failed, sequence " + m.getSequence() + ", errorCode " + m.getErrorCode());
        }
    }
}
