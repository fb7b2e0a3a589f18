/*
 * Turns a DisneyMain.Presenter into the Main.Presenter binding by delegating to
 * DisneyMainModule.provideMainPresenter. Together with the other presenter factories in this
 * package, it forms a chain by type: TvDisneyMain.Presenter feeds DisneyMain.Presenter, which
 * feeds this Main.Presenter.
 */
package com.evtetec.datg.android.disney.ott.main;

import com.evtetec.datg.android.disney.main.DisneyMain;
import com.evtetec.datg.android.starlord.main.Main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyMainModule_ProvideMainPresenterFactory implements Factory<Main.Presenter> {
  private final DisneyMainModule module;

  private final Provider<DisneyMain.Presenter> disneyMainPresenterProvider;

  public DisneyMainModule_ProvideMainPresenterFactory(
      DisneyMainModule module,
      Provider<DisneyMain.Presenter> disneyMainPresenterProvider) {
    this.module = module;
    this.disneyMainPresenterProvider = disneyMainPresenterProvider;
  }

  @Override
  public Main.Presenter get() {
    // This class caches nothing, so the DisneyMain presenter is fetched from its provider on every
    // call.
    return provideMainPresenter(module, disneyMainPresenterProvider.get());
  }

  public static DisneyMainModule_ProvideMainPresenterFactory create(
      DisneyMainModule module,
      Provider<DisneyMain.Presenter> disneyMainPresenterProvider) {
    return new DisneyMainModule_ProvideMainPresenterFactory(module, disneyMainPresenterProvider);
  }

  public static Main.Presenter provideMainPresenter(
      DisneyMainModule instance, DisneyMain.Presenter disneyMainPresenter) {
    // A null from the module throws a NullPointerException here instead of being returned.
    return Preconditions.checkNotNull(instance.provideMainPresenter(disneyMainPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
