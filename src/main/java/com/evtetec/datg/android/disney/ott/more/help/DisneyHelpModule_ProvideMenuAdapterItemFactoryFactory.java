/*
 * A Dagger factory for the help screen's AdapterItem.Factory. get() resolves a Context and the
 * Information.Presenter binding and passes both to DisneyHelpModule.provideMenuAdapterItemFactory,
 * failing fast if the result is null.
 */
package com.evtetec.datg.android.disney.ott.more.help;

import android.content.Context;

import com.evtetec.datg.android.disney.ott.more.information.Information;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyHelpModule_ProvideMenuAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final DisneyHelpModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved through the graph on each get(). Whether this presenter is the same instance the
   * fragment receives depends on how that binding is scoped.
   */
  private final Provider<Information.Presenter> presenterProvider;

  public DisneyHelpModule_ProvideMenuAdapterItemFactoryFactory(DisneyHelpModule module,
      Provider<Context> contextProvider, Provider<Information.Presenter> presenterProvider) {

    this.module = module;

    this.contextProvider = contextProvider;

    this.presenterProvider = presenterProvider;
  }

  /**
   * Resolves the context, then the presenter. Because nothing is cached, each call goes back
   * through the module for a new adapter item factory.
   */
  @Override
  public AdapterItem.Factory get() {

    return provideMenuAdapterItemFactory(
        module, contextProvider.get(), presenterProvider.get());
  }

  public static DisneyHelpModule_ProvideMenuAdapterItemFactoryFactory create(
      DisneyHelpModule module,
      Provider<Context> contextProvider,
      Provider<Information.Presenter> presenterProvider) {

    return new DisneyHelpModule_ProvideMenuAdapterItemFactoryFactory(
        module, contextProvider, presenterProvider);
  }

  /**
   * Throws NullPointerException with the given message when the module method returns null.
   */
  public static AdapterItem.Factory provideMenuAdapterItemFactory(
      DisneyHelpModule instance, Context context, Information.Presenter presenter) {

    return Preconditions.checkNotNull(
        instance.provideMenuAdapterItemFactory(context, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
