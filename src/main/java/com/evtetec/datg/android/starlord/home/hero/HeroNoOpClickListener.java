/*
 * Shared click listener whose onClick ignores the view; the single INSTANCE is created once in the
 * static initializer.
 */
package com.evtetec.datg.android.starlord.home.hero;

import android.view.View;

final class HeroNoOpClickListener implements View.OnClickListener {
   public static final HeroNoOpClickListener INSTANCE;

   @Override
   public final void onClick(View view) {
   }

   static {
      INSTANCE = new HeroNoOpClickListener();
   }
}
