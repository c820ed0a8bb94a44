/*
 * Checked exception that carries only a message; executeBadge declares it for failed badge
 * updates.
 */
package com.torvodor.yoop.zdb.shortcutbadger;

@Deprecated
public class ShortcutBadgeException extends Exception{
    public ShortcutBadgeException(String message) {
        super(message);
    }
}
