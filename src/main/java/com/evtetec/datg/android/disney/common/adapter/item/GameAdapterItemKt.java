package com.evtetec.datg.android.disney.common.adapter.item;

public final class GameAdapterItemKt {
   /**
    * Log tag for the game adapter item.
    */
   private static final String TAG = "GameAdapterItem";
}
