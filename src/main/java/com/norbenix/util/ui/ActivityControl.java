/*
 * Holds one process-wide activity stack behind a lazily created instance; screens push themselves
 * on and remove themselves again.
 */
package com.norbenix.util.ui;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens, most recent on top.
 */
public class ActivityControl {

    private static ActivityControl instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityControl getScreenManager() {
        if (instance == null) {
            instance = new ActivityControl();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * Removes that activity wherever it sits, not only from the top; an activity not in the stack
     * leaves it unchanged.
     */
    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
