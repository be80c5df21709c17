/*
 * Builds the signed request bodies used for API calls. Each builder first runs initAppIdAndKey,
 * then fills a map with common fields (app id, a device id from getMac, version code, timestamp,
 * platform, enterprise ids). It then adds the stored uid, token and admin_uid where the builder
 * uses them, followed by the caller's fields, and signs the whole map with getSign. The result is
 * sent as a JSON object or, when there is an image, as a multipart form. The cached context, app
 * id and key are static and shared by all builders.
 */
package com.taltara.YKTCProject.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestSigner {
    /**
     * Application context cached on the first builder call; getVersion and getMac receive this,
     * not the caller's context.
     */
    private static Context mContext;

    private static String mAppId = "YOUR_APP_ID";

    private static String mAppKey = "YOUR_APP_KEY";

    private static String mEnterpriseId = "21001";

    /**
     * Key appended to every signature string by getSign; it starts as mAppKey's initial value and
     * is reset whenever the key is read from meta-data.
     */
    private static String mAppSign = mAppKey;

    /**
     * 返回application/json类型的参数
     *
     * @param context
     * @param paras
     * @return
     */
    public static RequestBody getParamsMaps(Context context, Map<String, String> paras) {
        // Must come first so that mContext is set before getVersion and getMac use it.
        initAppIdAndKey(context);

        Map<String, String> params = new HashMap<>();

        String version = getVersion(mContext) + "";
        // The millisecond timestamp is part of the signed map, so two requests with identical
        // fields still get different signs.
        String rtime = System.currentTimeMillis() + "";

        params.put("productId", mAppId);
        params.put("mac", getMac(mContext));
        params.put("version", version);
        params.put("rtime", rtime);
        params.put("platform", "1");
        params.put("enterprise_id", mEnterpriseId);// 企业id
        params.put("enterprise_pid", "0");// 企业pid
        // 以上字段属于公共参数

        for (String key : paras.keySet()) {
            // Caller entries are put after the common ones, so a caller key such as platform
            // replaces the common value before signing.
            params.put(key, paras.get(key));
        }

        // The sign is computed before the sign entry itself is added, so it covers every other
        // field; Gson then writes the map as a flat JSON object of strings.
        params.put("sign", getSign(params));
        String str = new Gson().toJson(params);

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
    }

    // 返回application/json类型的参数，包含uid、token和admin_uid
    public static RequestBody getParamsMap(Context context, Map<String, String> paras) {
        initAppIdAndKey(context);

        Map<String, String> params = new HashMap<>();

        String version = getVersion(mContext) + "";
        String rtime = System.currentTimeMillis() + "";

        params.put("productId", mAppId);
        params.put("mac", getMac(mContext));
        params.put("version", version);
        params.put("rtime", rtime);
        params.put("platform", "1");
        params.put("enterprise_id", mEnterpriseId);// 企业id
        params.put("enterprise_pid", "0");// 企业pid
        // 以上字段属于公共参数

        // 存入存储的 uid，token和 admin_uid

        params.put("uid", PreferenceUtils.getString(Constants.UID));
        params.put("token", PreferenceUtils.getString(Constants.TOKEN));
        params.put("admin_uid", PreferenceUtils.getString(Constants.ADMINUID));

        // Unlike getParamsMaps, this builder also sends the stored login fields; an empty caller
        // map adds nothing.
        if (paras.size() > 0) {
            for (String key : paras.keySet()) {
                params.put(key, paras.get(key));
            }
        }

        params.put("sign", getSign(params));
        String str = new Gson().toJson(params);

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
    }

    /**
     * 返回带图片文件的multipart/form-data参数
     *
     * @param context
     * @param paras
     * @param file
     * @return
     */
    public static RequestBody getParamsMapFile(Context context, Map<String, String> paras, File file) {
        initAppIdAndKey(context);

        Map<String, String> params = new HashMap<>();

        String version = getVersion(mContext) + "";
        String rtime = System.currentTimeMillis() + "";

        params.put("productId", mAppId);
        params.put("mac", getMac(mContext));
        params.put("version", version);
        params.put("rtime", rtime);
        params.put("platform", "1");
        params.put("enterprise_id", mEnterpriseId);// 企业id
        params.put("enterprise_pid", "0");// 企业pid
        // 以上字段属于公共参数

        params.put("uid", PreferenceUtils.getString(Constants.UID));
        params.put("token", PreferenceUtils.getString(Constants.TOKEN));
        params.put("admin_uid", PreferenceUtils.getString(Constants.ADMINUID));

        if (paras.size() > 0) {
            for (String key : paras.keySet()) {
                params.put(key, paras.get(key));
            }
        }

        // The sign covers the merged map, in which a caller value has already replaced a common
        // value of the same name.
        String sign = getSign(params);

        // 将file封装为body
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);

        // The form is built part by part: first the image as image/jpeg under the name image, then
        // the common fields and the sign.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), fileBody).addFormDataPart("productId", mAppId).addFormDataPart("mac", getMac(mContext))
                .addFormDataPart("version", version).addFormDataPart("rtime", rtime).addFormDataPart("platform", "1")
                .addFormDataPart("enterprise_id", mEnterpriseId).addFormDataPart("enterprise_pid", "0")
                .addFormDataPart("uid", PreferenceUtils.getString(Constants.UID))
                .addFormDataPart("token", PreferenceUtils.getString(Constants.TOKEN))
                .addFormDataPart("admin_uid", PreferenceUtils.getString(Constants.ADMINUID)).addFormDataPart("sign", sign);
        // The caller's fields went into the sign, so they go into the body too (a repeated name
        // comes after the common one).
        for (String key : paras.keySet()) {
            builder.addFormDataPart(key, paras.get(key));
        }
        return builder.build();
    }

    /**
     * Returns the installed package's versionCode, or 0 if the lookup throws.
     */
    public static int getVersion(Context context) {// 获取版本号
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns a 12-character id and caches it in preferences, so later calls return the same
     * value. The Wi-Fi MAC has its colons removed. If there is none, or only the platform's
     * placeholder, "def-" plus the Android id is used instead.
     */
    public static String getMac(Context context) {
        String macSerial = null;
        // A stored id is returned at once, so the Wi-Fi lookup and the padding below run only
        // until an id has been saved.
        String phoneMac = PreferenceUtils.getString(Constants.PHONEMAC);
        if (!TextUtils.isEmpty(phoneMac) && phoneMac != null) {
            return phoneMac;
        }
        String android_id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = "def-" + android_id;

        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String wlMacAddress = wifiInfo.getMacAddress();
                // Android 6 and later answer a fixed placeholder MAC, which names no device.
                if (!isEmpty(wlMacAddress) && !"02:00:00:00:00:00".equals(wlMacAddress)) {
                    macSerial = wlMacAddress.replaceAll(":", "");
                }
            }
        } catch (Throwable e) {
            // Any failure during the Wi-Fi lookup leaves macSerial null, so the def- fallback is
            // used.
            e.printStackTrace();
        }

        if (macSerial == null) {
            macSerial = id;
        }
        // Fixes the length at 12 characters: a 20-character fallback keeps its first 12, while a
        // 5-character value such as abcde is padded to abcde0000000.
        macSerial = macSerial.length() > 12 ? macSerial.substring(0, 12) : (macSerial + "000000000000").substring(0, 12);
        PreferenceUtils.putString(Constants.PHONEMAC, macSerial);//保存Mac
        return macSerial;
    }

    /**
     * 1.mContext为空，则 mContext=pContext.getApplicationContext()；
     * 2.mAppId为空，则 mContext=pContext.getApplicationContext()，并且获取Application级的meta-data数据
     * mAppId =applicationInfo.metaData.get("DTCLOUD_APPID")+"";
     * mAppKey =applicationInfo.metaData.getString("DTCLOUD_APPKEY")+"";
     *
     * @param pContext
     */
    private static void initAppIdAndKey(Context pContext) {
        // The application context is kept rather than the passed one, so the static field does not
        // hold an Activity.
        if (null == mContext) {
            mContext = pContext.getApplicationContext();
        }
        // Meta-data is read only while mAppId is null or blank; a non-blank value skips this
        // branch.
        if (isEmpty(mAppId)) {
            mContext = pContext.getApplicationContext();

            try {
                PackageManager pm = pContext.getPackageManager();
                ApplicationInfo applicationInfo = pm.getApplicationInfo(pContext.getPackageName(), PackageManager.GET_META_DATA);

                mAppId = applicationInfo.metaData.get("DTCLOUD_APPID") + "";
                // The same meta-data value becomes both mAppKey and the signing key mAppSign.
                mAppSign = mAppKey = applicationInfo.metaData.getString("DTCLOUD_APPKEY") + "";// 也作为签名的key
            } catch (Throwable t) {
                System.out.println("throwable = " + t.toString());
                // Any lookup failure returns here, before the quote stripping below.
                return;
            }

            // Only a value quoted at both ends loses its quotes, so 'abc' becomes abc.
            if (mAppId.startsWith("'") && mAppId.endsWith("'")) {
                mAppId = mAppId.substring(1, mAppId.length() - 1);// app唯一识别id
            }
            if (mAppKey.startsWith("'") && mAppKey.endsWith("'")) {
                mAppKey = mAppKey.substring(1, mAppKey.length() - 1);// app密钥
            }
        }
    }

    /**
     * True for null or whitespace-only text, so a string of spaces counts as empty here, although
     * TextUtils.isEmpty would not treat it as empty.
     */
    public static boolean isEmpty(String ss) {
        return null == ss || ss.trim().length() == 0;
    }

    /**
     * Sorts the keys in natural String order and joins the pairs that have non-empty values as
     * key=value with &. It then appends &key= and mAppSign and returns the MD5 hex of that text.
     * For {b=2, a=1, c with an empty value}, the signed text is a=1&b=2&key= followed by mAppSign.
     */
    public static String getSign(Map<String, String> map) {
        Comparator<String> t = new Comparator<String>() {
            @Override
            public int compare(String x, String y) {
                return (x.compareTo(y));
            }
        };

        StringBuilder buf = new StringBuilder();
        String[] sortedkeys = map.keySet().toArray(new String[]{});
        Arrays.sort(sortedkeys, t);
        int validSize = 0;
        for (String key : sortedkeys) {
            // Null or empty values are skipped, and & is written only between kept pairs, so no &
            // comes before the first pair.
            if (!TextUtils.isEmpty(map.get(key))) {
                if (validSize > 0) {
                    buf.append("&");
                }
                buf.append(key + "=" + map.get(key));
                validSize++;
            }
        }

        // The key part is always appended; if no pair was kept, the text begins with &key=.
        buf.append("&key=" + mAppSign);

        return md5(buf.toString());
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes of spec, or null if hashing
     * throws.
     */
    public static String md5(String spec) {
        String resultMd5 = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] resultByte = messageDigest.digest(spec.getBytes("UTF-8"));
            StringBuilder strBuf = new StringBuilder(resultByte.length * 2);
            int i;
            for (byte b : resultByte) {
                // Java bytes are signed, so a byte of -1 becomes 255 and prints ff, while 10 is
                // padded to 0a so every byte gives two digits.
                i = b;
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    strBuf.append("0");
                }
                strBuf.append(Integer.toHexString(i));
            }
            resultMd5 = strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return resultMd5;
    }
}
