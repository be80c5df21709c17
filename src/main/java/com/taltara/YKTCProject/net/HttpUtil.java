/*
 * Builds Retrofit proxies of ConnectServices, the app's HTTP API, on top of BaseHttp.getRetrofit.
 * beforeService is created once by beforeInit against the app server's index path and cached in a
 * static field, so getBeforService returns null until beforeInit has run. getCameraService builds
 * a proxy over a different base URL and keeps nothing. Every ConnectServices method except
 * getAccessToken posts a caller-built RequestBody. Each returns a Call that sends nothing until
 * the caller enqueues or executes it, and responses are converted by whatever converter
 * getRetrofit installs.
 */
package com.taltara.YKTCProject.net;

import android.content.Context;

import com.norbenix.util.net.BaseCallModel;
import com.norbenix.util.net.BaseHttp;
import com.taltara.YKTCProject.MyApplication;
import com.taltara.YKTCProject.bean.AllGroupDeviceBean;
import com.taltara.YKTCProject.bean.AllMessageBean;
import com.taltara.YKTCProject.bean.BindBean;
import com.taltara.YKTCProject.bean.DeviceDetailBean;
import com.taltara.YKTCProject.bean.DeviceDetailsBean;
import com.taltara.YKTCProject.bean.DeviceGroupInfoBean;
import com.taltara.YKTCProject.bean.DeviceMessageBean;
import com.taltara.YKTCProject.bean.DeviceRefreshBean;
import com.taltara.YKTCProject.bean.EditBean;
import com.taltara.YKTCProject.bean.FrequencyBandBean;
import com.taltara.YKTCProject.bean.GatewayListBean;
import com.taltara.YKTCProject.bean.GetAccessToken;
import com.taltara.YKTCProject.bean.GetAppVersionBean;
import com.taltara.YKTCProject.bean.GetUserInfoBean;
import com.taltara.YKTCProject.bean.GroupAddBean;
import com.taltara.YKTCProject.bean.GroupAllBean;
import com.taltara.YKTCProject.bean.GroupSetBean;
import com.taltara.YKTCProject.bean.HomePeopleBean;
import com.taltara.YKTCProject.bean.InstructionsBean;
import com.taltara.YKTCProject.bean.InstructionsInfoBean;
import com.taltara.YKTCProject.bean.LinkDeviceBean;
import com.taltara.YKTCProject.bean.LinkageDetailBean;
import com.taltara.YKTCProject.bean.LinkageDeviceBean;
import com.taltara.YKTCProject.bean.LinkageListBean;
import com.taltara.YKTCProject.bean.SceneListBean;
import com.taltara.YKTCProject.bean.ShareDeviceAccountBean;
import com.taltara.YKTCProject.bean.ShareDeviceBean;
import com.taltara.YKTCProject.bean.ShareResultBean;
import com.taltara.YKTCProject.bean.ShareUserBean;
import com.taltara.YKTCProject.bean.SubDeviceNotInGroupBean;
import com.taltara.YKTCProject.bean.UserBean;
import com.taltara.YKTCProject.bean.WIfiBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class HttpUtil extends BaseHttp {
    /**
     * Single proxy shared by all callers; stays null until beforeInit runs.
     */
    private static ConnectServices beforeService;


    /**
     * Idempotent: once the proxy exists, later calls return at once and their Context is ignored.
     */
    public static void beforeInit(Context context) {
        if (beforeService == null) {
            // Retrofit resolves each relative @POST path against this base, which ends in a slash,
            // so "user/register" becomes ".../index.php/index/user/register".
            beforeService = getRetrofit("http://" + UrlConstants.host("203.0.113.10") + ":8006/index.php/index/", context).create(ConnectServices.class);
        }
    }

    /**
     * Does not create the proxy itself; returns null if beforeInit was never called.
     */
    public static ConnectServices getBeforService() {
        return beforeService;
    }

    /**
     * Calls getRetrofit on every invocation and stores nothing, always using the application
     * context rather than a caller's.
     */
    public static ConnectServices getCameraService() {
        return getRetrofit(UrlConstants.url("https://open.ys7.com/api/lapp/"), MyApplication.getContext()).create(ConnectServices.class);

    }

    /**
     * One interface backs both proxies, so any method can be called on either, with its path
     * resolved against that proxy's base. RequestBody arguments are sent unconverted, with
     * whatever content type the caller gave them.
     */
    public interface ConnectServices {

        /**
         * userRegister, wxLogin, bindWxLogin, login and uploadDeviceToken all parse into UserBean,
         * so one handler type can read any of their replies.
         */
        @POST("user/register")
        Call<UserBean> userRegister(@Body RequestBody body);

        @POST("user/get_app_version")
        Call<GetAppVersionBean> getAppVersion(@Body RequestBody body);


        @POST("user/get_account_list")
        Call<HomePeopleBean> getAccountList(@Body RequestBody body);

        @POST("user/bind_device_sharing")
        Call<ShareResultBean> phoneShare(@Body RequestBody body);

        /**
         * A raw BaseCallModel return type leaves the envelope's type parameter unbound; delAccount
         * and delSubAccount both use it.
         */
        @POST("user/del_account")
        Call<BaseCallModel> delAccount(@Body RequestBody body);

        /**
         * Paired with editSubAccount and delSubAccount, which post to their own user/ paths with
         * the same raw return type.
         */
        @POST("user/create_sub_account")
        Call<BaseCallModel> createSubAccount(@Body RequestBody body);

        /**
         * A single help entry comes back as a bare InstructionsInfoBean, while getList wraps
         * InstructionsBean in BaseCallModel.
         */
        @POST("help/get_detail")
        Call<InstructionsInfoBean> getDetail(@Body RequestBody body);

        @POST("help/get_list")
        Call<BaseCallModel<InstructionsBean>> getList(@Body RequestBody body);

        @POST("user/weixin_login")
        Call<UserBean> wxLogin(@Body RequestBody body);

        @POST("user/bind_weixin_login")
        Call<UserBean> bindWxLogin(@Body RequestBody body);

        @POST("user/get_bottom_link")
        Call<BaseCallModel> getBottomLink(@Body RequestBody body);

        @POST("user/feedback")
        Call<BaseCallModel> feedback(@Body RequestBody body);

        @POST("user/bind_weixin")
        Call<BaseCallModel> bindWx(@Body RequestBody body);

        @POST("user/unbind_weixin")
        Call<BaseCallModel> unBindWx(@Body RequestBody body);

        /**
         * Reads into WIfiBean, while upWiFiList's reply is parsed into AllGroupDeviceBean, the
         * same type as the group-device lists.
         */
        @POST("user/get_user_wifi")
        Call<WIfiBean> getWiFiList(@Body RequestBody body);

        @POST("user/up_user_wifi")
        Call<AllGroupDeviceBean> upWiFiList(@Body RequestBody body);

        @POST("device/set_device_shield")
        Call<BaseCallModel> setDeviceShield(@Body RequestBody body);

        /**
         * The list arrives inside BaseCallModel, whereas getLinkageDetail returns its own
         * LinkageDetailBean without the wrapper.
         */
        @POST("linkage/get_linkage_list")
        Call<BaseCallModel<LinkageListBean>> getLinkageList(@Body RequestBody body);

        @POST("linkage/save_linkage")
        Call<BaseCallModel> saveLinkage(@Body RequestBody body);

        @POST("linkage/set_one_linkage_state")
        Call<BaseCallModel> setOneLinkageState(@Body RequestBody body);

        @POST("linkage/get_linkage_detail")
        Call<LinkageDetailBean> getLinkageDetail(@Body RequestBody body);

        @POST("linkage/get_linkage_device")
        Call<BaseCallModel<LinkageDeviceBean>> getLinkageDevice(@Body RequestBody body);

        @POST("linkage/del_one_linkage")
        Call<BaseCallModel> delOneLinkage(@Body RequestBody body);

        @POST("linkage/del_all_linkage")
        Call<BaseCallModel> delAllLinkage(@Body RequestBody body);

        @POST("user/send_phone_vcode")
        Call<BaseCallModel> sendPhoneCode(@Body RequestBody body);

        @POST("user/login")
        Call<UserBean> login(@Body RequestBody body);

        /**
         * Returns wrapped ShareUserBean.DataBean items, while findUserForUsername parses the whole
         * ShareUserBean.
         */
        @POST("user/get_share_history_user")
        Call<BaseCallModel<ShareUserBean.DataBean>> getShareUser(@Body RequestBody body);

        @POST("user/find_user_for_username")
        Call<ShareUserBean> findUserForUsername(@Body RequestBody body);

        @POST("user/share")
        Call<BaseCallModel> share(@Body RequestBody body);

        @POST("user/get_shared_user")
        Call<BaseCallModel<ShareDeviceAccountBean>> getSharedUser(@Body RequestBody body);

        @POST("user/cancel_sharing")
        Call<BaseCallModel> cancelShare(@Body RequestBody body);

        /**
         * gatewayListForShare and gatewayListShare post to different paths but share
         * BaseCallModel<ShareDeviceBean>, so the same reading code fits both.
         */
        @POST("user/gateway_list_for_share")
        Call<BaseCallModel<ShareDeviceBean>> gatewayListForShare(@Body RequestBody body);

        @POST("user/get_share_device_for_user")
        Call<BaseCallModel<ShareDeviceBean>> gatewayListShare(@Body RequestBody body);

        @POST("device/gateway_rename")
        Call<BaseCallModel> gatewayRename(@Body RequestBody body);

        @POST("device/request_analog_start")
        Call<BaseCallModel> requestAnalogStart(@Body RequestBody body);

        @POST("device/send_control")
        Call<BaseCallModel> sendControl(@Body RequestBody body);

        @POST("device/camera_pwd_edit")
        Call<BaseCallModel> cameraPwdEdit(@Body RequestBody body);

        @POST("device/unbind_gateway")
        Call<BaseCallModel> unbindGateway(@Body RequestBody body);

        /**
         * Items are AllGroupDeviceBean.DataBean, the same type timeFinishhCallback hands to
         * getFinish.
         */
        @POST("device/sub_device_list")
        Call<BaseCallModel<AllGroupDeviceBean.DataBean>> subDeviceList(@Body RequestBody body);

        @POST("device/rename")
        Call<BaseCallModel> rename(@Body RequestBody body);

        @POST("user/get_user_info")
        Call<GetUserInfoBean> getUserInfo(@Body RequestBody body);

        /**
         * Parses into DeviceDetailBean, distinct from DeviceDetailsBean used by getGatawayDetails.
         */
        @POST("device/sub_device_detail")
        Call<DeviceDetailBean> subDeviceDetail(@Body RequestBody body);

        @POST("device/register")
        Call<BaseCallModel> register(@Body RequestBody body);

        @POST("device/get_all_message")
        Call<AllMessageBean> getAllMessage(@Body RequestBody body);

        @POST("user/edit")
        Call<EditBean> edit(@Body RequestBody body);

        @POST("user/upload_device_token")
        Call<UserBean> uploadDeviceToken(@Body RequestBody body);

        /**
         * getDeviceMessage and getSubDeviceMessage post to different paths but both parse into
         * DeviceMessageBean.
         */
        @POST("device/get_device_message")
        Call<DeviceMessageBean> getDeviceMessage(@Body RequestBody body);

        /**
         * Items are SceneListBean.DataBean.ActionBean, the action type nested in sceneList's
         * reply.
         */
        @POST("device/get_scene_sub_device")
        Call<BaseCallModel<SceneListBean.DataBean.ActionBean>> getSceneSubDevice(@Body RequestBody body);

        @POST("device/operate_one_scene")
        Call<BaseCallModel> operateOneScene(@Body RequestBody body);

        @POST("device/operate_one_device")
        Call<BaseCallModel> operateOneDevice(@Body RequestBody body);

        @POST("device/save_one_scene")
        Call<BaseCallModel> saveOneScene(@Body RequestBody body);

        @POST("device/scene_list")
        Call<SceneListBean> sceneList(@Body RequestBody body);

        @POST("device/get_sub_device_message")
        Call<DeviceMessageBean> getSubDeviceMessage(@Body RequestBody body);

        @POST("device/del_sub_device_message")
        Call<BaseCallModel> delSubDeviceMessage(@Body RequestBody body);

        /**
         * Returns BindBean, unlike register, whose reply uses the raw BaseCallModel.
         */
        @POST("device/bind")
        Call<BindBean> bind(@Body RequestBody body);

        /**
         * Parses into DeviceRefreshBean, a type no other method here returns.
         */
        @POST("device/find_new_sub_device_for_device_id")
        Call<DeviceRefreshBean> findNewSubDevice(@Body RequestBody body);

        @POST("user/logout")
        Call<BaseCallModel> logout(@Body RequestBody body);

        @POST("user/reset_password")
        Call<BaseCallModel> resetPassword(@Body RequestBody body);

        @POST("group/get_sub_device_group_info")
        Call<DeviceGroupInfoBean> getSubDeviceGroupInfo(@Body RequestBody body);

        @POST("group/all")
        Call<BaseCallModel<GroupAllBean>> all(@Body RequestBody body);

        @POST("group/del")
        Call<BaseCallModel> groupDel(@Body RequestBody body);

        @POST("group/edit")
        Call<BaseCallModel> groupEdit(@Body RequestBody body);

        /**
         * groupSet posts to group/one and reads a GroupSetBean.
         */
        @POST("group/one")
        Call<GroupSetBean> groupSet(@Body RequestBody body);

        @POST("group/add")
        Call<GroupAddBean> groupAdd(@Body RequestBody body);

        @POST("group/sub_device_not_in_group")
        Call<BaseCallModel<SubDeviceNotInGroupBean>> subDeviceNotInGroup(@Body RequestBody body);

        @POST("device/gateway_list")
        Call<BaseCallModel<GatewayListBean>> gatewayList(@Body RequestBody body);

        /**
         * setGatewayRelay posts to add_gateway_relay; delGateRelay is its removal counterpart on
         * del_gateway_relay.
         */
        @POST("device/add_gateway_relay")
        Call<BaseCallModel> setGatewayRelay(@Body RequestBody body);

        @POST("device/set_gateway_setting")
        Call<BaseCallModel> setGatewaySetting(@Body RequestBody body);

        @POST("device/del_gateway_relay")
        Call<BaseCallModel> delGateRelay(@Body RequestBody body);

        @POST("device/check_gateway_upgrade")
        Call<BaseCallModel> checkGatewayUpgrade(@Body RequestBody body);

        /**
         * getOneGroupDevice and getAllGroupDevice share AllGroupDeviceBean, differing only in
         * path.
         */
        @POST("group/get_one_group_device")
        Call<AllGroupDeviceBean> getOneGroupDevice(@Body RequestBody body);

        @POST("user/del_sub_account")
        Call<BaseCallModel> delSubAccount(@Body RequestBody body);

        @POST("device/del_one_scene")
        Call<BaseCallModel> delOneScene(@Body RequestBody body);

        @POST("device/change_group")
        Call<BaseCallModel> changeGroup(@Body RequestBody body);

        @POST("device/get_frequency_band")
        Call<BaseCallModel<FrequencyBandBean>> getFrequencyBand(@Body RequestBody body);

        @POST("user/edit_sub_account")
        Call<BaseCallModel> editSubAccount(@Body RequestBody body);

        /**
         * getNoLinkDevice and linkSubDevice both return BaseCallModel<LinkDeviceBean>, but
         * linkSubDevice posts to get_one_relay_link_sub_device.
         */
        @POST("device/get_no_link_sub_device")
        Call<BaseCallModel<LinkDeviceBean>> getNoLinkDevice(@Body RequestBody body);

        @POST("device/get_one_relay_link_sub_device")
        Call<BaseCallModel<LinkDeviceBean>> linkSubDevice(@Body RequestBody body);

        /**
         * Parses into DeviceDetailsBean, separate from the DeviceDetailBean that subDeviceDetail
         * returns.
         */
        @POST("device/get_gateway_detail")
        Call<DeviceDetailsBean> getGatawayDetails(@Body RequestBody body);

        @POST("group/get_all_group_device")
        Call<AllGroupDeviceBean> getAllGroupDevice(@Body RequestBody body);

        @POST("device/del_sub_device")
        Call<BaseCallModel> delSubDevice(@Body RequestBody body);

        @POST("token/get")
        Call<GetAccessToken> getAccessToken(@Query("appKey") String appKey, @Query("appSecret") String appSecret);
    }
}
