/*
 * Supplies ProfileResiliency.Manager by resolving nine dependencies and passing them to
 * ProfileBirthdateModule.provideProfileResiliencyManager. The nine are an Android Context, the
 * content manager, the profile service, four repositories (profile, favorite, resiliency and
 * room), the messages manager and the navigator. Construction only stores the providers. Each
 * get() resolves all nine in declaration order and calls the module once, with no caching here,
 * and a null result is rejected.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate;

import android.content.Context;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileBirthdateModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {
    private final ProfileBirthdateModule module;

    /**
     * The Context is taken from the graph as it is, and this factory does not choose which Context
     * is bound.
     */
    private final Provider<Context> contextProvider;

    private final Provider<Content.Manager> contentManagerProvider;

    private final Provider<Profile.Service> profileServiceProvider;

    /**
     * Profile.Repository and Profile.RoomRepository are separate stores, and both are forwarded to
     * the module unchanged.
     */
    private final Provider<Profile.Repository> profileRepositoryProvider;

    private final Provider<FavoriteRepository> favoriteRepositoryProvider;

    private final Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider;

    /**
     * This is the common Messages.Manager, not the DisneyMessages.Manager that the presenter
     * factory takes.
     */
    private final Provider<Messages.Manager> messageManagerProvider;

    private final Provider<Disney.Navigator> navigatorProvider;

    private final Provider<Profile.RoomRepository> profileRoomRepositoryProvider;

    /**
     * Only stores the module and the providers, so no dependency is created until get() runs.
     */
    public ProfileBirthdateModule_ProvideProfileResiliencyManagerFactory(
            ProfileBirthdateModule module,
            Provider<Context> contextProvider,
            Provider<Content.Manager> contentManagerProvider,
            Provider<Profile.Service> profileServiceProvider,
            Provider<Profile.Repository> profileRepositoryProvider,
            Provider<FavoriteRepository> favoriteRepositoryProvider,
            Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
            Provider<Messages.Manager> messageManagerProvider,
            Provider<Disney.Navigator> navigatorProvider,
            Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.contentManagerProvider = contentManagerProvider;
        this.profileServiceProvider = profileServiceProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.favoriteRepositoryProvider = favoriteRepositoryProvider;
        this.profileResiliencyRepositoryProvider = profileResiliencyRepositoryProvider;
        this.messageManagerProvider = messageManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.profileRoomRepositoryProvider = profileRoomRepositoryProvider;
    }

    @Override
    public ProfileResiliency.Manager get() {
        // Providers are resolved left to right, with the context first and the room repository
        // last. An exception from any provider stops the call before the module method runs.
        return provideProfileResiliencyManager(module, contextProvider.get(), contentManagerProvider.get(), profileServiceProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), profileResiliencyRepositoryProvider.get(), messageManagerProvider.get(), navigatorProvider.get(), profileRoomRepositoryProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same ten arguments in the same order.
     */
    public static ProfileBirthdateModule_ProvideProfileResiliencyManagerFactory create(
            ProfileBirthdateModule module,
            Provider<Context> contextProvider,
            Provider<Content.Manager> contentManagerProvider,
            Provider<Profile.Service> profileServiceProvider,
            Provider<Profile.Repository> profileRepositoryProvider,
            Provider<FavoriteRepository> favoriteRepositoryProvider,
            Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
            Provider<Messages.Manager> messageManagerProvider,
            Provider<Disney.Navigator> navigatorProvider,
            Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
        return new ProfileBirthdateModule_ProvideProfileResiliencyManagerFactory(module, contextProvider, contentManagerProvider, profileServiceProvider, profileRepositoryProvider, favoriteRepositoryProvider, profileResiliencyRepositoryProvider, messageManagerProvider, navigatorProvider, profileRoomRepositoryProvider);
    }

    /**
     * Usable directly with dependencies that are already resolved, and forwards them unchanged and
     * in the same order to the module.
     */
    public static ProfileResiliency.Manager provideProfileResiliencyManager(
            ProfileBirthdateModule instance,
            Context context,
            Content.Manager contentManager,
            Profile.Service profileService,
            Profile.Repository profileRepository,
            FavoriteRepository favoriteRepository,
            ProfileResiliency.Repository profileResiliencyRepository,
            Messages.Manager messageManager,
            Disney.Navigator navigator,
            Profile.RoomRepository profileRoomRepository) {
        // If the module returns null, checkNotNull throws NullPointerException with this message,
        // so callers of get() never receive null.
        return Preconditions.checkNotNull(instance.provideProfileResiliencyManager(context, contentManager, profileService, profileRepository, favoriteRepository, profileResiliencyRepository, messageManager, navigator, profileRoomRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
