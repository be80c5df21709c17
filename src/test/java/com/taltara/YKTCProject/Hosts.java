package com.taltara.YKTCProject;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltara.YKTCProject.bean.eventbus.MQTTMessage;
import com.taltara.YKTCProject.mqtt.App;
import com.taltara.YKTCProject.util.CheckedUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import standin.backend.BackendServer;
import standin.device.DeviceServer;
import standin.mqtt.Broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-ins once per test run (the app's ports are fixed), waits for replies on the main looper, and taps as a user. */
public final class Hosts {
    private Hosts() {
    }

    /**
     * Also resets what one test leaves in static state for the next, as a new process would: ButterKnife's and
     * CheckedUtil's debounce, the default EventBus (with the screens registered on it) and the MQTT client.
     */
    public static synchronized void start() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        App.getInstance().destory();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(CheckedUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(CheckedUtil.class, "MIN_CLICK_DELAY_TIME", 2000);
        if (System.getProperty("ykt.standins") != null) return;
        try {
            Broker.start(1883);
            BackendServer.start(8006, 8005);
            DeviceServer.start(8899);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("ykt.standins", "started");
    }

    public static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** Waits until the app's MQTT client gets what the broker publishes on the account's topic. */
    static void subscribed(String uid) {
        waitUntil("the subscription to the account's topic", () -> {
            Broker.publish("dt2014/50835/" + uid, "{\"operate\":\"in\"}");
            MQTTMessage got = EventBus.getDefault().getStickyEvent(MQTTMessage.class);
            return got != null && got.getMessage().contains("\"operate\":\"in\"");
        });
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes the next tap only after that). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void toastIs(String text) {
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    /** The screen a started (null expected: any). */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing opened, expected " + expected, i);
        if (expected != null) {
            assertEquals(expected.getName(), i.getComponent().getClassName());
        }
        return i;
    }

    /** The laid-out row at position i of a list. */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** Taps row i (inside its swipe frame, if it has one). */
    static void tap(RecyclerView rv, int i) {
        View v = row(rv, i), content = v.findViewById(R.id.swipe_content);
        (content == null ? v : ((ViewGroup) content).getChildAt(0)).performClick();
    }

    /** Taps the n-th item of a row's swipe menu, as a swipe and a tap would. */
    static void swipeItem(View row, int n) {
        SwipeMenuLayout layout = (SwipeMenuLayout) row;
        layout.smoothOpenRightMenu(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        layout.computeScroll();
        assertTrue(layout.isRightMenuOpen());
        tap(((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(n));
    }
}
