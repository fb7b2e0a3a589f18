/*
 * Supplies a Permissions.Presenter by passing a Context and a UserConfigRepository, resolved from
 * their providers, to AllPlaylistModule.providePermissionsPresenter. get and the static
 * providePermissionsPresenter share one path. A null module result throws NullPointerException
 * with the given message.
 */
package com.evtetec.datg.android.disney.ott.playlists;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllPlaylistModule_ProvidePermissionsPresenterFactory 
    implements Factory<Permissions.Presenter> {
  private final AllPlaylistModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public AllPlaylistModule_ProvidePermissionsPresenterFactory(
      AllPlaylistModule module,
      Provider<Context> contextProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  /**
   * Resolves the Context before the user config repository on each call. Nothing is cached, so
   * every call reaches the module.
   */
  @Override
  public Permissions.Presenter get() {
    return providePermissionsPresenter(
        module, contextProvider.get(), userConfigRepositoryProvider.get());
  }

  public static AllPlaylistModule_ProvidePermissionsPresenterFactory
      create(
          AllPlaylistModule module,
          Provider<Context> contextProvider,
          Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new AllPlaylistModule_ProvidePermissionsPresenterFactory(
        module, contextProvider, userConfigRepositoryProvider);
  }

  /**
   * Callers holding already-resolved values can call this directly and still get the same non-null
   * check.
   */
  public static Permissions.Presenter providePermissionsPresenter(
      AllPlaylistModule instance,
      Context context,
      UserConfigRepository userConfigRepository) {
    return Preconditions.checkNotNull(
        instance.providePermissionsPresenter(context, userConfigRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
