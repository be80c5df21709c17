/*
 * Base for the app's typed network callbacks: a failure message becomes a long toast on
 * Constants.mCurrentContext, re-login signals are ignored, and parseJSONObject gives a
 * success-checked JSON view of a raw body.
 */
package com.taltara.YKTCProject.net;

import com.norbenix.util.general.MessageUtil;
import com.norbenix.util.net.BaseCallBack;
import com.taltara.YKTCProject.util.Constants;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CustomCallBack<T> extends BaseCallBack<T> {

    @Override
    public void onFail(String msg) {
        MessageUtil.showLongToast(Constants.mCurrentContext,msg);
    }

    @Override
    public void onReLogin(String msg) {

    }

    /**
     * Never returns null: yields the parsed object only when "success" is true; a missing or false
     * flag, an unreadable body or malformed JSON all give an empty JSONObject. body.string()
     * consumes the body, so it can't be read twice.
     */
    protected JSONObject parseJSONObject(ResponseBody body) {
        JSONObject object;
        try {
            object = new JSONObject(body.string());
            if (object.optBoolean("success")) {
                return object;
            } else {
                return new JSONObject();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
