package com.b.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.activity.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the app's live activities (registered as lifecycle callbacks by AppInitializer) and
 * counts the started ones (countPlus/countReduce from the application's own callbacks).
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager instance = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();
    private int activityCount;

    public static ActivityManager getInstance() {
        return instance;
    }

    public synchronized void countPlus() {
        activityCount++;
    }

    public synchronized void countReduce() {
        if (activityCount > 0) {
            activityCount--;
        }
    }

    public synchronized int getActivityCount() {
        return activityCount;
    }

    /** The most recently created or resumed live activity, or null. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized boolean has(Class<? extends Activity> activityClass) {
        for (Activity activity : activities) {
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.remove(activity);
        activities.add(activity);
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        ActivityStack.getInstance().remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
