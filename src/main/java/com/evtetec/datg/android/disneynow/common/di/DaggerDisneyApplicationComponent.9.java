package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.disneynow.home.Home;
import com.evtetec.datg.android.disneynow.home.HomeComponent;
import com.evtetec.datg.android.disneynow.home.HomeFragment;
import com.evtetec.datg.android.disneynow.home.HomeFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.home.HomeHeroRepository;
import com.evtetec.datg.android.disneynow.home.HomeModule;
import com.evtetec.datg.android.disneynow.home.HomeModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.home.HomeModule_ProvideHomePresenterFactory;
import com.evtetec.datg.android.disneynow.home.HomeModule_ProvidePermissionsPresenterFactory;
import com.evtetec.datg.android.disneynow.home.HomeModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.home.HomeModule_ProvideRateThisAppManagerFactory;
import com.evtetec.datg.android.disneynow.live.LiveChannelManager;
import com.evtetec.datg.android.disneynow.main.DisneyMain;
import com.evtetec.datg.android.disneynow.main.DisneyMainActivity;
import com.evtetec.datg.android.disneynow.main.DisneyMainActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.main.DisneyMainComponent;
import com.evtetec.datg.android.disneynow.main.DisneyMainModule;
import com.evtetec.datg.android.disneynow.main.DisneyMainModule_ProvideDisneyMainPresenterFactory;
import com.evtetec.datg.android.disneynow.main.DisneyMainModule_ProvideMainPresenterFactory;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPicker;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerActivity;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerComponent;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerModule;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerModule_ProvideAvatarPickerPresenterFactory;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePicker;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerActivity;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerComponent;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerModule;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerModule_ProvideProfilePickerPresenterFactory;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameActivity;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameComponent;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameModule;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameModule_ProvideProfileUsernamePresenterFactory;
import com.evtetec.datg.android.disneynow.profile.username.Username;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.RateThisAppManager;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.main.Main;
import com.evtetec.datg.android.starlord.permissions.Permissions;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Generated component. Each nested component implementation wires its module's providers
// and injects its activity or fragment.
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
    private Provider<DisneyMessages.Manager> provideDisneyMessagesManagerProvider;
    
    private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;
    
    private Provider<String> provideVersionNameProvider;
    
    private Provider<HomeHeroRepository> provideHomeHeroRepositoryProvider;
    
    private Provider<Navigator> provideNavigatorProvider;
    
    private Provider<Content.Manager> provideContentManagerProvider;
    
    private Provider<Profile.Manager> provideProfileManagerProvider;
    
    private Provider<LiveChannelManager> provideLiveChannelManagerProvider;
    
    private Provider<Publish.Manager> providePublishManagerProvider;
    
    private Provider<AuthenticationManager> provideAuthenticationManagerProvider;
    
    private Provider<DistributorRepository> provideDistributorRepositoryProvider;
    
    private Provider<VideoProgressRepository> provideLocalVideoProgressRepositoryProvider;
    
    /**
     * Passed to both the Home adapter factory and the HomeFragment injector, so both see the same
     * provider.
     */
    private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;
    
    private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;
    
    private Provider<Profile.Repository> provideProfileRepositoryProvider;
    
    private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;
    
    private Provider<ProfileResiliency.Repository> provideProfileResiliencyRepositoryProvider;
    
    private Provider<Profile.Service> provideProfileServiceProvider;
    
    private Provider<Messages.Manager> provideMessagesManagerProvider;
    
    /**
     * Read by every subcomponent factory; it has to be assigned before any subcomponent is
     * constructed, because the factories capture the provider object, not a later value.
     */
    private Provider<Context> provideContextProvider;
    
    /**
     * Non-static inner class: its factories read the outer component's application-level provider
     * fields, so those must be set before any subcomponent is created.
     */
    private final class HomeComponentImpl implements HomeComponent {
        private final HomeModule homeModule;
        
        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;
        
        private Provider<RateThisAppManager> provideRateThisAppManagerProvider;
        
        private Provider<Home.Presenter> provideHomePresenterProvider;
        
        private Provider<Permissions.Presenter> providePermissionsPresenterProvider;
        
        private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;
        
        private MembersInjector<HomeFragment> homeFragmentMembersInjector;
        
        /**
         * Each instance has its own scoped providers, so two HomeComponentImpl objects produce two
         * separate presenters and managers.
         */
        private HomeComponentImpl(HomeModule homeModule) {  
            // A null module fails here at construction, before initialize() builds any factory
            // from it.
            this.homeModule = Preconditions.checkNotNull(homeModule);
            initialize();
        }
        
        
        private void initialize() {
            // Wrapped in DoubleCheck so this component keeps one manager for its lifetime; the
            // presenter and adapter factory below share that one instance instead of each building
            // their own.
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(HomeModule_ProvideProfileResiliencyManagerFactory.create(homeModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
            this.provideRateThisAppManagerProvider = DoubleCheck.provider(HomeModule_ProvideRateThisAppManagerFactory.create(homeModule, provideContextProvider, provideAuthenticationManagerProvider, provideUserConfigRepositoryProvider, provideVersionNameProvider));
            // Must run after the resiliency and rate-this-app providers are assigned: the factory
            // captures those fields when it is created, and a field still null at this point would
            // be passed in as null.
            this.provideHomePresenterProvider = DoubleCheck.provider(HomeModule_ProvideHomePresenterFactory.create(homeModule, provideNavigatorProvider, provideContentManagerProvider, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, providePublishManagerProvider, provideRateThisAppManagerProvider, provideAuthenticationManagerProvider, provideDistributorRepositoryProvider, provideUserConfigRepositoryProvider, provideLocalVideoProgressRepositoryProvider, provideHomeHeroRepositoryProvider, provideAnalyticsTrackerProvider, provideDisneyMessagesManagerProvider));
            this.providePermissionsPresenterProvider = DoubleCheck.provider(HomeModule_ProvidePermissionsPresenterFactory.create(homeModule, provideContextProvider, provideUserConfigRepositoryProvider));
            // Takes the same scoped presenter provider as the fragment injector, so adapter items
            // and the fragment talk to one Home presenter rather than two copies.
            this.provideAdapterItemFactoryProvider = DoubleCheck.provider(HomeModule_ProvideAdapterItemFactoryFactory.create(homeModule, provideContextProvider, provideHomePresenterProvider, providePermissionsPresenterProvider, provideGeoStatusKylnProvider, provideContentManagerProvider, provideProfileManagerProvider));
            // Built last because it captures the presenter, adapter-factory and permissions
            // providers; moving it above their assignments would hand it null providers.
            this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(provideHomePresenterProvider, provideAdapterItemFactoryProvider, providePermissionsPresenterProvider, provideGeoStatusKylnProvider);
        }
        
        @Override
        public void inject(HomeFragment arg0) {
            homeFragmentMembersInjector.injectMembers(arg0);
        }
    }
    
    private final class DisneyMainComponentImpl implements DisneyMainComponent {
        private final DisneyMainModule disneyMainModule;
        
        private Provider<Main.Presenter> provideMainPresenterProvider;
        
        private Provider<DisneyMain.Presenter> provideDisneyMainPresenterProvider;
        
        private MembersInjector<DisneyMainActivity> disneyMainActivityMembersInjector;
        
        private DisneyMainComponentImpl(DisneyMainModule disneyMainModule) {  
            // Rejects a null module up front, before initialize() passes it to the factories.
            this.disneyMainModule = Preconditions.checkNotNull(disneyMainModule);
            initialize();
        }
        
        
        private void initialize() {
            // Main and DisneyMain presenters take the same eleven dependencies in the same order
            // but come from separate factories and stay separate scoped instances.
            this.provideMainPresenterProvider = DoubleCheck.provider(DisneyMainModule_ProvideMainPresenterFactory.create(disneyMainModule, provideContextProvider, provideLiveChannelManagerProvider, provideAuthenticationManagerProvider, provideNavigatorProvider, provideProfileManagerProvider, providePublishManagerProvider, provideContentManagerProvider, provideDistributorRepositoryProvider, provideUserConfigRepositoryProvider, provideAnalyticsTrackerProvider));
            this.provideDisneyMainPresenterProvider = DoubleCheck.provider(DisneyMainModule_ProvideDisneyMainPresenterFactory.create(disneyMainModule, provideContextProvider, provideLiveChannelManagerProvider, provideAuthenticationManagerProvider, provideNavigatorProvider, provideProfileManagerProvider, providePublishManagerProvider, provideContentManagerProvider, provideDistributorRepositoryProvider, provideUserConfigRepositoryProvider, provideAnalyticsTrackerProvider));
            // Created after both presenter providers are assigned so it captures them rather than
            // null fields; the authentication provider comes straight from the outer component and
            // is not rescoped here.
            this.disneyMainActivityMembersInjector = DisneyMainActivity_MembersInjector.create(provideMainPresenterProvider, provideDisneyMainPresenterProvider, provideAuthenticationManagerProvider);
        }
        
        @Override
        public void inject(DisneyMainActivity arg0) {
            disneyMainActivityMembersInjector.injectMembers(arg0);
        }
    }
    
    private final class ProfilePickerComponentImpl implements ProfilePickerComponent {
        private final ProfilePickerModule profilePickerModule;
        
        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;
        
        private Provider<ProfilePicker.Presenter> provideProfilePickerPresenterProvider;
        
        private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;
        
        private MembersInjector<ProfilePickerActivity> profilePickerActivityMembersInjector;
        
        private ProfilePickerComponentImpl(ProfilePickerModule profilePickerModule) {  
            // A null module fails here before any provider is built.
            this.profilePickerModule = Preconditions.checkNotNull(profilePickerModule);
            initialize();
        }
        
        
        private void initialize() {
            // This manager is scoped to the picker component alone; the Home, username and avatar
            // components each build their own, so no state is shared between screens through it.
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(ProfilePickerModule_ProvideProfileResiliencyManagerFactory.create(profilePickerModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
            // Depends on the scoped resiliency provider above, so it must be assigned after it.
            this.provideProfilePickerPresenterProvider = DoubleCheck.provider(ProfilePickerModule_ProvideProfilePickerPresenterFactory.create(profilePickerModule, provideNavigatorProvider, provideContentManagerProvider, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideDisneyMessagesManagerProvider, providePublishManagerProvider, provideAnalyticsTrackerProvider, provideLiveChannelManagerProvider));
            // Receives the same scoped presenter provider that is given to the activity, keeping
            // adapter items and the activity on one presenter.
            this.provideAdapterItemFactoryProvider = DoubleCheck.provider(ProfilePickerModule_ProvideAdapterItemFactoryFactory.create(profilePickerModule, provideContextProvider, provideProfilePickerPresenterProvider));
            // Assigned last so both captured providers are already set.
            this.profilePickerActivityMembersInjector = ProfilePickerActivity_MembersInjector.create(provideProfilePickerPresenterProvider, provideAdapterItemFactoryProvider);
        }
        
        @Override
        public void inject(ProfilePickerActivity arg0) {
            profilePickerActivityMembersInjector.injectMembers(arg0);
        }
    }
    
    private final class ProfileUsernameComponentImpl implements ProfileUsernameComponent {
        private final ProfileUsernameModule profileUsernameModule;
        
        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;
        
        private Provider<Username.Presenter> provideProfileUsernamePresenterProvider;
        
        private MembersInjector<ProfileUsernameActivity> profileUsernameActivityMembersInjector;
        
        private ProfileUsernameComponentImpl(ProfileUsernameModule profileUsernameModule) {  
            // A null module fails here, before initialize().
            this.profileUsernameModule = Preconditions.checkNotNull(profileUsernameModule);
            initialize();
        }
        
        
        private void initialize() {
            // Scoped per username component; a new component gives a new manager.
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(ProfileUsernameModule_ProvideProfileResiliencyManagerFactory.create(profileUsernameModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
            // Needs the resiliency provider assigned on the line above; reversing the two would
            // pass a null provider.
            this.provideProfileUsernamePresenterProvider = DoubleCheck.provider(ProfileUsernameModule_ProvideProfileUsernamePresenterFactory.create(profileUsernameModule, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideDisneyMessagesManagerProvider, provideNavigatorProvider, provideContentManagerProvider, provideAnalyticsTrackerProvider, providePublishManagerProvider));
            // Only the presenter is injected into the activity; the resiliency manager reaches it
            // only through the presenter.
            this.profileUsernameActivityMembersInjector = ProfileUsernameActivity_MembersInjector.create(provideProfileUsernamePresenterProvider);
        }
        
        @Override
        public void inject(ProfileUsernameActivity arg0) {
            profileUsernameActivityMembersInjector.injectMembers(arg0);
        }
    }
    
    private final class AvatarPickerComponentImpl implements AvatarPickerComponent {
        private final AvatarPickerModule avatarPickerModule;
        
        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;
        
        private Provider<AvatarPicker.Presenter> provideAvatarPickerPresenterProvider;
        
        private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;
        
        private MembersInjector<AvatarPickerActivity> avatarPickerActivityMembersInjector;
        
        private AvatarPickerComponentImpl(AvatarPickerModule avatarPickerModule) {  
            // A null module fails here rather than later inside a factory.
            this.avatarPickerModule = Preconditions.checkNotNull(avatarPickerModule);
            initialize();
        }
        
        
        private void initialize() {
            // Scoped per avatar component, separate from the managers in the other components.
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(AvatarPickerModule_ProvideProfileResiliencyManagerFactory.create(avatarPickerModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
            // Must follow the resiliency provider assignment because that field is captured by the
            // factory.
            this.provideAvatarPickerPresenterProvider = DoubleCheck.provider(AvatarPickerModule_ProvideAvatarPickerPresenterFactory.create(avatarPickerModule, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideDisneyMessagesManagerProvider, provideContextProvider, provideNavigatorProvider, provideContentManagerProvider, providePublishManagerProvider, provideAnalyticsTrackerProvider));
            // Shares the scoped presenter provider with the activity injector so both use one
            // instance.
            this.provideAdapterItemFactoryProvider = DoubleCheck.provider(AvatarPickerModule_ProvideAdapterItemFactoryFactory.create(avatarPickerModule, provideContextProvider, provideAvatarPickerPresenterProvider));
            // Built last, once both captured providers have been assigned.
            this.avatarPickerActivityMembersInjector = AvatarPickerActivity_MembersInjector.create(provideAvatarPickerPresenterProvider, provideAdapterItemFactoryProvider);
        }
        
        @Override
        public void inject(AvatarPickerActivity arg0) {
            avatarPickerActivityMembersInjector.injectMembers(arg0);
        }
    }
}
