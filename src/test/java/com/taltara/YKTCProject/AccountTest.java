/*
 * Drives the account screens under Robolectric against BackendServer. Each test opens activities
 * through open(), types and taps through the Hosts helpers, and then checks toasts, stored
 * preferences and the Intent of the next started screen. Every controller that open() builds goes
 * into the static opened list, and tearDown destroys them all so one test's screens cannot react
 * during the next. Codes for register, reset and phone binding are read back from BackendServer
 * under the encoded phone, so no message has to be received.
 */
package com.taltara.YKTCProject;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taltara.YKTCProject.ui.activity.AgreementActivity;
import com.taltara.YKTCProject.ui.activity.ForgetActivity;
import com.taltara.YKTCProject.ui.activity.LauncherActivity;
import com.taltara.YKTCProject.ui.activity.LoginActivity;
import com.taltara.YKTCProject.ui.activity.RegisterActivity;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

import static com.taltara.YKTCProject.Hosts.click;
import static com.taltara.YKTCProject.Hosts.text;
import static com.taltara.YKTCProject.Hosts.toast;
import static com.taltara.YKTCProject.Hosts.toastIs;
import static com.taltara.YKTCProject.Hosts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Later start, login, WeChat login, register, password reset, the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Holds every controller open() builds, in opening order. It is static so the static helpers
     * can reach it, and closeAll empties it after each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Hosts.start();
    }

    @After
    public void tearDown() {
        closeAll();
        // Clears the openid that weChatLoginBindsAPhoneThenLogsIn sets, so later tests in the same
        // JVM start without it.
        System.clearProperty("ykt.wx.openid");
    }

    // ---- helpers shared with AccountEditTest ----

    /** Opens a screen; it is destroyed after the test, so its receivers and subscriptions go. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume, so it is showing when it is
        // returned. The controller is kept so closeAll can destroy it later.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // Checks that the started Intent targets the expected class before opening it. A wrong
        // navigation then fails here, naming both classes, rather than later on the wrong screen.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    static void closeAll() {
        for (ActivityController<?> c : opened) {
            // A failure while destroying one screen is swallowed, so the remaining screens are
            // still destroyed and the list is still cleared.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        opened.clear();
    }

    static Intent next(Activity a) {
        // Waits until the activity has started something; getNextStartedActivity then consumes
        // that Intent, so a second next() on the same screen returns the start after it.
        Hosts.waitUntil("the next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Logs in on the login screen as a user does and returns what opens next. */
    static Intent logIn(String phone, String password) {
        return next(tapLogin(phone, password));
    }

    private static LoginActivity tapLogin(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pw, password);
        ((CheckBox) login.findViewById(R.id.privacy_check)).setChecked(true);
        click(login, R.id.btn_login);
        return login;
    }

    /** Fills the register layout (register, reset, WeChat binding) with a code the stand-in "sent". */
    private static void submitWithCode(Activity a, String phone, String password) {
        type(a, R.id.et_phone, phone);
        // Requesting a code first makes the server hold one for this phone, and toastIs confirms
        // the send before sentCode is asked for it.
        click(a, R.id.btn_code);
        toastIs("验证码已发送");
        type(a, R.id.et_pwd, password);
        // The code is looked up under Session.enc(phone), so the typed code is the one the server
        // issued for that number.
        type(a, R.id.et_code, BackendServer.sentCode(Session.enc(phone)));
        click(a, R.id.btn_login);
    }

    // ---- later starts ----

    private Intent launchLater() {
        LauncherActivity launcher = open(LauncherActivity.class, null);
        // Advances the main looper's clock by three seconds, so anything the launcher posts with a
        // delay up to that long runs before next() waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(launcher);
    }

    @Test
    public void laterStartOpensMainOnlyWhileTheTokenHolds() throws Exception {
        // The first start runs with a valid session. Each later start spoils it one step further:
        // a token the server rejects, then an unknown user id, then no server at all. Each of
        // those must end on login.
        Session.loggedIn("13800000010", "secret12");
        assertEquals(MainActivity.class.getName(), launchLater().getComponent().getClassName());

        PreferenceUtils.putString(Constants.TOKEN, "expired");
        assertEquals(LoginActivity.class.getName(), launchLater().getComponent().getClassName());
        toastIs("账号过期,请重新登录");

        PreferenceUtils.putString(Constants.UID, "0"); // an account the server no longer knows: an error with no data
        assertEquals(LoginActivity.class.getName(), launchLater().getComponent().getClassName());

        BackendServer.stop(); // the server is out of reach
        try {
            assertEquals(LoginActivity.class.getName(), launchLater().getComponent().getClassName());
        } finally {
            // Restarted on the same two ports in finally, so later tests find the server even if
            // the assertion failed.
            BackendServer.start(8006, 8005);
        }
    }

    // ---- login ----

    @Test
    public void loginStoresTheSessionAndOpensMain() throws Exception {
        Session.register("13800000002", "secret12");
        Intent next = logIn("13800000002", "secret12");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(PreferenceUtils.getString(Constants.TOKEN));
        assertEquals("13800000002", PreferenceUtils.getString("phone"));
        assertEquals("", PreferenceUtils.getString("password")); // the password is kept nowhere on the phone
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Session.register("13800000003", "secret12");
        // Uses tapLogin rather than logIn because no screen should open; only the server's toast
        // is awaited.
        tapLogin("13800000003", "wrong999");
        toastIs("密码错误");
    }

    @Test
    public void loginChecksConsentAndInput() {
        LoginActivity login = open(LoginActivity.class, null);
        // Consent is checked before the fields: with both fields empty and the box unchecked,
        // login and the WeChat button give the same consent toast.
        click(login, R.id.btn_login);
        assertEquals("请详细阅读并同意隐私条款", toast());
        click(login, R.id.btn_wx);
        assertEquals("请详细阅读并同意隐私条款", toast());
        ((CheckBox) login.findViewById(R.id.privacy_check)).setChecked(true);
        click(login, R.id.btn_login);
        // Once ticked, the empty phone is reported first, then the empty password after the phone
        // is typed; the screen stays open throughout.
        assertEquals("手机号不能空", toast());
        type(login, R.id.et_phone, "13800000004");
        click(login, R.id.btn_login);
        assertEquals("密码不能空", toast());
        assertFalse(login.isFinishing());
    }

    // ---- WeChat login ----

    @Test
    public void weChatLoginBindsAPhoneThenLogsIn() {
        // The openid the WeChat login path reads during this test; tearDown clears it.
        System.setProperty("ykt.wx.openid", "wx_acct_1");
        LoginActivity login = open(LoginActivity.class, null);
        ((CheckBox) login.findViewById(R.id.privacy_check)).setChecked(true);
        click(login, R.id.btn_wx);
        Intent bind = next(login);
        // An unbound openid does not log in: login starts the register screen with a non-null
        // "key" extra, which the bind step uses.
        assertNotNull(bind.getStringExtra("key"));

        RegisterActivity register = open(bind, RegisterActivity.class);
        submitWithCode(register, "13800000020", "secret12");
        toastIs("绑定成功");
        assertTrue(register.isFinishing());

        // A second WeChat login with the same openid goes straight to MainActivity and stores a
        // token, which shows the binding was kept.
        LoginActivity again = open(LoginActivity.class, null);
        ((CheckBox) again.findViewById(R.id.privacy_check)).setChecked(true);
        click(again, R.id.btn_wx);
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        assertNotNull(PreferenceUtils.getString(Constants.TOKEN));
    }

    // ---- register ----

    @Test
    public void registerCountsDownThenCreatesTheAccount() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.btn_register);
        RegisterActivity register = open(next(login), RegisterActivity.class);

        type(register, R.id.et_phone, "13800000030");
        click(register, R.id.btn_code);
        toastIs("验证码已发送");
        // The code button turns into a countdown such as "(60s)"; after 61 seconds of looper time
        // it offers a new request.
        assertTrue(text(register, R.id.btn_code).matches("\\(\\d+s\\)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(register, R.id.btn_code));

        type(register, R.id.et_pwd, "secret12");
        type(register, R.id.et_code, BackendServer.sentCode(Session.enc("13800000030")));
        click(register, R.id.btn_login);
        toastIs("注册成功");
        assertTrue(register.isFinishing());
        assertEquals("13800000030", PreferenceUtils.getString("phone"));
        // Logging in with the new account shows it exists on the server, not only in local
        // preferences.
        assertEquals(MainActivity.class.getName(), logIn("13800000030", "secret12").getComponent().getClassName());
    }

    @Test
    public void registerChecksItsInputAndTheCode() {
        RegisterActivity register = open(RegisterActivity.class, null);
        // Each tap is refused by the next empty or invalid field in turn. A 5-character password
        // is too short and a 6-character one passes the length check.
        click(register, R.id.btn_code);
        assertEquals("手机号不能为空", toast());
        click(register, R.id.btn_login);
        assertEquals("手机号不能空", toast());
        type(register, R.id.et_phone, "13800000031");
        click(register, R.id.btn_login);
        assertEquals("密码不能空", toast());
        type(register, R.id.et_pwd, "12345");
        click(register, R.id.btn_login);
        assertEquals("请至少设置6位密码", toast());
        type(register, R.id.et_pwd, "123456");
        click(register, R.id.btn_login);
        assertEquals("验证码不能为空", toast());
        // A code typed without requesting one gets past the field checks and is refused with the
        // get-code-first toast, awaited by toastIs.
        type(register, R.id.et_code, "000000");
        click(register, R.id.btn_login);
        toastIs("请先获取验证码");
        assertFalse(register.isFinishing());
    }

    // ---- password reset ----

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        Session.register("13800000040", "secret12");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.btn_forget);
        ForgetActivity forget = open(next(login), ForgetActivity.class);
        // ForgetActivity shares the field ids that submitWithCode fills, with its own button
        // label.
        assertEquals("确定", text(forget, R.id.btn_login));

        // With a 5-character password the length check fires even though phone and code are filled
        // in.
        type(forget, R.id.et_pwd, "12345");
        type(forget, R.id.et_code, "1");
        type(forget, R.id.et_phone, "13800000040");
        click(forget, R.id.btn_login);
        assertEquals("请至少设置6位密码", toast());

        submitWithCode(forget, "13800000040", "newpass34");
        toastIs("密码已重置");
        assertTrue(forget.isFinishing());
        // Logging in with the new password shows the reset reached the server.
        assertEquals(MainActivity.class.getName(), logIn("13800000040", "newpass34").getComponent().getClassName());
    }

    // ---- agreement pages ----

    @Test
    public void agreementPagesOpenFromLauncherAndLogin() throws Exception {
        LauncherActivity launcher = open(LauncherActivity.class, null);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // Collects the clickable spans in the launcher dialog's text; the second one opens the
        // privacy page.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[1].onClick(content);
        AgreementActivity privacy = open(next(launcher), AgreementActivity.class);
        assertEquals("隐私政策", ((TextView) privacy.getSupportActionBar().getCustomView().findViewById(R.id.title_tile)).getText().toString());
        // The URL loaded into the WebView is fetched again over HTTP, to show the page is really
        // served with the heading the title bar shows.
        assertServed(shadowOf((WebView) privacy.findViewById(R.id.web_content)).getLastLoadedUrl(), "/appintroduction/yonghu.html", "隐私政策");

        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.btn_agreement);
        AgreementActivity agreement = open(next(login), AgreementActivity.class);
        assertServed(shadowOf((WebView) agreement.findViewById(R.id.web_content)).getLastLoadedUrl(), "/appintroduction/yinsi.html", "许可及服务协议");
    }

    /** The page at path is served and headed as the screen titles it. */
    static void assertServed(String url, String path, String heading) throws Exception {
        assertTrue(url, url.endsWith(path));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        // The body is decoded as UTF-8 so the non-ASCII heading can be matched inside an h2
        // element.
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("<h2>" + heading + "</h2>"));
        c.disconnect();
    }
}
