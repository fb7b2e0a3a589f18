/*
 * Supplies PlayerData by calling VodPlayerModule.providePlayerData with no other inputs. get()
 * delegates to the static helper on every call, and nothing is cached here.
 */
package com.evtetec.datg.android.starlord.player;

import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VodPlayerModule_ProvidePlayerDataFactory implements Factory<PlayerData> {
  private final VodPlayerModule module;

  public VodPlayerModule_ProvidePlayerDataFactory(VodPlayerModule module) {
    this.module = module;
  }

  @Override
  public PlayerData get() {
    return providePlayerData(module);
  }

  public static VodPlayerModule_ProvidePlayerDataFactory create(VodPlayerModule module) {
    return new VodPlayerModule_ProvidePlayerDataFactory(module);
  }

  public static PlayerData providePlayerData(VodPlayerModule instance) {
    // The module method is not @Nullable, so a null PlayerData stops here with a
    // NullPointerException and this message.
    return Preconditions.checkNotNull(instance.providePlayerData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
