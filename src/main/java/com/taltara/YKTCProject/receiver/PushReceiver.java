/*
 * Declares shared names for intents: DATA plus a long list of action strings, each prefixed
 * "com.get.data." and all distinct from one another. The class holds no state and no methods of
 * its own. As an abstract BroadcastReceiver, any concrete subclass must still supply onReceive,
 * and it can use these constants both in its IntentFilter and when comparing getAction() inside
 * onReceive. Senders and receivers stay in step only while both refer to the same constant rather
 * than retyping its text.
 */
package com.taltara.YKTCProject.receiver;

import android.content.BroadcastReceiver;

public abstract class PushReceiver extends BroadcastReceiver {
    /**
     * Has the same text as the extra key PushMessageReceiver puts on its JPDATA broadcast, so that
     * extra can be read back with this constant.
     */
    public static final String DATA = "data";
    /**
     * 与设备、服务器连接状态
     */
    public static final String CONNECTERROR = "com.get.data.error";
    /**
     * Every value here is a compile-time constant, which Java copies into each class that refers
     * to it. After one is changed, those classes must be recompiled, or they keep sending or
     * matching the old text.
     */
    public static final String CONNECTACTION = "com.get.data.connect";
    public static final String HUIFUSHIBAI = "com.get.data.huifushibai";
    public static final String HUIFUCHENGGONG = "com.get.data.huifuchenggong";
    /**
     * 固件升级消息的类型
     */
    public static final String SHENGJIXINXI = "com.get.data.shengjixinxi";
    public static final String GETDATA = "com.get.data.hexdata";
    public static final String WUXIANCANSHU = "com.get.data.wuxiancanshu";
    public static final String FUWEISHIBAI = "com.get.data.fuweishibai";
    public static final String FUWEICHENGGONG = "com.get.data.fuweichenggong";
    /**
     * The last segment of this value does not repeat the field name the way its neighbours do.
     * Code that matches these strings must use the constant, not text built from the name.
     */
    public static final String QIEHUANMOSHISUCCESS = "com.get.data.qiewifiserver";
    /**
     * public final static and public static final mean the same thing; the different modifier
     * order in this block has no effect.
     */
    public final static String QIEHUANCHENGGONG = "com.get.data.qiehuanchenggong";
    public final static String QIEHUANSHIBAI = "com.get.data.qiehuanshibai";

    public final static String ZHUNBEITIAOSHI = "com.get.data.zhunbeitiaoshi";
    public final static String TIAOSHIZHONG = "com.get.data.tiaoshizhong";
    public final static String ZHENGZAIDUQU = "com.get.data.zhengzaiduqu";
    public final static String DENGJIDUQUZHONG = "com.get.data.dengjiduquzhong";
    public final static String ZHENGZAIXIERU = "com.get.data.zhengzaixieru";
    public final static String ZHUNBEIRUWANG = "com.get.data.zhunbeiruwang";
    public final static String ZHUNBEITUIWANG = "com.get.data.zhunbeituiwang";
    public final static String ZHUNBEIRUWANGORTUIWANG = "com.get.data.zhunbeiruwangortuiwang";


    public static final String SHISHIXINXI = "com.get.data.shishixinxi";
    public static final String ZIJIANSHIBAI = "com.get.data.zijianshibai";
    public static final String ZIJIANCHENGGONG = "com.get.data.zijianchenggong";
    public static final String WUPINGWIFI = "com.get.data.wupingwifi";


    public static final String SETTINGWIFISUCCESS = "com.get.data.wifisuccess";
    public static final String SETTINGIPHOSTSUCCESS = "com.get.data.iphostsuccess";

    /**
     * 二维码类型的消息
     */
    public static final String TWOMASETTINGSUCCESS = "com.get.data.twomainfosuccess";

    public static final String TWOMA = "com.get.data.twoma";


    public static final String XIEYIZHUANFAQI = "com.get.data.xieyizhuanfaqi";
    public static final String RUWANG = "com.get.data.ruwang";

    public static final String TIAOSHIXINXI = "com.get.data.tiaoshixinxi";
    public static final String TUIWANG = "com.get.data.tuiwang";
    public static final String YUZHICANSHU = "com.get.data.yuzhicanshu";
    /**
     * Intent action matching compares whole strings exactly, so values that share a prefix, such
     * as this one and WUPINGWIFI, never match each other's filters.
     */
    public static final String WUPINGWIFISHIBAI = "com.get.data.wupingwifishibai";
    public static final String WUPINGWIFICHENGGONG = "com.get.data.wupingwifichenggong";
    public static final String WUPINGPINGBI = "com.get.data.wupingpingbi";
    public static final String WUPINGDNS = "com.get.data.wupingdns";
    public static final String WUDIZHIKEFENPEI = "com.get.data.wudizhikefenpei";
    public static final String WUPINGXINXI = "com.get.data.wupingxinxi";
    public static final String RUWANGDIZHI = "com.get.data.ruwangdizhi";
    public static final String RUWANGXINXI = "com.get.data.ruwangxinxi";
    public static final String ZHUJIXINXI = "com.get.data.zhujixinxi";

    public static final String ZAIXIANCHENGGONG = "com.get.data.zaixianchenggong";
    public static final String ZAIXIANSHIBAI = "com.get.data.zaixianshibai";

    public static final String XIERUCHENGGONG = "com.get.data.xieruchenggong";
    public static final String XIERUSHIBAI = "com.get.data.xierushibai";
    public static final String XIERUCUOWU = "com.get.data.xierucuowu";

    public static final String HUOZAIWIFI = "com.get.data.huozaiwifi";
    public static final String HUOZAIWIFISHIBAI = "com.get.data.huozaiwifishibai";
    public static final String HUOZAIWIFICHENGGONG = "com.get.data.huozaiwifichenggong";

    public static final String RUWANGSHIBAI = "com.get.data.ruwangshibai";
    public static final String RUWANGCHENGGONG = "com.get.data.ruwangchenggong";
    public static final String TUIWANGSHIBAI = "com.get.data.tuiwangshibai";
    public static final String TUIWANGCHENGGONG = "com.get.data.tuiwangchenggong";



    public static final String HUOZAIYUZHISHIBAI = "com.get.data.huozaiyuzhishibai";
    public static final String HUOZAIYUZHICHENGGONG = "com.get.data.huozaiyuzhichenggong";


    public static final String DUQUXIEYI = "com.get.data.duquxieyi";
    public static final String DUQUCHENGGONG = "com.get.data.duquchenggong";

    public static final String SHANCHUCHENGGONG = "com.get.data.shanchuchenggong";
    public static final String JIAYONGIPHOST = "com.get.data.jiayongiphost";

    public final static String ZHENGZAISHANCHU = "com.get.data.zhengzaishanchu";
    public static final String SETTINGLIANXIRENSUCCESS = "com.get.data.lianxirensuccess";
    public static final String SETTINGGSSUCCESS = "com.get.data.gongsisuccess";
    public static final String WANGGUANSHENGJI = "com.get.data.wangguanshengji";

    /**
     * Like every other value in this list, this one is unique. Adding a constant that reuses an
     * existing value would make one filter receive both kinds of message.
     */
    public static final String TWOMAZHUSHI = "com.get.data.twomazhushi";
}
