/*
 * Supplies the Permissions.Presenter for playlists by resolving a Context and a
 * UserConfigRepository from their providers on every get(). It passes them to
 * PlaylistModule.providePermissionsPresenter through a static proxy that rejects a null result.
 */
package com.evtetec.datg.android.disney.ott.playlists;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistModule_ProvidePermissionsPresenterFactory implements Factory<Permissions.Presenter> {
  private final PlaylistModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public PlaylistModule_ProvidePermissionsPresenterFactory(
      PlaylistModule module,
      Provider<Context> contextProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public Permissions.Presenter get() {
    // The Context is fetched before the user config repository, and both are resolved anew at each
    // call.
    return providePermissionsPresenter(module, contextProvider.get(), userConfigRepositoryProvider.get());
  }

  public static PlaylistModule_ProvidePermissionsPresenterFactory create(
      PlaylistModule module,
      Provider<Context> contextProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new PlaylistModule_ProvidePermissionsPresenterFactory(module, contextProvider, userConfigRepositoryProvider);
  }

  /** Proxies {@link PlaylistModule#providePermissionsPresenter(Context, UserConfigRepository)}. */
  public static Permissions.Presenter providePermissionsPresenter(
      PlaylistModule instance, Context context, UserConfigRepository userConfigRepository) {
    // Throws a NullPointerException with this message if the module returns null, instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(instance.providePermissionsPresenter(context, userConfigRepository), /* message= */ "Cannot return null from a non-@Nullable @Provides method");
  }
}
