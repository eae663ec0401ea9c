/*
 * Keeps one shared instance, created on the first getAppManager call under a class lock, together
 * with a stack of screens that callers add and remove. finishAllActivity asks each one to finish
 * and then empties the stack.
 */
package com.pelvolin.fupin_sd.personalenter.activity.common;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the stack of open screens, so that all of them can be closed at once.
 */
public class AppManager {

    private static AppManager instance;
    /**
     * Holds strong references, so each screen stays reachable until removeActivity or
     * finishAllActivity drops it.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
