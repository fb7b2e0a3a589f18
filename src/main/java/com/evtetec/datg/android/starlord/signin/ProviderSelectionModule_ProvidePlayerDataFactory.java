/*
 * Supplies PlayerData by delegating to providePlayerData on a held ProviderSelectionModule
 * instance. get calls the static providePlayerData each time, so every request reaches the module
 * method.
 */
package com.evtetec.datg.android.starlord.signin;

import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;

import dagger.internal.Factory;

public final class ProviderSelectionModule_ProvidePlayerDataFactory implements Factory<PlayerData> {
  private final ProviderSelectionModule module;

  public ProviderSelectionModule_ProvidePlayerDataFactory(ProviderSelectionModule module) {
    this.module = module;
  }

  @Override
  public PlayerData get() {
    return providePlayerData(module);
  }

  public static ProviderSelectionModule_ProvidePlayerDataFactory create(
      ProviderSelectionModule module) {
    return new ProviderSelectionModule_ProvidePlayerDataFactory(module);
  }

  /**
   * Unlike provideSignInFlowManager, the result is returned with no null check, so whatever the
   * module returns passes straight through.
   */
  public static PlayerData providePlayerData(ProviderSelectionModule instance) {
    return instance.providePlayerData();
  }
}
