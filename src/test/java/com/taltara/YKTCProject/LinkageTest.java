/*
 * Robolectric tests build and delete equipment linkages through the app's screens, against the
 * backend that Hosts.start launches. The first test goes from EquipmentLinkageActivity into the
 * editor and through the condition and action pickers. It checks each picker's validation toasts,
 * then saves the linkage and reopens it to see it reloaded. The second test seeds three linkages
 * through signed API calls, deletes one by swipe and the rest with delete-all. Screens started for
 * a result are built from the queued intent by open, and GroupSceneTest's helpers count rows and
 * move between screens.
 */
package com.taltara.YKTCProject;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.activity.AddEquipmentLinkageActivity;
import com.taltara.YKTCProject.ui.activity.AlertSetActivity;
import com.taltara.YKTCProject.ui.activity.AlertStateActivity;
import com.taltara.YKTCProject.ui.activity.DeviceConditionActivity;
import com.taltara.YKTCProject.ui.activity.DeviceTasksActivity;
import com.taltara.YKTCProject.ui.activity.EquipmentLinkageActivity;
import com.taltara.YKTCProject.ui.activity.ExecutionTasksActivity;
import com.taltara.YKTCProject.ui.activity.StartConditionActivity;
import com.taltara.YKTCProject.ui.activity.SwitchMoreActivity;
import com.taltara.YKTCProject.util.RequestSigner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.taltara.YKTCProject.GroupSceneTest.count;
import static com.taltara.YKTCProject.GroupSceneTest.next;
import static com.taltara.YKTCProject.GroupSceneTest.returnTo;
import static com.taltara.YKTCProject.GroupSceneTest.swipeDelete;
import static com.taltara.YKTCProject.Hosts.click;
import static com.taltara.YKTCProject.Hosts.row;
import static com.taltara.YKTCProject.Hosts.tap;
import static com.taltara.YKTCProject.Hosts.text;
import static com.taltara.YKTCProject.Hosts.toast;
import static com.taltara.YKTCProject.Hosts.toastIs;
import static com.taltara.YKTCProject.Session.bind;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Linkages (trigger conditions and actions) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LinkageTest {
    @Before
    public void setUp() {
        Hosts.start();
    }

    /**
     * performClick toggles the checkbox, so checking a row twice unchecks it. The door-sensor
     * steps below rely on this.
     */
    static void check(RecyclerView rv, int i) {
        row(rv, i).findViewById(R.id.cb_check).performClick();
    }

    /** Opens a picker from the linkage editor and waits for its device list. */
    static <T extends Activity> T picker(AddEquipmentLinkageActivity edit, int button, Class<T> cls, int devices) {
        // Waits up to 15 seconds for the picker's list to hold exactly the given number of
        // devices, and fails otherwise.
        click(edit, button);
        T p = next(edit, cls);
        RecyclerView rv = p.findViewById(R.id.recycler_view);
        Hosts.waitUntil("linkage devices", () -> count(rv) == devices);
        return p;
    }

    @Test
    public void aLinkageIsBuiltFromTriggersAndActions() throws Exception {
        // Each test logs in with its own number. The picker counts assume that only the devices
        // bound here are listed.
        Session.loggedIn("13800001451", "secret12");
        bind("15", "DOOR-1451", "门磁");
        bind("13", "TH-1451", "温湿度");
        bind("18", "SW-1451", "三位开关");
        bind("17", "PL-1451", "插座");
        ActivityController<EquipmentLinkageActivity> c = Robolectric.buildActivity(EquipmentLinkageActivity.class).setup();
        EquipmentLinkageActivity list = c.get();
        RecyclerView linkages = list.findViewById(R.id.rv_equipment);
        click(list, R.id.btn_right);
        AddEquipmentLinkageActivity edit = next(list, AddEquipmentLinkageActivity.class);
        // Saving with neither a trigger nor an action is rejected with a toast.
        click(edit, R.id.btn_right);
        assertEquals("必选选择触发条件和联动设备", toast());

        // a door sensor: at most five of its six events
        StartConditionActivity start = picker(edit, R.id.btn_condition, StartConditionActivity.class, 2);
        tap(start.findViewById(R.id.recycler_view), 0);
        DeviceConditionActivity events = next(start, DeviceConditionActivity.class);
        click(events, R.id.btn_right);
        assertEquals("请选择设备启动条件", toast());
        RecyclerView rows = events.findViewById(R.id.recycler_view);
        // Six checks exceed the limit of five. Unchecking rows 1 to 5 leaves only row 0, which is
        // accepted and closes the screen.
        for (int i = 0; i < 6; i++) check(rows, i);
        click(events, R.id.btn_right);
        assertEquals("启动条件最多添加5条", toast());
        for (int i = 1; i < 6; i++) check(rows, i);
        click(events, R.id.btn_right);
        assertTrue(events.isFinishing());

        // a temperature sensor: above a value, picked in AlertSetActivity and AlertStateActivity
        start = picker(edit, R.id.btn_condition, StartConditionActivity.class, 2);
        tap(start.findViewById(R.id.recycler_view), 1);
        events = next(start, DeviceConditionActivity.class);
        click(events, R.id.btn_right); // no value picked yet
        assertEquals("请选择设备启动条件", toast());
        tap(events.findViewById(R.id.recycler_view), 0);
        // These screens are started for a result, so each is built from the queued intent and
        // later passed to returnTo.
        AlertSetActivity set = open(events, AlertSetActivity.class);
        click(set, R.id.btn_large);
        AlertStateActivity value = open(set, AlertStateActivity.class);
        // Confirming without choosing a value keeps the default, which appears as 00 in the
        // condition text.
        click(value, R.id.btn_right);
        returnTo(set, value);
        returnTo(events, set);
        click(events, R.id.btn_right);
        RecyclerView conditions = edit.findViewById(R.id.rv_all_condition);
        // The two condition rows appear in the order they were added: the door event first, then
        // the temperature threshold.
        assertEquals(2, count(conditions));
        assertEquals("开", text(row(conditions, 0), R.id.tv_state));
        assertEquals("温度信息 高于 00", text(row(conditions, 1), R.id.tv_state));

        // a three-way switch (one channel cannot be both on and off) and a plug
        ExecutionTasksActivity tasks = picker(edit, R.id.btn_action, ExecutionTasksActivity.class, 2);
        tap(tasks.findViewById(R.id.recycler_view), 0);
        SwitchMoreActivity sw = next(tasks, SwitchMoreActivity.class);
        RecyclerView channels = sw.findViewById(R.id.rv_content);
        // Rows 0 and 1 are checked together and rejected as mutually exclusive. Unchecking 1 and
        // checking 5 instead gives the summary asserted for the first action row.
        check(channels, 0);
        check(channels, 1);
        click(sw, R.id.btn_right);
        assertEquals("1位开和1位关为互斥条件,不能同时选择", toast());
        check(channels, 1);
        check(channels, 5);
        click(sw, R.id.btn_right);
        tasks = picker(edit, R.id.btn_action, ExecutionTasksActivity.class, 2);
        tap(tasks.findViewById(R.id.recycler_view), 1);
        DeviceTasksActivity plug = next(tasks, DeviceTasksActivity.class);
        click(plug, R.id.btn_right);
        assertEquals("请选择执行任务", toast());
        // The plug task at row 1 produces the state text asserted for the second action row.
        tap(plug.findViewById(R.id.rv_content), 1);
        click(plug, R.id.btn_right);
        RecyclerView actions = edit.findViewById(R.id.rv_all_action);
        assertEquals(2, count(actions));
        assertEquals("1位开、3位关", text(row(actions, 0), R.id.tv_state));
        assertEquals("关", text(row(actions, 1), R.id.tv_state));

        click(edit, R.id.btn_any_condition);
        click(edit, R.id.btn_right);
        toastIs("保存成功");
        assertTrue(edit.isFinishing());

        // the list shows it; opening it loads the saved conditions and actions
        c.pause().resume();
        // The pause and resume above make the list reload. It should then hold the one saved
        // linkage and show the delete-all button.
        Hosts.waitUntil("the saved linkage", () -> count(linkages) == 1);
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_delete_all).getVisibility());
        tap(linkages, 0);
        AddEquipmentLinkageActivity again = next(list, AddEquipmentLinkageActivity.class);
        RecyclerView loaded = again.findViewById(R.id.rv_all_action);
        // The saved linkage loads back asynchronously, so the wait targets the action count before
        // any row is read.
        Hosts.waitUntil("the linkage detail", () -> count(loaded) == 2);
        assertEquals("温度信息 高于 00", text(row(again.findViewById(R.id.rv_all_condition), 1), R.id.tv_state));
        assertEquals("1位开、3位关", text(row(loaded, 0), R.id.tv_state));
    }

    @Test
    public void linkagesAreDeletedOneOrAllAfterConfirming() throws Exception {
        Session.loggedIn("13800001452", "secret12");
        String door = bind("15", "DOOR-1452", "门磁"), plug = bind("17", "PL-1452", "插座");
        // The three identical linkages are seeded through the signed API, which keeps the editor
        // out of this test.
        for (int i = 0; i < 3; i++) {
            Map<String, String> m = Session.params("condition", "2",
                    "trigger", "[{\"sub_device_id\":\"" + door + "\",\"device_type\":\"15\",\"state\":[{\"event\":\"开\"}]}]",
                    "action", "[{\"sub_device_id\":\"" + plug + "\",\"device_type\":\"17\",\"delay\":\"0\",\"state\":[{\"event\":\"开\"}]}]");
            HttpUtil.getBeforService().saveLinkage(RequestSigner.getParamsMap(Session.ctx(), m)).execute();
        }
        EquipmentLinkageActivity list = Robolectric.buildActivity(EquipmentLinkageActivity.class).setup().get();
        RecyclerView linkages = list.findViewById(R.id.rv_equipment);
        Hosts.waitUntil("three linkages", () -> count(linkages) == 3);
        swipeDelete(linkages, 1);
        toastIs("删除成功");
        Hosts.waitUntil("two linkages", () -> count(linkages) == 2);
        // Needed because delete-all shows the same success text as the single delete. Without the
        // reset, toastIs would pass at once on the earlier toast.
        ShadowToast.reset();
        click(list, R.id.btn_delete_all);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        toastIs("删除成功");
        Hosts.waitUntil("the delete-all button hidden", () -> list.findViewById(R.id.btn_delete_all).getVisibility() == View.GONE);
        // row forces a measure and layout, so the child count reflects the emptied adapter rather
        // than stale views.
        row(linkages, 0);
        assertEquals(0, linkages.getChildCount());
    }

    static <T extends Activity> T open(Activity opener, Class<T> cls) {
        // peekNextStartedActivityForResult leaves the intent queued. The activity is built from
        // that exact intent, so its extras reach the screen, and cls is not compared with the
        // intent's component.
        return Robolectric.buildActivity(cls, shadowOf(opener).peekNextStartedActivityForResult().intent).setup().get();
    }
}
