/*
 * Wraps DisneyMainModule.provideDisneyMainPresenter so the graph can turn a TvDisneyMain.Presenter
 * into a DisneyMain.Presenter. TvDisneyMain.Presenter is the type that
 * DisneyMainModule_ProvideTvDisneyMainPresenterFactory builds. get() asks the provider for the TV
 * presenter and hands it to the module, and the static helper does the same with a ready instance.
 */
package com.evtetec.datg.android.disney.ott.main;

import com.evtetec.datg.android.disney.main.DisneyMain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyMainModule_ProvideDisneyMainPresenterFactory implements Factory<DisneyMain.Presenter> {
  private final DisneyMainModule module;

  private final Provider<TvDisneyMain.Presenter> tvDisneyMainPresenterProvider;

  public DisneyMainModule_ProvideDisneyMainPresenterFactory(
      DisneyMainModule module,
      Provider<TvDisneyMain.Presenter> tvDisneyMainPresenterProvider) {
    this.module = module;
    this.tvDisneyMainPresenterProvider = tvDisneyMainPresenterProvider;
  }

  @Override
  public DisneyMain.Presenter get() {
    // Every call goes back to the provider, so whether the same TV presenter returns each time
    // depends on how that provider is scoped.
    return provideDisneyMainPresenter(module, tvDisneyMainPresenterProvider.get());
  }

  public static DisneyMainModule_ProvideDisneyMainPresenterFactory create(
      DisneyMainModule module,
      Provider<TvDisneyMain.Presenter> tvDisneyMainPresenterProvider) {
    return new DisneyMainModule_ProvideDisneyMainPresenterFactory(module, tvDisneyMainPresenterProvider);
  }

  public static DisneyMain.Presenter provideDisneyMainPresenter(
      DisneyMainModule instance, TvDisneyMain.Presenter tvDisneyMainPresenter) {
    // A null from the module fails here with a NullPointerException and never reaches an injected
    // field.
    return Preconditions.checkNotNull(instance.provideDisneyMainPresenter(tvDisneyMainPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
