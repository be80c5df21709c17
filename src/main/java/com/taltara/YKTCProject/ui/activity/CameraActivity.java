/*
 * Shows a live view of one network camera and lets the user pan it with swipes, listen, talk back,
 * take snapshots and record to local storage. initView reads the camera identifiers from the
 * launching intent and copies them into SystemValue. It then registers this activity as the
 * BridgeService callback target and starts the native connection on a background thread.
 * Connection status comes in through BSMsgNotifyData and is passed to PPPPMsgHandler; status 2
 * requests the live stream and sets tag to 1, and tag gates the call, mute, record and settings
 * buttons. Frames arrive in callBackH264Data or callBackVideoData, are handed to mHandler one at a
 * time through the bDisplayFinished gate, and are drawn through MyRender. onDestroy stops the
 * stream, audio, talk and recording.
 */
package com.taltara.YKTCProject.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.receiver.BridgeService;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.AudioPlayer;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.CustomBuffer;
import com.taltara.YKTCProject.util.CustomBufferData;
import com.taltara.YKTCProject.util.CustomBufferHead;
import com.taltara.YKTCProject.util.CustomVideoRecord;
import com.taltara.YKTCProject.util.MyRender;
import com.taltara.YKTCProject.util.SystemValue;
import com.taltara.YKTCProject.util.ToastUtil;
import com.taltara.YKTCProject.view.CustomAudioRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import vstc2.nativecaller.H264Decoder;
import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.parseH264IFrame;

/**
 * Implements the BridgeService callback interfaces so the native layer can push status, frames and
 * audio here, and acts as touch and gesture listener for the video surface.
 */
public class CameraActivity extends BaseActivity implements BridgeService.AddCameraInterface,
        BridgeService.IpcamClientInterface, BridgeService.CallBackMessageInterface, View.OnTouchListener,
        GestureDetector.OnGestureListener, BridgeService.PlayInterface, CustomAudioRecorder.AudioRecordResult {
    /**
     * Stamped into every CustomBufferHead that callBackAudioData queues for AudioPlayer.
     */
    private static final int AUDIO_BUFFER_START_CODE = 0xff00ff;

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_mute)
    ImageView ivMute;

    @BindView(R.id.my_surface_view)
    GLSurfaceView mySurfaceView;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;

    private String deviceName;
    private String deviceId;
    private MyBroadCast receiver;
    /**
     * strDID comes from the "cameraUid" extra and strPwd from "password"; strUser is fixed and is
     * sent to the native layer as the device user name.
     */
    private String strDID, strPwd;
    private String strUser = "admin";

    /**
     * Minimum swipe length in pixels along the dominant axis before onFling sends a pan command;
     * for example, a 60-pixel swipe does nothing.
     */
    private final int MIN_LEN = 80;
    /**
     * While true, onFling starts no new ControlDeviceTask; doInBackground sets it and
     * onPostExecute clears it.
     */
    private boolean isControlDevice = false;
    /**
     * Popup reused by every ControlDeviceTask to show the direction label held in control_item.
     */
    private PopupWindow controlWindow;
    private TextView control_item;

    /**
     * Set only by deviceParamsHandler from the flip value the device reports.
     */
    private boolean m_bUpDownMirror;
    private boolean m_bLeftRightMirror;

    private CustomAudioRecorder customAudioRecorder;

    /**
     * Broadcast with action "drop" that BSMsgNotifyData sends for every connection-status message,
     * with the status in the "ifdrop" extra.
     */
    private Intent intentbrod;

    private MyRender myRender;
    /**
     * Copy of SystemValue.deviceId taken in initView; it is the id for every native call after the
     * connection starts.
     */
    private String mstrDID=null;
    private int nStreamCodecType;
    private boolean isPTZPrompt;//是否正在提示箭头的可见性
    private Bitmap mBmp;

    /**
     * Frame gate: callBackVideoData drops incoming frames while this is false, and mHandler sets
     * it back to true after drawing, so at most one frame waits in the handler.
     */
    private boolean bDisplayFinished = true;

    /**
     * When true, callBackMessageNotify ignores everything except msgType 4.
     */
    private boolean bManualExit = false;//是否手动退出

    /**
     * Talk-back switch: AudioRecordData forwards microphone data to the device only while this is
     * true.
     */
    private boolean bAudioRecordStart = false;
    private AudioPlayer audioPlayer;

    /**
     * Shared between callBackAudioData, which adds packets, and audioPlayer, which reads them;
     * StartAudio and StopAudio clear it.
     */
    private CustomBuffer AudioBuffer;

    private boolean isMcriophone;

    private CustomVideoRecord myvideoRecorder;//手机录像操作类
    private boolean isTakevideo;//是否正在手机录像
    private boolean bAudioStart;//是否有音频播放
    private boolean isTalking;//是否正在说话
    /**
     * Time in milliseconds of the last frame passed to videoRecorder, used to compute the gap to
     * the next one.
     */
    private long videotime;//视频录像的时间

    /**
     * Static, so it outlives this screen for the life of the process; maps a device id to a
     * single-entry map from a resolution name to true.
     */
    public static Map<String, Map<Object, Object>> reslutionlist = new HashMap<String, Map<Object, Object>>();
    /**
     * The latest frame and its length, handed from callBackVideoData to mHandler; they are
     * replaced only while the display gate is open.
     */
    private byte[] videodata;
    private int videoLength;

    /**
     * Incremented for every saved snapshot and added to its file name, so two snapshots taken in
     * the same second get different names.
     */
    private int photoIndex;//拍照片的索引

    private static final String STR_DID = "did";
    private static final String STR_MSG_PARAM = "msgparam";

    /**
     * Local broadcast used only to close this screen when Constants.UPDATEDEVICDE arrives; it is
     * unregistered in onDestroy.
     */
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;

    /**
     * Optional sink set through setVideoRecord; while recording, it receives JPEG frames from
     * callBackVideoData.
     */
    public VideoRecorder videoRecorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // Binding must come before initView, because initView uses mySurfaceView and the other
        // bound views right away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setRightDrawable(R.mipmap.nav_icon_more_nor);
        // A missing "cameraUid" extra leaves strDID null; startCameraPPPP then throws on
        // toLowerCase, StartPPPPThread swallows the exception, and no connection starts.
        if (getIntent() != null) {
            deviceName = getIntent().getStringExtra("name");
            deviceId = getIntent().getStringExtra("id");
            strPwd = getIntent().getStringExtra("password");
            strDID = getIntent().getStringExtra("cameraUid");
        }
        setTitle(deviceName);
        // Request code 1 is matched in onRequestPermissionsResult, which creates the cache folder
        // when storage is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(mCurrentActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
        }
        // startCameraPPPP reads these SystemValue fields on the worker thread, so they are set
        // before that thread starts; deviceName gets strUser, not the display name.
        SystemValue.deviceName = strUser;
        SystemValue.deviceId = strDID;
        SystemValue.devicePass = strPwd;
        // The status callback target is registered before the connection thread starts, so this
        // activity is in place for the first notifications.
        BridgeService.setIpcamClientInterface(this);
        new Thread(new StartPPPPThread()).start();
        BridgeService.setAddCameraInterface(this);
        BridgeService.setCallBackMessage(this);
        receiver = new MyBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish");
        // Any broadcast with action "finish" closes this screen through MyBroadCast.
        registerAppReceiver(receiver, filter);
        intentbrod = new Intent("drop");
        mstrDID = SystemValue.deviceId;
        initControlDailog();
        mySurfaceView.setOnTouchListener(this);
        // onTouch returns gt.onTouchEvent's result, which is false on ACTION_DOWN because onDown
        // returns false; making the view long-clickable lets the view claim the gesture, so later
        // MOVE and UP events still reach onTouch and onFling can fire.
        mySurfaceView.setLongClickable(true);
        // AudioBuffer must exist before AudioPlayer, which is built around it and plays from it.
        AudioBuffer = new CustomBuffer();
        audioPlayer = new AudioPlayer(AudioBuffer);
        customAudioRecorder = new CustomAudioRecorder(this);
        myvideoRecorder = new CustomVideoRecord(this,strDID);
        BridgeService.setPlayInterface(this);
        myRender = new MyRender(mySurfaceView);
        // MyRender draws on the GL thread; mHandler feeds it decoded frames through writeSample.
        mySurfaceView.setRenderer(myRender);

        broadcastManager = LocalBroadcastManager.getInstance(mCurrentActivity);
        intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.UPDATEDEVICDE);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Constants.UPDATEDEVICDE.equals(action)) {
                    finish();
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                boolean sdGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (sdGranted && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    File sdDir = new File(Environment.getExternalStorageDirectory() + "/TcCameraCache/");
                    if (!sdDir.exists()) {
                        sdDir.mkdirs();
                    }
                }
                break;
        }
    }

    /**
     * Runs off the main thread. It sleeps 100 ms and startCameraPPPP sleeps another 100 ms, so the
     * connection starts about 200 ms after initView; all exceptions are dropped.
     */
    class StartPPPPThread implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(100);
                startCameraPPPP();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 启动摄像机PPPP连接
     */
    private void startCameraPPPP() {
        try {
            Thread.sleep(100);
        } catch (Exception ignored) {
        }
        // The lowercased id prefix picks the server string and the last flag. For example,
        // "VSTD1234" lowercases to "vstd" and calls StartPPPPExt with Constants.vstd and 1. Any
        // other prefix uses plain StartPPPP with an empty server string.
        if (SystemValue.deviceId.toLowerCase().startsWith("vsta")) {
            NativeCaller.StartPPPPExt(SystemValue.deviceId, SystemValue.deviceName,
                    SystemValue.devicePass, 1, "", Constants.vsta, 0);
        } else if (SystemValue.deviceId.toLowerCase().startsWith("vstd")) {
            NativeCaller.StartPPPPExt(SystemValue.deviceId, SystemValue.deviceName,
                    SystemValue.devicePass, 1, "", Constants.vstd, 1);
        } else if (SystemValue.deviceId.toLowerCase().startsWith("vstf")) {
            NativeCaller.StartPPPPExt(SystemValue.deviceId, SystemValue.deviceName,
                    SystemValue.devicePass, 1, "", Constants.vstf, 1);
        } else if (SystemValue.deviceId.toLowerCase().startsWith("vstg")) {
            NativeCaller.StartPPPPExt(SystemValue.deviceId, SystemValue.deviceName,
                    SystemValue.devicePass, 1, "", Constants.vstg, 0);
        } else {
            NativeCaller.StartPPPP(SystemValue.deviceId, SystemValue.deviceName,
                    SystemValue.devicePass, 1, "", 0);
        }
    }

    private void stopCameraPPPP() {
        NativeCaller.StopPPPP(SystemValue.deviceId);
    }

    /**
     * Builds the direction popup once, with a transparent background and full-parent height;
     * ControlDeviceTask shows and dismisses it.
     */
    private void initControlDailog() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_control_device_view, null);
        control_item = view.findViewById(R.id.textView1_play);
        controlWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                LayoutParams.FILL_PARENT);
        controlWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        controlWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                controlWindow.dismiss();
            }
        });
        // Dismisses on a touch outside the popup; it returns false either way, so the event is
        // never consumed here.
        controlWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    controlWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        float x1 = e1.getX();
        float x2 = e2.getX();
        float y1 = e1.getY();
        float y2 = e2.getY();
        float deltaX = x1 > x2 ? x1 - x2 : x2 - x1;
        float deltaY = y1 > y2 ? y1 - y2 : y2 - y1;
        if (deltaX > deltaY) {
            if (x1 > x2 && deltaX > MIN_LEN) {
                if (!isControlDevice) {
                    new ControlDeviceTask(6)
                            .execute();
                }
            } else if (x1 < x2 && deltaX > MIN_LEN) {
                if (!isControlDevice) {
                    new ControlDeviceTask(4)
                            .execute();
                }
            }
        } else {
            if (y1 > y2 && deltaY > MIN_LEN) {
                if (!isControlDevice) {
                    new ControlDeviceTask(2)
                            .execute();
                }
            } else if (y1 < y2 && deltaY > MIN_LEN) {
                if (!isControlDevice) {
                    new ControlDeviceTask(0)
                            .execute();
                }
            }
        }
        return false;
    }

    /**
     * Sends one pan step to the camera: the type code, a pause of 1000 ms, then the type code plus
     * one. The popup stays visible for that time.
     */
    private class ControlDeviceTask extends AsyncTask<Void, Void, Integer> {
        private int type;

        public ControlDeviceTask(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The label follows this mapping: 6 shows right, 4 left, 0 up and 2 down.
            if (type == 6) {
                control_item.setText(R.string.right);
            } else if (type == 4) {
                control_item.setText(R.string.left);
            } else if (type == 0) {
                control_item.setText(R.string.up);
            } else if (type == 2) {
                control_item.setText(R.string.down);
            }
            // Dismissing before showing makes a repeated gesture show the popup again, centred on
            // the surface.
            if (controlWindow != null && controlWindow.isShowing()) {
                controlWindow.dismiss();
            }
            if (controlWindow != null && !controlWindow.isShowing()) {
                controlWindow.showAtLocation(mySurfaceView, Gravity.CENTER, 0, 0);
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // The flag is set on the worker thread and cleared in onPostExecute on the main
            // thread, after both commands have been sent.
            isControlDevice = true;
            if (type == 6) {
                NativeCaller.PPPPPTZControl(mstrDID, 6);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                NativeCaller.PPPPPTZControl(mstrDID, 7);
            } else if (type == 4) {
                NativeCaller.PPPPPTZControl(mstrDID, 4);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                NativeCaller.PPPPPTZControl(mstrDID, 5);
            } else if (type == 0) {
                NativeCaller.PPPPPTZControl(mstrDID, 0);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                NativeCaller.PPPPPTZControl(mstrDID, 1);
            } else if (type == 2) {
                NativeCaller.PPPPPTZControl(mstrDID, 2);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                NativeCaller.PPPPPTZControl(mstrDID, 3);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            isControlDevice = false;
            if (controlWindow != null && controlWindow.isShowing()) {
                controlWindow.dismiss();
            }
        }
    }

    /**
     * Only onFling acts on gestures; the other OnGestureListener callbacks do nothing and return
     * false.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Built during field initialisation with this activity as its listener; it gets every event
     * from onTouch.
     */
    private GestureDetector gt = new GestureDetector(this);
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * matrix and savedMatrix hold the state at the start of a drag or pinch; mSuppMatrix holds the
     * zoom applied by zoomTo, and mBaseMatrix is the base that getImageViewMatrix combines with
     * it.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private PointF start = new PointF();
    private PointF mid = new PointF(); // 中点
    private int mode = NONE;
    private float oldDist;
    private boolean isDown = false;
    private boolean isSecondDown = false;
    /**
     * The first touch point and the latest move point of a gesture, compared on ACTION_UP to tell
     * a tap from a movement.
     */
    private float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
    protected Matrix mBaseMatrix = new Matrix();
    protected Matrix mSuppMatrix = new Matrix();
    private Matrix mDisplayMatrix = new Matrix();
    /**
     * One-shot flag: setViewVisible hides the progress bar and asks for camera parameters only on
     * the first displayed frame.
     */
    private boolean bProgress = true;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isDown) {
            x1 = event.getX();
            y1 = event.getY();
            isDown = true;
        }
        // ACTION_MASK removes the pointer index, so a second finger going down matches
        // ACTION_POINTER_DOWN whichever pointer it is.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                originalScale = getScale();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isSecondDown = true;
                oldDist = spacing(event);
                // Pinch mode starts only when the two fingers are more than 10 pixels apart, and
                // the midpoint is saved as the zoom centre.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                x2 = event.getX();
                y2 = event.getY();
                if (mode == ZOOM) {
                    spacing(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that moved less than 25 pixels on both axes counts as a tap and clears
                // isSecondDown.
                if (Math.abs(x1 - x2) < 25 && Math.abs(y1 - y2) < 25) {
                    isSecondDown = false;
                }
                // Resetting the coordinates and isDown makes the next ACTION_DOWN capture a fresh
                // start point.
                x1 = 0;
                x2 = 0;
                y1 = 0;
                y2 = 0;
                isDown = false;
                break;
        }
        return gt.onTouchEvent(event);
    }

    float originalScale;
    /**
     * Zoom bounds used by zoomTo: at most 2x, at least 0.3125x.
     */
    float mMaxZoom = 2;
    float mMinZoom = 0.3125f;

    /**
     * Clamps the requested scale to the bounds, then applies the ratio to the current scale around
     * the given centre. For example, a current scale of 1 and a request of 3 clamp to 2, so
     * deltaScale is 2.
     */
    protected void zoomTo(float scale, float centerX, float centerY) {
        Log.e("zoomTo", "zoomTo scale:" + scale);
        if (scale > mMaxZoom) {
            scale = mMaxZoom;
        } else if (scale < mMinZoom) {
            scale = mMinZoom;
        }
        float deltaScale = scale / getScale();
        Log.e("deltaScale", "deltaScale:" + deltaScale);
        mSuppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
    }

    /**
     * Combines the base matrix with the zoom matrix in mDisplayMatrix; every call returns and
     * overwrites that same object.
     */
    protected Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /**
     * The current zoom, read as the x scale entry of mSuppMatrix.
     */
    protected float getScale() {
        return getScale(mSuppMatrix);
    }

    protected float getScale(Matrix matrix) {
        return getValue(matrix, Matrix.MSCALE_X);
    }

    /**
     * Scratch array reused by every getValue call, so reading a matrix allocates nothing.
     */
    private final float[] mMatrixValues = new float[9];

    protected float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    /**
     * Distance between the first two pointers. For example, (0,0) and (30,40) give 50. With only
     * one pointer, getX(1) throws and 0 is returned.
     */
    private float spacing(MotionEvent event) {
        try {
            double x = event.getX(0) - event.getX(1);
            double y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Midpoint of the first two pointers; the caller must make sure two pointers are down.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }


    /** ipc通路 */
    @Override
    public void BSMsgNotifyData(String did, int type, int param) {
        // Passes every native status message to PPPPMsgHandler, which was created with this
        // activity and handles it on the main thread. Type 0 messages are also broadcast as "drop"
        // with their status.
        Log.e("ip", "type:" + type + " param:" + param);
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

    /**pppp连接状态*/
    private int tag = 0;
    private Handler PPPPMsgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bd = msg.getData();
            int param = bd.getInt(STR_MSG_PARAM);
            int type = msg.what;
            Log.e("aaa", "====" + type + "--msgParam:" + param);
            String did = bd.getString(STR_DID);
            // For type 0, param is the connection status; it picks the toast text and the new tag.
            if (type == 0) {
                int resId = R.string.pppp_status_unknown;
                switch (param) {
                    case 0:
                        resId = R.string.pppp_status_connecting;
                        tag = 2;
                        break;
                    case 1:
                        resId = R.string.pppp_status_initialing;
                        tag = 2;
                        break;
                    case 5:
                        resId = R.string.pppp_status_invalid_id;
                        tag = 0;
                        break;
                    case 2:
                        resId = R.string.pppp_status_online;
                        // When online, asks the device for its status with the stored password as
                        // both login and user password.
                        NativeCaller.TransferMessage(did, "get_status.cgi?loginuse=admin&loginpas=" + SystemValue.devicePass + "&user=admin&pwd=" + SystemValue.devicePass, 1);
                        tag = 1;
                        break;
                    case 6:
                        resId = R.string.device_not_on_line;
                        tag = 0;
                        break;
                    case 3:
                        resId = R.string.pppp_status_connect_failed;
                        tag = 0;
                        break;
                    case 4:
                        resId = R.string.pppp_status_disconnect;
                        tag = 0;
                        break;
                    case 7:
                        resId = R.string.pppp_status_connect_timeout;
                        tag = 0;
                        break;
                    case 8:
                        resId = R.string.pppp_status_pwd_error;
                        tag = 0;
                        break;
                    default:
                        break;
                }
                // A toast is shown for every type-0 message; a status not listed shows the
                // unknown-status text.
                ToastUtil.showMessage(getResources().getString(resId));
                if (param == 2) {
                    // The live stream is requested only when the status is online; the numeric
                    // arguments are passed as they are.
                    NativeCaller.StartPPPPLivestream(mstrDID, 10, 1);
                }
                // These statuses end the connection attempt. Statuses 0 and 1 keep waiting, and
                // status 4 does not call StopPPPP here.
                if (param == 5 ||
                        param == 3 ||
                        param == 6 ||
                        param == 7 ||
                        param == 8) {
                    NativeCaller.StopPPPP(did);
                }
            }
            Log.e("6556565", String.valueOf(tag));
            // Going online (status 2) with a strPwd equal to this literal opens the change-password
            // prompt, once for that status. strPwd must be non-null here.
            if (type == 0 && param == 2 && strPwd.equals("888888")) {
                changePasswordDialog();
            }
        }
    };

    // 修改密码提醒
    private void changePasswordDialog() {
        // Builds a dialog that cannot be cancelled, so the only way out is the OK button. That
        // button opens CameraPasswordActivity with the camera uid and strUser, then closes this
        // screen.
        View view = LayoutInflater.from(mCurrentActivity).inflate(R.layout.dialog_camera_change_password, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mCurrentActivity, R.style.CameraDialog);
        builder.setCancelable(false);
        builder.setView(view);
        TextView btn_ok;
        btn_ok = view.findViewById(R.id.btn_ok);
        final AlertDialog dialog = builder.show();
        Log.e("665555", SystemValue.deviceId + SystemValue.deviceName + strUser + strDID);
        btn_ok.setOnClickListener(v -> {
            Intent intent = new Intent(mCurrentActivity, CameraPasswordActivity.class);
            intent.putExtra("cameraid", strDID);
            intent.putExtra("camera_name", strUser);
            startActivity(intent);
            finish();
            dialog.dismiss();
        });
    }


    /**
     * Callbacks this screen does not need are left empty.
     */
    @Override
    public void callBackUserParams(String did, String user1, String pwd1,
                                   String user2, String pwd2, String user3, String pwd3) {
    }

    @Override
    public void CameraStatus(String did, int status) {
    }

    /**
     * Turns the reported flip value into the two mirror flags on the main thread: 0 none, 1
     * up-down, 2 left-right, 3 both. Other values leave the flags as they were.
     */
    private Handler deviceParamsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    m_bUpDownMirror = false;
                    m_bLeftRightMirror = false;
                    break;
                case 1:
                    m_bUpDownMirror = true;
                    m_bLeftRightMirror = false;
                    break;
                case 2:
                    m_bUpDownMirror = false;
                    m_bLeftRightMirror = true;
                    break;
                case 3:
                    m_bUpDownMirror = true;
                    m_bLeftRightMirror = true;
                    break;
                default:
                    break;
            }
        }
    };

    // 设备返回的参数
    private int nBrightness = 0;
    private int nContrast = 0;
    private int nResolution = 0;// 画质

    private boolean bInitCameraParam = false;

    @Override
    public void callBackCameraParamNotify(String did, int resolution,
                                          int brightness, int contrast, int param1, int param2, int flip,
                                          int param4) {
        Log.e("设备返回的参数", resolution + "," + brightness + "," + contrast + "," + param1
                + "," + param2 + "," + flip + "," + param4);
        nBrightness = brightness;
        nContrast = contrast;
        nResolution = resolution;
        bInitCameraParam = true;
        deviceParamsHandler.sendEmptyMessage(flip);
    }

    @Override
    public void callBackSearchResultData(int cameraType, String strMac, String strName, String strDeviceID,
                                         String strIpAddr, int port) {

    }

    @Override
    public void callBackVideoData(byte[] videobuf, int h264Data, int len,
                                  int width, int height) {
        // Frames that arrive while the previous one is still being drawn are dropped.
        if (!bDisplayFinished) {
            return;
        }
        bDisplayFinished = false;
        videodata = videobuf;
        videoLength = len;
        Message message = new Message();
        // h264Data 1 marks a decoded YUV420 frame, as callBackH264Data passes, and its size is
        // taken from the arguments. Any other value is treated as JPEG bytes, which mHandler
        // decodes in case 2.
        if (h264Data == 1) {
            nVideoWidths = width;
            nVideoHeights = height;
            if (isTakepic == true) {
                isTakepic = false;
                // RGB565 uses 2 bytes per pixel, so a 640x360 frame needs 460800 bytes for the
                // snapshot bitmap.
                byte[] temp = new byte[width * height * 2];
                NativeCaller.YUV4202RGB565(videobuf, temp, width, height);
                ByteBuffer buffer = ByteBuffer.wrap(temp);
                mBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                mBmp.copyPixelsFromBuffer(buffer);
                takePicture(mBmp);
            }
            isH264 = true;
            message.what = 1;
        } else {
            isJpeg = true;
            message.what = 2;
        }

        mHandler.sendMessage(message);

        // While recording, the gap in milliseconds since the previous frame is passed to
        // videoRecorder, and only for JPEG streams. H.264 recording is driven natively by
        // RecordLocal in goTakeVideo.
        if (isTakevideo) {
            Date currentDate = new Date();
            long time = currentDate.getTime();
            int timeinterval = (int) (time - videotime);
            videotime = time;

            if (videoRecorder != null) {
                if (isJpeg) {
                    videoRecorder
                            .VideoRecordData(2,
                                    videobuf, width, height,
                                    timeinterval);
                }

            }

        }

    }

    /**
     * isPictSave allows one save at a time; takePicture drops further snapshot requests until the
     * save finishes.
     */
    private boolean isTakepic = false;//是否为拍照
    private boolean isPictSave;//照片是否正在保存

    /**
     * The JPEG compression and file write run on a new thread, not on the calling thread.
     */
    private void takePicture(final Bitmap bmp) {

        if (isPictSave) {
            return;
        }
        isPictSave = true;

        new Thread() {
            @Override
            public void run() {
                savePicToSDcard(bmp);
            }
        }.start();

    }

    /**
     * @Method 函数名称 ：savePicToSDcard
     * @Return 返回值 ： void
     * @Parameters 参数 ：Bitmap bmp
     * @Descript 描述 ：图片保存
     */
    private  synchronized void savePicToSDcard(Bitmap bmp) {
        String strDate = getStrDate();
        FileOutputStream fos = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory(),
                    "TcCameraCache/takepic");
            if (!file.exists()) {
                file.mkdirs();
            }
            photoIndex += 1;
            Log.e("", photoIndex + "");
            File file2 = new File(file, strDate + "_" + mstrDID + "_"
                    + photoIndex + ".jpg");
            fos = new FileOutputStream(file2);
            // If compress returns false, no toast is shown and nothing is flushed.
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                Log.e("tag", "takepicture success");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showMessage(R.string.ptz_takepic_ok);
                    }
                });
            }
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showMessage(R.string.ptz_takepic_fail);
                }
            });
            Log.e("tag", "exception:" + e.getMessage());
            e.printStackTrace();
        } finally {
            isPictSave = false;
            if (fos != null) {

                try {
                    fos.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }

        }

    }

    // 单独获取系统时间
    private String getStrDate() {
        // A new formatter on each call with the pattern yyyy-MM-dd_HH:mm:ss, so names built from
        // it change only once per second.
        Date currentDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        String strDate = formatter.format(currentDate);
        return strDate;
    }

    /**
     * Set by the first frame of each kind and never cleared; isJpeg decides whether recorded
     * frames go to videoRecorder.
     */
    public boolean isH264;
    public boolean isJpeg;
    public int nVideoWidths = 0;
    public int nVideoHeights = 0;
    /**
     * Starts at -1, so the first type-1000 H.264 frame always sets the frame size and starts the
     * decoder.
     */
    private int nVideoResolution = -1;
    private H264Decoder mH264Decoer = new H264Decoder();

    /**
     * Receives JPEG frames with mediaType 2; the last argument carries the frame gap in
     * milliseconds computed in callBackVideoData.
     */
    public interface VideoRecorder {
        public void VideoRecordData(int mediaType, byte[] VideoBuf,
                                    int width, int height, int len);
    }

    public void setVideoRecord(VideoRecorder recorder) {

        this.videoRecorder = recorder;

    }

    /**
     * One flag per resolution name; the strings below must match the keys that getReslution
     * checks.
     */
    private boolean ismax = false;
    private boolean ishigh = false;
    private boolean isp720 = false;
    private boolean ismiddle = false;
    private boolean isqvga1 = false;
    private boolean isvga1 = false;
    private boolean isqvga = false;
    private boolean isvga = false;
    private String stqvga = "qvga";
    private String stvga = "vga";
    private String stqvga1 = "qvga1";
    private String stvga1 = "vga1";
    private String stp720 = "p720";
    private String sthigh = "high";
    private String stmiddle = "middle";
    private String stmax = "max";
    /**
     * Main-thread frame handler: what 1 is a decoded YUV frame and what 2 is a JPEG frame. Either
     * kind hides the progress bar on first use and records the device's resolution name. Case 1
     * also sizes the surface and draws; both cases reopen the frame gate at the end.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            final int mHandleCase = msg.what;

            if (mHandleCase == 1 || mHandleCase == 2) {
                setViewVisible();
            }
            if (!isPTZPrompt) {
                isPTZPrompt = true;
            }
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            // 判断屏幕旋转还是横屏
            switch (mHandleCase) {
                case 1:
                    // If this device has no entry yet, the name is taken from nResolution: 0 max,
                    // 1 high, 2 middle, 3 p720, 4 vga1, 5 qvga1. Otherwise getReslution reloads
                    // the stored flag, and any other nResolution value records nothing.
                    if (reslutionlist.size() == 0) {
                        if (nResolution == 0) {
                            ismax = true;
                            ismiddle = false;
                            ishigh = false;
                            isp720 = false;
                            isqvga1 = false;
                            isvga1 = false;
                            addReslution(stmax, ismax);

                        } else if (nResolution == 1) {
                            ismax = false;
                            ismiddle = false;
                            ishigh = true;
                            isp720 = false;
                            isqvga1 = false;
                            isvga1 = false;
                            addReslution(sthigh, ishigh);

                        } else if (nResolution == 2) {
                            ismax = false;
                            ismiddle = true;
                            ishigh = false;
                            isp720 = false;
                            isqvga1 = false;
                            isvga1 = false;
                            addReslution(stmiddle, ismiddle);
                        } else if (nResolution == 3) {
                            ismax = false;
                            ismiddle = false;
                            ishigh = false;
                            isp720 = true;
                            isqvga1 = false;
                            isvga1 = false;
                            addReslution(stp720, isp720);
                            nResolution = 3;
                        } else if (nResolution == 4) {
                            ismax = false;
                            ismiddle = false;
                            ishigh = false;
                            isp720 = false;
                            isqvga1 = false;
                            isvga1 = true;
                            addReslution(stvga1, isvga1);
                        } else if (nResolution == 5) {
                            ismax = false;
                            ismiddle = false;
                            ishigh = false;
                            isp720 = false;
                            isqvga1 = true;
                            isvga1 = false;
                            addReslution(stqvga1, isqvga1);
                        }
                    } else {
                        if (reslutionlist.containsKey(mstrDID)) {
                            getReslution();
                        } else {
                            if (nResolution == 0) {
                                ismax = true;
                                ismiddle = false;
                                ishigh = false;
                                isp720 = false;
                                isqvga1 = false;
                                isvga1 = false;
                                addReslution(stmax, ismax);

                            } else if (nResolution == 1) {
                                ismax = false;
                                ismiddle = false;
                                ishigh = true;
                                isp720 = false;
                                isqvga1 = false;
                                isvga1 = false;
                                addReslution(sthigh, ishigh);

                            } else if (nResolution == 2) {
                                ismax = false;
                                ismiddle = true;
                                ishigh = false;
                                isp720 = false;
                                isqvga1 = false;
                                isvga1 = false;
                                addReslution(stmiddle, ismiddle);
                            } else if (nResolution == 3) {
                                ismax = false;
                                ismiddle = false;
                                ishigh = false;
                                isp720 = true;
                                isqvga1 = false;
                                isvga1 = false;
                                addReslution(stp720, isp720);
                                nResolution = 3;
                            } else if (nResolution == 4) {
                                ismax = false;
                                ismiddle = false;
                                ishigh = false;
                                isp720 = false;
                                isqvga1 = false;
                                isvga1 = true;
                                addReslution(stvga1, isvga1);
                            } else if (nResolution == 5) {
                                ismax = false;
                                ismiddle = false;
                                ishigh = false;
                                isp720 = false;
                                isqvga1 = true;
                                isvga1 = false;
                                addReslution(stqvga1, isqvga1);
                            }
                        }
                    }

                    // In portrait the surface uses the full screen width at 4:3, for example 1080
                    // wide gives 810 high; in landscape it fills the screen.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                        int W = screenWidth;
                        int H = W * 3 / 4;
                        FrameLayout.LayoutParams layoutParamsTP = new FrameLayout.LayoutParams(
                                W, H);
                        layoutParamsTP.gravity = Gravity.CENTER;
                        mySurfaceView.setLayoutParams(layoutParamsTP);

                    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏

                        int W = screenWidth;
                        int H = screenHeight;
                        FrameLayout.LayoutParams layoutParamsTP2 = new FrameLayout.LayoutParams(
                                W, H);
                        layoutParamsTP2.gravity = Gravity.CENTER;
                        mySurfaceView.setLayoutParams(layoutParamsTP2);
                    }

                    // Passes the shared YUV buffer and its size to the GL renderer.
                    myRender.writeSample(videodata, nVideoWidths, nVideoHeights);
                    break;
                case 2:
                    // JPEG streams use only two names: nResolution 1 records vga and 0 records
                    // qvga.
                    if (reslutionlist.size() == 0) {
                        if (nResolution == 1) {
                            isvga = true;
                            isqvga = false;
                            addReslution(stvga, isvga);
                        } else if (nResolution == 0) {
                            isqvga = true;
                            isvga = false;
                            addReslution(stqvga, isqvga);
                        }
                    } else {
                        if (reslutionlist.containsKey(mstrDID)) {
                            getReslution();
                        } else {
                            if (nResolution == 1) {
                                isvga = true;
                                isqvga = false;
                                addReslution(stvga, isvga);
                            } else if (nResolution == 0) {
                                isqvga = true;
                                isvga = false;
                                addReslution(stqvga, isqvga);
                            }
                        }
                    }
                    // A frame that fails to decode reopens the gate and returns early, skipping
                    // the reset at the end of the handler.
                    mBmp = BitmapFactory.decodeByteArray(videodata, 0, videoLength);

                    if (mBmp == null) {
                        bDisplayFinished = true;
                        return;
                    }

                    if (isTakepic) {
                        takePicture(mBmp);
                        isTakepic = false;
                    }

                    // The displayed size of a JPEG frame comes from the decoded bitmap, not from
                    // the callback arguments.
                    nVideoWidths = mBmp.getWidth();
                    nVideoHeights = mBmp.getHeight();
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏

                    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏

                    }
                case 3:
                    break;
                case 4:
                    break;
                default:
                    break;
            }
            // Reopens the gate so callBackVideoData accepts the next frame.
            if ((mHandleCase == 1 || mHandleCase == 2)) {
                bDisplayFinished = true;
            }

        }
    };

    /**
     * @Method 函数名称： setViewVisible
     * @Parameters 参数 ：
     * @Descript 描述 ： 设置连接时页面的状态
     */
    private void setViewVisible() {
        // Runs once, on the first frame: it hides the progress bar and asks the device for its
        // system parameters.
        if (bProgress) {
            bProgress = false;
            llProgress.setVisibility(View.INVISIBLE);
            getCameraParams();
        }
    }

    private void getCameraParams() {
        NativeCaller.PPPPGetSystemParams(mstrDID, 2);
    }

    /**
     * @Method 函数名称：addReslution
     * @Return 返回值：void
     * @Parameters 参数 ： void
     * @Descript 描述：初始化设备关联的分辨率
     */
    private void addReslution(String VIDEO_RESOLUTION, boolean ifdevicetype) {
        // Replaces this device's entry with a single-entry map; because reslutionlist is static,
        // the choice lasts beyond this screen.
        if (reslutionlist.size() != 0) {

            if (reslutionlist.containsKey(mstrDID)) {
                reslutionlist.remove(mstrDID);
            }

        }
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put(VIDEO_RESOLUTION, ifdevicetype);
        reslutionlist.put(mstrDID, map);
    }

    /**
     * @Method 函数名称：getReslution
     * @Return 返回值：void
     * @Parameters 参数 ： void
     * @Descript 描述 ：获取设备关联的分辨率的值
     */
    private void getReslution() {
        // Sets the flag for the first name found in this device's entry; flags that were already
        // true stay true.
        if (reslutionlist.containsKey(mstrDID)) {
            Map<?, ?> map1 = reslutionlist.get(mstrDID);
            if (map1.containsKey("qvga")) {
                isqvga = true;
            } else if (map1.containsKey("vga")) {
                isvga = true;
            } else if (map1.containsKey("qvga1")) {
                isqvga1 = true;
            } else if (map1.containsKey("vga1")) {
                isvga1 = true;
            } else if (map1.containsKey("p720")) {
                isp720 = true;
            } else if (map1.containsKey("high")) {
                ishigh = true;
            } else if (map1.containsKey("middle")) {
                ismiddle = true;
            } else if (map1.containsKey("max")) {
                ismax = true;
            }
        }
    }

    @Override
    public void callBackMessageNotify(String did, int msgType, int param) {
        Log.e("tag", "MessageNotify did: " + did + " msgType: " + msgType
                + " param: " + param);
        if (msgType == 4) {
            Log.e("tag", "录制完成" + param);
            return;
        }
        if (bManualExit) {
            return;
        }
        if (msgType == 2) {
            nStreamCodecType = param;
            return;
        } else if (msgType != 0) {
            return;
        }
        if (!did.equals(mstrDID)) {
            return;
        }
        Message msg = new Message();
        msg.what = 1;
        msgHandler.sendMessage(msg);
    }

    /**
     * Any "finish" broadcast from this app closes this screen.
     */
    private class MyBroadCast extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // The screen closes before the log line runs, whatever the broadcast carries.
            finish();
            Log.e("ip", "AddCameraActivity.this.finish()");
        }
    }

    /** 断线提示并退出 */
    @SuppressLint("HandlerLeak")
    private Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final int msgCmd = msg.what;
            switch (msgCmd) {
                case 1:
                    Log.e("tag", "断线了");
                    Toast.makeText(getApplicationContext(), R.string.pppp_status_disconnect, Toast.LENGTH_SHORT).show();
                    CameraActivity.this.finish();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void callBackAudioData(byte[] pcm, int size) {
        // Audio is dropped unless playback is on, so the buffer does not grow while muted. Each
        // packet is wrapped with its length and start code and queued for AudioPlayer.
        if (!audioPlayer.isAudioPlaying()) {
            return;
        }
        CustomBufferHead head = new CustomBufferHead();
        CustomBufferData data = new CustomBufferData();
        head.length = size;
        head.startcode = AUDIO_BUFFER_START_CODE;
        data.head = head;
        data.data = pcm;
        AudioBuffer.addData(data);
    }

    @Override
    public void callBackH264Data(byte[] h264Frame, int type, int size,
                                 long timestamp, int resolution) {
        int ret = 0;
        if (type == 1000) {
            if (nVideoResolution != resolution || mH264Decoer.getState() == 2) {
                nVideoResolution = resolution;
                switch (nVideoResolution) {
                    case 0: // 360P
                        nVideoWidths = 640;
                        nVideoHeights = 360;
                        break;
                    case 1: // 180P
                        nVideoWidths = 320;
                        nVideoHeights = 180;
                        break;
                    case 2: // 720p
                        nVideoWidths = 1280;
                        nVideoHeights = 720;
                        break;
                    case 3: // 960p
                        nVideoWidths = 1280;
                        nVideoHeights = 960;
                        break;
                    case 4: // 1080P
                        nVideoWidths = 1920;
                        nVideoHeights = 1080;
                        break;
                }
                parseH264IFrame parseH264IFrame = new parseH264IFrame();
                ret = parseH264IFrame.init(h264Frame, size, mH264Decoer, null, nVideoWidths, nVideoHeights);
            }
        }
        //输入一帧h264数据
        ret = mH264Decoer.InputAvcBuffer(h264Frame, size, timestamp, ret);
        if (ret != 0) {
            Log.e("callBackH264Data", "InputAvcBuffer error:" + ret);
            // Input error -3 stops the decoder; other input errors are only logged.
            if (ret == -3) {
                mH264Decoer.stop();
            }
        } else {
            int frameinfo[] = new int[1];
            long tmp[] = new long[1];
            // A YUV420 frame takes width*height*3/2 bytes, for example 1382400 for 1280x720. A new
            // array is allocated for each frame, so the buffer held by callBackVideoData is not
            // overwritten.
            byte[] videodata = new byte[nVideoWidths * nVideoHeights * 3 / 2];
            //取出一帧解码后的视频
            ret = mH264Decoer.OutputRawBuffer(videodata, frameinfo, tmp);
            if (ret == 0) {
                // A decoded frame is passed on only when frameinfo[0] reports a positive length;
                // it goes to callBackVideoData as a YUV frame.
                if (frameinfo[0] > 0) {//回传视频帧数据
                    callBackVideoData(videodata, 1, frameinfo[0], nVideoWidths, nVideoHeights);
                }
            } else if (ret == -2) {
                Log.e("callBackH264Data", "OutputRawBuffer 1");
            } else if (ret == -1) {
                Log.e("callBackH264Data", "OutputRawBuffer 2");
            } else if (ret == -3) {
                mH264Decoer.stop();
            } else {
                mH264Decoer.stop();
            }
        }
    }

    @Override
    public void CallBackGetStatus(String did, String resultPbuf, int cmd) {
        // Status replies are ignored on this screen.
        return;

    }

    @Override
    public void BSSnapshotNotify(String did, byte[] image, int len) {
    }

    /**
     * 对讲时把录到的音频发送给设备
     */
    @Override
    public void AudioRecordData(byte[] pcm, int size) {
        // Microphone data goes to the device only while talk-back is on; empty or negative sizes
        // are dropped.
        if (!bAudioRecordStart) {
            return;
        }
        if (size <= 0)
            return;
        NativeCaller.PPPPTalkAudioData(mstrDID, pcm, size);
    }

    @Override
    protected void onDestroy() {
        // Stops the live stream, the local receiver, audio, talk and recording; the back key and
        // the left button stop the connection itself.
        NativeCaller.StopPPPPLivestream(mstrDID);
        broadcastManager.unregisterReceiver(mReceiver);
        StopAudio();
        StopTalk();
        stopTakevideo();
        super.onDestroy();
    }

    /**
     * 停止播放音频
     */
    private synchronized void StopAudio() {
        audioPlayer.AudioPlayStop();
        AudioBuffer.ClearAll();
        NativeCaller.PPPPStopAudio(mstrDID);

    }

    /**
     * Stops local capture before telling the device that talk has ended.
     */
    private void StopTalk() {

        if (customAudioRecorder != null) {
            Log.i("info", "stopTalk");
            customAudioRecorder.StopRecord();
            NativeCaller.PPPPStopTalk(mstrDID);
        }
    }

    private void stopTakevideo() {
        // Passes an empty path with 0 to end native recording, and also stops CustomVideoRecord.
        if (isTakevideo) {
            ToastUtil.showMessage(R.string.ptz_takevideo_end);
            Log.e("tag", "停止录像");
            isTakevideo = false;
            NativeCaller.RecordLocal(mstrDID, "", 0);
            myvideoRecorder.stopRecordVideo();
        }

    }

    /**
     * 切换音频播放
     */
    private void goAudio() {
        if (!isMcriophone && bAudioStart) {
            Log.e("info", "没有声音");
            isTalking = false;
            bAudioStart = false;
            ivMute.setImageResource(R.mipmap.icon_jy_nor);
            StopAudio();
        } else if (isMcriophone) {
            isMcriophone = false;
            bAudioRecordStart = false;
            ivCall.setImageResource(R.mipmap.icon_th_select);
            StopTalk();
            isTalking = true;
            bAudioStart = true;
            ivMute.setImageResource(R.mipmap.icon_jy_select);
            StartAudio();
        } else {
            Log.e("info", "有声");
            isTalking = true;
            bAudioStart = true;
            ivMute.setImageResource(R.mipmap.icon_jy_select);
            StartAudio();
        }
    }

    /**
     * 开启音频
     */
    private synchronized void StartAudio() {
        // Clears stale packets and starts the player before asking the device for audio, so the
        // first packets pass the isAudioPlaying check in callBackAudioData.
        AudioBuffer.ClearAll();
        audioPlayer.AudioPlayStart();
        NativeCaller.PPPPStartAudio(mstrDID);

    }

    /**
     * 切换话筒
     */
    private void goMicroPhone() {

        if (!isTalking && bAudioRecordStart) {
            Log.e("tag", "停止说话");
            isMcriophone = false;
            bAudioRecordStart = false;
            ivCall.setImageResource(R.mipmap.icon_th_select);
            StopTalk();
        } else if(isTalking) {
            isTalking = false;
            bAudioStart = false;
            ivMute.setImageResource(R.mipmap.icon_jy_nor);
            StopAudio();
            isMcriophone = true;
            bAudioRecordStart = true;
            ivCall.setImageResource(R.mipmap.icon_th_nor);
            StartTalk();
        }else{
            Log.e("info", "开始说话");
            isMcriophone = true;
            bAudioRecordStart = true;
            ivCall.setImageResource(R.mipmap.icon_th_nor);
            StartTalk();
        }
    }

    private void StartTalk() {
        // Starts local capture before asking the device to accept talk audio.
        if (customAudioRecorder != null) {
            Log.i("info", "startTalk");
            customAudioRecorder.StartRecord();
            NativeCaller.PPPPStartTalk(mstrDID);
        }
    }

    /**
     * 开启或停止视频录像
     */
    private void goTakeVideo() {

        // Toggles recording. On start, it resets videotime and passes
        // TcCameraCache/<uid>/<date>_<did>.mp4 with 1 to RecordLocal. On stop, it builds the path
        // again from the current time, shows it in a toast and passes it with 0.
        String strDate = getStrDate();
        if (isTakevideo) {
            ToastUtil.showMessage(R.string.ptz_takevideo_end);
            Log.e("tag", "停止录像");
            String sdpath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/TcCameraCache/" + strDID + "/";
            String pathName = sdpath + strDate + "_" + mstrDID + ".mp4";
            ToastUtil.showMessage("视频保存在"+pathName);
            NativeCaller.RecordLocal(mstrDID, pathName, 0);
            isTakevideo = false;
            ivVideo.setImageResource(R.mipmap.icon_sp_select);
            myvideoRecorder.stopRecordVideo();

        } else {
            String strDate2 = getStrDate();
            isTakevideo = true;
            ToastUtil.showMessage(R.string.ptz_takevideo_begin);
            Log.e("tag", "开始录像");
            Date currentDate = new Date();
            videotime = currentDate.getTime();
            String sdpath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/TcCameraCache/" + strDID + "/";
            String pathName = sdpath + strDate2 + "_" + mstrDID + ".mp4";
            ivVideo.setImageResource(R.mipmap.icon_sp_nor);
            NativeCaller.RecordLocal(mstrDID, pathName, 1);
        }

    }

    /**
     * 通话、声音、录像按钮
     */
    @OnClick({R.id.btn_call, R.id.btn_mute, R.id.btn_video})
    public void onClick(View v) {
        // Each button needs tag 1 (online) and otherwise shows an offline toast. The record button
        // first creates the camera's folder that goTakeVideo writes into.
        int i = v.getId();
        if (i == R.id.btn_call) {
            if (tag == 1) {
                goMicroPhone();
            } else {
                toastS("摄像机不在线，无法进行设置");
            }

        } else if (i == R.id.btn_mute) {
            if (tag == 1) {
                goAudio();
            } else {
                toastS("摄像机不在线，无法进行设置");
            }
        } else if (i == R.id.btn_video) {
            if (tag == 1) {
                File sdpath = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + "/TcCameraCache/" + strDID + "/");
                if (!sdpath.exists()) {
                    sdpath.mkdirs();
                    Log.e("文件", "创建成功");
                } else {
                    Log.e("文件", "文件夹已存在");
                }
                goTakeVideo();
            } else {
                toastS("摄像机不在线，无法进行设置");
            }
        }
    }

    @Override
    public void onLeftListener() {
        super.onLeftListener();
        NativeCaller.StopPPPP(mstrDID);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stops the connection and closes the screen; it returns false, so the key is
        // not reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NativeCaller.StopPPPP(mstrDID);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRightListener() {
        super.onRightListener();
        if (tag == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("id", deviceId);
            bundle.putString("type", "9");
            bundle.putString("cameraUid", strDID);
            openActivity(DeviceSettingActivity.class, bundle);
        } else {
            toastS("摄像机不在线，无法进行设置");
        }
    }
}
