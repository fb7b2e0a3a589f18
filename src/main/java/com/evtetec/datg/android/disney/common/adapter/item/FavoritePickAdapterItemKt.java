package com.evtetec.datg.android.disney.common.adapter.item;

public final class FavoritePickAdapterItemKt {
   /**
    * Log tag for the favorite pick adapter item.
    */
   private static final String TAG = "FavoritePickAdapterItem";
}
