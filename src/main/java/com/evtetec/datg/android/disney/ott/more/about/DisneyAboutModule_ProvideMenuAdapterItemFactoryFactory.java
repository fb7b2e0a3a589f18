/*
 * A Dagger factory for the about screen's AdapterItem.Factory. get() resolves a Context and the
 * Information.Presenter binding, then hands both to
 * DisneyAboutModule.provideMenuAdapterItemFactory, failing fast if that returns null.
 */
package com.evtetec.datg.android.disney.ott.more.about;

import android.content.Context;

import com.evtetec.datg.android.disney.ott.more.information.Information;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyAboutModule_ProvideMenuAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final DisneyAboutModule module;

  private final Provider<Context> contextProvider;

  /**
   * The presenter arrives through a provider. Each get() therefore asks that binding again, and
   * whether the adapter factory shares a presenter with the fragment depends on that binding's
   * scope.
   */
  private final Provider<Information.Presenter> presenterProvider;

  public DisneyAboutModule_ProvideMenuAdapterItemFactoryFactory(DisneyAboutModule module,
      Provider<Context> contextProvider, Provider<Information.Presenter> presenterProvider) {

    this.module = module;

    this.contextProvider = contextProvider;

    this.presenterProvider = presenterProvider;
  }

  /**
   * Resolves the context before the presenter. Nothing is cached, so every call builds a new
   * adapter item factory through the module.
   */
  @Override
  public AdapterItem.Factory get() {

    return provideMenuAdapterItemFactory(
        module, contextProvider.get(), presenterProvider.get());
  }

  public static DisneyAboutModule_ProvideMenuAdapterItemFactoryFactory create(
      DisneyAboutModule module,
      Provider<Context> contextProvider,
      Provider<Information.Presenter> presenterProvider) {

    return new DisneyAboutModule_ProvideMenuAdapterItemFactoryFactory(
        module, contextProvider, presenterProvider);
  }

  /**
   * Throws NullPointerException with the given message when the module method returns null.
   */
  public static AdapterItem.Factory provideMenuAdapterItemFactory(
      DisneyAboutModule instance, Context context, Information.Presenter presenter) {

    return Preconditions.checkNotNull(
        instance.provideMenuAdapterItemFactory(context, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
