/*
 * Supplies PlayerData by calling DisneyVodPlayerModule.providePlayerData with no arguments. The
 * module is the only state held, so whatever it contains when get() runs decides the result.
 */
package com.evtetec.datg.android.disneynow.player;

import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyVodPlayerModule_ProvidePlayerDataFactory implements Factory<PlayerData> {
  private final DisneyVodPlayerModule module;

  public DisneyVodPlayerModule_ProvidePlayerDataFactory(DisneyVodPlayerModule module) {  
      assert module != null;
      this.module = module;
  }

  @Override
  public PlayerData get() {  
    // A null PlayerData from the module throws NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNull(module.providePlayerData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayerData> create(DisneyVodPlayerModule module) {  
    return new DisneyVodPlayerModule_ProvidePlayerDataFactory(module);
  }
}
