/*
 * Dagger Factory that yields a Permissions.Presenter by passing an Android Context and a
 * UserConfigRepository, each fetched from its provider, to
 * TvCategoryShowsListModule.providePermissionsPresenter. The result is null-checked on both the
 * get() path and the static providePermissionsPresenter path, so a consumer that takes
 * Permissions.Presenter, like the adapter item factory in this package, does not receive null from
 * here.
 */
package com.evtetec.datg.android.disney.ott.categorylist;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvCategoryShowsListModule_ProvidePermissionsPresenterFactory
    implements Factory<Permissions.Presenter> {
  private final TvCategoryShowsListModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * Only stores the module and providers; the Context is not read until get().
   */
  public TvCategoryShowsListModule_ProvidePermissionsPresenterFactory(
      TvCategoryShowsListModule module,
      Provider<Context> contextProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public Permissions.Presenter get() {
    // The Context is resolved before the repository; a null presenter from the module throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.providePermissionsPresenter(
                contextProvider.get(), userConfigRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TvCategoryShowsListModule_ProvidePermissionsPresenterFactory create(
      TvCategoryShowsListModule module,
      Provider<Context> contextProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new TvCategoryShowsListModule_ProvidePermissionsPresenterFactory(
        module, contextProvider, userConfigRepositoryProvider);
  }

  /**
   * Direct-call form for already-resolved arguments, with the same null rejection.
   */
  public static Permissions.Presenter providePermissionsPresenter(
      TvCategoryShowsListModule instance,
      Context context,
      UserConfigRepository userConfigRepository) {
    return Preconditions.checkNotNull(
        instance.providePermissionsPresenter(context, userConfigRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
