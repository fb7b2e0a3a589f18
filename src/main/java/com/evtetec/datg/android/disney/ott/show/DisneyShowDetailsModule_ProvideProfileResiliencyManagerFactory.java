/*
 * Supplies a ProfileResiliency.Manager by passing an Android Context and eight profile, content,
 * messaging and navigation collaborators to the module's provider method. Construction and create
 * only store the module and the nine providers. get resolves each provider once, in declaration
 * order, and passes the values to a static helper, which calls the module and rejects a null
 * result. The manager produced here matches the resiliency manager type taken by the TV
 * show-details presenter factory, which is how profile resiliency can reach that presenter.
 */
package com.evtetec.datg.android.disney.ott.show;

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

public final class DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {
    /**
     * The module whose method constructs the manager. It is held by reference and reused on every
     * get.
     */
    private final DisneyShowDetailsModule module;
    /**
     * The Context provider comes first, so it is the first one resolved when get is called.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Content.Manager> contentManagerProvider;
    /**
     * The remote service, the plain repository, the favorites repository, the resiliency
     * repository and the room repository are separate inputs, each with its own provider.
     */
    private final Provider<Profile.Service> profileServiceProvider;
    private final Provider<Profile.Repository> profileRepositoryProvider;
    private final Provider<FavoriteRepository> favoriteRepositoryProvider;
    private final Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider;
    private final Provider<Messages.Manager> messageManagerProvider;
    private final Provider<Disney.Navigator> navigatorProvider;
    private final Provider<Profile.RoomRepository> profileRoomRepositoryProvider;

    public DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory(
            DisneyShowDetailsModule module,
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
        // Nine provider calls happen in parameter order: context, content, profile service,
        // profile repository, favorites, resiliency repository, messages, navigator, then room
        // repository. An exception from any of them stops the sequence, so the later providers are
        // not asked and no manager is returned.
        ProfileResiliency.Manager provided = provideProfileResiliencyManager(module, contextProvider.get(), contentManagerProvider.get(), profileServiceProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), profileResiliencyRepositoryProvider.get(), messageManagerProvider.get(), navigatorProvider.get(), profileRoomRepositoryProvider.get());
        return provided;
    }

    /**
     * Does the same as the constructor. It builds a new factory on every call without validating
     * the module or any provider, so a null only surfaces as a NullPointerException inside get.
     */
    public static DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory create(
            DisneyShowDetailsModule module,
            Provider<Context> contextProvider,
            Provider<Content.Manager> contentManagerProvider,
            Provider<Profile.Service> profileServiceProvider,
            Provider<Profile.Repository> profileRepositoryProvider,
            Provider<FavoriteRepository> favoriteRepositoryProvider,
            Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
            Provider<Messages.Manager> messageManagerProvider,
            Provider<Disney.Navigator> navigatorProvider,
            Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
        return new DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory(
                module,
                contextProvider,
                contentManagerProvider,
                profileServiceProvider,
                profileRepositoryProvider,
                favoriteRepositoryProvider,
                profileResiliencyRepositoryProvider,
                messageManagerProvider,
                navigatorProvider,
                profileRoomRepositoryProvider);
    }

    /**
     * A static entry point that takes resolved values, so the manager can be built directly from
     * existing objects. The module instance must be non-null, or the call below throws
     * NullPointerException.
     */
    public static ProfileResiliency.Manager provideProfileResiliencyManager(
            DisneyShowDetailsModule instance,
            Context context,
            Content.Manager contentManager,
            Profile.Service profileService,
            Profile.Repository profileRepository,
            FavoriteRepository favoriteRepository,
            ProfileResiliency.Repository resiliencyRepository,
            Messages.Manager messagesManager,
            Disney.Navigator navigator,
            Profile.RoomRepository profileRoomRepository) {
        // The module's result must be non-null. If it is null, checkNotNull throws
        // NullPointerException with this message, so callers of get never receive null. The nine
        // arguments themselves are forwarded without any null checks.
        return Preconditions.checkNotNull(instance.provideProfileResiliencyManager(context, contentManager, profileService, profileRepository, favoriteRepository, resiliencyRepository, messagesManager, navigator, profileRoomRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
