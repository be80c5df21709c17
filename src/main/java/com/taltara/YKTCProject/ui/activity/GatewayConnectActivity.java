/*
 * Runs a gateway's network setup over a raw TCP socket and then hands off to binding or closes the
 * screen. connectService opens the socket on a cached thread pool and starts receiveMsg on a Timer
 * one second later. receiveMsg checks each frame and answers in order: the first heartbeat sends
 * the Wi-Fi credentials (setWifi), a 0x48 acknowledgement sends the mode switch (setServer), and a
 * 0x49 acknowledgement sets tag to 1. Once tag is 1, a connectivity broadcast or hasNet poll that
 * finds an active network runs startGatewayNetwork. The socket, streams, executor and flags are
 * shared by the UI, pool and Timer threads, and every exit path closes all of them.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.net.UrlConstants;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.SblWifiUtils;
import com.taltara.YKTCProject.util.Utils;
import com.taltara.YKTCProject.view.CountDownProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GatewayConnectActivity extends BaseActivity {

    /**
     * Single endpoint for the whole session: connectService connects here, and every frame from
     * setWifi and setServer goes over that one socket.
     */
    private static final String HOST = UrlConstants.host("10.10.100.254");
    private static final int PORT = 8899;

    private final String TAG = GatewayConnectActivity.class.getSimpleName();
    @BindView(R.id.cpb_countdown)
    CountDownProgressBar cpbCountdown;

    private Socket socket;
    private ExecutorService mExecutorService = null;
    private InputStream in;
    private OutputStream printWriter;
    /**
     * Keeps the receive loop in receiveMsg running; every close path clears it, so the loop ends
     * at its next check.
     */
    private boolean isRead = false;
    /**
     * Set by the first heartbeat; it makes setWifi run only once per connection and is required by
     * setServer.
     */
    private boolean isConnect = false;
    /**
     * Set on the 0x49 acknowledgement; the receive error path then returns without opening
     * ConnectErrorActivity.
     */
    private boolean isSuccess = false;

    private String wifiName;
    private String wifiPassword;
    public Context context;
    private String currentWifiName;
    /**
     * Holds the 4 hex characters (2 bytes) cut from positions 72–76 for host types 07–0A, so they
     * can be put back after the length check.
     */
    private String cut;
    /**
     * Becomes 1 only after the mode switch is acknowledged; connChange starts the hand-off only in
     * that state.
     */
    private int tag = 0;
    private Handler handler;
    /**
     * Gateway identifier from the last heartbeat, passed as "id" to BindActivity; it stays empty
     * if no heartbeat arrived.
     */
    private String address = "";
    /**
     * Any non-empty value makes a successful setup finish this screen instead of opening
     * BindActivity.
     */
    private String isMyFragment;
    private String type;
    private IntentFilter mFilter;
    /**
     * Sends connectivity broadcasts to connChange; registered in initView and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                int networkType = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1);
                connChange(networkType);
            }
        }
    };
    /**
     * Self-reposting poll built by hasNet; kept in a field so onDestroy can remove it.
     */
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        ButterKnife.bind(this);
        setTitle("网关入网");
        initView();
    }

    /**
     * The extras are read before the connect task starts because setWifi and startGatewayNetwork
     * read these fields later from other threads; a missing extra leaves its field null.
     */
    private void initView() {
        context = this;

        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            wifiName = getIntent().getStringExtra("name");
            currentWifiName = getIntent().getStringExtra("gateway_name");
            wifiPassword = getIntent().getStringExtra("password");
            isMyFragment = getIntent().getStringExtra("isMyFragment");
        }

        // The 120 s countdown only shows a toast when it ends; it neither closes the socket nor
        // leaves the screen.
        cpbCountdown.setDuration(120000, new CountDownProgressBar.OnFinishListener() {
            @Override
            public void onFinish() {
                toastS("时间到");
            }
        });
        // The pool runs connectService and every sendService write; shutting it down in any close
        // path also stops further sends.
        mExecutorService = Executors.newCachedThreadPool();
        mExecutorService.execute(new connectService());
        registerBroadcast();
    }

    /**
     * 接收消息线程
     */
    private void receiveMsg() {

        // Runs on the Timer thread and blocks in read until a close path clears isRead or the read
        // fails. Each read is treated as one complete frame: reads of 36 bytes or fewer are
        // skipped, and data split across reads is never joined.
        try {
            byte[] buffer = new byte[4096];
            int bytesReceived;
            while (isRead) {
                bytesReceived = in.read(buffer, 0, buffer.length);
                // -1: the gateway closed the connection, which ends the session like a failed read.
                if (bytesReceived < 0) {
                    throw new IOException("connection closed by the gateway");
                }
                if (bytesReceived > 36) {
                    byte[] buffer1 = Arrays.copyOf(buffer, bytesReceived);
                    Log.e("接收到的消息", Utils.byte2HexStr(buffer1).trim() + "\n\n");
                    String data = Utils.byte2HexStr(buffer1);
                    // With the spaces gone, each byte is exactly two characters, so every
                    // substring offset below is twice the byte offset.
                    String newdata = data.replaceAll(" ", "");
                    Log.e("接收到的消息newdata", newdata);
                    int datalen = newdata.length();//新串长度
                    String head = newdata.substring(0, 8);
                    String end = newdata.substring(newdata.length() - 12, newdata.length());
                    // A frame must start with bytes 41 35 35 41 and end with the same six-byte
                    // trailer that outgoing frames carry; anything else drops the connection in
                    // the else branch.
                    if ("41353541".equals(head) && "234141464623".equals(end)) {
                        Log.e("收到心跳包了头尾完整", "收到心跳包了");
                        // Two-byte payload length at byte offset 10, parsed as unsigned hex; for
                        // example "0010" gives 16.
                        String strlen = newdata.substring(20, 24);
                        int strlen1 = new BigInteger(strlen, 16).intValue();
                        Log.e("解析长度", String.valueOf(strlen1));
                        String h1 = newdata.substring(14, 16);
                        Log.e("主机类型", h1);
                        // For these host types the two extra identifier bytes at byte offset 36
                        // are removed, so the shared offsets and the length check still apply;
                        // datalen loses 4 characters and strlen1 loses 2 bytes to match.
                        if (h1.equals("07") || h1.equals("08") || h1.equals("09") || h1.equals("0A")) {
                            cut = newdata.substring(72, 76);//主机ID26位要删除的位置
                            Log.e("删除的字符串", cut);
                            StringBuffer strBuffer = new StringBuffer(newdata);
                            newdata = String.valueOf(strBuffer.delete(72, 76));
                            datalen -= 4;
                            strlen1 -= 2;
                        }
                        // Everything outside the payload takes 38 hex characters. Length 16 needs
                        // 38 + 32 = 70 characters; a type-07 frame of 74 characters with length 18
                        // becomes 70 and 16 after the cut and passes too. Frames that fail are
                        // only logged.
                        if (datalen - 38 == strlen1 * 2) {//判断是否有丢包
                            Log.e("命令符", newdata.substring(16, 18));
                            Log.e("命令符类型标志", newdata.substring(18, 20));
                            Log.e("命令符服务器命令", newdata.substring(72, 74));
                            Log.e("29家用报警控制器应答服务器", "29家用报警控制器应答服务器");
                            // The command byte is at byte offset 8 and the type flag at offset 9.
                            if ("02".equals(newdata.substring(16, 18))) {
                                Log.e("02-发送数据", "02-发送数据");
                            }
                            if ("03".equals(newdata.substring(16, 18))) {
                                Log.e("03-操作完成", "03-操作完成");
                            }
                            if ("05".equals(newdata.substring(16, 18))) {
                                Log.e("命令符(05-返回查询的信息)", "命令符(05-返回查询的信息)");
                            }
                            // Type flag 17 is a heartbeat. Credentials go out only for the first
                            // one, because isConnect stays true until a close path clears it.
                            if ("17".equals(newdata.substring(18, 20))) {
                                Log.e("流程", "接收到心跳");
                                if (!isConnect) {
                                    //保证多次回调的情况下只设置一次wifi
                                    Log.e("流程", "接收到心跳正在设置wifi");
                                    Log.e("流程", "正在设置wifi");
                                    setWifi();
                                }
                                isConnect = true;
                                Log.e("类型标志(23-家用报警控制器发送心跳", "类型标志(23-家用报警控制器发送心跳" + h1);
                                //这些主机类型采用26字节的识别符，把删掉的部分插回去
                                if (h1.equals("07") || h1.equals("08") || h1.equals("09") || h1.equals("0A")) {
                                    //主机ID26位置
                                    StringBuffer sb = new StringBuffer(newdata);
                                    // Puts the cut bytes back so the identifier spans 26 bytes
                                    // (hex 24–76); other host types use 24 bytes (hex 24–72).
                                    sb.insert(72, cut);
                                    newdata = String.valueOf(sb);
                                    Log.e("截取前的数据", Utils.str16TointString(newdata));
                                    Log.e("26位标识符十进制", Utils.str16TointString(newdata.substring(24, 76)));
                                    Log.e("26位标识符十六进制", newdata.substring(24, 76));
                                    address = Utils.str16TointString(newdata.substring(24, 76));
                                    Log.e("主机ID26位", address);
                                } else {
                                    Log.e("24位标识符十进制", Utils.str16TointString(newdata.substring(24, 72)));
                                    Log.e("24位标识符十六进制", newdata.substring(24, 72));
                                    address = Utils.str16TointString(newdata.substring(24, 72));
                                    Log.e("主机ID24位", address);
                                }
                                String time = Utils.getTime();//获取时间戳
                                Utils.strTo16(Utils.timeToDate(time));//转16进制数
                            }
                            if ("29".equals(newdata.substring(18, 20))) {
                                Log.e("29家用报警控制器应答服务器", "29家用报警控制器应答服务器");
                            }
                            // Command 03 with type 1D and a 48 at byte offset 36 acknowledges the
                            // Wi-Fi frame from setWifi; the reply is the mode-switch frame.
                            if ("03".equals(newdata.substring(16, 18)) && "1D".equals(newdata.substring(18, 20))) {
                                Log.e("29家用报警控制器应答服务器", "29家用报警控制器应答服务器" + newdata.substring(72, 74));
                                if ("48".equals(newdata.substring(72, 74))) {
                                    Log.e("流程", "设置WIFI成功");
                                    Log.e("流程", "切换模式");
                                    //模式切换 to server
                                    setServer();
                                }
                            }

                            // Command 02 with type 1D and a 49 at byte offset 36 acknowledges the
                            // mode switch. The socket stays open here; the hand-off waits for
                            // connChange to see tag 1.
                            if ("02".equals(newdata.substring(16, 18))
                                    && "1D".equals(newdata.substring(18, 20))) {
                                Log.e("29家用报警控制器应答服务器", "29家用报警控制器应答服务器");
                                if ("49".equals(newdata.substring(72, 74))) {
                                    Log.e("流程", "切换模式成功跳转");
                                    isSuccess = true;
                                    tag = 1;
                                }
                            }
                        } else {
                            Log.e("数据丢包了", "数据丢包了");
                        }
                    } else {
                        // A read over 36 bytes with the wrong head or trailer ends the session:
                        // setNull, then every resource closed, then a network poll every 2 s.
                        // isRead is now false, so the loop exits without reaching the catch.
                        Log.e("收到其他数据了", "收到其他数据了");
                        try {
                            setNull();
                        } catch (Exception e) {
                            Log.e("完事setNull异常", "receiveMsg:" + e.toString());
                        }
                        socketclose();
                        hasNet();
                    }
                }
            }
        } catch (Exception e) {
            // Also reached when the 60 s read timeout fires, when the gateway closes the
            // connection, or when the socket is closed from another thread while the read is
            // blocked.
            isConnect = false;
            // On success this returns quietly and leaves the hand-off to connChange; otherwise
            // ConnectErrorActivity replaces this screen, followed by setNull.
            isRead = false;
            try {
                if (null != socket) {
                    socket.close();
                }
                if (null != in) {
                    in.close();
                }
                if (null != printWriter) {
                    printWriter.close();
                }
                if (null != mExecutorService) {
                    mExecutorService.shutdownNow();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            mExecutorService.shutdownNow();
            if (isSuccess) {
                return;
            }
            openActivityAndCloseThis(ConnectErrorActivity.class);
            try {
                setNull();
            } catch (Exception e1) {
                Log.e("setNull异常", "receiveMsg:" + e1.toString());
            }
            Log.e("异常", "receiveMsg:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 接收到其他数据标识tcp没用了要关闭
     */
    private void socketclose() {
        // The flags are cleared before closing so that a receive loop still running stops at its
        // next check; close errors are only printed.
        isConnect = false;
        isRead = false;
        try {
            if (null != socket) {
                socket.close();
            }
            if (null != in) {
                in.close();
            }
            if (null != printWriter) {
                printWriter.close();
            }
            if (null != mExecutorService) {
                mExecutorService.shutdownNow();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息线程
     */
    private class sendService implements Runnable {
        /**
         * Writes one complete frame on a pool thread; a failed write is only printed, and the
         * setup then depends on the 60 s read timeout to end.
         */
        private byte[] msg;

        sendService(byte[] msg) {
            this.msg = msg;
        }

        @Override
        public void run() {
            try {
                printWriter.write(msg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void hasNet() {
        // Polls connChange on the main thread every 2 s until onDestroy removes it. Each call
        // builds a new handler and runnable and replaces both fields.
        handler = new Handler(Looper.getMainLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                connChange(0);
                handler.postDelayed(runnable, 2000);
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    private void setNull() {
        try {
            // Calls the SblWifiUtils singleton; any exception is logged and not rethrown, so the
            // caller's close sequence continues.
            SblWifiUtils.getInstance().setNull();
        } catch (Exception e) {
            Log.e("强制改网失败", "强制改网失败");
        }
    }

    /**
     * 模式切换 to server
     */
    private void setServer() {
        // Sent only after a heartbeat. The frame is a fixed prefix plus a hex timestamp, then a
        // Utils.makeChecksum over both, then the trailer.
        if (!isConnect) {
            return;
        }
        String pref = "354141350A010101021B000E014900021E01";
        String time = Utils.getTime();//获取时间戳
        pref += Utils.strTo16(Utils.timeToDate(time));//转16进制数
        Log.e("发送的数据shuju", pref);
        String str = pref + Utils.makeChecksum(pref);
        String reseString = str + "234141464623";
        mExecutorService.execute(new sendService(Utils.hexStringToBytes(reseString)));
    }

    /**
     * 先设置wifi
     */
    private void setWifi() {
        StringBuffer wifiPreCmd = new StringBuffer();
        StringBuffer wifiPasswordPre = new StringBuffer();
        wifiPreCmd.append(Utils.str2HexStr(wifiName));
        wifiPasswordPre.append(Utils.str2HexStr(wifiPassword));
        // Pads the name field to 40 hex characters (20 bytes) with "20" pairs; for example, a
        // 6-character hex form gets (40 − 6) / 2 = 17 pairs. Longer values are sent as they are,
        // without truncation.
        if (Utils.str2HexStr(wifiName).trim().length() < 40) {
            int datalen = 40 - Utils.str2HexStr(wifiName).trim().length();
            for (int j = 0; j < datalen / 2; j++) {
                wifiPreCmd.append("20");
            }
        }
        if (Utils.str2HexStr(wifiPassword).trim().length() < 40) {
            int datalen = 40 - Utils.str2HexStr(wifiPassword).trim().length();
            for (int i = 0; i < datalen / 2; i++) {
                wifiPasswordPre.append("20");
            }
        }
        String time = Utils.getTime();//获取时间戳
        time = Utils.strTo16(Utils.timeToDate(time));//转16进制数
        // The frame is a fixed prefix, the name and password fields, and a hex timestamp, followed
        // by a checksum over all of that and then the trailer.
        String pref = "35AF1CEC34383FF4098BDD25374818FB2B14" + wifiPreCmd.toString() + wifiPasswordPre.toString() + time;
        String str = pref + Utils.makeChecksum(pref);
        String reseString = str + "234141464623";
        mExecutorService.execute(new sendService(Utils.hexStringToBytes(reseString)));
    }

    /**
     * 注册广播监听网络变化
     */
    private void registerBroadcast() {
        mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, mFilter);
    }

    /**
     * networkType is not read; the decision comes only from the active network. Nothing happens if
     * no network is connected or connecting, or if tag is not yet 1.
     */
    private void connChange(int networkType) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null || !activeNetInfo.isConnectedOrConnecting()) {
        } else {
            Log.i(TAG, "网络可用");
            if (tag == 1) {
                startGatewayNetwork();
            }
        }
    }

    /**
     * 入网成功，关闭连接后结束或跳转绑定
     */
    private void startGatewayNetwork() {
        // Closes everything first so the receive loop and the pool stop. Then it either finishes
        // with a toast (isMyFragment set) or opens BindActivity with the identifier, type and
        // credentials.
        isConnect = false;
        isRead = false;
        try {
            if (null != socket) {
                socket.close();
            }
            if (null != in) {
                in.close();
            }
            if (null != printWriter) {
                printWriter.close();
            }
            if (null != mExecutorService) {
                mExecutorService.shutdownNow();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(isMyFragment)) {
            toastL("网关配置成功！");
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", address);
            bundle.putString("type", type);
            bundle.putString("name", wifiName);
            bundle.putString("password", wifiPassword);
            openActivityAndCloseThis(BindActivity.class, bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes initView's registration, removes the hasNet poll and closes the socket, streams
        // and pool; close errors are only printed.
        context.unregisterReceiver(mReceiver);
        isConnect = false;
        isRead = false;
        try {
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            if (null != socket) {
                socket.close();
            }
            if (null != in) {
                in.close();
            }
            if (null != printWriter) {
                printWriter.close();
            }
            if (null != mExecutorService) {
                mExecutorService.shutdownNow();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The connect call blocks on a pool thread; reads then time out after 60 s, which sends
     * receiveMsg to its error path. Any connect or stream failure closes whatever was opened and
     * opens ConnectErrorActivity.
     */
    private class connectService implements Runnable {
        @Override
        public void run() {
            try {
                socket = new Socket(HOST, PORT);
                socket.setSoTimeout(60000);//设置超时时间
                printWriter = socket.getOutputStream();
                in = socket.getInputStream();
                // isRead must be true before the Timer fires one second later; otherwise
                // receiveMsg would return without reading.
                isRead = true;
                TimerTask task = new TimerTask() {
                    public void run() {
                        receiveMsg();
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 1000);
                Log.e(TAG, "connectService: " + socket.isConnected());
            } catch (Exception e) {//连接失败
                Log.e("连接失败了？", "connectService:" + e.getMessage());
                isConnect = false;
                isRead = false;
                try {
                    if (null != socket) {
                        socket.close();
                    }
                    if (null != in) {
                        in.close();
                    }
                    if (null != printWriter) {
                        printWriter.close();
                    }
                    if (null != mExecutorService) {
                        mExecutorService.shutdownNow();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(isMyFragment)) {
                    bundle.putString("isMyFragment", isMyFragment);
                }
                openActivityAndCloseThis(ConnectErrorActivity.class);
                Log.e("连接", "connectService:" + e.getMessage());
            }
        }
    }
}
