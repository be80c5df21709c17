/*
 * Robolectric tests cover LauncherActivity's first-start consent dialog, one test per button. Each
 * builds the launcher, which shows the dialog during setup, then checks the next screen and the
 * isFirst preference.
 */
package com.taltara.YKTCProject;

import android.app.Dialog;
import android.content.Intent;

import com.taltara.YKTCProject.ui.activity.LauncherActivity;
import com.taltara.YKTCProject.ui.activity.LoginActivity;
import com.taltara.YKTCProject.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first start asks for privacy consent; confirming stores it and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstRunAsksConsentThenOpensLogin() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_confirm).performClick();

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // isFirst is read with true as the default, so false proves the consent was stored.
        assertFalse(PreferenceUtils.getBoolean("isFirst", true));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void decliningClosesTheApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_out).performClick();
        assertTrue(launcher.isFinishing());
        // Still true after declining, so no consent was recorded.
        assertTrue(PreferenceUtils.getBoolean("isFirst", true));
    }
}
