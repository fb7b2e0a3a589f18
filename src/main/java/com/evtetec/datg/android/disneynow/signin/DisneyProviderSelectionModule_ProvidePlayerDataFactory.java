/*
 * Supplies PlayerData by calling the module's providePlayerData on every get.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;

import dagger.internal.Factory;

public final class DisneyProviderSelectionModule_ProvidePlayerDataFactory implements Factory<PlayerData> {
  private final DisneyProviderSelectionModule module;

  public DisneyProviderSelectionModule_ProvidePlayerDataFactory(DisneyProviderSelectionModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public PlayerData get() {  
    // Unlike the presenter factories here, the result is returned without a null check, so
    // whatever the module yields reaches the caller.
    return module.providePlayerData();
  }

  public static Factory<PlayerData> create(DisneyProviderSelectionModule module) {  
    return new DisneyProviderSelectionModule_ProvidePlayerDataFactory(module);
  }
}
