package com.taltara.YKTCProject;

import android.app.Activity;

import com.taltara.YKTCProject.bean.BindBean;
import com.taltara.YKTCProject.bean.UserBean;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.util.AES256Cipher;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.PreferenceUtils;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;

/** Accounts on the backend stand-in, made through the app's own requests, and a logged-in state as LoginActivity stores it. */
public final class Session {
    private Session() {
    }

    /** Key/value pairs as a request's parameters. */
    static Map<String, String> params(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** A context for RequestSigner's request signing. */
    static Activity ctx() {
        return Robolectric.buildActivity(Activity.class).get();
    }

    /** Binds a device of host_type to the logged-in account as BindActivity does (more: further key/value pairs); returns its device id. */
    static String bind(String hostType, String serial, String name, String... more) throws Exception {
        Map<String, String> m = params(more);
        m.put("host_type", hostType);
        m.put("serial_no", serial);
        m.put("name", name);
        BindBean body = HttpUtil.getBeforService().bind(RequestSigner.getParamsMap(ctx(), m)).execute().body();
        assertEquals(0, body.getErrcode());
        return body.getData().getDevice_id();
    }

    public static String enc(String s) {
        try {
            return AES256Cipher.AES_Encode(s, Constants.KEY);
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }

    /** Registers phone/password (code read from the stand-in, as the phone's owner would) and stores consent. */
    public static void register(String phone, String password) throws Exception {
        PreferenceUtils.saveBoolean(MyApplication.getContext(), "isFirst", false);
        PreferenceUtils.saveBoolean(MyApplication.getContext(), Constants.PRIVACY, true);
        Activity a = ctx();
        Map<String, String> m = new HashMap<>();
        m.put("username", enc(phone));
        m.put("type", "1");
        HttpUtil.getBeforService().sendPhoneCode(RequestSigner.getParamsMap(a, m)).execute();
        Map<String, String> p = new HashMap<>();
        p.put("username", enc(phone));
        p.put("password", enc(password));
        p.put("vcode", BackendServer.sentCode(enc(phone)));
        HttpUtil.getBeforService().userRegister(RequestSigner.getParamsMap(a, p)).execute();
    }

    /** Registers and logs in, storing token, uid and admin_uid as LoginActivity does. */
    public static UserBean.DataBean loggedIn(String phone, String password) throws Exception {
        register(phone, password);
        Activity a = ctx();
        Map<String, String> p = new HashMap<>();
        p.put("username", enc(phone));
        p.put("password", enc(password));
        UserBean body = HttpUtil.getBeforService().login(RequestSigner.getParamsMaps(a, p)).execute().body();
        assertEquals(0, body.getErrcode());
        Constants.LOGINTOKEN = body.getData().getToken();
        PreferenceUtils.putString(Constants.TOKEN, body.getData().getToken());
        PreferenceUtils.putString(Constants.UID, body.getData().getUid());
        PreferenceUtils.putString(Constants.ADMINUID, body.getData().getAdmin_uid());
        PreferenceUtils.putString("phone", phone);
        return body.getData();
    }
}
