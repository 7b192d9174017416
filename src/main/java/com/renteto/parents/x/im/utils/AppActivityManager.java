/*
 * A single shared instance keeps a list of activities. addActivity registers each one once, and
 * finishAllActivities finishes every one not already finishing and then empties the list. add and
 * finishAll only forward to those two methods.
 */
package com.renteto.parents.x.im.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens of the group-creation flow so that they can all be closed at once.
 */
public class AppActivityManager {
    private static final AppActivityManager INSTANCE = new AppActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // contains uses equals, so registering the same activity twice keeps a single entry.
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void add(Activity activity) {
        addActivity(activity);
    }

    public void finishAllActivities() {
        // The loop runs over a copy, so a change to the list while activities finish cannot break
        // it.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
    }

    public void finishAll() {
        finishAllActivities();
    }
}
