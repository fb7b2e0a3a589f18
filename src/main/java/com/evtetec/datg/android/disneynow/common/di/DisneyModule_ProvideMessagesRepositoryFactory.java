/*
 * Supplies the Messages.Repository binding to Dagger by forwarding each get() to
 * DisneyModule.provideMessagesRepository, which needs no other dependency.
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.android.starlord.common.messages.Messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideMessagesRepositoryFactory
    implements Factory<Messages.Repository> {
  private final DisneyModule module;

  public DisneyModule_ProvideMessagesRepositoryFactory(DisneyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Messages.Repository get() {
    // A null repository from the module becomes a NullPointerException here, so consumers of this
    // binding never receive null from it.
    return Preconditions.checkNotNull(
        module.provideMessagesRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Messages.Repository> create(DisneyModule module) {
    return new DisneyModule_ProvideMessagesRepositoryFactory(module);
  }
}
