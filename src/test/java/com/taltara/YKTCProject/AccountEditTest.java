/*
 * Robolectric tests that drive the account screens end to end. Each test logs in a test account
 * through Session, opens screens with the AccountTest and Hosts helpers, types and clicks into
 * real views, and checks toasts, view texts and the next started intent. setUp calls Hosts.start()
 * before each test, and tearDown closes the opened screens and clears the WeChat openid property,
 * so state does not carry into the next test.
 */
package com.taltara.YKTCProject;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.activity.AuthorizationLoginActivity;
import com.taltara.YKTCProject.ui.activity.ChangeEmailActivity;
import com.taltara.YKTCProject.ui.activity.ChangeNameActivity;
import com.taltara.YKTCProject.ui.activity.ChangePwActivity;
import com.taltara.YKTCProject.ui.activity.InstructionsActivity;
import com.taltara.YKTCProject.ui.activity.InstructionsInfoActivity;
import com.taltara.YKTCProject.ui.activity.LoginActivity;
import com.taltara.YKTCProject.ui.activity.MyInfoActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.view.PopupUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static com.taltara.YKTCProject.AccountTest.next;
import static com.taltara.YKTCProject.AccountTest.open;
import static com.taltara.YKTCProject.Hosts.click;
import static com.taltara.YKTCProject.Hosts.text;
import static com.taltara.YKTCProject.Hosts.toast;
import static com.taltara.YKTCProject.Hosts.toastIs;
import static com.taltara.YKTCProject.Hosts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile edits from 个人信息, logout, the mall and help, from the screens that reach them. */
@RunWith(RobolectricTestRunner.class)
public class AccountEditTest {
    @Before
    public void setUp() {
        Hosts.start();
    }

    @After
    public void tearDown() {
        AccountTest.closeAll();
        // WxShareAndLoginUtils reads this property for the openid, so a value left behind by the
        // binding test would change later WeChat logins.
        System.clearProperty("ykt.wx.openid");
    }

    /**
     * Reaches the profile the way a user does, through the main screen's head button, and waits
     * until the nickname text has loaded before returning it.
     */
    private static MyInfoActivity myInfo() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.btn_head);
        MyInfoActivity info = open(next(main), MyInfoActivity.class);
        Hosts.waitUntil("the profile", () -> text(info, R.id.tv_nickname).length() > 0);
        return info;
    }

    // ---- password ----

    @Test
    public void changedPasswordEndsTheSession() throws Exception {
        Session.loggedIn("13800000050", "secret12");
        MyInfoActivity info = myInfo();
        click(info, R.id.btn_password);
        ChangePwActivity pw = open(next(info), ChangePwActivity.class);
        type(pw, R.id.et_old_password, "secret12");
        type(pw, R.id.et_new_pw, "secret34");
        type(pw, R.id.et_again_new_pw, "secret34");
        click(pw, R.id.btn_ok);
        // After the change the app opens login, and the new password, not the old one, now logs
        // in.
        assertEquals(LoginActivity.class.getName(), next(pw).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), AccountTest.logIn("13800000050", "secret34").getComponent().getClassName());
    }

    @Test
    public void passwordChangeChecksItsInput() throws Exception {
        Session.loggedIn("13800000051", "secret12");
        ChangePwActivity pw = open(ChangePwActivity.class, null);
        // Each row is the old password, new password, repeat and expected toast; the rows fill one
        // more field at a time, then try a new password equal to the old one and one shorter than
        // six characters.
        String[][] steps = {
                {"", "", "", "原密码不能为空"},
                {"secret12", "", "", "新密码不能为空"},
                {"secret12", "secret34", "", "再次输入的密码不能为空"},
                {"secret12", "secret34", "secret35", "两次输入的密码不一样"},
                {"secret12", "secret12", "secret12", "新密码不可与原密码相同"},
                {"secret12", "abc", "abc", "请至少设置6位密码"}};
        for (String[] s : steps) {
            type(pw, R.id.et_old_password, s[0]);
            type(pw, R.id.et_new_pw, s[1]);
            type(pw, R.id.et_again_new_pw, s[2]);
            click(pw, R.id.btn_ok);
            assertEquals(s[3], toast());
        }
        // Input that passes every local check but has the wrong old password must still be refused
        // with a toast, leaving the screen open.
        type(pw, R.id.et_old_password, "wrong999");
        type(pw, R.id.et_new_pw, "secret34");
        type(pw, R.id.et_again_new_pw, "secret34");
        click(pw, R.id.btn_ok);
        toastIs("原密码错误");
        assertFalse(pw.isFinishing());
    }

    // ---- nickname and email ----

    @Test
    public void nicknameAndEmailEditsShowOnTheProfile() throws Exception {
        Session.loggedIn("13800000052", "secret12");
        MyInfoActivity info = myInfo();
        click(info, R.id.btn_nickname);
        ChangeNameActivity name = open(next(info), ChangeNameActivity.class);
        type(name, R.id.et_name, "小明");
        click(name, R.id.btn_ok);
        toastIs("修改成功");
        assertTrue(name.isFinishing());

        click(info, R.id.btn_email);
        ChangeEmailActivity email = open(next(info), ChangeEmailActivity.class);
        type(email, R.id.et_name, "ming@example.com");
        click(email, R.id.btn_ok);
        Hosts.waitUntil("the email screen to close", email::isFinishing);

        // A fresh profile screen, so the values shown come from a new load and not from the edited
        // screens.
        MyInfoActivity again = myInfo();
        assertEquals("13800000052", text(again, R.id.tv_username));
        assertEquals("小明", text(again, R.id.tv_nickname));
        assertEquals("ming@example.com", text(again, R.id.tv_email));
    }

    @Test
    public void nicknameAndEmailChecks() {
        ChangeNameActivity name = open(ChangeNameActivity.class, null);
        type(name, R.id.et_name, "abc");
        // btn_del clears the field, so OK then sees an empty nickname.
        click(name, R.id.btn_del);
        assertEquals("", text(name, R.id.et_name));
        click(name, R.id.btn_ok);
        assertEquals("昵称不能为空", toast());

        ChangeEmailActivity email = open(ChangeEmailActivity.class, null);
        click(email, R.id.btn_ok);
        assertEquals("邮箱不能为空", toast());
        type(email, R.id.et_name, "not-an-email");
        click(email, R.id.btn_ok);
        assertEquals("请输入正确的邮箱", toast());
        assertFalse(email.isFinishing());
    }

    // ---- WeChat binding ----

    @Test
    public void weChatIsBoundThenUnbound() throws Exception {
        Session.loggedIn("13800000053", "secret12");
        // Fixes the openid that WeChat login reports, so binding and unbinding act on a known
        // value.
        System.setProperty("ykt.wx.openid", "wx_acct_9");
        MyInfoActivity info = myInfo();
        click(info, R.id.btn_authorization);
        AuthorizationLoginActivity auth = open(next(info), AuthorizationLoginActivity.class);
        assertEquals("绑定", text(auth, R.id.btn_bind));
        click(auth, R.id.btn_bind);
        toastIs("绑定成功");
        assertEquals("解绑", text(auth, R.id.btn_bind));

        // Reopening shows the bound state was kept, not only shown on the screen that did the
        // binding.
        MyInfoActivity later = myInfo();
        click(later, R.id.btn_authorization);
        AuthorizationLoginActivity bound = open(next(later), AuthorizationLoginActivity.class);
        assertEquals("解绑", text(bound, R.id.btn_bind));
        click(bound, R.id.btn_bind);
        toastIs("解绑成功");
        assertEquals("绑定", text(bound, R.id.btn_bind));
    }

    // ---- logout ----

    @Test
    public void logoutFromTheDrawerOpensLogin() throws Exception {
        Session.loggedIn("13800000054", "secret12");
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.btn_out);
        // The confirm popup is read from PopupUtil's private field, since the test has no other
        // handle on it.
        PopupWindow popup = ReflectionHelpers.getField(PopupUtil.getInstance(), "mPopupWindow");
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        toastIs("已退出登录");

        // the finished screens go; another account on this phone gets its own MQTT topic
        AccountTest.closeAll();
        // A second account after logout: its uid must be subscribed once the main screen opens
        // again.
        String uid = Session.loggedIn("13800000058", "secret12").getUid();
        open(MainActivity.class, null);
        Hosts.subscribed(uid);
    }

    @Test
    public void aLoginElsewhereForcesThisPhoneOff() throws Exception {
        String uid = Session.loggedIn("13800000055", "secret12").getUid();
        MainActivity main = open(MainActivity.class, null);
        // A second open screen checks that the forced logout starts only one login screen, not one
        // per screen.
        open(InstructionsActivity.class, null); // a second live screen
        Hosts.subscribed(uid);

        Map<String, String> p = Session.params("username", Session.enc("13800000055"), "password", Session.enc("secret12"));
        // Logging the same account in through the API, as another phone would, must push this
        // phone off.
        assertEquals(0, HttpUtil.getBeforService().login(RequestSigner.getParamsMaps(main, p)).execute().body().getErrcode());

        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        toastIs("账号被挤下线了,请重新登录");
        // Drains the main looper so any late activity start would show up before the check that no
        // second one started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one login screen", null, shadowOf(main).getNextStartedActivity());
    }

    // ---- mall ----

    @Test
    public void mallTabLoadsTheShopPage() throws Exception {
        Session.loggedIn("13800000056", "secret12");
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.main_group)).check(R.id.main_mall);
        Hosts.waitUntil("the shop page", () -> main.findViewById(R.id.webview) != null
                && shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        AccountTest.assertServed(shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl(), "/mall.html", "商城");
    }

    // ---- help ----

    @Test
    public void helpListOpensAnInstruction() throws Exception {
        Session.loggedIn("13800000057", "secret12");
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.main_group)).check(R.id.main_my);
        click(main, R.id.btn_instructions);
        InstructionsActivity help = open(next(main), InstructionsActivity.class);
        RecyclerView list = help.findViewById(R.id.recycler_view);
        // Waits for the two help entries; the list is then measured and laid out by hand so its
        // rows exist as children to read and click.
        Hosts.waitUntil("the help list", () -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("如何添加网关", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();

        Intent detail = next(help);
        // The first entry's id reaches the detail screen as a string extra.
        assertEquals("1", detail.getStringExtra("id"));
        InstructionsInfoActivity info = open(detail, InstructionsInfoActivity.class);
        WebView web = info.findViewById(R.id.web_content);
        Hosts.waitUntil("the instruction", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The detail screen loads its content through loadDataWithBaseURL, and that content must
        // contain the gateway-model step.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("选择网关型号"));
    }
}
