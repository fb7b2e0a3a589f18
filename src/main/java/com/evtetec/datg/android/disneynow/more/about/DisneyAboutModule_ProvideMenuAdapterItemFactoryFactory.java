/*
 * Supplies AdapterItem.Factory instances for the about screen by calling
 * DisneyAboutModule.provideMenuAdapterItemFactory with a Context and a DisneyAbout.Presenter read
 * from providers. The constructor and create only store the providers; get resolves them on each
 * call and hands them to the static helper, which throws a NullPointerException with the given
 * message if the module returns null.
 */
package com.evtetec.datg.android.disneynow.more.about;

import android.content.Context;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyAboutModule_ProvideMenuAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final DisneyAboutModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DisneyAbout.Presenter> presenterProvider;

  public DisneyAboutModule_ProvideMenuAdapterItemFactoryFactory(DisneyAboutModule module, Provider<Context> contextProvider, Provider<DisneyAbout.Presenter> presenterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // Each call reads both providers anew, so whether the same factory comes back depends on them
    // and the module.
    return provideMenuAdapterItemFactory(module, contextProvider.get(), presenterProvider.get());
  }

  public static DisneyAboutModule_ProvideMenuAdapterItemFactoryFactory create(DisneyAboutModule module, Provider<Context> contextProvider, Provider<DisneyAbout.Presenter> presenterProvider) {
    return new DisneyAboutModule_ProvideMenuAdapterItemFactoryFactory(module, contextProvider, presenterProvider);
  }

  /**
   * Static so a caller that already holds the arguments can skip the providers; the null check
   * applies either way.
   */
  public static AdapterItem.Factory provideMenuAdapterItemFactory(DisneyAboutModule instance, Context context, DisneyAbout.Presenter presenter) {
    return Preconditions.checkNotNull(instance.provideMenuAdapterItemFactory(context, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
