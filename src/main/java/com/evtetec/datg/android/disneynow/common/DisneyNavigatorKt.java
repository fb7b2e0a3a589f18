/*
 * Holds a single private log tag constant and nothing else.
 */
package com.evtetec.datg.android.disneynow.common;

public final class DisneyNavigatorKt {
  private static final String TAG = "DisneyNavigator";
}
