/*
 * Drives the message tab, push-notification handling and the MQTT listener of the app under
 * Robolectric, with data created through the app's own HTTP service. Each test logs in through
 * Session and creates gateways whose pairings and self-test commands produce fault and fire
 * messages on the backend. It then waits until the message endpoint reports those messages before
 * building MainActivity. The list fragments are checked against counts read back from that same
 * endpoint. Pushes are sent as broadcasts, and the main looper is idled so receivers and dialogs
 * have run before each assertion.
 */
package com.taltara.YKTCProject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.taltara.YKTCProject.bean.DeviceMessageBean;
import com.taltara.YKTCProject.mqtt.App;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.activity.LoginActivity;
import com.taltara.YKTCProject.ui.fragment.FaultMessageFragment;
import com.taltara.YKTCProject.ui.fragment.FireAlarmFragment;
import com.taltara.YKTCProject.ui.fragment.MessageFragment;
import com.taltara.YKTCProject.ui.activity.TestActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.PreferenceUtils;
import com.taltara.YKTCProject.view.PublicCallPoliceDialog;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.mqtt.Broker;

import static com.taltara.YKTCProject.Session.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, push notifications and MQTT, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * A bare Activity used only as the Context that RequestSigner.getParamsMap needs to sign the
     * test's own requests; it is only built, so none of its lifecycle runs.
     */
    private Activity plain;

    @Before
    public void setUp() {
        // Runs before each test, ahead of the first request that any helper below sends.
        Hosts.start();
        plain = Robolectric.buildActivity(Activity.class).get();
    }

    /** Binds a gateway and has it pair n sub-devices (each pairing is a fault message "入网"). */
    private String gateway(String serial, String name, int n) throws Exception {
        // Host type "2" is the gateway binding; each register call below then pairs one sub-device
        // under the same serial, which adds one fault message.
        String id = Session.bind("2", serial, name);
        for (int i = 0; i < n; i++) {
            HttpUtil.getBeforService().register(RequestSigner.getParamsMap(plain, params("serial_no", serial))).execute();
        }
        return id;
    }

    /**
     * Gets the total number of messages of a type by reading only the last page. Page 1 reports
     * last_page; if that is beyond the requested page, the method recurses once on that page
     * number. The total assumes ten messages on every full page.
     */
    private int count(String type, String page) throws Exception {
        DeviceMessageBean.DataBeanX d = HttpUtil.getBeforService().getDeviceMessage(RequestSigner.getParamsMap(plain,
                params("type", type, "gateway_type", "1", "page", page))).execute().body().getData();
        // For 12 fault messages, page 1 reports last_page 2 > 1, so the method recurses on page
        // "2", which reports two items: 10 * (2 - 1) + 2 = 12. With a single page, the result is
        // that page's size.
        return d.getLast_page() > Integer.parseInt(page) ? count(type, "" + d.getLast_page()) : 10 * (d.getLast_page() - 1) + d.getData().size();
    }

    /**
     * Polls until the count reaches at least n rather than exactly n, since the messages are
     * counted after the requests that cause them and the count may lag.
     */
    private void waitMessages(String type, int n) {
        Hosts.waitUntil(n + " messages of type " + type, () -> {
            try {
                // The pause spaces out the polls; any exception, such as a failed call or a
                // missing body, counts as not yet, so the wait goes on.
                Thread.sleep(300);
                return count(type, "1") >= n;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /**
     * Returns the first child fragment of the given class; an AssertionError makes a missing tab
     * fragment fail the test here instead of later with a NullPointerException.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The same search one level up, among the activity's own fragments, for the fragment that the
     * main_message button shows.
     */
    private static MessageFragment messages(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) return (MessageFragment) f;
        }
        throw new AssertionError("no MessageFragment");
    }

    /**
     * Row count of a list fragment's RecyclerView; the fragment's view and the adapter must
     * already exist.
     */
    private static int rows(Fragment list) {
        return ((RecyclerView) list.getView().findViewById(R.id.refresh_recycler)).getAdapter().getItemCount();
    }

    /**
     * Chooses an entry in the gateway filter popup. Measuring the content at 600 px wide and at
     * most 2000 px tall, then laying it out, makes the RecyclerView bind rows; without a layout
     * there is no view holder to click.
     */
    private static void pickGateway(int position) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = pop.getContentView().findViewById(R.id.rv_share);
        pop.getContentView().measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        pop.getContentView().layout(0, 0, 600, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Twelve fault messages are made, eleven on the first gateway and one on the second, so the
     * fault list shows 10 rows on page 1 and 12 after one load-more. The fire count is read back
     * rather than fixed.
     */
    @Test
    public void fireAndFaultListsPageFilterByGatewayAndShare() throws Exception {
        Session.loggedIn("13800004901", "secret12");
        String home = gateway("GW4901A", "客厅网关", 11);
        gateway("GW4901B", "厨房网关", 1);
        waitMessages("2", 12);
        HttpUtil.getBeforService().sendControl(RequestSigner.getParamsMap(plain, params("device_id", home, "control", "3"))).execute();
        waitMessages("1", 1); // the self-test alarms every detector of the first gateway at once
        // The expected fire row count, taken after the wait, so later checks use the backend's own
        // number.
        int fires = count("1", "1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_message).performClick();
        // Idling lets the tab switch commit its fragments before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        MessageFragment msg = messages(main);
        FireAlarmFragment fire = child(msg, FireAlarmFragment.class);
        FaultMessageFragment fault = child(msg, FaultMessageFragment.class);
        // Page 1 of the fault list holds 10 of the 12 messages.
        Hosts.waitUntil("today's lists", () -> rows(fire) == fires && rows(fault) == 10);

        TwinklingRefreshLayout faultRefresh = fault.getView().findViewById(R.id.refreshLayout);
        TwinklingRefreshLayout fireRefresh = fire.getView().findViewById(R.id.refreshLayout);
        // The real token is kept so it can be restored once the refused calls are over.
        String token = PreferenceUtils.getString(Constants.TOKEN);
        PreferenceUtils.putString(Constants.TOKEN, "lapsed"); // refused: the spinners stop and page 2 is asked again later
        fireRefresh.startRefresh();
        faultRefresh.startLoadMore();
        // The layout's private refreshing and loadingMore flags are read by reflection; both must
        // fall back to false even though the requests failed.
        Hosts.waitUntil("the refused requests", () -> !(boolean) ReflectionHelpers.getField(fireRefresh, "refreshing")
                && !(boolean) ReflectionHelpers.getField(faultRefresh, "loadingMore"));
        PreferenceUtils.putString(Constants.TOKEN, token);
        // Twelve rows after this load-more show that the list grew by exactly the last two
        // messages, with nothing added by the refused attempt.
        faultRefresh.startLoadMore();
        Hosts.waitUntil("page 2", () -> rows(fault) == 12);
        // A load-more past the last page only toasts that there is no more data.
        faultRefresh.startLoadMore();
        assertEquals("没有更多数据了！", ShadowToast.getTextOfLatestToast());
        // a push reloads from page 1, not the page shown last
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("android.intent.action.JPDATA").putExtra("data", "{}"));
        // The reload is detected by the row count leaving 12, and is then checked to be exactly
        // the 10 rows of page 1.
        Hosts.waitUntil("the reload", () -> rows(fault) != 12);
        assertEquals(10, rows(fault));
        // Loading more after the reload gives page 2 again, so the page counter was reset along
        // with the list.
        faultRefresh.startLoadMore();
        Hosts.waitUntil("page 2 again", () -> rows(fault) == 12);

        msg.getView().findViewById(R.id.btn_share_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share text is the first log line under the WxShareAndLoginUtils tag. It must hold
        // the first gateway's name on its own line and a self-test fire entry followed by its
        // address.
        String shared = ShadowLog.getLogsForTag("WxShareAndLoginUtils").get(0).msg;
        assertTrue(shared, shared.contains("\n客厅网关\n") && shared.contains("自检火警\n地址 "));

        msg.getView().findViewById(R.id.btn_right).performClick();
        pickGateway(2); // 全部, 客厅网关, 厨房网关
        // Filtering to the second gateway leaves its single pairing fault and no fire message,
        // since only the first gateway was self-tested.
        Hosts.waitUntil("the kitchen gateway's messages", () -> rows(fault) == 1 && rows(fire) == 0);
        assertEquals(View.VISIBLE, fire.getView().findViewById(R.id.noData).getVisibility());
        msg.getView().findViewById(R.id.btn_share_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sharing while both the filtered fire list is empty toasts that there is nothing to
        // share.
        assertEquals("没有内容分享", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends a JPush-style broadcast to the app's own package with the given extras and alert, then
     * idles the main looper so that receivers, and any dialog they open, have run on return.
     */
    private static void push(String action, String extras, String alert) {
        Intent i = new Intent(action);
        i.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        i.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        i.putExtra(JPushInterface.EXTRA_ALERT, alert);
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the activity starts recorded so far into one string each: the class name after its
     * last dot, then the id and device_id extras, with a missing extra shown as "null". Calling it
     * also empties the queue, which the tests use to discard earlier starts.
     */
    private static List<String> started() {
        List<String> l = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            l.add(i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + i.getStringExtra("id") + " " + i.getStringExtra("device_id"));
        }
        return l;
    }

    /**
     * Three pairings give three fault messages and no fire message before the self-test. The
     * pushes then carry type 1 with the gateway's device id.
     */
    @Test
    public void pushReloadsMessagesShowsTheFireAlarmAndRoutesOpenedNotifications() throws Exception {
        Session.loggedIn("13800005001", "secret12");
        String gw = gateway("GW5001", "客厅网关", 3); // three in a row hold a detector
        waitMessages("2", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FireAlarmFragment fire = child(messages(main), FireAlarmFragment.class);
        Hosts.waitUntil("the fault list", () -> rows(child(messages(main), FaultMessageFragment.class)) == 3);
        assertEquals(0, rows(fire));

        HttpUtil.getBeforService().sendControl(RequestSigner.getParamsMap(plain, params("device_id", gw, "control", "3"))).execute();
        waitMessages("1", 1);
        // Extras as a fire push carries them: type 1, gateway type 1, the gateway's device id and
        // serial, is_linkage 0 and state 1.
        String fireExtras = "{\"type\":\"1\",\"gateway_type\":\"1\",\"device_id\":\"" + gw + "\",\"is_linkage\":0,\"serial_no\":\"GW5001\",\"state\":\"1\"}";
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, fireExtras, "客厅网关 烟感探测器 火警");
        Hosts.waitUntil("the pushed fire message", () -> rows(fire) > 0);
        // The received push must open a showing PublicCallPoliceDialog whose text is the push's
        // alert.
        Dialog alarm = ShadowDialog.getLatestDialog();
        assertTrue(alarm instanceof PublicCallPoliceDialog && alarm.isShowing());
        assertEquals("客厅网关 烟感探测器 火警", ((TextView) alarm.findViewById(R.id.tv_context)).getText().toString());

        // Leaving the message tab first gives the later main_group check something to prove, and
        // started() discards the starts made so far.
        main.findViewById(R.id.main_home).performClick();
        started();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, fireExtras, "客厅网关 烟感探测器 火警");
        assertEquals(R.id.main_message, ((RadioGroup) main.findViewById(R.id.main_group)).getCheckedRadioButtonId());
        List<String> opened = started();
        // Both TestActivity, with an empty id and the gateway as device_id, and MainActivity must
        // be among the starts.
        assertTrue(opened.toString(), opened.contains("TestActivity  " + gw) && opened.contains("MainActivity null null"));
        // TestActivity routes on its type extra: type 1 starts MainActivity, and type 0 starts
        // DeviceJournalActivity with the device id passed on as id.
        Robolectric.buildActivity(TestActivity.class, new Intent().putExtra("id", "").putExtra("type", "1").putExtra("device_id", gw)).create();
        assertEquals("[MainActivity null null]", started().toString());
        Robolectric.buildActivity(TestActivity.class, new Intent().putExtra("id", "").putExtra("type", "0").putExtra("device_id", gw)).create();
        assertEquals("[DeviceJournalActivity " + gw + " null]", started().toString());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null, "系统通知"); // a notification without extras still opens the app
        assertEquals("[TestActivity  ]", started().toString());
    }

    /**
     * The MQTT topic is the literal prefix followed by the user's uid, so the publish below is
     * aimed at this session alone.
     */
    @Test
    public void mqttMessagesReachTheirListenersAndAnotherTokenLogsOut() throws Exception {
        String uid = Session.loggedIn("13800005101", "secret12").getUid();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("dt2014/50835/" + uid, App.getInstance().topic);

        // a device switched elsewhere: the home list reloads (operate), the screen stays
        Hosts.subscribed(uid);
        assertFalse(main.isFinishing());

        // A token arriving on that topic makes the main screen finish, toast that the account was
        // signed in elsewhere, and start LoginActivity.
        Broker.publish("dt2014/50835/" + uid, "{\"token\":\"signed-in-elsewhere\"}");
        Hosts.waitUntil("the forced logout", main::isFinishing);
        assertEquals("账号被挤下线了,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
