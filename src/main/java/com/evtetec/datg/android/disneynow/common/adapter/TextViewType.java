/*
 * Enumerates three text view variants that an adapter can choose between.
 */
package com.evtetec.datg.android.disneynow.common.adapter;

public enum TextViewType {
    HEADER_LEFT, HEADER_CENTER, MESSAGE_LEFT
}
