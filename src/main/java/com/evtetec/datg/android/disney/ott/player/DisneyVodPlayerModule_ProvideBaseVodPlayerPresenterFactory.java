/*
 * Passes the Disney presenter through the module's provideBaseVodPlayerPresenter, so code that
 * needs only the base player contract can receive it. get() asks the stored provider for the
 * Disney presenter on each call and hands it to the static method, which rejects a null result.
 */
package com.evtetec.datg.android.disney.ott.player;

import com.evtetec.datg.android.disney.player.DisneyVodPlayer;
import com.evtetec.datg.android.starlord.player.VodPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for VodPlayer.Presenter from DisneyVodPlayerModule.provideBaseVodPlayerPresenter:
 * the DisneyVodPlayer.Presenter binding, published under the base contract.
 */
public final class DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory implements Factory<VodPlayer.Presenter> {
  private final DisneyVodPlayerModule module;

  private final Provider<DisneyVodPlayer.Presenter> presenterProvider;

  public DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory(DisneyVodPlayerModule module,
      Provider<DisneyVodPlayer.Presenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override public VodPlayer.Presenter get() {
    // Any scope or reuse of the presenter comes from presenterProvider, because this factory adds
    // none of its own.
    return provideBaseVodPlayerPresenter(module, presenterProvider.get());
  }

  public static DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory create(
      DisneyVodPlayerModule module, Provider<DisneyVodPlayer.Presenter> presenterProvider) {
    return new DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory(module, presenterProvider);
  }

  public static VodPlayer.Presenter provideBaseVodPlayerPresenter(DisneyVodPlayerModule instance,
      DisneyVodPlayer.Presenter presenter) {
    // Throws NullPointerException with this message if the module returns null for the base
    // presenter.
    return Preconditions.checkNotNull(instance.provideBaseVodPlayerPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
