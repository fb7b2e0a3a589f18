/*
 * Builds a ProfileResiliency.Manager on demand by passing eight dependencies, among them an
 * Android Context, profile service and repositories, and a navigator, to
 * ProfilePickerModule.provideProfileResiliencyManager. The constructor or create records the
 * module and every Provider once; each get call then resolves them in a fixed order and refuses a
 * null result. The class holds no manager of its own, so sharing between get calls is governed by
 * the Providers and the module method.
 */
package com.evtetec.datg.android.disneynow.profile.picker;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfilePickerModule_ProvideProfileResiliencyManagerFactory
    implements Factory<ProfileResiliency.Manager> {
  /**
   * Module whose provideProfileResiliencyManager method get calls with the resolved dependencies.
   */
  private final ProfilePickerModule module;

  /**
   * Supplies the Android Context passed first to the module method.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Service> profileServiceProvider;

  private final Provider<Profile.Repository> profileRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider;

  private final Provider<Messages.Manager> messagesManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public ProfilePickerModule_ProvideProfileResiliencyManagerFactory(
      ProfilePickerModule module,
      Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messagesManagerProvider,
      Provider<Navigator> navigatorProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null module or Provider is
    // stored and leads to a NullPointerException once get is called.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    assert profileResiliencyRepositoryProvider != null;
    this.profileResiliencyRepositoryProvider = profileResiliencyRepositoryProvider;
    assert messagesManagerProvider != null;
    this.messagesManagerProvider = messagesManagerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ProfileResiliency.Manager get() {
    // Provider calls are evaluated left to right from context to navigator, so a throwing Provider
    // prevents the later ones from being resolved. If the module method yields null, checkNotNull
    // throws a NullPointerException with the message below instead of returning it.
    return Preconditions.checkNotNull(
        module.provideProfileResiliencyManager(
            contextProvider.get(),
            contentManagerProvider.get(),
            profileServiceProvider.get(),
            profileRepositoryProvider.get(),
            favoriteRepositoryProvider.get(),
            profileResiliencyRepositoryProvider.get(),
            messagesManagerProvider.get(),
            navigatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut around the constructor that returns the result typed as a Factory, exposing
   * only get.
   */
  public static Factory<ProfileResiliency.Manager> create(
      ProfilePickerModule module,
      Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messagesManagerProvider,
      Provider<Navigator> navigatorProvider) {
    return new ProfilePickerModule_ProvideProfileResiliencyManagerFactory(
        module,
        contextProvider,
        contentManagerProvider,
        profileServiceProvider,
        profileRepositoryProvider,
        favoriteRepositoryProvider,
        profileResiliencyRepositoryProvider,
        messagesManagerProvider,
        navigatorProvider);
  }
}
