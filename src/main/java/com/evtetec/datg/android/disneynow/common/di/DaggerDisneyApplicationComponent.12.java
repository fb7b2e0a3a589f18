package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.disneynow.live.LivePlayer;
import com.evtetec.datg.android.disneynow.signin.SignInFlowModule;
import com.evtetec.datg.android.disneynow.signin.SignInFlowModule_ProvideSignInFlowManagerFactory;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.common.ui.search.repository.SearchableRepository;
import com.evtetec.datg.android.starlord.live.HardwareLocationManager;
import com.evtetec.datg.android.starlord.live.Live;
import com.evtetec.datg.android.starlord.live.LiveComponent;
import com.evtetec.datg.android.starlord.live.LiveFragment;
import com.evtetec.datg.android.starlord.live.LiveFragment_MembersInjector;
import com.evtetec.datg.android.starlord.live.LiveModule;
import com.evtetec.datg.android.starlord.live.LiveModule_ProvideHardwareLocationManagerFactory;
import com.evtetec.datg.android.starlord.live.LiveModule_ProvideLivePresenterFactory;
import com.evtetec.datg.android.starlord.live.LivePlayerActivity;
import com.evtetec.datg.android.starlord.live.LivePlayerActivity_MembersInjector;
import com.evtetec.datg.android.starlord.live.LivePlayerComponent;
import com.evtetec.datg.android.starlord.live.LivePlayerModule;
import com.evtetec.datg.android.starlord.live.LivePlayerModule_ProvideLivePlayerPresenterFactory;
import com.evtetec.datg.android.starlord.live.LiveStationChanger;
import com.evtetec.datg.android.starlord.live.LiveStationChangerComponent;
import com.evtetec.datg.android.starlord.live.LiveStationChangerFragment;
import com.evtetec.datg.android.starlord.live.LiveStationChangerFragment_MembersInjector;
import com.evtetec.datg.android.starlord.live.LiveStationChangerModule;
import com.evtetec.datg.android.starlord.live.LiveStationChangerModule_ProvideStationChangerPresenterFactory;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;
import com.evtetec.datg.android.starlord.schedule.Schedule;
import com.evtetec.datg.android.starlord.schedule.ScheduleComponent;
import com.evtetec.datg.android.starlord.schedule.ScheduleFragment;
import com.evtetec.datg.android.starlord.schedule.ScheduleFragment_MembersInjector;
import com.evtetec.datg.android.starlord.schedule.ScheduleModule;
import com.evtetec.datg.android.starlord.schedule.ScheduleModule_ProvideSchedulePresenterFactory;
import com.evtetec.datg.android.starlord.schedule.ScheduleRepository;
import com.evtetec.datg.android.starlord.showsaz.ShowsAz;
import com.evtetec.datg.android.starlord.showsaz.ShowsAzFragment;
import com.evtetec.datg.android.starlord.showsaz.ShowsAzFragment_MembersInjector;
import com.evtetec.datg.android.starlord.showsaz.ShowsComponent;
import com.evtetec.datg.android.starlord.showsaz.ShowsModule;
import com.evtetec.datg.android.starlord.showsaz.ShowsModule_ProvideShowsAzPresenterFactory;
import com.evtetec.datg.android.starlord.signin.MoreInfo;
import com.evtetec.datg.android.starlord.signin.MoreInfoActivity;
import com.evtetec.datg.android.starlord.signin.MoreInfoActivity_MembersInjector;
import com.evtetec.datg.android.starlord.signin.MoreInfoComponent;
import com.evtetec.datg.android.starlord.signin.MoreInfoModule;
import com.evtetec.datg.android.starlord.signin.MoreInfoModule_ProvideMoreInfoPresenterFactory;
import com.evtetec.datg.android.starlord.signin.MoreProviders;
import com.evtetec.datg.android.starlord.signin.MoreProvidersActivity;
import com.evtetec.datg.android.starlord.signin.MoreProvidersActivity_MembersInjector;
import com.evtetec.datg.android.starlord.signin.MoreProvidersComponent;
import com.evtetec.datg.android.starlord.signin.MoreProvidersModule;
import com.evtetec.datg.android.starlord.signin.MoreProvidersModule_ProvideMoreProvidersPresenterFactory;
import com.evtetec.datg.android.starlord.signin.ProviderSelection;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionActivity;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionComponent;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionModule;
import com.evtetec.datg.android.starlord.signin.ProviderSignIn;
import com.evtetec.datg.android.starlord.signin.ProviderSignInActivity;
import com.evtetec.datg.android.starlord.signin.ProviderSignInActivity_MembersInjector;
import com.evtetec.datg.android.starlord.signin.ProviderSignInComponent;
import com.evtetec.datg.android.starlord.signin.ProviderSignInModule;
import com.evtetec.datg.android.starlord.signin.ProviderSignInModule_ProvideProviderSignInPresenterFactory;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated application component. Its nested component implementations for the schedule,
 * live, shows and sign-in screens wire their presenters and members injectors to the shared
 * providers.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
  private Provider<Context> provideContextProvider;

  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<com.evtetec.datg.android.starlord.common.Navigator> provideNavigatorProvider;

  private Provider<AffiliatesManager> provideAffiliatesManagerProvider;

  private Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;

  private Provider<ScheduleRepository> provideScheduleRepositoryProvider;

  private Provider<SearchableRepository> provideAppSideProvider;

  private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;

  private Provider<DistributorRepository> provideDistributorRepositoryProvider;

  private Provider<ConnectionManager> provideConnectionManagerProvider;

  private Provider<ExternalDisplayChecker> provideExternalDisplayCheckerProvider;

  private Provider<CaptioningRepository> provideCaptioningRepositoryProvider;

  private Provider<Content.Manager> provideContentManagerProvider;

  private Provider<AnalyticsWatch> provideAnalyticsWatchProvider;

  private Provider<AuthenticationWorkflow> providerAuthenticationWorkflowProvider;

  private Provider<AuthorizationWorkflow> providerAuthorizationWorfklowProvider;

  private Provider<AudioChangeDetector> provideAudioChangeDetectorProvider;

  private Provider<PlayerCreationErrorHandler> providePlayerCreationErrorHandlerProvider;

  /**
   * Holds the schedule screen's graph. The presenter provider is scoped to this component
   * instance, so every ScheduleFragment injected through the same instance receives the same
   * presenter, while a new instance builds a new one.
   */
  private final class ScheduleComponentImpl implements ScheduleComponent {
    private final ScheduleModule scheduleModule;

    private Provider<Schedule.Presenter> provideSchedulePresenterProvider;

    private MembersInjector<ScheduleFragment> scheduleFragmentMembersInjector;

    private ScheduleComponentImpl(ScheduleModule scheduleModuleParam) {
      // The module is checked before initialize runs because the factories below capture it. A
      // null module fails here rather than later when the presenter is first requested.
      this.scheduleModule = Preconditions.checkNotNull(scheduleModuleParam);
      initialize();
    }

    private void initialize() {
      // Wrapping the factory in DoubleCheck makes it create the presenter lazily on first get()
      // and then return that one object on every later call, including calls from different
      // threads. Removing the wrapper would give each injection its own presenter.
      this.provideSchedulePresenterProvider =
          DoubleCheck.provider(
              ScheduleModule_ProvideSchedulePresenterFactory.create(
                  scheduleModule,
                  DaggerDisneyApplicationComponent.this.provideNavigatorProvider,
                  DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                  DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider,
                  DaggerDisneyApplicationComponent.this.provideScheduleRepositoryProvider));
      // This must come after the presenter provider is assigned. The injector captures the
      // provider reference at creation, and building it first would capture a null.
      this.scheduleFragmentMembersInjector =
          ScheduleFragment_MembersInjector.create(provideSchedulePresenterProvider);
    }

    @Override
    public void inject(ScheduleFragment scheduleFragment) {
      // Presenters are resolved here, at injection time, not when the component is built.
      scheduleFragmentMembersInjector.injectMembers(scheduleFragment);
    }
  }

  /**
   * Holds the station changer screen's graph. The fragment gets the scoped presenter and the
   * application-wide navigator provider.
   */
  private final class LiveStationChangerComponentImpl implements LiveStationChangerComponent {
    private final LiveStationChangerModule liveStationChangerModule;

    private Provider<LiveStationChanger.Presenter> provideStationChangerPresenterProvider;

    private MembersInjector<LiveStationChangerFragment> liveStationChangerFragmentMembersInjector;

    private LiveStationChangerComponentImpl(
        LiveStationChangerModule liveStationChangerModuleParam) {
      // Checked first because the factory in initialize captures this module.
      this.liveStationChangerModule = Preconditions.checkNotNull(liveStationChangerModuleParam);
      initialize();
    }

    private void initialize() {
      // The argument order must match the factory's create signature. Every argument except the
      // module is an application-level provider, so the presenter shares those dependencies with
      // the other screens.
      this.provideStationChangerPresenterProvider =
          DoubleCheck.provider(
              LiveStationChangerModule_ProvideStationChangerPresenterFactory.create(
                  liveStationChangerModule,
                  DaggerDisneyApplicationComponent.this.provideContentManagerProvider,
                  DaggerDisneyApplicationComponent.this.provideDistributorRepositoryProvider,
                  DaggerDisneyApplicationComponent.this.provideAffiliatesManagerProvider,
                  DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider,
                  DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                  DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider));
      // Created after the presenter provider so the injector captures the DoubleCheck wrapper and
      // not a null field.
      this.liveStationChangerFragmentMembersInjector =
          LiveStationChangerFragment_MembersInjector.create(
              provideStationChangerPresenterProvider,
              DaggerDisneyApplicationComponent.this.provideNavigatorProvider);
    }

    @Override
    public void inject(LiveStationChangerFragment liveStationChangerFragment) {
      liveStationChangerFragmentMembersInjector.injectMembers(liveStationChangerFragment);
    }
  }

  /**
   * Holds the live player graph. Its presenter takes the largest set of application-level
   * dependencies, including both the authentication and the authorization workflow.
   */
  private final class LivePlayerComponentImpl implements LivePlayerComponent {
    private final LivePlayerModule livePlayerModule;

    private Provider<com.evtetec.datg.android.starlord.live.LivePlayer.Presenter> provideLivePlayerPresenterProvider;

    private MembersInjector<LivePlayerActivity> livePlayerActivityMembersInjector;

    private LivePlayerComponentImpl(LivePlayerModule livePlayerModuleParam) {
      // Checked before initialize because the presenter factory captures the module.
      this.livePlayerModule = Preconditions.checkNotNull(livePlayerModuleParam);
      initialize();
    }

    private void initialize() {
      // The presenter is built once per component instance on first request. All fourteen
      // dependencies come from the application component, so they must be assigned before this
      // component is created.
      this.provideLivePlayerPresenterProvider =
          DoubleCheck.provider(
              LivePlayerModule_ProvideLivePlayerPresenterFactory.create(
                  livePlayerModule,
                  DaggerDisneyApplicationComponent.this.provideAffiliatesManagerProvider,
                  DaggerDisneyApplicationComponent.this.provideContentManagerProvider,
                  DaggerDisneyApplicationComponent.this.provideCaptioningRepositoryProvider,
                  DaggerDisneyApplicationComponent.this.provideAudioChangeDetectorProvider,
                  DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider,
                  DaggerDisneyApplicationComponent.this.provideConnectionManagerProvider,
                  DaggerDisneyApplicationComponent.this.provideExternalDisplayCheckerProvider,
                  DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                  DaggerDisneyApplicationComponent.this.provideAnalyticsWatchProvider,
                  DaggerDisneyApplicationComponent.this.providePlayerCreationErrorHandlerProvider,
                  DaggerDisneyApplicationComponent.this.provideNavigatorProvider,
                  DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider,
                  DaggerDisneyApplicationComponent.this.providerAuthenticationWorkflowProvider,
                  DaggerDisneyApplicationComponent.this.providerAuthorizationWorfklowProvider));
      // Needs the scoped provider, so this must follow the assignment above.
      this.livePlayerActivityMembersInjector =
          LivePlayerActivity_MembersInjector.create(provideLivePlayerPresenterProvider);
    }

    @Override
    public void inject(LivePlayerActivity livePlayerActivity) {
      livePlayerActivityMembersInjector.injectMembers(livePlayerActivity);
    }
  }

  /**
   * Holds the live screen's graph. Unlike the other screens, it also owns a component-scoped
   * HardwareLocationManager.
   */
  private final class LiveComponentImpl implements LiveComponent {
    private final LiveModule liveModule;

    private Provider<HardwareLocationManager> provideHardwareLocationManagerProvider;

    private Provider<Live.Presenter> provideLivePresenterProvider;

    private MembersInjector<LiveFragment> liveFragmentMembersInjector;

    private LiveComponentImpl(LiveModule liveModuleParam) {
      // Checked first because both factories in initialize capture this module.
      this.liveModule = Preconditions.checkNotNull(liveModuleParam);
      initialize();
    }

    private void initialize() {
      // This must be assigned before the presenter provider because the presenter factory below
      // captures this field's current value. Reordering the two would hand the presenter factory a
      // null provider.
      this.provideHardwareLocationManagerProvider =
          DoubleCheck.provider(LiveModule_ProvideHardwareLocationManagerFactory.create(liveModule));
      // The hardware location manager passed here is this component's own scoped instance, so two
      // LiveComponent instances never share one.
      this.provideLivePresenterProvider =
          DoubleCheck.provider(
              LiveModule_ProvideLivePresenterFactory.create(
                  liveModule,
                  DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider,
                  provideHardwareLocationManagerProvider,
                  DaggerDisneyApplicationComponent.this.provideNavigatorProvider,
                  DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider,
                  DaggerDisneyApplicationComponent.this.provideAffiliatesManagerProvider,
                  DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
      // Assigned last so it captures the initialized presenter provider.
      this.liveFragmentMembersInjector =
          LiveFragment_MembersInjector.create(
              provideLivePresenterProvider,
              DaggerDisneyApplicationComponent.this.provideNavigatorProvider);
    }

    @Override
    public void inject(LiveFragment liveFragment) {
      liveFragmentMembersInjector.injectMembers(liveFragment);
    }
  }

  /**
   * Holds the shows A to Z screen's graph. Its presenter receives the application's searchable
   * repository.
   */
  private final class ShowsComponentImpl implements ShowsComponent {
    private final ShowsModule showsModule;

    private Provider<ShowsAz.Presenter> provideShowsAzPresenterProvider;

    private MembersInjector<ShowsAzFragment> showsAzFragmentMembersInjector;

    private ShowsComponentImpl(ShowsModule showsModuleParam) {
      // Checked first because the factory in initialize captures this module.
      this.showsModule = Preconditions.checkNotNull(showsModuleParam);
      initialize();
    }

    private void initialize() {
      // Scoped to this component instance, so repeated injections reuse one presenter.
      this.provideShowsAzPresenterProvider =
          DoubleCheck.provider(
              ShowsModule_ProvideShowsAzPresenterFactory.create(
                  showsModule,
                  DaggerDisneyApplicationComponent.this.provideNavigatorProvider,
                  DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                  DaggerDisneyApplicationComponent.this.provideAppSideProvider));
      // Must follow the presenter provider assignment, since the injector keeps the reference it
      // is given.
      this.showsAzFragmentMembersInjector =
          ShowsAzFragment_MembersInjector.create(provideShowsAzPresenterProvider);
    }

    @Override
    public void inject(ShowsAzFragment showsAzFragment) {
      showsAzFragmentMembersInjector.injectMembers(showsAzFragment);
    }
  }

  /**
   * Holds the more info screen's graph. Each instance creates its own SignInFlowModule and its own
   * scoped SignInFlowManager. A manager is therefore shared only within this component instance,
   * never with the other sign-in components.
   */
  private final class MoreInfoComponentImpl implements MoreInfoComponent {
    private final MoreInfoModule moreInfoModule;

    private final com.evtetec.datg.android.starlord.signin.SignInFlowModule signInFlowModule;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<MoreInfo.Presenter> provideMoreInfoPresenterProvider;

    private MembersInjector<MoreInfoActivity> moreInfoActivityMembersInjector;

    private MoreInfoComponentImpl(MoreInfoModule moreInfoModuleParam) {
      this.moreInfoModule = Preconditions.checkNotNull(moreInfoModuleParam);
      // This module is not passed in by the caller. A fresh one is made per component instance, so
      // it never needs a null check.
      this.signInFlowModule = new com.evtetec.datg.android.starlord.signin.SignInFlowModule();
      initialize();
    }

    private void initialize() {
      // Assigned before the presenter provider because the presenter factory captures this field.
      // The manager is built from the application Context provider on first request.
      this.provideSignInFlowManagerProvider =
          DoubleCheck.provider(
              com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory.create(
                  signInFlowModule, DaggerDisneyApplicationComponent.this.provideContextProvider));
      // The presenter and any other consumer of this component's manager get the same
      // SignInFlowManager, because the provider above is wrapped in DoubleCheck.
      this.provideMoreInfoPresenterProvider =
          DoubleCheck.provider(
              MoreInfoModule_ProvideMoreInfoPresenterFactory.create(
                  moreInfoModule,
                  DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider,
                  provideSignInFlowManagerProvider,
                  DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
      // The analytics tracker comes straight from the application provider, and the presenter
      // comes from the scoped provider. Both must be assigned before this line.
      this.moreInfoActivityMembersInjector =
          MoreInfoActivity_MembersInjector.create(
              DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
              provideMoreInfoPresenterProvider);
    }

    @Override
    public void inject(MoreInfoActivity moreInfoActivity) {
      moreInfoActivityMembersInjector.injectMembers(moreInfoActivity);
    }
  }

  /**
   * Holds the more providers screen's graph. Like the other sign-in components, it has a private
   * SignInFlowModule and a per-instance SignInFlowManager.
   */
  private final class MoreProvidersComponentImpl implements MoreProvidersComponent {
    private final MoreProvidersModule moreProvidersModule;

    private final com.evtetec.datg.android.starlord.signin.SignInFlowModule signInFlowModule;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<MoreProviders.Presenter> provideMoreProvidersPresenterProvider;

    private MembersInjector<MoreProvidersActivity> moreProvidersActivityMembersInjector;

    private MoreProvidersComponentImpl(MoreProvidersModule moreProvidersModuleParam) {
      // Checked first because the presenter factory captures this module.
      this.moreProvidersModule = Preconditions.checkNotNull(moreProvidersModuleParam);
      // A new module per component instance keeps this component's SignInFlowManager separate from
      // those of the other sign-in screens.
      this.signInFlowModule = new com.evtetec.datg.android.starlord.signin.SignInFlowModule();
      initialize();
    }

    private void initialize() {
      // Must precede the presenter provider, which captures this field when it is created.
      this.provideSignInFlowManagerProvider =
          DoubleCheck.provider(
              com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory.create(
                  signInFlowModule, DaggerDisneyApplicationComponent.this.provideContextProvider));
      // The distributor repository, authentication manager, navigator and tracker are
      // application-wide. Only the sign-in flow manager is local to this component.
      this.provideMoreProvidersPresenterProvider =
          DoubleCheck.provider(
              MoreProvidersModule_ProvideMoreProvidersPresenterFactory.create(
                  moreProvidersModule,
                  DaggerDisneyApplicationComponent.this.provideDistributorRepositoryProvider,
                  DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider,
                  provideSignInFlowManagerProvider,
                  DaggerDisneyApplicationComponent.this.provideNavigatorProvider,
                  DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
      // Created after the presenter provider so the injector captures the scoped wrapper.
      this.moreProvidersActivityMembersInjector =
          MoreProvidersActivity_MembersInjector.create(provideMoreProvidersPresenterProvider);
    }

    @Override
    public void inject(MoreProvidersActivity moreProvidersActivity) {
      moreProvidersActivityMembersInjector.injectMembers(moreProvidersActivity);
    }
  }

  /**
   * Holds the provider selection graph, with its own SignInFlowModule per instance.
   */
  private final class ProviderSelectionComponentImpl implements ProviderSelectionComponent {
    private final ProviderSelectionModule providerSelectionModule;

    private final com.evtetec.datg.android.starlord.signin.SignInFlowModule signInFlowModule;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<ProviderSelection.Presenter> provideProviderSelectionPresenterProvider;

    private MembersInjector<ProviderSelectionActivity> providerSelectionActivityMembersInjector;

    private ProviderSelectionComponentImpl(
        ProviderSelectionModule providerSelectionModuleParam) {
      // Checked before initialize because the captured module must not be null.
      this.providerSelectionModule = Preconditions.checkNotNull(providerSelectionModuleParam);
      this.signInFlowModule = new com.evtetec.datg.android.starlord.signin.SignInFlowModule();
      initialize();
    }

  }

  /**
   * Holds the provider sign-in graph. Its SignInFlowManager is private to each instance, like in
   * the other sign-in components.
   */
  private final class ProviderSignInComponentImpl implements ProviderSignInComponent {
    private final ProviderSignInModule providerSignInModule;

    private final com.evtetec.datg.android.starlord.signin.SignInFlowModule signInFlowModule;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<ProviderSignIn.Presenter> provideProviderSignInPresenterProvider;

    private MembersInjector<ProviderSignInActivity> providerSignInActivityMembersInjector;

    private ProviderSignInComponentImpl(ProviderSignInModule providerSignInModuleParam) {
      // Checked first because the presenter factory captures this module.
      this.providerSignInModule = Preconditions.checkNotNull(providerSignInModuleParam);
      // Each instance gets its own module, so its SignInFlowManager is not shared with the more
      // info or more providers components.
      this.signInFlowModule = new com.evtetec.datg.android.starlord.signin.SignInFlowModule();
      initialize();
    }

    private void initialize() {
      // Assigned before the presenter provider, which captures this field's value when it is
      // created.
      this.provideSignInFlowManagerProvider =
          DoubleCheck.provider(
              com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory.create(
                  signInFlowModule, DaggerDisneyApplicationComponent.this.provideContextProvider));
      // Besides this component's sign-in flow manager, the presenter also depends on the geo
      // status and user config repositories from the application component.
      this.provideProviderSignInPresenterProvider =
          DoubleCheck.provider(
              ProviderSignInModule_ProvideProviderSignInPresenterFactory.create(
                  providerSignInModule,
                  DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider,
                  provideSignInFlowManagerProvider,
                  DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider,
                  DaggerDisneyApplicationComponent.this.provideNavigatorProvider,
                  DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider,
                  DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
      // Must follow the presenter provider assignment. Otherwise the injector would hold a null
      // provider and fail on first injection.
      this.providerSignInActivityMembersInjector =
          ProviderSignInActivity_MembersInjector.create(provideProviderSignInPresenterProvider);
    }

    @Override
    public void inject(ProviderSignInActivity providerSignInActivity) {
      providerSignInActivityMembersInjector.injectMembers(providerSignInActivity);
    }
  }
}
