/*
 * Collects app-wide static values: broadcast intent action strings, key names, frame type codes,
 * third-party app ids and keys, and mutable shared state such as the current Activity, the login
 * token and the selected gateway. Most fields are non-final statics, so any class can overwrite
 * them and every later reader sees the new value. The one method, getRegistrationID, caches the
 * JPush registration ID. It asks JPushInterface only while the cache is empty and otherwise falls
 * back to a fixed default.
 */
package com.taltara.YKTCProject.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

public class Constants {
    public static String UID = "uid";//注册id
    public static String UPDATEDEVICDE="android.intent.action.UPDATEDEVICDE";//设备更新状态
    public static String JPUSHDATA="android.intent.action.JPUSHDATA";//极光推送消息
    public static String SHAREINFO="android.intent.action.SHAREINFO";//分享用户选中的网关
    public static String USERSELECTGATEWAY="android.intent.action.USERSELECTGATEWAY";//用户进入登陆地址，选中的网关
    public static String WXINFO="android.intent.action.WXINFO";//微信
    public static String GROUP="android.intent.action.GROUP";//设置组
    public static String DINGSHI="android.intent.action.DINGSHI";//选择的设备管理，发送给定时管理发送的数据。
    public static String UPDATEDESHENG="android.intent.action.UPDATEDESHENG";//发送给设置直接修改设备名称
    public static String EXITLOGIN="android.intent.action.EXIT";//退出登陆
    public static String Message="android.intent.action.Message";//推送的数据

    public static String APP_ID="YOUR_WECHAT_APP_ID";//微信id
    public static String APP_SERECET="YOUR_WECHAT_APP_SECRET";//微信秘钥
    public static String HOMEPHONEXX="homephonexx";//手机信息
    public static String HOMEID="homeId";
    public static String PHONEMAC="phonemac";
    public static String TOKEN="token";//token
    public static String DEVICE_TOKEN="device_token";//设备token
    public static String SWITCHCONTROLVIEW="android.intent.action.SWITCHCONTROLVIEW";//切换页面
    /**
     * Login token held in memory; it stays empty until a caller assigns it.
     */
    public static String LOGINTOKEN="";//登陆token
    public static String MESSAGE_SWITCH="message_switch";
    public static String INTOMAIN="android.intent.action.INTOMAIN";
    public static String ALLDEVICE="android.intent.action.ALLDEVICE";
    /**
     * Static reference to the current page's Activity, set by callers; nothing in this class
     * clears it.
     */
    public static Activity mCurrentContext;//当前页面的上下文
    public static String GATEWAYADD="android.intent.action.GATEWAYADD";//网关增加
    public static String GATEWAYDELETE="android.intent.action.GATEWAYDELETE";//网关删除
    public static String GATEWAY_RENAME="android.intent.action.GATEWAY_RENAME";//网关名字修改
    public static String BROADCAST_UPHEADNAME="android.intent.action.UPDATEHEADNAME";
    public static String BROADCAST_UPHEADPIC="android.intent.action.UPDATEHEADPIC";
    public static boolean IS_SHOW=true;//红点和未读数量的显示和隐藏
    public static String YS_USER="YOUR_EZVIZ_USER";//萤石用户
    public static String YS_KEY="YOUR_EZVIZ_APP_KEY";//萤石key
    public static String YS_SECRET="YOUR_EZVIZ_APP_SECRET";//萤石秘钥
    public static String DAOJISHI="android.intent.action.DAOJISHI";//摄像头接收到开启时显示
    public static String PRIVACY="privacy";
    public static String ADMINUID="admin_uid";
    public static String KEY="YOUR_API_KEY";
    /**
     * Empty until a caller stores the current group id here.
     */
    public static String GROUPID="";
    /**
     * Empty until a caller stores the gateway the user selected.
     */
    public static  String USERSELECTWANGGUAN="";//用户选择网关的

    /**
     * Cached registration ID, null until it is first read or set.
     */
    private static String registrationID;

    public static String getRegistrationID(Context context){
        // JPush is asked only while the cache is null or empty, so once an ID is known, later
        // calls skip the library.
        if (TextUtils.isEmpty(registrationID)){
            registrationID= JPushInterface.getRegistrationID(context);
        }
        // If JPush also gives back an empty value, the fixed default fills the cache. Being
        // non-empty, it is then returned by every later call unless setRegistrationID replaces it.
        if (TextUtils.isEmpty(registrationID)){
            registrationID="1104a897929c77bf6bf";//极光推送注册id默认值
        }
        return registrationID;
    }

    /**
     * Overwrites the cache, so the next getRegistrationID returns this value without asking JPush
     * unless it is empty.
     */
    public static void setRegistrationID(String registrationID){
        Constants.registrationID=registrationID;
    }

    /**
     * Fixed key names, final unlike the fields above, shared by code that passes or stores values
     * by name.
     */
    public static final String HINT_KEY = "hint";
    public static final String DATA_KEY = "data";

    public static final String CHANNEL_KEY = "channel";
    public static final String TYPE_KEY = "type";
    public static final String TITLE_KEY = "title";
    public static final String INDEX_KEY = "index";
    public static final String CONTENT_KEY = "content";
    public static final String ID_KEY = "id";
    public static final String SAVE_WIFI_LIST = "wifi_save";
    public static final String NAME_KEY = "name";
    public static final String NAME_GATEWAY = "gateway_name";
    public static final String SENSITIVITY_KEY = "Sensitivity";
    public static final String POWER_KEY = "Power_level";
    public static final String PASSWORD_KEY = "password";
    public static final String PHONE_KEY = "phone";
    public static final String SHARE_UID = "share_uid";

    public static final int FIRE_DETECTOR_WIFI_TYPE = 0x13;


    /**
     * Type codes kept as int values; LINKAGE_TYPE and UPDATE_TYPE fall outside the 0x10 to 0x14
     * range used by the others.
     */
    public static final int PARAMETER_TYPE = 0x10;
    public static final int REAL_TIME_TYPE = 0x11;
    public static final int LINKAGE_TYPE = 0x02;
    public static final int OPERATION_TYPE = 0x12;
    public static final int UPDATE_TYPE = 0x05;
    public static final int WIRELESS_PARAMETERS_TYPE = 0x14;


    public static final String SERIAL_NO = "serial_no";
    public static final String LINK_NUMBER = "link_number";
    public static final String VALUE_KEY = "value";
    public static final String OLD_NAME = "oldname";

    public static  String vsta="EFGFFBBOKAIEGHJAEDHJFEEOHMNGDCNJCDFKAKHLEBJHKEKMCAFCDLLLHAOCJPPMBHMNOMCJKGJEBGGHJHIOMFBDNPKNFEGCEGCBGCALMFOHBCGMFK";
    public static  String vstd="HZLXSXIALKHYEIEJHUASLMHWEESUEKAUIHPHSWAOSTEMENSQPDLRLNPAPEPGEPERIBLQLKHXELEHHULOEGIAEEHYEIEK-$$";
    public static  String vstf="HZLXEJIALKHYATPCHULNSVLMEELSHWIHPFIBAOHXIDICSQEHENEKPAARSTELERPDLNEPLKEILPHUHXHZEJEEEHEGEM-$$";
    public static  String vstg="EEGDFHBOKCIGGFJPECHIFNEBGJNLHOMIHEFJBADPAGJELNKJDKANCBPJGHLAIALAADMDKPDGOENEBECCIK";
}
