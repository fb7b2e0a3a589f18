package com.evtetec.datg.android.disney.ott.common.di;

import androidx.lifecycle.ViewModelProvider;
import com.evtetec.datg.android.disney.auth.client.ContextPrompt;
import com.evtetec.datg.android.disney.auth.client.ContextPromptActivity_MembersInjector;
import com.evtetec.datg.android.disney.auth.client.ContextPromptFragment_MembersInjector;
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;
import com.evtetec.datg.android.disney.home.Home;
import com.evtetec.datg.android.disney.main.DisneyMain;
import com.evtetec.datg.android.disney.ott.home.HomeComponent;
import com.evtetec.datg.android.disney.ott.home.HomeFragment;
import com.evtetec.datg.android.disney.ott.home.HomeFragment_MembersInjector;
import com.evtetec.datg.android.disney.ott.main.DisneyMainComponent;
import com.evtetec.datg.android.disney.ott.main.DisneyMainModule;
import com.evtetec.datg.android.disney.ott.main.DisneyMainModule_ProvideDisneyMainDialogManagerFactory;
import com.evtetec.datg.android.disney.ott.main.DisneyMainModule_ProvideDisneyMainPresenterFactory;
import com.evtetec.datg.android.disney.ott.main.DisneyMainModule_ProvideDisneyMainViewProviderFactory;
import com.evtetec.datg.android.disney.ott.main.DisneyMainModule_ProvideInitialDialogsFactory;
import com.evtetec.datg.android.disney.ott.main.DisneyMainModule_ProvideMainPresenterFactory;
import com.evtetec.datg.android.disney.ott.main.DisneyMainModule_ProvideRefreshDialogsFactory;
import com.evtetec.datg.android.disney.ott.main.DisneyMainModule_ProvideTvDisneyMainPresenterFactory;
import com.evtetec.datg.android.disney.ott.main.TvDisneyMain;
import com.evtetec.datg.android.disney.ott.more.about.DisneyAboutComponent;
import com.evtetec.datg.android.disney.ott.more.about.DisneyAboutModule;
import com.evtetec.datg.android.disney.ott.more.about.DisneyAboutModule_ProvideAboutPresenterFactory;
import com.evtetec.datg.android.disney.ott.more.about.DisneyAboutModule_ProvideMenuAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.more.about.TvDisneyAboutFragment;
import com.evtetec.datg.android.disney.ott.more.help.DisneyHelpComponent;
import com.evtetec.datg.android.disney.ott.more.help.DisneyHelpModule;
import com.evtetec.datg.android.disney.ott.more.help.DisneyHelpModule_ProvideHelpPresenterFactory;
import com.evtetec.datg.android.disney.ott.more.help.DisneyHelpModule_ProvideMenuAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.more.help.TvDisneyHelpFragment;
import com.evtetec.datg.android.disney.ott.more.information.Information;
import com.evtetec.datg.android.disney.ott.more.information.InformationFragment_MembersInjector;
import com.evtetec.datg.android.disney.ott.more.more.di.SettingsPageComponent;
import com.evtetec.datg.android.disney.ott.more.more.di.SettingsPageModule;
import com.evtetec.datg.android.disney.ott.more.more.di.SettingsPageModule_ProvideViewModelFactoryFactory;
import com.evtetec.datg.android.disney.ott.more.more.ui.TvSettingsPageFragment;
import com.evtetec.datg.android.disney.ott.more.more.ui.TvSettingsPageFragment_MembersInjector;
import com.evtetec.datg.android.disney.ott.more.mvpdprovider.MvpdProviderComponent;
import com.evtetec.datg.android.disney.ott.more.mvpdprovider.MvpdProviderModule;
import com.evtetec.datg.android.disney.ott.more.mvpdprovider.MvpdProviderModule_ProvideMvpdProviderPresenterFactory;
import com.evtetec.datg.android.disney.ott.more.mvpdprovider.MvpdProviderModule_ProvideMvpdProviderViewProviderFactory;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptAnalyticsComponent;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptAnalyticsModule;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptAnalyticsModule_ProvideContextPromptAnalyticsPresenterFactory;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptComponent;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptModule;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptModule_ProvideContextPromptPresenterFactory;
import com.evtetec.datg.android.disney.ott.signin.TvContextPromptActivity;
import com.evtetec.datg.android.disney.ott.signin.TvContextPromptFragment;
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProvider;
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProviderActivity;
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProviderActivity_MembersInjector;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.main.Main;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory;

import dagger.internal.DoubleCheck;
import java.util.List;

import javax.inject.Provider;

/**
 * Root dependency graph. Each nested component below reads shared bindings from this instance
 * through the static getters, passing the outer instance explicitly, so a subcomponent must never
 * outlive the root it was created from.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {

  /**
   * Scoped graph for the TV settings page. All of its providers are built once in the constructor,
   * so every fragment injected through one instance of this component gets the same factory
   * object.
   */
  private final class SettingsPageComponentImpl implements SettingsPageComponent {

    private Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

    private SettingsPageComponentImpl(SettingsPageModule settingsPageModule) {
      initialize(settingsPageModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsPageModule settingsPageModule) {
      // Wrapping in DoubleCheck means the view-model factory is created lazily on the first get()
      // and then reused for the life of this component. Creating a new SettingsPageComponentImpl
      // is the only way to get a fresh factory.
      this.provideViewModelFactoryProvider =
          DoubleCheck.provider(
              SettingsPageModule_ProvideViewModelFactoryFactory.create(
                  settingsPageModule,
                  DaggerDisneyApplicationComponent.getVersionNameProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this)));
    }

    @Override
    public void inject(TvSettingsPageFragment tvSettingsPageFragment) {
      injectTvSettingsPageFragment(tvSettingsPageFragment);
    }

    private TvSettingsPageFragment injectTvSettingsPageFragment(
        TvSettingsPageFragment instance) {
      // The field is filled only when inject is called. A fragment used before injection has no
      // factory.
      TvSettingsPageFragment_MembersInjector.injectViewModelFactory(
          instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Scoped graph for the main screen. This type has no inject method, so its providers are held
   * here and reached only through whatever DisneyMainComponent exposes.
   */
  private final class DisneyMainComponentImpl implements DisneyMainComponent {

    private Provider<List<DisneyDialog.Proxy>> provideInitialDialogsProvider;

    private Provider<List<DisneyDialog.Proxy>> provideRefreshDialogsProvider;

    private Provider<DisneyDialog.Manager> provideDisneyMainDialogManagerProvider;

    private Provider<TvDisneyMain.Presenter> provideTvDisneyMainPresenterProvider;

    private Provider<DisneyMain.Presenter> provideDisneyMainPresenterProvider;

    private Provider<Main.Presenter> provideMainPresenterProvider;

    private Provider<DisneyMain.ViewProvider> provideDisneyMainViewProvider;

    private DisneyMainComponentImpl(DisneyMainModule disneyMainModule) {
      initialize(disneyMainModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DisneyMainModule disneyMainModule) {
      // Initial and refresh dialog lists are separate cached providers with the same four
      // dependencies. The manager built below holds both, and each list is computed at most once
      // per component.
      this.provideInitialDialogsProvider =
          DoubleCheck.provider(
              DisneyMainModule_ProvideInitialDialogsFactory.create(
                  disneyMainModule,
                  DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this)));
      this.provideRefreshDialogsProvider =
          DoubleCheck.provider(
              DisneyMainModule_ProvideRefreshDialogsFactory.create(
                  disneyMainModule,
                  DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this)));
      // Takes the providers, not the lists, so neither list is built until the manager or
      // something it calls asks for it.
      this.provideDisneyMainDialogManagerProvider =
          DoubleCheck.provider(
              DisneyMainModule_ProvideDisneyMainDialogManagerFactory.create(
                  disneyMainModule, provideInitialDialogsProvider, provideRefreshDialogsProvider));
      // The TV presenter is the single concrete presenter in this graph. Both wider presenter
      // types below are derived from this provider, so all three resolve to objects built from one
      // cached TV presenter instance.
      this.provideTvDisneyMainPresenterProvider =
          DoubleCheck.provider(
              DisneyMainModule_ProvideTvDisneyMainPresenterFactory.create(
                  disneyMainModule,
                  DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getLiveChannelManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getMainPresenterDependencyProvider(DaggerDisneyApplicationComponent.this),
                  provideDisneyMainDialogManagerProvider));
      // Depends only on the TV presenter provider. Changing which presenter backs
      // DisneyMain.Presenter means changing this argument and keeping it assigned after
      // provideTvDisneyMainPresenterProvider.
      this.provideDisneyMainPresenterProvider =
          DoubleCheck.provider(
              DisneyMainModule_ProvideDisneyMainPresenterFactory.create(
                  disneyMainModule,
                  provideTvDisneyMainPresenterProvider));
      // Chained on the DisneyMain presenter provider rather than directly on the TV one, so it
      // must stay after line 167.
      this.provideMainPresenterProvider =
          DoubleCheck.provider(
              DisneyMainModule_ProvideMainPresenterFactory.create(
                  disneyMainModule, provideDisneyMainPresenterProvider));
      // Needs nothing beyond the module itself, so its position among the assignments is free.
      this.provideDisneyMainViewProvider =
          DoubleCheck.provider(
              DisneyMainModule_ProvideDisneyMainViewProviderFactory.create(disneyMainModule));
    }

  }

  /**
   * Scoped graph for the TV About screen. It shares InformationFragment injection with the Help
   * component but supplies its own presenter, which also receives the version name and a Context.
   */
  private final class DisneyAboutComponentImpl implements DisneyAboutComponent {

    private Provider<Information.Presenter> provideAboutPresenterProvider;

    private Provider<AdapterItem.Factory> provideMenuAdapterItemFactoryProvider;

    private DisneyAboutComponentImpl(DisneyAboutModule disneyAboutModule) {
      initialize(disneyAboutModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DisneyAboutModule disneyAboutModule) {
      this.provideAboutPresenterProvider =
          DoubleCheck.provider(
              DisneyAboutModule_ProvideAboutPresenterFactory.create(
                  disneyAboutModule,
                  DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getTvDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getVersionNameProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
      // The menu item factory is given the presenter provider built just above. It must be
      // assigned second, and within one component the factory and the injected fragment see the
      // same cached presenter.
      this.provideMenuAdapterItemFactoryProvider =
          DoubleCheck.provider(
              DisneyAboutModule_ProvideMenuAdapterItemFactoryFactory.create(
                  disneyAboutModule,
                  DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
                  provideAboutPresenterProvider));
    }

    @Override
    public void inject(TvDisneyAboutFragment tvDisneyAboutFragment) {
      injectTvDisneyAboutFragment(tvDisneyAboutFragment);
    }

    /**
     * The presenter is injected before the factory. Both come from cached providers, so repeated
     * injection into several fragments hands them identical objects.
     */
    private TvDisneyAboutFragment injectTvDisneyAboutFragment(
        TvDisneyAboutFragment instance) {
      InformationFragment_MembersInjector.injectPresenter(
          instance, provideAboutPresenterProvider.get());
      InformationFragment_MembersInjector.injectFactory(
          instance, provideMenuAdapterItemFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Scoped graph for the TV Help screen. It has the same shape as About, but its presenter takes
   * no version name or Context.
   */
  private final class DisneyHelpComponentImpl implements DisneyHelpComponent {

    private Provider<Information.Presenter> provideHelpPresenterProvider;

    private Provider<AdapterItem.Factory> provideMenuAdapterItemFactoryProvider;

    private DisneyHelpComponentImpl(DisneyHelpModule disneyHelpModule) {
      initialize(disneyHelpModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DisneyHelpModule disneyHelpModule) {
      this.provideHelpPresenterProvider =
          DoubleCheck.provider(
              DisneyHelpModule_ProvideHelpPresenterFactory.create(
                  disneyHelpModule,
                  DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getTvDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this)));
      // Built from provideHelpPresenterProvider, so this assignment has to stay after it.
      this.provideMenuAdapterItemFactoryProvider =
          DoubleCheck.provider(
              DisneyHelpModule_ProvideMenuAdapterItemFactoryFactory.create(
                  disneyHelpModule,
                  DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
                  provideHelpPresenterProvider));
    }

    @Override
    public void inject(TvDisneyHelpFragment tvDisneyHelpFragment) {
      injectTvDisneyHelpFragment(tvDisneyHelpFragment);
    }

    private TvDisneyHelpFragment injectTvDisneyHelpFragment(TvDisneyHelpFragment instance) {
      InformationFragment_MembersInjector.injectPresenter(
          instance, provideHelpPresenterProvider.get());
      InformationFragment_MembersInjector.injectFactory(
          instance, provideMenuAdapterItemFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Scoped graph that supplies only the analytics presenter for the TV context prompt activity.
   * Its only shared dependency is the analytics tracker.
   */
  private final class ContextPromptAnalyticsComponentImpl implements ContextPromptAnalyticsComponent {

    private Provider<ContextPrompt.AnalyticsPresenter> provideContextPromptAnalyticsPresenterProvider;

    private ContextPromptAnalyticsComponentImpl(ContextPromptAnalyticsModule contextPromptAnalyticsModule) {
      initialize(contextPromptAnalyticsModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContextPromptAnalyticsModule contextPromptAnalyticsModule) {
      this.provideContextPromptAnalyticsPresenterProvider =
          DoubleCheck.provider(
              ContextPromptAnalyticsModule_ProvideContextPromptAnalyticsPresenterFactory.create(
                  contextPromptAnalyticsModule,
                  DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
    }

    @Override
    public void inject(TvContextPromptActivity tvContextPromptActivity) {
      injectTvContextPromptActivity(tvContextPromptActivity);
    }

    /**
     * Only the analytics presenter is set here. The fragment's main presenter comes from
     * ContextPromptComponentImpl, which is a separate component with its own cached objects.
     */
    private TvContextPromptActivity injectTvContextPromptActivity(TvContextPromptActivity instance) {
      ContextPromptActivity_MembersInjector.injectAnalyticsPresenter(
          instance, provideContextPromptAnalyticsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scoped graph for the TV context prompt fragment. The sign-in flow manager is owned by this
   * component and is not shared with any other graph shown here.
   */
  private final class ContextPromptComponentImpl implements ContextPromptComponent {

    private final SignInFlowModule signInFlowModule;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<ContextPrompt.Presenter> provideContextPromptPresenterProvider;

    private ContextPromptComponentImpl(ContextPromptModule contextPromptModule) {
      // A new SignInFlowModule is created per component instance, and the caller cannot supply
      // one. Each ContextPromptComponentImpl therefore gets its own sign-in flow manager.
      this.signInFlowModule = new SignInFlowModule();
      initialize(contextPromptModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContextPromptModule contextPromptModule) {
      // Assigned before the presenter because the presenter factory takes this provider as an
      // argument.
      this.provideSignInFlowManagerProvider =
          DoubleCheck.provider(
              SignInFlowModule_ProvideSignInFlowManagerFactory.create(
                  signInFlowModule,
                  DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
      // Unlike the other presenters here, this one takes the TV authentication manager rather than
      // the general authentication manager.
      this.provideContextPromptPresenterProvider =
          DoubleCheck.provider(
              ContextPromptModule_ProvideContextPromptPresenterFactory.create(
                  contextPromptModule,
                  DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
                  provideSignInFlowManagerProvider,
                  DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this)));
    }

    @Override
    public void inject(TvContextPromptFragment tvContextPromptFragment) {
      injectTvContextPromptFragment(tvContextPromptFragment);
    }

    private TvContextPromptFragment injectTvContextPromptFragment(
        TvContextPromptFragment instance) {
      ContextPromptFragment_MembersInjector.injectPresenter(
          instance, provideContextPromptPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scoped graph for MvpdProviderActivity. The presenter and the view provider are each cached
   * once per component.
   */
  private final class MvpdProviderComponentImpl implements MvpdProviderComponent {

    private Provider<MvpdProvider.Presenter> provideMvpdProviderPresenterProvider;

    private Provider<MvpdProvider.ViewProvider> provideMvpdProviderViewProvider;

    private MvpdProviderComponentImpl(MvpdProviderModule mvpdProviderModule) {
      initialize(mvpdProviderModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MvpdProviderModule mvpdProviderModule) {
      this.provideMvpdProviderPresenterProvider =
          DoubleCheck.provider(
              MvpdProviderModule_ProvideMvpdProviderPresenterFactory.create(
                  mvpdProviderModule,
                  DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
                  DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      // Depends only on the module, so it is independent of the presenter and of assignment order.
      this.provideMvpdProviderViewProvider =
          DoubleCheck.provider(
              MvpdProviderModule_ProvideMvpdProviderViewProviderFactory.create(mvpdProviderModule));
    }

    @Override
    public void inject(MvpdProviderActivity mvpdProviderActivity) {
      injectMvpdProviderActivity(mvpdProviderActivity);
    }

    /**
     * The presenter is set before the view provider. Any ordering the activity relies on between
     * these two fields is fixed here.
     */
    private MvpdProviderActivity injectMvpdProviderActivity(MvpdProviderActivity instance) {
      MvpdProviderActivity_MembersInjector.injectPresenter(
          instance, provideMvpdProviderPresenterProvider.get());
      MvpdProviderActivity_MembersInjector.injectViewProvider(
          instance, provideMvpdProviderViewProvider.get());
      return instance;
    }
  }

  /**
   * Graph for HomeFragment. Unlike the other components, this type declares no constructor or
   * initialize method, and its two provider fields are assigned nowhere in this class.
   */
  private final class HomeComponentImpl implements HomeComponent {

    private Provider<Home.Presenter> provideHomePresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectPresenter(instance, provideHomePresenterProvider.get());
      HomeFragment_MembersInjector.injectFactory(
          instance, provideAdapterItemFactoryProvider.get());
      // The shared provider's result is cast to GeoStatusRepository. Whatever that provider
      // returns must implement GeoStatusRepository, or this line throws ClassCastException at
      // injection time. The value is fetched anew on every injection rather than held in a field
      // of this component.
      HomeFragment_MembersInjector.injectGeoStatusRepository(
          instance,
          (GeoStatusRepository) DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this).get());
      return instance;
    }
  }
}
