/*
 * Provides PlayerData by asking DisneyProviderSelectionModule for it; it needs no other
 * dependencies, so get simply forwards to the static providePlayerData.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;

import dagger.internal.Factory;

public final class DisneyProviderSelectionModule_ProvidePlayerDataFactory implements Factory<PlayerData> {
  private final DisneyProviderSelectionModule module;

  public DisneyProviderSelectionModule_ProvidePlayerDataFactory(
      DisneyProviderSelectionModule module) {
    this.module = module;
  }

  @Override
  public PlayerData get() {
    return providePlayerData(module);
  }

  public static DisneyProviderSelectionModule_ProvidePlayerDataFactory create(
      DisneyProviderSelectionModule module) {
    return new DisneyProviderSelectionModule_ProvidePlayerDataFactory(module);
  }

  public static PlayerData providePlayerData(DisneyProviderSelectionModule instance) {
    // No null check is applied here, so whatever the module returns is passed on unchanged.
    return instance.providePlayerData();
  }
}
