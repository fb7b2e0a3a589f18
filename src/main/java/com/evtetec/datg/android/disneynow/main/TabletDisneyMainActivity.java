/*
 * Tablet main screen that reuses MobileDisneyMainActivity unchanged, adding no members.
 */
package com.evtetec.datg.android.disneynow.main;

public final class TabletDisneyMainActivity extends MobileDisneyMainActivity {
}
