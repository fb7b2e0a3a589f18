/*
 * Supplies the profile resiliency manager to Dagger. It keeps the AvatarPickerModule and eight
 * providers given at construction, and each get call pulls one value from every provider and hands
 * them to provideProfileResiliencyManager. Nothing is cached here, so how many managers exist
 * depends on the providers and the module, not on this factory. Its Factory type fits the
 * ProfileResiliency.Manager provider that the avatar picker presenter factory takes, and a null
 * result from the module becomes an exception.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker;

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

public final class AvatarPickerModule_ProvideProfileResiliencyManagerFactory
    implements Factory<ProfileResiliency.Manager> {
   private final AvatarPickerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Service> profileServiceProvider;

  private final Provider<Profile.Repository> profileRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider;

  /**
   * This is the Messages.Manager type, not the DisneyMessages.Manager that the avatar picker
   * presenter factory receives.
   */
  private final Provider<Messages.Manager> messagesManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public AvatarPickerModule_ProvideProfileResiliencyManagerFactory(
      AvatarPickerModule module,
      Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messagesManagerProvider,
      Provider<Navigator> navigatorProvider) {
    // Each assert runs only when assertions are enabled; when they are off, a null provider is
    // accepted and the failure moves to the first get call.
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
    // Arguments are evaluated left to right, so context is fetched first and navigator last;
    // reordering the module method's parameters means reordering these calls too. checkNotNull
    // throws a NullPointerException with this message when the module returns null.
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
   * Takes the same arguments in the same order as the constructor and returns the new instance
   * typed as Factory.
   */
  public static Factory<ProfileResiliency.Manager> create(
      AvatarPickerModule module,
      Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messagesManagerProvider,
      Provider<Navigator> navigatorProvider) {
    return new AvatarPickerModule_ProvideProfileResiliencyManagerFactory(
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
