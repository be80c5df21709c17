package com.taltara.YKTCProject;

import android.content.Intent;
import android.widget.EditText;

import com.taltara.YKTCProject.ui.activity.LoginActivity;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-10: the account screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        Hosts.start();
    }

    @Test
    public void loginStoresTheSessionAndOpensMain() throws Exception {
        Session.register("13800000002", "secret12");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_pw)).setText("secret12");
        ((android.widget.CheckBox) login.findViewById(R.id.privacy_check)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();

        Hosts.waitUntil("MainActivity", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(PreferenceUtils.getString(Constants.TOKEN));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Session.register("13800000003", "secret12");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_pw)).setText("wrong999");
        ((android.widget.CheckBox) login.findViewById(R.id.privacy_check)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        Hosts.waitUntil("a toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}
