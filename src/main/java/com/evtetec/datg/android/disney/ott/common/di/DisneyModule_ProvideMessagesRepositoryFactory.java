/*
 * Supplies Messages.Repository from DisneyModule.provideMessagesRepository, which takes no
 * arguments, so this factory needs no providers and calls the module on every get().
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.android.starlord.common.messages.Messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideMessagesRepositoryFactory
    implements Factory<Messages.Repository> {
  private final DisneyModule module;

  public DisneyModule_ProvideMessagesRepositoryFactory(DisneyModule module) {
    this.module = module;
  }

  @Override
  public Messages.Repository get() {
    return provideMessagesRepository(module);
  }

  public static DisneyModule_ProvideMessagesRepositoryFactory create(DisneyModule module) {
    return new DisneyModule_ProvideMessagesRepositoryFactory(module);
  }

  /**
   * Proxies {@link DisneyModule#provideMessagesRepository()}.
   */
  public static Messages.Repository provideMessagesRepository(DisneyModule instance) {
    // Its type matches the repository parameter of both messages-manager factories in this
    // package, and a null result fails with NullPointerException at this point.
    return Preconditions.checkNotNull(
        instance.provideMessagesRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
