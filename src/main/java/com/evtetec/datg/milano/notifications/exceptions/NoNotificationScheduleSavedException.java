/*
 * Unchecked exception whose fixed message says the repository holds no saved notification
 * schedule.
 */
package com.evtetec.datg.milano.notifications.exceptions;

public final class NoNotificationScheduleSavedException extends RuntimeException {
    public NoNotificationScheduleSavedException() {
        super("There is no notifications schedule saved in the repository");
    }
}
