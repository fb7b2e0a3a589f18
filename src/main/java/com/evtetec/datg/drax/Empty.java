package com.evtetec.datg.drax;

/**
 * The single empty Optional; it wraps null, and only INSTANCE exists.
 */
public final class Empty extends Optional {
   public static final Empty INSTANCE = new Empty();

   private Empty() {
      super(null);
   }
}
