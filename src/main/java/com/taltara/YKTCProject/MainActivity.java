/*
 * Main screen of the app: it hosts four tab fragments under a bottom RadioGroup, a toolbar with a
 * side drawer and an add-menu popup, and starts the push, camera and home-device SDK sessions.
 * onCreate binds views, builds the toolbar, then the fragments, then chains the home-SDK login
 * into the home lookup or home creation. Local broadcasts and MQTT events arriving through
 * EventBus switch tabs, show a fire-alarm dialog, or log the user out when another login replaces
 * the stored token. onDestroy releases the receiver, the MQTT helper, the native camera library
 * and BridgeService that onCreate set up.
 */
package com.taltara.YKTCProject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.norbenix.util.ui.ActivityControl;
import com.norbenix.util.widget.ScreenInfoUtils;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.videogo.openapi.EZOpenSDK;
import com.taltara.YKTCProject.bean.GetAccessToken;
import com.taltara.YKTCProject.bean.eventbus.MQTTMessage;
import com.taltara.YKTCProject.interf.DiaCallback;
import com.taltara.YKTCProject.mqtt.App;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.receiver.BridgeService;
import com.taltara.YKTCProject.receiver.MyMqttService;
import com.taltara.YKTCProject.ui.activity.AddSceneActivity;
import com.taltara.YKTCProject.ui.activity.EquipmentLinkageActivity;
import com.taltara.YKTCProject.ui.activity.LoginActivity;
import com.taltara.YKTCProject.ui.activity.SelectModelActivity;
import com.taltara.YKTCProject.ui.base.BaseFragment;
import com.taltara.YKTCProject.ui.fragment.HomeFragment;
import com.taltara.YKTCProject.ui.fragment.MallFragment;
import com.taltara.YKTCProject.ui.fragment.MessageFragment;
import com.taltara.YKTCProject.ui.fragment.MyFragment;
import com.taltara.YKTCProject.ui.fragment.NavigationViewFragment;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.Logger;
import com.taltara.YKTCProject.util.PreferenceUtils;
import com.taltara.YKTCProject.util.ToastUtil;
import com.taltara.YKTCProject.util.permission.DialogHelper;
import com.taltara.YKTCProject.util.permission.PermissionUtils;
import com.taltara.YKTCProject.view.PopWinShare;
import com.taltara.YKTCProject.view.PublicCallPoliceDialog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import vstc2.nativecaller.NativeCaller;

public class MainActivity extends SupportActivity implements RadioGroup.OnCheckedChangeListener, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.main_group)
    RadioGroup mainGroup;
    private String TAG = getClass().getSimpleName();
    /**
     * Fragment currently shown in main_frame; replaceFragment hides it before showing the next
     * one, and it is null until the first swap.
     */
    private BaseFragment mFragment;
    /**
     * Order matters: the index of each entry equals the position set in onCheckedChanged (0 home,
     * 1 message, 2 mall, 3 my).
     */
    private List<BaseFragment> mFragments;
    private MessageFragment messageFragment;
    private MallFragment mallFragment;
    private MyFragment myFragment;
    private HomeFragment homeFragment;
    /**
     * Tab index into mFragments; if an unknown radio id is checked, the previous value is kept.
     */
    private int position;
    /**
     * Permissions requested together by getPermission.
     */
    private static final String[] permissionsGroup = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
            "android.permission.WRITE_SETTINGS",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.RECEIVE_USER_PRESENT",
            "android.permission.READ_EXTERNAL_STORAGE",
    };
    /**
     * Set by the first back press and cleared two seconds later, so only a second press inside
     * that window exits.
     */
    private boolean canQuit = false;

    private MessageReceiver mMessageReceiver;
    private DrawerLayout drawer;
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TITLE = "title";
    LocalBroadcastManager broadcastManager;

    private Toolbar toolbar;
    PopWinShare popWinShare;
    private View actionAdd;
    private Intent mIntent;
    /**
     * Read once in onCreate from preferences; only when true are the push service and the video
     * SDK initialised.
     */
    private boolean privacy;
    /**
     * Account id sent to the home SDK, built by loginOrRegister from the admin uid or the user's
     * own uid.
     */
    private String tuyaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is fixed before super.onCreate so the activity starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        ScreenInfoUtils.fullScreen(this);
        MyApplication.getInstance().addActivity(this);
        ActivityControl.getScreenManager().pushActivity(this);
        setContentView(R.layout.activity_main);
        // Must run before initFragment, because mainGroup is only assigned by the binding.
        ButterKnife.bind(this);
        //注册消息
        registerMessageReceiver();

        // Runs before initFragment: the check in initFragment can call onCheckedChanged, which
        // changes the toolbar's visibility.
        setToolBar();

        privacy = PreferenceUtils.getBoolean(Constants.PRIVACY, false);
        // With privacy accepted, push is started, resumed if it was stopped, and allowed to keep
        // up to 1000 notifications; the video SDK is initialised with P2P turned off.
        if (privacy) {
            JPushInterface.init(this);
            JCollectionAuth.setAuth(this, true);
            if (JPushInterface.isPushStopped(this)) {
                JPushInterface.resumePush(this);
            }
            JPushInterface.setLatestNotificationNumber(this, 1000);
            //萤石 视频初始化
            EZOpenSDK.enableP2P(false);
            EZOpenSDK.initLib(MyApplication.getMyApplication(), Constants.YS_KEY);
        } else {
            // Without consent, data collection is switched off and neither SDK is initialised
            // here.
            JCollectionAuth.setAuth(this, false);
        }

        // Read whether or not consent was given and kept in Constants for other screens.
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
        Logger.d("极光推送ID", "getRegistrationID: " + registrationID);
        Constants.setRegistrationID(registrationID);
        //初始化 fragment
        initFragment();
        //启动侧滑fragment
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // The drawer's content is always a fresh NavigationViewFragment placed in navigation_view.
        fragmentTransaction.replace(R.id.navigation_view, new NavigationViewFragment());
        fragmentTransaction.commit();
        //登陆或注册涂鸦系统
        loginOrRegister();
        //初始化摄像头 native 库
        initCamera();
        //初始化萤石sdk
        initYsCamera();

        Logger.d("极光推送ID1", "getRegistrationID: " + registrationID);
    }


    private void setToolBar() {
        drawer = findViewById(R.id.activity_main);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("天成家居");
        // Takes the toolbar's first child as its title view, then stretches it to full width and
        // centres its text, so the title sits in the middle whatever the icons on either side.
        TextView childAt = (TextView) toolbar.getChildAt(0);
        childAt.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        childAt.setGravity(Gravity.CENTER_HORIZONTAL);
        toolbar.setNavigationIcon(R.mipmap.nav_head_2_sel);
        // The navigation icon only opens the start drawer; it never closes it.
        toolbar.setNavigationOnClickListener(view -> {
            if (!drawer.isDrawerOpen(Gravity.START))
                drawer.openDrawer(Gravity.START);
        });
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(this);
        actionAdd = findViewById(R.id.action_add);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                //弹出popWindow
                popWinShare = new PopWinShare(this, onClickListener);
                popWinShare.setFocusable(true);
                popWinShare.showAsDropDown(actionAdd, 0, 0);
                popWinShare.update();
                break;
        }
        return true;
    }

    /**
     * Shared by the popup's rows: each row closes the popup first and then opens its screen, so
     * the popup is not left showing behind the new activity.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll1://选择型号
                    popWinShare.dismiss();
                    MainActivity.this.startActivity(new Intent(MainActivity.this, SelectModelActivity.class));
                    break;
                case R.id.ll2://添加场景
                    popWinShare.dismiss();
                    MainActivity.this.startActivity(new Intent(MainActivity.this, AddSceneActivity.class));
                    break;
                case R.id.ll3://设备联动
                    popWinShare.dismiss();
                    MainActivity.this.startActivity(new Intent(MainActivity.this, EquipmentLinkageActivity.class));
                    break;
            }
        }
    };

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        homeFragment = HomeFragment.newInstance();
        messageFragment = MessageFragment.newInstance();
        mallFragment = MallFragment.newInstance();
        myFragment = MyFragment.newInstance();
        mFragments.add(homeFragment);//首页
        mFragments.add(messageFragment);//消息
        mFragments.add(mallFragment);//商城
        mFragments.add(myFragment);//我的
        // Adds myFragment to main_frame as the first fragment; checking main_home then goes
        // through onCheckedChanged, which hides it and adds or shows homeFragment.
        replaceFragment(mFragment, myFragment);
        mainGroup.setOnCheckedChangeListener(this);
        mainGroup.check(R.id.main_home);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_home:
                position = 0;
                toolbar.setVisibility(View.VISIBLE);
                break;
            case R.id.main_message:
                position = 1;
                toolbar.setVisibility(View.GONE);
                break;
            case R.id.main_mall:
                position = 2;
                toolbar.setVisibility(View.GONE);
                break;
            case R.id.main_my:
                position = 3;
                toolbar.setVisibility(View.GONE);
                break;
        }
        BaseFragment currentFragment = getFragment();
        Log.e("当前页", "position = " + position + " currentFragment = " + currentFragment);
        replaceFragment(mFragment, currentFragment);
    }

    private void replaceFragment(BaseFragment mFragment, BaseFragment fragment) {
        // The parameter mFragment is the previously shown fragment, while this.mFragment is
        // updated to the new one before the old one is hidden. When the two are the same, nothing
        // is added to the transaction and it is never committed.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mFragment != fragment) {
            this.mFragment = fragment;
            if (mFragment != null) {
                transaction.hide(mFragment);
            }
            if (!fragment.isAdded()) {
                // 做判断的目的是只有此Fragment没add进去add一次就可以了，不然会每次都执行
                if (fragment != null) {
                    // A fragment is added only the first time; after that it is shown again, so
                    // its view and state are kept between tab switches. commitAllowingStateLoss
                    // lets the swap happen even after the activity state has been saved.
                    transaction.add(R.id.main_frame, fragment).commitAllowingStateLoss();
                }
            } else if (fragment != null) {
                transaction.show(fragment).commitAllowingStateLoss();
            }
        }
    }

    private BaseFragment getFragment() {
        return mFragments.get(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        // Registers with EventBus only while resumed, and onPause unregisters, so MQTT messages
        // reach getMqttMessage only while this screen is in the foreground. The isRegistered check
        // avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            App.getInstance().check();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Listens on LocalBroadcastManager, so only broadcasts sent inside this app arrive. The
     * receiver is unregistered in onDestroy.
     */
    public void registerMessageReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(Constants.GROUP);
        filter.addAction(Constants.ALLDEVICE);
        filter.addAction(Constants.SWITCHCONTROLVIEW);
        broadcastManager.registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Constants.GROUP.equals(intent.getAction()) || Constants.ALLDEVICE.equals(intent.getAction())) {
                    if (position != 0)
                        mainGroup.check(R.id.main_home);
                    drawer.closeDrawers();
                }
                if (Constants.SWITCHCONTROLVIEW.equals(intent.getAction())) {
                    String mainpager = intent.getStringExtra("mainpager");
                    if ("0".equals(mainpager)) {
                        mainGroup.check(R.id.main_home);
                    } else if ("1".equals(mainpager)) {
                        mainGroup.check(R.id.main_message);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 申请电话权限，同意后启动mqtt服务
     */
    public void requestPermission() {

        PermissionUtils.permission("android.permission-group.PHONE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(ShouldRequest shouldRequest) {
                        Log.e("mqtt权限", "onDenied: 权限被拒绝后弹框提示");
                        DialogHelper.showRationaleDialog(shouldRequest, MainActivity.this, R.string.permission_mqtt_hint);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        Log.e("mqtt权限", "onGranted: 权限已同意");
                        mIntent = new Intent(MainActivity.this, MyMqttService.class);
                        startService(mIntent);
                    }

                    @Override
                    public void onDenied( List<String> permissionsDeniedForever,
                                          List<String> permissionsDenied) {
                        Log.e("mqtt权限","onDenied: 权限被拒绝");
                        // The settings dialog appears only when at least one permission was denied
                        // for good; an ordinary denial just logs.
                        if (!permissionsDeniedForever.isEmpty()) {
                            DialogHelper.showOpenAppSettingDialog(MainActivity.this, R.string.permission_mqtt_forever_hint);
                        }
                    }
                })
                .request();
    }

    /**
     * 登录或注册智能断路器
     * 用户id 或 管理员id
     */
    private void loginOrRegister() {
        //没有管理员时使用自身uid，否则使用管理员uid
        if(PreferenceUtils.getString(Constants.ADMINUID).equals("0")){
            tuyaId = "YKTCProject+" + PreferenceUtils.getString(Constants.UID);
        }else {
            tuyaId = "YKTCProject+" + PreferenceUtils.getString(Constants.ADMINUID);
        }


        // The same fixed password is sent for every id. On success, getHome continues the chain;
        // errors are ignored.
        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("86", tuyaId, "11111111", new ILoginCallback() {
            //登录成功后获取家庭
            @Override
            public void onSuccess(User user) {
                Logger.e("智能断路器设备登陆或注册", "uid = " + user.getUid()+" 注册账号 = "+tuyaId);
                getHome();
            }

            @Override
            public void onError(String code, String error) {
            }
        });
    }

    /**
     * 获取家庭id
     */
    private void getHome(){
        // Uses the first home when one exists and stores its id under HOMEID; with no homes it
        // creates one through createHome, which stores the new id the same way.
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                if (homeBeans.size()<=0){
                    createHome();
                }else {
                    newHome(homeBeans.get(0).getHomeId());
                    Logger.e("智能断路器设备家庭id", "homeBeans = " + homeBeans.toString() + " homeid = " + homeBeans.get(0).getHomeId() + " size = " + homeBeans.size());
                    PreferenceUtils.putLong(Constants.HOMEID,homeBeans.get(0).getHomeId());
                }
            }
            @Override
            public void onError(String errorCode, String error) {
            }
        });
    }

    /**
     * 创建家庭
     */
    private void createHome(){
        List<String> rooms = new ArrayList<>();
        rooms.add("客厅");
        // Creates a home with one living-room room, coordinates 0 and 0, and a fixed location
        // name; on success its details are loaded and its id is saved as HOMEID.
        TuyaHomeSdk.getHomeManagerInstance().createHome("天成", 0, 0, "营口",
                rooms, new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean homeBean) {
                        Logger.e("智能断路器设备家庭id新创建", "homeBeans = " + homeBean.toString() + " homeid = " + homeBean.getHomeId());
                        newHome(homeBean.getHomeId());
                        PreferenceUtils.putLong(Constants.HOMEID,homeBean.getHomeId());
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Logger.e("智能断路器设备家庭id新创建错误信息", "errorCode = " + errorCode + " errorMsg = " + errorMsg);
                    }
                });
    }

    /**
     * 获取home数据
     * @param homeId
     */
    private void newHome(long homeId){
        // Only logs the device list of the given home; nothing is kept from the result.
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                Logger.e("智能断路器设备列表", "deviceList = " + bean.getDeviceList().toString());
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logger.e("智能断路器设备列表错误信息", "errorCode = " + errorCode + " errorMsg = " + errorMsg);
            }
        });
    }

    /**
     * 初始化摄像头 native 库并启动 BridgeService
     */
    private void initCamera(){
        // The native library is initialised before BridgeService starts. The extra init call runs
        // on its own thread so it does not block onCreate, and any exception from it is ignored.
        NativeCaller.Init();
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, BridgeService.class);
        this.startService(intent);
        new Thread(new Runnable() {
            public void run(){
                try {
                    NativeCaller.PPPPInitialOther("ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL");
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * 初始化萤石sdk
     */
    private void initYsCamera(){
        // Asks for an access token with the app's key and secret and passes it to EZOpenSDK. A
        // response code other than "200" shows the server's message as a toast instead.
        HttpUtil.getCameraService().getAccessToken(Constants.YS_KEY, Constants.YS_SECRET).enqueue(new CustomCallBack<GetAccessToken>() {
            @Override
            public void onSuccess(Response<GetAccessToken> response) {
                GetAccessToken getAccessToken = response.body();
                if (getAccessToken.getCode().equals("200")) {
                    String accessToken = getAccessToken.getData().getAccessToken();
                    EZOpenSDK.getInstance().setAccessToken(accessToken);
                } else {
                    ToastUtil.showMessage(getAccessToken.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    /**
     * 接受mqtt消息
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MQTTMessage message) {
        Log.e("接受的值MainActivity", message.getMessage());
        if (message.getTopic().equals("火警消息")) {
            if (Constants.IS_SHOW) {
                Constants.IS_SHOW = false;
                final PublicCallPoliceDialog dialog = new PublicCallPoliceDialog(this,
                        new DiaCallback() {
                            @Override
                            public void getOk(String str) {
                                Constants.IS_SHOW = true;
                            }

                            @Override
                            public void getCancel(String str) {
                                PreferenceUtils.saveBoolean(MainActivity.this, Constants.MESSAGE_SWITCH, true);
                                Constants.IS_SHOW = true;
                            }
                        }, message.getMessage());
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else {
            // Any other topic is parsed as JSON. If it has a token that differs from the stored
            // login token, the account was logged in elsewhere: the app, the MQTT helper, the home
            // SDK and the MQTT service are shut down and the login screen opens.
            try {
                JSONObject jsonObject = new JSONObject(message.getMessage());
                String token = PreferenceUtils.getString(Constants.TOKEN);
                // A screen already closed by another screen's logout leaves the message.
                if (!TextUtils.isEmpty(token) && !isFinishing()) {
                    if (jsonObject.has("token")) {
                        if (!token.equals(jsonObject.getString("token"))) {
                            ToastUtil.showMessage("账号被挤下线了,请重新登录");
                            MyApplication.getInstance().exitApp();
                            try {
                                App.getInstance().destory();
                            } catch (Exception e) {
                            }
                            TuyaHomeSdk.onDestroy();
                            stopService(new Intent(this, MyMqttService.class));
                            startActivity(new Intent(this, LoginActivity.class));
                            finish();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases, in turn, what onCreate and registerMessageReceiver set up: the local receiver,
        // the MQTT helper, the native camera library and BridgeService.
        broadcastManager.unregisterReceiver(mMessageReceiver);
        App.getInstance().destory();
        //释放摄像头相关资源
        NativeCaller.Free();
        //停止BridgeService
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, BridgeService.class);
        MainActivity.this.stopService(intent);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressedSupport() {
        //这里做了一个延时双击退出的处理
        if (canQuit)
            super.onBackPressedSupport();
        else {
            //第一次按返回键，给予toast提示
            canQuit = true;
            Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
        }

        new Handler().postDelayed(new Runnable() {
            public void run() {
                canQuit = false;
            }
        }, 2000);
    }



    private void getPermission(){
        // Requests all of permissionsGroup at once; the rationale callback only logs and does not
        // ask again.
        com.blankj.utilcode.util.PermissionUtils.permissionGroup(permissionsGroup)
                .rationale(new com.blankj.utilcode.util.PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        Log.e("权限提示", "onDenied: 权限被拒绝后弹框提示");
                    }
                })
                .request();
    }
}
