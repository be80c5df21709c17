// Stand-in for the VStarcam P2P camera library (vstc2.nativecaller.NativeCaller): cameras live in an in-memory table, answers go back through BridgeService's static callbacks.
package vstc2.nativecaller;

import com.taltara.YKTCProject.receiver.BridgeService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NativeCaller {
    /** BSMsgNotifyData type for a connection state, and the states this stand-in reports. */
    public static final int MSG_TYPE_PPPP_STATUS = 0;
    public static final int PPPP_STATUS_CONNECTING = 0;
    public static final int PPPP_STATUS_ON_LINE = 2;
    public static final int PPPP_STATUS_DISCONNECT = 4;
    public static final int PPPP_STATUS_INVALID_ID = 5;
    public static final int PPPP_STATUS_DEVICE_NOT_ON_LINE = 6;
    public static final int PPPP_STATUS_INVALID_USER_PWD = 8;
    /** PPPPGetSystemParams type of the user table; the user-setting result reports the same type. */
    public static final int PARAMS_TYPE_USER = 4;
    /** CallBackGetStatus cmd of a get_status.cgi answer. */
    public static final int CMD_GET_STATUS = 0x6001;

    /** One camera: its id and three accounts (visitor, operator, admin), each a name and a password. */
    private static final class Camera {
        final String did;
        final String[] users = {"", "", "", "", "", ""};

        Camera(String did) {
            this.did = did;
        }

        boolean accepts(String user, String pwd) {
            for (int i = 0; i < users.length; i += 2) {
                if (!users[i].isEmpty() && users[i].equals(user) && users[i + 1].equals(pwd)) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final Map<String, Camera> cameras = new ConcurrentHashMap<>();
    private static final Set<String> sessions = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private static final Set<String> streams = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /** Puts a camera on this machine's network, with user/pwd as its admin account. */
    public static void addCamera(String did, String user, String pwd) {
        Camera camera = new Camera(did);
        camera.users[4] = user;
        camera.users[5] = pwd;
        cameras.put(did, camera);
    }

    /** A connection state goes to both routes the library reports it on. */
    private static void status(String did, int status) {
        BridgeService.BSMsgNotifyData(did, MSG_TYPE_PPPP_STATUS, status);
        BridgeService.callBackPPPPMsgNotifyData(did, MSG_TYPE_PPPP_STATUS, status);
    }

    private static Camera online(String did) {
        return did != null && sessions.contains(did) ? cameras.get(did) : null;
    }

    public static int Init() {
        return 0;
    }

    public static int Free() {
        sessions.clear();
        return 0;
    }

    public static int PPPPInitialOther(String initString) {
        return 0;
    }

    /** LAN search: every camera in the table answers once. */
    public static int StartSearch() {
        List<Camera> found = new ArrayList<>(cameras.values());
        for (int i = 0; i < found.size(); i++) {
            String did = found.get(i).did;
            BridgeService.callBackSearchResultData(i, "", did, did, "", 0);
        }
        return 0;
    }

    public static int StopSearch() {
        return 0;
    }

    public static int StartPPPP(String did, String user, String pwd, int bEnableLanSearch, String accountName, int p2pType) {
        return connect(did, user, pwd);
    }

    public static int StartPPPPExt(String did, String user, String pwd, int bEnableLanSearch, String accountName,
                                   String serverString, int p2pType) {
        return connect(did, user, pwd);
    }

    private static int connect(String did, String user, String pwd) {
        status(did, PPPP_STATUS_CONNECTING);
        Camera camera = did == null ? null : cameras.get(did);
        int state;
        if (did == null || did.trim().isEmpty()) {
            state = PPPP_STATUS_INVALID_ID;
        } else if (camera == null) {
            state = PPPP_STATUS_DEVICE_NOT_ON_LINE;
        } else if (!camera.accepts(user, pwd)) {
            state = PPPP_STATUS_INVALID_USER_PWD;
        } else {
            sessions.add(did);
            state = PPPP_STATUS_ON_LINE;
        }
        status(did, state);
        return 0;
    }

    public static int StopPPPP(String did) {
        if (did != null) {
            streams.remove(did);
        }
        return did != null && sessions.remove(did) ? 0 : -1;
    }

    /** Only get_status.cgi is answered; the camera reports its id and no UPnP features. */
    public static int TransferMessage(String did, String cgi, int type) {
        if (online(did) == null || cgi == null) {
            return -1;
        }
        if (cgi.startsWith("get_status.cgi")) {
            BridgeService.CallBackGetStatus(did, "var id=\"" + did + "\";\r\nvar upnp_status=0;\r\n", CMD_GET_STATUS);
        }
        return 0;
    }

    public static int PPPPGetSystemParams(String did, int type) {
        Camera camera = online(did);
        if (camera == null) {
            return -1;
        }
        if (type == PARAMS_TYPE_USER) {
            String[] u = camera.users;
            BridgeService.callBackUserParams(did, u[0], u[1], u[2], u[3], u[4], u[5]);
        }
        return 0;
    }

    public static int PPPPUserSetting(String did, String user1, String pwd1, String user2, String pwd2,
                                      String user3, String pwd3) {
        Camera camera = online(did);
        if (camera == null) {
            return -1;
        }
        String[] values = {user1, pwd1, user2, pwd2, user3, pwd3};
        for (int i = 0; i < values.length; i++) {
            camera.users[i] = values[i] == null ? "" : values[i];
        }
        BridgeService.callBackSetSystemParamsResult(did, PARAMS_TYPE_USER, 1);
        return 0;
    }

    /** The camera restarts, so its session drops; a player of its live stream is told on the play route too. */
    public static int PPPPRebootDevice(String did) {
        if (online(did) == null) {
            return -1;
        }
        sessions.remove(did);
        status(did, PPPP_STATUS_DISCONNECT);
        if (streams.remove(did)) {
            BridgeService.callBackMessageNotify(did, MSG_TYPE_PPPP_STATUS, PPPP_STATUS_DISCONNECT);
        }
        return 0;
    }

    // Live video, audio, talk, PTZ and recording need the camera itself: they are accepted while a
    // session is open, and no media comes back.

    public static int StartPPPPLivestream(String did, int streamId, int substreamId) {
        if (online(did) == null) {
            return -1;
        }
        streams.add(did);
        return 0;
    }

    public static int StopPPPPLivestream(String did) {
        return streams.remove(did) ? 0 : -1;
    }

    public static int PPPPPTZControl(String did, int command) {
        return online(did) == null ? -1 : 0;
    }

    public static int PPPPStartAudio(String did) {
        return online(did) == null ? -1 : 0;
    }

    public static int PPPPStopAudio(String did) {
        return online(did) == null ? -1 : 0;
    }

    public static int PPPPStartTalk(String did) {
        return online(did) == null ? -1 : 0;
    }

    public static int PPPPStopTalk(String did) {
        return online(did) == null ? -1 : 0;
    }

    public static int PPPPTalkAudioData(String did, byte[] data, int len) {
        return online(did) == null ? -1 : 0;
    }

    /** Starting (flag 1) creates the recording's file at path; no video goes into it. */
    public static int RecordLocal(String did, String path, int startFlag) {
        if (online(did) == null) {
            return -1;
        }
        try {
            if (startFlag == 1) {
                new File(path).createNewFile();
            }
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }

    /** Planar YUV 4:2:0 (I420) to RGB 565, two bytes a pixel, low byte first. */
    public static int YUV4202RGB565(byte[] yuv, byte[] rgb, int width, int height) {
        int ySize = width * height;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int c = (row / 2) * (width / 2) + col / 2;
                int y = (yuv[row * width + col] & 0xFF) - 16;
                int u = (yuv[ySize + c] & 0xFF) - 128;
                int v = (yuv[ySize + ySize / 4 + c] & 0xFF) - 128;
                int r = clamp((298 * y + 409 * v + 128) >> 8);
                int g = clamp((298 * y - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((298 * y + 516 * u + 128) >> 8);
                int pixel = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
                int o = (row * width + col) * 2;
                rgb[o] = (byte) pixel;
                rgb[o + 1] = (byte) (pixel >> 8);
            }
        }
        return 0;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    /** Planar frame whose planes start stride*sliceHeight apart, packed tight. */
    public static int YUV420OFFSET(byte[] src, byte[] dst, int ySize, int strideSliceSize) {
        System.arraycopy(src, 0, dst, 0, ySize);
        System.arraycopy(src, strideSliceSize, dst, ySize, ySize / 4);
        System.arraycopy(src, strideSliceSize + strideSliceSize / 4, dst, ySize + ySize / 4, ySize / 4);
        return 0;
    }

    /** Semi-planar (NV12, interleaved UV after a padded Y plane) to tight planar I420. */
    public static int YUV420SPTOYUV420POFFSET(byte[] src, byte[] dst, int ySize, int strideSliceSize) {
        System.arraycopy(src, 0, dst, 0, ySize);
        for (int i = 0; i < ySize / 4; i++) {
            dst[ySize + i] = src[strideSliceSize + 2 * i];
            dst[ySize + ySize / 4 + i] = src[strideSliceSize + 2 * i + 1];
        }
        return 0;
    }

    /** Semi-planar (NV12) to planar I420. */
    public static int YUV420SPTOYUV420P(byte[] src, byte[] dst, int ySize) {
        return YUV420SPTOYUV420POFFSET(src, dst, ySize, ySize);
    }
}
