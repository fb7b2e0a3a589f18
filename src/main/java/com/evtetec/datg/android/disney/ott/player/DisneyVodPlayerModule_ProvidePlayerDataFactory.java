/*
 * Hands Dagger the PlayerData from DisneyVodPlayerModule and needs no other dependencies. get()
 * calls the module's providePlayerData through the static method on every request.
 */
package com.evtetec.datg.android.disney.ott.player;

import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyVodPlayerModule_ProvidePlayerDataFactory implements Factory<PlayerData> {
  private final DisneyVodPlayerModule module;

  public DisneyVodPlayerModule_ProvidePlayerDataFactory(DisneyVodPlayerModule module) {
    this.module = module;
  }

  @Override public PlayerData get() {
    return providePlayerData(module);
  }

  public static DisneyVodPlayerModule_ProvidePlayerDataFactory create(DisneyVodPlayerModule module) {
    return new DisneyVodPlayerModule_ProvidePlayerDataFactory(module);
  }

  public static PlayerData providePlayerData(DisneyVodPlayerModule instance) {
    // A null PlayerData from the module throws NullPointerException here with this message.
    return Preconditions.checkNotNull(instance.providePlayerData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
