/*
 * Relays the camera library's callbacks to whichever screen has registered for them. Five static
 * listener slots, one per interface, are filled by the set methods, and each static callback
 * forwards its arguments unchanged to its slot, or drops the call when the slot is null. Because
 * the slots are static, only one listener of each kind is held at a time: a later set call
 * replaces the earlier one, and passing null unregisters it. Listeners that touch views have to
 * move to the UI thread themselves, since the calls arrive on the library's thread.
 */
package com.taltara.YKTCProject.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bridge from the camera library (vstc2 NativeCaller) to the screens: the library calls the static
 * callbacks below, on its own thread, and each goes to the listener that is set, if any.
 */
public class BridgeService extends Service {

    /**
     * Slot read only by callBackSearchResultData.
     */
    private static AddCameraInterface addCameraInterface;
    private static CallBackMessageInterface callBackMessageInterface;
    /**
     * Read by both BSMsgNotifyData and callBackUserParams.
     */
    private static IpcamClientInterface ipcamClientInterface;
    private static PlayInterface playInterface;
    /**
     * Read by callBackUserParams, callBackSetSystemParamsResult and callBackPPPPMsgNotifyData.
     */
    private static UserInterface userInterface;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses any bind, so nothing reaches this class through a binder; only
        // the static methods are used.
        return null;
    }

    /**
     * Replaces any earlier listener; passing null stops delivery of search results.
     */
    public static void setAddCameraInterface(AddCameraInterface i) {
        addCameraInterface = i;
    }

    public static void setCallBackMessage(CallBackMessageInterface i) {
        callBackMessageInterface = i;
    }

    public static void setIpcamClientInterface(IpcamClientInterface i) {
        ipcamClientInterface = i;
    }

    public static void setPlayInterface(PlayInterface i) {
        playInterface = i;
    }

    public static void setUserInterface(UserInterface i) {
        userInterface = i;
    }

    // callbacks of the camera library

    public static void callBackSearchResultData(int cameraType, String strMac, String strName, String strDeviceID,
                                                String strIpAddr, int port) {
        // With no listener set, the result is dropped rather than queued, so results that arrive
        // before a screen registers are lost.
        if (addCameraInterface != null) {
            addCameraInterface.callBackSearchResultData(cameraType, strMac, strName, strDeviceID, strIpAddr, port);
        }
    }

    public static void CallBackGetStatus(String did, String resultPbuf, int cmd) {
        if (callBackMessageInterface != null) {
            callBackMessageInterface.CallBackGetStatus(did, resultPbuf, cmd);
        }
    }

    public static void BSMsgNotifyData(String did, int type, int param) {
        if (ipcamClientInterface != null) {
            ipcamClientInterface.BSMsgNotifyData(did, type, param);
        }
    }

    /**
     * The camera's three user/password pairs: visitor, operator, admin.
     */
    public static void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2,
                                          String user3, String pwd3) {
        // Both listeners get the same pairs, the client listener first, and either one may be null
        // on its own.
        if (ipcamClientInterface != null) {
            ipcamClientInterface.callBackUserParams(did, user1, pwd1, user2, pwd2, user3, pwd3);
        }
        if (userInterface != null) {
            userInterface.callBackUserParams(did, user1, pwd1, user2, pwd2, user3, pwd3);
        }
    }

    public static void callBackSetSystemParamsResult(String did, int paramType, int result) {
        if (userInterface != null) {
            userInterface.callBackSetSystemParamsResult(did, paramType, result);
        }
    }

    /**
     * PPPP notices go only to the user listener, while BSMsgNotifyData, which has the same
     * argument shape, goes only to the client listener.
     */
    public static void callBackPPPPMsgNotifyData(String did, int type, int param) {
        if (userInterface != null) {
            userInterface.callBackPPPPMsgNotifyData(did, type, param);
        }
    }

    /**
     * Carries did, so the play listener can tell which camera a message came from.
     */
    public static void callBackMessageNotify(String did, int msgType, int param) {
        if (playInterface != null) {
            playInterface.callBackMessageNotify(did, msgType, param);
        }
    }

    public interface AddCameraInterface {
        void callBackSearchResultData(int cameraType, String strMac, String strName, String strDeviceID,
                                      String strIpAddr, int port);
    }

    public interface CallBackMessageInterface {
        void CallBackGetStatus(String did, String resultPbuf, int cmd);
    }

    /**
     * Set through setIpcamClientInterface; of its four methods, this class calls BSMsgNotifyData
     * and callBackUserParams.
     */
    public interface IpcamClientInterface {
        void BSMsgNotifyData(String did, int type, int param);

        void BSSnapshotNotify(String did, byte[] bImage, int len);

        void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2,
                                String user3, String pwd3);

        void CameraStatus(String did, int status);
    }

    /**
     * Set through setPlayInterface; of its five methods, this class calls only
     * callBackMessageNotify.
     */
    public interface PlayInterface {
        void callBackCameraParamNotify(String did, int resolution, int brightness, int contrast,
                                       int param1, int param2, int flip, int param4);

        void callBackVideoData(byte[] videobuf, int h264Data, int len, int width, int height);

        void callBackMessageNotify(String did, int msgType, int param);

        void callBackAudioData(byte[] pcm, int size);

        void callBackH264Data(byte[] h264Frame, int type, int size, long timestamp, int resolution);
    }

    /**
     * Set through setUserInterface; each of its three methods is called by the static callback of
     * the same name above.
     */
    public interface UserInterface {
        void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2,
                                String user3, String pwd3);

        void callBackSetSystemParamsResult(String did, int paramType, int result);

        void callBackPPPPMsgNotifyData(String did, int type, int param);
    }
}
