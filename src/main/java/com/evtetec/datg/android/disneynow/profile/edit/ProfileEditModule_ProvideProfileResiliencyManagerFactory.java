/*
 * Builds ProfileResiliency.Manager objects for Dagger from eight dependencies and passes them all
 * to ProfileEditModule.provideProfileResiliencyManager. The dependencies include an Android
 * Context, the profile and resiliency repositories, a favorites repository and a navigator.
 * Construction, direct or through create, only records the module and the providers. The
 * dependencies are fetched afresh inside each get call, and the module method's result is returned
 * only when it is not null.
 */
package com.evtetec.datg.android.disneynow.profile.edit;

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

public final class ProfileEditModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {
    /**
     * Module holding the method that builds the manager; get supplies its arguments and checks its
     * result.
     */
    private final ProfileEditModule module;
    /**
     * Providers, one per parameter of provideProfileResiliencyManager and listed in that parameter
     * order; the Context comes first there.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Content.Manager> contentManagerProvider;
    private final Provider<Profile.Service> profileServiceProvider;
    private final Provider<Profile.Repository> profileRepositoryProvider;
    private final Provider<FavoriteRepository> favoriteRepositoryProvider;
    private final Provider<ProfileResiliency.Repository> resiliencyRepositoryProvider;
    /**
     * Messages.Manager here is the common messages type, unlike the DisneyMessages.Manager that
     * the presenter factory in this package requests.
     */
    private final Provider<Messages.Manager> messagesManagerProvider;
    private final Provider<Navigator> navigatorProvider;

    public ProfileEditModule_ProvideProfileResiliencyManagerFactory(ProfileEditModule module, Provider<Context> contextProvider,
                                                                    Provider<Content.Manager> contentManagerProvider,
                                                                    Provider<Profile.Service> profileServiceProvider,
                                                                    Provider<Profile.Repository> profileRepositoryProvider,
                                                                    Provider<FavoriteRepository> favoriteRepositoryProvider,
                                                                    Provider<ProfileResiliency.Repository> resiliencyRepositoryProvider,
                                                                    Provider<Messages.Manager> messagesManagerProvider,
                                                                    Provider<Navigator> navigatorProvider) {
        // Asserts guard against null only when enabled at run time; otherwise a null provider is
        // accepted here and surfaces as a NullPointerException once get calls it.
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
        assert resiliencyRepositoryProvider != null;
        this.resiliencyRepositoryProvider = resiliencyRepositoryProvider;
        assert messagesManagerProvider != null;
        this.messagesManagerProvider = messagesManagerProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * A null manager from the module method is rejected by checkNotNull, which throws
     * NullPointerException carrying the given message.
     */
    @Override
    public ProfileResiliency.Manager get() {
        // Arguments are evaluated left to right, so the providers are called in order from context
        // to navigator; if one throws, the rest are not called and no manager is built.
        return Preconditions.checkNotNull(
                module.provideProfileResiliencyManager(contextProvider.get(), contentManagerProvider.get(),
                        profileServiceProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(),
                        resiliencyRepositoryProvider.get(), messagesManagerProvider.get(), navigatorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor with the same arguments, returning the new instance as
     * a Factory.
     */
    public static Factory<ProfileResiliency.Manager> create(ProfileEditModule module, Provider<Context> contextProvider,
                                                            Provider<Content.Manager> contentManagerProvider,
                                                            Provider<Profile.Service> profileServiceProvider,
                                                            Provider<Profile.Repository> profileRepositoryProvider,
                                                            Provider<FavoriteRepository> favoriteRepositoryProvider,
                                                            Provider<ProfileResiliency.Repository> resiliencyRepositoryProvider,
                                                            Provider<Messages.Manager> messagesManagerProvider,
                                                            Provider<Navigator> navigatorProvider) {
        return new ProfileEditModule_ProvideProfileResiliencyManagerFactory(module, contextProvider, contentManagerProvider, profileServiceProvider,
                profileRepositoryProvider, favoriteRepositoryProvider, resiliencyRepositoryProvider, messagesManagerProvider, navigatorProvider);
    }
}
