/*
 * Exercises the device and gateway detail screens against the running backend. setUp runs
 * HomeTest's setup, binds a gateway with a serial built from HomeTest.uniq, and pairs sub-devices
 * to it through HomeTest.pair, keeping them in kind by sys_state. Tests open screens by intent,
 * directly or through HomeTest.open. They check what the screens show and also what the backend
 * holds afterwards, through signed HttpUtil calls. Tests that need gateway messages call selfTest
 * first. Some steps cut MQTT or stop the backend server to check timeouts and failed loads.
 */
package com.taltara.YKTCProject;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.taltara.YKTCProject.bean.AllGroupDeviceBean;
import com.taltara.YKTCProject.bean.DeviceMessageBean;
import com.taltara.YKTCProject.bean.eventbus.MQTTMessage;
import com.taltara.YKTCProject.mqtt.App;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.activity.AddLinkDeviceActivity;
import com.taltara.YKTCProject.ui.activity.DeviceInfoActivity;
import com.taltara.YKTCProject.ui.activity.DeviceJournalActivity;
import com.taltara.YKTCProject.ui.activity.DeviceSetActivity;
import com.taltara.YKTCProject.ui.activity.ElectricalFireActivity;
import com.taltara.YKTCProject.ui.activity.GataWayAddressActivity;
import com.taltara.YKTCProject.ui.activity.GataWaySensitivityActivity;
import com.taltara.YKTCProject.ui.activity.GatewayChannelActivity;
import com.taltara.YKTCProject.ui.activity.GatewayInfoActivity;
import com.taltara.YKTCProject.ui.activity.GatewaySettingActivity;
import com.taltara.YKTCProject.ui.activity.LinkListActivity;
import com.taltara.YKTCProject.ui.activity.LinkManagerActivity;
import com.taltara.YKTCProject.ui.activity.SimulateActivity;
import com.taltara.YKTCProject.ui.fragment.GatewayMessageFragment;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import standin.backend.BackendServer;

import static com.taltara.YKTCProject.HomeTest.call;
import static com.taltara.YKTCProject.HomeTest.confirm;
import static com.taltara.YKTCProject.HomeTest.open;
import static com.taltara.YKTCProject.HomeTest.row;
import static com.taltara.YKTCProject.HomeTest.toastIs;
import static com.taltara.YKTCProject.HomeTest.until;
import static com.taltara.YKTCProject.Hosts.next;
import static com.taltara.YKTCProject.Hosts.swipeItem;
import static com.taltara.YKTCProject.Hosts.tap;
import static com.taltara.YKTCProject.Hosts.toast;
import static com.taltara.YKTCProject.Session.ctx;
import static com.taltara.YKTCProject.Session.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device and gateway detail screens, with a gateway that paired one sub-device of each kind. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DeviceDetailTest {
    /**
     * gw is the id that Session.bind returns and that the backend calls use; serial is the
     * hardware serial, which the address and sensitivity screens take as their id.
     */
    private String gw, serial;
    /**
     * Paired sub-devices keyed by sys_state; if two devices shared a sys_state, only the last one
     * put would stay reachable.
     */
    private final Map<String, AllGroupDeviceBean.DataBean> kind = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // HomeTest's own setup runs first, so this class starts from the same state that
        // HomeTest's static helpers are used with.
        new HomeTest().setUp();
        serial = "GW" + HomeTest.uniq;
        gw = Session.bind("2", serial, "网关");
        for (AllGroupDeviceBean.DataBean d : HomeTest.pair(gw, serial, 5)) kind.put(d.getSys_state(), d);
    }

    private DeviceInfoActivity info(AllGroupDeviceBean.DataBean d) {
        // Gives DeviceInfoActivity its id, name, sys_state under type, group name, and the whole
        // bean under data.
        Intent i = new Intent(MyApplication.getContext(), DeviceInfoActivity.class).putExtra("id", d.getId())
                .putExtra("name", d.getName()).putExtra("type", d.getSys_state()).putExtra("group_name", d.getGroup_name()).putExtra("data", d);
        return Robolectric.buildActivity(DeviceInfoActivity.class, i).setup().get();
    }

    /** Self-tests the gateway times over and waits until it has reported each run. */
    private void selfTest(int times) throws Exception {
        // One sendControl per requested run, each signed through RequestSigner; the waiter below
        // counts the reports.
        for (int k = 0; k < times; k++) call(HttpUtil.getBeforService().sendControl(RequestSigner.getParamsMap(ctx(), params("device_id", gw, "control", "3"))));
        Hosts.waitUntil("the self-test reports", () -> {
            int n = 0;
            try {
                // Only page 1 of the gateway's messages is read, and only entries whose msg is the
                // self-test text are counted.
                for (DeviceMessageBean.DataBeanX.DataBean m : call(HttpUtil.getBeforService().getSubDeviceMessage(RequestSigner.getParamsMap(ctx(), params("id", gw, "page", "1")))).getData().getData()) {
                    if ("自检".equals(m.getMsg())) n++;
                }
            } catch (Exception e) {
                // Checked exceptions cannot leave the lambda, so they are rethrown unchecked,
                // which ends the wait with that failure.
                throw new IllegalStateException(e);
            }
            // The wait ends only on an exact match, so reports left from earlier runs on the same
            // gateway would keep it polling.
            return n == times;
        });
    }

    @Test
    public void deviceInfoShowsFireAndAddressShieldsAndDeletes() throws Exception {
        // One self-test gives the smoke detector, kind 2, a fire message to show.
        selfTest(1);
        AllGroupDeviceBean.DataBean smoke = kind.get("2");
        DeviceInfoActivity a = info(smoke);
        TextView fire = a.findViewById(R.id.tv_info);
        // The fire text arrives after the detail loads, and it must be visible as well as set.
        until("fire message", () -> "自检火警".contentEquals(fire.getText()) && fire.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.tv_state_fault).getVisibility());
        tap(a.findViewById(R.id.btn_devics));
        Intent set = next(a, DeviceSetActivity.class);
        // The device-setting screen's title must equal the part address the backend stores for
        // this sub-device.
        String address = call(HttpUtil.getBeforService().subDeviceDetail(RequestSigner.getParamsMap(ctx(), params("sub_device_id", smoke.getId())))).getData().parts_address_address;
        assertEquals(address, set.getExtras().getString("title"));

        ImageView shield = a.findViewById(R.id.img_message);
        // On success the shield toggle turns its icon on and the backend detail reports is_shield
        // as 1.
        tap(a.findViewById(R.id.btn_delete_message));
        toastIs("设置成功");
        assertEquals(R.mipmap.switch_on, shadowOf(shield.getDrawable()).getCreatedFromResId());
        assertEquals("1", call(HttpUtil.getBeforService().subDeviceDetail(RequestSigner.getParamsMap(ctx(), params("sub_device_id", smoke.getId())))).getData().is_shield);

        // Deleting goes through a confirmation, finishes the screen and removes the device from
        // what HomeTest.device finds.
        tap(a.findViewById(R.id.btn_delete_device));
        confirm(a);
        toastIs("删除成功");
        assertTrue(a.isFinishing());
        assertNull(HomeTest.device(smoke.getId()));
    }

    @Test
    public void deviceLogPagesAndClears() throws Exception {
        selfTest(10); // with the pairing message: 11 entries, two pages
        DeviceJournalActivity a = open(DeviceJournalActivity.class, "id", kind.get("2").getId());
        RecyclerView list = a.findViewById(R.id.refresh_recycler);
        // The first page holds 10 rows and one load-more adds the 11th; a third load has nothing
        // left and shows the no-more toast.
        until("first page", () -> list.getAdapter().getItemCount() == 10);
        TwinklingRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        refresh.startLoadMore();
        until("second page", () -> list.getAdapter().getItemCount() == 11);
        refresh.startLoadMore();
        toastIs("没有更多数据了！");

        // Clearing after confirmation empties the adapter, shows the no-data view and hides the
        // clear button.
        tap(a.findViewById(R.id.btn_clear));
        confirm(a);
        toastIs("删除成功");
        until("empty log", () -> a.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.btn_clear).getVisibility());
    }

    @Test
    public void gatewayInfoListsDevicesAndMessagesAndSendsCommands() throws Exception {
        GatewayInfoActivity a = open(GatewayInfoActivity.class, "id", gw);
        // Waits on Hosts.subscribed for the stored UID before the device list and the commands are
        // exercised.
        Hosts.subscribed(PreferenceUtils.getString(Constants.UID));
        RecyclerView devices = a.findViewById(R.id.rv_content);
        until("sub-devices", () -> row(devices, kind.get("2").getName()) != null && row(devices, kind.get("17").getName()) != null);

        // A swipe with menu index 1 asks to delete: the kind 2 row refuses with a toast, while the
        // kind 17 row opens a confirmation.
        swipeItem(row(devices, kind.get("2").getName()), 1);
        assertEquals("该类型不允许被删除", toast());
        swipeItem(row(devices, kind.get("17").getName()), 1);
        call(HttpUtil.getBeforService().delSubDevice(RequestSigner.getParamsMap(ctx(), params("sub_device_id", kind.get("4").getId())))); // removed elsewhere before the confirmation: the rows move up
        // The list must refresh and drop the gas detector's row before the confirmation is
        // answered, so the pending delete is checked to still target the plug rather than whatever
        // row moved into its position.
        until("gas detector gone", () -> row(devices, kind.get("4").getName()) == null);
        confirm(a);
        toastIs("删除成功");
        until("plug gone", () -> row(devices, kind.get("17").getName()) == null);
        // The kind 7 device is still on the backend under its name, so the confirmation removed
        // only the plug.
        assertEquals(kind.get("7").getName(), HomeTest.device(kind.get("7").getId()).getName());

        tap(a.findViewById(R.id.btn_silencing));
        toastIs("指令已发送");
        // Silencing shows the progress bar until the second toast arrives, then hides it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.xy_progressBar).getVisibility());
        toastIs("设备正在消音中，请稍后");
        assertEquals(View.GONE, a.findViewById(R.id.xy_progressBar).getVisibility());

        App.getInstance().destory(); // the phone loses MQTT: the gateway's answer to the reset never arrives
        tap(a.findViewById(R.id.btn_reset));
        confirm(a);
        Hosts.waitUntil("reset sent", () -> a.findViewById(R.id.reset_progressBar).getVisibility() == View.VISIBLE);
        // After 1.1 s of main-looper time the reset is still pending, so the inspect button is
        // refused.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        tap(a.findViewById(R.id.btn_inspect));
        assertEquals("请稍后操作", toast());
        MQTTMessage other = new MQTTMessage(); // another gateway's reset is no answer to this one's
        other.setMessage("{\"device_id\":\"" + gw + "0\",\"operate\":\"reset\"}");
        EventBus.getDefault().post(other);
        // 12 s of looper time passes the reset timeout; the reset message for gw with a 0 appended
        // must not have ended the wait early.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("复位操作超时，请重试", toast());
        assertEquals(View.GONE, a.findViewById(R.id.reset_progressBar).getVisibility());

        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tab_title)).getTabAt(1).select();
        // The message tab's fragment is found by its type; if no GatewayMessageFragment were
        // attached, page would stay null and the next line would throw.
        View page = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof GatewayMessageFragment) page = f.getView();
        }
        TwinklingRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        String token = PreferenceUtils.getString(Constants.TOKEN);
        PreferenceUtils.putString(Constants.TOKEN, "lapsed"); // refused: the spinner stops
        refresh.startRefresh();
        // The layout's private refreshing flag must drop back to false after the refused refresh.
        until("the refused refresh", () -> !(boolean) ReflectionHelpers.getField(refresh, "refreshing"));
        // The saved token is restored so that the second refresh loads.
        PreferenceUtils.putString(Constants.TOKEN, token);
        refresh.startRefresh();
        RecyclerView messages = page.findViewById(R.id.refresh_recycler);
        // The silence command sent earlier shows up as a gateway message.
        until("the silence message", () -> row(messages, "网关消音") != null);
    }

    @Test
    public void analogReadingsListTypesAndPlotPublishedValues() throws Exception {
        AllGroupDeviceBean.DataBean fire = kind.get("7");
        // The kind 7 device opens ElectricalFireActivity, which lists its reading types.
        Intent i = new Intent(MyApplication.getContext(), ElectricalFireActivity.class).putExtra("id", fire.getId()).putExtra("data", fire);
        ElectricalFireActivity list = Robolectric.buildActivity(ElectricalFireActivity.class, i).setup().get();
        RecyclerView types = list.findViewById(R.id.rv_content);
        until("types", () -> row(types, "剩余电流") != null && row(types, "温度") != null);
        tap(row(types, "温度"));
        Intent next = next(list, SimulateActivity.class);
        // The temperature row passes type 02 on to SimulateActivity.
        assertEquals("02", next.getStringExtra("type"));

        SimulateActivity sim = Robolectric.buildActivity(SimulateActivity.class, next).setup().get();
        LineChart chart = sim.findViewById(R.id.lineChart);
        // The chart's mData is read by reflection and must hold at least one entry plotted from a
        // published value.
        until("a plotted value", () -> ReflectionHelpers.getField(chart, "mData") != null
                && ((LineData) ReflectionHelpers.getField(chart, "mData")).getEntryCount() > 0);
        assertEquals("单位：℃", ((TextView) sim.findViewById(R.id.tv_unit)).getText().toString());
        SimulateActivity gas = open(SimulateActivity.class, "id", kind.get("4").getId(), "type", "06"); // as DeviceInfoActivity opens it
        // For type 06 the unit label has nothing after its prefix.
        assertEquals("单位：", ((TextView) gas.findViewById(R.id.tv_unit)).getText().toString());
    }

    @Test
    public void gatewaySettingsSaveRadioValuesLinksAndUnbind() throws Exception {
        GatewaySettingActivity s = open(GatewaySettingActivity.class, "id", gw);
        until("gateway name", () -> "网关".contentEquals(((TextView) s.findViewById(R.id.tv_gateway_name)).getText()));
        tap(s.findViewById(R.id.btn_upgrade));
        toastIs("已是最新版本");

        tap(s.findViewById(R.id.btn_channel));
        // The channel screen picks the 434.0MHz band and saves it through the right title action;
        // the reopened settings later pass that band as channel 3.
        Intent ch = next(s, GatewayChannelActivity.class);
        GatewayChannelActivity channel = Robolectric.buildActivity(GatewayChannelActivity.class, ch).setup().get();
        RecyclerView bands = channel.findViewById(R.id.recycler_view);
        until("bands", () -> row(bands, "434.0MHz") != null);
        tap(row(bands, "434.0MHz"));
        channel.onRightListener();
        toastIs("设置成功");

        GataWayAddressActivity address = open(GataWayAddressActivity.class, "id", serial);
        EditText et = address.findViewById(R.id.et_name);
        et.setText("300");
        // Typing 300 must not leave the address field above 255; the field may end up empty or
        // hold a number of at most 255.
        assertTrue(et.getText().toString().isEmpty() || Integer.parseInt(et.getText().toString()) <= 255);
        GataWaySensitivityActivity sens = open(GataWaySensitivityActivity.class, "id", serial);
        ((EditText) sens.findViewById(R.id.et_name)).setText("");
        // An empty sensitivity is refused with the 1-3 range hint; 2 is then accepted and the
        // screen closes.
        tap(sens.findViewById(R.id.btn_ok));
        assertEquals("请输入灵敏度(1-3)", toast());
        ((EditText) sens.findViewById(R.id.et_name)).setText("2");
        tap(sens.findViewById(R.id.btn_ok));
        toastIs("设置成功");
        until("closed", sens::isFinishing);
        GatewaySettingActivity back = open(GatewaySettingActivity.class, "id", gw); // the screens show the saved values
        until("gateway detail", () -> "网关".contentEquals(((TextView) back.findViewById(R.id.tv_gateway_name)).getText()));
        tap(back.findViewById(R.id.btn_channel));
        // The saved band comes back as channel 3 and the sensitivity as 2, so both saves reached
        // the backend.
        assertEquals("3", next(back, GatewayChannelActivity.class).getStringExtra("channel"));
        tap(back.findViewById(R.id.btn_sensitivity));
        assertEquals("2", next(back, GataWaySensitivityActivity.class).getStringExtra("Sensitivity"));

        // relay link 1: add the smoke detector, see it listed, remove it
        tap(s.findViewById(R.id.btn_link));
        Intent links = next(s, LinkListActivity.class);
        // The link screens are opened directly with the serial_no that LinkListActivity was given.
        AddLinkDeviceActivity add = open(AddLinkDeviceActivity.class, "id", gw, "link_number", "1", "serial_no", links.getStringExtra("serial_no"));
        RecyclerView free = add.findViewById(R.id.recycler_view);
        String smoke = kind.get("2").getName();
        until("free devices", () -> row(free, smoke) != null);
        tap(row(free, smoke));
        // Reset so that toastIs finds the save toast rather than an earlier one.
        ShadowToast.reset();
        add.onRightListener();
        toastIs("设置成功");
        LinkManagerActivity manager = open(LinkManagerActivity.class, "id", gw, "link_number", "1", "serial_no", links.getStringExtra("serial_no"));
        RecyclerView linked = manager.findViewById(R.id.swipe_menu_recycler_view);
        until("linked device", () -> row(linked, smoke) != null);
        // A swipe with menu index 0 removes the linked device at once, with no confirmation step.
        swipeItem(row(linked, smoke), 0);
        toastIs("删除成功");

        ShadowToast.reset();
        // The unbind goes through the first settings screen s, which is still open; afterwards
        // HomeTest.device no longer finds the gateway.
        tap(s.findViewById(R.id.btn_unbind));
        confirm(s);
        toastIs("删除成功");
        until("closed", s::isFinishing);
        assertNull(HomeTest.device(gw));

        BackendServer.stop(); // the server is out of reach: the linked list cannot load
        try {
            open(LinkManagerActivity.class, "id", gw, "link_number", "1");
            // The failed load must still dismiss the loading dialog.
            until("the failed load", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The server is restarted in finally, so later tests can reach it even when the check
            // above fails.
            BackendServer.start(8006, 8005);
        }
    }
}
