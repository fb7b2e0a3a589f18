package com.evtetec.datg.android.disney.ott.common.di;
import com.evtetec.datg.android.disney.favoritepicker.FavoritePicker;
import com.evtetec.datg.android.disney.favoritepicker.FavoritePickerActivity_MembersInjector;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerComponent;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerModule;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerModule_ProvideAvatarPickerPresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerModule_ProvideAvatarPickerViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationStartComponent;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationStartModule;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationStartModule_ProvideProfileCreationStartPresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationStartModule_ProvideProfileCreationStartViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.creation.start.TvProfileCreationStartActivity;
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.FavoritePickerComponent;
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.FavoritePickerModule;
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.FavoritePickerModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.FavoritePickerModule_ProvideFavoritePickerPresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.FavoritePickerModule_ProvideFavoriteViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.FavoritePickerModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.TvFavoritePickerActivity;
import com.evtetec.datg.android.disney.ott.profile.grouppicker.GroupPickerComponent;
import com.evtetec.datg.android.disney.ott.profile.grouppicker.GroupPickerModule;
import com.evtetec.datg.android.disney.ott.profile.grouppicker.GroupPickerModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.profile.grouppicker.GroupPickerModule_ProvideGroupPickerPresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.grouppicker.GroupPickerModule_ProvideGroupPickerViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.grouppicker.GroupPickerModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.profile.grouppicker.TvGroupPickerActivity;
import com.evtetec.datg.android.disney.ott.profile.username.ProfileUsernameComponent;
import com.evtetec.datg.android.disney.ott.profile.username.ProfileUsernameModule;
import com.evtetec.datg.android.disney.ott.profile.username.ProfileUsernameModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.profile.username.ProfileUsernameModule_ProvideProfileUsernamePresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.username.ProfileUsernameModule_ProvideProfileViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.username.TvProfileUsernameActivity;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdate;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateComponent;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateModule;
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker;
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPickerActivity;
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPickerActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation;
import com.evtetec.datg.android.disney.profile.creation.start.ProfileCreationStartActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker;
import com.evtetec.datg.android.disney.profile.grouppicker.GroupPickerActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.username.ProfileUsernameActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.username.Username;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.startup.InitialNavigation;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Root component. Each nested implementation is an inner class rather than a static one because
 * its providers reach the application-wide bindings through DaggerDisneyApplicationComponent.this.
 * Every subcomponent instance therefore stays tied to, and keeps alive, the root instance that
 * created it.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {

  /**
   * Subcomponent for the update screen. The constructor hands the module to initialize, so the
   * providers depend on the module instance passed here.
   */
  private final class TvUpdateComponentImpl implements TvUpdateComponent {
    private Provider<TvUpdate.Presenter> provideTvUpdatePresenterProvider;

    private Provider<InitialNavigation.Manager> provideInitialNavigationManagerProvider;

    private TvUpdateComponentImpl(TvUpdateModule tvUpdateModuleParam) {
      initialize(tvUpdateModuleParam);
    }
  }

  /**
   * Subcomponent for the first profile-creation screen. Each instance owns one view provider and
   * one presenter, and they are shared by every activity this instance injects.
   */
  private final class ProfileCreationStartComponentImpl implements ProfileCreationStartComponent {
    private Provider<ProfileCreation.Start.ViewProvider> provideProfileCreationStartViewProvider;

    private Provider<ProfileCreation.Start.Presenter> provideProfileCreationStartPresenterProvider;

    private ProfileCreationStartComponentImpl(ProfileCreationStartModule profileCreationStartModuleParam) {
      initialize(profileCreationStartModuleParam);
    }

    /**
     * Builds the view provider and the presenter on the first get() of each, then returns the same
     * objects on every later call on this component instance. Injecting a second activity with the
     * same component hands it the same presenter.
     */
    private TvProfileCreationStartActivity injectTvProfileCreationStartActivity(TvProfileCreationStartActivity instance) {
      ProfileCreationStartActivity_MembersInjector.injectViewProvider(instance, provideProfileCreationStartViewProvider.get());
      ProfileCreationStartActivity_MembersInjector.injectPresenter(instance, provideProfileCreationStartPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvProfileCreationStartActivity activity) {
      injectTvProfileCreationStartActivity(activity);
    }

    /**
     * Nothing is built here. Each DoubleCheck wrapper only records its factory and creates the
     * object lazily on the first get(), at most once per component instance, even under concurrent
     * calls.
     */
    private void initialize(ProfileCreationStartModule profileCreationStartModuleParam) {
      this.provideProfileCreationStartViewProvider = DoubleCheck.provider(ProfileCreationStartModule_ProvideProfileCreationStartViewProviderFactory.create(profileCreationStartModuleParam));
      // The presenter draws its managers, navigator, tracker and publisher from the root through
      // providers. Those bindings are resolved when the presenter is first requested, not when
      // this component is created.
      this.provideProfileCreationStartPresenterProvider = DoubleCheck.provider(ProfileCreationStartModule_ProvideProfileCreationStartPresenterFactory.create(profileCreationStartModuleParam, getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getPublishManagerProvider(DaggerDisneyApplicationComponent.this)));
    }
  }

  /**
   * Subcomponent for the username screen. It owns its own resiliency manager, which is separate
   * from the resiliency managers of the avatar, group and favorite picker components.
   */
  private final class ProfileUsernameComponentImpl implements ProfileUsernameComponent {
    private Provider<Username.ViewProvider> provideProfileViewProvider;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private Provider<Username.Presenter> provideProfileUsernamePresenterProvider;

    private ProfileUsernameComponentImpl(ProfileUsernameModule profileUsernameModuleParam) {
      initialize(profileUsernameModuleParam);
    }

    /**
     * Order matters here. The presenter factory receives the resiliency manager provider field as
     * a value at create() time. Moving the presenter line above the resiliency line would pass
     * null and fail when the presenter is first built.
     */
    private void initialize(final ProfileUsernameModule profileUsernameModuleParam) {
      this.provideProfileViewProvider = DoubleCheck.provider(ProfileUsernameModule_ProvideProfileViewProviderFactory.create(profileUsernameModuleParam));
      // This manager is scoped to this component instance. Two username components each hold their
      // own manager, even though both use the same root repositories and services.
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(ProfileUsernameModule_ProvideProfileResiliencyManagerFactory.create(profileUsernameModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this), getMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      this.provideProfileUsernamePresenterProvider = DoubleCheck.provider(ProfileUsernameModule_ProvideProfileUsernamePresenterFactory.create(profileUsernameModuleParam, getProfileManagerProvider(DaggerDisneyApplicationComponent.this), this.provideProfileResiliencyManagerProvider, getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getPublishManagerProvider(DaggerDisneyApplicationComponent.this)));
    }

    /**
     * The view provider is injected before the presenter. Neither depends on the other, so
     * building either one first gives the same objects.
     */
    private TvProfileUsernameActivity injectTvProfileUsernameActivity(TvProfileUsernameActivity instance) {
      ProfileUsernameActivity_MembersInjector.injectProfileViewProvider(instance, this.provideProfileViewProvider.get());
      ProfileUsernameActivity_MembersInjector.injectPresenter(instance, this.provideProfileUsernamePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvProfileUsernameActivity activity) {
      injectTvProfileUsernameActivity(activity);
    }
  }

  /**
   * Subcomponent for the avatar picker. The presenter, the adapter-item factory and the resiliency
   * manager are wired together so the activity and its adapter items share a single presenter.
   */
  private final class AvatarPickerComponentImpl implements AvatarPickerComponent {
    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private Provider<AvatarPicker.Presenter> provideAvatarPickerPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private Provider<AvatarPicker.ViewProvider> provideAvatarPickerViewProvider;

    private AvatarPickerComponentImpl(AvatarPickerModule avatarPickerModuleParam) {
      initialize(avatarPickerModuleParam);
    }

    /**
     * The assignment order follows dependencies: the resiliency manager comes first, then the
     * presenter that takes it, then the adapter-item factory that takes the presenter. Each
     * factory captures the field's current value, so a field that is still null would later fail
     * on get().
     */
    private void initialize(final AvatarPickerModule avatarPickerModuleParam) {
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(AvatarPickerModule_ProvideProfileResiliencyManagerFactory.create(avatarPickerModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this), getMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      this.provideAvatarPickerPresenterProvider = DoubleCheck.provider(AvatarPickerModule_ProvideAvatarPickerPresenterFactory.create(avatarPickerModuleParam, getProfileManagerProvider(DaggerDisneyApplicationComponent.this), this.provideProfileResiliencyManagerProvider, getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getContextProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getPublishManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
      // Because the presenter provider is wrapped in DoubleCheck, the adapter-item factory and the
      // activity receive the same presenter object. Without the wrapper they would get separate
      // presenters.
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(AvatarPickerModule_ProvideAdapterItemFactoryFactory.create(avatarPickerModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), this.provideAvatarPickerPresenterProvider));
      this.provideAvatarPickerViewProvider = DoubleCheck.provider(AvatarPickerModule_ProvideAvatarPickerViewProviderFactory.create(avatarPickerModuleParam));
    }

    /**
     * Getting the presenter first means the adapter-item factory, when its get() builds it, reuses
     * that cached presenter. Reversing the two lines would still leave one shared instance,
     * because the presenter provider caches.
     */
    private AvatarPickerActivity injectAvatarPickerActivity(AvatarPickerActivity instance) {
      AvatarPickerActivity_MembersInjector.injectPresenter(instance, this.provideAvatarPickerPresenterProvider.get());
      AvatarPickerActivity_MembersInjector.injectFactory(instance, this.provideAdapterItemFactoryProvider.get());
      AvatarPickerActivity_MembersInjector.injectViewProvider(instance, this.provideAvatarPickerViewProvider.get());
      return instance;
    }

    @Override
    public void inject(AvatarPickerActivity activity) {
      injectAvatarPickerActivity(activity);
    }
  }

  /**
   * Subcomponent for the group picker. Its wiring matches the avatar picker's, but the view
   * provider is assigned before the adapter-item factory, and the presenter takes its arguments in
   * a different order.
   */
  private final class GroupPickerComponentImpl implements GroupPickerComponent {
    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private Provider<GroupPicker.Presenter> provideGroupPickerPresenterProvider;

    private Provider<GroupPicker.ViewProvider> provideGroupPickerViewProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private GroupPickerComponentImpl(GroupPickerModule groupPickerModuleParam) {
      initialize(groupPickerModuleParam);
    }

    /**
     * The resiliency manager must be assigned before the presenter, and the presenter before the
     * adapter-item factory. The view provider depends only on the module, so its position does not
     * matter.
     */
    private void initialize(final GroupPickerModule groupPickerModuleParam) {
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(GroupPickerModule_ProvideProfileResiliencyManagerFactory.create(groupPickerModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this), getMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      this.provideGroupPickerPresenterProvider = DoubleCheck.provider(GroupPickerModule_ProvideGroupPickerPresenterFactory.create(groupPickerModuleParam, getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), this.provideProfileResiliencyManagerProvider, getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getPublishManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
      this.provideGroupPickerViewProvider = DoubleCheck.provider(GroupPickerModule_ProvideGroupPickerViewProviderFactory.create(groupPickerModuleParam));
      // The adapter-item factory holds the scoped presenter provider. Items created by it talk to
      // the same presenter that is injected into the activity.
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(GroupPickerModule_ProvideAdapterItemFactoryFactory.create(groupPickerModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), this.provideGroupPickerPresenterProvider));
    }

    /**
     * Injection order is presenter, then view provider, then factory. This differs from the avatar
     * picker, but because every provider caches, the order affects only when each object is built,
     * not which object is shared.
     */
    private TvGroupPickerActivity injectTvGroupPickerActivity(TvGroupPickerActivity instance) {
      GroupPickerActivity_MembersInjector.injectPresenter(instance, this.provideGroupPickerPresenterProvider.get());
      GroupPickerActivity_MembersInjector.injectViewProvider(instance, this.provideGroupPickerViewProvider.get());
      GroupPickerActivity_MembersInjector.injectFactory(instance, this.provideAdapterItemFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(TvGroupPickerActivity activity) {
      injectTvGroupPickerActivity(activity);
    }
  }

  /**
   * Subcomponent for the favorite picker. Unlike the other pickers, its adapter-item factory also
   * takes the geo-status, content and profile bindings from the root.
   */
  private final class FavoritePickerComponentImpl implements FavoritePickerComponent {
    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private Provider<FavoritePicker.Presenter> provideFavoritePickerPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private Provider<FavoritePicker.ViewProvider> provideFavoriteViewProvider;

    private FavoritePickerComponentImpl(FavoritePickerModule favoritePickerModuleParam) {
      initialize(favoritePickerModuleParam);
    }

    /**
     * The same dependency order applies: resiliency manager, then presenter, then the adapter-item
     * factory. The view provider is independent of the others.
     */
    private void initialize(final FavoritePickerModule favoritePickerModuleParam) {
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(FavoritePickerModule_ProvideProfileResiliencyManagerFactory.create(favoritePickerModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this), getMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      this.provideFavoritePickerPresenterProvider = DoubleCheck.provider(FavoritePickerModule_ProvideFavoritePickerPresenterFactory.create(favoritePickerModuleParam, getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), this.provideProfileResiliencyManagerProvider, getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getPublishManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
      // The root providers passed here are resolved when the adapter-item factory is first
      // requested. A failure in any of them surfaces at the activity's injection, not when this
      // component is constructed.
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(FavoritePickerModule_ProvideAdapterItemFactoryFactory.create(favoritePickerModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), this.provideFavoritePickerPresenterProvider, getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this)));
      this.provideFavoriteViewProvider = DoubleCheck.provider(FavoritePickerModule_ProvideFavoriteViewProviderFactory.create(favoritePickerModuleParam));
    }

    /**
     * All three objects are cached per component instance. A new FavoritePickerComponentImpl is
     * needed to get a fresh presenter, for example for a separate screen session.
     */
    private TvFavoritePickerActivity injectTvFavoritePickerActivity(TvFavoritePickerActivity instance) {
      FavoritePickerActivity_MembersInjector.injectPresenter(instance, this.provideFavoritePickerPresenterProvider.get());
      FavoritePickerActivity_MembersInjector.injectFactory(instance, this.provideAdapterItemFactoryProvider.get());
      FavoritePickerActivity_MembersInjector.injectViewProvider(instance, this.provideFavoriteViewProvider.get());
      return instance;
    }

    @Override
    public void inject(TvFavoritePickerActivity activity) {
      injectTvFavoritePickerActivity(activity);
    }
  }
}
