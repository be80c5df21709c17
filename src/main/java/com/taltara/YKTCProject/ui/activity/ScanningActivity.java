/*
 * Runs the camera network-setup screen. It reads the target device id and the Wi-Fi name and
 * password from the launching intent. It builds a short hex code from the trailing octets of the
 * connected router's BSSID and plays that code, together with the password, as tones through
 * VoicePlayer. A Timer then posts message 17 every SEARCH_TIME ms. On each tick searchCamera
 * either runs a native LAN search, whose hits BridgeService feeds into listAdapter, or, once a hit
 * matches the expected id, connects to the device and opens BindActivity. PPPP status callbacks
 * come back through BridgeService into PPPPMsgHandler, and the bind button takes the same
 * connect-and-open path without waiting for a match.
 */
package com.taltara.YKTCProject.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongqw.radarscanviewlibrary.RadarScanView;
import com.mediatek.demo.smartconnection.JniLoader;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.SearchListAdapter;
import com.taltara.YKTCProject.receiver.BridgeService;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.SystemValue;
import com.taltara.YKTCProject.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

import vstc2.nativecaller.NativeCaller;

/**
 * Registers itself with BridgeService for add-camera and message callbacks in initView, and for
 * IPC client callbacks only in UpData, just before the PPPP connection starts.
 */
public class ScanningActivity extends BaseActivity implements BridgeService.AddCameraInterface, BridgeService.IpcamClientInterface, BridgeService.CallBackMessageInterface {
    private static final int REQUEST_PERMISSION = 0;
    @BindView(R.id.radarScanView)
    RadarScanView radarScanView;
    @BindView(R.id.ll_bind_camera)
    LinearLayout llBindCamera;
    private MyBroadCast receiver;
    private Timer timer;
    private String name, password;
    private String macId;
    private String wifiName, currentBssid;
    /**
     * Written by PPPPMsgHandler from the connection status (1 after param 2, 2 after params 0 and
     * 1, 0 after 3 to 8); here it is only logged and reset.
     */
    private int tag = 0;
    /**
     * Set to 1 by UpData and otherwise only logged.
     */
    private int click = 0;
    private Intent intentbrod = null;
    private Map<String, Object> mapItem;
    /**
     * Set true by searchCamera just before a search starts, so ticks during a running search do
     * nothing; updateListHandler sets it back to false when no listed camera matches macId, and
     * the next tick then searches again.
     */
    private boolean isSearched;
    private SearchListAdapter listAdapter = null;
    //状态
    private int strTag = 0;
    /**
     * Hex digits of the last one, two or three BSSID octets picked by getWifi; sendSonic receives
     * it as the short code.
     */
    private String sendMac = null;
    private JniLoader loader;
    private VoicePlayer player = new VoicePlayer();
    private static final String STR_DID = "did";
    private static final String STR_MSG_PARAM = "msgparam";
    /**
     * Serves as the timer period and also as how long each native search runs before updateThread
     * stops it.
     */
    private static final int SEARCH_TIME = 3000;
    //摄像机类型vstc
    private int CameraType = 1;
    /**
     * 65535 equals 0xFFFF, which UpData replaces with 1 before putting it in the intent.
     */
    private int option = 65535;
    /**
     * Built on the thread that constructs the activity, so searchCamera runs on that thread even
     * though the Timer fires on its own thread; SystemValue.deviceId is cleared before every step.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 17) {
                tag = 0;
                //初始化id
                SystemValue.deviceId = null;
                searchCamera();
                Log.e("搜索", "搜索");
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Posted by startSearch to run SEARCH_TIME ms after the search begins; it stops the native
     * search and has updateListHandler (what 1) check the collected results.
     */
    Runnable updateThread = new Runnable() {
        public void run() {
            NativeCaller.StopSearch();
            Message message = updateListHandler.obtainMessage();
            message.what = 1;
            updateListHandler.sendMessage(message);
        }
    };

    /**
     * Unpacks the type, param and did that BSMsgNotifyData puts into a Bundle; only type 0 is
     * acted on.
     */
    private Handler PPPPMsgHandler = new Handler() {
        public void handleMessage(Message msg) {
            int msgType = msg.what;
            Bundle bd = msg.getData();
            int msgParam = bd.getInt(STR_MSG_PARAM);
            String did = bd.getString(STR_DID);

            switch (msgType) {
                case 0:
                    switch (msgParam) {// PPPP连接状态
                        case 0:
                            tag = 2;
                            break;
                        case 1:
                            tag = 2;

                            break;
                        case 2:
                            // Param 2 sends a get_status request to the device, using admin and
                            // SystemValue.devicePass as credentials.
                            NativeCaller.TransferMessage(did, "get_status.cgi?loginuse=admin&loginpas=" + SystemValue.devicePass + "&user=admin&pwd=" + SystemValue.devicePass, 1);
                            tag = 1;
                            break;
                        case 3:
                            tag = 0;
                            break;
                        case 4:
                            tag = 0;
                            break;
                        case 5:
                            tag = 0;
                            break;
                        case 6:
                            tag = 0;
                            break;
                        case 7:
                            tag = 0;
                            break;
                        case 8:
                            tag = 0;
                            break;
                        default:
                            break;
                    }
                    // Param 2 also requests system parameters. Params 3 and 5 to 8 stop the
                    // connection for this did, while 4 only resets tag.
                    if (msgParam == 2) {
                        NativeCaller.PPPPGetSystemParams(did, 4);
                    }
                    if (msgParam == 5 || msgParam == 3 || msgParam == 6 || msgParam == 7
                            || msgParam == 8) {
                        NativeCaller.StopPPPP(did);
                    }
            }
            Log.e("6556565", String.valueOf(tag));
            Log.e("65565655", "click" + click);
            Log.e("665555", SystemValue.deviceId + "" + SystemValue.deviceName);
        }
    };
    /**
     * For what 1 it refreshes the list and looks for an entry whose cameraid equals macId; a match
     * sets strTag to 1, and the next searchCamera call then binds. For what 2, sent by
     * CallBackGetStatus, it does nothing.
     */
    Handler updateListHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                listAdapter.notifyDataSetChanged();

                if (listAdapter.getCount() > 0) {
                    for (int i = 0; i < listAdapter.getCount(); i++) {
                        mapItem = listAdapter.getItemContent(i);
                        Log.e("摄像头数据", mapItem.toString());
                        if (mapItem == null) {
                            return;
                        }
                        String strDID = (String) mapItem.get("cameraid");
                        // macId comes from the intent and equals is called on it, so the extra
                        // must be present.
                        if (macId.equals(strDID)) {
                            strTag = 1;
                            isSearched = true;
                            // Found: later entries must not clear the flag again.
                            break;
                        } else {
                            // A non-matching entry clears the flag, so when nothing matches the
                            // loop ends with isSearched false and the next tick searches again.
                            isSearched = false;
                        }
                        Log.e("摄像头strDID", "AddCameraActivity---searchCamera---strDID=" + strDID + " name " + name + " macId " + macId);

                    }
                } else {
                    // An empty list likewise leads to a new search on the next tick.
                    isSearched = false;
                }
            }
            switch (msg.what) {
                case 2:
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning);
        ButterKnife.bind(this);
        setTitle("扫描设备");
        initView();
    }

    /**
     * Reads the intent extras, computes sendMac through getWifi and loads the SmartConnection
     * library. It then either sends right away or waits for the permission result. The bind row
     * appears after 25 seconds so the user can go on without waiting for a match.
     */
    private void initView() {
        if (getIntent() != null) {
            macId = getIntent().getStringExtra("id");
            name = getIntent().getStringExtra("name");
            password = getIntent().getStringExtra("password");
            Log.e("摄像头配置参数", "macId = " + macId + " name = " + name);
        }
        listAdapter = new SearchListAdapter(this);//获取显示数据
        // Has to run before sendData, which reads sendMac; it calls finish when no BSSID can be
        // found.
        getWifi();
        intentbrod = new Intent("drop");
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llBindCamera.setVisibility(View.VISIBLE);
            }
        }, 25000);
        //SmartConnectionの初期化を行う
        int eRet = JniLoader.LoadLib();
        // The load result and the two version numbers are only logged.
        Log.e("SmartConnection", "Load Smart Connection Library Result ：" + eRet);
        loader = new JniLoader();
        int rValue = loader.GetProtoVersion();
        Log.e("SmartConnection", "proV ：" + rValue);
        int apiValue = loader.GetLibVersion();
        Log.e("SmartConnection", "libV ：" + apiValue);

        boolean permission1 = false;
        boolean permission2 = false;
        PackageManager pkgManager = getPackageManager();

        permission1 =
                pkgManager.checkPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        permission2 =
                pkgManager.checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        //check Permission for Android 6.0
        if ((android.os.Build.VERSION.SDK_INT >= 23 && !permission1) || !permission2) {
            Log.e("SmartConnection", "requestPermission");
            //has no permission
            requestPermission();
        } else {
            Log.e("SmartConnection", "requestPermission  sucess");
            //take SSID;
            getwifiInformation();
            sendData();
        }

        // These registrations come after sending has started; search results arrive through
        // callBackSearchResultData once a timer tick has started a search.
        BridgeService.setAddCameraInterface(ScanningActivity.this);
        BridgeService.setCallBackMessage(this);
        receiver = new MyBroadCast();
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("finish");
        // A "finish" broadcast from this app closes this screen.
        registerAppReceiver(receiver, localIntentFilter);


    }

    /**
     * Asks for fine and coarse location together; onRequestPermissionsResult expects exactly two
     * results.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(ScanningActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString,
                                           int[] paramArrayOfInt) {
        Log.e("SmartConnection", "onRequestPermissionsResult " + paramInt);
        switch (paramInt) {
            case REQUEST_PERMISSION:
                // Both must be granted. A denial, or an empty result array, shows a toast and
                // closes the screen.
                if (paramArrayOfInt.length == 2 && paramArrayOfInt[0] == PackageManager.PERMISSION_GRANTED
                        && paramArrayOfInt[1] == PackageManager.PERMISSION_GRANTED) {
                    getwifiInformation();
                    // The router's address is readable only now, so the code is sent only now.
                    sendData();
                } else {
                    Toast.makeText(this, "get ssid fail", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Recomputes wifiName, currentBssid and sendMac through getWifi; the quote-stripped ssid it
     * builds here stays local.
     */
    private void getwifiInformation() {
        getWifi();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Log.e("SmartConnection", "start info=" + wifiInfo.getSSID());
        if (!wifiInfo.getSSID().isEmpty()) {
            String ssid = wifiInfo.getSSID();
            ssid = ssid.substring(1, ssid.length() - 1);
        }
    }

    /**
     * Finds the connected router's BSSID, falling back to a scan result with the same SSID. It
     * then narrows the scanned BSSIDs octet by octet, starting from the last, to find how many
     * trailing octets set this router apart from the others.
     */
    private void getWifi() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        wifiName = wifiInfo.getSSID();
        int strlen = wifiName.length();
        // Removes the quotes around the SSID, so "Home" in quotes becomes Home; names of two
        // characters or fewer are left as they are.
        if (strlen > 2 && wifiName.charAt(0) == '"'
                && wifiName.charAt(wifiName.length() - 1) == '"') {
            wifiName = wifiName.substring(1, wifiName.length() - 1);
        }
        List<ScanResult> list = wifiManager.getScanResults();

        //系统扫描到的所有bssid
        ArrayList<String> Ssid2bssid = new ArrayList<String>();
        Ssid2bssid.clear();
        for (int i = 0; i < list.size(); i++) {
            Ssid2bssid.add(list.get(i).BSSID.toString());
        }

        currentBssid = wifiInfo.getBSSID();

        // When the BSSID is null, or equals either of the two literals checked, the first scan
        // result with the same SSID supplies it.
        if (currentBssid == null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).SSID.toString().equals(wifiName)) {
                    currentBssid = list.get(i).BSSID.toString();
                    break;
                }
            }
        } else if (currentBssid.equals("00:00:00:00:00:00") || currentBssid.equals("")) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).SSID.toString().equals(wifiName)) {
                    currentBssid = list.get(i).BSSID.toString();
                    break;
                }
            }
        }

        // With no BSSID at all the screen closes, because no short code can be built.
        if (currentBssid == null) {
            finish();
            return;
        }
        //今接続しているwifiのmac
        String wifi[] = currentBssid.split(":");
        //今接続しているwifiのmac 区切りの数（5）
        int i = currentBssid.split(":").length - 1;

        //总数大于1的 总数等于0的
        for (; i > -1; i--) {
            // Each pass removes every scanned BSSID whose octet i differs from the router's, so
            // after the pass for i only BSSIDs that match on octets i through the last remain; the
            // router's own BSSID is never removed.
            for (int j = Ssid2bssid.size() - 1; j > -1; j--) {
                if (!currentBssid.equals(Ssid2bssid.get(j))) {
                    String bssid[] = Ssid2bssid.get(j).split(":");
                    if (!wifi[i].equals(bssid[i])) {
                        Ssid2bssid.remove(j);
                    }
                }
            }
            // Stops once at most one candidate is left. If octet 5 alone decides, sendMac is octet
            // 5, e.g. 3f. At i 4 it is octet 4 then octet 5, e.g. a13f. Any earlier i uses octets
            // 5, 4 and 3 in that order. If several candidates survive every octet, sendMac is left
            // unchanged.
            if (Ssid2bssid.size() == 1 || Ssid2bssid.size() == 0) {
                if (i == 5) {
                    sendMac = wifi[i];
                }
                else if (i == 4) {
                    sendMac = wifi[i] + wifi[i + 1];
                } else {
                    sendMac = wifi[5] + wifi[4] + wifi[3];
                }
                break;
            }
        }
    }

    /**
     * Initialises SmartConnection with an empty key and the fixed values shown, sets both send
     * intervals to zero, then plays the sound code; the Wi-Fi name is only logged, while sendMac
     * and the password are what get sent.
     */
    private void sendData() {
        Log.e("SmartConnection", "init Smart key-len=" + 0 + ", key-emp=" + true);
        String mKey = "";
        int sendV1 = 1;
        int sendV4 = 1;
        int sendV5 = 1;
        Log.e("SmartConnection", "init Smart key=" + mKey + ", sendV1=" + sendV1 + ", sendV4=" + sendV4 + ", sendV5=" + sendV5);

        int initResult
                = loader.InitSmartConnection(mKey, "0xff 0xff 0xff 0xff 0xff 0xff", sendV1, sendV4, sendV5);
        Log.e("SmartConnection", "init return retValue=" + initResult);
        Log.e("6656777", String.valueOf(initResult));
        // A non-zero init result shows an error and skips sending, so no timer starts and no
        // search runs.
        if (initResult != 0) {
            ToastUtil.showMessage(R.string.init_failed);
        } else {
            float mGroup = 0;
            float mFrame = 0;
            Log.e("SmartConnection", "Send Smart oI=" + mGroup + ", nI=" + mFrame);
            loader.SetSendInterval(mGroup, mFrame);
            String mSSID = name;
            String mPass = password;
            String mData = "";
            Log.e("SmartConnection", "Start Smart Custom-len=" + 0 + ", Custom-emp=" + true);
            Log.e("SmartConnection", "Start Smart SSID=" + mSSID + ", Custom=" + mData);
            // mPass.toString() needs the password extra to be present.
            sendSonic(sendMac, mPass.toString());
            Log.e("SmartConnection", "start return retValue=" + initResult);
            Log.e("6656777", String.valueOf(initResult));
            if (initResult != 0) {
                ToastUtil.showMessage(R.string.start_failed);
            }
        }
    }

    /**
     * Turns the hex short code into bytes and plays it with the trimmed key as tones. It then
     * starts the Timer that posts message 17 to myHandler right away and every SEARCH_TIME ms
     * after that.
     */
    private void sendSonic(String ssid, String key) {
        byte[] short_code = null;
        try {//转化为二进制：字符串变成数组存储
            short_code = HexString2Bytes(ssid);
            printHexString(short_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When conversion fails, for example on a null or non-hex code, short_code stays null and
        // nothing is played or scheduled.
        if (short_code == null) {
            return;
        }

        //检查shortCode的长度
        int len = short_code.length;
        // More than six bytes is rejected with a toast. One to six bytes are copied into an array
        // of the same length, and zero bytes gives null.
        if (len > 6) {
            Toast.makeText(ScanningActivity.this, "no support", Toast.LENGTH_SHORT).show();
            return;
        } else if (short_code.length == 2) {
            byte c[] = {short_code[0], short_code[1]};
            short_code = c;
        } else if (short_code.length == 3) {
            byte c[] = {short_code[0], short_code[1], short_code[2]};
            short_code = c;
        } else if (short_code.length == 4) {
            byte c[] = {short_code[0], short_code[1], short_code[2], short_code[3]};
            short_code = c;
        } else if (short_code.length == 5) {
            byte c[] = {short_code[0], short_code[1], short_code[2], short_code[3], short_code[4]};
            short_code = c;
        } else if (short_code.length == 6) {
            byte c[] = {short_code[0], short_code[1], short_code[2], short_code[3], short_code[4], short_code[5]};
            short_code = c;
        } else if (short_code.length == 1) {
            byte c[] = {short_code[0]};
            short_code = c;
        } else {
            short_code = null;
        }


        //FOR SONIC
        int[] freqs = new int[19];
        // Nineteen frequencies spaced 200 apart: 6500, 6700, and so on up to 6500 + 18 × 200 =
        // 10100.
        freqs[0] = 6500;
        for (int i = 0; i < 18; ++i) {
            freqs[i + 1] = freqs[i] + 200;
        }
        player.setFreqs(freqs);
        player.play(DataEncoder.encodeMacWiFi(short_code, key.trim()), 5, 1000);

        // This timer keeps ticking until onDestroy cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {

                Message message = new Message();
                message.what = 17;
                myHandler.sendMessage(message);

            }
        }, 0, SEARCH_TIME);//每3秒调用一次handler，延迟0秒开始

    }

    /**
     * Prints each byte to standard output as two upper-case hex digits with an aaa prefix; byte
     * 0x0a gives aaa0A.
     */
    private static void printHexString(byte[] b) {
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            System.out.print("aaa" + hex.toUpperCase() + " ");
        }
        System.out.println("");
    }

    //字符转化为二进制
    private static byte[] HexString2Bytes(String src) {
        // Each pair of hex characters becomes one byte, and an odd trailing character is dropped;
        // "a13f" gives {0xA1, 0x3F}.
        byte[] ret = new byte[src.length() / 2];
        byte[] tmp = src.getBytes();
        for (int i = 0; i < src.length() / 2; i++) {
            ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);
        }
        return ret;
    }

    /**
     * Reads each character as one hex digit and joins them as high and low nibble. For 'a' and
     * '1', 0x0A shifted gives 0xA0, and XOR 0x01 gives 0xA1. A non-hex character makes Byte.decode
     * throw NumberFormatException, which sendSonic catches.
     */
    private static byte uniteBytes(byte src0, byte src1) {
        byte _b0 = Byte.decode("0x" + new String(new byte[]{src0})).byteValue();
        _b0 = (byte) (_b0 << 4);
        byte _b1 = Byte.decode("0x" + new String(new byte[]{src1})).byteValue();
        byte ret = (byte) (_b0 ^ _b1);
        return ret;
    }


    /**
     * Runs on every timer tick. It starts a search when none is pending or the last one missed.
     * Once updateListHandler has marked a match through strTag, it stops the sound and radar,
     * connects with the fixed password literal and opens BindActivity, closing this screen.
     */
    private void searchCamera() {
        if (!isSearched) {
            isSearched = true;
            startSearch();
        } else if (strTag == 1) {
            Log.e("摄像头进到这了", "摄像头进到这了222");
            player.stop();
            radarScanView.stopScan();
            UpData(macId, "888888");
            Log.e("跳转到添加摄像头名字页面的传参", "macId = " + macId);
            Bundle bundle = new Bundle();
            bundle.putString("id", macId);
            bundle.putString("type", "6");
            bundle.putString("password", SystemValue.devicePass);
            openActivityAndCloseThis(BindActivity.class, bundle);
        }

    }


    // start search
    private void startSearch() {
        listAdapter.notifyDataSetChanged();
        // The native search runs on its own thread, and updateThread stops it SEARCH_TIME ms
        // later.
        new Thread(new SearchThread()).start();
        updateListHandler.postDelayed(updateThread, SEARCH_TIME);
    }

    private class SearchThread implements Runnable {
        @Override
        public void run() {
            Log.e("tag", "startSearch");
            NativeCaller.StartSearch();
        }
    }

    // 加载数据到Intent中
    private void UpData(String cameraId, String cameraPwd) {
        // An empty cameraId only shows a toast. Otherwise it stores the id, user admin and
        // password in SystemValue for startCameraPPPP, registers for IPC callbacks, initialises
        // the native layer and connects on a new thread.
        Intent intent = new Intent();
        if (cameraId.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.input_camera_id), Toast.LENGTH_SHORT).show();
        } else {
            if (option == 0xFFFF) {
                option = 1;
            }

            intent.putExtra("camera_option", option);// 扫描类型
            intent.putExtra("cameraid", cameraId);// 设备id
            intent.putExtra("camera_user", "admin");// 摄像头账号
            intent.putExtra("camera_pwd", cameraPwd);// 摄像头密码
            intent.putExtra("camera_type", CameraType);// 摄像头类型
            SystemValue.deviceName = "admin";
            SystemValue.deviceId = cameraId;
            SystemValue.devicePass = cameraPwd;
            Log.e("STRDID", cameraId);
            click = 1;
            BridgeService.setIpcamClientInterface(this);
            NativeCaller.Init();
            new Thread(new StartPPPPThread()).start();
        }
    }

    /**
     * Picks the native connect call by the lower-cased device id prefix: vsta, vstd, vstf and vstg
     * use StartPPPPExt with their own Constants value and the trailing 0 or 1 shown, and any other
     * id uses StartPPPP. It reads the SystemValue fields that UpData sets.
     */
    private void startCameraPPPP() {
        // 按设备ID前缀选择连接方式
        try {
            // Together with the sleep in StartPPPPThread, this waits about 200 ms after
            // NativeCaller.Init before connecting.
            Thread.sleep(100);
        } catch (Exception ex) {

        }

        if (SystemValue.deviceId.toLowerCase().startsWith("vsta"))
            NativeCaller.StartPPPPExt(SystemValue.deviceId, SystemValue.deviceName, SystemValue.devicePass,
                    1, "", Constants.vsta, 0);
        else if (SystemValue.deviceId.toLowerCase().startsWith("vstd"))
            NativeCaller.StartPPPPExt(SystemValue.deviceId, SystemValue.deviceName, SystemValue.devicePass,
                    1, "", Constants.vstd, 1);
        else if (SystemValue.deviceId.toLowerCase().startsWith("vstf"))
            NativeCaller.StartPPPPExt(SystemValue.deviceId, SystemValue.deviceName, SystemValue.devicePass,
                    1, "", Constants.vstf, 1);
        else if (SystemValue.deviceId.toLowerCase().startsWith("vstg"))
            NativeCaller.StartPPPPExt(SystemValue.deviceId, SystemValue.deviceName, SystemValue.devicePass,
                    1, "", Constants.vstg, 0);
        else
            NativeCaller.StartPPPP(SystemValue.deviceId, SystemValue.deviceName, SystemValue.devicePass,
                    1, "", 0);
    }

    /**
     * Runs the connect off the calling thread and swallows any exception, interruption included.
     */
    class StartPPPPThread implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(100);
                startCameraPPPP();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private class MyBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context paramContext, Intent paramIntent) {
            finish();
            Log.e("ip", "AddCameraActivity.this.finish()");
        }
    }

    /**
     * Repackages the callback values as a message for PPPPMsgHandler. For type 0 it also
     * rebroadcasts param as the ifdrop extra on the drop action.
     */
    @Override
    public void BSMsgNotifyData(String did, int type, int param) {
        Bundle bd = new Bundle();
        Message msg = PPPPMsgHandler.obtainMessage();
        msg.what = type;
        bd.putInt(STR_MSG_PARAM, param);
        bd.putString(STR_DID, did);
        msg.setData(bd);
        PPPPMsgHandler.sendMessage(msg);
        if (type == 0) {
            intentbrod.putExtra("ifdrop", param);
            sendBroadcast(intentbrod);
        }
    }

    @Override
    public void BSSnapshotNotify(String did, byte[] bImage, int len) {

    }

    @Override
    public void CameraStatus(String did, int status) {

    }

    @Override
    public void callBackUserParams(String did, String user1, String pwd1,
                                   String user2, String pwd2, String user3, String pwd3) {

    }

    /**
     * Each search hit goes into listAdapter, which updateListHandler scans after the search stops;
     * the AddCamera result is ignored.
     */
    @Override
    public void callBackSearchResultData(int position, String strMac,
                                         String strName, String strDeviceID, String strIpAddr, int port) {
        if (!listAdapter.AddCamera(strMac, strName, strDeviceID)) {
        }
    }

    /**
     * For cmd 0x6001 it parses upnp_status and posts what 2 to updateListHandler when bit 16 is
     * set. Integer.MAX_VALUE counts as 0. A missing key yields -1, which has every bit set, so bit
     * 16 counts as set. A non-numeric value throws NumberFormatException.
     */
    @Override
    public void CallBackGetStatus(String did, String resultPbuf, int cmd) {
        if (cmd == 0x6001) {
            String supportFlag = spitValue(resultPbuf, "upnp_status=");
            int ret = Integer.parseInt(supportFlag);

            if (ret == 0x7FFFFFFF) {
                ret = 0;
            }
            int bVideoQuality = (ret >> 16) & 1;

            if (bVideoQuality == 1) {
                updateListHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Splits on semicolons, drops a leading four-character "var " and returns the text after the
     * first '=' of the first field that starts with key. "var upnp_status=3; x=1" with key
     * upnp_status= gives "3"; with no match it returns "-1".
     */
    private String spitValue(String str, String key) {
        String findvalue = "-1";
        String[] aryval = str.split(";");
        for (int i = 0; i < aryval.length; i++) {
            String temp = aryval[i].trim();
            if (temp.startsWith("var"))
                temp = temp.substring(4, temp.length());
            if (temp.startsWith(key)) {
                int iStart = temp.indexOf("=");
                findvalue = temp.substring(iStart + 1);
                break;
            }
        }
        return findvalue;
    }

    /**
     * Stops SmartConnection, the sound and the radar, unregisters the finish receiver and cancels
     * the timer, so no more ticks reach searchCamera.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //終了する
        int eRet = loader.StopSmartConnection();
        Log.e("SmartConnection", "Stop return failed : " + eRet);
        player.stop();
        radarScanView.stopScan();
        unregisterReceiver(receiver);
        tag = 0;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Does what searchCamera does on a match, without waiting for the search to find one.
     */
    @OnClick(R.id.btn_bind)
    public void onClick() {
        radarScanView.stopScan();

        player.stop();
        radarScanView.stopScan();
        UpData(macId, "888888");
        Log.e("跳转到添加摄像头名字页面的传参", "macId = " + macId);
        Bundle bundle = new Bundle();
        bundle.putString("id", macId);
        bundle.putString("type", "6");
        bundle.putString("password", SystemValue.devicePass);
        openActivityAndCloseThis(BindActivity.class, bundle);
    }


}
