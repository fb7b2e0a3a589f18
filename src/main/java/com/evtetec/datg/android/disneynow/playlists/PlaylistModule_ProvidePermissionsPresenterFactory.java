/*
 * Supplies the Permissions.Presenter that PlaylistModule builds from a context and a
 * UserConfigRepository. get() takes both from their providers and passes them to the static
 * providePermissionsPresenter, which calls the module and rejects a null result.
 */
package com.evtetec.datg.android.disneynow.playlists;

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

  public PlaylistModule_ProvidePermissionsPresenterFactory(PlaylistModule module, Provider<Context> contextProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public Permissions.Presenter get() {
    // The context is asked for first, then the repository; both are requested anew on every call,
    // so this class keeps no presenter between calls.
    return providePermissionsPresenter(module, contextProvider.get(), userConfigRepositoryProvider.get());
  }

  public static PlaylistModule_ProvidePermissionsPresenterFactory create(PlaylistModule module, Provider<Context> contextProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new PlaylistModule_ProvidePermissionsPresenterFactory(module, contextProvider, userConfigRepositoryProvider);
  }

  public static Permissions.Presenter providePermissionsPresenter(PlaylistModule instance, Context context, UserConfigRepository userConfigRepository) {
    // A null presenter from PlaylistModule ends here in a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(instance.providePermissionsPresenter(context, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
