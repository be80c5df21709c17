/*
 * Supplies the server address and the relative API paths the app uses for its backend calls. host
 * returns the ykt.host system property, or the given address when that property is unset. url uses
 * the same property to point an https address at plain http on port 8006 of that host. IP and
 * BASE_URL are built from host once, when the class is initialized. Every other constant is a path
 * segment relative to BASE_URL, named by resource and action such as "user/login" or "group/add".
 */
package com.taltara.YKTCProject.net;

/**
 * Every member is static. Because IP and BASE_URL are computed during class initialization,
 * ykt.host must be set before anything first touches UrlConstants; setting it afterwards changes
 * what host and url return, but not those two constants.
 */
public class UrlConstants {
    //    主机地址: 系统属性 ykt.host (如 127.0.0.1) 把给定的服务器和设备地址都指向本机, 未设时用给定地址
    public static String host(String given) {
        return System.getProperty("ykt.host", given);
    }

    //    https 云地址指向本机时由后台(8006)应答
    public static String url(String given) {
        // Calling host(null) works as a probe: a null result means no override is configured, so
        // the given address is returned untouched.
        String h = host(null);
        return h == null ? given : given.replaceFirst("^https://[^/]+", "http://" + h + ":8006");
    }

    //    baseUrl
    public static final String IP = host("203.0.113.10") + ":8006";

    public static final String BASE_URL = "http://" + IP + "/index.php/index/";

    //    获取AccessToken
    public static final String GET_ACCESS_TOKEN = "token/get";

    //    用户注册
    public static final String USER_REGISTER = "user/register";

    //    用户登录
    public static final String LOGIN = "user/login";

    //    获取验证码
    public static final String SEND_PHONE_CODE = "user/send_phone_vcode";

    //    密码重置
    public static final String RESET_PASSWORD = "user/reset_password";

    //    编辑用户信息
    public static final String EDIT = "user/edit";

    //    获取WiFi账号
    public static final String GET_WIFI_LIST = "user/get_user_wifi";

    //    上传WiFi账号
    public static final String UP_WIFI = "user/up_user_wifi";

    //    获取用户信息
    public static final String GET_USER_INFO = "user/get_user_info";

    //    退出登录
    public static final String LOGOUT = "user/logout";

    //    反馈
    public static final String FEEDBACK = "user/feedback";

    //    注册网关
    public static final String REGISTER = "device/register";

    //    获取通信信道
    public static final String GET_FREQUENCY_BAND = "device/get_frequency_band";

    //    绑定网关
    public static final String BIND = "device/bind";

    //    获取网关列表
    public static final String GATEWAY_LIST = "device/gateway_list";

    //    网关重命名
    public static final String GATEWAY_RENAME = "device/gateway_rename";

    //    获取网关详情
    public static final String GET_GATEWAY_DETAIL = "device/get_gateway_detail";

    //    检查网关更新
    public static final String CHECK_GATEWAY_UPGRADE = "device/check_gateway_upgrade";

    //    设置网关配置
    public static final String SET_GATEWAY_SETTING = "device/set_gateway_setting";

    //    设置网关中继
    public static final String SET_GATEWAY_RELAY = "device/add_gateway_relay";

    //    删除网关中继
    public static final String DEL_GATEWAY_RELAY = "device/del_gateway_relay";

    //    获取子设备分组列表
    public static final String GET_SUB_DEVICE_GROUP_INFO = "group/get_sub_device_group_info";

    //    添加新的分组
    public static final String GROUP_ADD = "group/add";

    //    删除分组
    public static final String GROUP_DEL = "group/del";

    //    编辑分组
    public static final String GROUP_EDIT = "group/edit";

    //    获取全部分组下的列表
    public static final String ALL = "group/all";

    //    添加设备到分组
    public static final String GROUP_SET = "group/one";

    //    获取不在分组中的子设备列表
    public static final String SUB_DEVICE_NOT_IN_GROUP = "group/sub_device_not_in_group";

    //    删除子设备
    public static final String DEL_SUB_DEVICE = "device/del_sub_device";

    //    删除一条报警消息
    public static final String DEL_SUB_DEVICE_MESSAGE = "device/del_sub_device_message";

    //    获取子设备报警消息列表
    public static final String GET_SUB_DEVICE_MESSAGE = "device/get_sub_device_message";

    //    获取设备报警消息列表
    public static final String GET_DEVICE_MESSAGE = "device/get_device_message";

    //    获取所有报警消息列表
    public static final String GET_ALL_MESSAGE = "device/get_all_message";

    //    获取子设备列表
    public static final String SUB_DEVICE_LIST = "device/sub_device_list";

    //   发送控制指令
    public static final String SEND_CONTROL = "device/send_control";

    //    解绑网关
    public static final String UNBIND_GATEWAY = "device/unbind_gateway";

    //    查询用户
    public static final String GATEWAY_FINDUSER = "user/find_user_for_username";

    //    设置设备防虚警
    public static final String SET_DEVICE_SHIELD = "device/set_device_shield";

    //    获取分组下的设备列表
    public static final String GET_ONE_GROUP_DEVICE = "group/get_one_group_device";

    //    发起模拟启动请求
    public static final String REQUEST_ANALOG_START = "device/request_analog_start";
    //    修改子设备名称
    public static final String RENAME = "device/rename";

    //    操作设备
    public static final String OPERATE_ONE_DEVICE = "device/operate_one_device";

    //    刷新搜索子设备
    public static final String REFRESHNEW = "device/find_new_sub_device_for_device_id";

    //    获取场景子设备
    public static final String GET_SCENE_SUB_DEVICE = "device/get_scene_sub_device";

    //    保存场景
    public static final String SAVE_ONE_SCENE = "device/save_one_scene";

    //    删除一个场景
    public static final String DEL_ONE_SCENE = "device/del_one_scene";

    //    获取主页场景列表
    public static final String SCENE_LIST = "device/scene_list";

    //    控制一个场景
    public static final String OPERATE_ONE_SCENE = "device/operate_one_scene";

    //    获取关联设备
    public static final String LINK_SUB_DEVICE = "device/get_one_relay_link_sub_device";

    //    分享添加用户
    public static final String SHARE = "user/share";

    //    查看操作分享用户
    public static final String GET_SHARED_USER = "user/get_shared_user";

    //    修改分组信息
    public static final String CHANGE_GROUP = "device/change_group";

    //    上传设备token
    public static final String UPLOAD_DEVICE_TOKEN = "user/upload_device_token";

    //    修改摄像头密码
    public static final String CAMERA_PWD_EDIT = "device/camera_pwd_edit";

    //    获取未关联的子设备
    public static final String GET_NO_LINKDEVICE = "device/get_no_link_sub_device";

    //    获取底部链接
    public static final String GET_BOTTOM_LINK = "user/get_bottom_link";

    //    获取APP版本
    public static final String GET_APP_VERSION = "user/get_app_version";

    //手机分享
    public static final String PHONESHARE = "user/bind_device_sharing";

    //    解绑手机分享用户
    public static final String CANCEL_SHARING = "user/cancel_sharing";

    //    获取分享给用户列表
    public static final String GET_SHARE_HISTORY_USER = "user/get_share_history_user";

    //    获取可分享的网关列表
    public static final String GATEWAY_LIST_FOR_SHARE = "user/gateway_list_for_share";

    //    获取用户的分享列表
    public static final String GET_SHARE_DEVICE_FOR_USER = "user/get_share_device_for_user";

    //    查询一个分组下的设备列表
    public static final String GET_ALL_GROUP_DEVICE = "group/get_all_group_device";

    //    获取帮助详情
    public static final String GET_DETAIL = "help/get_detail";

    //    获取帮助列表
    public static final String GET_LIST = "help/get_list";


    //    创建子账号
    public static final String CREATE_SUB_ACCOUNT = "user/create_sub_account";

    //    编辑子账号
    public static final String EDIT_SUB_ACCOUNT = "user/edit_sub_account";

    //    删除子账号
    public static final String DEL_SUB_ACCOUNT = "user/del_sub_account";

    //    获取账号列表
    public static final String GET_ACCOUNT_LIST = "user/get_account_list";

    //    删除账号
    public static final String DEL_ACCOUNT = "user/del_account";

    //    保存联动
    public static final String SAVE_LINKAGE = "linkage/save_linkage";

    //    联动状态修改
    public static final String SET_ONE_LINKAGE_STATE = "linkage/set_one_linkage_state";

    //    获取联动设备
    public static final String GET_LINKAGE_DEVICE = "linkage/get_linkage_device";

    //    获取一个联动信息
    public static final String GET_LINKAGE_DETAIL = "linkage/get_linkage_detail";

    //    获取用户联动列表
    public static final String GET_LINKAGE_LIST = "linkage/get_linkage_list";

    //    删除一个联动
    public static final String DEL_ONE_LINKAGE = "linkage/del_one_linkage";

    //    删除所有联动
    public static final String DELETE_ALL_LINKAGE = "linkage/del_all_linkage";

    //    绑定微信账号
    public static final String BIND_WX = "user/bind_weixin";

    //    解绑微信账号
    public static final String UNBIND_WX = "user/unbind_weixin";

    //    微信登录
    public static final String WX_LOGIN="user/weixin_login";

    //    绑定微信账号并登录
    public static final String BIND_WX_LOGIN="user/bind_weixin_login";

}
