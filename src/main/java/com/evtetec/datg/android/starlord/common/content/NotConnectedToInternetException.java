package com.evtetec.datg.android.starlord.common.content;

/**
 * A checked exception to be raised in the event that an operation cannot be completed due to
 * having no internet access.
 */
public final class NotConnectedToInternetException extends Exception {
}
