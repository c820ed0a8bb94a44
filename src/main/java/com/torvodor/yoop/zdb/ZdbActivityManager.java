/*
 * Keeps one shared stack of open BaseActivity instances so screens can be closed in bulk. A lazily
 * created singleton owns the stack, which is itself created on the first push. popActivity removes
 * the top entry and finishes it, and both finishAllActivity variants and exit are built on it.
 * goHome works differently: it finishes every activity that is not a HomeActivity but leaves all
 * entries on the stack.
 */
package com.torvodor.yoop.zdb;

import android.util.Log;

import com.torvodor.yoop.zdb.util.CodeUtil;

import java.util.Stack;

public class ZdbActivityManager {

    /**
     * Null until the first push or a setter call; every method checks for null before using it.
     */
    private Stack<BaseActivity> activityStack;

    public Stack<BaseActivity> getActivityStack() {
        return this.activityStack;
    }

    public void setActivityStack(Stack<BaseActivity> activityStack) {
        // Replaces the stack wholesale, so later pushes and pops act on the stack passed in.
        this.activityStack = activityStack;
    }

    private static ZdbActivityManager instance;

    private ZdbActivityManager() {
    }

    public static ZdbActivityManager getInstance() {
        if (instance == null) {
            // Created on the first call; later calls return the same instance.
            instance = new ZdbActivityManager();
        }
        return instance;
    }

    public void pushActivity(BaseActivity actvity) {
        if (activityStack == null) {
            activityStack = new Stack<BaseActivity>();
        }
        activityStack.push(actvity);
        Log.d("MyActivityManager ", "size = " + activityStack.size());
    }

    public void popActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            // The entry is popped before the null check, so it leaves the stack even when it is
            // null.
            BaseActivity activity = activityStack.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public boolean goHome() {
        boolean is = false;
        if (activityStack != null) {
            BaseActivity activity;
            // Walks from bottom to top by index without removing anything, so finished activities
            // stay stacked; the result is true if any HomeActivity was found.
            for (int i = 0; i < activityStack.size(); i++) {
                activity = activityStack.get(i);
                if (activity != null) {
                    if (activity instanceof HomeActivity) {
                        is = true;
                    } else {
                        activity.finish();
                    }
                }
            }
        }
        return is;
    }

    public void finishAllActivity() {
        if (activityStack != null) {
            // Each popActivity call removes one entry, so the loop ends with an empty stack and
            // the log reports size 0.
            while (!activityStack.empty()) {
                popActivity();
            }
            CodeUtil.dBug("finishAllActivity", "size:" + activityStack.size());
        }
    }

    public void exit() {
        finishAllActivity();
        // Ends the process with status 0 after every stacked activity has been finished.
        System.exit(0);
    }

    /**
     * Pops the top frontNum activities, when more than frontNum are stacked. For example, with 5
     * activities and frontNum 2, size is 3, and the loop pops while i runs 5 and 4, which leaves 3.
     */
    public void finishAllActivity(int frontNum) {
        // A null stack gives size 0, and a frontNum at least the stack size gives size 0 or less;
        // in both cases nothing is popped.
        int size = activityStack == null ? 0 : activityStack.size() - frontNum;

        if (activityStack != null && size > 0) {
            for (int i = activityStack.size(); i > size; i--) {
                popActivity();
            }
        }
    }
}
