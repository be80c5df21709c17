/*
 * Walks each add-device flow from the model picker to the Home list. Robolectric shadows supply
 * Wi-Fi, connectivity, location, running tasks and permissions, while gateways and cameras answer
 * through DeviceServer sockets, MQTT and NativeCaller callbacks. Screens are opened through
 * open(), which records each controller in OPEN; close() ends one screen during a test and
 * tearDown destroys the rest. Most flows end in bindAndGroup, and homeRow then reads the Home list
 * from the server to check name, type and group. runUntil moves the looper's clock along with real
 * time for steps that wait on both sockets and app timers.
 */
package com.taltara.YKTCProject;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltara.YKTCProject.adapter.SearchListAdapter;
import com.taltara.YKTCProject.bean.AllGroupDeviceBean;
import com.taltara.YKTCProject.dialog.ChooseGatawayWifiDialog;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.activity.*;
import com.taltara.YKTCProject.ui.fragment.MyFragment;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.view.RetryDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.device.DeviceServer;
import vstc2.nativecaller.NativeCaller;

import static com.taltara.YKTCProject.Hosts.click;
import static com.taltara.YKTCProject.Hosts.next;
import static com.taltara.YKTCProject.Hosts.toast;
import static com.taltara.YKTCProject.Hosts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding gateways, detectors, sub-devices, cameras and breakers against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    /**
     * Starting phone number for this run: 13900001100 plus (nanoTime % 1000) * 100. For example, a
     * remainder of 7 gives 13900001800. Serials built from it differ per run as well.
     */
    private static long phone = 13900001100L + System.nanoTime() % 1000 * 100;

    @Before
    public void setUp() throws Exception {
        Hosts.start();
        // Grants the runtime permissions the add screens check, so no permission request
        // interrupts the flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // Post-increment: this test registers the current number and the next test gets the one
        // after, so each test has a fresh account.
        Session.loggedIn(String.valueOf(phone++), "secret12");
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Puts the phone on Wi-Fi network ssid (null: Wi-Fi off, on mobile data). */
    static void wifi(String ssid) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile data for null, Wi-Fi otherwise; in both cases the active network reports
        // connected.
        int type = ssid == null ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI;
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (ssid != null) { // else no name: getSSID() gives the bare "<unknown ssid>"
            shadowOf(info).setSSID(ssid);
        }
        shadowOf(info).setBSSID("02:00:00:12:34:56");
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Also empties the scan list, so a test that needs nearby networks must set scan results
        // after calling wifi.
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>());
        // Reports location services as on, which the platform's Wi-Fi details and scans depend on.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    /** Makes cls the top task, as the screens that check getRunningTasks expect. */
    static void onTop(Class<? extends Activity> cls) {
        ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
        t.topActivity = new ComponentName(app(), cls);
        // Replaces the whole task list with this single task.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(t));
    }

    /** Like Hosts.waitUntil, but lets the app's own timers run too (the looper clock moves on with real time). */
    static void runUntil(String what, BooleanSupplier done) {
        // The deadline is 20 s of real time. Each round runs 50 ms of looper time and then sleeps
        // 20 ms, so at most about 1000 rounds and 50 s of looper time pass.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early; the check below still fails the test if the
                // condition never held.
                break;
            }
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    static <T extends Activity> T open(Class<T> cls, Intent i) {
        // setClass retargets the given Intent to cls, so Intents taken from next() can be passed
        // straight in, but a null Intent cannot be.
        ActivityController<T> c = Robolectric.buildActivity(cls, i.setClass(app(), cls));
        // The controller is recorded before setup, so a screen that throws while opening is still
        // torn down.
        OPEN.add(c);
        return c.setup().get();
    }

    /** The screen finished itself: destroy it as the system would, and drop what it started meanwhile. */
    static void close(Activity a) {
        for (ActivityController<?> c : OPEN) {
            if (c.get() == a) {
                c.pause().stop().destroy();
                // The break right after the removal keeps the loop from stepping on past the
                // changed list.
                OPEN.remove(c);
                break;
            }
        }
        // Runs work posted during destroy, then drains every Intent the screen started, so nothing
        // stale is left for a later next().
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(a).getNextStartedActivity() != null) {
            continue;
        }
    }

    /**
     * Controllers of the screens open in the current test, in opening order; static so the static
     * helpers can reach it.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Closes what the test opened, as leaving the screens would (receivers, EventBus, timers). */
    @After
    public void tearDown() {
        for (ActivityController<?> c : OPEN) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                System.out.println("closing " + c.get().getClass().getSimpleName() + ": " + e); // a screen that failed to open
            }
        }
        OPEN.clear();
    }

    static void tap(GridView g, int pos) {
        // Builds the cell view from the adapter and performs an item click with the position also
        // passed as the id, as a listener would receive from a real tap.
        g.performItemClick(g.getAdapter().getView(pos, null, g), pos, pos);
    }

    @Test
    public void selectModelRoutesEachGridAndFilters() throws Exception {
        wifi("HomeNet");
        MainActivity main = open(MainActivity.class, new Intent());
        main.onMenuItemClick(new RoboMenuItem(R.id.action_add));
        // The add menu's popup entry ll1 leads to SelectModelActivity.
        main.popWinShare.getContentView().findViewById(R.id.ll1).performClick();
        SelectModelActivity s = open(SelectModelActivity.class, next(main, SelectModelActivity.class));
        GridView gw = s.findViewById(R.id.gv_gateway), wl = s.findViewById(R.id.gv_wireless), wf = s.findViewById(R.id.gv_wifi),
                zb = s.findViewById(R.id.gv_zigbee), nb = s.findViewById(R.id.gv_nb);
        // Each grid cell has its own route. Gateway cell 1 carries type "10". The wireless and
        // Zigbee cells both go through gateway selection as "wireless". Wi-Fi cells 0 and 1 and NB
        // cell 0 open the camera and switch screens.
        tap(gw, 1);
        assertEquals("10", next(s, InputNetHintActivity3.class).getStringExtra("type"));
        tap(wl, 1);
        Intent w = next(s, SelectGatewayActivity.class);
        assertEquals("烟雾报警器", w.getStringExtra("name"));
        assertEquals("wireless", w.getStringExtra("type"));
        tap(zb, 8);
        Intent z = next(s, SelectGatewayActivity.class);
        assertEquals("智能插座", z.getStringExtra("name"));
        assertEquals("wireless", z.getStringExtra("type"));
        tap(wf, 0);
        next(s, CameraInputNetActivity.class);
        tap(wf, 1);
        next(s, AddCameraActivity.class);
        tap(nb, 0);
        next(s, AddSwitchActivity.class);

        // The search text filters the grids: no gateway matches and one wireless entry does, and
        // Wi-Fi cell 0 now opens the detector's hint screen.
        type(s, R.id.et_search, "电弧");
        assertEquals(0, gw.getAdapter().getCount());
        assertEquals(1, wl.getAdapter().getCount());
        tap(wf, 0);
        assertEquals("故障电弧探测器", next(s, WifiHintActivity.class).getStringExtra("name"));

        wifi(null);
        // Without Wi-Fi the same tap starts nothing and shows a popup instead; its OK button opens
        // the system Wi-Fi picker.
        tap(wf, 0);
        assertEquals(null, shadowOf(s).getNextStartedActivity());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        Hosts.tap(pop.getContentView().findViewById(R.id.tv_ok));
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", next(s, null).getAction());
    }

    @Test
    public void gatewayIsProvisionedOverItsSocketThenBoundAndGrouped() throws Exception {
        wifi("HomeNet");
        ScanResult home = new ScanResult(), gateway = new ScanResult();
        home.SSID = "HomeNet";
        gateway.SSID = "TC_5GW01";
        home.BSSID = gateway.BSSID = "02:00:00:00:00:01";
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // The scan shows the home network and one network named like a gateway.
        shadowOf(wm).setScanResults(Arrays.asList(home, gateway));
        onTop(InputNetHintActivity3.class);
        InputNetHintActivity3 hint = open(InputNetHintActivity3.class, new Intent().putExtra("type", "2"));
        click(hint, R.id.btn_ok);
        // The join only counts once the NETWORK_STATE_CHANGED broadcast with a connected Wi-Fi
        // NetworkInfo is delivered by idle().
        wifi("TC_5GW01"); // the phone joins the gateway's network the screen asked for
        NetworkInfo joined = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        app().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, joined));
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = next(hint, SetNetworkActivity2.class);
        assertEquals("TC_5GW01", i.getStringExtra("gateway_name"));

        SetNetworkActivity2 set = open(SetNetworkActivity2.class, i);
        // Next is hidden on this screen, so the flow goes through submit.
        assertEquals(View.GONE, set.findViewById(R.id.btn_next).getVisibility());
        type(set, R.id.et_name, "HomeNet");
        type(set, R.id.et_password, "1234");
        click(set, R.id.btn_submit);
        // A 4-character password is refused; the 9-character one is accepted.
        assertEquals("请输入至少8位的wifi密码", toast());
        type(set, R.id.et_password, "homepass1");
        click(set, R.id.btn_submit);
        GatewayConnectActivity conn = open(GatewayConnectActivity.class, next(set, GatewayConnectActivity.class));

        // Connecting and provisioning run over a socket off the main thread, so runUntil keeps
        // both clocks moving until BindActivity is started.
        runUntil("BindActivity", () -> shadowOf(conn).peekNextStartedActivity() != null);
        Intent b = next(conn, BindActivity.class);
        close(conn);
        assertEquals("HomeNet", b.getStringExtra("name"));
        // Grouped with type "2", the gateway appears on Home with sys_state "2". Release unbinds
        // it so later tests can bind the same device.
        bindAndGroup(b, "客厅网关", "2");
        assertEquals("2", homeRow("客厅网关").getSys_state());
        release("客厅网关");
    }

    static ScanResult ap(String ssid) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = "02:00:00:00:00:01";
        return r;
    }

    /** The phone has joined network ssid, as the system reports it. */
    static void joined(String ssid) {
        wifi(ssid);
        app().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gatewayIsPickedFromTheLatestScan() throws Exception {
        wifi("HomeNet");
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // The first tap lists TC_5GW01 and TC_5GW02. After the dialog is dismissed, the second tap
        // must reuse that dialog, refilled from the new scan, where row 1 is TC_5GW04.
        shadowOf(wm).setScanResults(Arrays.asList(ap("TC_5GW01"), ap("TC_5GW02")));
        onTop(InputNetHintActivity3.class);
        InputNetHintActivity3 hint = open(InputNetHintActivity3.class, new Intent().putExtra("type", "2"));
        click(hint, R.id.btn_ok);
        ChooseGatawayWifiDialog choose = (ChooseGatawayWifiDialog) ShadowDialog.getLatestDialog();
        choose.dismiss(); // the user closes the list and taps OK again later, when other gateways are near
        shadowOf(wm).setScanResults(Arrays.asList(ap("TC_5GW03"), ap("TC_5GW04")));
        click(hint, R.id.btn_ok);
        assertTrue(choose.isShowing());
        assertEquals("TC_5GW04", Hosts.text(Hosts.row(choose.nearRecyclerView, 1), R.id.tv_name));
        Hosts.tap(choose.nearRecyclerView, 1);
        // joined() both reports the network and broadcasts the change the hint screen waits for.
        joined("TC_5GW04");
        assertEquals("TC_5GW04", next(hint, SetNetworkActivity2.class).getStringExtra("gateway_name"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // no timer of the first tap opens the picker later
        assertEquals(null, shadowOf(hint).getNextStartedActivity());
    }

    /** Active scans the screen has had answered (it logs each answer's size). */
    static long scans() {
        // Counts log lines of tag InputNetHintActivity that begin with "mWifiList.size()"; the
        // count only grows while scans keep being answered.
        return ShadowLog.getLogsForTag("InputNetHintActivity").stream().filter(l -> l.msg.startsWith("mWifiList.size()")).count();
    }

    @Test
    public void withNoGatewayNearTheScanStopsAtTheTimeoutAndThePickerNamesTheGateway() throws Exception {
        wifi("HomeNet");
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm).setScanResults(Arrays.asList(ap("HomeNet")));
        shadowOf(wm).setStartScanSucceeds(false); // scans are throttled: the last results answer at once
        onTop(InputNetHintActivity3.class);
        InputNetHintActivity3 hint = open(InputNetHintActivity3.class, new Intent().putExtra("type", "2"));
        click(hint, R.id.btn_ok);
        // With no gateway in the results, 40 s of looper time runs the scan out, and the screen
        // falls back to the system Wi-Fi picker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        Intent picker = next(hint, null);
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", picker.getAction());
        // The count taken right after the fallback must not change over the next 10 seconds.
        long scans = scans();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(scans, scans()); // none after the timeout

        wifi("TC_5GW05"); // the user joins the gateway's network in the picker
        // On return from the picker, the screen reads the current SSID and passes it on as
        // gateway_name.
        shadowOf(hint).receiveResult(picker, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("TC_5GW05", next(hint, SetNetworkActivity2.class).getStringExtra("gateway_name"));
    }

    @Test
    public void wifiDetectorJoinsThroughTheDeviceSocket() throws Exception {
        wifi(null); // on mobile data the system names no Wi-Fi
        WifiHintActivity none = open(WifiHintActivity.class, new Intent().putExtra("name", "电气火灾探测器"));
        click(none, R.id.btn_ok);
        // Without a Wi-Fi name the hint screen refuses to continue.
        assertEquals("请连接路由器", toast());

        wifi("HomeNet");
        WifiHintActivity hint = open(WifiHintActivity.class, new Intent().putExtra("name", "电气火灾探测器"));
        click(hint, R.id.btn_ok);
        Intent w = next(hint, MyWifiActivity.class);
        // The detector goes on with type "4", and the current SSID is passed as the router name.
        assertEquals("4", w.getStringExtra("type"));
        assertEquals("HomeNet", w.getStringExtra("name"));

        MyWifiActivity my = open(MyWifiActivity.class, w);
        type(my, R.id.et_password, "homepass1");
        click(my, R.id.btn_submit);
        // Submitting while still on the home network is refused; after joining TC_DHT610 the same
        // submit opens the connect screen.
        assertEquals("请连接以TC开头的设备wifi", toast());
        wifi("TC_DHT610");
        click(my, R.id.btn_submit);
        DeviceConnectActivity conn = open(DeviceConnectActivity.class, next(my, DeviceConnectActivity.class));
        // After returning to the home network, each round rebroadcasts CONNECTIVITY_ACTION, so the
        // connect screen sees the change whenever it starts listening.
        wifi("HomeNet");
        runUntil("BindActivity", () -> {
            app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            return shadowOf(conn).peekNextStartedActivity() != null;
        });
        Intent b = next(conn, BindActivity.class);
        close(conn);
        assertEquals("4", b.getStringExtra("type"));
        bindAndGroup(b, "厨房探测器", "1");
        // The detector appears on Home with sys_state "4", matching the type it was bound with.
        assertEquals("4", homeRow("厨房探测器").getSys_state());
        release("厨房探测器");
    }

    /** Unbinds a device the socket tests bound: the device stand-in has one identifier for every account. */
    static void release(String name) throws Exception {
        // Finds the row's id through homeRow and deletes that sub-device with a signed request;
        // execute() sends it at once on this thread.
        HttpUtil.getBeforService().delSubDevice(RequestSigner.getParamsMap(Session.ctx(), Session.params("sub_device_id", homeRow(name).getId()))).execute();
    }

    @Test
    public void wirelessSubDeviceIsPairedThroughTheGateway() throws Exception {
        SelectGatewayActivity none = open(SelectGatewayActivity.class, new Intent().putExtra("name", "烟雾报警器").putExtra("type", "wireless"));
        // With no gateway bound, Next is refused.
        click(none, R.id.btn_next);
        assertEquals("请选择网关", toast());

        // Both gateway serials are built from this test's phone number, so they belong to this
        // account alone.
        Session.bind("2", "GW" + phone, "网关");
        Session.bind("2", "GX" + phone, "二楼网关");
        SelectGatewayActivity sel = open(SelectGatewayActivity.class, new Intent().putExtra("name", "烟雾报警器").putExtra("type", "wireless"));
        Spinner gateways = sel.findViewById(R.id.sp_gateway);
        Hosts.waitUntil("the gateway list", () -> gateways.getAdapter().getCount() == 2);
        click(sel, R.id.btn_next);
        // The spinner starts on the first gateway, so Next passes its serial.
        assertEquals("GW" + phone, next(sel, AddWifiDeviceActivity.class).getStringExtra("gatewayAddress"));
        // The second gateway is chosen, then pause and resume reload the list; the choice must
        // survive the reload, so Next passes the GX serial.
        gateways.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        controller(sel).pause().resume(); // the screen comes back: its list reloads
        Hosts.waitUntil("the reloaded list", () -> gateways.getAdapter().getCount() == 2);
        click(sel, R.id.btn_next);
        Intent a = next(sel, AddWifiDeviceActivity.class);
        assertEquals("GX" + phone, a.getStringExtra("gatewayAddress"));

        onTop(AddWifiDeviceActivity.class);
        AddWifiDeviceActivity add = open(AddWifiDeviceActivity.class, a);
        assertEquals("快速按自检按键3次，听到设备响3声，然后指示灯闪亮3次即可", ((TextView) add.findViewById(R.id.tv_hint)).getText().toString());
        // After 31 s of looper time without a device, the screen offers a retry dialog. The
        // sub-device then still arrives over MQTT and the flow moves on to naming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Hosts.waitUntil("the retry offer", () -> ShadowDialog.getLatestDialog() instanceof RetryDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Hosts.waitUntil("the sub-device over MQTT", () -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals("添加子设备成功", toast());
        Intent n = next(add, DeviceSetNameActivity.class);
        // isAdd is true because naming here is part of adding.
        assertTrue(n.getBooleanExtra("isAdd", false));
        DeviceSetNameActivity name = open(DeviceSetNameActivity.class, n);
        type(name, R.id.et_name, "卧室烟感");
        click(name, R.id.btn_ok);
        Hosts.waitUntil("SelectGroupActivity", () -> shadowOf(name).peekNextStartedActivity() != null);
        // Naming leads to group selection with type "1", and the new name already shows on Home
        // before a group is chosen.
        assertEquals("1", next(name, SelectGroupActivity.class).getStringExtra("type"));
        assertEquals("卧室烟感", homeRow("卧室烟感").getName());
    }

    @Test
    public void p2pCameraIsConfiguredBySoundFoundOnTheLanAndBound() throws Exception {
        wifi("HomeNet");
        CameraInputNetActivity in = open(CameraInputNetActivity.class, new Intent());
        click(in, R.id.btn_scan);
        Intent scan = next(in, NewSecondActivity.class);
        // A QR result that is not a camera and a failed decode (result_type 2) each end with a
        // toast and no new screen.
        shadowOf(in).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "hello"));
        assertEquals("您扫描的不是摄像头设备", toast());
        shadowOf(in).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("解析二维码失败", toast());
        // The manual path is checked for its field checks only; its screen is left open.
        manualCamera(in);
        String did = "VSTA" + phone;
        // A JSON payload with an ID field is accepted as the camera id.
        shadowOf(in).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1)
                .putExtra("result_string", "{\"ID\":\"" + did + "\"}"));
        CameraInputNetHintActivity hint = open(CameraInputNetHintActivity.class, next(in, CameraInputNetHintActivity.class));
        click(hint, R.id.btn_ok);
        CameraSetWifiActivity set = open(CameraSetWifiActivity.class, next(hint, CameraSetWifiActivity.class));
        assertEquals("HomeNet", ((EditText) set.findViewById(R.id.et_name)).getText().toString());
        assertEquals(View.GONE, set.findViewById(R.id.btn_submit).getVisibility());
        // A 33-character network name is refused and the 7-character one is accepted. Likewise a
        // 65-character password is refused and the 9-character one accepted.
        type(set, R.id.et_name, "HomeNet-0123456789-0123456789-012");
        type(set, R.id.et_password, "homepass1");
        click(set, R.id.btn_next);
        assertEquals("您的wifi名称过长，请将wifi名称改短后重新设置", toast());
        type(set, R.id.et_name, "HomeNet");
        type(set, R.id.et_password, "p0123456789012345678901234567890123456789012345678901234567890123");
        click(set, R.id.btn_next);
        assertEquals("您的wifi密码过长，请将wifi密码改短后重新设置", toast());
        type(set, R.id.et_password, "homepass1");
        click(set, R.id.btn_next);
        CameraConnectWifiHintActivity ready = open(CameraConnectWifiHintActivity.class, next(set, CameraConnectWifiHintActivity.class));
        click(ready, R.id.btn_next);
        Intent sc = next(ready, ScanningActivity.class);
        // The typed password is passed on to the scanning screen.
        assertEquals("homepass1", sc.getStringExtra("password"));

        NativeCaller.addCamera(did, "admin", "888888"); // the camera heard the tones and joined the LAN
        ScanningActivity scanning = open(ScanningActivity.class, sc);
        // Reads the scanning screen's private listAdapter; the wait ends once one row holds this
        // camera's id under "cameraid".
        SearchListAdapter found = ReflectionHelpers.getField(scanning, "listAdapter");
        runUntil("the camera's answer", () -> {
            for (int k = 0; k < found.getCount(); k++) if (did.equals(found.getItemContent(k).get("cameraid"))) return true;
            return false;
        });
        scanning.callBackSearchResultData(0, "", "VSTB000002", "VSTB000002", "", 0); // another camera answers after it
        runUntil("BindActivity", () -> shadowOf(scanning).peekNextStartedActivity() != null);
        Intent b = next(scanning, BindActivity.class);
        close(scanning);
        // The first matching camera is the one bound: its id, type "6" and the password it was
        // added with reach BindActivity.
        assertEquals(did, b.getStringExtra("id"));
        assertEquals("6", b.getStringExtra("type"));
        assertEquals("888888", b.getStringExtra("password"));
        bindAndGroup(b, "门口摄像头", "1");
        // Home reports this camera with sys_state "9", not the "6" it was bound with.
        assertEquals("9", homeRow("门口摄像头").getSys_state());
    }

    /** Manual add: the dialog's first option, then the field checks. */
    static void manualCamera(CameraInputNetActivity in) {
        click(in, R.id.btn_other);
        // The dialog's first option opens OtherCameraActivity.
        Hosts.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_first_option));
        OtherCameraActivity other = open(OtherCameraActivity.class, next(in, OtherCameraActivity.class));
        click(other, R.id.btn_ok);
        // Checks run in field order: the device id first, then the password.
        assertEquals("请输入设备ID", toast());
        type(other, R.id.et_name, "VSTA000001");
        click(other, R.id.btn_ok);
        assertEquals("请输入摄像头密码", toast());
    }

    @Test
    public void ezvizCameraIsScannedAndBoundWithItsCode() throws Exception {
        AddCameraActivity add = open(AddCameraActivity.class, new Intent());
        click(add, R.id.btn_other);
        // The other button goes straight to the serial search screen; that Intent is only checked.
        next(add, SeriesNumSearchActivity.class);
        click(add, R.id.btn_scan);
        HuaWeiCaptureActivity cap = open(HuaWeiCaptureActivity.class, next(add, HuaWeiCaptureActivity.class));
        // A scan is split into CRLF-separated lines; the serial C-123! is refused with the
        // serial-number error.
        cap.onScan("ys7\r\nC-123!\r\nABCDEF\r\nCS-C6");
        assertEquals(cap.getString(R.string.serial_number_error), toast());
        String serial = "C" + phone;
        // Without a fourth line the scan still goes on, with an empty device_type and the third
        // line as very_code.
        cap.onScan("ys7\r\n" + serial + "\r\nABCDEF"); // no device-type line
        Intent t = next(cap, SeriesNumSearchActivity.class);
        assertEquals("ABCDEF", t.getStringExtra("very_code"));
        assertEquals("", t.getStringExtra("device_type"));
        cap.onScan("ys7\r\n" + serial + "\r\nABCDEF\r\nCS-C6");
        Intent s = next(cap, SeriesNumSearchActivity.class);
        assertEquals("ABCDEF", s.getStringExtra("very_code"));
        SeriesNumSearchActivity search = open(SeriesNumSearchActivity.class, s);
        click(search, R.id.btn_next);
        Intent b = next(search, BindActivity.class);
        // Next on the search screen binds with type "36" and the scanned code as validateCode.
        assertEquals("36", b.getStringExtra("type"));
        assertEquals("ABCDEF", b.getStringExtra("validateCode"));
        bindAndGroup(b, "客厅萤石", "2");
        assertEquals("36", homeRow("客厅萤石").getSys_state());
    }

    @Test
    public void circuitBreakerIsBoundThroughTuyaByScanOrId() throws Exception {
        AddSwitchActivity sw = open(AddSwitchActivity.class, new Intent());
        click(sw, R.id.btn_scan);
        Intent scan = next(sw, NewSecondActivity.class);
        shadowOf(sw).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("解析二维码失败", toast());
        String uuid = "nb" + phone;
        // The id query parameter of the scanned URL becomes serial_number with type "7". The Tuya
        // data cache must know the device under the id BindActivity receives.
        shadowOf(sw).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1)
                .putExtra("result_string", "https://qr.example/d?id=" + uuid));
        Intent b = next(sw, BindActivity.class);
        assertEquals("7", b.getStringExtra("type"));
        assertEquals(uuid, b.getStringExtra("serial_number"));
        assertNotNull(TuyaHomeSdk.getDataInstance().getDeviceBean(b.getStringExtra("id")));

        click(sw, R.id.btn_other);
        AddSwitchOtherActivity other = open(AddSwitchOtherActivity.class, next(sw, AddSwitchOtherActivity.class));
        // The manual screen refuses an empty id, and shows a refusal toast for the uuid the scan
        // path already used.
        click(other, R.id.btn_ok);
        assertEquals("设备ID不能为空", toast());
        type(other, R.id.et_name, uuid);
        click(other, R.id.btn_ok);
        assertEquals("设备已被绑定", toast());
        bindAndGroup(b, "配电箱断路器", "2");
        // The breaker appears on Home with sys_state "61".
        assertEquals("61", homeRow("配电箱断路器").getSys_state());
    }

    /** The row Home lists under this name (group/get_all_group_device, as HomeFragment loads it). */
    static AllGroupDeviceBean.DataBean homeRow(String name) throws Exception {
        // Fetches the whole Home list with an empty signed parameter map and returns the first row
        // with exactly this name; a missing name fails the test.
        for (AllGroupDeviceBean.DataBean d : HttpUtil.getBeforService().getAllGroupDevice(RequestSigner.getParamsMap(Session.ctx(), new HashMap<>()))
                .execute().body().getData()) {
            if (name.equals(d.getName())) {
                return d;
            }
        }
        throw new AssertionError(name + " is not on Home");
    }

    @Test
    public void gatewayWifiIsReprovisionedFromMyPage() throws Exception {
        wifi("HomeNet");
        ActivityController<AppCompatActivity> hc = Robolectric.buildActivity(AppCompatActivity.class);
        // The bare host gets the app theme before setup runs its onCreate, and commitNow attaches
        // MyFragment at once so its button can be found.
        hc.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = hc.setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyFragment.newInstance()).commitNow();
        host.findViewById(R.id.btn_gateway_net).performClick();
        Intent in = next(host, InputNetHintActivity.class);
        // isMyFragment "1" tells the hint screen the flow started from My page.
        assertEquals("1", in.getStringExtra("isMyFragment"));

        InputNetHintActivity hint = open(InputNetHintActivity.class, in);
        click(hint, R.id.btn_ok);
        // The hint screen asks through a popup; its OK opens the system picker.
        Hosts.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok));
        Intent picker = next(hint, null);
        wifi("TC_5GW02"); // the user joins the gateway's network in the picker
        ActivityController<?> hintCtl = controller(hint);
        // The result is delivered between pause and resume, as on return from the picker, so the
        // screen sees the gateway network when it resumes.
        hintCtl.pause();
        shadowOf(hint).receiveResult(picker, Activity.RESULT_OK, null);
        hintCtl.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent i = next(hint, SetNetworkActivity.class);
        // SetNetworkActivity still gets HomeNet, the network the phone was on before switching to
        // the gateway.
        assertEquals("HomeNet", i.getStringExtra("name"));

        SetNetworkActivity set = open(SetNetworkActivity.class, i);
        click(set, R.id.btn_submit);
        assertEquals("密码不能为空", toast());
        type(set, R.id.et_password, "homepass2");
        click(set, R.id.btn_submit);
        Intent c = next(set, GatewayConnectActivity.class);
        // Opened on a copy, so this screen and the two opened later from c do not share one Intent
        // object.
        GatewayConnectActivity conn = open(GatewayConnectActivity.class, new Intent(c));
        runUntil("the gateway's answer", () -> ShadowToast.showedToast("网关配置成功！")); // shown from the socket's thread
        // On success the screen finishes without starting anything.
        assertTrue(conn.isFinishing());
        assertEquals(null, shadowOf(conn).getNextStartedActivity());
        close(conn);

        GatewayConnectActivity dropped = open(GatewayConnectActivity.class, c);
        Hosts.waitUntil("the gateway's side of the connection", () -> {
            // Connects the two sides by port: the app socket's local port equals the port of a
            // client the server accepted, so both ends are up before the server stops. The
            // server's list is read while holding its own lock.
            Socket app = ReflectionHelpers.getField(dropped, "socket");
            List<Socket> gateway = ReflectionHelpers.getStaticField(DeviceServer.class, "clients");
            synchronized (gateway) {
                for (Socket g : gateway) if (app != null && g.getPort() == app.getLocalPort()) return true;
            }
            return false;
        });
        DeviceServer.stop(); // the gateway goes away, closing the connection; then it is out of reach
        try {
            runUntil("the error screen", () -> shadowOf(dropped).peekNextStartedActivity() != null);
            next(dropped, ConnectErrorActivity.class);
            // A screen opened after the stop cannot connect at all and also ends on
            // ConnectErrorActivity.
            GatewayConnectActivity lost = open(GatewayConnectActivity.class, c);
            runUntil("the error screen", () -> shadowOf(lost).peekNextStartedActivity() != null);
            next(lost, ConnectErrorActivity.class);
        } finally {
            // Restarted on port 8899 in finally, so later tests reach the server even if this test
            // fails.
            DeviceServer.start(8899);
        }
    }

    static ActivityController<?> controller(Activity a) {
        for (ActivityController<?> c : OPEN) {
            if (c.get() == a) {
                return c;
            }
        }
        // Only screens opened through open() are found; a screen built any other way throws.
        throw new IllegalStateException("not opened here");
    }

    /** Binds under the typed name, refuses Next without a group, adds one, moves the device there. */
    static void bindAndGroup(Intent b, String name, String groupType) throws Exception {
        BindActivity bind = open(BindActivity.class, b);
        type(bind, R.id.et_name, name);
        click(bind, R.id.btn_ok);
        Hosts.waitUntil("SelectGroupActivity", () -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent g = next(bind, SelectGroupActivity.class);
        assertEquals(groupType, g.getStringExtra("type"));
        SelectGroupActivity sel = open(SelectGroupActivity.class, g);
        // Next with no group selected is refused.
        click(sel, R.id.btn_next);
        assertEquals("请添加分组", toast());
        click(sel, R.id.btn_add_group);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText("新分组");
        Hosts.tap(d.findViewById(R.id.tv_ok));
        TagFlowLayout tags = sel.findViewById(R.id.tag_flow);
        Hosts.waitUntil("the new group", () -> tags.getChildCount() > 0);
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        click(sel, R.id.btn_next);
        // Waits until the move is confirmed and the screen finishes, then checks the group name on
        // the server's Home list.
        Hosts.waitUntil("the move", sel::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals("新分组", homeRow(name).getGroup_name());
    }
}
