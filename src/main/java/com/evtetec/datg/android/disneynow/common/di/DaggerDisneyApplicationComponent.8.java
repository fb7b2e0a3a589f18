package com.evtetec.datg.android.disneynow.common.di;
import android.content.Context;
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePicker;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerActivity;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerComponent;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerModule;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerModule_ProvideFavoritePickerPresenterFactory;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.live.LiveChannelManager;
import com.evtetec.datg.android.disneynow.more.MorePage;
import com.evtetec.datg.android.disneynow.more.MorePageComponent;
import com.evtetec.datg.android.disneynow.more.MorePageFragment;
import com.evtetec.datg.android.disneynow.more.MorePageFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.more.MorePageModule;
import com.evtetec.datg.android.disneynow.more.MorePageModule_ProvideMenuAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.more.MorePageModule_ProvideMorePresenterFactory;
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEdit;
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEditActivity;
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEditActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEditComponent;
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEditModule;
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEditModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEditModule_ProvideProfileEditPresenterFactory;
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEditModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPicker;
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPickerActivity;
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPickerActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPickerComponent;
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPickerModule;
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPickerModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPickerModule_ProvideGroupPickerPresenterFactory;
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPickerModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.signin.ContextPrompt;
import com.evtetec.datg.android.disneynow.signin.ContextPromptActivity;
import com.evtetec.datg.android.disneynow.signin.ContextPromptActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.signin.ContextPromptAnalyticsComponent;
import com.evtetec.datg.android.disneynow.signin.ContextPromptAnalyticsModule;
import com.evtetec.datg.android.disneynow.signin.ContextPromptAnalyticsModule_ProvideContextPromptAnalyticsPresenterFactory;
import com.evtetec.datg.android.disneynow.signin.ContextPromptComponent;
import com.evtetec.datg.android.disneynow.signin.ContextPromptFragment;
import com.evtetec.datg.android.disneynow.signin.ContextPromptFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.signin.ContextPromptModule;
import com.evtetec.datg.android.disneynow.signin.ContextPromptModule_ProvideContextPromptPresenterFactory;
import com.evtetec.datg.android.disneynow.signin.DisneyMoreProvidersActivity;
import com.evtetec.datg.android.disneynow.signin.DisneyMoreProvidersActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.signin.DisneyMoreProvidersComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyMoreProvidersModule;
import com.evtetec.datg.android.disneynow.signin.DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory;
import com.evtetec.datg.android.disneynow.signin.SignInFlowModule;
import com.evtetec.datg.android.disneynow.signin.SignInFlowModule_ProvideSignInFlowManagerFactory;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.signin.MoreProviders;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the application graph. Each nested *ComponentImpl is a non-static inner
 * class, so it reads the outer provider fields directly; those fields must be assigned before any
 * subcomponent is built, or its initialize() captures null providers.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
  /**
   * The outer providers are shared by every subcomponent below. Any scoping on them applies to the
   * whole application, while the providers each subcomponent builds live only as long as that
   * subcomponent instance.
   */
  private Provider<Context> provideContextProvider;
  private Provider<Navigator> provideNavigatorProvider;
  private Provider<DistributorRepository> provideDistributorRepositoryProvider;
  private Provider<AuthenticationManager> provideAuthenticationManagerProvider;
  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;
  private Provider<Profile.Manager> provideProfileManagerProvider;
  private Provider<DisneyMessages.Manager> provideDisneyMessagesManagerProvider;
  private Provider<Profile.Service> provideProfileServiceProvider;
  private Provider<Profile.Repository> provideProfileRepositoryProvider;
  private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;
  private Provider<ProfileResiliency.Repository> provideProfileResiliencyRepositoryProvider;
  private Provider<Messages.Manager> provideMessagesManagerProvider;
  private Provider<Content.Manager> provideContentManagerProvider;
  private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;
  private Provider<Publish.Manager> providePublishManagerProvider;
  private Provider<LiveChannelManager> provideLiveChannelManagerProvider;

  /**
   * Graph for DisneyMoreProvidersActivity. It needs the caller's DisneyMoreProvidersModule and
   * builds its own SignInFlowModule.
   */
  private final class DisneyMoreProvidersComponentImpl implements DisneyMoreProvidersComponent {
    private final DisneyMoreProvidersModule disneyMoreProvidersModule;

    private final SignInFlowModule signInFlowModule;

    private Provider<MoreProviders.Presenter> provideMoreProvidersPresenterProvider;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private MembersInjector<DisneyMoreProvidersActivity> disneyMoreProvidersActivityMembersInjector;

    /**
     * A null module fails fast in checkNotNull, before initialize() runs.
     */
    private DisneyMoreProvidersComponentImpl(DisneyMoreProvidersModule disneyMoreProvidersModuleParam) {
      this.disneyMoreProvidersModule = Preconditions.checkNotNull(disneyMoreProvidersModuleParam);
      // A fresh SignInFlowModule is made per subcomponent instance, so the SignInFlowManager here
      // is not the one held by ContextPromptComponentImpl.
      this.signInFlowModule = new SignInFlowModule();
      initialize();
    }

    /**
     * Order matters: each provider is passed to the factory on the next line. If the sign-in flow
     * manager were assigned after the presenter factory, that factory would capture null.
     */
    private void initialize() {
      // DoubleCheck memoizes, so one SignInFlowManager is created per component instance, on first
      // request.
      this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule, provideContextProvider));
      // The presenter is also memoized. Every get() on this component returns the same
      // MoreProviders.Presenter.
      this.provideMoreProvidersPresenterProvider = DoubleCheck.provider(DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory.create(disneyMoreProvidersModule, provideDistributorRepositoryProvider, provideAuthenticationManagerProvider, provideSignInFlowManagerProvider, provideNavigatorProvider, provideAnalyticsTrackerProvider, provideProfileManagerProvider));
      // The injector holds the memoized provider, so repeated inject() calls on one component hand
      // the same presenter to each activity.
      this.disneyMoreProvidersActivityMembersInjector = DisneyMoreProvidersActivity_MembersInjector.create(provideMoreProvidersPresenterProvider);
    }

    @Override
    public void inject(DisneyMoreProvidersActivity activity) {
      disneyMoreProvidersActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Graph for ContextPromptActivity. It only needs the analytics tracker from the outer graph.
   */
  private final class ContextPromptAnalyticsComponentImpl implements ContextPromptAnalyticsComponent {
    private final ContextPromptAnalyticsModule contextPromptAnalyticsModule;

    private Provider<ContextPrompt.AnalyticsPresenter> provideContextPromptAnalyticsPresenterProvider;

    private MembersInjector<ContextPromptActivity> contextPromptActivityMembersInjector;

    private ContextPromptAnalyticsComponentImpl(ContextPromptAnalyticsModule contextPromptAnalyticsModuleParam) {
      this.contextPromptAnalyticsModule = Preconditions.checkNotNull(contextPromptAnalyticsModuleParam);
      initialize();
    }

    /**
     * The analytics presenter must be assigned before the members injector is created, because the
     * injector captures it.
     */
    private void initialize() {
      this.provideContextPromptAnalyticsPresenterProvider = DoubleCheck.provider(ContextPromptAnalyticsModule_ProvideContextPromptAnalyticsPresenterFactory.create(contextPromptAnalyticsModule, provideAnalyticsTrackerProvider));
      this.contextPromptActivityMembersInjector = ContextPromptActivity_MembersInjector.create(provideContextPromptAnalyticsPresenterProvider);
    }

    @Override
    public void inject(ContextPromptActivity activity) {
      contextPromptActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Graph for ContextPromptFragment. Like DisneyMoreProvidersComponentImpl, it owns a separate
   * SignInFlowModule and a separate SignInFlowManager instance.
   */
  private final class ContextPromptComponentImpl implements ContextPromptComponent {
    private final ContextPromptModule contextPromptModule;

    private final SignInFlowModule signInFlowModule;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<ContextPrompt.Presenter> provideContextPromptPresenterProvider;

    private MembersInjector<ContextPromptFragment> contextPromptFragmentMembersInjector;

    private ContextPromptComponentImpl(ContextPromptModule contextPromptModuleParam) {
      this.contextPromptModule = Preconditions.checkNotNull(contextPromptModuleParam);
      this.signInFlowModule = new SignInFlowModule();
      initialize();
    }

    /**
     * The sign-in flow manager comes first because the presenter factory on the next line takes it
     * as an input.
     */
    private void initialize() {
      this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule, provideContextProvider));
      // The argument order must match the generated factory's create() signature. It differs from
      // the order used for the MoreProviders presenter.
      this.provideContextPromptPresenterProvider = DoubleCheck.provider(ContextPromptModule_ProvideContextPromptPresenterFactory.create(contextPromptModule, provideProfileManagerProvider, provideNavigatorProvider, provideSignInFlowManagerProvider, provideAuthenticationManagerProvider, provideAnalyticsTrackerProvider, provideDisneyMessagesManagerProvider));
      this.contextPromptFragmentMembersInjector = ContextPromptFragment_MembersInjector.create(provideContextPromptPresenterProvider);
    }

    @Override
    public void inject(ContextPromptFragment fragment) {
      contextPromptFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for MorePageFragment: a presenter plus a menu adapter item factory built on top of it.
   */
  private final class MorePageComponentImpl implements MorePageComponent {
    private final MorePageModule morePageModule;

    private Provider<MorePage.Presenter> provideMorePresenterProvider;

    private Provider<AdapterItem.Factory> provideMenuAdapterItemFactoryProvider;

    private MembersInjector<MorePageFragment> morePageFragmentMembersInjector;

    private MorePageComponentImpl(MorePageModule morePageModuleParam) {
      this.morePageModule = Preconditions.checkNotNull(morePageModuleParam);
      initialize();
    }

    /**
     * The presenter must exist first, since the menu adapter item factory depends on
     * provideMorePresenterProvider. Because both are memoized, the fragment and the adapter
     * factory share one presenter.
     */
    private void initialize() {
      this.provideMorePresenterProvider = DoubleCheck.provider(MorePageModule_ProvideMorePresenterFactory.create(morePageModule, provideContextProvider, provideNavigatorProvider, provideAuthenticationManagerProvider, provideProfileManagerProvider, provideAnalyticsTrackerProvider, providePublishManagerProvider, provideContentManagerProvider, provideLiveChannelManagerProvider));
      this.provideMenuAdapterItemFactoryProvider = DoubleCheck.provider(MorePageModule_ProvideMenuAdapterItemFactoryFactory.create(morePageModule, provideContextProvider, provideMorePresenterProvider));
      this.morePageFragmentMembersInjector = MorePageFragment_MembersInjector.create(provideMorePresenterProvider, provideMenuAdapterItemFactoryProvider);
    }

    @Override
    public void inject(MorePageFragment fragment) {
      morePageFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for ProfileEditActivity. It builds a ProfileResiliency.Manager local to this component,
   * then a presenter, then an adapter item factory.
   */
  private final class ProfileEditComponentImpl implements ProfileEditComponent {
    private final ProfileEditModule profileEditModule;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private Provider<ProfileEdit.Presenter> provideProfileEditPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private MembersInjector<ProfileEditActivity> profileEditActivityMembersInjector;

    private ProfileEditComponentImpl(ProfileEditModule profileEditModuleParam) {
      this.profileEditModule = Preconditions.checkNotNull(profileEditModuleParam);
      initialize();
    }

    /**
     * Dependency chain: resiliency manager, then presenter, then adapter item factory, then
     * injector. Each step captures the provider assigned on the line before, so the lines cannot
     * be reordered.
     */
    private void initialize() {
      // Memoized per component instance. FavoritePicker and GroupPicker each build their own
      // ProfileResiliency.Manager from the same outer inputs, so the three screens do not share
      // one.
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(ProfileEditModule_ProvideProfileResiliencyManagerFactory.create(profileEditModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
      this.provideProfileEditPresenterProvider = DoubleCheck.provider(ProfileEditModule_ProvideProfileEditPresenterFactory.create(profileEditModule, provideNavigatorProvider, provideContentManagerProvider, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideDisneyMessagesManagerProvider, providePublishManagerProvider, provideAnalyticsTrackerProvider));
      // The adapter item factory gets the same memoized presenter that is injected into the
      // activity.
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(ProfileEditModule_ProvideAdapterItemFactoryFactory.create(profileEditModule, provideProfileEditPresenterProvider));
      this.profileEditActivityMembersInjector = ProfileEditActivity_MembersInjector.create(provideProfileEditPresenterProvider, provideAdapterItemFactoryProvider);
    }

    @Override
    public void inject(ProfileEditActivity activity) {
      profileEditActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Graph for FavoritePickerActivity. It has the same structure as ProfileEditComponentImpl, but
   * its adapter item factory also takes geo status, content and profile inputs.
   */
  private final class FavoritePickerComponentImpl implements FavoritePickerComponent {
    private final FavoritePickerModule favoritePickerModule;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private Provider<FavoritePicker.Presenter> provideFavoritePickerPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private MembersInjector<FavoritePickerActivity> favoritePickerActivityMembersInjector;

    private FavoritePickerComponentImpl(FavoritePickerModule favoritePickerModuleParam) {
      this.favoritePickerModule = Preconditions.checkNotNull(favoritePickerModuleParam);
      initialize();
    }

    /**
     * Same order constraint as ProfileEdit: the resiliency manager must come before the presenter,
     * and the presenter before the adapter item factory.
     */
    private void initialize() {
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(FavoritePickerModule_ProvideProfileResiliencyManagerFactory.create(favoritePickerModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
      this.provideFavoritePickerPresenterProvider = DoubleCheck.provider(FavoritePickerModule_ProvideFavoritePickerPresenterFactory.create(favoritePickerModule, provideNavigatorProvider, provideContentManagerProvider, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideDisneyMessagesManagerProvider, providePublishManagerProvider, provideAnalyticsTrackerProvider));
      // provideGeoStatusKylnProvider is used here and nowhere else in this file.
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(FavoritePickerModule_ProvideAdapterItemFactoryFactory.create(favoritePickerModule, provideContextProvider, provideFavoritePickerPresenterProvider, provideGeoStatusKylnProvider, provideContentManagerProvider, provideProfileManagerProvider));
      this.favoritePickerActivityMembersInjector = FavoritePickerActivity_MembersInjector.create(provideFavoritePickerPresenterProvider, provideAdapterItemFactoryProvider);
    }

    @Override
    public void inject(FavoritePickerActivity activity) {
      favoritePickerActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Graph for GroupPickerActivity. It mirrors the ProfileEdit layout with its own
   * ProfileResiliency.Manager.
   */
  private final class GroupPickerComponentImpl implements GroupPickerComponent {
    private final GroupPickerModule groupPickerModule;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private Provider<GroupPicker.Presenter> provideGroupPickerPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private MembersInjector<GroupPickerActivity> groupPickerActivityMembersInjector;

    private GroupPickerComponentImpl(GroupPickerModule groupPickerModuleParam) {
      this.groupPickerModule = Preconditions.checkNotNull(groupPickerModuleParam);
      initialize();
    }

    /**
     * Each assignment captures the provider from the line above. Keep resiliency manager,
     * presenter, adapter factory, injector in that order.
     */
    private void initialize() {
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(GroupPickerModule_ProvideProfileResiliencyManagerFactory.create(groupPickerModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
      this.provideGroupPickerPresenterProvider = DoubleCheck.provider(GroupPickerModule_ProvideGroupPickerPresenterFactory.create(groupPickerModule, provideNavigatorProvider, provideContentManagerProvider, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideDisneyMessagesManagerProvider, providePublishManagerProvider, provideAnalyticsTrackerProvider));
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(GroupPickerModule_ProvideAdapterItemFactoryFactory.create(groupPickerModule, provideContextProvider, provideGroupPickerPresenterProvider));
      this.groupPickerActivityMembersInjector = GroupPickerActivity_MembersInjector.create(provideGroupPickerPresenterProvider, provideAdapterItemFactoryProvider);
    }

    @Override
    public void inject(GroupPickerActivity activity) {
      groupPickerActivityMembersInjector.injectMembers(activity);
    }
  }
}
