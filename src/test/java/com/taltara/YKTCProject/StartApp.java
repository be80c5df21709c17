/*
 * Runs one cold start of the app as a single JUnit test. After Hosts.start, it builds
 * LauncherActivity through its lifecycle and dumps its views. It then dumps the privacy dialog the
 * launcher showed and clicks its confirm button. Finally it builds whichever activity that click
 * started and dumps that too. show and print share no state, and print walks each view tree
 * recursively.
 */
package com.taltara.YKTCProject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltara.YKTCProject.ui.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app from its launcher under Robolectric with the stand-ins on this machine, as a user
 * starting it fresh, and prints what each screen shows. Run: mvn test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Hosts.start();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show("LauncherActivity", launcher.getWindow().getDecorView());
        // ShadowDialog.getLatestDialog gives the dialog shown most recently, so this expects the
        // launcher to have shown its privacy dialog during setup; with none it is null and the
        // next line throws a NullPointerException.
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("privacy dialog", privacy.getWindow().getDecorView());
        System.out.println("-> tapping btn_confirm");
        privacy.findViewById(R.id.btn_confirm).performClick();
        // getNextStartedActivity gives the oldest intent the launcher started that has not yet
        // been read; if the click started nothing it is null and activity(next) fails.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(activity(next), next).setup().get();
        show(login.getClass().getSimpleName(), login.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activity(Intent intent) {
        try {
            // An implicit intent has no component, so getComponent gives null and this throws.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(String title, View root) {
        System.out.println("==== " + title + " ====");
        print(root);
    }

    private static void print(View v) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // The id shows as its resource entry name, so a button with id btn_confirm prints as "
            // [ClassName] btn_confirm: " followed by its text; a view without an id gets no
            // prefix.
            String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()) + ": ";
            System.out.println("  [" + v.getClass().getSimpleName() + "] " + id + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
