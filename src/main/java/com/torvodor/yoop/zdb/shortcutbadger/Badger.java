/*
 * Contract for setting an app icon's badge count on a launcher, paired with the list of launchers
 * an implementation handles.
 */
package com.torvodor.yoop.zdb.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface Badger {
    /**
     * @param context  Caller context
     * @param componentName ComponentName of the launcher activity of the Application
     * @param badgeCount Desired badge count
     * @throws ShortcutBadgeException
     */
    void executeBadge(Context context, ComponentName componentName, int badgeCount)throws ShortcutBadgeException;

    List<String> getSupportLaunchers();
}
