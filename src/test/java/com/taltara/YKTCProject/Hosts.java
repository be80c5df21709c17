package com.taltara.YKTCProject;

import android.os.Looper;

import com.taltara.YKTCProject.util.CheckedUtil;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import standin.backend.BackendServer;
import standin.device.DeviceServer;
import standin.mqtt.Broker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-ins once per test run (the app's ports are fixed) and waits for replies on the main looper. */
public final class Hosts {
    private Hosts() {
    }

    /** Also resets what one test's taps leave in static state for the next: ButterKnife's and CheckedUtil's debounce. */
    public static synchronized void start() {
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
}
