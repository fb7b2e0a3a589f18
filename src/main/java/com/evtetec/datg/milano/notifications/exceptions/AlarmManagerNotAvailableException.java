/*
 * Unchecked exception whose fixed message says no AlarmManager instance was obtained from the OS.
 */
package com.evtetec.datg.milano.notifications.exceptions;

public final class AlarmManagerNotAvailableException extends RuntimeException {
    public AlarmManagerNotAvailableException() {
        super("Could not obtain an AlarmManager instance from OS");
    }
}
