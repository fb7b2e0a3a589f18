package com.evtetec.datg.android.disney.ott.common.di;
import com.evtetec.datg.android.disney.categorylist.CategoryList;
import com.evtetec.datg.android.disney.categorylist.CategoryListFragment_MembersInjector;
import com.evtetec.datg.android.disney.favoritepicker.FavoritePicker;
import com.evtetec.datg.android.disney.main.DisneyMain;
import com.evtetec.datg.android.disney.main.DisneyMainActivity_MembersInjector;
import com.evtetec.datg.android.disney.ott.allshows.CategoryListComponent;
import com.evtetec.datg.android.disney.ott.allshows.CategoryListModule;
import com.evtetec.datg.android.disney.ott.allshows.CategoryListModule_ProvideAllShowsPresenterFactory;
import com.evtetec.datg.android.disney.ott.allshows.CategoryListModule_ProvideCategoryAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.allshows.TvCategoryList;
import com.evtetec.datg.android.disney.ott.allshows.TvCategoryListFragment;
import com.evtetec.datg.android.disney.ott.allshows.TvCategoryListFragment_MembersInjector;
import com.evtetec.datg.android.disney.ott.categorylist.CategoryShowsListComponent;
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListFragment;
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListModule;
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListModule_ProvideAllShowsListPresenterFactory;
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListModule_ProvidePermissionsPresenterFactory;
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListModule_ProvideViewProviderFactory;
import com.evtetec.datg.android.disney.ott.main.DisneyMainComponent;
import com.evtetec.datg.android.disney.ott.main.TvDisneyMain;
import com.evtetec.datg.android.disney.ott.main.TvDisneyMainActivity;
import com.evtetec.datg.android.disney.ott.main.TvDisneyMainActivity_MembersInjector;
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationFinishComponent;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationFinishModule;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationFinishModule_ProvideProfileCreationFinishViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.creation.finish.TvProfileCreationFinishActivity;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditComponent;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditModule;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditModule_ProvideProfileEditPresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditModule_ProvideProfileEditViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.profile.edit.TvProfileEditActivity;
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.FavoritePickerComponent;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerComponent;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerModule;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerModule_ProvideProfilePickerPresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerModule_ProvideProfilePickerViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.profile.picker.TvProfilePickerActivity;
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation;
import com.evtetec.datg.android.disney.profile.creation.finish.ProfileCreationFinishActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.edit.ProfileEdit;
import com.evtetec.datg.android.disney.profile.edit.ProfileEditActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.picker.ProfilePicker;
import com.evtetec.datg.android.disney.profile.picker.ProfilePickerActivity_MembersInjector;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.main.Main;
import com.evtetec.datg.android.starlord.main.MainActivity_MembersInjector;
import com.evtetec.datg.android.starlord.permissions.Permissions;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Object graph for the application. Each nested class serves one screen and holds its own memoized
 * providers, so presenters and factories are shared within one subcomponent instance but never
 * across instances. Application-wide dependencies come from the static accessors on the outer
 * instance.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {

  /**
   * Serves the TV main activity, which layers three presenters: the shared Main one, the Disney
   * one and the TV one.
   */
  private final class DisneyMainComponentImpl implements DisneyMainComponent {
    private Provider<DisneyMain.Presenter> provideDisneyMainPresenterProvider;

    private Provider<DisneyMain.ViewProvider> provideDisneyMainViewProvider;

    private Provider<Main.Presenter> provideMainPresenterProvider;

    private Provider<TvDisneyMain.Presenter> provideTvDisneyMainPresenterProvider;

    /**
     * Fills fields from the most general injector to the most specific. Each get() returns the
     * memoized instance, so repeated injection hands out the same presenters.
     */
    private TvDisneyMainActivity injectTvDisneyMainActivity(TvDisneyMainActivity instance) {
      MainActivity_MembersInjector.injectPresenter(instance, provideMainPresenterProvider.get());
      DisneyMainActivity_MembersInjector.injectDisneyPresenter(instance, provideDisneyMainPresenterProvider.get());
      // The accessor's provider is cast here, so a binding of any other type fails with a
      // ClassCastException at injection time, not at startup.
      DisneyMainActivity_MembersInjector.injectAuthManager(instance,
          (ClientAuthentication.Manager) DaggerDisneyApplicationComponent.getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this).get());
      DisneyMainActivity_MembersInjector.injectViewProvider(instance, provideDisneyMainViewProvider.get());
      TvDisneyMainActivity_MembersInjector.injectTvDisneyPresenter(instance, provideTvDisneyMainPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvDisneyMainActivity instance) {
      injectTvDisneyMainActivity(instance);
    }
  }

  /**
   * Serves the TV profile-creation finish screen. The view provider and presenter each live once
   * per component instance.
   */
  private final class ProfileCreationFinishComponentImpl implements ProfileCreationFinishComponent {
    private Provider<ProfileCreation.Finish.Presenter> provideProfileCreationFinishPresenterProvider;

    private Provider<ProfileCreation.Finish.ViewProvider> provideProfileCreationFinishViewProvider;

    /**
     * All providers are built eagerly here, so the component is fully wired before any inject
     * call.
     */
    private ProfileCreationFinishComponentImpl(ProfileCreationFinishModule module) {
      initialize(module);
    }

    /**
     * DoubleCheck memoizes each factory, so the first get() creates the object and later calls
     * reuse it. The two providers are independent, so their order does not matter.
     */
    private void initialize(ProfileCreationFinishModule module) {
      provideProfileCreationFinishViewProvider = DoubleCheck.provider(ProfileCreationFinishModule_ProvideProfileCreationFinishViewProviderFactory.create(module));
      // The presenter gets providers rather than instances, so each application-level dependency
      // is resolved only when the presenter itself is first created.
      provideProfileCreationFinishPresenterProvider = DoubleCheck.provider(ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory.create(module,
          DaggerDisneyApplicationComponent.getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this)));
    }

    /**
     * The view provider is set before the presenter. Neither get() depends on the other field, so
     * swapping them would not change the objects created.
     */
    private TvProfileCreationFinishActivity injectTvProfileCreationFinishActivity(
        TvProfileCreationFinishActivity instance) {
      ProfileCreationFinishActivity_MembersInjector.injectViewProvider(instance, provideProfileCreationFinishViewProvider.get());
      ProfileCreationFinishActivity_MembersInjector.injectPresenter(instance, provideProfileCreationFinishPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvProfileCreationFinishActivity instance) {
      injectTvProfileCreationFinishActivity(instance);
    }
  }

  /**
   * Serves the TV category shows list fragment. The adapter item factory shares the same presenter
   * and permissions presenter that are injected into the fragment.
   */
  private final class CategoryShowsListComponentImpl implements CategoryShowsListComponent {
    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private Provider<CategoryList.Presenter> provideAllShowsListPresenterProvider;

    private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

    private Provider<CategoryList.ViewProvider> provideViewProvider;

    private CategoryShowsListComponentImpl(TvCategoryShowsListModule module) {
      initialize(module);
    }

    /**
     * The order is required. The adapter factory provider is given the presenter and permissions
     * provider fields, and Java reads them at that moment. If either were assigned after it, the
     * factory would receive null and fail on first use.
     */
    private void initialize(TvCategoryShowsListModule module) {
      // This presenter takes the TV messages manager alongside the general Disney one, so it
      // depends on both messaging bindings.
      provideAllShowsListPresenterProvider = DoubleCheck.provider(TvCategoryShowsListModule_ProvideAllShowsListPresenterFactory.create(module,
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getConfigManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getTvMessagesManagerProvider(DaggerDisneyApplicationComponent.this)));
      // The permissions presenter needs the application context and the permissions manager.
      providePermissionsPresenterProvider = DoubleCheck.provider(TvCategoryShowsListModule_ProvidePermissionsPresenterFactory.create(module,
          DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPermissionsManagerProvider(DaggerDisneyApplicationComponent.this)));
      // Because the presenter providers are memoized, the factory and the fragment end up holding
      // the same presenter objects.
      provideAdapterItemFactoryProvider = DoubleCheck.provider(TvCategoryShowsListModule_ProvideAdapterItemFactoryFactory.create(module,
          DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
          provideAllShowsListPresenterProvider,
          DaggerDisneyApplicationComponent.getImageLoaderProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          providePermissionsPresenterProvider));
      // This provider has no dependencies, so its position in the method is free.
      provideViewProvider = DoubleCheck.provider(TvCategoryShowsListModule_ProvideViewProviderFactory.create(module));
    }

    /**
     * The fragment receives four fields. The presenter, factory and permissions presenter are the
     * same instances the factory was built around.
     */
    private TvCategoryShowsListFragment injectTvCategoryShowsListFragment(
        TvCategoryShowsListFragment instance) {
      CategoryListFragment_MembersInjector.injectPresenter(instance, provideAllShowsListPresenterProvider.get());
      CategoryListFragment_MembersInjector.injectFactory(instance, provideAdapterItemFactoryProvider.get());
      CategoryListFragment_MembersInjector.injectPermissionsPresenter(instance, providePermissionsPresenterProvider.get());
      CategoryListFragment_MembersInjector.injectViewProvider(instance, provideViewProvider.get());
      return instance;
    }

    @Override
    public void inject(TvCategoryShowsListFragment instance) {
      injectTvCategoryShowsListFragment(instance);
    }
  }

  /**
   * Serves the TV category list fragment. The adapter factory is wired to the same presenter the
   * fragment receives.
   */
  private final class CategoryListComponentImpl implements CategoryListComponent {
    private Provider<TvCategoryList.Presenter> provideAllShowsPresenterProvider;

    private Provider<AdapterItem.Factory> provideCategoryAdapterItemFactoryProvider;

    private CategoryListComponentImpl(CategoryListModule module) {
      initialize(module);
    }

    /**
     * The presenter provider must be assigned before the adapter factory is created, because the
     * factory captures the field's current value.
     */
    private void initialize(CategoryListModule module) {
      provideAllShowsPresenterProvider = DoubleCheck.provider(CategoryListModule_ProvideAllShowsPresenterFactory.create(module,
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
      // The factory holds only the memoized presenter provider. A single presenter therefore
      // serves both the adapter items and the fragment.
      provideCategoryAdapterItemFactoryProvider = DoubleCheck.provider(CategoryListModule_ProvideCategoryAdapterItemFactoryFactory.create(module,
          provideAllShowsPresenterProvider));
    }

    /**
     * The factory is injected before the presenter. Both come from memoized providers, so the
     * order does not change which instances arrive.
     */
    private TvCategoryListFragment injectTvCategoryListFragment(
        TvCategoryListFragment instance) {
      TvCategoryListFragment_MembersInjector.injectFactory(instance, provideCategoryAdapterItemFactoryProvider.get());
      TvCategoryListFragment_MembersInjector.injectPresenter(instance, provideAllShowsPresenterProvider.get());
      // The messages and auth managers are fetched fresh from application-level providers on every
      // injection, each cast to its interface type. A mismatched binding throws ClassCastException
      // here.
      TvCategoryListFragment_MembersInjector.injectMessageManager(instance,
          (TvDisneyMessages.Manager) DaggerDisneyApplicationComponent.getTvMessagesManagerProvider(DaggerDisneyApplicationComponent.this).get());
      TvCategoryListFragment_MembersInjector.injectAuthManager(instance,
          (ClientAuthentication.Manager) DaggerDisneyApplicationComponent.getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this).get());
      return instance;
    }

    @Override
    public void inject(TvCategoryListFragment instance) {
      injectTvCategoryListFragment(instance);
    }
  }

  /**
   * Serves the TV profile picker. It builds its own resiliency manager, which is separate from the
   * one in the profile edit component.
   */
  private final class ProfilePickerComponentImpl implements ProfilePickerComponent {
    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private Provider<ProfilePicker.Presenter> provideProfilePickerPresenterProvider;

    private Provider<ProfilePicker.ViewProvider> provideProfilePickerViewProvider;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private ProfilePickerComponentImpl(ProfilePickerModule module) {
      initialize(module);
    }

    /**
     * The dependency chain runs resiliency manager, then presenter, then adapter factory. Each
     * provider must be assigned before the next one captures it, or a null provider is passed in.
     */
    private void initialize(ProfilePickerModule module) {
      // The resiliency manager draws on local storage, the remote profile service, video progress
      // and geo status. Because of DoubleCheck, one instance backs every presenter from this
      // component.
      provideProfileResiliencyManagerProvider = DoubleCheck.provider(ProfilePickerModule_ProvideProfileResiliencyManagerFactory.create(module,
          DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileServiceProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getGeoStatusProvider(DaggerDisneyApplicationComponent.this)));
      // This presenter receives the favorites repository, which the profile edit presenter does
      // not.
      provideProfilePickerPresenterProvider = DoubleCheck.provider(ProfilePickerModule_ProvideProfilePickerPresenterFactory.create(module,
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          provideProfileResiliencyManagerProvider,
          DaggerDisneyApplicationComponent.getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      // The factory shares the memoized presenter, so picker items act on the same presenter the
      // activity holds.
      provideAdapterItemFactoryProvider = DoubleCheck.provider(ProfilePickerModule_ProvideAdapterItemFactoryFactory.create(module,
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          provideProfilePickerPresenterProvider));
      provideProfilePickerViewProvider = DoubleCheck.provider(ProfilePickerModule_ProvideProfilePickerViewProviderFactory.create(module));
    }

    /**
     * Only the presenter, factory and view provider are set here. The resiliency manager reaches
     * the activity only through the presenter.
     */
    private TvProfilePickerActivity injectTvProfilePickerActivity(TvProfilePickerActivity instance) {
      ProfilePickerActivity_MembersInjector.injectPresenter(instance, provideProfilePickerPresenterProvider.get());
      ProfilePickerActivity_MembersInjector.injectFactory(instance, provideAdapterItemFactoryProvider.get());
      ProfilePickerActivity_MembersInjector.injectViewProvider(instance, provideProfilePickerViewProvider.get());
      return instance;
    }

    @Override
    public void inject(TvProfilePickerActivity instance) {
      injectTvProfilePickerActivity(instance);
    }
  }

  /**
   * Serves the TV profile edit screen. Its wiring mirrors the picker component, with its own
   * module and its own resiliency manager instance.
   */
  private final class ProfileEditComponentImpl implements ProfileEditComponent {
    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private Provider<ProfileEdit.Presenter> provideProfileEditPresenterProvider;

    private Provider<ProfileEdit.ViewProvider> provideProfileEditViewProvider;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private ProfileEditComponentImpl(ProfileEditModule module) {
      initialize(module);
    }

    /**
     * The same ordering rule as the picker applies here. The resiliency manager comes first, then
     * the presenter that captures it, then the factory that captures the presenter.
     */
    private void initialize(ProfileEditModule module) {
      provideProfileResiliencyManagerProvider = DoubleCheck.provider(ProfileEditModule_ProvideProfileResiliencyManagerFactory.create(module,
          DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileServiceProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getGeoStatusProvider(DaggerDisneyApplicationComponent.this)));
      provideProfileEditPresenterProvider = DoubleCheck.provider(ProfileEditModule_ProvideProfileEditPresenterFactory.create(module,
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          provideProfileResiliencyManagerProvider,
          DaggerDisneyApplicationComponent.getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this)));
      // Unlike the picker factory, this one needs only the presenter and no messages manager.
      provideAdapterItemFactoryProvider = DoubleCheck.provider(ProfileEditModule_ProvideAdapterItemFactoryFactory.create(module,
          provideProfileEditPresenterProvider));
      provideProfileEditViewProvider = DoubleCheck.provider(ProfileEditModule_ProvideProfileEditViewProviderFactory.create(module));
    }

    /**
     * The presenter and the factory's presenter are the same memoized instance, since both come
     * from provideProfileEditPresenterProvider.
     */
    private TvProfileEditActivity injectTvProfileEditActivity(TvProfileEditActivity instance) {
      ProfileEditActivity_MembersInjector.injectPresenter(instance, provideProfileEditPresenterProvider.get());
      ProfileEditActivity_MembersInjector.injectFactory(instance, provideAdapterItemFactoryProvider.get());
      ProfileEditActivity_MembersInjector.injectViewProvider(instance, provideProfileEditViewProvider.get());
      return instance;
    }

    @Override
    public void inject(TvProfileEditActivity instance) {
      injectTvProfileEditActivity(instance);
    }
  }

  /**
   * Declares providers for the favorite picker, including its own resiliency manager slot, in the
   * same per-component layout as the profile screens.
   */
  private final class FavoritePickerComponentImpl implements FavoritePickerComponent {
    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private Provider<FavoritePicker.Presenter> provideFavoritePickerPresenterProvider;

    private Provider<FavoritePicker.ViewProvider> provideFavoriteViewProvider;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;
  }

}
