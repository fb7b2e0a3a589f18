/*
 * Builds a ProfileResiliency.Manager for Dagger, the type that both presenter factories in this
 * package take. The constructor stores the module and nine providers. Each get() call resolves
 * every provider once, in a fixed order, and hands the values to the static
 * provideProfileResiliencyManager. That helper forwards them to the module method and turns a null
 * result into a NullPointerException. Nothing is cached, so repeated get() calls ask the module
 * again.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate;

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

    /**
     * The module whose provideProfileResiliencyManager method builds the manager.
     */
    private final ProfileBirthdateModule module;

    /**
     * Android Context, passed first to the module method.
     */
    private final Provider<Context> contextProvider;

    /**
     * Holds providers rather than values, so no dependency is created until get() runs.
     */
    private final Provider<Content.Manager> contentManagerProvider;

    /**
     * Profile.Service, Profile.Repository and Profile.RoomRepository are three distinct types,
     * each with its own provider.
     */
    private final Provider<Profile.Service> profileServiceProvider;

    private final Provider<Profile.Repository> profileRepositoryProvider;

    /**
     * The favorites repository is a top-level FavoriteRepository type, not a nested Profile type.
     */
    private final Provider<FavoriteRepository> favoriteRepositoryProvider;

    /**
     * The resiliency manager's own repository type, separate from the profile repositories above.
     */
    private final Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider;

    /**
     * The starlord Messages.Manager. It is a different type from the DisneyMessages.Manager that
     * the presenter factories take.
     */
    private final Provider<Messages.Manager> messageManagerProvider;

    /**
     * Disney.Navigator, the same type both presenter factories also take.
     */
    private final Provider<Disney.Navigator> navigatorProvider;

    private final Provider<Profile.RoomRepository> profileRoomRepositoryProvider;

    /**
     * Stores the module and all nine providers without calling any of them.
     */
    public ProfileBirthdateModule_ProvideProfileResiliencyManagerFactory(ProfileBirthdateModule module,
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
        // Each provider is asked once per get() call, in the same order as the helper's
        // parameters: context, content manager, service, repository, favorites, resiliency
        // repository, messages manager, navigator, then room repository.
        return provideProfileResiliencyManager(
                module,
                contextProvider.get(),
                contentManagerProvider.get(),
                profileServiceProvider.get(),
                profileRepositoryProvider.get(),
                favoriteRepositoryProvider.get(),
                profileResiliencyRepositoryProvider.get(),
                messageManagerProvider.get(),
                navigatorProvider.get(),
                profileRoomRepositoryProvider.get());
    }

    /**
     * Static factory taking the constructor's parameters in the same order.
     */
    public static ProfileBirthdateModule_ProvideProfileResiliencyManagerFactory create(ProfileBirthdateModule module,
                                                                                       Provider<Context> contextProvider,
                                                                                       Provider<Content.Manager> contentManagerProvider,
                                                                                       Provider<Profile.Service> profileServiceProvider,
                                                                                       Provider<Profile.Repository> profileRepositoryProvider,
                                                                                       Provider<FavoriteRepository> favoriteRepositoryProvider,
                                                                                       Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
                                                                                       Provider<Messages.Manager> messageManagerProvider,
                                                                                       Provider<Disney.Navigator> navigatorProvider,
                                                                                       Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
        return new ProfileBirthdateModule_ProvideProfileResiliencyManagerFactory(module,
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
     * Can be called without a factory instance when the nine dependencies are already resolved.
     * The module method receives them in the same order, without the module itself.
     */
    public static ProfileResiliency.Manager provideProfileResiliencyManager(ProfileBirthdateModule instance,
                                                                            Context context,
                                                                            Content.Manager contentManager,
                                                                            Profile.Service profileService,
                                                                            Profile.Repository profileRepository,
                                                                            FavoriteRepository favoriteRepository,
                                                                            ProfileResiliency.Repository profileResiliencyRepository,
                                                                            Messages.Manager messageManager,
                                                                            Disney.Navigator navigator,
                                                                            Profile.RoomRepository profileRoomRepository) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so get() never returns null.
        return Preconditions.checkNotNull(instance.provideProfileResiliencyManager(context,
                contentManager,
                profileService,
                profileRepository,
                favoriteRepository,
                profileResiliencyRepository,
                messageManager,
                navigator,
                profileRoomRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
