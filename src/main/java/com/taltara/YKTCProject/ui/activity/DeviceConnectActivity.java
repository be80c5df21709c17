/*
 * Walks a device through network setup over a raw TCP socket. onCreate takes the target type,
 * Wi-Fi name and password from the intent, starts a two-minute countdown, and runs connectService
 * on a thread pool to open the socket. One second later a Timer thread runs receiveMsg, which
 * sends the frame built by setWifi and then reads packets, recording the device identifier in
 * address and setting tag to 1 once the device confirms. A connectivity broadcast then reaches
 * connChange, which, with tag at 1 and a network up, closes the socket and passes address and type
 * to BindActivity.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.net.UrlConstants;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.Utils;
import com.taltara.YKTCProject.view.CountDownProgressBar;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceConnectActivity extends BaseActivity {

    private static final String HOST = UrlConstants.host("10.10.100.254");
    /**
     * Endpoint of the device. connectService opens the socket to it.
     */
    private static final int PORT = 8899;

    private final String TAG = DeviceConnectActivity.class.getSimpleName();

    @BindView(R.id.cpb_countdown)
    CountDownProgressBar cpbCountdown;

    private ExecutorService mExecutorService = null;

    /**
     * These three are set by connectService on a pool thread and used by the Timer and send
     * threads. Every shutdown path closes all of them.
     */
    private Socket socket;
    private InputStream in;
    private OutputStream printWriter;
    /**
     * Keeps receiveMsg's loop running. A loop blocked in read only leaves once the socket closes
     * or the 60 s read timeout fires, not when this flag is cleared.
     */
    private boolean isRead = false;
    private boolean isConnect = false;
    /**
     * Set when the device confirms the Wi-Fi settings. After that, a later socket failure no
     * longer opens the error screen.
     */
    private boolean isSuccess = false;
    /**
     * Stays 0 until that confirmation, then becomes 1. connChange moves on to BindActivity only at
     * 1.
     */
    private int tag = 0;
    /**
     * Identifier text that Utils.str16TointString builds from the packet's id digits. It is
     * overwritten by each heartbeat or reply and sent to BindActivity as "id".
     */
    private String address = "";

    public Context context;
    private IntentFilter mFilter;
    private String type;
    private String wifiName;
    private String wifiPassword;
    /**
     * Two hex digits taken from the latest complete packet. The values 07, 08 and 09 select the
     * longer identifier layout.
     */
    private String hostType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        ButterKnife.bind(this);
        setTitle("入网");
        initView();
    }

    private void initView() {
        context=this;
        if (getIntent() != null) {
            // With no intent, or a missing extra, these stay null and reach setWifi as null.
            type = getIntent().getStringExtra("type");
            wifiName = getIntent().getStringExtra("name");
            wifiPassword = getIntent().getStringExtra("password");
        }
        //动画效果
        cpbCountdown.setDuration(120000, new CountDownProgressBar.OnFinishListener() {
            @Override
            public void onFinish() {
                toastS("时间到");
            }
        });
        // A cached pool runs the connect task and each send task, each on a free or new thread.
        mExecutorService = Executors.newCachedThreadPool();
        mExecutorService.execute(new connectService());

        //注册广播
        registerBroadcast();
    }

    //接收设备的信息
    private void receiveMsg() {
        // Runs on the Timer thread. The Wi-Fi frame is queued before the loop, so the loop below
        // reads the device's replies to it.
        setWifi();
        try {
            int length = 0;
            // A packet longer than 4096 bytes is cut off at the buffer's end. Its remaining bytes
            // begin the next pass.
            byte[] bytes = new byte[4096]; //创建接收缓冲区
            while (isRead) {
                // One packet a pass: bytes are read up to the packet's tail (#AAFF#), so packets
                // that share a read or are split across reads each come out whole. End of stream
                // means the device closed the connection.
                length = 0;
                do {
                    int b = in.read();
                    if (b < 0) {
                        throw new IOException("connection closed by the device");
                    }
                    bytes[length++] = (byte) b;
                } while (length < bytes.length && (length < 6 || !"#AAFF#".equals(new String(bytes, length - 6, 6, StandardCharsets.ISO_8859_1))));
                // Reads of 36 bytes or fewer are dropped without a log entry.
                if (length > 36) {
                    byte[] temp = Arrays.copyOf(bytes, length);
                    Log.e("接收到的消息",Utils.byte2HexStr(temp).trim() + "\n\n");
                    // From here on, offsets are hex-digit positions: digits 2n to 2n+2 hold byte
                    // n.
                    String hex = (Utils.byte2HexStr(temp)).replaceAll(" ", "");
                    int tempLength = hex.length();
                    String head = hex.substring(0, 8);
                    String tail = hex.substring(hex.length() - 12, hex.length());//234141464623   为一个完整的包的尾部
                    // The packet is treated as whole only if the first four bytes and the last six
                    // bytes match these constants.
                    if ("41353541".equals(head) && "234141464623".equals(tail)) {//是一个完整的包
                        Log.e("收到心跳包了头尾完整","收到心跳包了");
                        // Bytes 10 and 11 hold a big-endian length from 0 to 65535. For example,
                        // the digits 001F give 31.
                        String bytesLength = hex.substring(20, 24);
                        BigInteger intString = new BigInteger(bytesLength, 16);
                        int intV = Integer.parseInt(intString + "");
                        Log.e("解析长度", String.valueOf(intV));
                        hostType = hex.substring(14, 16);
                        Log.e("主机类型", hostType);
                        // For these host types, bytes 36 and 37 are cut out, and the hex length
                        // and the declared length are lowered to match. For example, 100 digits
                        // with a length of 31 become 96 digits with a length of 29.
                        if (hostType.equals("07") || hostType.equals("08") || hostType.equals("09")) {
                            Log.e("删除的字符串", hex.substring(72, 76));
                            StringBuffer stringBuffer = new StringBuffer(hex);
                            stringBuffer.delete(72, 76);
                            hex = String.valueOf(stringBuffer);
                            tempLength = tempLength - 4;
                            intV = intV - 2;
                        }
                        // The body must be exactly 2×length digits, on top of 38 digits of
                        // framing. For example, 96 − 38 = 58 = 29×2 passes, while any mismatch is
                        // logged as lost data.
                        if (tempLength - 38 == intV * 2) {
                            Log.e("命令符", hex.substring(16, 18));
                            Log.e("命令符类型标志", hex.substring(18, 20));
                            Log.e("命令符服务器命令", hex.substring(72, 74));
                            Log.e("29家用报警控制器应答服务器", "29家用报警控制器应答服务器");
                            if ("02".equals(hex.substring(16, 18))) {
                                Log.e("02-发送数据", "02-发送数据");
                            }
                            if ("03".equals(hex.substring(16, 18))) {
                                Log.e("03-操作完成", "03-操作完成");
                            }
                            if ("05".equals(hex.substring(16, 18))) {//返回查询的信息
                                Log.e("命令符(05-返回查询的信息)", "命令符(05-返回查询的信息)");
                            }
                            // Heartbeat, given by type flag 17 in byte 9. It takes the identifier
                            // from digits 24–76 (26 bytes) for the longer host types, and from
                            // 24–72 (24 bytes) otherwise.
                            if ("17".equals(hex.substring(18, 20))) {//心跳
                                Log.e("流程", "接收到心跳" );
                                if (!isConnect) {
                                    toastS("连接成功,正在设置wifi");
                                    Log.e("流程", "接收到心跳正在设置wifi");
                                    Log.e("流程", "正在设置wifi");
                                }
                                isConnect = true;
                                Log.e("类型标志(23-家用报警控制器发送心跳","类型标志(23-家用报警控制器发送心跳" );
                                if (hostType.equals("07") || hostType.equals("08") || hostType.equals("09")) {
                                    Log.e("26位标识符十进制", Utils.str16TointString(hex.substring(24, 76)));
                                    Log.e("26位标识符十六进制", (hex.substring(24, 76)));
                                    address = (Utils.str16TointString(hex.substring(24, 76)));
                                } else {
                                    Log.e("24位标识符十进制", Utils.str16TointString(hex.substring(24, 72)));
                                    Log.e("24位标识符十六进制", (hex.substring(24, 72)));
                                    address = (Utils.str16TointString(hex.substring(24, 72)));
                                }
                                String timeData = Utils.getTime();//本地手机的当前时间
                                timeData = Utils.timeToDate(timeData);
                                timeData = Utils.strTo16(timeData);
                            }

                            if ("29".equals(hex.substring(18, 20))) {
                                Log.e("29家用报警控制器应答服务器", "29家用报警控制器应答服务器");
                            }

                            // Reply to the Wi-Fi frame, with command 03 and flag 1D. Byte 36 equal
                            // to 48 means success, which sets isSuccess and arms tag for
                            // connChange.
                            if ("03".equals(hex.substring(16, 18)) && "1D".equals(hex.substring(18, 20))) {
                                if (hostType.equals("07") || hostType.equals("08") || hostType.equals("09")) {
                                    address = (Utils.str16TointString(hex.substring(24, 76)));
                                    Log.e("29家用报警控制器应答服务器26位", "29家用报警控制器应答服务器031d" + address);
                                } else {
                                    address = (Utils.str16TointString(hex.substring(24, 72)));
                                    Log.e("29家用报警控制器应答服务器24位", "29家用报警控制器应答服务器031d" + address);
                                }
                                if ("48".equals(hex.substring(72, 74))) {
                                    //设置wifi成功
                                    Log.e("流程", "设置WIFI成功");
                                    Log.e("流程", "切换模式");
                                    isSuccess = true;
                                    tag = 1;
                                }
                            }
                            // Command 02 with flag 1D only refreshes address and logs. Neither
                            // flag is touched here.
                            if ("02".equals(hex.substring(16, 18)) && "1D".equals(hex.substring(18, 20))) {
                                //切换模式
                                if (hostType.equals("07") || hostType.equals("08") || hostType.equals("09")) {
                                    address = (Utils.str16TointString(hex.substring(24, 76)));
                                    Log.e("29家用报警控制器应答服务器26位", "29家用报警控制器应答服务器031d" + address);
                                } else {
                                    address = (Utils.str16TointString(hex.substring(24, 72)));
                                    Log.e("29家用报警控制器应答服务器24位", "29家用报警控制器应答服务器031d" + address);
                                }
                                if ("49".equals(hex.substring(72, 74))) {
                                    Log.e("流程", "切换模式成功跳转");
                                }
                            }

                        } else {
                            Log.e("数据丢包了", "数据丢包了");
                        }
                    } else {
                        Log.e("收到其他数据了", "收到其他数据了");
                    }
                }
            }
        } catch (Exception e) {
            // This catch is reached by end of stream, the 60 s read timeout, any parse exception,
            // or the socket being closed by onDestroy or startGatewayNetwork.
            isConnect = false;
            isRead = false;
            try {
                if (socket != null) {
                    socket.close();
                }
                if (in != null) {
                    in.close();
                }
                if (printWriter != null) {
                    printWriter.close();
                }
                if (mExecutorService != null) {
                    mExecutorService.shutdownNow();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            mExecutorService.shutdownNow();
            // A screen the user has left (onDestroy closed the socket) opens no error screen.
            if (isSuccess || isFinishing()) {
                return;
            } else {
                // A failure before confirmation, while the screen is still open, ends here and
                // switches to ConnectErrorActivity.
                openActivityAndCloseThis(ConnectErrorActivity.class);
                Log.e("异常", "receiveMsg:" + e.toString());
                e.printStackTrace();
            }
        }
    }


    //设置wifi
    private void setWifi() {
        StringBuffer sbNmae = new StringBuffer();
        StringBuffer sbPwd = new StringBuffer();
        // Each field is the hex text that Utils.str2HexStr returns, cut to 40 digits just below.
        sbNmae.append(Utils.str2HexStr(wifiName));
        sbPwd.append(Utils.str2HexStr(wifiPassword));
        // Each field is 20 bytes (40 hex digits) in the frame: longer values are cut to it, shorter
        // ones padded with spaces below.
        sbNmae.setLength(Math.min(sbNmae.length(), 40));
        sbPwd.setLength(Math.min(sbPwd.length(), 40));

        int oneLong = Utils.str2HexStr(wifiName).trim().length();
        // The padding count comes from the trimmed hex length. For example, 6 digits give s = 34,
        // so 17 pairs of "20" are added and the field reaches 40 digits.
        if (oneLong < 40) {
            int s = 40 - Utils.str2HexStr(wifiName).trim().length();//需要补齐的
            for (int i = 0; i < s / 2; i++) {
                sbNmae.append("20");
            }
        }
        int oneLong2 = Utils.str2HexStr(wifiPassword).trim().length();
        if (oneLong2 < 40) {
            int s2 = 40 - Utils.str2HexStr(wifiPassword).trim().length();//需要补齐的
            for (int i = 0; i < s2 / 2; i++) {
                sbPwd.append("20");
            }
        }
        String timeData = Utils.getTime();//本地手机的当前时间
        timeData = Utils.timeToDate(timeData);
        timeData = Utils.strTo16(timeData);
        // The frame is a fixed prefix, then the name field, the password field and the phone's
        // current time, each converted to hex by Utils.
        String neirong = "354141350A010101021B00360148002A1E01" + sbNmae.toString() + sbPwd.toString() + timeData;
        // The checksum covers everything before it. The tail constant is then appended, and
        // receiveMsg looks for that same tail.
        String verify = Utils.makeChecksum(neirong);
        neirong = neirong + verify + "234141464623";
        // The write happens on a pool thread, so setWifi returns before the bytes are sent.
        mExecutorService.execute(new sendService(Utils.hexStringToBytes(neirong)));
    }

    /**
     * Writes one whole frame to the shared output stream. An IOException is only printed, and
     * nothing retries the send.
     */
    private class sendService implements Runnable {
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

    /**
     * Opens the socket. On success it starts the receive loop on a separate Timer thread. On
     * failure it closes whatever was opened and, unless the screen is finishing, opens the error
     * screen.
     */
    private class connectService implements Runnable {

        @Override
        public void run() {
            try {
                socket = new Socket(HOST, PORT);
                // Any read that waits longer than 60 s throws, which ends receiveMsg through its
                // catch.
                socket.setSoTimeout(60000);
                printWriter = socket.getOutputStream();
                in = new BufferedInputStream(socket.getInputStream());
                isRead = true;
                isConnect = true;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        receiveMsg();
                    }
                };
                Timer timer = new Timer();
                // The task runs once, after one second. receiveMsg then keeps this Timer's thread
                // until its loop ends.
                timer.schedule(task, 1000);//然后延迟执行接收消息
            } catch (Exception e) {
                isConnect = false;
                isRead = false;
                try {
                    if (socket != null) {
                        socket.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                    if (printWriter != null) {
                        printWriter.close();
                    }
                    if (mExecutorService != null) {
                        mExecutorService.shutdownNow();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                if (isSuccess || isFinishing()) {
                    return;
                } else {
                    openActivityAndCloseThis(ConnectErrorActivity.class);
                    Log.e("连接", "connectService:" + e.getMessage());
                }

            }
        }

    }

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        // This only listens for connectivity changes, which occur when the phone's network changes
        // after the device accepts the settings.
        mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, mFilter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // The network type is passed along, but connChange decides only from the currently
                // active network.
                int networkType = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1);
                connChange(networkType);
            }
        }
    };

    //网络状态发生变化时调用
    private void connChange(int networkType) {
        // Uses the context field set in initView, so this must not run before initView.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting()) {
            Log.i(TAG, "网络可用");
            // The handoff happens only after the device has confirmed the settings, as shown by
            // tag being 1.
            if (tag == 1) {//设置wifi成功后网络可用时执行
                startGatewayNetwork();
            }
        }
    }

    //连接网关
    private void startGatewayNetwork() {
        // Clearing the flags and closing the socket wakes the blocked read. Because isSuccess is
        // already true at this point, receiveMsg's catch returns without opening the error screen.
        isConnect = false;
        isRead = false;
        try {
            if (socket != null) {
                socket.close();
            }
            if (in != null) {
                in.close();
            }
            if (printWriter != null) {
                printWriter.close();
            }
            if (mExecutorService != null) {
                mExecutorService.shutdownNow();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // BindActivity receives the identifier under "id" and the intent's type under "type".
        Bundle bundle = new Bundle();
        bundle.putString("id", address);
        bundle.putString("type", type);
        openActivityAndCloseThis(BindActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered here, because registerBroadcast registered it in initView.
        context.unregisterReceiver(mReceiver);
        isConnect = false;
        isRead = false;
        try {
            // Closing the socket makes the Timer thread's read throw. Its catch sees isFinishing
            // and returns.
            if (socket != null) {
                socket.close();
            }
            if (in != null) {
                in.close();
            }
            if (printWriter != null) {
                printWriter.close();
            }
            if (mExecutorService != null) {
                mExecutorService.shutdownNow();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (isSuccess) {
            //不做处理
        }
    }
}
