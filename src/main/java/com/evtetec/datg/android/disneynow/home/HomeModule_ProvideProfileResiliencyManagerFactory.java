/*
 * Supplies the profile resiliency manager for injection. It stores the HomeModule and eight
 * providers: an Android Context, the content manager, the profile service and repository, the
 * favorites repository, the resiliency repository, the messages manager and the navigator. On each
 * get() it asks every provider once, passes the values in that order to
 * provideProfileResiliencyManager, and guards the result against null. Nothing is requested at
 * construction, so a missing dependency only fails when the first manager is built.
 */
package com.evtetec.datg.android.disneynow.home;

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

public final class HomeModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {

    /**
     * The module whose provideProfileResiliencyManager does the actual construction. This class
     * only collects its arguments.
     */
    private final HomeModule module;
    /**
     * Each provider below matches one argument of provideProfileResiliencyManager by position.
     * Adding, removing or reordering a dependency means changing the field, the constructor,
     * create() and the call in get() together.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Content.Manager> contentManagerProvider;
    private final Provider<Profile.Service> profileServiceProvider;
    private final Provider<Profile.Repository> profileRepositoryProvider;
    private final Provider<FavoriteRepository> favoriteRepositoryProvider;
    private final Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider;
    /**
     * This is the starlord Messages.Manager, a different type from the DisneyMessages.Manager that
     * other factories here take, so a binding for one does not satisfy the other.
     */
    private final Provider<Messages.Manager> messagesManagerProvider;
    private final Provider<Navigator> navigatorProvider;

    /**
     * Takes the module first, then the eight providers in the order in which get() passes their
     * values on.
     */
    public HomeModule_ProvideProfileResiliencyManagerFactory(HomeModule module, Provider<Context> contextProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Service> profileServiceProvider, Provider<Profile.Repository> profileRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider, Provider<Messages.Manager> messagesManagerProvider, Provider<Navigator> navigatorProvider) {
        // Each assert rejects a null argument only when the JVM runs with assertions enabled.
        // Otherwise a null is stored and fails as a NullPointerException at the first get().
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
        // All eight providers are asked left to right before the module runs, so one that throws
        // stops the call and later providers are not asked. A null result from the module makes
        // checkNotNull throw a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideProfileResiliencyManager(contextProvider.get(), contentManagerProvider.get(), profileServiceProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), profileResiliencyRepositoryProvider.get(), messagesManagerProvider.get(), navigatorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor. It keeps the same nine arguments in the same order and
     * calls no provider.
     */
    public static Factory<ProfileResiliency.Manager> create(HomeModule module, Provider<Context> contextProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Service> profileServiceProvider, Provider<Profile.Repository> profileRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider, Provider<Messages.Manager> messagesManagerProvider, Provider<Navigator> navigatorProvider) {
        return new HomeModule_ProvideProfileResiliencyManagerFactory(module, contextProvider, contentManagerProvider, profileServiceProvider, profileRepositoryProvider, favoriteRepositoryProvider, profileResiliencyRepositoryProvider, messagesManagerProvider, navigatorProvider);
    }
}
