/*
 * Holds a single private log tag constant and nothing else.
 */
package com.evtetec.datg.android.disneynow.common.adapter.item;

public final class MobileMenuToggleAdapterItemKt {
  private static final String TAG = "MobileMenuToggleAdapterItem";
}
