/*
 * Supplies the Router to Dagger by resolving a Context from its provider and passing it to
 * DisneyModule.provideRouter on each get().
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideRouterFactory implements Factory<Router> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideRouterFactory(
      DisneyModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Router get() {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of letting a null Router reach callers; the provider and the module are both invoked
    // on every call.
    return Preconditions.checkNotNull(
        module.provideRouter(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Router> create(DisneyModule module, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideRouterFactory(module, contextProvider);
  }
}
