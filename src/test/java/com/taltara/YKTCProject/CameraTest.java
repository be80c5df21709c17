/*
 * Drives the camera screens end to end under Robolectric. Each test logs a user in and binds
 * devices through Session, opens Home, taps a row, and then builds the activity named by the
 * resulting intent itself, because Robolectric only records started activities. Camera behaviour
 * is steered through NativeCaller, by adding a camera with its credentials or rebooting it. The
 * results are read from toasts, drawable resource ids and the next started activity. The helpers
 * depend on their order: home sets the main field that tap reads, and camera waits for the status
 * toast before it clears queued intents.
 */
package com.taltara.YKTCProject;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.activity.CameraActivity;
import com.taltara.YKTCProject.ui.activity.CameraHistoryActivity;
import com.taltara.YKTCProject.ui.activity.CameraPasswordActivity;
import com.taltara.YKTCProject.ui.activity.DeviceSetNameActivity;
import com.taltara.YKTCProject.ui.activity.DeviceSettingActivity;
import com.taltara.YKTCProject.ui.activity.EZRealPlayActivity;
import com.taltara.YKTCProject.ui.activity.NotConnectedActivity;
import com.taltara.YKTCProject.ui.activity.SelectGroupActivity;
import com.taltara.YKTCProject.ui.activity.ShareGatewayActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import vstc2.nativecaller.NativeCaller;

import static com.taltara.YKTCProject.Hosts.click;
import static com.taltara.YKTCProject.Hosts.next;
import static com.taltara.YKTCProject.Hosts.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Camera rows on Home, the P2P camera screen, its password and settings hub, and EZVIZ rows. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Holds the Home activity built by the latest home call; tap reads its started-activity queue,
     * so home must run before tap.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Hosts.start runs at the start of every test, before any activity is built.
        Hosts.start();
        // The three permissions are granted before any screen exists, so the screens find them
        // already held when they check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Opens Home and waits for its device list to show count rows. */
    private RecyclerView home(int count) {
        // setup takes the activity through create, start and resume, which starts the device list
        // loading.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_all_device);
        // Rows arrive asynchronously, so the condition is polled until exactly count rows are
        // attached; a different count keeps the wait going rather than passing.
        Hosts.waitUntil("the device rows", () -> list.getChildCount() == count);
        return list;
    }

    /** Taps the Home row showing name and returns the screen it starts. */
    private Intent tap(RecyclerView list, String name) {
        // Every attached row whose name matches is clicked; a name that matches no row clicks
        // nothing, and the wait below then never sees a screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.findViewById(R.id.ll_item).performClick();
            }
        }
        Hosts.waitUntil("the next screen", () -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            // An intent aimed at a com.blankj class is removed and the polling continues, so a
            // permission screen started by Home is never taken as the row's result.
            if (next != null && next.getComponent().getClassName().startsWith("com.blankj")) {
                shadowOf(main).getNextStartedActivity(); // the start-up permission request
                return false;
            }
            return next != null;
        });
        // peekNextStartedActivity leaves the intent queued; this call removes it and returns it.
        return shadowOf(main).getNextStartedActivity();
    }

    /** A P2P camera row (host_type 6, sys_state 9) tapped on Home, opened until the camera reports. */
    private CameraActivity camera(String phone, String did, String password, String status) throws Exception {
        // The login and the single bound row must exist before home(1), because home counts the
        // rows of the first load.
        Session.loggedIn(phone, "secret12");
        Session.bind("6", did, "客厅摄像头", "password", password);
        Intent open = tap(home(1), "客厅摄像头");
        assertEquals(CameraActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric does not launch the intent from Home, so a CameraActivity is built from it
        // by hand.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        // status is the toast the camera shows once its connection state is known: the online
        // toast for a did added to NativeCaller, the offline one for a did that was never added.
        Hosts.waitUntil(status, () -> ShadowToast.showedToast(status));
        // Intents queued during startup are dropped, so later getNextStartedActivity calls see
        // only what the test's own clicks start; the null check after onRightListener in the
        // offline test depends on this.
        shadowOf(camera).clearNextStartedActivities();
        return camera;
    }

    /**
     * Returns the resource id that the ImageView's drawable was created from, so icon states can
     * be compared with mipmap ids.
     */
    private static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void liveViewControlsTheCameraAndClosesOnDisconnect() throws Exception {
        // Registering the did with the same password that camera binds is what makes the camera
        // report online; the offline test leaves out this step.
        NativeCaller.addCamera("VSTC100001ABCDE", "admin", "camera123");
        CameraActivity camera = camera("13800001201", "VSTC100001ABCDE", "camera123", "在线");

        View video = camera.findViewById(R.id.my_surface_view);
        // The three events make a horizontal drag from x 300 to x 100 at y 200; the popup that
        // follows shows the direction label checked below.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 200, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 200, 0));
        PopupWindow ptz = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("右", ((TextView) ptz.getContentView().findViewById(R.id.textView1_play)).getText().toString());

        click(camera, R.id.btn_call);
        // After the call click the call icon is the nor variant; the mute click then switches both
        // the call and mute icons to their select variants.
        assertEquals(R.mipmap.icon_th_nor, icon(camera, R.id.iv_call));
        click(camera, R.id.btn_mute);
        assertEquals(R.mipmap.icon_th_select, icon(camera, R.id.iv_call));
        assertEquals(R.mipmap.icon_jy_select, icon(camera, R.id.iv_mute));
        click(camera, R.id.btn_video);
        assertEquals("开始录像", toast());
        // The second video click stops recording, and its toast must name a path with
        // TcCameraCache, the did as the folder and a file ending in _did.mp4.
        click(camera, R.id.btn_video);
        assertTrue(toast(), toast()
                .matches("视频保存在.*/TcCameraCache/VSTC100001ABCDE/.*_VSTC100001ABCDE\\.mp4"));
        // The frame is fed in directly and gives the history screen exactly one entry for this
        // did.
        camera.callBackH264Data(new byte[]{0, 0, 0, 1, 0x65, 0x12}, 1000, 6, 0, 2); // a raw H.264 frame
        CameraHistoryActivity history = Robolectric.buildActivity(CameraHistoryActivity.class,
                new Intent().putExtra("id", "VSTC100001ABCDE")).setup().get();
        assertEquals(1, ((ListView) history.findViewById(R.id.list_view)).getCount());

        // Rebooting through NativeCaller drops the connection, and the screen answers by finishing
        // with the disconnected toast.
        NativeCaller.PPPPRebootDevice("VSTC100001ABCDE");
        Hosts.waitUntil("the screen closes", camera::isFinishing);
        assertTrue(ShadowToast.showedToast("连接已断开"));
    }

    @Test
    public void offlineCameraRefusesEveryAction() throws Exception {
        // This did is never added to NativeCaller, so the camera reports offline.
        CameraActivity camera = camera("13800001202", "VSTC100002ABCDE", "camera123", "设备不在线");
        for (int id : new int[]{R.id.btn_call, R.id.btn_mute, R.id.btn_video}) {
            // Toasts are reset on each pass so that toast() returns the one this click produced.
            ShadowToast.reset();
            click(camera, id);
            assertEquals("摄像机不在线，无法进行设置", toast());
        }
        // While the camera is offline, the right title action starts nothing.
        camera.onRightListener();
        assertEquals(null, shadowOf(camera).getNextStartedActivity());

        ActivityController<CameraPasswordActivity> pwd = Robolectric.buildActivity(CameraPasswordActivity.class,
                new Intent().putExtra("cameraid", "VSTC100002ABCDE")).setup();
        // CameraPasswordActivity shows a waiting dialog while it asks the offline camera for its
        // parameters.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        pwd.pause().stop().destroy(); // left before the parameters came
        // Destroying the screen must also dismiss the dialog.
        assertFalse(wait.isShowing());
    }

    @Test
    public void defaultPasswordIsChangedOnBackendAndCamera() throws Exception {
        // 888888 is both the camera's password and the bound one, so the camera screen prompts for
        // a password change.
        NativeCaller.addCamera("VSTC100003ABCDE", "admin", "888888");
        CameraActivity camera = camera("13800001203", "VSTC100003ABCDE", "888888", "在线");
        camera.BSMsgNotifyData("VSTC100003ABCDE", 1, 0); // a further message, not a status
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one showing dialog proves that the extra BSMsgNotifyData call did not open a
        // second prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        Intent next = next(camera, CameraPasswordActivity.class);
        CameraPasswordActivity pwd = Robolectric.buildActivity(CameraPasswordActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // An empty submit and a 5-character submit each fail with their own toast; the
        // 10-character password then passes the 8 to 25 length rule.
        click(pwd, R.id.btn_submit);
        assertEquals("密码不能空", toast());
        EditText field = pwd.findViewById(R.id.et_new_password);
        field.setText("short");
        click(pwd, R.id.btn_submit);
        assertEquals("密码必须在8-25个字符之间", toast());
        field.setText("newpass123");
        click(pwd, R.id.btn_submit);
        // After a valid submit the screen returns to MainActivity, and both the camera's success
        // toast and the backend's success toast have been shown.
        Hosts.waitUntil("MainActivity", () -> shadowOf(pwd).peekNextStartedActivity() != null);
        next(pwd, MainActivity.class);
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertTrue(ShadowToast.showedToast("设置成功"));

        // The password is read back from the backend's group device list, so it must have been
        // stored, not only reported; get(0) is the one device this user bound.
        assertEquals("newpass123", HttpUtil.getBeforService().getAllGroupDevice(RequestSigner.getParamsMap(pwd, new HashMap<>()))
                .execute().body().getData().get(0).getPassword());
    }

    @Test
    public void ezvizRowOpensThePlayerForAKnownDevice() throws Exception {
        Session.loggedIn("13800001204", "secret12");
        // Only this first row is bound with a verify code.
        Session.bind("36", "D12345678", "门口萤石", "validateCode", "ABCDEF");
        Session.bind("36", "D87654321", "后院萤石"); // no verify code: the camera cloud has not got it
        // home(2) waits for both rows before the SDK session is checked.
        RecyclerView list = home(2);
        // The tap waits until EZOpenSDK returns info for the first serial; a BaseException in the
        // meantime counts as not ready and the polling goes on.
        Hosts.waitUntil("an EZVIZ session with the camera", () -> {
            try {
                return EZOpenSDK.getInstance().getDeviceInfo("D12345678") != null;
            } catch (BaseException e) {
                return false;
            }
        });
        Intent play = tap(list, "门口萤石");
        assertEquals(EZRealPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the SDK device info as a parcelable under the videogo extra key, plus
        // the row name under name.
        assertEquals("D12345678", ((EZDeviceInfo) play.getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO")).getDeviceSerial());
        assertEquals("门口萤石", play.getStringExtra("name"));
        Robolectric.buildActivity(EZRealPlayActivity.class, play).setup();
        Hosts.toastIs("播放成功");
        // The row bound without a verify code opens NotConnectedActivity instead of the player.
        assertEquals(NotConnectedActivity.class.getName(), tap(list, "后院萤石").getComponent().getClassName());
    }

    @Test
    public void settingsHubShowsTheCameraAndRoutesItsEntries() throws Exception {
        NativeCaller.addCamera("VSTC100005ABCDE", "admin", "camera123");
        CameraActivity camera = camera("13800001205", "VSTC100005ABCDE", "camera123", "在线");
        // With the camera online, the right title action starts DeviceSettingActivity, which is
        // built from that intent.
        camera.onRightListener();
        Intent open = shadowOf(camera).getNextStartedActivity();
        DeviceSettingActivity hub = Robolectric.buildActivity(DeviceSettingActivity.class, open).setup().get();
        TextView name = hub.findViewById(R.id.tv_gateway_name);
        Hosts.waitUntil("the device name", () -> "客厅摄像头".equals(name.getText().toString()));
        // For a camera the hub gives the delete entry the camera label and hides the journal
        // button.
        assertEquals("删除摄像头", ((TextView) hub.findViewById(R.id.tv_delete)).getText().toString());
        assertEquals(View.GONE, hub.findViewById(R.id.btn_journal).getVisibility());

        // Entries and screens are paired by index, so the two arrays must keep the same length and
        // order.
        int[] entries = {R.id.btn_device_name, R.id.btn_device_group_name, R.id.btn_device_share, R.id.btn_camera_history};
        Class<?>[] screens = {DeviceSetNameActivity.class, SelectGroupActivity.class, ShareGatewayActivity.class,
                CameraHistoryActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(hub, entries[i]);
            next(hub, screens[i]);
        }
        // The history entry is clicked a second time to read its intent, which carries the did
        // under id.
        click(hub, R.id.btn_camera_history);
        assertEquals("VSTC100005ABCDE", shadowOf(hub).getNextStartedActivity().getStringExtra("id"));

        click(hub, R.id.btn_delete_device);
        // Deleting goes through a confirmation popup; on success both the hub and the camera
        // screen beneath it finish.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        Hosts.waitUntil("the camera screen closes", () -> hub.isFinishing() && camera.isFinishing());
        assertEquals("删除成功", toast());
    }
}
