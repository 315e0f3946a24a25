/*
 * Keeps an ordered record of live activities so callers can reach the most recent one or close
 * them all. push moves an activity to the top, remove drops it, getTopActivity reads the last
 * element, and finishAll keeps finishing the top until nothing is left. The stack is created
 * lazily on the first push, so every reader checks it for null first. The holder class builds the
 * single shared instance on the first getInstance call.
 */
package app.activity;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    private Stack<Activity> activityStack;

    public static ActivityStack getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final ActivityStack instance = new ActivityStack();
    }

    private ActivityStack() {
    }

    // 记录新建的Activity（由应用的生命周期回调调用）
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Removing before adding keeps each activity in the stack once, so pushing one that is
        // already recorded moves it to the top.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    // 移除已销毁的Activity
    public void remove(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    //获取栈顶的activity，先进后出原则
    public Activity getTopActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        return activityStack.lastElement();
    }

    // 结束指定的Activity
    public void finishActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0) {
            if (activity != null) {
                activity.finish();
                activityStack.remove(activity);
            }
        } else {
            return;
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        if (activityStack != null) {
            // Each pass finishes the current top and removes it through finishActivity, so the
            // size drops by one per pass; a null top ends the loop.
            while (activityStack.size() > 0) {
                Activity activity = getTopActivity();
                if (activity == null) {
                    return;
                }
                finishActivity(activity);
            }
        }
    }
}
