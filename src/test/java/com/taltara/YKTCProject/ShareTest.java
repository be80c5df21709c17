/*
 * Drives the gateway-sharing, share-cancelling and sub-account screens reached from MyFragment
 * under Robolectric. Accounts and gateways are created through Session and the app's HTTP service.
 * Each screen is opened by tapping a MyFragment entry and starting the Intent it recorded, after
 * checking that the Intent targets the expected class. Actions go through the custom action bar's
 * right button, lists are polled until replies fill them, and results are confirmed by toasts and
 * by reading the backend's lists back through the same service.
 */
package com.taltara.YKTCProject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltara.YKTCProject.bean.GatewayListBean;
import com.taltara.YKTCProject.bean.ShareDeviceBean;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.activity.AddAdminAccountActivity;
import com.taltara.YKTCProject.ui.activity.AddChildrenAccountActivity;
import com.taltara.YKTCProject.ui.activity.CancelShareActivity;
import com.taltara.YKTCProject.ui.activity.ContactsActivity;
import com.taltara.YKTCProject.ui.activity.EditAccountActivity;
import com.taltara.YKTCProject.ui.activity.NewShareGatewayActivity;
import com.taltara.YKTCProject.ui.activity.PeopleSearchActivity;
import com.taltara.YKTCProject.ui.activity.ShareGatewayActivity;
import com.taltara.YKTCProject.ui.activity.ShareGatewayListActivity;
import com.taltara.YKTCProject.ui.fragment.MyFragment;
import com.taltara.YKTCProject.util.RequestSigner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.taltara.YKTCProject.Hosts.row;
import static com.taltara.YKTCProject.Hosts.tap;
import static com.taltara.YKTCProject.Hosts.text;
import static com.taltara.YKTCProject.Hosts.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing gateways, cancelling a share and family sub-accounts, from MyFragment. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The controller of each screen started through start(), kept so resume() can take a screen
     * through pause and resume after the screen above it finishes.
     */
    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();
    /**
     * Null until host() first runs; tests that read this field directly rely on an earlier open()
     * or host() call having created it.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        Hosts.start();
    }

    @Test
    public void sharesTheChosenGatewaysWithAnotherAccount() throws Exception {
        // Two accounts are registered; the second stays logged in, so it owns the three gateways
        // bound next and shares them with the first.
        Session.loggedIn("13900004601", "secret12");
        Session.loggedIn("13900004602", "secret12");
        List<String> ids = bindGateways("46", "客厅网关", "卧室网关", "厨房网关");

        NewShareGatewayActivity pick = open(R.id.btn_share, NewShareGatewayActivity.class);
        RecyclerView gateways = pick.findViewById(R.id.recycler_view);
        Hosts.waitUntil("gateways", () -> count(gateways) == 3);
        // Confirming with nothing chosen is refused with a toast.
        right(pick);
        assertEquals("请选择网关", toast());
        // Positions 1 and 2 are the second and third gateways in binding order, and only those two
        // travel to ContactsActivity in the list extra.
        tap(gateways, 1);
        tap(gateways, 2);
        right(pick);
        Intent toContacts = shadowOf(pick).getNextStartedActivity();
        assertEquals("[卧室网关, 厨房网关]", names((List<ShareDeviceBean>) toContacts.getSerializableExtra("list")).toString());

        ContactsActivity contacts = start(toContacts, ContactsActivity.class);
        right(contacts);
        Dialog phone = ShadowDialog.getLatestDialog();
        RecyclerView people = contacts.findViewById(R.id.recycler_view);
        ((EditText) phone.findViewById(R.id.et_content)).setText("13900004699");
        phone.findViewById(R.id.tv_ok).performClick();
        Hosts.waitUntil("the reply", () -> "用户不存在".equals(toast()));
        assertTrue(phone.isShowing());
        assertEquals(0, count(people));
        ((EditText) phone.findViewById(R.id.et_content)).setText("13900004601");
        phone.findViewById(R.id.tv_ok).performClick();
        Hosts.waitUntil("the found account", () -> count(people) == 1);
        // Choosing the found account finishes the contacts screen and records the start of the
        // share list screen.
        tap(people, 0);
        assertTrue(contacts.isFinishing());

        ShareGatewayListActivity share = start(shadowOf(contacts).getNextStartedActivity(), ShareGatewayListActivity.class);
        assertEquals("待分享人:13900004601", ((TextView) share.findViewById(R.id.sn_phone)).getText().toString());
        right(share);
        Hosts.waitUntil("the share", share::isFinishing);
        assertEquals("分享成功", toast());

        // one device's own share screen lists only the accounts that device is shared with
        Session.register("13900004603", "secret12");
        // register only adds the third account, so the second account's login stays current. The
        // first gateway was left out of the earlier share, so after this add it lists only the
        // third account.
        ShareGatewayActivity one = start(new Intent(host, ShareGatewayActivity.class).putExtra("id", ids.get(0)), ShareGatewayActivity.class);
        right(one);
        Dialog find = ShadowDialog.getLatestDialog();
        ((EditText) find.findViewById(R.id.et_content)).setText("13900004603");
        find.findViewById(R.id.tv_ok).performClick();
        ListView sharedWith = one.findViewById(R.id.list_view);
        Hosts.waitUntil("the new share", () -> sharedWith.getCount() > 0
                && "13900004603".equals(sharedWith.getItemAtPosition(sharedWith.getCount() - 1)));
        assertEquals(1, sharedWith.getCount());

        // Logging in as the first account shows which gateways it received: only the two chosen in
        // the picker.
        Session.loggedIn("13900004601", "secret12");
        List<String> seen = new ArrayList<>();
        for (GatewayListBean g : HttpUtil.getBeforService().gatewayList(RequestSigner.getParamsMap(host, new HashMap<>())).execute().body().getData()) {
            seen.add(g.getName());
        }
        assertEquals("[卧室网关, 厨房网关]", seen.toString());
    }

    @Test
    public void cancelsTheChosenShares() throws Exception {
        // The first account's uid is the share target; the second account then shares all three
        // gateways through phoneShare before any screen opens.
        String other = Session.loggedIn("13900004701", "secret12").getUid();
        Session.loggedIn("13900004702", "secret12");
        List<String> ids = bindGateways("47", "客厅网关", "卧室网关", "厨房网关");
        // devices is a comma-separated list of deviceId-name pairs, for example
        // "12-客厅网关,13-卧室网关,14-厨房网关" for ids 12, 13 and 14.
        Map<String, String> p = Session.params("devices", ids.get(0) + "-客厅网关," + ids.get(1) + "-卧室网关," + ids.get(2) + "-厨房网关",
                "share_uid", other);
        // host() is called here because no open() has created the host yet in this test.
        assertEquals(0, HttpUtil.getBeforService().phoneShare(RequestSigner.getParamsMap(host(), p)).execute().body().errcode);

        PeopleSearchActivity people = open(R.id.btn_cancel_share, PeopleSearchActivity.class);
        RecyclerView list = people.findViewById(R.id.recycler_view);
        // The history holds one row, the first account, and tapping it passes that account's uid
        // on as share_uid.
        Hosts.waitUntil("the share history", () -> count(list) == 1);
        tap(list, 0);
        Intent toCancel = shadowOf(people).getNextStartedActivity();
        assertEquals(other, toCancel.getStringExtra("share_uid"));

        CancelShareActivity cancel = start(toCancel, CancelShareActivity.class);
        RecyclerView shared = cancel.findViewById(R.id.recycler_view);
        Hosts.waitUntil("the shared gateways", () -> count(shared) == 3);
        right(cancel);
        assertEquals("请选择网关", toast());
        // Only position 2, the third gateway, is cancelled, so the other two stay shared.
        tap(shared, 2);
        right(cancel);
        Hosts.waitUntil("the cancel", cancel::isFinishing);
        assertEquals("已取消分享", toast());

        List<String> left = names(HttpUtil.getBeforService().gatewayListShare(RequestSigner.getParamsMap(host, Session.params("share_uid", other)))
                .execute().body().getData());
        assertEquals("[客厅网关, 卧室网关]", left.toString());
    }

    @Test
    public void addsEditsAndDeletesASubAccount() throws Exception {
        Session.loggedIn("13900004801", "secret12");
        AddChildrenAccountActivity family = open(R.id.btn_children_account, AddChildrenAccountActivity.class);
        right(family);
        AddAdminAccountActivity add = start(shadowOf(family).getNextStartedActivity(), AddAdminAccountActivity.class);
        // Each row holds account, password, nickname and the expected toast, in the order the form
        // checks them: empty account, malformed phone number, missing password, then missing
        // nickname.
        String[][] form = {{"", "", "", "请输入子账号名称"}, {"abc", "", "", "请输入正确的手机号"},
                {"13900004811", "", "", "请输入子账号密码"}, {"13900004811", "pw1234", "", "请输入子账号昵称"}};
        for (String[] f : form) {
            ((EditText) add.findViewById(R.id.et_add_account)).setText(f[0]);
            ((EditText) add.findViewById(R.id.et_add_password)).setText(f[1]);
            ((EditText) add.findViewById(R.id.et_add_nick)).setText(f[2]);
            right(add);
            assertEquals(f[3], toast());
        }
        ((EditText) add.findViewById(R.id.et_add_nick)).setText("奶奶");
        add.findViewById(R.id.btn_select_sex).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        right(add);
        Hosts.waitUntil("the new account", add::isFinishing);
        assertEquals("创建成功", toast());

        // The list screen stayed open under the finished form, so it is paused and resumed to run
        // its resume path again before the list is checked.
        resume(family);
        RecyclerView rows = family.findViewById(R.id.swipe_menu_recycler_view);
        Hosts.waitUntil("the account list", () -> count(rows) == 1);
        assertEquals("奶奶", text(row(rows, 0), R.id.tv_name));
        assertEquals("女", text(row(rows, 0), R.id.tv_sex));

        // 编辑 opens the edit screen with fields filled from the row, including the account number.
        menu(row(rows, 0), "编辑").performClick();
        Intent toEdit = shadowOf(family).getNextStartedActivity();
        assertEquals("2", toEdit.getStringExtra("sex"));
        EditAccountActivity edit = start(toEdit, EditAccountActivity.class);
        assertEquals("13900004811", ((EditText) edit.findViewById(R.id.et_add_account)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_add_nick)).setText("外婆");
        right(edit);
        Hosts.waitUntil("the edit", edit::isFinishing);
        assertEquals("修改成功", toast());

        resume(family);
        Hosts.waitUntil("the edited account", () -> "外婆".equals(text(row(rows, 0), R.id.tv_name)));
        // 删除 removes the row with no further dialog to answer.
        menu(row(rows, 0), "删除").performClick();
        Hosts.waitUntil("the account removed", () -> count(rows) == 0);
        assertEquals("删除成功", toast());
    }

    /**
     * Binds one gateway per name with the serial "GW" + prefix + index, for example prefix "46"
     * gives GW460, GW461 and GW462. Returns their device ids in the same order.
     */
    private List<String> bindGateways(String serialPrefix, String... names) throws Exception {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            ids.add(Session.bind("2", "GW" + serialPrefix + i, names[i], "dev_type", "1"));
        }
        return ids;
    }

    /**
     * Builds, on the first call only, a set-up FragmentActivity with MyFragment committed at once,
     * so its entry buttons can be found and clicked.
     */
    private FragmentActivity host() {
        if (host == null) {
            host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyFragment.newInstance()).commitNow();
        }
        return host;
    }

    /** Taps an entry of MyFragment and starts the screen it opens. */
    private <T extends Activity> T open(int entry, Class<T> screen) {
        host().findViewById(entry).performClick();
        return start(shadowOf(host).getNextStartedActivity(), screen);
    }

    /**
     * Fails if the recorded Intent targets another class, then creates, starts and resumes the
     * screen with that Intent and remembers its controller.
     */
    private <T extends Activity> T start(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.put(c.get(), c);
        return c.get();
    }

    /**
     * Presses the right-hand button in the screen's custom action bar, which each screen here uses
     * to confirm.
     */
    private static void right(AppCompatActivity a) {
        a.getSupportActionBar().getCustomView().findViewById(R.id.btn_right).performClick();
    }

    /**
     * -1 while no adapter is set, so a wait for a count of 0 cannot pass before the list is bound.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Back to a screen that stayed open under the one just closed. */
    private void resume(Activity a) {
        // Only works for an activity started through start(); any other gives a null controller.
        screens.get(a).pause().resume();
    }

    /** Swipes the row open and finds its menu entry. */
    private static View menu(View row, String label) {
        // Scrolling the row by its own width exposes the swipe menu. The label's view is then
        // found, and its ancestors are climbed to the first one with a click listener, the view
        // that handles the tap.
        row.scrollTo(row.getWidth(), 0);
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Device names, in list order.
     */
    private static List<String> names(List<ShareDeviceBean> list) {
        List<String> l = new ArrayList<>();
        for (ShareDeviceBean b : list) {
            l.add(b.getName());
        }
        return l;
    }
}
