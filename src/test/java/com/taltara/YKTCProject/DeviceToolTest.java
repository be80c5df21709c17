/*
 * Drives the app's local device screens under Robolectric against a DeviceServer on port 8899,
 * from the device info screen through Wi-Fi selection and ConnService to DhtMainActivity and the
 * screens behind its grid. Most tests call connect(), which puts the phone on the device's Wi-Fi,
 * runs the ConnService the hint screen starts, waits for the heartbeat broadcast and then for
 * DhtMainActivity to start; open() then picks a grid entry by position. ConnManager's singleton
 * socket outlives a test, so setUp and tearDown both drop it. Tests that stop DeviceServer or
 * start it with other arguments restart it as start(8899) in a finally block, so later tests find
 * the usual device.
 */
package com.taltara.YKTCProject;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.GridView;

import com.taltara.YKTCProject.bean.AllGroupDeviceBean;
import com.taltara.YKTCProject.receiver.ConnService;
import com.taltara.YKTCProject.ui.activity.DeviceHintActivity;
import com.taltara.YKTCProject.ui.activity.DeviceInfoActivity;
import com.taltara.YKTCProject.ui.activity.DhtMainActivity;
import com.taltara.YKTCProject.ui.activity.FireDetectorWifiActivity;
import com.taltara.YKTCProject.ui.activity.IpSetActivity;
import com.taltara.YKTCProject.ui.activity.OperationActivity;
import com.taltara.YKTCProject.ui.activity.ParameterActivity;
import com.taltara.YKTCProject.ui.activity.RealTimeActivity;
import com.taltara.YKTCProject.ui.activity.SetActivity;
import com.taltara.YKTCProject.ui.activity.WirelessParametersActivity;
import com.taltara.YKTCProject.util.ConnManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import standin.device.DeviceServer;

import static com.taltara.YKTCProject.Hosts.click;
import static com.taltara.YKTCProject.Hosts.next;
import static com.taltara.YKTCProject.Hosts.text;
import static com.taltara.YKTCProject.Hosts.toast;
import static com.taltara.YKTCProject.Hosts.toastIs;
import static com.taltara.YKTCProject.Hosts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The local device tool over the device's socket, against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceToolTest {
    @Before
    public void setUp() throws Exception {
        Hosts.start();
        reconnect();
    }

    @After
    public void tearDown() {
        // Dropping the socket again after each test keeps a connection the test left open from
        // being picked up by whatever runs next.
        reconnect();
    }

    /** Drops the shared socket of an earlier test, so the next ConnService opens its own. */
    private static void reconnect() {
        ConnManager.getInstance().disConnect();
        // The 300 ms pause lets the disconnect finish before the next connection attempt is made.
        sleep(300);
    }

    private static void sleep(long ms) {
        try {
            // An interrupt is swallowed, so the pause can end early without the caller knowing.
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    /** The phone joins the Wi-Fi network named ssid. */
    private static void onWifi(String ssid) {
        Context app = MyApplication.getContext();
        // Both the SSID that WifiManager reports and a connected TYPE_WIFI active network in
        // ConnectivityManager are set, so code reading either service sees the phone on ssid.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    }

    private static void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs every task due in that span, so delayed
        // posts fire without real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** DeviceHintActivity: the user picks the Wi-Fi, comes back; Android runs the started ConnService. */
    private static DeviceHintActivity pickWifi(Intent hint, String ssid) {
        onWifi(ssid);
        DeviceHintActivity a = Robolectric.buildActivity(DeviceHintActivity.class, hint).setup().get();
        // Tapping next must launch the system Wi-Fi picker; receiveResult then acts as the user
        // coming back from it with RESULT_OK.
        click(a, R.id.btn_next);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, null);
        // Robolectric does not run started services, so ConnService is built and started by hand
        // from the started intent; when the SSID is refused no service is started and this step is
        // skipped.
        Intent service = shadowOf(a).getNextStartedService();
        if (service != null) {
            assertEquals(ConnService.class.getName(), service.getComponent().getClassName());
            Robolectric.buildService(ConnService.class, service).create().startCommand(0, 1);
        }
        return a;
    }

    /** Connects as the user does and returns the started DhtMainActivity's intent. */
    private static Intent connect(Intent hint) {
        // The SSID starts with the TC_TOOL_DHT610 value that hintIntent puts in the select extra.
        DeviceHintActivity a = pickWifi(hint, "TC_TOOL_DHT610_A1");
        // The com.get.data.connect broadcast is the same action
        // framesStuckTogetherAreSplitAndEachBroadcast receives alongside the reset reply.
        Hosts.waitUntil("the device's heartbeat", () -> shadowOf(a.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.get.data.connect".equals(i.getAction())));
        // Moves the looper 3.3 s ahead so tasks posted with a delay after the heartbeat run; only
        // then is DhtMainActivity expected to have been started.
        idleFor(3300);
        Hosts.waitUntil("the host info", () -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a, DhtMainActivity.class);
    }

    private static Intent hintIntent() {
        Intent i = new Intent(MyApplication.getContext(), DeviceHintActivity.class);
        i.putExtra("select", "TC_TOOL_DHT610");
        return i;
    }

    /** Opens the grid entry at position of a DhtMainActivity and returns the screen it starts. */
    private static <T extends Activity> T open(Intent main, int position, Class<T> cls) {
        DhtMainActivity m = Robolectric.buildActivity(DhtMainActivity.class, main).setup().get();
        GridView grid = m.findViewById(R.id.main_grid);
        // The view argument may be null; position alone picks the screen: 0 parameters (IP
        // settings for a gateway), 1 detector Wi-Fi, 2 real time, 3 operations, 4 wireless
        // parameters. A fresh DhtMainActivity is built on each call, so one connection intent can
        // open several screens.
        grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
        return Robolectric.buildActivity(cls, next(m, cls)).setup().get();
    }

    @Test
    public void settingsEntryConnectsAndOpensTheDetectorMenu() {
        Intent info = new Intent(MyApplication.getContext(), DeviceInfoActivity.class);
        // Type "7" with an empty DataBean is enough for the settings button to route to
        // DeviceHintActivity with select TC_TOOL_DHT610.
        info.putExtra("id", "1").putExtra("name", "电气火灾").putExtra("type", "7").putExtra("data", new AllGroupDeviceBean.DataBean());
        DeviceInfoActivity d = Robolectric.buildActivity(DeviceInfoActivity.class, info).setup().get();
        click(d, R.id.btn_device_settings);
        Intent hint = next(d, DeviceHintActivity.class);
        assertEquals("TC_TOOL_DHT610", hint.getStringExtra("select"));

        Intent main = connect(hint);
        // The model and device name come from the connected device;
        // gatewayMonitoringAddressIsReadAndWritten gets model "1" from a server started with 0x01.
        assertEquals("20", main.getStringExtra("model"));
        assertEquals("DHT610", main.getStringExtra("deviceName"));
        assertEquals("TC_TOOL_DHT610_A1", main.getStringExtra("wifiName"));

        DhtMainActivity m = Robolectric.buildActivity(DhtMainActivity.class, main).setup().get();
        assertEquals("20", text(m, R.id.title_tile));
        // Five grid entries, matching positions 0 to 4 used by open().
        assertEquals(5, ((GridView) m.findViewById(R.id.main_grid)).getAdapter().getCount());
        click(m, R.id.btn_setting);
        Intent set = next(m, SetActivity.class);
        SetActivity s = Robolectric.buildActivity(SetActivity.class, set).setup().get();
        assertEquals("设置", text(s, R.id.title_tile));
        // The shown version is the tv_edition_number prefix with "1.4.4)" appended.
        assertEquals(s.getString(R.string.tv_edition_number) + "1.4.4)", text(s, R.id.tv_edition_number));
    }

    @Test
    public void wrongNetworkShowsTheHintAndStartsNothing() {
        DeviceHintActivity a = pickWifi(hintIntent(), "HomeNet");
        // The expected hint is toast_link_before, the selected name and toast_link_after joined
        // with no separators.
        assertEquals(a.getString(R.string.toast_link_before) + "TC_TOOL_DHT610" + a.getString(R.string.toast_link_after), toast());
        assertNull(shadowOf(a).getNextStartedService());
    }

    @Test
    public void thresholdsAreReadAndWritten() {
        ParameterActivity p = open(connect(hintIntent()), 0, ParameterActivity.class);
        // Values come back from the socket asynchronously, so the test waits for the field to fill
        // before asserting.
        Hosts.waitUntil("the thresholds", () -> !text(p, R.id.et_residual_current).isEmpty());
        assertEquals("85.0", text(p, R.id.et_temperature_value));
        assertEquals("10.0", text(p, R.id.et_load_current));

        // An empty residual current is refused with a toast on the screen itself.
        type(p, R.id.et_residual_current, "");
        click(p, R.id.btn_set);
        assertEquals(p.getString(R.string.toast_residual_current), toast());
        sleep(2000); // the button takes one tap in 2 s
        type(p, R.id.et_residual_current, "600");
        // 30 trips the temperature range check while 90.5 and the read-back 85.0 pass it.
        type(p, R.id.et_temperature_value, "30");
        click(p, R.id.btn_set);
        assertEquals(p.getString(R.string.toast_temperature_value_range), toast());
        sleep(2000);
        type(p, R.id.et_temperature_value, "90.5");
        click(p, R.id.btn_set);
        toastIs("设置成功");
        // Clearing the field first means the wait only passes once a fresh read after the write
        // has filled in 600, not the typed text.
        type(p, R.id.et_residual_current, "");
        Hosts.waitUntil("the thresholds read back", () -> "600".equals(text(p, R.id.et_residual_current)));
        assertEquals("90.5", text(p, R.id.et_temperature_value));
    }

    @Test
    public void realTimeValuesArePolledEverySecond() {
        RealTimeActivity r = open(connect(hintIntent()), 2, RealTimeActivity.class);
        Hosts.waitUntil("the real-time values", () -> text(r, R.id.et_residual_current).endsWith(" mA"));
        assertTrue(text(r, R.id.et_main_voltage).endsWith(" V"));
        assertEquals("50 Hz", text(r, R.id.et_grid_frequency));
        // After the field is cleared, one second of looper time lets the next poll run; the wait
        // passes only if that poll refilled it.
        type(r, R.id.et_residual_current, "");
        idleFor(1000);
        Hosts.waitUntil("the next poll", () -> text(r, R.id.et_residual_current).endsWith(" mA"));
    }

    @Test
    public void eachOperationShowsItsResult() throws Exception {
        OperationActivity o = open(connect(hintIntent()), 3, OperationActivity.class);
        // buttons and toasts are parallel arrays: the button at index i must produce the success
        // toast at index i.
        int[] buttons = {R.id.btn_network_access, R.id.btn_network_exit, R.id.btn_online, R.id.btn_self_test, R.id.btn_restore_factory, R.id.btn_reset};
        int[] toasts = {R.string.toast_network_access_success, R.string.toast_network_exit_success, R.string.toast_online_success,
                R.string.toast_self_test_success, R.string.toast_restore_factory_success, R.string.toast_reset_success};
        for (int i = 0; i < buttons.length; i++) {
            click(o, buttons[i]);
            toastIs(o.getString(toasts[i]));
        }
        DeviceServer.start(8899); // the device restarts and closes the connection: a later tap connects again
        // Each attempt sleeps 300 ms and taps online again until its success toast appears, since
        // the taps right after the restart need not succeed.
        Hosts.waitUntil("an operation on a new connection", () -> {
            sleep(300);
            click(o, R.id.btn_online);
            return o.getString(toasts[2]).equals(toast());
        });
    }

    @Test
    public void detectorWifiIsReadAndWritten() throws Exception {
        Intent main = connect(hintIntent());
        FireDetectorWifiActivity w = open(main, 1, FireDetectorWifiActivity.class);
        toastIs(w.getString(R.string.toast_read_success));
        // A lone space is refused with toast_number just like an empty address.
        type(w, R.id.et_wifi_address, " ");
        click(w, R.id.btn_next);
        assertEquals(w.getString(R.string.toast_number), toast());
        type(w, R.id.et_wifi_address, "Home5G");
        type(w, R.id.et_wifi_dump, "");
        click(w, R.id.btn_next);
        assertEquals(w.getString(R.string.toast_dump), toast());
        type(w, R.id.et_wifi_dump, "pass1234");
        click(w, R.id.btn_next);
        toastIs(w.getString(R.string.toast_set_wifi));

        FireDetectorWifiActivity again = open(main, 1, FireDetectorWifiActivity.class);
        Hosts.waitUntil("the detector Wi-Fi", () -> "Home5G".equals(text(again, R.id.et_wifi_address)));
        assertEquals("pass1234", text(again, R.id.et_wifi_dump));

        DeviceServer.stop(); // the detector is out of reach: its ID never comes
        try {
            FireDetectorWifiActivity unread = open(main, 1, FireDetectorWifiActivity.class);
            type(unread, R.id.et_wifi_address, "Home5G");
            type(unread, R.id.et_wifi_dump, "pass1234");
            click(unread, R.id.btn_next);
            // With no device reachable, the write is refused with toast_content.
            assertEquals(unread.getString(R.string.toast_content), toast());
        } finally {
            // Drops the socket left pointing at the stopped server before the usual device is
            // started again.
            reconnect();
            DeviceServer.start(8899);
        }
    }

    @Test
    public void wirelessParametersAreShown() {
        WirelessParametersActivity w = open(connect(hintIntent()), 4, WirelessParametersActivity.class);
        Hosts.waitUntil("the wireless parameters", () -> !text(w, R.id.et_wireless_channel).isEmpty());
        assertEquals("DHT610-V1.0.0-2020-", text(w, R.id.et_version));
        assertEquals("433.5MHz", text(w, R.id.et_wireless_channel));
        assertEquals("ABCD", text(w, R.id.et_host_id));
        assertEquals(w.getString(R.string.tv_type_domestic), text(w, R.id.et_detector_type));
        // Tapping set with the channel field cleared must make the screen read it again and refill
        // it.
        type(w, R.id.et_wireless_channel, "");
        click(w, R.id.btn_set);
        Hosts.waitUntil("the re-read", () -> !text(w, R.id.et_wireless_channel).isEmpty());
    }

    @Test
    public void gatewayMonitoringAddressIsReadAndWritten() throws Exception {
        DeviceServer.start(8899, 0x01, "TC5-GW"); // a gateway this time; the app's socket was dropped in setUp
        try {
            Intent main = connect(hintIntent());
            // A gateway reports model "1" instead of "20", and grid position 0 then opens
            // IpSetActivity instead of ParameterActivity.
            assertEquals("1", main.getStringExtra("model"));
            IpSetActivity ip = open(main, 0, IpSetActivity.class);
            Hosts.waitUntil("the monitoring address", () -> "0.0.0.0".equals(text(ip, R.id.et_monitoring)));

            type(ip, R.id.et_monitoring, "");
            click(ip, R.id.btn_set);
            assertEquals(ip.getString(R.string.toast_monitoring_address), toast());
            type(ip, R.id.et_monitoring, "192.168.1.300");
            click(ip, R.id.btn_set);
            assertEquals(ip.getString(R.string.toast_monitoring_address_correct), toast());
            type(ip, R.id.et_monitoring, "192.168.1.20");
            type(ip, R.id.et_monitoring_port, "");
            click(ip, R.id.btn_set);
            // With the address valid, the empty port is the next check to fail.
            assertEquals(ip.getString(R.string.toast_monitoring_port), toast());
            type(ip, R.id.et_monitoring_port, "8080");
            click(ip, R.id.btn_set);
            toastIs(ip.getString(R.string.toast_set_ip));

            IpSetActivity again = open(main, 0, IpSetActivity.class);
            // A second screen reading back the written address and port shows the write reached
            // the device.
            Hosts.waitUntil("the address read back", () -> "192.168.1.20".equals(text(again, R.id.et_monitoring)));
            assertEquals("8080", text(again, R.id.et_monitoring_port));
        } finally {
            reconnect();
            DeviceServer.start(8899);
        }
    }

    @Test
    public void framesStuckTogetherAreSplitAndEachBroadcast() {
        OperationActivity o = open(connect(hintIntent()), 3, OperationActivity.class);
        Set<String> got = new HashSet<>();
        // One receiver on the application context listens for both actions; the Set keeps distinct
        // actions only, so repeated heartbeats still count as one.
        IntentFilter both = new IntentFilter("com.get.data.fuweichenggong");
        both.addAction("com.get.data.connect");
        MyApplication.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        }, both);
        click(o, R.id.btn_reset); // the device answers the reset and sends its heartbeat in one write
        // A size of 2 shows the single write was split into two frames and a broadcast was sent
        // for each.
        Hosts.waitUntil("both frames' broadcasts", () -> got.size() == 2);
    }
}
