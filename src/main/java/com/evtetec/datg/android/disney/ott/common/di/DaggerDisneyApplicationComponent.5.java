package com.evtetec.datg.android.disney.ott.common.di;

import androidx.lifecycle.ViewModelProvider;
import com.evtetec.datg.android.disney.live.LivePlayer;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.ott.live.DisneyLivePlayerComponent;
import com.evtetec.datg.android.disney.ott.live.DisneyLivePlayerModule;
import com.evtetec.datg.android.disney.ott.profile.birthdate.ProfileBirthdateComponent;
import com.evtetec.datg.android.disney.ott.profile.birthdate.ProfileBirthdateModule;
import com.evtetec.datg.android.disney.ott.profile.birthdate.ProfileBirthdateModule_ProvideBirthdateViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.birthdate.ProfileBirthdateModule_ProvideProfileBirthdatePresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.birthdate.ProfileBirthdateModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.profile.birthdate.TvProfileBirthdateActivity;
import com.evtetec.datg.android.disney.ott.profile.birthdate.TvProfileBirthdateActivity_MembersInjector;
import com.evtetec.datg.android.disney.ott.profile.birthdate.success.ProfileBirthdateSuccessComponent;
import com.evtetec.datg.android.disney.ott.profile.birthdate.success.ProfileBirthdateSuccessModule;
import com.evtetec.datg.android.disney.ott.profile.birthdate.success.ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessPresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.birthdate.success.ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.birthdate.success.TvProfileBirthdateSuccessActivity;
import com.evtetec.datg.android.disney.ott.profile.birthdate.surprise.ProfileBirthdateSurpriseComponent;
import com.evtetec.datg.android.disney.ott.profile.birthdate.surprise.ProfileBirthdateSurpriseModule;
import com.evtetec.datg.android.disney.ott.profile.birthdate.surprise.ProfileBirthdateSurpriseModule_ProvideBirthdateSurprisePresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.birthdate.surprise.ProfileBirthdateSurpriseModule_ProvideBirthdateSurpriseViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.birthdate.surprise.TvProfileBirthdateSurpriseActivity;
import com.evtetec.datg.android.disney.ott.search.SearchComponent;
import com.evtetec.datg.android.disney.ott.search.TvSearchFragment;
import com.evtetec.datg.android.disney.ott.signin.DisneyMoreProvidersComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyMoreProvidersModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSelectionComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSelectionModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSelectionModule_ProvideTvDisneyProviderSelectionPresenterFactory;
import com.evtetec.datg.android.disney.ott.signin.TvDisneyMoreProvidersActivity;
import com.evtetec.datg.android.disney.ott.signin.TvDisneyProviderSelectionActivity;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateActivity;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateActivity_MembersInjector;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateComponent;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateModule;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateModule_ProvideTvCardAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateModule_ProvideViewModelFactoryFactory;
import com.evtetec.datg.android.disney.profile.birthdate.Birthdate;
import com.evtetec.datg.android.disney.profile.birthdate.ProfileBirthdateActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccess;
import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccessActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurprise;
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurpriseActivity_MembersInjector;
import com.evtetec.datg.android.disney.search.Search;
import com.evtetec.datg.android.disney.search.SearchFragment_MembersInjector;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.signin.MoreProviders;
import com.evtetec.datg.android.starlord.signin.MoreProvidersActivity_MembersInjector;
import com.evtetec.datg.android.starlord.signin.ProviderSelection;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionActivity_MembersInjector;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Application-level component; each inner class is a child component that builds its screen's
 * presenters and view providers from one module instance plus the application's shared bindings.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {

  /**
   * Injects the search fragment; the three fields hold the providers read in
   * injectTvSearchFragment.
   */
  private final class SearchComponentImpl implements SearchComponent {
    private Provider<Search.ViewProvider> provideViewProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private Provider<Search.Presenter> provideSearchPresenterProvider;

    /**
     * Reads each provider in turn, so every provider here must be assigned before the first
     * injection, or get() throws NullPointerException.
     */
    private TvSearchFragment injectTvSearchFragment(TvSearchFragment instance) {
      SearchFragment_MembersInjector.injectViewProvider(instance, provideViewProvider.get());
      SearchFragment_MembersInjector.injectFactory(instance, provideAdapterItemFactoryProvider.get());
      SearchFragment_MembersInjector.injectPresenter(instance, provideSearchPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvSearchFragment fragment) {
      injectTvSearchFragment(fragment);
    }
  }

  /**
   * Child component for the birthdate success screen; one instance gives one cached presenter and
   * view provider.
   */
  private final class ProfileBirthdateSuccessComponentImpl implements ProfileBirthdateSuccessComponent {
    private Provider<ProfileBirthdateSuccess.ViewProvider> provideProfileBirthdateSuccessViewProvider;

    private Provider<ProfileBirthdateSuccess.Presenter> provideProfileBirthdateSuccessPresenterProvider;

    /**
     * All provider setup happens in initialize, so both providers are ready before inject can be
     * called.
     */
    private ProfileBirthdateSuccessComponentImpl(ProfileBirthdateSuccessModule profileBirthdateSuccessModuleParam) {
      initialize(profileBirthdateSuccessModuleParam);

    }

    private void initialize(final ProfileBirthdateSuccessModule profileBirthdateSuccessModuleParam) {
      // DoubleCheck.provider caches the first value, so every injection through this component
      // gets the same view provider.
      this.provideProfileBirthdateSuccessViewProvider = DoubleCheck.provider(ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessViewProviderFactory.create(profileBirthdateSuccessModuleParam));
      // The presenter draws on seven application-wide providers; their order must match the
      // factory's create parameters, since several share no distinct type.
      this.provideProfileBirthdateSuccessPresenterProvider = DoubleCheck.provider(ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessPresenterFactory.create(profileBirthdateSuccessModuleParam,
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getLiveChannelManagerProvider(DaggerDisneyApplicationComponent.this)));
    }

    /**
     * The view provider is injected before the presenter; both come from cached providers, so
     * injecting the same activity twice reuses the same objects.
     */
    private TvProfileBirthdateSuccessActivity injectTvProfileBirthdateSuccessActivity(TvProfileBirthdateSuccessActivity instance) {
      ProfileBirthdateSuccessActivity_MembersInjector.injectViewProvider(instance, provideProfileBirthdateSuccessViewProvider.get());
      ProfileBirthdateSuccessActivity_MembersInjector.injectPresenter(instance, provideProfileBirthdateSuccessPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvProfileBirthdateSuccessActivity activity) {
      injectTvProfileBirthdateSuccessActivity(activity);
    }
  }

  /**
   * Child component for the birthdate surprise screen, with a presenter and view provider cached
   * for its lifetime.
   */
  private final class ProfileBirthdateSurpriseComponentImpl implements ProfileBirthdateSurpriseComponent {
    private Provider<ProfileBirthdateSurprise.Presenter> provideBirthdateSurprisePresenterProvider;

    private Provider<ProfileBirthdateSurprise.ViewProvider> provideBirthdateSurpriseViewProvider;

    private ProfileBirthdateSurpriseComponentImpl(ProfileBirthdateSurpriseModule profileBirthdateSurpriseModuleParam) {
      initialize(profileBirthdateSurpriseModuleParam);

    }

    private void initialize(final ProfileBirthdateSurpriseModule profileBirthdateSurpriseModuleParam) {
      // Built first here, but it does not depend on the view provider, so the two assignments
      // could be swapped without effect.
      this.provideBirthdateSurprisePresenterProvider = DoubleCheck.provider(ProfileBirthdateSurpriseModule_ProvideBirthdateSurprisePresenterFactory.create(profileBirthdateSurpriseModuleParam,
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this)));
      this.provideBirthdateSurpriseViewProvider = DoubleCheck.provider(ProfileBirthdateSurpriseModule_ProvideBirthdateSurpriseViewProviderFactory.create(profileBirthdateSurpriseModuleParam));
    }

    /**
     * Presenter first, then view provider; both are cached by DoubleCheck, so repeated injections
     * hand back the same instances.
     */
    private TvProfileBirthdateSurpriseActivity injectTvProfileBirthdateSurpriseActivity(TvProfileBirthdateSurpriseActivity instance) {
      ProfileBirthdateSurpriseActivity_MembersInjector.injectPresenter(instance, provideBirthdateSurprisePresenterProvider.get());
      ProfileBirthdateSurpriseActivity_MembersInjector.injectViewProvider(instance, provideBirthdateSurpriseViewProvider.get());
      return instance;
    }

    @Override
    public void inject(TvProfileBirthdateSurpriseActivity activity) {
      injectTvProfileBirthdateSurpriseActivity(activity);
    }
  }

  /**
   * Child component for the birthdate entry screen; it owns a resiliency manager shared only
   * within this component.
   */
  private final class ProfileBirthdateComponentImpl implements ProfileBirthdateComponent {
    private Provider<Birthdate.ViewProvider> provideBirthdateViewProvider;

    private Provider<Birthdate.Presenter> provideProfileBirthdatePresenterProvider;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private ProfileBirthdateComponentImpl(ProfileBirthdateModule profileBirthdateModuleParam) {
      initialize(profileBirthdateModuleParam);

    }

    private void initialize(final ProfileBirthdateModule profileBirthdateModuleParam) {
      // The view provider depends only on the module and can be built in any position.
      this.provideBirthdateViewProvider = DoubleCheck.provider(ProfileBirthdateModule_ProvideBirthdateViewProviderFactory.create(profileBirthdateModuleParam));
      // Must be assigned before the presenter provider below, because that factory captures this
      // field's current value; swapping the two would pass null into the presenter's factory.
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(ProfileBirthdateModule_ProvideProfileResiliencyManagerFactory.create(profileBirthdateModuleParam,
          DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileServiceProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      // Receives the component-local resiliency manager provider, so the presenter and any other
      // user in this component share one manager instance.
      this.provideProfileBirthdatePresenterProvider = DoubleCheck.provider(ProfileBirthdateModule_ProvideProfileBirthdatePresenterFactory.create(profileBirthdateModuleParam,
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          provideProfileResiliencyManagerProvider,
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this)));
    }

    /**
     * Besides the shared activity members, the TV activity also receives a messages manager of its
     * own.
     */
    private TvProfileBirthdateActivity injectTvProfileBirthdateActivity(TvProfileBirthdateActivity instance) {
      ProfileBirthdateActivity_MembersInjector.injectProfileViewProvider(instance, provideBirthdateViewProvider.get());
      ProfileBirthdateActivity_MembersInjector.injectPresenter(instance, provideProfileBirthdatePresenterProvider.get());
      // The application provider's declared type is wider than what this injector takes, so the
      // value is cast; a binding of any other type fails here with ClassCastException.
      TvProfileBirthdateActivity_MembersInjector.injectMessagesManager(instance,
          (DisneyMessages.Manager) DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this).get());
      return instance;
    }

    @Override
    public void inject(TvProfileBirthdateActivity activity) {
      injectTvProfileBirthdateActivity(activity);
    }
  }

  /**
   * Child component for the extra-providers sign-in screen.
   */
  private final class DisneyMoreProvidersComponentImpl implements DisneyMoreProvidersComponent {
    /**
     * A fresh module per component instance, so each component builds its own SignInFlowManager
     * instead of sharing one with other sign-in screens.
     */
    private final SignInFlowModule signInFlowModule = new SignInFlowModule();

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<MoreProviders.Presenter> provideMoreProvidersPresenterProvider;

    private DisneyMoreProvidersComponentImpl(DisneyMoreProvidersModule disneyMoreProvidersModuleParam) {
      initialize(disneyMoreProvidersModuleParam);

    }

    private void initialize(final DisneyMoreProvidersModule disneyMoreProvidersModuleParam) {
      // Cached by DoubleCheck, so within this component the presenter and any later user share one
      // SignInFlowManager.
      this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule,
          DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
      // Must follow the sign-in flow assignment above, since this factory keeps the field's value
      // as it stands now; the other arguments are application-wide providers in the factory's
      // parameter order.
      this.provideMoreProvidersPresenterProvider = DoubleCheck.provider(DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory.create(disneyMoreProvidersModuleParam,
          DaggerDisneyApplicationComponent.getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this),
          provideSignInFlowManagerProvider,
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getStartupServiceProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
    }

    /**
     * Only the presenter is injected; this screen takes no view provider from the component.
     */
    private TvDisneyMoreProvidersActivity injectTvDisneyMoreProvidersActivity(TvDisneyMoreProvidersActivity instance) {
      MoreProvidersActivity_MembersInjector.injectPresenter(instance, provideMoreProvidersPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvDisneyMoreProvidersActivity activity) {
      injectTvDisneyMoreProvidersActivity(activity);
    }
  }

  /**
   * Child component for the provider selection screen; it mirrors the extra-providers component,
   * with its own module and SignInFlowManager.
   */
  private final class DisneyProviderSelectionComponentImpl implements DisneyProviderSelectionComponent {
    /**
     * Kept separate from the one in the extra-providers component, so the two screens never share
     * a SignInFlowManager instance.
     */
    private final SignInFlowModule signInFlowModule = new SignInFlowModule();

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<ProviderSelection.Presenter> provideTvDisneyProviderSelectionPresenterProvider;

    private DisneyProviderSelectionComponentImpl(DisneyProviderSelectionModule disneyProviderSelectionModuleParam) {
      initialize(disneyProviderSelectionModuleParam);

    }

    private void initialize(final DisneyProviderSelectionModule disneyProviderSelectionModuleParam) {
      // Built before the presenter, which receives this provider by reference at creation.
      this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule,
          DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
      // Argument order follows the factory's create parameters; reordering providers of compatible
      // types would compile but wire the wrong dependency.
      this.provideTvDisneyProviderSelectionPresenterProvider = DoubleCheck.provider(DisneyProviderSelectionModule_ProvideTvDisneyProviderSelectionPresenterFactory.create(disneyProviderSelectionModuleParam,
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          provideSignInFlowManagerProvider,
          DaggerDisneyApplicationComponent.getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getStartupServiceProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
    }

    /**
     * The presenter is the only member injected, and it is the same cached instance on every call.
     */
    private TvDisneyProviderSelectionActivity injectTvDisneyProviderSelectionActivity(TvDisneyProviderSelectionActivity instance) {
      ProviderSelectionActivity_MembersInjector.injectPresenter(instance, provideTvDisneyProviderSelectionPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvDisneyProviderSelectionActivity activity) {
      injectTvDisneyProviderSelectionActivity(activity);
    }
  }

  /**
   * Child component for the license-plate sign-in screen, which uses a ViewModel factory instead
   * of a presenter.
   */
  private final class TvLicensePlateComponentImpl implements TvLicensePlateComponent {
    private Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

    private Provider<AdapterItem.Factory> provideTvCardAdapterItemFactoryProvider;

    private TvLicensePlateComponentImpl(TvLicensePlateModule tvLicensePlateModuleParam) {
      initialize(tvLicensePlateModuleParam);

    }

    private void initialize(final TvLicensePlateModule tvLicensePlateModuleParam) {
      // A single cached ViewModelProvider.Factory per component; it is built from the TV messages
      // manager and the clientless authentication bindings rather than the ones the other sign-in
      // screens use.
      this.provideViewModelFactoryProvider = DoubleCheck.provider(TvLicensePlateModule_ProvideViewModelFactoryFactory.create(tvLicensePlateModuleParam,
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getClientlessViewModelProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getTvDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getClientlessAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      // Depends only on the module, so its position relative to the ViewModel factory does not
      // matter.
      this.provideTvCardAdapterItemFactoryProvider = DoubleCheck.provider(TvLicensePlateModule_ProvideTvCardAdapterItemFactoryFactory.create(tvLicensePlateModuleParam));
    }

    /**
     * The ViewModel factory and the card adapter item factory come from separate cached providers
     * and may be injected in either order.
     */
    private TvLicensePlateActivity injectTvLicensePlateActivity(TvLicensePlateActivity instance) {
      TvLicensePlateActivity_MembersInjector.injectViewModelFactory(instance, provideViewModelFactoryProvider.get());
      TvLicensePlateActivity_MembersInjector.injectFactory(instance, provideTvCardAdapterItemFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(TvLicensePlateActivity activity) {
      injectTvLicensePlateActivity(activity);
    }
  }

  /**
   * Child component for the live player; its presenter provider is set up through initialize from
   * the given module.
   */
  private final class DisneyLivePlayerComponentImpl implements DisneyLivePlayerComponent {
    private Provider<LivePlayer.Presenter> provideLivePlayerPresenterProvider;

    /**
     * The module passed in is the only per-instance input; everything else comes from the
     * enclosing application component.
     */
    private DisneyLivePlayerComponentImpl(DisneyLivePlayerModule disneyLivePlayerModuleParam) {
      initialize(disneyLivePlayerModuleParam);

    }
  }
}
