/*
 * Robolectric tests drive MainActivity and several device screens end to end against the local
 * MQTT broker, backend and device servers that Hosts.start launches. setUp grants Home's
 * permissions and logs in an account whose number comes from the clock, so each test normally gets
 * a different number. Each test follows the same pattern. It seeds data through the app's own
 * signed Retrofit calls, builds a screen, taps as a user would, then waits for the screen to show
 * the server's reply. The static helpers poll the main looper in step with wall time, find rows by
 * visible text and read toasts and popups. Several of them are also used by other test classes.
 */
package com.taltara.YKTCProject;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltara.YKTCProject.bean.AllGroupDeviceBean;
import com.taltara.YKTCProject.mqtt.App;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.activity.AddSceneActivity;
import com.taltara.YKTCProject.ui.activity.CircuitBreakerActivity;
import com.taltara.YKTCProject.ui.activity.DeviceInfoActivity;
import com.taltara.YKTCProject.ui.activity.DeviceSetNameActivity;
import com.taltara.YKTCProject.ui.activity.EquipmentLinkageActivity;
import com.taltara.YKTCProject.ui.activity.GatewayInfoActivity;
import com.taltara.YKTCProject.ui.activity.SelectModelActivity;
import com.taltara.YKTCProject.ui.fragment.HomeFragment;
import com.taltara.YKTCProject.ui.fragment.MessageFragment;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.PreferenceUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Call;

import static com.taltara.YKTCProject.Hosts.next;
import static com.taltara.YKTCProject.Hosts.swipeItem;
import static com.taltara.YKTCProject.Hosts.tap;
import static com.taltara.YKTCProject.Session.bind;
import static com.taltara.YKTCProject.Session.ctx;
import static com.taltara.YKTCProject.Session.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, the home list, scenes, renaming and the circuit breaker, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // every row of a list on screen
public class HomeTest {
    /**
     * Set in setUp to the clock's microseconds modulo 10^8, so it has at most eight digits. Tests
     * append it to serial numbers and to the SDK device id, so each test's devices get new
     * identifiers.
     */
    static String uniq;
    private static final String[] HOME_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.WRITE_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
            "android.permission.RECEIVE_USER_PRESENT", Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void setUp() throws Exception {
        // Must come first. It clears the EventBus, MQTT client and debounce state left by an
        // earlier test, and it starts the servers once per run before any login call needs them.
        Hosts.start();
        // granted, so that Home's request after its first load opens no permission screen between the taps
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HOME_PERMISSIONS);
        uniq = String.valueOf(System.nanoTime() / 1000 % 100000000);
        // Worked example: uniq 12345678 gives the account number 13912345678. The largest value,
        // 99999999, gives 13999999999, so the number always keeps eleven digits.
        Session.loggedIn(String.valueOf(13900000000L + Long.parseLong(uniq)), "secret12");
    }

    // ---- helpers shared with DeviceDetailTest ----

    /** Runs the main looper in step with the wall clock until done (timers fire as on a phone). */
    static void until(String what, BooleanSupplier done) {
        // The deadline is 20 seconds of wall time, measured from the first round.
        long start = System.currentTimeMillis(), last = start;
        while (System.currentTimeMillis() - start < 20000) {
            long now = System.currentTimeMillis();
            // Advances the main looper's clock by exactly the wall time that has passed since the
            // last round. A handler posted with a delay therefore runs about when it would on a
            // device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (done.getAsBoolean()) return;
            try {
                // The short sleep lets network and MQTT threads deliver their replies between
                // checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        // Reached on timeout or interrupt. The condition is checked once more, and the assertion
        // fails with the label if it is still false.
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    static <T> T call(Call<T> c) throws Exception {
        // Runs the request synchronously on the test thread. Retrofit returns a null body for a
        // non-2xx response, so a caller that chains getData then throws NullPointerException.
        return c.execute().body();
    }

    /** Puts the gateway in pairing mode n times, as the add-device screens do, and waits for its n new sub-devices. */
    static List<AllGroupDeviceBean.DataBean> pair(String gatewayId, String serial, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            call(HttpUtil.getBeforService().register(RequestSigner.getParamsMap(ctx(), params("serial_no", serial))));
        }
        // Polls every 300 ms for up to 12 seconds and stops once at least n sub-devices are
        // listed. The assertion then demands exactly n, so an extra device also fails the test.
        long end = System.currentTimeMillis() + 12000;
        List<AllGroupDeviceBean.DataBean> l;
        do {
            Thread.sleep(300);
            l = call(HttpUtil.getBeforService().subDeviceList(RequestSigner.getParamsMap(ctx(), params("id", gatewayId)))).getData();
        } while (l.size() < n && System.currentTimeMillis() < end);
        assertEquals(n, l.size());
        return l;
    }

    static AllGroupDeviceBean.DataBean device(String id) throws Exception {
        // Searches every device of the account across all groups and returns null when no id
        // matches.
        for (AllGroupDeviceBean.DataBean d : call(HttpUtil.getBeforService().getAllGroupDevice(RequestSigner.getParamsMap(ctx(), params()))).getData()) {
            if (id.equals(d.getId())) return d;
        }
        return null;
    }

    static <T extends Activity> T open(Class<T> c, String... extras) {
        Intent i = new Intent(MyApplication.getContext(), c);
        // Extras are read as key, value pairs, so open(c, "id", x) puts id=x. An odd count reads
        // past the end of the array and throws ArrayIndexOutOfBoundsException.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        // setup() runs create, start, post-create, resume and visible, so the returned activity
        // has its views inflated and attached.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The list row (a direct child of the list) that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        // Only rows the RecyclerView has laid out are searched, so a row scrolled off screen is
        // not found. The tall screen qualifier on the class keeps every row attached.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    static boolean has(View v, String text) {
        // A match needs the whole text to be equal and the TextView itself to be VISIBLE. A hidden
        // parent does not prevent a match, and an EditText also counts because it extends
        // TextView.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static void toastIs(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text satisfies the
        // wait at once.
        until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Confirms the PopupUtil popup that is showing. */
    static void confirm(Activity a) {
        // Takes the most recent popup window the application recorded, so the confirmation popup
        // must be the last one opened.
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        tap(pop.getContentView().findViewById(R.id.tv_ok));
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The visible tab is the fragment in main_frame that is added and not hidden. A null
            // result means none qualifies yet.
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.main_frame) return f;
        }
        return null;
    }

    // ---- tests ----

    @Test
    public void mainScreenStartsTheSdksSwitchesTabsAndExitsOnSecondBack() {
        // The two waits let Home's startup finish: a home id is stored in preferences and the MQTT
        // service connects.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until("the Tuya home", () -> PreferenceUtils.getLong(Constants.HOMEID) > 0);
        until("MQTT", () -> App.getInstance().mqttService.isConnected());
        assertTrue(shown(main) instanceof HomeFragment);

        tap(main.findViewById(R.id.main_message));
        until("messages tab", () -> shown(main) instanceof MessageFragment);
        tap(main.findViewById(R.id.main_home));
        until("home tab", () -> shown(main) instanceof HomeFragment);

        Class<?>[] opens = {SelectModelActivity.class, AddSceneActivity.class, EquipmentLinkageActivity.class};
        int[] rows = {R.id.ll1, R.id.ll2, R.id.ll3};
        // Each round reopens the add menu because tapping a row dismisses the popup, as
        // assertFalse checks. Round i taps rows[i] and expects opens[i].
        for (int i = 0; i < 3; i++) {
            ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_add, 0);
            PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
            tap(pop.getContentView().findViewById(rows[i]));
            next(main, opens[i]);
            assertFalse(pop.isShowing());
        }

        // The first back press only shows the press-again toast. The second press, made right
        // after it, finishes the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeListsByGroupTogglesASwitchAndOpensTheGateway() throws Exception {
        // The first argument of bind is a device type code. The code given for the sensor comes
        // back as the type extra checked at the end.
        String gw = bind("2", "GW" + uniq, "客厅网关");
        String plug = bind("17", "PL" + uniq, "插座");
        String heat = bind("3", "TE" + uniq, "温感");
        // sub_device_ids is a JSON array of ids, so the group holds only the plug. That is why
        // filtering by the group hides the gateway and the sensor rows.
        call(HttpUtil.getBeforService().groupAdd(RequestSigner.getParamsMap(ctx(), params("group_name", "卧室", "sub_device_ids", "[" + plug + "]"))));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_all_device);
        until("both rows", () -> row(list, "客厅网关") != null && row(list, "插座") != null);

        // the drawer: the user's name and groups; choosing the group filters the list
        until("drawer", () -> has(main.findViewById(R.id.tv_head_name), "用户" + PreferenceUtils.getString(Constants.UID)));
        RecyclerView groups = main.findViewById(R.id.rv_navigation);
        until("the group", () -> row(groups, "卧室") != null);
        tap(row(groups, "卧室"));
        // All three conditions must hold at once: the filter counts as applied only when the other
        // two rows are gone and the plug row remains.
        until("group filter", () -> row(list, "客厅网关") == null && row(list, "温感") == null && row(list, "插座") != null);

        // the switch: off, then on after the stand-in switched it and the list reloaded
        assertTrue(has(row(list, "插座"), "关"));
        tap(row(list, "插座").findViewById(R.id.tv_switch1));
        // The row is looked up again on every check, since the reload can replace the view that
        // received the tap.
        until("switched on", () -> row(list, "插座") != null && has(row(list, "插座"), "开"));
        // This tap is expected to be turned away with the toast_click message instead of toggling
        // the plug again.
        tap(row(list, "插座").findViewById(R.id.tv_switch1));
        assertEquals(main.getString(R.string.toast_click), ShadowToast.getTextOfLatestToast());

        // Clears the group filter so the gateway and sensor rows come back.
        tap(main.findViewById(R.id.btn_all_device));
        until("all devices", () -> row(list, "客厅网关") != null);
        tap(row(list, "客厅网关").findViewById(R.id.ll_item));
        Intent next = next(main, GatewayInfoActivity.class);
        // The id extra must equal the id bind returned, so the row opens the device it displays.
        assertEquals(gw, next.getStringExtra("id"));
        tap(row(list, "温感").findViewById(R.id.ll_item));
        next = next(main, DeviceInfoActivity.class);
        assertEquals(heat, next.getStringExtra("id"));
        assertEquals("3", next.getStringExtra("type"));
    }

    /** The permission screens opened since the last call. */
    private static int permissionScreens() {
        int n = 0;
        // getNextStartedActivity removes each intent it returns. The loop therefore drains the
        // queue, and a later call counts only screens started after this one.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Screens are recognised by a class name suffix. The null check skips intents that
            // have no explicit component.
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith("UtilsTransActivity")) n++;
        }
        return n;
    }

    @Test
    public void homeAsksForUngrantedPermissionsOnce() throws Exception {
        // Withdraws the grant made in setUp for this test only, so Home finds every permission
        // missing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(HOME_PERMISSIONS);
        bind("17", "PL" + uniq, "插座");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = c.get().findViewById(R.id.rv_all_device);
        until("the plug", () -> row(list, "插座") != null);
        // Exactly one permission screen follows the first load. Counting also consumes it, so the
        // later check sees only new screens.
        assertEquals(1, permissionScreens());
        // A second device gives the reload something visible to wait for.
        bind("17", "PM" + uniq, "台灯");
        c.pause().resume(); // back from the permission screen, still not granted: Home reloads and asks no more
        until("the reload", () -> row(list, "台灯") != null);
        assertEquals(0, permissionScreens());
    }

    @Test
    public void tappingASceneRunsIt() throws Exception {
        String plug = bind("17", "PL" + uniq, "插座");
        // The action is a one-entry JSON array that switches the plug. The scene is stored before
        // Home opens, so it appears in the first load.
        call(HttpUtil.getBeforService().saveOneScene(RequestSigner.getParamsMap(ctx(), params("scene_name", "回家",
                "action", "[{\"type\":\"1\",\"sub_device_id\":\"" + plug + "\",\"state\":\"1\"}]"))));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView scenes = main.findViewById(R.id.rv_scene);
        until("the scene", () -> row(scenes, "回家") != null);
        Hosts.subscribed(PreferenceUtils.getString(Constants.UID)); // Home reloads when the plug reports its state
        tap(row(scenes, "回家"));
        toastIs("场景已执行");
        RecyclerView list = main.findViewById(R.id.rv_all_device);
        // The plug shows on only after the scene runs and Home reloads on the device's report, so
        // this waits on the list rather than on the toast.
        until("the plug on", () -> row(list, "插座") != null && has(row(list, "插座"), "开"));
    }

    @Test
    public void renamesAGatewayOnHomeAndADeviceOnItsNameScreen() throws Exception {
        bind("2", "GW" + uniq, "网关");
        String plug = bind("17", "PL" + uniq, "插座");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_all_device);
        until("the gateway", () -> row(list, "网关") != null);

        // Item 0 of the swipe menu opens the rename dialog. The first attempt leaves its field
        // empty.
        swipeItem(row(list, "网关"), 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok)); // empty: nothing sent
        swipeItem(row(list, "网关"), 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("厨房网关");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        toastIs("修改成功");
        // After the success toast the list reloads and shows the new name.
        until("new name", () -> row(list, "厨房网关") != null);

        // The hint extra is also the text of the empty-name toast checked below.
        DeviceSetNameActivity set = open(DeviceSetNameActivity.class, "id", plug, "title", "设备名称", "hint", "请输入设备名称", "oldname", "插座");
        ((EditText) set.findViewById(R.id.et_name)).setText("");
        // An empty name is rejected with a toast of the hint text. The assertion reads that toast
        // at once, without waiting.
        tap(set.findViewById(R.id.btn_ok));
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_name)).setText("台灯");
        tap(set.findViewById(R.id.btn_ok));
        toastIs("修改成功");
        // The name is read back from the backend, proving the rename was stored and not only shown
        // on screen.
        assertEquals("台灯", device(plug).getName());
    }

    @Test
    public void circuitBreakerShowsReadingsAndToggles() {
        // The device is put straight into the SDK's data cache with its datapoints, under an id
        // built from uniq.
        DeviceBean bean = new DeviceBean("tuya" + uniq);
        bean.getDps().put("1", true);
        // The assertions show how the screen formats these values. dp 18 shows as mA, dp 20 in
        // tenths of a volt (2205 shows as 220.5), and dp 19 as W; dp 1 drives the switch.
        bean.getDps().put("18", 1500);
        bean.getDps().put("20", 2205);
        bean.getDps().put("19", 330);
        TuyaHomeSdk.getDataInstance().addDeviceBean(bean);
        CircuitBreakerActivity a = open(CircuitBreakerActivity.class, "id", "tuya" + uniq);
        assertEquals("1500 mA", ((TextView) a.findViewById(R.id.tv_current)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_voltage)).getText().toString().startsWith("220.5"));
        assertEquals("330 W", ((TextView) a.findViewById(R.id.tv_power)).getText().toString());

        // The wait ends once the cached bean's dp 1 holds FALSE.
        tap(a.findViewById(R.id.btn_switch));
        until("off", () -> Boolean.FALSE.equals(bean.getDps().get("1")));
        tap(a.findViewById(R.id.btn_switch));
        // The second tap is turned away with toast_click, so dp 1 stays FALSE.
        assertEquals(a.getString(R.string.toast_click), ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.FALSE, bean.getDps().get("1"));
        TuyaHomeSdk.newDeviceInstance("tuya" + uniq).publishDps("{\"1\": true}", new IResultCallback() { // switched on elsewhere: the cloud reports it
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // Checked without waiting, so the icon must already show on by the time publishDps
        // returns.
        assertEquals(R.mipmap.switch_on, shadowOf(((ImageView) a.findViewById(R.id.btn_switch)).getDrawable()).getCreatedFromResId());
        TuyaHomeSdk.newDeviceInstance("tuya" + uniq).publishDps("{\"18\": 1600}", new IResultCallback() { // a readings-only report
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // A report that lacks dp 1 must leave the switch icon on.
        assertEquals(R.mipmap.switch_on, shadowOf(((ImageView) a.findViewById(R.id.btn_switch)).getDrawable()).getCreatedFromResId());
    }
}
