package com.evtetec.datg.android.starlord.home.hero;

import android.view.View;

/**
 * Click listener that does nothing, shared as one stateless instance.
 */
final class HeroFragment$onViewCreated$2 implements View.OnClickListener {
   public static final HeroFragment$onViewCreated$2 INSTANCE;

   @Override
   public final void onClick(View view) {
   }

   static {
      // Created once at class load, so every use shares the same listener object.
      HeroFragment$onViewCreated$2 instance = new HeroFragment$onViewCreated$2();
      INSTANCE = instance;
   }
}
