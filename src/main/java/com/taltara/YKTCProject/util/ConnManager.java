/*
 * Keeps one process-wide TCP client to a fixed host and port, opened on background threads.
 * connect() with no arguments opens the shared static socket, keeps its streams in fields and
 * loops on reads, turning each chunk into hex text that fenbao splits into frames for the
 * ConnectionListener. connect(Handler) instead posts raw text chunks to a Handler. sendMessage
 * asks for a connection when none exists and writes bytes on a new thread. The no-argument connect
 * calls the listener when it fails, so a listener must be set before it runs.
 */
package com.taltara.YKTCProject.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.net.UrlConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class ConnManager {
    private static ConnManager instance;
    private static String dsName = UrlConstants.host("10.10.100.254");
    private static int dstPort = 8899;
    public static String password = "";
    private static Socket socket;
    private ConnectionListener mListener; //长连接配置监听

    /**
     * Streams of the shared socket, set by the no-argument connect and used by its reader loop and
     * by sendMessage.
     */
    OutputStream os = null;
    InputStream is = null;

    //使用单例模式获取对象
    private ConnManager() {
    }

    /**
     * Lazy creation is double-checked under the class lock, so every caller gets the same instance
     * and shares its listener and streams.
     */
    public static ConnManager getInstance() {
        if (instance == null) {
            synchronized (ConnManager.class) {
                if (instance == null) {
                    instance = new ConnManager();
                }
            }
        }
        return instance;
    }

    /**
     * 建立通信链接
     */
    public boolean connect(final Handler handler) {

        // A thread starts only when there is no open socket. The method returns true at once
        // either way, before any socket is open, so the result does not report success.
        if (socket == null || socket.isClosed()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        socket = new Socket(dsName, dstPort);
                    } catch (UnknownHostException e1) {
                        e1.printStackTrace();
                        return;
                    } catch (IOException e1) {
                        // The device is unreachable: nothing to read.
                        Log.e("连接错误", e1.toString());
                        return;
                    }
                    try {
                        //接收服务器发送的消息
                        InputStream is = socket.getInputStream();
                        int length = -1;
                        byte[] bytes = new byte[1024];
                        // Each read of up to 1024 bytes becomes one Handler message, decoded with
                        // the platform charset. A reply split across reads arrives as several
                        // messages, and the loop ends when the peer closes the stream.
                        while ((length = is.read(bytes)) != -1) {
                            String data = new String(bytes, 0, length);
                            Message msg = Message.obtain();
                            msg.obj = data;
                            msg.what = STATE_FROM_SERVER_OK;
                            handler.sendMessage(msg);
                        }
                    } catch (IOException e) {
                        Log.e("getInputStream错误", e.toString());
                    }
                }
            }).start();
        }
        return true;
    }


    /**
     * The what code for Handler messages from connect(Handler); msg.obj holds the received text.
     */
    protected static final int STATE_FROM_SERVER_OK = 0;

    /**
     * 激活通信
     */
    public void connect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread dials only when there is no socket or it was closed; otherwise it
                // ends at once and the reader already running keeps going.
                if (null == socket || socket.isClosed()) {
                    try {
                        socket = new Socket(dsName, dstPort);
                        // Small command frames go out at once instead of being held back to merge
                        // with later writes.
                        socket.setTcpNoDelay(true);

                        os = socket.getOutputStream();
                        is = socket.getInputStream();
                    } catch (UnknownHostException e) {
                        mListener.error();
                        Log.e("接收到的消息1", "异常" + e.toString());
                        e.printStackTrace();
                        return;
                    } catch (IOException e) {
                        mListener.error();
                        Log.e("接收到的消息2", "异常" + e.toString());
                        return;
                    }
                    try {
                        //接收服务器发送的消息
                        int length = -1;
                        byte[] bytes = new byte[1024];
                        while ((length = is.read(bytes)) != -1) {
                            // Only the bytes from this read are copied, so leftovers from a longer
                            // earlier read never reach the hex text.
                            byte[] newbyte = Arrays.copyOf(bytes, length);
                            Log.e("接收到的消息", Utils.byte2HexStr(newbyte).trim().length() + "\n\n");
                            // Chunks whose trimmed hex text is 36 characters or shorter are
                            // dropped, as is every chunk while no listener is set.
                            if (Utils.byte2HexStr(newbyte).trim().length() > 36) {
                                if (mListener != null) {
                                    Log.e("接受的值", Utils.byte2HexStr(newbyte).trim());
                                    fenbao(Utils.byte2HexStr(newbyte).trim());
                                }
                            }
                        }
                        // The device closed the connection: let go of the socket so that the next
                        // send or connect opens a new one.
                        if (socket != null) {
                            socket.close();
                            socket = null;
                        }
                    } catch (IOException e) {
                        // On a read error the listener hears error(), and the socket is closed and
                        // cleared so that the next call dials again.
                        mListener.error();
                        Log.e("接收到的消息3", "异常" + e.toString());
                        try {
                            if (socket != null) {
                                socket.close();
                                socket = null;
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                }
            }
        }).start();
    }

    /**
     * 发送消息
     */
    public void sendMessage(final byte[] msg) {
        Log.e("sendMessage: ", "socket==null" + (null == socket));
        if (null != socket) {
            Log.e("sendMessage: ", "socket==isConnected" + (socket.isConnected()));
        }

        // connect() only starts a thread, so the socket is normally not open yet when the check
        // below runs; the message is then neither queued nor resent.
        if (null == socket) {
            connect();
        }
        if (null != socket && socket.isConnected()) {

            // os is still null when the socket came from connect(Handler), which never sets this
            // field.
            if (null == os) {
                try {
                    os = socket.getOutputStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The write runs on a new thread. A failed write is only logged: the reader sees the
            // dropped connection and lets the socket go.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (null != socket) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");//设置日期格式
                            Log.e("时间戳", df.format(new Date()));// new Date()为获取当前系统时间
                            os.write(msg);
                            os.flush();
                        }
                    } catch (IOException e) {
                        Log.e("发送失败", e.toString());
                    }
                }
            }).start();
        } else {
            // This runs when there is no connected socket; only a hint is shown and nothing is
            // sent.
            ToastUtil.showMessage(R.string.conn_manager_hint);
        }
    }

    /**
     * Writes text with the platform charset on the caller's thread and never opens a connection.
     * An I/O failure is rethrown as an unchecked RuntimeException.
     */
    public void sendAuth(String msg) {
        try {
            if (null != socket) {
                OutputStream os = socket.getOutputStream();
                os.write(msg.getBytes());
                os.flush();
            }

        } catch (IOException e) {
            throw new RuntimeException("发送失败:" + e.getMessage());
        }
    }

    /**
     * 关闭连接
     */
    public void disConnect() {
        // A failed close is rethrown unchecked before the field is cleared, so the socket
        // reference stays set.
        if (null != socket && !socket.isClosed()) {
            try {
                socket.close();
            } catch (IOException e) {
                throw new RuntimeException("关闭异常:" + e.getMessage());
            }
            socket = null;
        }
    }

    // 按帧尾+帧头拆分粘连的数据包
    private void fenbao(String str) {
        // Spaces are removed from the hex text before it is cut at each place where one frame's
        // trailing marker is followed by the next frame's leading marker.
        String s = str.replaceAll(" ", "");

        // Splitting drops both markers, so each piece gets back what it lost: the first piece its
        // trailing marker, the last its leading marker, and middle pieces both. With X as the
        // first run and Y as the second, AXYBXYC splits into A, B and C and is pushed as AX, YBX
        // and YC.
        String[] all = s.split("234141464623" + "41353541");
        if (all.length > 1) {
            for (int k = 0; k < all.length; k++) {
                if (k == 0) {
                    mListener.pushData(all[k] + "234141464623");
                } else if (k == all.length - 1) {
                    mListener.pushData("41353541" + all[k]);
                } else {
                    mListener.pushData("41353541" + all[k] + "234141464623");
                }
            }
        } else {
            // There are no joined frames, so the spaceless text is passed on whole.
            mListener.pushData(s);
        }
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        mListener = connectionListener;
    }

    /**
     * Callback for the no-argument connect, called on its reader thread: error() on a connect or
     * read failure, and pushData() once for each split frame.
     */
    public interface ConnectionListener {
        void error();

        void pushData(String data);
    }
}
