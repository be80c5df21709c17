/*
 * Exercises group and scene management under Robolectric: Session logs in a user and binds
 * devices, then the tests drive MainActivity, the group screens and the scene screens, waiting
 * with Hosts.waitUntil for list contents that arrive asynchronously. Screens opened for a result
 * are built from the opener's pending intent and their result is handed back with returnTo,
 * because Robolectric does not deliver results between built activities. Calling pause().resume()
 * on MainActivity or GroupManagerActivity makes them reload after a change. The two tests log in
 * with different numbers.
 */
package com.taltara.YKTCProject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.taltara.YKTCProject.bean.SceneListBean;
import com.taltara.YKTCProject.ui.activity.AddSceneActivity;
import com.taltara.YKTCProject.ui.activity.DeviceSwitchActivity;
import com.taltara.YKTCProject.ui.activity.DivSceneActivity;
import com.taltara.YKTCProject.ui.activity.GroupAddActivity;
import com.taltara.YKTCProject.ui.activity.GroupManagerActivity;
import com.taltara.YKTCProject.ui.activity.GroupSettingActivity;
import com.taltara.YKTCProject.ui.activity.SceneDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.taltara.YKTCProject.Hosts.click;
import static com.taltara.YKTCProject.Hosts.row;
import static com.taltara.YKTCProject.Hosts.swipeItem;
import static com.taltara.YKTCProject.Hosts.tap;
import static com.taltara.YKTCProject.Hosts.text;
import static com.taltara.YKTCProject.Hosts.toast;
import static com.taltara.YKTCProject.Hosts.toastIs;
import static com.taltara.YKTCProject.Session.bind;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Groups and scenes against the backend stand-in, with devices bound through the app's own request. */
@RunWith(RobolectricTestRunner.class)
public class GroupSceneTest {
    @Before
    public void setUp() {
        Hosts.start();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Hosts.next supplies the intent that from started for cls, which is then built into a
        // running activity.
        return open(cls, Hosts.next(from, cls));
    }

    /** Finishes a screen opened for a result and hands its result to the screen that opened it. */
    static void returnTo(Activity opener, Activity done) {
        // getNextStartedActivityForResult removes the opener's pending request, so each returnTo
        // matches one screen opened for a result, and callers must only peek at that request when
        // opening the screen.
        assertTrue(done.isFinishing());
        shadowOf(opener).receiveResult(shadowOf(opener).getNextStartedActivityForResult().intent,
                shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    static int count(RecyclerView rv) {
        // A list with no adapter yet counts as empty, since the adapter can still be missing
        // before the first response.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Taps the first swipe-menu item of row i and confirms the dialog or popup it opens. */
    static void swipeDelete(RecyclerView rv, int i) {
        // The confirmation may be a PopupWindow or a Dialog; a showing popup wins, otherwise tv_ok
        // is looked up in the latest dialog's content.
        swipeItem(row(rv, i), 0);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog d = ShadowDialog.getLatestDialog();
        (pop != null && pop.isShowing() ? pop.getContentView() : d.findViewById(android.R.id.content)).findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void groupsAreAddedEditedAndDeleted() throws Exception {
        // Two bound devices and no groups yet, which is why the add screen waits for exactly 2
        // rows.
        Session.loggedIn("13800001401", "secret12");
        bind("18", "SW-1401", "客厅开关");
        bind("17", "PL-1401", "卧室插座");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView drawer = main.get().findViewById(R.id.rv_navigation);
        click(main.get(), R.id.btn_setting);
        GroupManagerActivity manager = next(main.get(), GroupManagerActivity.class);
        click(manager, R.id.btn_right);
        GroupAddActivity add = next(manager, GroupAddActivity.class);
        RecyclerView devices = add.findViewById(R.id.rv_group);
        Hosts.waitUntil("devices not in a group", () -> count(devices) == 2);

        // Validation order: the name is checked before any device selection.
        click(add, R.id.btn_right);
        assertEquals("请输入分组名称", toast());
        ((EditText) add.findViewById(R.id.et_group_name)).setText("客厅");
        click(add, R.id.btn_right);
        assertEquals("请选择设备", toast());
        row(devices, 0).performClick();
        row(devices, 1).performClick();
        click(add, R.id.btn_right);
        toastIs("添加成功");
        assertTrue(add.isFinishing());

        // Resuming MainActivity makes its navigation drawer reload and show the new group.
        main.pause().resume();
        Hosts.waitUntil("the group in the drawer", () -> "客厅".equals(text(row(drawer, 0), R.id.tv_name)));
        ActivityController<GroupManagerActivity> c =
                Robolectric.buildActivity(GroupManagerActivity.class).setup();
        RecyclerView list = c.get().findViewById(R.id.swipe_menu_recycler_view);
        Hosts.waitUntil("the new group", () -> count(list) == 1);
        tap(list, 0);
        GroupSettingActivity setting = next(c.get(), GroupSettingActivity.class);
        TextView number = setting.findViewById(R.id.tv_number);
        Hosts.waitUntil("the group", () -> number.getText().length() > 0);
        // The count line reports both devices chosen on the add screen.
        assertEquals("已添加2台设备", number.getText().toString());
        row(setting.findViewById(R.id.rv_group), 1).performClick();
        ((EditText) setting.findViewById(R.id.et_group_name)).setText("卧室");
        click(setting, R.id.btn_right);
        toastIs("保存成功");
        assertTrue(setting.isFinishing());

        // Resuming the manager reloads its list with the renamed group.
        c.pause().resume();
        Hosts.waitUntil("the renamed group", () -> "卧室".equals(text(row(list, 0), R.id.tv_name)));
        swipeDelete(list, 0);
        toastIs("删除成功");
        Hosts.waitUntil("an empty list", () -> count(list) == 0);
        main.pause().resume();
        // Deleting the only group must also empty the drawer once MainActivity reloads.
        Hosts.waitUntil("the drawer without groups", () -> count(drawer) == 0);
    }

    @Test
    public void scenesAreCreatedEditedAndDeleted() throws Exception {
        Session.loggedIn("13800001402", "secret12");
        bind("18", "SW-1402", "三位开关");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView strip = main.findViewById(R.id.rv_scene);
        // Before any custom scene the strip holds 2 entries, the same number as the default scenes
        // listed on the add screen.
        Hosts.waitUntil("Home's scene strip", () -> count(strip) == 2);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_add, 0);
        // The ll2 entry of the add popup opens AddSceneActivity.
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll2).performClick();
        AddSceneActivity scenes = next(main, AddSceneActivity.class);
        RecyclerView defaults = scenes.findViewById(R.id.recyclerview), custom = scenes.findViewById(R.id.sm_recyclerview);
        Hosts.waitUntil("the default scenes", () -> count(defaults) == 2);
        assertEquals(0, count(custom));
        tap(defaults, 0);
        DivSceneActivity locked = next(scenes, DivSceneActivity.class);
        assertEquals("回家模式", ((EditText) locked.findViewById(R.id.et_scene)).getText().toString());
        // A default scene opens in the editor with its name field disabled.
        assertTrue(!locked.findViewById(R.id.et_scene).isEnabled());

        click(scenes, R.id.btn_scene);
        DivSceneActivity editor = next(scenes, DivSceneActivity.class);
        click(editor, R.id.btn_right);
        assertEquals("请输入场景名称", toast());
        click(editor, R.id.btn_scene_device);
        // Only peeking leaves the request pending so returnTo can take it later.
        SceneDeviceActivity pick = open(SceneDeviceActivity.class, shadowOf(editor).peekNextStartedActivityForResult().intent);
        RecyclerView devices = pick.findViewById(R.id.rv_content);
        Hosts.waitUntil("devices for scenes", () -> count(devices) == 1);
        tap(devices, 0);
        DeviceSwitchActivity sw = open(DeviceSwitchActivity.class, shadowOf(pick).peekNextStartedActivityForResult().intent);
        click(sw, R.id.btn_right);
        assertEquals("请先选择状态", toast());
        // The label checked below combines both choices, one for the first position and one for
        // the third.
        click(sw, R.id.btn_open);
        click(sw, R.id.btn_close_three);
        click(sw, R.id.btn_right);
        // Results go back innermost first: the switch screen to the picker, then the picker to the
        // editor.
        returnTo(pick, sw);
        returnTo(editor, pick);
        RecyclerView actions = editor.findViewById(R.id.rv_content);
        assertEquals("一位开，三位关", text(row(actions, 0), R.id.btn_mode));
        ((EditText) editor.findViewById(R.id.et_scene)).setText("晚安");
        click(editor, R.id.btn_right);
        toastIs("保存成功");
        Hosts.waitUntil("the new scene", () -> count(custom) == 1);
        // One custom scene raises Home's strip from 2 to 3 entries.
        Hosts.waitUntil("the new scene on Home", () -> count(strip) == 3);

        // editing the action's state re-opens the switch screen for that row
        tap(custom, 0);
        DivSceneActivity edit = next(scenes, DivSceneActivity.class);
        RecyclerView rows = edit.findViewById(R.id.rv_content);
        row(rows, 0).findViewById(R.id.btn_mode).performClick();
        DeviceSwitchActivity again = open(DeviceSwitchActivity.class, shadowOf(edit).peekNextStartedActivityForResult().intent);
        // Choosing a new state replaces the row's state rather than adding a row, so the count
        // stays 1.
        click(again, R.id.btn_close);
        click(again, R.id.btn_right);
        returnTo(edit, again);
        assertEquals(1, count(rows));
        assertEquals("一位关", text(row(rows, 0), R.id.btn_mode));
        click(edit, R.id.btn_scene_time); // a delay of 0 hours 5 minutes
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 5, 5);
        // Hour item 0 and minute item 5 give 0 × 3600 + 5 × 60 = 300 seconds, added as a second
        // row.
        assertEquals("300秒", text(row(rows, 1), R.id.btn_mode));
        click(edit, R.id.btn_right);
        toastIs("保存成功");
        ShadowToast.reset();
        // Each attempt taps the scene and reads the DataBean serialized into the started intent;
        // two actions with states "2" and "300" show the edit was saved.
        Hosts.waitUntil("the edited scene", () -> {
            tap(custom, 0);
            Intent i = shadowOf(scenes).getNextStartedActivity();
            List<SceneListBean.DataBean.ActionBean> saved = ((SceneListBean.DataBean) i.getSerializableExtra("data")).getAction();
            return saved.size() == 2 && "2".equals(saved.get(0).getState()) && "300".equals(saved.get(1).getState());
        });

        swipeDelete(custom, 0);
        toastIs("删除成功");
        // Swipe-deleting the only custom scene must leave the custom list empty.
        Hosts.waitUntil("no custom scene", () -> count(custom) == 0);
    }
}
