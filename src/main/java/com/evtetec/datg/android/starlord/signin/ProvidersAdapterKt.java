package com.evtetec.datg.android.starlord.signin;

public final class ProvidersAdapterKt {
   /**
    * Item view type for the extra "more providers" row, kept distinct from other view types.
    */
   private static final int MORE_PROVIDERS_ITEM = 1;
}
