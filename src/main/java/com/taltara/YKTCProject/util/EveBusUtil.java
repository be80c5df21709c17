package com.taltara.YKTCProject.util;

/**
 * EventBus message types.
 */
public class EveBusUtil {
    public static final String ChuMo = "linkage_trigger";//联动触发条件
    public static final String DongZuo = "linkage_action";//联动执行动作
    public static final String AddChuangjing = "scene_add";//场景保存
    public static final String DleChuangjing = "scene_delete";//场景删除
}
