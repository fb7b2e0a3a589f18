/*
 * Wires the application's object graph. A root component builds lazy providers for app-wide
 * services such as authentication, content, profiles, analytics, casting and local storage. Many
 * child components build per-screen presenters and inject them into activities, fragments and
 * views. Callers get the root through Builder, which makes default modules for everything except
 * ApplicationModule; the constructor then runs initialize once to connect every root provider in
 * dependency order. Most providers are wrapped in DoubleCheck, so each object is created on its
 * first get() and reused for the life of the component that owns it. Each plus(...) call makes a
 * fresh child that reads root providers through static accessors taking the root instance, so root
 * singletons are shared while a child's presenters live only as long as that child.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import com.evtetec.datg.android.disney.auth.client.ContextPrompt;
import com.evtetec.datg.android.disney.auth.client.ContextPromptActivity_MembersInjector;
import com.evtetec.datg.android.disney.auth.client.ContextPromptFragment_MembersInjector;
import com.evtetec.datg.android.disney.auth.client.DisneyProviderSignInActivity;
import com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccess;
import com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccessActivity_MembersInjector;
import com.evtetec.datg.android.disney.auth.client.ProviderSelectionUnavailableActivity;
import com.evtetec.datg.android.disney.auth.client.ProviderSelectionUnavailableActivity_MembersInjector;
import com.evtetec.datg.android.disney.categorylist.CategoryList;
import com.evtetec.datg.android.disney.categorylist.CategoryListFragment_MembersInjector;
import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist;
import com.evtetec.datg.android.disney.favoritepicker.FavoritePicker;
import com.evtetec.datg.android.disney.favoritepicker.FavoritePickerActivity_MembersInjector;
import com.evtetec.datg.android.disney.home.Home;
import com.evtetec.datg.android.disney.home.HomeHeroRepository;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.disney.live.LivePlayer;
import com.evtetec.datg.android.disney.live.LivePlayerFragment;
import com.evtetec.datg.android.disney.live.LivePlayerFragment_MembersInjector;
import com.evtetec.datg.android.disney.main.DisneyMain;
import com.evtetec.datg.android.disney.main.DisneyMainActivity_MembersInjector;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.ott.DisneyOttApplication;
import com.evtetec.datg.android.disney.ott.allshows.CategoryListComponent;
import com.evtetec.datg.android.disney.ott.allshows.CategoryListModule;
import com.evtetec.datg.android.disney.ott.allshows.CategoryListModule_ProvideAllShowsPresenterFactory;
import com.evtetec.datg.android.disney.ott.allshows.CategoryListModule_ProvideCategoryAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.allshows.TvCategoryList;
import com.evtetec.datg.android.disney.ott.allshows.TvCategoryListFragment;
import com.evtetec.datg.android.disney.ott.allshows.TvCategoryListFragment_MembersInjector;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideAdvertiserIdProviderFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideAnalyticsConfigurationServiceFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideAnalyticsTrackerFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideAnalyticsWatchFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideComScoreConfigurationFactoryFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideComScoreTrackerFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideHeartbeatConfigurationFactoryFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideHeartbeatTrackerFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideKochavaConfigurationFactoryFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideKochavaTrackerFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideNewRelicConfigurationFactoryFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideNewRelicTrackerFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideNielsenConfigurationFactoryFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideNielsenTrackerFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideOmnitureConfigurationFactoryFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideOmnitureTrackerFactory;
import com.evtetec.datg.android.disney.ott.categorylist.CategoryShowsListComponent;
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListFragment;
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListModule;
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListModule_ProvideAllShowsListPresenterFactory;
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListModule_ProvidePermissionsPresenterFactory;
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListModule_ProvideViewProviderFactory;
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingComponent;
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingDialogFragment;
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingDialogFragment_MembersInjector;
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingModule;
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingModule_ProvideAreYouStillWatchingViewProviderFactory;
import com.evtetec.datg.android.disney.ott.home.HomeComponent;
import com.evtetec.datg.android.disney.ott.home.HomeFragment;
import com.evtetec.datg.android.disney.ott.home.HomeFragment_MembersInjector;
import com.evtetec.datg.android.disney.ott.home.HomeModule;
import com.evtetec.datg.android.disney.ott.home.HomeModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.home.HomeModule_ProvideDisneyMainDialogManagerFactory;
import com.evtetec.datg.android.disney.ott.home.HomeModule_ProvideHomePresenterFactory;
import com.evtetec.datg.android.disney.ott.home.HomeModule_ProvideInitialDialogsFactory;
import com.evtetec.datg.android.disney.ott.home.HomeModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.home.HomeModule_ProvideRateThisAppManagerFactory;
import com.evtetec.datg.android.disney.ott.home.HomeModule_ProvideRefreshDialogsFactory;
import com.evtetec.datg.android.disney.ott.live.DisneyLivePlayerComponent;
import com.evtetec.datg.android.disney.ott.live.DisneyLivePlayerModule;
import com.evtetec.datg.android.disney.ott.live.DisneyLivePlayerModule_ProvideLivePlayerPresenterFactory;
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
import com.evtetec.datg.android.disney.ott.main.TvDisneyMainActivity;
import com.evtetec.datg.android.disney.ott.main.TvDisneyMainActivity_MembersInjector;
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages;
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
import com.evtetec.datg.android.disney.ott.more.legalinformation.LegalInformation;
import com.evtetec.datg.android.disney.ott.more.legalinformation.LegalInformationFragment_MembersInjector;
import com.evtetec.datg.android.disney.ott.more.more.di.SettingsPageComponent;
import com.evtetec.datg.android.disney.ott.more.more.di.SettingsPageModule;
import com.evtetec.datg.android.disney.ott.more.more.di.SettingsPageModule_ProvideViewModelFactoryFactory;
import com.evtetec.datg.android.disney.ott.more.more.ui.TvSettingsPageFragment;
import com.evtetec.datg.android.disney.ott.more.more.ui.TvSettingsPageFragment_MembersInjector;
import com.evtetec.datg.android.disney.ott.more.mvpdprovider.MvpdProviderComponent;
import com.evtetec.datg.android.disney.ott.more.mvpdprovider.MvpdProviderModule;
import com.evtetec.datg.android.disney.ott.more.mvpdprovider.MvpdProviderModule_ProvideMvpdProviderPresenterFactory;
import com.evtetec.datg.android.disney.ott.more.mvpdprovider.MvpdProviderModule_ProvideMvpdProviderViewProviderFactory;
import com.evtetec.datg.android.disney.ott.more.nielsen.DisneyNielsenComponent;
import com.evtetec.datg.android.disney.ott.more.nielsen.DisneyNielsenModule;
import com.evtetec.datg.android.disney.ott.more.nielsen.DisneyNielsenModule_ProvideNielsenPresenterFactory;
import com.evtetec.datg.android.disney.ott.more.nielsen.TvDisneyNielsenFragment;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerComponent;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvidePlayerDataFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvideRemoteVideoProgressHandlerFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvideVideoProgressManagerFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvideVodPlayerPresenterFactory;
import com.evtetec.datg.android.disney.ott.player.TvDisneyVodPlayerActivity;
import com.evtetec.datg.android.disney.ott.playlists.AllPlaylistComponent;
import com.evtetec.datg.android.disney.ott.playlists.AllPlaylistModule;
import com.evtetec.datg.android.disney.ott.playlists.AllPlaylistModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.playlists.AllPlaylistModule_ProvideAllPlaylistPresenterFactory;
import com.evtetec.datg.android.disney.ott.playlists.AllPlaylistModule_ProvidePermissionsPresenterFactory;
import com.evtetec.datg.android.disney.ott.playlists.PlaylistComponent;
import com.evtetec.datg.android.disney.ott.playlists.PlaylistModule;
import com.evtetec.datg.android.disney.ott.playlists.PlaylistModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.playlists.PlaylistModule_ProvideMultiplePlaylistPresenterFactory;
import com.evtetec.datg.android.disney.ott.playlists.PlaylistModule_ProvidePermissionsPresenterFactory;
import com.evtetec.datg.android.disney.ott.playlists.TvAllPlaylistFragment;
import com.evtetec.datg.android.disney.ott.playlists.TvMultiplePlaylistFragment;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerComponent;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerModule;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerModule_ProvideAvatarPickerPresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerModule_ProvideAvatarPickerViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerModule_ProvideProfileResiliencyManagerFactory;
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
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationFinishComponent;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationFinishModule;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationFinishModule_ProvideProfileCreationFinishViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationStartComponent;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationStartModule;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationStartModule_ProvideProfileCreationStartPresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationStartModule_ProvideProfileCreationStartViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.creation.finish.TvProfileCreationFinishActivity;
import com.evtetec.datg.android.disney.ott.profile.creation.start.TvProfileCreationStartActivity;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditComponent;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditModule;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditModule_ProvideProfileEditPresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditModule_ProvideProfileEditViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.profile.edit.TvProfileEditActivity;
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
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerComponent;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerModule;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerModule_ProvideProfilePickerPresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerModule_ProvideProfilePickerViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.profile.picker.TvProfilePickerActivity;
import com.evtetec.datg.android.disney.ott.profile.username.ProfileUsernameComponent;
import com.evtetec.datg.android.disney.ott.profile.username.ProfileUsernameModule;
import com.evtetec.datg.android.disney.ott.profile.username.ProfileUsernameModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.profile.username.ProfileUsernameModule_ProvideProfileUsernamePresenterFactory;
import com.evtetec.datg.android.disney.ott.profile.username.ProfileUsernameModule_ProvideProfileViewProviderFactory;
import com.evtetec.datg.android.disney.ott.profile.username.TvProfileUsernameActivity;
import com.evtetec.datg.android.disney.ott.search.SearchComponent;
import com.evtetec.datg.android.disney.ott.search.SearchModule;
import com.evtetec.datg.android.disney.ott.search.SearchModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.search.SearchModule_ProvideSearchPresenterFactory;
import com.evtetec.datg.android.disney.ott.search.SearchModule_ProvideViewProviderFactory;
import com.evtetec.datg.android.disney.ott.search.TvSearchFragment;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsActivity;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsActivity_MembersInjector;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsComponent;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsModule;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory;
import com.evtetec.datg.android.disney.ott.show.TvDisneyShowDetails;
import com.evtetec.datg.android.disney.ott.show.onnow.di.OnNowShowsComponent;
import com.evtetec.datg.android.disney.ott.show.onnow.di.OnNowShowsModule;
import com.evtetec.datg.android.disney.ott.show.onnow.di.OnNowShowsModule_ProvideDefaultColorByUserProfileFactory;
import com.evtetec.datg.android.disney.ott.show.onnow.di.OnNowShowsModule_ProvideViewModelFactoryFactory;
import com.evtetec.datg.android.disney.ott.show.onnow.ui.OnNowFragment;
import com.evtetec.datg.android.disney.ott.show.onnow.ui.OnNowFragment_MembersInjector;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptAnalyticsComponent;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptAnalyticsModule;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptAnalyticsModule_ProvideContextPromptAnalyticsPresenterFactory;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptComponent;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptModule;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptModule_ProvideContextPromptPresenterFactory;
import com.evtetec.datg.android.disney.ott.signin.DisneyMoreProvidersComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyMoreProvidersModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSelectionComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSelectionModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSelectionModule_ProvideTvDisneyProviderSelectionPresenterFactory;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSignInComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSignInModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSuccessComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSuccessModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessPresenterFactory;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessViewProviderFactory;
import com.evtetec.datg.android.disney.ott.signin.TvContextPromptActivity;
import com.evtetec.datg.android.disney.ott.signin.TvContextPromptFragment;
import com.evtetec.datg.android.disney.ott.signin.TvDisneyMoreProvidersActivity;
import com.evtetec.datg.android.disney.ott.signin.TvDisneyProviderSelectionActivity;
import com.evtetec.datg.android.disney.ott.signin.TvDisneyProviderSuccess;
import com.evtetec.datg.android.disney.ott.signin.TvDisneyProviderSuccessActivity;
import com.evtetec.datg.android.disney.ott.signin.TvDisneyProviderSuccessActivity_MembersInjector;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateActivity;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateActivity_MembersInjector;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateComponent;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateModule;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateModule_ProvideTvCardAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateModule_ProvideViewModelFactoryFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenComponent;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideAnalyticsInitializerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideAssetsInitializerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideAuthenticationCheckerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideFavoriteListLoaderFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideGeoCheckerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideInitialNavigationManagerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideInitializeFrameworkFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideMessagesRetrievalFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideProfileCheckerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideRefreshInteractorFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideSplashScreenInteractorFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideSplashScreenPresenterFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideSunsettingCheckerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideUserProfileListLoaderFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideVersionCheckerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideVideoProgressLoaderFactory;
import com.evtetec.datg.android.disney.ott.startup.TvSplashScreenActivity;
import com.evtetec.datg.android.disney.ott.startup.TvSplashScreenActivity_MembersInjector;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdate;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateActivity;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateActivity_MembersInjector;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateComponent;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateModule;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateModule_ProvideInitialNavigationManagerFactory;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateModule_ProvideTvUpdatePresenterFactory;
import com.evtetec.datg.android.disney.player.DisneyVodPlayer;
import com.evtetec.datg.android.disney.player.DisneyVodPlayerActivity_MembersInjector;
import com.evtetec.datg.android.disney.playlists.AllPlaylistFragment_MembersInjector;
import com.evtetec.datg.android.disney.playlists.MultiplePlaylistFragment_MembersInjector;
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker;
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPickerActivity;
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPickerActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.birthdate.Birthdate;
import com.evtetec.datg.android.disney.profile.birthdate.ProfileBirthdateActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccess;
import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccessActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurprise;
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurpriseActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation;
import com.evtetec.datg.android.disney.profile.creation.finish.ProfileCreationFinishActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.creation.start.ProfileCreationStartActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.edit.ProfileEdit;
import com.evtetec.datg.android.disney.profile.edit.ProfileEditActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker;
import com.evtetec.datg.android.disney.profile.grouppicker.GroupPickerActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.picker.ProfilePicker;
import com.evtetec.datg.android.disney.profile.picker.ProfilePickerActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.username.ProfileUsernameActivity_MembersInjector;
import com.evtetec.datg.android.disney.profile.username.Username;
import com.evtetec.datg.android.disney.search.Search;
import com.evtetec.datg.android.disney.search.SearchFragment_MembersInjector;
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProvider;
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProviderActivity;
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProviderActivity_MembersInjector;
import com.evtetec.datg.android.disney.startup.DisneySplashScreenActivity_MembersInjector;
import com.evtetec.datg.android.starlord.about.About;
import com.evtetec.datg.android.starlord.about.AboutComponent;
import com.evtetec.datg.android.starlord.about.AboutFragment;
import com.evtetec.datg.android.starlord.about.AboutFragment_MembersInjector;
import com.evtetec.datg.android.starlord.about.AboutModule;
import com.evtetec.datg.android.starlord.about.AboutModule_ProvideAboutPresenterFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsConfigurationService;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreTracker;
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker;
import com.evtetec.datg.android.starlord.analytics.kochava.Kochava;
import com.evtetec.datg.android.starlord.analytics.kochava.KochavaConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicTracker;
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenTracker;
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureTracker;
import com.evtetec.datg.android.starlord.authentication.StoragePermission;
import com.evtetec.datg.android.starlord.chromecast.Cast;
import com.evtetec.datg.android.starlord.chromecast.CastButton;
import com.evtetec.datg.android.starlord.chromecast.CastButtonComponent;
import com.evtetec.datg.android.starlord.chromecast.CastButtonModule;
import com.evtetec.datg.android.starlord.chromecast.CastButtonModule_ProvideCastButtonPresenterFactory;
import com.evtetec.datg.android.starlord.chromecast.CastButtonView;
import com.evtetec.datg.android.starlord.chromecast.CastButtonView_MembersInjector;
import com.evtetec.datg.android.starlord.chromecast.CastControllerLiveComponent;
import com.evtetec.datg.android.starlord.chromecast.CastControllerLiveModule;
import com.evtetec.datg.android.starlord.chromecast.CastControllerLiveModule_ProvideCastControllerPresenterFactory;
import com.evtetec.datg.android.starlord.chromecast.CastControllerVodComponent;
import com.evtetec.datg.android.starlord.chromecast.CastControllerVodModule;
import com.evtetec.datg.android.starlord.chromecast.CastControllerVodModule_ProvideCastControllerPresenterFactory;
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.chromecast.CastMenu;
import com.evtetec.datg.android.starlord.chromecast.CastMenuComponent;
import com.evtetec.datg.android.starlord.chromecast.CastMenuModule;
import com.evtetec.datg.android.starlord.chromecast.CastMenuModule_ProvideCastMenuPresenterFactory;
import com.evtetec.datg.android.starlord.chromecast.CastMenuView;
import com.evtetec.datg.android.starlord.chromecast.CastMenuView_MembersInjector;
import com.evtetec.datg.android.starlord.chromecast.controller.CastController;
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerLiveFragment;
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerLiveFragment_MembersInjector;
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVod;
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVodFragment;
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVodFragment_MembersInjector;
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager;
import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker;
import com.evtetec.datg.android.starlord.common.LifecycleTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.Router;
import com.evtetec.datg.android.starlord.common.ThemeManifestAssetsCache;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.di.ApiModule;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideContentAvailabilityCheckerFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideContentServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideProfileServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideStartupServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideVideoProgressServiceFactory;
import com.evtetec.datg.android.starlord.common.di.CacheModule;
import com.evtetec.datg.android.starlord.common.di.CacheModule_ProvideThemeManifestAssetsCacheFactory;
import com.evtetec.datg.android.starlord.common.di.CastModule;
import com.evtetec.datg.android.starlord.common.di.CastModule_ProvideCastManagerFactory;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule_ProvideDisneyDatabaseFactory;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule_ProvideProfileDaoFactory;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule_ProvideProfileRewardsDaoFactory;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule_ProvideThemeManifestDaoFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideAppSideFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideAuthenticationRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideCaptioningKylnFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideCaptioningRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideFavoriteRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideGeoStatusKylnFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideLocalVideoProgressRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideProfileRewardsRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideProfileRoomRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideRemoteVideoProgressRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideUserConfigRepositoryFactory;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.manager.RateThisAppManager;
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.common.ui.WebViewActivity;
import com.evtetec.datg.android.starlord.common.ui.WebViewActivity_MembersInjector;
import com.evtetec.datg.android.starlord.common.ui.WebViewComponent;
import com.evtetec.datg.android.starlord.common.ui.WebViewModule;
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching;
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;
import com.evtetec.datg.android.starlord.common.ui.search.repository.SearchableRepository;
import com.evtetec.datg.android.starlord.common.workmanager.ThemeManifestDownloadWorker;
import com.evtetec.datg.android.starlord.common.workmanager.ThemeManifestDownloadWorker_MembersInjector;
import com.evtetec.datg.android.starlord.database.DisneyDatabase;
import com.evtetec.datg.android.starlord.database.profile.ProfileDao;
import com.evtetec.datg.android.starlord.database.profile.ProfileRewardsDao;
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifestDao;
import com.evtetec.datg.android.starlord.help.Help;
import com.evtetec.datg.android.starlord.help.HelpComponent;
import com.evtetec.datg.android.starlord.help.HelpFragment;
import com.evtetec.datg.android.starlord.help.HelpFragment_MembersInjector;
import com.evtetec.datg.android.starlord.help.HelpModule;
import com.evtetec.datg.android.starlord.help.HelpModule_ProvideHelpPresenterFactory;
import com.evtetec.datg.android.starlord.help.feedback.Feedback;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackActivity;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackActivity_MembersInjector;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackComponent;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackModule;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackModule_ProvideFeedbackPresenterFactory;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswer;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerActivity;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerActivity_MembersInjector;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerComponent;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragment;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragmentComponent;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragmentModule;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragmentModule_ProvideQuestionAnswerPresenterFactory;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragment_MembersInjector;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerModule;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerModule_ProvideQuestionAnswerPresenterFactory;
import com.evtetec.datg.android.starlord.main.Main;
import com.evtetec.datg.android.starlord.main.MainActivity_MembersInjector;
import com.evtetec.datg.android.starlord.permissions.Permissions;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker;
import com.evtetec.datg.android.starlord.player.VodPlayer;
import com.evtetec.datg.android.starlord.player.VodPlayerActivity;
import com.evtetec.datg.android.starlord.player.VodPlayerActivity_MembersInjector;
import com.evtetec.datg.android.starlord.player.VodPlayerComponent;
import com.evtetec.datg.android.starlord.player.VodPlayerModule;
import com.evtetec.datg.android.starlord.player.VodPlayerModule_ProvideEndCardPlaylistPresenterFactory;
import com.evtetec.datg.android.starlord.player.VodPlayerModule_ProvideLocalVideoProgressHandlerFactory;
import com.evtetec.datg.android.starlord.player.VodPlayerModule_ProvidePlayerDataFactory;
import com.evtetec.datg.android.starlord.player.VodPlayerModule_ProvideRemoteVideoProgressHandlerFactory;
import com.evtetec.datg.android.starlord.player.VodPlayerModule_ProvideVideoAnalyticsTrackerFactory;
import com.evtetec.datg.android.starlord.player.VodPlayerModule_ProvideVideoProgressManagerFactory;
import com.evtetec.datg.android.starlord.player.VodPlayerModule_ProvideVodPlayerPresenterFactory;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService;
import com.evtetec.datg.android.starlord.playlists.BasePlaylistFragment_MembersInjector;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.ProfileRewards;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.settings.Settings;
import com.evtetec.datg.android.starlord.settings.SettingsComponent;
import com.evtetec.datg.android.starlord.settings.SettingsFragment;
import com.evtetec.datg.android.starlord.settings.SettingsFragment_MembersInjector;
import com.evtetec.datg.android.starlord.settings.SettingsModule;
import com.evtetec.datg.android.starlord.settings.SettingsModule_ProvideSettingsPresenterFactory;
import com.evtetec.datg.android.starlord.show.ShowDetails;
import com.evtetec.datg.android.starlord.show.ShowDetailsActivity_MembersInjector;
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
import com.evtetec.datg.android.starlord.signin.ProviderSelectionActivity_MembersInjector;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionComponent;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionModule;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionModule_ProvideProviderSelectionPresenterFactory;
import com.evtetec.datg.android.starlord.signin.ProviderSignIn;
import com.evtetec.datg.android.starlord.signin.ProviderSignInActivity;
import com.evtetec.datg.android.starlord.signin.ProviderSignInActivity_MembersInjector;
import com.evtetec.datg.android.starlord.signin.ProviderSignInComponent;
import com.evtetec.datg.android.starlord.signin.ProviderSignInModule;
import com.evtetec.datg.android.starlord.signin.ProviderSignInModule_ProvideProviderSignInPresenterFactory;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory;
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.android.starlord.startup.InitialNavigation;
import com.evtetec.datg.android.starlord.startup.Refresh;
import com.evtetec.datg.android.starlord.startup.SplashScreen;
import com.evtetec.datg.android.starlord.startup.SplashScreenActivity_MembersInjector;
import com.evtetec.datg.android.starlord.startup.steps.AnalyticsInitializer;
import com.evtetec.datg.android.starlord.startup.steps.AssetsInitializer;
import com.evtetec.datg.android.starlord.startup.steps.AuthenticationChecker;
import com.evtetec.datg.android.starlord.startup.steps.DeviceTimeChecker;
import com.evtetec.datg.android.starlord.startup.steps.FavoriteListLoader;
import com.evtetec.datg.android.starlord.startup.steps.FrameworkInitializer;
import com.evtetec.datg.android.starlord.startup.steps.GeoChecker;
import com.evtetec.datg.android.starlord.startup.steps.GlobalDistributorsRequester;
import com.evtetec.datg.android.starlord.startup.steps.InternetConnectivityChecker;
import com.evtetec.datg.android.starlord.startup.steps.MessagesRetrieval;
import com.evtetec.datg.android.starlord.startup.steps.PreAuthorizedResourcesChecker;
import com.evtetec.datg.android.starlord.startup.steps.ProfileCheckAndRecovery;
import com.evtetec.datg.android.starlord.startup.steps.ProfileChecker;
import com.evtetec.datg.android.starlord.startup.steps.Startup;
import com.evtetec.datg.android.starlord.startup.steps.SunsettingChecker;
import com.evtetec.datg.android.starlord.startup.steps.UserProfileListLoader;
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker;
import com.evtetec.datg.android.starlord.startup.steps.VideoProgressLoader;
import com.evtetec.datg.groot.omniture.OmnitureConfiguration;
import com.evtetec.datg.kyln.KylnInternalStorage;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication;
import com.evtetec.datg.milano.auth.clientless.viewmodel.ClientlessViewModel;
import com.evtetec.datg.nebula.config.model.Brand;
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow;
import com.evtetec.datg.novacorps.player.AYSWManager;
import com.evtetec.datg.novacorps.player.AudioChangeDetector;
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform;
import com.evtetec.datg.rocket.DefaultRocketClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.List;

import javax.inject.Provider;

/**
 * Every field below is a Provider, not an object, so a new component holds only wiring until
 * something calls get(). The component instance is what keeps the DoubleCheck-cached singletons
 * alive, and every child built by plus(...) keeps a reference to it through the inner-class link.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
  /**
   * One repository, cached by DoubleCheck, is shared by the clientless manager, the TV
   * authentication manager, the analytics environment data, several sign-in, home and main
   * presenters, and the splash screen's distributors requester and presenter.
   */
  private Provider<Authentication.Repository> provideAuthenticationRepositoryProvider;

  /**
   * Built from the authentication manager and the geo status storage. Within initialize it is read
   * only by the two navigator bindings, which both take it as their third argument.
   */
  private Provider<ContentAvailabilityChecker> provideContentAvailabilityCheckerProvider;

  /**
   * Exposed directly through rocketClient(). Its factory receives the unscoped cache-file
   * provider, and the first get() on this wrapper creates the client exactly once.
   */
  private Provider<DefaultRocketClient> provideRocketClientProvider;

  /**
   * Needs the context and the general messages manager, so both must be assigned earlier in
   * initialize. Read by both player child kinds and by the live player child.
   */
  private Provider<PlayerCreationErrorHandler> providePlayerCreationErrorHandlerProvider;

  /**
   * Shared by the manifest download worker, the main screen presenter and, in the splash child,
   * both the assets initializer and the splash presenter, so all of them see one manifest state.
   */
  private Provider<ThemeManifestManager> provideThemeManifestManagerProvider;

  /**
   * Typed ClientAuthentication.Manager and kept separate from
   * provideAuthenticationManagerProvider, which holds an Authentication.Manager derived from the
   * clientless manager. The provider sign-in, selection, success, more-info and context-prompt
   * children take this one, and some injectors cast its get() result back to
   * ClientAuthentication.Manager.
   */
  private Provider<ClientAuthentication.Manager> provideTvAuthenticationManagerProvider;

  /**
   * This manager and the TV messages manager below are built from the same context and the same
   * messages repository instance, so what one reads from the repository the other reads too.
   */
  private Provider<DisneyMessages.Manager> provideDisneyMessagesManagerProvider;

  private Provider<TvDisneyMessages.Manager> provideTvDisneyMessagesManagerProvider;

  /**
   * Built from the profile service alone. The heartbeat tracker, the profile manager, every
   * resiliency manager and the splash favorite loader all share this one instance.
   */
  private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;

  /**
   * The content service needs the authentication manager and the profile room repository, so its
   * first get() pulls in the clientless authentication chain and the database-backed profile
   * graph.
   */
  private Provider<Content.Service> provideContentServiceProvider;

  /**
   * The content manager is the binding children read most often after the analytics tracker; it
   * combines brand, context, content service, geo status, version name and concurrency platform.
   */
  private Provider<Content.Manager> provideContentManagerProvider;

  private Provider<AudioChangeDetector> provideAudioChangeDetectorProvider;

  /**
   * One of two navigator bindings; this one is read through getDisneyNavigatorProvider by most
   * children. provideNavigatorProvider is built from the same five inputs by a different factory
   * method, and each wrapper caches its own result.
   */
  private Provider<Disney.Navigator> provideDisneyNavigatorProvider;

  /**
   * Built from the context and read only by the two navigator factories in initialize.
   */
  private Provider<Router> provideRouterProvider;

  /**
   * The composite tracker that nearly every child presenter takes. It is built from five separate
   * trackers, so asking for it creates all five on its first get().
   */
  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

  /**
   * Built from six configuration factories and read only by the splash child's analytics
   * initializer.
   */
  private Provider<AnalyticsConfigurationService> provideAnalyticsConfigurationServiceProvider;

  /**
   * Has no inputs. The per-player video analytics trackers and the end-card presenters read it
   * next to the composite tracker.
   */
  private Provider<AnalyticsWatch> provideAnalyticsWatchProvider;

  private Provider<ExternalDisplayChecker> provideExternalDisplayCheckerProvider;

  private Provider<Kochava.Tracker> provideKochavaTrackerProvider;

  private Provider<KochavaConfigurationFactory> provideKochavaConfigurationFactoryProvider;

  /**
   * One cast manager for the whole application; the cast button, cast menu and both cast
   * controller children all receive this same instance.
   */
  private Provider<CastManager> provideCastManagerProvider;

  private Provider<ThemeManifestDao> provideThemeManifestDaoProvider;

  /**
   * A single database object per component; the theme manifest, profile and profile rewards DAOs
   * are all opened from it, so they share one database.
   */
  private Provider<DisneyDatabase> provideDisneyDatabaseProvider;

  /**
   * Several providers share the type Provider<String>: app name, device id, version name,
   * application id, config URL and version, locale and more. Only the factory each was built from
   * decides which string it yields, so swapping two of them in a factory call would still compile.
   */
  private Provider<String> provideAppNameProvider;

  private Provider<String> provideDeviceIdProvider;

  /**
   * Built from the context, authentication repository, connection manager, authentication manager
   * and user config repository. Both the heartbeat tracker and one analytics configuration factory
   * read it, so they report the same environment values.
   */
  private Provider<OmnitureConfiguration.EnvironmentData> provideOmnitureEnvironmentDataProvider;

  private Provider<OmnitureConfigurationFactory> provideOmnitureConfigurationFactoryProvider;

  private Provider<OmnitureTracker> provideOmnitureTrackerProvider;

  /**
   * Separate from the Context binding. Only one analytics configuration factory in initialize
   * reads it.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Built with no inputs and read by the content manager, cast manager, the startup service and
   * several analytics factories.
   */
  private Provider<Brand> provideBrandProvider;

  /**
   * Storage for captioning, built from the context; the captioning repository is its only reader
   * in this file.
   */
  private Provider<KylnInternalStorage> provideCaptioningKylnProvider;

  private Provider<ConnectionManager> provideConnectionManagerProvider;

  /**
   * A Boolean built from the context and read only by the concurrency application-platform
   * binding, which turns it into an ApplicationPlatform.
   */
  private Provider<Boolean> provideIsKindleProvider;

  /**
   * Built from the clientless authentication manager, the same singleton that backs the
   * authentication manager, so the license plate screen's view model and the rest of the app see
   * one authentication state.
   */
  private Provider<ClientlessViewModel> provideClientlessViewModelProvider;

  private Provider<String> provideVersionNameProvider;

  private Provider<NielsenConfigurationFactory> provideNielsenConfigurationFactoryProvider;

  private Provider<NielsenTracker> provideNielsenTrackerProvider;

  /**
   * Every resiliency manager that a child builds reads this one repository, even though each child
   * owns its own resiliency manager.
   */
  private Provider<ProfileResiliency.Repository> provideProfileResiliencyRepositoryProvider;

  /**
   * This field and the local handler further down share the type VideoProgressHandler. The video
   * progress manager factory tells them apart only by argument position, local first and remote
   * second.
   */
  private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

  private Provider<VideoProgressRepository> provideRemoteVideoProgressRepositoryProvider;

  private Provider<VideoProgressService> provideVideoProgressServiceProvider;

  private Provider<HeartbeatConfigurationFactory> provideHeartbeatConfigurationFactoryProvider;

  private Provider<HeartbeatTracker> provideHeartbeatTrackerProvider;

  /**
   * Holds a CastVideoProgressManager built from the root-level local and remote handlers. It is
   * fed only to the cast manager; the player children build their own progress managers.
   */
  private Provider<CastVideoProgressManager> provideVideoProgressManagerProvider;

  private Provider<ThemeManifestAssetsCache> provideThemeManifestAssetsCacheProvider;

  private Provider<CaptioningRepository> provideCaptioningRepositoryProvider;

  /**
   * The client authentication service behind the TV authentication manager; it is built from the
   * context alone.
   */
  private Provider<ClientAuthentication.Service> provideClientAuthenticationServiceProvider;

  /**
   * The room-backed profile repository combines the profile DAO, the profile service, the context
   * and the plain profile repository, so it depends on both local storage and the remote service.
   */
  private Provider<Profile.RoomRepository> provideProfileRoomRepositoryProvider;

  private Provider<Profile.Service> provideProfileServiceProvider;

  private Provider<ClientlessAuthentication.Service> provideClientlessAuthenticationServiceProvider;

  private Provider<ClientlessAuthentication.Manager> provideClientlessAuthenticationManagerProvider;

  /**
   * The plain profile repository, built from the context alone. It feeds the room repository, the
   * profile manager and every resiliency manager.
   */
  private Provider<Profile.Repository> provideProfileRepositoryProvider;

  /**
   * Built with no inputs; most screen presenters take it.
   */
  private Provider<Publish.Manager> providePublishManagerProvider;

  /**
   * Built from the context, the navigator from provideDisneyNavigatorProvider and the user config
   * repository. One analytics configuration factory also reads it, so creating that factory can
   * create the navigator graph.
   */
  private Provider<DeepLink.Manager> provideDeepLinkManagerProvider;

  /**
   * The startup service needs the config URL, which itself needs the config version, so its first
   * get() resolves that chain.
   */
  private Provider<Startup.Service> provideStartupServiceProvider;

  private Provider<ComScoreTracker> provideComScoreTrackerProvider;

  private Provider<ComScoreConfigurationFactory> provideComScoreConfigurationFactoryProvider;

  private Provider<ProfileRewardsDao> provideProfileRewardsDaoProvider;

  private Provider<ProfileRewards.Repository> provideProfileRewardsRepositoryProvider;

  /**
   * Built from the context and the live channel manager, and passed only to the cast manager.
   */
  private Provider<Cast.LiveLoader> provideCastLiveLoadingManagerProvider;

  /**
   * Has no inputs and is assigned first in initialize. The cast manager, castListeningSubject()
   * and the three cast children all get this same instance.
   */
  private Provider<CastListeningSubject> provideCastListeningSubjectProvider;

  private Provider<NewRelicTracker> provideNewRelicTrackerProvider;

  /**
   * Built from seven inputs, including both profile repositories, the favorite and rewards
   * repositories and local video progress, so its first get() creates the database and profile
   * service if they don't exist yet.
   */
  private Provider<Profile.Manager> provideProfileManagerProvider;

  /**
   * Geo status storage, built from the context. Many children read it, and several injectors cast
   * its get() result to GeoStatusRepository.
   */
  private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;

  private Provider<StoragePermission.Handler> provideStoragePermissionHandlerProvider;

  /**
   * An Authentication.Manager built only from the clientless authentication manager. Content
   * service, navigators, players, cast and splash steps all read this binding rather than the TV
   * manager.
   */
  private Provider<Authentication.Manager> provideAuthenticationManagerProvider;

  /**
   * Built from the context. It is the input most often shared among root bindings: progress
   * service, connection manager, trackers, permission handler, cast, live channels and the deep
   * link manager all take it.
   */
  private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;

  private Provider<ProfileDao> provideProfileDaoProvider;

  private Provider<String> provideApplicationIdProvider;

  private Provider<HomeHeroRepository> provideHomeHeroRepositoryProvider;

  private Provider<String> provideConfigUrlProvider;

  private Provider<String> provideConfigVersionProvider;

  /**
   * Not wrapped in DoubleCheck, so nothing here caches its value; each get() goes back to the
   * factory with the current context.
   */
  private Provider<File> provideCacheFileProvider;

  /**
   * A String built from the context and read by both player children and the live player child.
   */
  private Provider<String> provideaAdobeConcurrencyIdProvider;

  /**
   * Derived from the Boolean binding above; the content manager and all player presenters read it.
   */
  private Provider<ApplicationPlatform> provideAdobeConcurrencyApplicationPlatformProvider;

  /**
   * This field and the next three are String bindings built from the context. They are passed
   * together, in the order app name, publisher, publisher id, publisher secret, to one
   * configuration factory; because all four share a type, a swapped argument there would compile.
   */
  private Provider<String> provideComscorePublisherProvider;

  private Provider<String> provideComscorePublisherSecretProvider;

  private Provider<String> provideComscorePublisherIdProvider;

  private Provider<String> provideComscoreAppNameProvider;

  /**
   * Not wrapped in DoubleCheck. The TV authentication manager receives the provider, so any later
   * get() goes back through the storage permission handler rather than reading a cached Boolean.
   */
  private Provider<Boolean> provideStoragePermissionProvider;

  private Provider<AuthenticationWorkflow> providerAuthenticationWorkflowProvider;

  /**
   * An RxJava Observable of the advertiser id, built from the context and consumed by one of the
   * five trackers.
   */
  private Provider<io.reactivex.Observable<String>> provideAdvertiserIdProvider;

  private Provider<AuthorizationWorkflow> providerAuthorizationWorfklowProvider;

  /**
   * A searchable repository built from the content manager; the A–Z shows presenter is the child
   * that reads it.
   */
  private Provider<SearchableRepository> provideAppSideProvider;

  /**
   * Has no inputs. Both player presenters and the live player presenter share this one manager.
   */
  private Provider<AYSWManager> provideAreYouStillWatchingManagerProvider;

  /**
   * The root-level local handler, fed only to the cast progress manager. Player children build
   * their own local handlers from the same local repository.
   */
  private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

  /**
   * Private, so Builder.build() is the only way in. It passes all nine modules straight to
   * initialize and keeps no module references of its own.
   */
  private DaggerDisneyApplicationComponent(DisneyOttAnalyticsModule disneyOttAnalyticsModuleParam,
      ApplicationModule applicationModuleParam, ApiModule apiModuleParam,
      TvManagerModule tvManagerModuleParam, RepositoryModule repositoryModuleParam,
      CastModule castModuleParam, DisneyModule disneyModuleParam, DatabaseModule databaseModuleParam,
      CacheModule cacheModuleParam) {
    initialize(disneyOttAnalyticsModuleParam, applicationModuleParam, apiModuleParam, tvManagerModuleParam, repositoryModuleParam, castModuleParam, disneyModuleParam, databaseModuleParam, cacheModuleParam);
  }


  /**
   * Assigns every root provider once. Each factory's create() captures the Provider objects passed
   * to it, so a provider must be assigned before any later line passes it on; otherwise the
   * factory keeps null and fails on its first get(). Nothing is constructed here; objects appear
   * only when something calls get().
   */
  private void initialize(final DisneyOttAnalyticsModule disneyOttAnalyticsModule, final ApplicationModule applicationModule, final ApiModule apiModule, final TvManagerModule tvManagerModule, final RepositoryModule repositoryModule, final CastModule castModule, final DisneyModule disneyModule, final DatabaseModule databaseModule, final CacheModule cacheModule) {
    // Assigned first because it has no inputs; the cast manager near the end of this method
    // captures it.
    this.provideCastListeningSubjectProvider = DoubleCheck.provider(ApplicationModule_ProvideCastListeningSubjectFactory.create(applicationModule));
    // Nearly every later binding takes the context, so this must come before all of them.
    // DoubleCheck makes it one shared Context.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModule));
    this.provideCacheFileProvider = ApplicationModule_ProvideCacheFileFactory.create(applicationModule, this.provideContextProvider);
    // The client's factory captures the unscoped cache-file provider. Because the client itself is
    // cached, the cache file is requested only once, when rocketClient() first runs.
    this.provideRocketClientProvider = DoubleCheck.provider(ApplicationModule_ProvideRocketClientFactory.create(applicationModule, this.provideCacheFileProvider));
    // The three DAOs are opened from this provider, so all of them come from one database object.
    this.provideDisneyDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDisneyDatabaseFactory.create(databaseModule, this.provideContextProvider));
    this.provideThemeManifestDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideThemeManifestDaoFactory.create(databaseModule, this.provideDisneyDatabaseProvider));
    this.provideThemeManifestAssetsCacheProvider = DoubleCheck.provider(CacheModule_ProvideThemeManifestAssetsCacheFactory.create(cacheModule));
    // Starts the authentication chain: clientless service, then authentication repository, then
    // clientless manager, then authentication manager. Each step captures the one before it, so
    // this order cannot change.
    this.provideClientlessAuthenticationServiceProvider = DoubleCheck.provider(TvManagerModule_ProvideClientlessAuthenticationServiceFactory.create(tvManagerModule, this.provideContextProvider));
    this.provideAuthenticationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAuthenticationRepositoryFactory.create(repositoryModule, this.provideContextProvider));
    this.provideClientlessAuthenticationManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideClientlessAuthenticationManagerFactory.create(tvManagerModule, this.provideContextProvider, this.provideClientlessAuthenticationServiceProvider, this.provideAuthenticationRepositoryProvider));
    // The authentication manager wraps only the clientless manager. Example: the first get() here
    // creates the context, clientless service and authentication repository, then the clientless
    // manager, then this manager, in that order.
    this.provideAuthenticationManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideAuthenticationManagerFactory.create(tvManagerModule, this.provideClientlessAuthenticationManagerProvider));
    this.provideProfileDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideProfileDaoFactory.create(databaseModule, this.provideDisneyDatabaseProvider));
    this.provideProfileServiceProvider = DoubleCheck.provider(ApiModule_ProvideProfileServiceFactory.create(apiModule));
    this.provideProfileRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideProfileRepositoryFactory.create(disneyModule, this.provideContextProvider));
    // Needs the profile DAO, profile service, context and plain profile repository, all assigned
    // on the lines above.
    this.provideProfileRoomRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideProfileRoomRepositoryFactory.create(repositoryModule, this.provideProfileDaoProvider, this.provideProfileServiceProvider, this.provideContextProvider, this.provideProfileRepositoryProvider));
    // Captures both the authentication manager and the profile room repository, so content
    // requests carry authentication and profile state from those two singletons.
    this.provideContentServiceProvider = DoubleCheck.provider(ApiModule_ProvideContentServiceFactory.create(apiModule, this.provideAuthenticationManagerProvider, this.provideProfileRoomRepositoryProvider));
    // Needs the manifest DAO, assets cache and content service; all three are assigned earlier for
    // that reason.
    this.provideThemeManifestManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideThemeManifestManagerFactory.create(tvManagerModule, this.provideThemeManifestDaoProvider, this.provideContextProvider, this.provideThemeManifestAssetsCacheProvider, this.provideContentServiceProvider));
    // The messages repository must exist before the three message managers that read it; the
    // general manager and the TV manager are assigned further down.
    this.provideMessagesRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideMessagesRepositoryFactory.create(disneyModule));
    this.provideDisneyMessagesManagerProvider = DoubleCheck.provider(DisneyModule_ProvideDisneyMessagesManagerFactory.create(disneyModule, this.provideContextProvider, this.provideMessagesRepositoryProvider));
    this.provideAudioChangeDetectorProvider = DoubleCheck.provider(ApplicationModule_ProvideAudioChangeDetectorFactory.create(applicationModule, this.provideContextProvider));
    this.provideLocalVideoProgressRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLocalVideoProgressRepositoryFactory.create(repositoryModule, this.provideContextProvider));
    this.provideUserConfigRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserConfigRepositoryFactory.create(repositoryModule, this.provideContextProvider));
    // The remote progress service needs the user config repository, so the repository is assigned
    // on the line just before it.
    this.provideVideoProgressServiceProvider = DoubleCheck.provider(ApiModule_ProvideVideoProgressServiceFactory.create(apiModule, this.provideUserConfigRepositoryProvider));
    this.provideRemoteVideoProgressRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideRemoteVideoProgressRepositoryFactory.create(repositoryModule, this.provideVideoProgressServiceProvider));
    this.provideCaptioningKylnProvider = DoubleCheck.provider(RepositoryModule_ProvideCaptioningKylnFactory.create(repositoryModule, this.provideContextProvider));
    // The captioning repository takes both the context and the captioning storage.
    this.provideCaptioningRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCaptioningRepositoryFactory.create(repositoryModule, this.provideContextProvider, this.provideCaptioningKylnProvider));
    this.providerAuthenticationWorkflowProvider = DoubleCheck.provider(ApplicationModule_ProviderAuthenticationWorkflowFactory.create(applicationModule));
    this.providerAuthorizationWorfklowProvider = DoubleCheck.provider(ApplicationModule_ProviderAuthorizationWorfklowFactory.create(applicationModule));
    this.provideConnectionManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideConnectionManagerFactory.create(tvManagerModule, this.provideContextProvider, this.provideUserConfigRepositoryProvider));
    this.provideRouterProvider = DoubleCheck.provider(DisneyModule_ProvideRouterFactory.create(disneyModule, this.provideContextProvider));
    this.provideBrandProvider = DoubleCheck.provider(DisneyModule_ProvideBrandFactory.create(disneyModule));
    this.provideGeoStatusKylnProvider = DoubleCheck.provider(RepositoryModule_ProvideGeoStatusKylnFactory.create(repositoryModule, this.provideContextProvider));
    this.provideVersionNameProvider = DoubleCheck.provider(DisneyModule_ProvideVersionNameFactory.create(disneyModule));
    this.provideIsKindleProvider = DoubleCheck.provider(ApplicationModule_ProvideIsKindleFactory.create(applicationModule, this.provideContextProvider));
    this.provideAdobeConcurrencyApplicationPlatformProvider = DoubleCheck.provider(DisneyModule_ProvideAdobeConcurrencyApplicationPlatformFactory.create(disneyModule, this.provideIsKindleProvider));
    // Captures six inputs assigned above: brand, context, content service, geo status storage,
    // version name and application platform. Example: its first get() creates the platform from
    // the Boolean binding before the manager itself.
    this.provideContentManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideContentManagerFactory.create(tvManagerModule, this.provideBrandProvider, this.provideContextProvider, this.provideContentServiceProvider, this.provideGeoStatusKylnProvider, this.provideVersionNameProvider, this.provideAdobeConcurrencyApplicationPlatformProvider));
    // Uses the authentication manager and geo status storage; both navigators below capture it.
    this.provideContentAvailabilityCheckerProvider = DoubleCheck.provider(ApiModule_ProvideContentAvailabilityCheckerFactory.create(apiModule, this.provideAuthenticationManagerProvider, this.provideGeoStatusKylnProvider));
    this.provideNewRelicTrackerProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideNewRelicTrackerFactory.create(disneyOttAnalyticsModule));
    this.provideAdvertiserIdProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideAdvertiserIdProviderFactory.create(disneyOttAnalyticsModule, this.provideContextProvider));
    // This tracker takes the context, local progress repository, user config repository, brand and
    // advertiser-id Observable, all assigned above.
    this.provideOmnitureTrackerProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideOmnitureTrackerFactory.create(disneyOttAnalyticsModule, this.provideContextProvider, this.provideLocalVideoProgressRepositoryProvider, this.provideUserConfigRepositoryProvider, this.provideBrandProvider, this.provideAdvertiserIdProvider));
    this.provideKochavaTrackerProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideKochavaTrackerFactory.create(disneyOttAnalyticsModule));
    this.provideNielsenTrackerProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideNielsenTrackerFactory.create(disneyOttAnalyticsModule));
    this.provideComScoreTrackerProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideComScoreTrackerFactory.create(disneyOttAnalyticsModule, this.provideUserConfigRepositoryProvider, this.provideBrandProvider));
    // The composite tracker captures the five trackers built on the lines above in a fixed order.
    // Every one of them is a distinct type, so a wrong order would not compile.
    this.provideAnalyticsTrackerProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideAnalyticsTrackerFactory.create(disneyOttAnalyticsModule, this.provideNewRelicTrackerProvider, this.provideOmnitureTrackerProvider, this.provideKochavaTrackerProvider, this.provideNielsenTrackerProvider, this.provideComScoreTrackerProvider));
    this.provideApplicationIdProvider = DoubleCheck.provider(DisneyModule_ProvideApplicationIdFactory.create(disneyModule));
    // Built from the router, content manager, availability checker, composite tracker and
    // application id. Its factory method differs from the one used for
    // provideDisneyNavigatorProvider, and the two wrappers cache separately.
    this.provideNavigatorProvider = DoubleCheck.provider(DisneyModule_ProvideNavigatorFactory.create(disneyModule, this.provideRouterProvider, this.provideContentManagerProvider, this.provideContentAvailabilityCheckerProvider, this.provideAnalyticsTrackerProvider, this.provideApplicationIdProvider));
    this.provideExternalDisplayCheckerProvider = DoubleCheck.provider(ApplicationModule_ProvideExternalDisplayCheckerFactory.create(applicationModule, this.provideContextProvider));
    this.provideAnalyticsWatchProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideAnalyticsWatchFactory.create(disneyOttAnalyticsModule));
    // Needs the context, authentication repository, connection manager, authentication manager and
    // user config repository. Both the heartbeat tracker and one configuration factory below read
    // it.
    this.provideOmnitureEnvironmentDataProvider = DoubleCheck.provider(DisneyModule_ProvideOmnitureEnvironmentDataFactory.create(disneyModule, this.provideContextProvider, this.provideAuthenticationRepositoryProvider, this.provideConnectionManagerProvider, this.provideAuthenticationManagerProvider, this.provideUserConfigRepositoryProvider));
    this.provideFavoriteRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideFavoriteRepositoryFactory.create(repositoryModule, this.provideProfileServiceProvider));
    // Takes seven inputs, including the environment data and the favorite repository, which is why
    // both are assigned directly above.
    this.provideHeartbeatTrackerProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideHeartbeatTrackerFactory.create(disneyOttAnalyticsModule, this.provideBrandProvider, this.provideVersionNameProvider, this.provideContextProvider, this.provideAuthenticationManagerProvider, this.provideUserConfigRepositoryProvider, this.provideOmnitureEnvironmentDataProvider, this.provideFavoriteRepositoryProvider));
    // The general messages manager, built from the same repository as the message manager above.
    // The error handler on the next line needs it.
    this.provideMessagesManagerProvider = DoubleCheck.provider(DisneyModule_ProvideMessagesManagerFactory.create(disneyModule, this.provideContextProvider, this.provideMessagesRepositoryProvider));
    this.providePlayerCreationErrorHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvidePlayerCreationErrorHandlerFactory.create(applicationModule, this.provideContextProvider, this.provideMessagesManagerProvider));
    this.provideaAdobeConcurrencyIdProvider = DoubleCheck.provider(DisneyModule_ProvideaAdobeConcurrencyIdFactory.create(disneyModule, this.provideContextProvider));
    // Has no inputs; it is assigned here only so the player children can read it.
    this.provideAreYouStillWatchingManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideAreYouStillWatchingManagerFactory.create(tvManagerModule));
    this.provideClientAuthenticationServiceProvider = DoubleCheck.provider(TvManagerModule_ProvideClientAuthenticationServiceFactory.create(tvManagerModule, this.provideContextProvider));
    this.provideStoragePermissionHandlerProvider = DoubleCheck.provider(TvManagerModule_ProvideStoragePermissionHandlerFactory.create(tvManagerModule, this.provideContextProvider, this.provideUserConfigRepositoryProvider));
    // The storage-permission Boolean comes from the handler on the line above, and the TV
    // authentication manager on the next line captures it.
    this.provideStoragePermissionProvider = TvManagerModule_ProvideStoragePermissionFactory.create(tvManagerModule, this.provideStoragePermissionHandlerProvider);
    // Takes the context, client authentication service, authentication repository and
    // storage-permission provider. It is a separate object from the authentication manager built
    // earlier.
    this.provideTvAuthenticationManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideTvAuthenticationManagerFactory.create(tvManagerModule, this.provideContextProvider, this.provideClientAuthenticationServiceProvider, this.provideAuthenticationRepositoryProvider, this.provideStoragePermissionProvider));
    this.provideAppSideProvider = DoubleCheck.provider(RepositoryModule_ProvideAppSideFactory.create(repositoryModule, this.provideContentManagerProvider));
    // The root handlers exist only for the cast progress manager two lines down; the player
    // children build their own handlers from the same repositories.
    this.provideLocalVideoProgressHandlerProvider = DoubleCheck.provider(TvManagerModule_ProvideLocalVideoProgressHandlerFactory.create(tvManagerModule, this.provideLocalVideoProgressRepositoryProvider));
    this.provideRemoteVideoProgressHandlerProvider = DoubleCheck.provider(TvManagerModule_ProvideRemoteVideoProgressHandlerFactory.create(tvManagerModule, this.provideRemoteVideoProgressRepositoryProvider));
    this.provideVideoProgressManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideVideoProgressManagerFactory.create(tvManagerModule, this.provideLocalVideoProgressHandlerProvider, this.provideRemoteVideoProgressHandlerProvider));
    // Needs the authentication manager, context, geo status storage and user config repository.
    // The cast live loader on the next line captures it.
    this.provideLiveChannelManagerProvider = DoubleCheck.provider(DisneyModule_ProvideLiveChannelManagerFactory.create(disneyModule, this.provideAuthenticationManagerProvider, this.provideContextProvider, this.provideGeoStatusKylnProvider, this.provideUserConfigRepositoryProvider));
    this.provideCastLiveLoadingManagerProvider = DoubleCheck.provider(DisneyModule_ProvideCastLiveLoadingManagerFactory.create(disneyModule, this.provideContextProvider, this.provideLiveChannelManagerProvider));
    // The cast manager takes twelve inputs, which is why it comes so late in this method: each of
    // them must be assigned before this line. They are brand, context, authentication manager,
    // both workflows, user config, local progress repository, cast progress manager, captioning
    // repository, listening subject, live loader and composite tracker.
    this.provideCastManagerProvider = DoubleCheck.provider(CastModule_ProvideCastManagerFactory.create(castModule, this.provideBrandProvider, this.provideContextProvider, this.provideAuthenticationManagerProvider, this.providerAuthenticationWorkflowProvider, this.providerAuthorizationWorfklowProvider, this.provideUserConfigRepositoryProvider, this.provideLocalVideoProgressRepositoryProvider, this.provideVideoProgressManagerProvider, this.provideCaptioningRepositoryProvider, this.provideCastListeningSubjectProvider, this.provideCastLiveLoadingManagerProvider, this.provideAnalyticsTrackerProvider));
    this.provideProfileRewardsDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideProfileRewardsDaoFactory.create(databaseModule, this.provideDisneyDatabaseProvider));
    // The rewards repository captures the rewards DAO from the shared database.
    this.provideProfileRewardsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideProfileRewardsRepositoryFactory.create(repositoryModule, this.provideProfileRewardsDaoProvider));
    // The profile manager takes seven inputs assigned earlier, among them both profile
    // repositories, the favorite and rewards repositories and the local progress repository.
    this.provideProfileManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideProfileManagerFactory.create(tvManagerModule, this.provideContextProvider, this.provideProfileRepositoryProvider, this.provideFavoriteRepositoryProvider, this.provideLocalVideoProgressRepositoryProvider, this.provideProfileServiceProvider, this.provideProfileRoomRepositoryProvider, this.provideProfileRewardsRepositoryProvider));
    this.provideAppNameProvider = DoubleCheck.provider(ApplicationModule_ProvideAppNameFactory.create(applicationModule, this.provideContextProvider));
    this.provideConfigVersionProvider = DoubleCheck.provider(DisneyModule_ProvideConfigVersionFactory.create(disneyModule));
    // The config URL captures the config version from the line above. Example: the first get() of
    // the startup service creates the version string, then the URL, then the service.
    this.provideConfigUrlProvider = DoubleCheck.provider(DisneyModule_ProvideConfigUrlFactory.create(disneyModule, this.provideContextProvider, this.provideConfigVersionProvider));
    this.provideDeviceIdProvider = DoubleCheck.provider(DisneyModule_ProvideDeviceIdFactory.create(disneyModule, this.provideContextProvider));
    // The startup service takes the context, config URL, brand, device id and version name.
    this.provideStartupServiceProvider = DoubleCheck.provider(ApiModule_ProvideStartupServiceFactory.create(apiModule, this.provideContextProvider, this.provideConfigUrlProvider, this.provideBrandProvider, this.provideDeviceIdProvider, this.provideVersionNameProvider));
    this.provideProfileResiliencyRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideProfileResiliencyRepositoryFactory.create(disneyModule, this.provideContextProvider));
    // Same five inputs as provideNavigatorProvider but a different factory method. This binding
    // feeds the deep link manager and most child presenters.
    this.provideDisneyNavigatorProvider = DoubleCheck.provider(DisneyModule_ProvideDisneyNavigatorFactory.create(disneyModule, this.provideRouterProvider, this.provideContentManagerProvider, this.provideContentAvailabilityCheckerProvider, this.provideAnalyticsTrackerProvider, this.provideApplicationIdProvider));
    this.provideNewRelicConfigurationFactoryProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideNewRelicConfigurationFactoryFactory.create(disneyOttAnalyticsModule, this.provideContextProvider));
    this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModule));
    // This configuration factory captures the Application binding assigned on the line above, plus
    // the environment data, version name and brand.
    this.provideOmnitureConfigurationFactoryProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideOmnitureConfigurationFactoryFactory.create(disneyOttAnalyticsModule, this.provideApplicationProvider, this.provideOmnitureEnvironmentDataProvider, this.provideVersionNameProvider, this.provideBrandProvider));
    this.provideDeepLinkManagerProvider = DoubleCheck.provider(DisneyModule_ProvideDeepLinkManagerFactory.create(disneyModule, this.provideContextProvider, this.provideDisneyNavigatorProvider, this.provideUserConfigRepositoryProvider));
    // This configuration factory takes the deep link manager, so building the analytics
    // configuration service can create the navigator and its content graph.
    this.provideKochavaConfigurationFactoryProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideKochavaConfigurationFactoryFactory.create(disneyOttAnalyticsModule, this.provideContextProvider, this.provideDeepLinkManagerProvider));
    this.provideNielsenConfigurationFactoryProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideNielsenConfigurationFactoryFactory.create(disneyOttAnalyticsModule, this.provideContextProvider, this.provideVersionNameProvider, this.provideUserConfigRepositoryProvider));
    this.provideComscoreAppNameProvider = DoubleCheck.provider(DisneyModule_ProvideComscoreAppNameFactory.create(disneyModule, this.provideContextProvider));
    this.provideComscorePublisherProvider = DoubleCheck.provider(DisneyModule_ProvideComscorePublisherFactory.create(disneyModule, this.provideContextProvider));
    this.provideComscorePublisherIdProvider = DoubleCheck.provider(DisneyModule_ProvideComscorePublisherIdFactory.create(disneyModule, this.provideContextProvider));
    this.provideComscorePublisherSecretProvider = DoubleCheck.provider(DisneyModule_ProvideComscorePublisherSecretFactory.create(disneyModule, this.provideContextProvider));
    // Captures the four strings from the four lines above. Their order in this call must match the
    // factory's parameter order, since the compiler cannot tell the strings apart.
    this.provideComScoreConfigurationFactoryProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideComScoreConfigurationFactoryFactory.create(disneyOttAnalyticsModule, this.provideContextProvider, this.provideComscoreAppNameProvider, this.provideComscorePublisherProvider, this.provideComscorePublisherIdProvider, this.provideComscorePublisherSecretProvider));
    this.provideHeartbeatConfigurationFactoryProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideHeartbeatConfigurationFactoryFactory.create(disneyOttAnalyticsModule, this.provideVersionNameProvider, this.provideAppNameProvider));
    // Captures all six configuration factories from the lines above. The splash child's analytics
    // initializer is its only reader.
    this.provideAnalyticsConfigurationServiceProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideAnalyticsConfigurationServiceFactory.create(disneyOttAnalyticsModule, this.provideNewRelicConfigurationFactoryProvider, this.provideOmnitureConfigurationFactoryProvider, this.provideKochavaConfigurationFactoryProvider, this.provideNielsenConfigurationFactoryProvider, this.provideComScoreConfigurationFactoryProvider, this.provideHeartbeatConfigurationFactoryProvider));
    // The lifecycle tracker and the locale below are assigned here because the splash child reads
    // both, through their accessors, when it is built.
    this.provideLifecycleTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideLifecycleTrackerFactory.create(applicationModule, this.provideContextProvider));
    this.provideLocaleProvider = DoubleCheck.provider(ApplicationModule_ProvideLocaleFactory.create(applicationModule));
    // A third message manager over the same messages repository; TV-specific screens and the
    // update and player children take this one.
    this.provideTvDisneyMessagesManagerProvider = DoubleCheck.provider(DisneyModule_ProvideTvDisneyMessagesManagerFactory.create(disneyModule, this.provideContextProvider, this.provideMessagesRepositoryProvider));
    this.providePublishManagerProvider = DoubleCheck.provider(TvManagerModule_ProvidePublishManagerFactory.create(tvManagerModule));
    this.provideHomeHeroRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideHomeHeroRepositoryFactory.create(disneyModule, this.provideContextProvider));
    // Assigned last. It captures the clientless authentication manager, so the license plate view
    // model shares authentication state with the authentication manager.
    this.provideClientlessViewModelProvider = DoubleCheck.provider(TvManagerModule_ProvideClientlessViewModelFactory.create(tvManagerModule, this.provideClientlessAuthenticationManagerProvider));
  }

  /**
   * The eight provider fields below are what the child components read through the static
   * accessors at the bottom. They are not final and are assigned in initialize, so they
   * must be set before any child asks for them.
   */
  private Provider<LifecycleTracker> provideLifecycleTrackerProvider;

  /**
   * Built from the authentication manager, context, geo status storage and user config repository;
   * live player, main, on-now and profile screens read it.
   */
  private Provider<LiveChannelManager> provideLiveChannelManagerProvider;

  /**
   * The local video progress repository. Tracking, playlists, home, category lists, players and
   * the splash progress loader all share this instance.
   */
  private Provider<VideoProgressRepository> provideLocalVideoProgressRepositoryProvider;

  /**
   * A String binding with no inputs; the splash messages retrieval step reads it next to the
   * startup service.
   */
  private Provider<String> provideLocaleProvider;

  /**
   * The general messages manager. Resiliency managers and the error handler use it, while most
   * screen presenters use one of the other two message managers.
   */
  private Provider<Messages.Manager> provideMessagesManagerProvider;

  private Provider<Messages.Repository> provideMessagesRepositoryProvider;

  /**
   * The navigator read through getNavigatorProvider. Base player, playlist fragment and older
   * sign-in screens take this one instead of the one from provideDisneyNavigatorProvider.
   */
  private Provider<Navigator> provideNavigatorProvider;

  private Provider<NewRelicConfigurationFactory> provideNewRelicConfigurationFactoryProvider;

  /**
   * Sets the worker's theme manifest manager, the root singleton. The first call creates the whole
   * chain behind it: manifest DAO and database, context, assets cache, and the content service
   * with its authentication and profile-room graphs.
   */
  @Override
  public void inject(ThemeManifestDownloadWorker worker) {
    injectThemeManifestDownloadWorker(worker);
  }

  /**
   * Builds a new player child on every call, so two players never share a progress manager, video
   * analytics tracker or presenter. A null module fails in checkNotNull with a
   * NullPointerException before any wiring. This child uses getNavigatorProvider and the general
   * messages manager.
   */
  @Override
  public VodPlayerComponent plus(VodPlayerModule vodPlayerModule) {
    Preconditions.checkNotNull(vodPlayerModule);
    return new VodPlayerComponentImpl(vodPlayerModule);
  }

  /**
   * The activity needs only the root's messages manager, so the root injects it directly without a
   * child component.
   */
  @Override
  public void inject(ProviderSelectionUnavailableActivity activity) {
    injectProviderSelectionUnavailableActivity(activity);
  }

  /**
   * The child makes its own SignInFlowModule and sign-in flow manager, so each provider-selection
   * child has a separate flow manager instance.
   */
  @Override
  public ProviderSelectionComponent plus(ProviderSelectionModule module) {
    Preconditions.checkNotNull(module);
    return new ProviderSelectionComponentImpl(module);
  }

  /**
   * The presenter from this child takes geo status storage and getNavigatorProvider; the child
   * from plus(DisneyProviderSignInModule) adds the profile manager and uses the other navigator
   * binding.
   */
  @Override
  public ProviderSignInComponent plus(ProviderSignInModule module) {
    Preconditions.checkNotNull(module);
    return new ProviderSignInComponentImpl(module);
  }

  /**
   * This child's presenter takes the authentication repository, TV authentication manager, a new
   * sign-in flow manager, getNavigatorProvider, the composite tracker and user config.
   */
  @Override
  public MoreProvidersComponent plus(MoreProvidersModule module) {
    Preconditions.checkNotNull(module);
    return new MoreProvidersComponentImpl(module);
  }

  /**
   * The activity built here gets members from two injectors: the web-view one for the tracker and
   * the more-info one for the presenter.
   */
  @Override
  public MoreInfoComponent plus(MoreInfoModule module) {
    Preconditions.checkNotNull(module);
    return new MoreInfoComponentImpl(module);
  }

  /**
   * The A–Z presenter from this child reads the searchable repository that the root builds from
   * the content manager.
   */
  @Override
  public ShowsComponent plus(ShowsModule module) {
    Preconditions.checkNotNull(module);
    return new ShowsComponentImpl(module);
  }

  /**
   * The settings presenter needs only user config, context and the composite tracker, so creating
   * it pulls in none of the content or authentication graphs.
   */
  @Override
  public SettingsComponent plus(SettingsModule module) {
    Preconditions.checkNotNull(module);
    return new SettingsComponentImpl(module);
  }

  /**
   * The cast menu, cast button and both cast controller children all read the same three root
   * singletons: composite tracker, cast manager and listening subject.
   */
  @Override
  public CastMenuComponent plus(CastMenuModule module) {
    Preconditions.checkNotNull(module);
    return new CastMenuComponentImpl(module);
  }

  @Override
  public CastControllerVodComponent plus(CastControllerVodModule module) {
    Preconditions.checkNotNull(module);
    return new CastControllerVodComponentImpl(module);
  }

  @Override
  public CastControllerLiveComponent plus(CastControllerLiveModule module) {
    Preconditions.checkNotNull(module);
    return new CastControllerLiveComponentImpl(module);
  }

  /**
   * This help child reads getNavigatorProvider; the child from plus(DisneyHelpModule) uses the
   * other navigator and the TV messages manager.
   */
  @Override
  public HelpComponent plus(HelpModule module) {
    Preconditions.checkNotNull(module);
    return new HelpComponentImpl(module);
  }

  @Override
  public FeedbackComponent plus(FeedbackModule module) {
    Preconditions.checkNotNull(module);
    return new FeedbackComponentImpl(module);
  }

  /**
   * The activity child and the fragment child below build separate question-answer presenters from
   * the same two root inputs, so an activity and a fragment never share one.
   */
  @Override
  public QuestionAnswerComponent plus(QuestionAnswerModule module) {
    Preconditions.checkNotNull(module);
    return new QuestionAnswerComponentImpl(module);
  }

  @Override
  public QuestionAnswerFragmentComponent plus(QuestionAnswerFragmentModule module) {
    Preconditions.checkNotNull(module);
    return new QuestionAnswerFragmentComponentImpl(module);
  }

  /**
   * The about presenter from this child takes app name, version name and geo status storage
   * alongside content, navigator, context and tracker.
   */
  @Override
  public AboutComponent plus(AboutModule module) {
    Preconditions.checkNotNull(module);
    return new AboutComponentImpl(module);
  }

  @Override
  public CastButtonComponent plus(CastButtonModule module) {
    Preconditions.checkNotNull(module);
    return new CastButtonComponentImpl(module);
  }

  /**
   * The web view child has no providers of its own; its injector reads the composite tracker from
   * the root on each call.
   */
  @Override
  public WebViewComponent plus(WebViewModule module) {
    Preconditions.checkNotNull(module);
    return new WebViewComponentImpl(module);
  }

  /**
   * The splash child builds every startup step as its own cached provider. Calling plus again
   * gives a new set of steps and a new interactor, while root services stay shared.
   */
  @Override
  public DisneySplashScreenComponent plus(DisneySplashScreenModule module) {
    Preconditions.checkNotNull(module);
    return new DisneySplashScreenComponentImpl(module);
  }

  /**
   * The update child builds its own initial-navigation manager, so it does not share that instance
   * with the splash child.
   */
  @Override
  public TvUpdateComponent plus(TvUpdateModule module) {
    Preconditions.checkNotNull(module);
    return new TvUpdateComponentImpl(module);
  }

  /**
   * Profile creation start, avatar, username, group, favorite, edit and picker children each get
   * their own resiliency manager where they use one, but all of them read the one root resiliency
   * repository.
   */
  @Override
  public ProfileCreationStartComponent plus(ProfileCreationStartModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileCreationStartComponentImpl(module);
  }

  @Override
  public AvatarPickerComponent plus(AvatarPickerModule module) {
    Preconditions.checkNotNull(module);
    return new AvatarPickerComponentImpl(module);
  }

  @Override
  public ProfileUsernameComponent plus(ProfileUsernameModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileUsernameComponentImpl(module);
  }

  @Override
  public GroupPickerComponent plus(GroupPickerModule module) {
    Preconditions.checkNotNull(module);
    return new GroupPickerComponentImpl(module);
  }

  @Override
  public FavoritePickerComponent plus(FavoritePickerModule module) {
    Preconditions.checkNotNull(module);
    return new FavoritePickerComponentImpl(module);
  }

  @Override
  public ProfileEditComponent plus(ProfileEditModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileEditComponentImpl(module);
  }

  @Override
  public ProfilePickerComponent plus(ProfilePickerModule module) {
    Preconditions.checkNotNull(module);
    return new ProfilePickerComponentImpl(module);
  }

  /**
   * The category list child injects the TV messages manager and the TV authentication manager
   * straight from the root, in addition to its own presenter.
   */
  @Override
  public CategoryListComponent plus(CategoryListModule module) {
    Preconditions.checkNotNull(module);
    return new CategoryListComponentImpl(module);
  }

  @Override
  public CategoryShowsListComponent plus(TvCategoryShowsListModule module) {
    Preconditions.checkNotNull(module);
    return new CategoryShowsListComponentImpl(module);
  }

  @Override
  public ProfileCreationFinishComponent plus(ProfileCreationFinishModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileCreationFinishComponentImpl(module);
  }

  /**
   * The main child builds a chain of three presenter bindings from one TV presenter, so one plus
   * call yields one presenter object behind all three fields it injects.
   */
  @Override
  public DisneyMainComponent plus(DisneyMainModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyMainComponentImpl(module);
  }

  @Override
  public SettingsPageComponent plus(SettingsPageModule module) {
    Preconditions.checkNotNull(module);
    return new SettingsPageComponentImpl(module);
  }

  @Override
  public MvpdProviderComponent plus(MvpdProviderModule module) {
    Preconditions.checkNotNull(module);
    return new MvpdProviderComponentImpl(module);
  }

  @Override
  public DisneyHelpComponent plus(DisneyHelpModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyHelpComponentImpl(module);
  }

  @Override
  public DisneyAboutComponent plus(DisneyAboutModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyAboutComponentImpl(module);
  }

  @Override
  public ContextPromptComponent plus(ContextPromptModule module) {
    Preconditions.checkNotNull(module);
    return new ContextPromptComponentImpl(module);
  }

  @Override
  public ContextPromptAnalyticsComponent plus(ContextPromptAnalyticsModule module) {
    Preconditions.checkNotNull(module);
    return new ContextPromptAnalyticsComponentImpl(module);
  }

  /**
   * Each home child builds its own dialog lists, dialog manager, rate-this-app manager and
   * resiliency manager; the home hero repository comes from the root.
   */
  @Override
  public HomeComponent plus(HomeModule module) {
    Preconditions.checkNotNull(module);
    return new HomeComponentImpl(module);
  }

  @Override
  public DisneyShowDetailsComponent plus(DisneyShowDetailsModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyShowDetailsComponentImpl(module);
  }

  /**
   * Unlike plus(VodPlayerModule), this child's presenter takes the profile manager and the TV
   * messages manager, and its end-card presenter uses the other navigator binding.
   */
  @Override
  public DisneyVodPlayerComponent plus(DisneyVodPlayerModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyVodPlayerComponentImpl(module);
  }

  @Override
  public DisneyProviderSuccessComponent plus(DisneyProviderSuccessModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyProviderSuccessComponentImpl(module);
  }

  /**
   * The on-now child does not cache its default-color binding, while the view-model factory that
   * takes it is cached.
   */
  @Override
  public OnNowShowsComponent plus(OnNowShowsModule module) {
    Preconditions.checkNotNull(module);
    return new OnNowShowsComponentImpl(module);
  }

  @Override
  public PlaylistComponent plus(PlaylistModule module) {
    Preconditions.checkNotNull(module);
    return new PlaylistComponentImpl(module);
  }

  @Override
  public AllPlaylistComponent plus(AllPlaylistModule module) {
    Preconditions.checkNotNull(module);
    return new AllPlaylistComponentImpl(module);
  }

  /**
   * The live player child builds one presenter from twenty-one root providers and nothing else of
   * its own.
   */
  @Override
  public DisneyLivePlayerComponent plus(DisneyLivePlayerModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyLivePlayerComponentImpl(module);
  }

  /**
   * The license plate child pairs a view-model factory, built from six root bindings, with a card
   * adapter factory that needs no inputs.
   */
  @Override
  public TvLicensePlateComponent plus(TvLicensePlateModule module) {
    Preconditions.checkNotNull(module);
    return new TvLicensePlateComponentImpl(module);
  }

  @Override
  public DisneyProviderSelectionComponent plus(DisneyProviderSelectionModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyProviderSelectionComponentImpl(module);
  }

  @Override
  public DisneyMoreProvidersComponent plus(DisneyMoreProvidersModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyMoreProvidersComponentImpl(module);
  }

  @Override
  public ProfileBirthdateComponent plus(ProfileBirthdateModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileBirthdateComponentImpl(module);
  }

  @Override
  public ProfileBirthdateSurpriseComponent plus(ProfileBirthdateSurpriseModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileBirthdateSurpriseComponentImpl(module);
  }

  @Override
  public ProfileBirthdateSuccessComponent plus(ProfileBirthdateSuccessModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileBirthdateSuccessComponentImpl(module);
  }

  /**
   * The search child's adapter factory captures the child's own presenter provider, so both
   * resolve to the presenter that the fragment receives.
   */
  @Override
  public SearchComponent plus(SearchModule module) {
    Preconditions.checkNotNull(module);
    return new SearchComponentImpl(module);
  }

  /**
   * The presenter built here is typed as a legal-information presenter, so the fragment receives
   * it through the legal-information fragment injector.
   */
  @Override
  public DisneyNielsenComponent plus(DisneyNielsenModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyNielsenComponentImpl(module);
  }

  /**
   * The still-watching child needs no root bindings; it caches only a view provider built from its
   * module.
   */
  @Override
  public TvAreYouStillWatchingComponent plus(TvAreYouStillWatchingModule module) {
    Preconditions.checkNotNull(module);
    return new TvAreYouStillWatchingComponentImpl(module);
  }

  /**
   * This sign-in child builds a sign-in flow manager and a presenter from seven inputs, among them
   * the profile manager and the TV authentication manager.
   */
  @Override
  public DisneyProviderSignInComponent plus(DisneyProviderSignInModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyProviderSignInComponentImpl(module);
  }

  // Static accessors that let the nested component implementations reach the provider fields.
  static Provider getLifecycleTrackerProvider(DaggerDisneyApplicationComponent component) {
    // Each accessor just returns the field, so it yields null if read before initialize. Children
    // are built only after the constructor returns, so they always see assigned providers. The
    // return type is the raw Provider, so callers that use get() directly must cast the result.
    return component.provideLifecycleTrackerProvider;
  }

  static Provider getLiveChannelManagerProvider(DaggerDisneyApplicationComponent component) {
    // Live player, main, birthdate success, creation finish, profile picker and on-now children
    // read this one live channel manager.
    return component.provideLiveChannelManagerProvider;
  }

  static Provider getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent component) {
    // Players, playlists, home and category list presenters and the splash progress loader all
    // receive this same local repository.
    return component.provideLocalVideoProgressRepositoryProvider;
  }

  static Provider getLocaleProvider(DaggerDisneyApplicationComponent component) {
    return component.provideLocaleProvider;
  }

  static Provider getMessagesManagerProvider(DaggerDisneyApplicationComponent component) {
    // Returns the general messages manager, which resiliency managers and the base player
    // presenter read; the other message managers have their own accessors.
    return component.provideMessagesManagerProvider;
  }

  static Provider getMessagesRepositoryProvider(DaggerDisneyApplicationComponent component) {
    return component.provideMessagesRepositoryProvider;
  }

  static Provider getNavigatorProvider(DaggerDisneyApplicationComponent component) {
    // Returns the navigator built by provideNavigatorProvider, not the one built by
    // provideDisneyNavigatorProvider; some injectors use this and some use the other one.
    return component.provideNavigatorProvider;
  }

  static Provider getNewRelicConfigurationFactoryProvider(DaggerDisneyApplicationComponent component) {
    // The splash child reads this and casts the result to NewRelicConfigurationFactory when it
    // injects the activity.
    return component.provideNewRelicConfigurationFactoryProvider;
  }

    /**
     * The context binding; initialize assigns it second, before every binding that captures it.
     */
    private Provider<Context> provideContextProvider;

    static Provider getPlayerCreationErrorHandlerProvider(DaggerDisneyApplicationComponent root) {
      // Read by both player children and the live player child; the handler it returns needs the
      // general messages manager.
      return root.providePlayerCreationErrorHandlerProvider;
    }

    static Provider getProfileManagerProvider(DaggerDisneyApplicationComponent root) {
      // The accessor most children call after the composite tracker and content manager. Each call
      // returns the same wrapper, so every child shares one profile manager.
      return root.provideProfileManagerProvider;
    }

    static Provider getProfileRepositoryProvider(DaggerDisneyApplicationComponent root) {
      return root.provideProfileRepositoryProvider;
    }

    static Provider getProfileResiliencyRepositoryProvider(
        DaggerDisneyApplicationComponent root) {
      // Every resiliency manager a child builds reads through this accessor, so profile recovery
      // state lives in one repository.
      return root.provideProfileResiliencyRepositoryProvider;
    }

    static Provider getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent root) {
      return root.provideProfileRoomRepositoryProvider;
    }

    static Provider getProfileServiceProvider(DaggerDisneyApplicationComponent root) {
      return root.provideProfileServiceProvider;
    }

    static Provider getPublishManagerProvider(DaggerDisneyApplicationComponent root) {
      // The publish manager has no inputs; this accessor is how presenters in almost every screen
      // child reach it.
      return root.providePublishManagerProvider;
    }

    static Provider getRemoteVideoProgressRepositoryProvider(
        DaggerDisneyApplicationComponent root) {
      // Only the two player children read the remote progress repository this way; the root builds
      // its own remote handler for the cast manager.
      return root.provideRemoteVideoProgressRepositoryProvider;
    }

    static Provider getStartupServiceProvider(DaggerDisneyApplicationComponent root) {
      // The startup service reaches the splash steps, the update flow and the two sign-in
      // presenters that call for it.
      return root.provideStartupServiceProvider;
    }

    static Provider getThemeManifestManagerProvider(DaggerDisneyApplicationComponent root) {
      // The main child and the splash child read the theme manifest manager here; the worker gets
      // it straight from the field.
      return root.provideThemeManifestManagerProvider;
    }

    static Provider getTvAuthenticationManagerProvider(
        DaggerDisneyApplicationComponent root) {
      // Callers that inject this into a member cast the get() result to
      // ClientAuthentication.Manager, since the raw Provider loses the type.
      return root.provideTvAuthenticationManagerProvider;
    }

    static Provider getTvDisneyMessagesManagerProvider(
        DaggerDisneyApplicationComponent root) {
      // The TV messages manager reaches the update, category, on-now, about, help, show details,
      // license plate and Disney player children through this accessor.
      return root.provideTvDisneyMessagesManagerProvider;
    }

    static Provider getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent root) {
      return root.provideUserConfigRepositoryProvider;
    }

    static Provider getVersionNameProvider(DaggerDisneyApplicationComponent root) {
      // The version name string; the settings page, home rate-this-app manager, about children and
      // several trackers read it.
      return root.provideVersionNameProvider;
    }

    static Provider getVideoProgressServiceProvider(
        DaggerDisneyApplicationComponent root) {
      // Only the splash progress loader reads the remote progress service directly; players go
      // through the remote repository.
      return root.provideVideoProgressServiceProvider;
    }

    static Provider getAdobeConcurrencyIdProvider(DaggerDisneyApplicationComponent root) {
      // Passed to both player presenters and the live player presenter with the application
      // platform from the next accessor but one.
      return root.provideaAdobeConcurrencyIdProvider;
    }

    static Provider getAuthenticationWorkflowProvider(
        DaggerDisneyApplicationComponent root) {
      // The two workflow accessors feed the players and the live player together, and the root
      // passes the same two singletons to the cast manager.
      return root.providerAuthenticationWorkflowProvider;
    }

    static Provider getAuthorizationWorkflowProvider(
        DaggerDisneyApplicationComponent root) {
      return root.providerAuthorizationWorfklowProvider;
    }

    static Provider getAdobeConcurrencyApplicationPlatformProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideAdobeConcurrencyApplicationPlatformProvider;
    }

    static Provider getAnalyticsConfigurationServiceProvider(
        DaggerDisneyApplicationComponent root) {
      // The splash analytics initializer reads the configuration service through this accessor;
      // nothing else in this file does.
      return root.provideAnalyticsConfigurationServiceProvider;
    }

    /**
     * The constructor is private, so this is the only entry point. Each call returns a new
     * Builder, and each build() then makes a new, independent graph.
     */
    public static Builder builder() {
      return new Builder();
    }

    @Override
    public DefaultRocketClient rocketClient() {
      // The first call creates the cache file through its unscoped provider, then the client;
      // later calls return that cached client without touching the cache file again.
      return provideRocketClientProvider.get();
    }

    static Provider getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent root) {
      // The composite analytics tracker. Almost every child reads it, so its first get() from any
      // screen creates all five underlying trackers.
      return root.provideAnalyticsTrackerProvider;
    }

    static Provider getAnalyticsWatchProvider(DaggerDisneyApplicationComponent root) {
      return root.provideAnalyticsWatchProvider;
    }

    static Provider getAppNameProvider(DaggerDisneyApplicationComponent root) {
      return root.provideAppNameProvider;
    }

    static Provider getAppSideProvider(DaggerDisneyApplicationComponent root) {
      // Returns the searchable repository built from the content manager; the A–Z shows child
      // reads it.
      return root.provideAppSideProvider;
    }

    static Provider getAreYouStillWatchingManagerProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideAreYouStillWatchingManagerProvider;
    }

    static Provider getAudioChangeDetectorProvider(DaggerDisneyApplicationComponent root) {
      // Both player presenters and the live player presenter read the audio change detector
      // through this accessor.
      return root.provideAudioChangeDetectorProvider;
    }

    static Provider getAuthenticationManagerProvider(
        DaggerDisneyApplicationComponent root) {
      // The authentication manager derived from the clientless chain, as opposed to the TV
      // authentication manager; playlists, home, players and splash steps read it.
      return root.provideAuthenticationManagerProvider;
    }

    /**
     * Sets the message manager from provideDisneyMessagesManagerProvider; repeated calls hand the
     * same cached manager to every activity instance. The activity is returned for chaining.
     */
    private ProviderSelectionUnavailableActivity injectProviderSelectionUnavailableActivity(
        ProviderSelectionUnavailableActivity activity) {
      ProviderSelectionUnavailableActivity_MembersInjector.injectMessageManager(activity,
          provideDisneyMessagesManagerProvider.get());
      return activity;
    }

    private ThemeManifestDownloadWorker injectThemeManifestDownloadWorker(
        ThemeManifestDownloadWorker worker) {
      // The first call to get() here creates the manifest manager and everything it captures;
      // later workers receive the same cached manager.
      ThemeManifestDownloadWorker_MembersInjector.injectManifestManager(worker,
          provideThemeManifestManagerProvider.get());
      return worker;
    }

    static Provider getAuthenticationRepositoryProvider(
        DaggerDisneyApplicationComponent root) {
      // Both sign-in presenters, main, home, mvpd and the splash steps read this one
      // authentication repository through the accessor.
      return root.provideAuthenticationRepositoryProvider;
    }

    static Provider getCaptioningRepositoryProvider(DaggerDisneyApplicationComponent root) {
      // The captioning repository reaches the players and the live player here; the root also
      // passes it to the cast manager.
      return root.provideCaptioningRepositoryProvider;
    }

    static Provider getCastListeningSubjectProvider(DaggerDisneyApplicationComponent root) {
      return root.provideCastListeningSubjectProvider;
    }

    static Provider getCastManagerProvider(DaggerDisneyApplicationComponent root) {
      // All three cast children reach the shared cast manager here, so their presenters control
      // one cast session state.
      return root.provideCastManagerProvider;
    }

    static Provider getClientlessAuthenticationManagerProvider(
        DaggerDisneyApplicationComponent root) {
      // Only the license plate child reads the clientless manager directly, next to the view model
      // built from the same manager.
      return root.provideClientlessAuthenticationManagerProvider;
    }

    static Provider getClientlessViewModelProvider(DaggerDisneyApplicationComponent root) {
      return root.provideClientlessViewModelProvider;
    }

    static Provider getConnectionManagerProvider(DaggerDisneyApplicationComponent root) {
      return root.provideConnectionManagerProvider;
    }

    static Provider getContentManagerProvider(DaggerDisneyApplicationComponent root) {
      // The content manager; among child presenters only the composite tracker is read more often.
      return root.provideContentManagerProvider;
    }

    static Provider getContextProvider(DaggerDisneyApplicationComponent root) {
      // Returns the shared Context. Children pass it to adapter factories, permission presenters,
      // sign-in flow managers and resiliency managers.
      return root.provideContextProvider;
    }

    static Provider getDeepLinkManagerProvider(DaggerDisneyApplicationComponent root) {
      // The update and splash children each build an initial-navigation manager from this deep
      // link manager.
      return root.provideDeepLinkManagerProvider;
    }

    static Provider getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent root) {
      return root.provideDisneyMessagesManagerProvider;
    }

    static Provider getDisneyNavigatorProvider(DaggerDisneyApplicationComponent root) {
      // The navigator most screen children use. It shares its five inputs with the one from
      // getNavigatorProvider, but the two wrappers cache separately.
      return root.provideDisneyNavigatorProvider;
    }

    static Provider getExternalDisplayCheckerProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideExternalDisplayCheckerProvider;
    }

    static Provider getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent root) {
      return root.provideFavoriteRepositoryProvider;
    }

    static Provider getGeoStatusKylnProvider(DaggerDisneyApplicationComponent root) {
      // Several injectors read this and cast the result to GeoStatusRepository when setting a
      // member directly.
      return root.provideGeoStatusKylnProvider;
    }

    static Provider getHeartbeatTrackerProvider(DaggerDisneyApplicationComponent root) {
      // The heartbeat tracker reaches both player presenters and the live player through this
      // accessor.
      return root.provideHeartbeatTrackerProvider;
    }

    static Provider getHomeHeroRepositoryProvider(DaggerDisneyApplicationComponent root) {
      // Only the home presenter reads the home hero repository.
      return root.provideHomeHeroRepositoryProvider;
    }

    @Override
    public CastListeningSubject castListeningSubject() {
      // Returns the shared subject that the cast children and the cast manager also hold, so
      // anything listening through it sees the same events they do.
      return provideCastListeningSubjectProvider.get();
    }

    @Override
    public void inject(DisneyOttApplication application) {}

    private final class DisneyProviderSignInComponentImpl implements DisneyProviderSignInComponent {
      /**
       * Field initializers run before the constructor body, so signInFlowModule below is already
       * set when initialize reads it.
       */
      private Provider<ProviderSignIn.Presenter> provideProviderSignInPresenterProvider;
      private Provider<SignInFlowManager> provideSignInFlowManagerProvider;
      private final SignInFlowModule signInFlowModule = new SignInFlowModule();

      private DisneyProviderSignInComponentImpl(DisneyProviderSignInModule module) {
        initialize(module);
      }

      /**
       * The sign-in flow manager must be assigned first because the presenter factory captures its
       * provider. The flow manager is cached per child, so a new plus call gets a new one.
       */
      private void initialize(DisneyProviderSignInModule module) {
        provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule,
            DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
        // The presenter takes seven root inputs plus the child's own flow manager; argument order
        // must match the factory's parameters.
        provideProviderSignInPresenterProvider = DoubleCheck.provider(DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory.create(module,
            DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this),
            provideSignInFlowManagerProvider,
            DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this)));
      }

      private DisneyProviderSignInActivity injectDisneyProviderSignInActivity(DisneyProviderSignInActivity activity) {
        // The activity gets its presenter through the provider sign-in injector, so the
        // presenter's type must be ProviderSignIn.Presenter.
        ProviderSignInActivity_MembersInjector.injectPresenter(activity,
            provideProviderSignInPresenterProvider.get());
        return activity;
      }

      @Override
      public void inject(DisneyProviderSignInActivity activity) {
        injectDisneyProviderSignInActivity(activity);
      }
    }

    private final class TvAreYouStillWatchingComponentImpl implements TvAreYouStillWatchingComponent {
      private Provider<AreYouStillWatching.ViewProvider> provideAreYouStillWatchingViewProvider;

      private TvAreYouStillWatchingComponentImpl(TvAreYouStillWatchingModule module) {
        initialize(module);
      }

      private void initialize(TvAreYouStillWatchingModule module) {
        // The view provider comes from the module alone, with no root inputs.
        provideAreYouStillWatchingViewProvider = DoubleCheck.provider(TvAreYouStillWatchingModule_ProvideAreYouStillWatchingViewProviderFactory.create(module));
      }

      private TvAreYouStillWatchingDialogFragment injectTvAreYouStillWatchingDialogFragment(TvAreYouStillWatchingDialogFragment fragment) {
        // Every fragment injected through this child instance gets the same cached view provider.
        TvAreYouStillWatchingDialogFragment_MembersInjector.injectViewProvider(fragment,
            provideAreYouStillWatchingViewProvider.get());
        return fragment;
      }

      @Override
      public void inject(TvAreYouStillWatchingDialogFragment fragment) {
        injectTvAreYouStillWatchingDialogFragment(fragment);
      }
    }

    private final class DisneyNielsenComponentImpl implements DisneyNielsenComponent {
      private Provider<LegalInformation.Presenter> provideNielsenPresenterProvider;

      private DisneyNielsenComponentImpl(DisneyNielsenModule module) {
        initialize(module);
      }

      private void initialize(DisneyNielsenModule module) {
        // The presenter takes the messages manager from provideDisneyMessagesManagerProvider, the
        // profile manager, the composite tracker and the content manager.
        provideNielsenPresenterProvider = DoubleCheck.provider(DisneyNielsenModule_ProvideNielsenPresenterFactory.create(module,
            DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this)));
      }

      private TvDisneyNielsenFragment injectTvDisneyNielsenFragment(TvDisneyNielsenFragment fragment) {
        // Repeated injections through one child reuse the cached presenter; a new child from plus
        // gives a new presenter.
        LegalInformationFragment_MembersInjector.injectPresenter(fragment, provideNielsenPresenterProvider.get());
        return fragment;
      }

      @Override
      public void inject(TvDisneyNielsenFragment fragment) {
        injectTvDisneyNielsenFragment(fragment);
      }
    }

    private final class SearchComponentImpl implements SearchComponent {
      private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;
      private Provider<Search.Presenter> provideSearchPresenterProvider;
      private Provider<Search.ViewProvider> provideViewProvider;

      private SearchComponentImpl(SearchModule module) {
        initialize(module);
      }

      private void initialize(SearchModule module) {
        // The view provider is assigned first but depends on nothing; the presenter comes next
        // because the adapter factory captures the presenter's provider.
        provideViewProvider = DoubleCheck.provider(SearchModule_ProvideViewProviderFactory.create(module));
        // The search presenter takes six root inputs: navigator, messages manager, tracker,
        // content manager, publish manager and profile manager.
        provideSearchPresenterProvider = DoubleCheck.provider(SearchModule_ProvideSearchPresenterFactory.create(module,
            DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this)));
        // The adapter factory captures the presenter provider, not a presenter object, so it
        // resolves the same cached presenter that the fragment is given.
        provideAdapterItemFactoryProvider = DoubleCheck.provider(SearchModule_ProvideAdapterItemFactoryFactory.create(module,
            DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
            provideSearchPresenterProvider));
      }

    private TvSearchFragment injectTvSearchFragment(TvSearchFragment instance) {
      // Members are set in the order view provider, adapter factory, presenter. The factory's
      // first get() already creates the cached presenter, so the later presenter injection returns
      // that same instance.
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


  private final class ProfileBirthdateSuccessComponentImpl implements ProfileBirthdateSuccessComponent {
    private Provider<ProfileBirthdateSuccess.ViewProvider> provideProfileBirthdateSuccessViewProvider;

    private Provider<ProfileBirthdateSuccess.Presenter> provideProfileBirthdateSuccessPresenterProvider;

    private ProfileBirthdateSuccessComponentImpl(ProfileBirthdateSuccessModule profileBirthdateSuccessModuleParam) {
      initialize(profileBirthdateSuccessModuleParam);

    }

    private void initialize(final ProfileBirthdateSuccessModule profileBirthdateSuccessModuleParam) {
      // The view provider needs only the module; the presenter below takes seven root inputs.
      this.provideProfileBirthdateSuccessViewProvider = DoubleCheck.provider(ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessViewProviderFactory.create(profileBirthdateSuccessModuleParam));
      // The presenter takes the live channel manager as its last argument, unlike the username and
      // birthdate presenters.
      this.provideProfileBirthdateSuccessPresenterProvider = DoubleCheck.provider(ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessPresenterFactory.create(profileBirthdateSuccessModuleParam,
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getLiveChannelManagerProvider(DaggerDisneyApplicationComponent.this)));
    }

    private TvProfileBirthdateSuccessActivity injectTvProfileBirthdateSuccessActivity(TvProfileBirthdateSuccessActivity instance) {
      // View provider first, then presenter; both come from caches in this child.
      ProfileBirthdateSuccessActivity_MembersInjector.injectViewProvider(instance, provideProfileBirthdateSuccessViewProvider.get());
      ProfileBirthdateSuccessActivity_MembersInjector.injectPresenter(instance, provideProfileBirthdateSuccessPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvProfileBirthdateSuccessActivity activity) {
      injectTvProfileBirthdateSuccessActivity(activity);
    }
  }

  private final class ProfileBirthdateSurpriseComponentImpl implements ProfileBirthdateSurpriseComponent {
    private Provider<ProfileBirthdateSurprise.Presenter> provideBirthdateSurprisePresenterProvider;

    private Provider<ProfileBirthdateSurprise.ViewProvider> provideBirthdateSurpriseViewProvider;

    private ProfileBirthdateSurpriseComponentImpl(ProfileBirthdateSurpriseModule profileBirthdateSurpriseModuleParam) {
      initialize(profileBirthdateSurpriseModuleParam);

    }

    private void initialize(final ProfileBirthdateSurpriseModule profileBirthdateSurpriseModuleParam) {
      // The presenter is assigned before the view provider here, which is fine because neither
      // captures the other.
      this.provideBirthdateSurprisePresenterProvider = DoubleCheck.provider(ProfileBirthdateSurpriseModule_ProvideBirthdateSurprisePresenterFactory.create(profileBirthdateSurpriseModuleParam,
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this)));
      this.provideBirthdateSurpriseViewProvider = DoubleCheck.provider(ProfileBirthdateSurpriseModule_ProvideBirthdateSurpriseViewProviderFactory.create(profileBirthdateSurpriseModuleParam));
    }

    private TvProfileBirthdateSurpriseActivity injectTvProfileBirthdateSurpriseActivity(TvProfileBirthdateSurpriseActivity instance) {
      // Both members come from this child's caches, so repeated injections through the same child
      // share them.
      ProfileBirthdateSurpriseActivity_MembersInjector.injectPresenter(instance, provideBirthdateSurprisePresenterProvider.get());
      ProfileBirthdateSurpriseActivity_MembersInjector.injectViewProvider(instance, provideBirthdateSurpriseViewProvider.get());
      return instance;
    }

    @Override
    public void inject(TvProfileBirthdateSurpriseActivity activity) {
      injectTvProfileBirthdateSurpriseActivity(activity);
    }
  }

  private final class ProfileBirthdateComponentImpl implements ProfileBirthdateComponent {
    private Provider<Birthdate.ViewProvider> provideBirthdateViewProvider;

    private Provider<Birthdate.Presenter> provideProfileBirthdatePresenterProvider;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private ProfileBirthdateComponentImpl(ProfileBirthdateModule profileBirthdateModuleParam) {
      initialize(profileBirthdateModuleParam);

    }

    private void initialize(final ProfileBirthdateModule profileBirthdateModuleParam) {
      // The view provider has no root inputs; the resiliency manager must be assigned before the
      // presenter, which captures it.
      this.provideBirthdateViewProvider = DoubleCheck.provider(ProfileBirthdateModule_ProvideBirthdateViewProviderFactory.create(profileBirthdateModuleParam));
      // The resiliency manager takes nine root inputs and uses the general messages manager, while
      // the presenter below takes the other messages manager.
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
      // Captures the child's own resiliency manager provider as its second argument; the remaining
      // arguments come from the root.
      this.provideProfileBirthdatePresenterProvider = DoubleCheck.provider(ProfileBirthdateModule_ProvideProfileBirthdatePresenterFactory.create(profileBirthdateModuleParam,
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          provideProfileResiliencyManagerProvider,
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this)));
    }

    private TvProfileBirthdateActivity injectTvProfileBirthdateActivity(TvProfileBirthdateActivity instance) {
      // The view provider and the presenter come from this child; the third member comes straight
      // from the root.
      ProfileBirthdateActivity_MembersInjector.injectProfileViewProvider(instance, provideBirthdateViewProvider.get());
      ProfileBirthdateActivity_MembersInjector.injectPresenter(instance, provideProfileBirthdatePresenterProvider.get());
      // The raw accessor's get() result is cast to DisneyMessages.Manager; it is the same cached
      // manager that the presenter was given.
      TvProfileBirthdateActivity_MembersInjector.injectMessagesManager(instance,
          (DisneyMessages.Manager) DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this).get());
      return instance;
    }

    @Override
    public void inject(TvProfileBirthdateActivity activity) {
      injectTvProfileBirthdateActivity(activity);
    }
  }

  private final class DisneyMoreProvidersComponentImpl implements DisneyMoreProvidersComponent {
    private final SignInFlowModule signInFlowModule = new SignInFlowModule();

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<MoreProviders.Presenter> provideMoreProvidersPresenterProvider;

    private DisneyMoreProvidersComponentImpl(DisneyMoreProvidersModule disneyMoreProvidersModuleParam) {
      initialize(disneyMoreProvidersModuleParam);

    }

    private void initialize(final DisneyMoreProvidersModule disneyMoreProvidersModuleParam) {
      // Each child of this kind makes its own flow manager from the shared context, so flows in
      // separate children don't share one.
      this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule,
          DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
      // The presenter takes nine inputs; the startup service and the profile manager set it apart
      // from the generic more-providers presenter.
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

    private TvDisneyMoreProvidersActivity injectTvDisneyMoreProvidersActivity(TvDisneyMoreProvidersActivity instance) {
      // The activity receives the presenter through the shared more-providers injector.
      MoreProvidersActivity_MembersInjector.injectPresenter(instance, provideMoreProvidersPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvDisneyMoreProvidersActivity activity) {
      injectTvDisneyMoreProvidersActivity(activity);
    }
  }

  private final class DisneyProviderSelectionComponentImpl implements DisneyProviderSelectionComponent {
    private final SignInFlowModule signInFlowModule = new SignInFlowModule();

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<ProviderSelection.Presenter> provideTvDisneyProviderSelectionPresenterProvider;

    private DisneyProviderSelectionComponentImpl(DisneyProviderSelectionModule disneyProviderSelectionModuleParam) {
      initialize(disneyProviderSelectionModuleParam);

    }

    private void initialize(final DisneyProviderSelectionModule disneyProviderSelectionModuleParam) {
      // The flow manager is assigned first because the presenter captures its provider as its
      // second argument.
      this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule,
          DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
      // The presenter takes the profile manager, flow manager, authentication repository, TV
      // authentication manager, navigator, tracker, startup service, messages manager and user
      // config, in that order.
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

    private TvDisneyProviderSelectionActivity injectTvDisneyProviderSelectionActivity(TvDisneyProviderSelectionActivity instance) {
      // The activity is injected through the shared provider-selection injector, so its presenter
      // must be a ProviderSelection.Presenter.
      ProviderSelectionActivity_MembersInjector.injectPresenter(instance, provideTvDisneyProviderSelectionPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvDisneyProviderSelectionActivity activity) {
      injectTvDisneyProviderSelectionActivity(activity);
    }
  }

  private final class TvLicensePlateComponentImpl implements TvLicensePlateComponent {
    private Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

    private Provider<AdapterItem.Factory> provideTvCardAdapterItemFactoryProvider;

    private TvLicensePlateComponentImpl(TvLicensePlateModule tvLicensePlateModuleParam) {
      initialize(tvLicensePlateModuleParam);

    }

    private void initialize(final TvLicensePlateModule tvLicensePlateModuleParam) {
      // The view-model factory takes the clientless view model and the clientless manager, which
      // share one underlying manager in the root.
      this.provideViewModelFactoryProvider = DoubleCheck.provider(TvLicensePlateModule_ProvideViewModelFactoryFactory.create(tvLicensePlateModuleParam,
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getClientlessViewModelProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getTvDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getClientlessAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      // The card adapter factory needs only the module.
      this.provideTvCardAdapterItemFactoryProvider = DoubleCheck.provider(TvLicensePlateModule_ProvideTvCardAdapterItemFactoryFactory.create(tvLicensePlateModuleParam));
    }

    private TvLicensePlateActivity injectTvLicensePlateActivity(TvLicensePlateActivity instance) {
      // Both members come from this child's caches; a new plus call gives a new view-model
      // factory.
      TvLicensePlateActivity_MembersInjector.injectViewModelFactory(instance, provideViewModelFactoryProvider.get());
      TvLicensePlateActivity_MembersInjector.injectFactory(instance, provideTvCardAdapterItemFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(TvLicensePlateActivity activity) {
      injectTvLicensePlateActivity(activity);
    }
  }

  private final class DisneyLivePlayerComponentImpl implements DisneyLivePlayerComponent {
    private Provider<LivePlayer.Presenter> provideLivePlayerPresenterProvider;

    private DisneyLivePlayerComponentImpl(DisneyLivePlayerModule disneyLivePlayerModuleParam) {
      initialize(disneyLivePlayerModuleParam);

    }

    private void initialize(final DisneyLivePlayerModule disneyLivePlayerModule) {
      // The live presenter takes twenty-one root providers and no child-level ones. Several of
      // them are Providers of the same type, so their positions must match the factory's
      // parameters.
      this.provideLivePlayerPresenterProvider = DoubleCheck.provider(DisneyLivePlayerModule_ProvideLivePlayerPresenterFactory.create(disneyLivePlayerModule, DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getCaptioningRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAudioChangeDetectorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getConnectionManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getExternalDisplayCheckerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getHeartbeatTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsWatchProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAuthenticationWorkflowProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAuthorizationWorkflowProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getLiveChannelManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getPlayerCreationErrorHandlerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAdobeConcurrencyIdProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAdobeConcurrencyApplicationPlatformProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAreYouStillWatchingManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this)));
    }

    private LivePlayerFragment injectLivePlayerFragment(LivePlayerFragment instance) {
      // Each fragment injected through this child receives the same cached presenter.
      LivePlayerFragment_MembersInjector.injectPresenter(instance, provideLivePlayerPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(LivePlayerFragment livePlayerFragment) {
      injectLivePlayerFragment(livePlayerFragment);
    }
  }


  private final class DisneyProviderSuccessComponentImpl implements DisneyProviderSuccessComponent {
    private final SignInFlowModule signInFlowModule;

    private Provider<DisneyProviderSuccess.Presenter> provideProviderSuccessPresenterProvider;

    private Provider<DisneyProviderSuccess.ViewProvider> provideTvDisneyProviderSuccessViewProvider;

    private Provider<TvDisneyProviderSuccess.Presenter> provideTvDisneyProviderSuccessPresenterProvider;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private DisneyProviderSuccessComponentImpl(DisneyProviderSuccessModule disneyProviderSuccessModule) {
      // initialize reads signInFlowModule, so it must be assigned before initialize runs;
      // reversing these two lines would pass null to the flow-manager factory.
      this.signInFlowModule = new SignInFlowModule();
      initialize(disneyProviderSuccessModule);
    }

    private void initialize(final DisneyProviderSuccessModule disneyProviderSuccessModule) {
      // Both presenters below capture this one flow-manager provider, so they share a single flow
      // manager.
      this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule, DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
      // The base success presenter and the TV success presenter take the same six root inputs in a
      // different argument order.
      this.provideProviderSuccessPresenterProvider = DoubleCheck.provider(DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory.create(disneyProviderSuccessModule, DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), provideSignInFlowManagerProvider, DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this)));
      this.provideTvDisneyProviderSuccessViewProvider = DoubleCheck.provider(DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessViewProviderFactory.create(disneyProviderSuccessModule));
      // The TV presenter is created on its own first get(), separately from the base presenter.
      this.provideTvDisneyProviderSuccessPresenterProvider = DoubleCheck.provider(DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessPresenterFactory.create(disneyProviderSuccessModule, DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), provideSignInFlowManagerProvider, DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this)));
    }

    private TvDisneyProviderSuccessActivity injectTvDisneyProviderSuccessActivity(
        TvDisneyProviderSuccessActivity instance) {
      // The activity receives three members: the base presenter, the view provider and the TV
      // presenter, each from this child's caches.
      DisneyProviderSuccessActivity_MembersInjector.injectPresenter(instance, provideProviderSuccessPresenterProvider.get());
      DisneyProviderSuccessActivity_MembersInjector.injectViewProvider(instance, provideTvDisneyProviderSuccessViewProvider.get());
      TvDisneyProviderSuccessActivity_MembersInjector.injectTvDisneyProviderSuccessPresenter(instance, provideTvDisneyProviderSuccessPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvDisneyProviderSuccessActivity tvDisneyProviderSuccessActivity) {
      injectTvDisneyProviderSuccessActivity(tvDisneyProviderSuccessActivity);
    }
  }

  private final class DisneyVodPlayerComponentImpl implements DisneyVodPlayerComponent {
    private Provider<VodPlayer.Presenter> provideBaseVodPlayerPresenterProvider;

    private Provider<PlayerData> providePlayerDataProvider;

    private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

    private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

    private Provider<VideoProgressManager> provideVideoProgressManagerProvider;

    private Provider<VodPlayer.EndCardPlaylistPresenter> provideEndCardPlaylistPresenterProvider;

    private Provider<VideoAnalyticsTracker> provideVideoAnalyticsTrackerProvider;

    private Provider<DisneyVodPlayer.Presenter> provideVodPlayerPresenterProvider;

    private DisneyVodPlayerComponentImpl(DisneyVodPlayerModule disneyVodPlayerModule) {
      initialize(disneyVodPlayerModule);
    }


        private void initialize(final DisneyVodPlayerModule disneyVodPlayerModuleParam) {
            // These handlers read the same root repositories as the root-level handlers, but are
            // new objects cached in this child.
            this.provideLocalVideoProgressHandlerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory.create(disneyVodPlayerModuleParam, getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            this.provideRemoteVideoProgressHandlerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideRemoteVideoProgressHandlerFactory.create(disneyVodPlayerModuleParam, getRemoteVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            // Captures the two handlers above, local first and remote second; both share the type
            // VideoProgressHandler, so the order decides which is which.
            this.provideVideoProgressManagerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideVideoProgressManagerFactory.create(disneyVodPlayerModuleParam, this.provideLocalVideoProgressHandlerProvider, this.provideRemoteVideoProgressHandlerProvider));
            this.providePlayerDataProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvidePlayerDataFactory.create(disneyVodPlayerModuleParam));
            // The per-player analytics tracker takes this child's player data plus the root's
            // composite tracker and analytics watch.
            this.provideVideoAnalyticsTrackerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory.create(disneyVodPlayerModuleParam, this.providePlayerDataProvider, getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsWatchProvider(DaggerDisneyApplicationComponent.this)));
            // The end-card presenter uses the navigator from provideDisneyNavigatorProvider, while
            // the activity's own navigator member comes from getNavigatorProvider.
            this.provideEndCardPlaylistPresenterProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory.create(disneyVodPlayerModuleParam, getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsWatchProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this)));
            // Takes this subcomponent's progress manager and analytics tracker, not
            // application-level ones, so both must already be set; every other argument comes from
            // the enclosing application graph. The base presenter binding is this same instance.
            this.provideVodPlayerPresenterProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideVodPlayerPresenterFactory.create(disneyVodPlayerModuleParam, getAudioChangeDetectorProvider(DaggerDisneyApplicationComponent.this), getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), this.provideVideoProgressManagerProvider, getCaptioningRepositoryProvider(DaggerDisneyApplicationComponent.this), getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getAuthenticationWorkflowProvider(DaggerDisneyApplicationComponent.this), getAuthorizationWorkflowProvider(DaggerDisneyApplicationComponent.this), getConnectionManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getExternalDisplayCheckerProvider(DaggerDisneyApplicationComponent.this), this.provideVideoAnalyticsTrackerProvider, getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getHeartbeatTrackerProvider(DaggerDisneyApplicationComponent.this), getPlayerCreationErrorHandlerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getAdobeConcurrencyIdProvider(DaggerDisneyApplicationComponent.this), getAdobeConcurrencyApplicationPlatformProvider(DaggerDisneyApplicationComponent.this), getAreYouStillWatchingManagerProvider(DaggerDisneyApplicationComponent.this), getTvDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this)));
            // Assigned last because it captures the presenter provider above it.
            this.provideBaseVodPlayerPresenterProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory.create(disneyVodPlayerModuleParam, this.provideVodPlayerPresenterProvider));
        }

        private TvDisneyVodPlayerActivity injectTvDisneyVodPlayerActivity(TvDisneyVodPlayerActivity tvDisneyVodPlayerActivityParam) {
            // The base presenter member and the member set at the end of this method both resolve
            // to this child's cached player presenter.
            VodPlayerActivity_MembersInjector.injectPresenter(tvDisneyVodPlayerActivityParam, this.provideBaseVodPlayerPresenterProvider.get());
            VodPlayerActivity_MembersInjector.injectEndCardPlaylistPresenter(tvDisneyVodPlayerActivityParam, this.provideEndCardPlaylistPresenterProvider.get());
            // Geo status and the navigator are read from the root on each injection and cast from
            // the raw Provider result.
            VodPlayerActivity_MembersInjector.injectGeoStatusRepository(tvDisneyVodPlayerActivityParam, (GeoStatusRepository) getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this).get());
            VodPlayerActivity_MembersInjector.injectNavigator(tvDisneyVodPlayerActivityParam, (Navigator) getNavigatorProvider(DaggerDisneyApplicationComponent.this).get());
            DisneyVodPlayerActivity_MembersInjector.injectDisneyPresenter(tvDisneyVodPlayerActivityParam, this.provideVodPlayerPresenterProvider.get());
            return tvDisneyVodPlayerActivityParam;
        }

        @Override
        public void inject(TvDisneyVodPlayerActivity tvDisneyVodPlayerActivityParam) {
            injectTvDisneyVodPlayerActivity(tvDisneyVodPlayerActivityParam);
        }
  }

  private final class PlaylistComponentImpl implements PlaylistComponent {
    private Provider<BasePlaylist.Presenter> provideMultiplePlaylistPresenterProvider;

    private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private PlaylistComponentImpl(PlaylistModule playlistModule) {
      initialize(playlistModule);
    }

    private void initialize(final PlaylistModule playlistModule) {
      // The presenter takes seven root inputs: profile, content, publish, authentication manager,
      // local progress, navigator and tracker.
      this.provideMultiplePlaylistPresenterProvider = DoubleCheck.provider(PlaylistModule_ProvideMultiplePlaylistPresenterFactory.create(playlistModule, DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
      // The permissions presenter takes only the context and user config.
      this.providePermissionsPresenterProvider = DoubleCheck.provider(PlaylistModule_ProvidePermissionsPresenterFactory.create(playlistModule, DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      // The adapter factory captures both child providers above, presenter and permissions, plus
      // four root ones, so it must be assigned after both.
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(PlaylistModule_ProvideAdapterItemFactoryFactory.create(playlistModule, DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this), provideMultiplePlaylistPresenterProvider, DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this), providePermissionsPresenterProvider));
    }

    private TvMultiplePlaylistFragment injectTvMultiplePlaylistFragment(
        TvMultiplePlaylistFragment instance) {
      // The base fragment members come first, from the root; they use getNavigatorProvider rather
      // than the other navigator.
      BasePlaylistFragment_MembersInjector.injectNavigator(instance, (Navigator)DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this).get());
      BasePlaylistFragment_MembersInjector.injectGeoStatusRepository(instance, (GeoStatusRepository)DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this).get());
      // Presenter, permissions presenter and adapter factory follow, all from this child's caches.
      MultiplePlaylistFragment_MembersInjector.injectPresenter(instance, provideMultiplePlaylistPresenterProvider.get());
      MultiplePlaylistFragment_MembersInjector.injectPermissionsPresenter(instance, providePermissionsPresenterProvider.get());
      MultiplePlaylistFragment_MembersInjector.injectFactory(instance, provideAdapterItemFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(TvMultiplePlaylistFragment tvMultiplePlaylistFragment) {
      injectTvMultiplePlaylistFragment(tvMultiplePlaylistFragment);
    }
  }

  private final class AllPlaylistComponentImpl implements AllPlaylistComponent {
    private Provider<BasePlaylist.Presenter> provideAllPlaylistPresenterProvider;

    private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private AllPlaylistComponentImpl(AllPlaylistModule allPlaylistModule) {
      initialize(allPlaylistModule);
    }

    private void initialize(final AllPlaylistModule allPlaylistModule) {
      // Same seven inputs as the multiple-playlist presenter, through a different module and
      // factory.
      this.provideAllPlaylistPresenterProvider = DoubleCheck.provider(AllPlaylistModule_ProvideAllPlaylistPresenterFactory.create(allPlaylistModule, DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
      this.providePermissionsPresenterProvider = DoubleCheck.provider(AllPlaylistModule_ProvidePermissionsPresenterFactory.create(allPlaylistModule, DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      // Assigned last because it captures both the presenter and the permissions presenter
      // providers.
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(AllPlaylistModule_ProvideAdapterItemFactoryFactory.create(allPlaylistModule, DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this), provideAllPlaylistPresenterProvider, DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this), providePermissionsPresenterProvider));
    }

    private TvAllPlaylistFragment injectTvAllPlaylistFragment(TvAllPlaylistFragment instance) {
      // Base fragment members come from the root first; the subclass members below come from this
      // child.
      BasePlaylistFragment_MembersInjector.injectNavigator(instance, (Navigator)DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this).get());
      BasePlaylistFragment_MembersInjector.injectGeoStatusRepository(instance, (GeoStatusRepository)DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this).get());
      AllPlaylistFragment_MembersInjector.injectPresenter(instance, provideAllPlaylistPresenterProvider.get());
      AllPlaylistFragment_MembersInjector.injectPermissionsPresenter(instance, providePermissionsPresenterProvider.get());
      AllPlaylistFragment_MembersInjector.injectFactory(instance, provideAdapterItemFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(TvAllPlaylistFragment tvAllPlaylistFragment) {
      injectTvAllPlaylistFragment(tvAllPlaylistFragment);
    }
  }

  private final class OnNowShowsComponentImpl implements OnNowShowsComponent {
    private Provider<Integer> provideDefaultColorByUserProfileProvider;

    private Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

    private OnNowShowsComponentImpl(OnNowShowsModule onNowShowsModule) {
      initialize(onNowShowsModule);
    }

    private void initialize(final OnNowShowsModule onNowShowsModule) {
      // Not wrapped in DoubleCheck, so nothing here caches the color; how often it is read depends
      // on how the view-model factory uses the provider.
      this.provideDefaultColorByUserProfileProvider = OnNowShowsModule_ProvideDefaultColorByUserProfileFactory.create(onNowShowsModule, DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this));
      // The view-model factory captures the color provider and eight root providers.
      this.provideViewModelFactoryProvider = DoubleCheck.provider(OnNowShowsModule_ProvideViewModelFactoryFactory.create(onNowShowsModule, provideDefaultColorByUserProfileProvider, DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getTvDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getLiveChannelManagerProvider(DaggerDisneyApplicationComponent.this)));
    }

    private OnNowFragment injectOnNowFragment(OnNowFragment instance) {
      // Only the view-model factory is injected; every fragment injected through this child gets
      // the same cached factory.
      OnNowFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(OnNowFragment onNowFragment) {
      injectOnNowFragment(onNowFragment);
    }
  }


    private final class DisneyShowDetailsComponentImpl implements DisneyShowDetailsComponent {

        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

        private Provider<TvDisneyShowDetails.Presenter> provideDisneyShowDetailsPresenterProvider;

        private Provider<ShowDetails.Presenter> provideShowDetailsPresenterProvider;


        private DisneyShowDetailsComponentImpl(final DisneyShowDetailsModule disneyShowDetailsModuleParam) {
            initialize(disneyShowDetailsModuleParam);
        }

        private void initialize(final DisneyShowDetailsModule disneyShowDetailsModuleParam) {
            // The resiliency manager takes the same nine root inputs that the profile children
            // use, but this child owns its own instance.
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory.create(disneyShowDetailsModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this), getMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            // Captures the resiliency manager above and the TV messages manager among its eight
            // inputs.
            this.provideDisneyShowDetailsPresenterProvider = DoubleCheck.provider(DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory.create(disneyShowDetailsModuleParam, getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getPublishManagerProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), this.provideProfileResiliencyManagerProvider, getTvDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this)));
            // The show-details presenter binding is built from the TV presenter binding, so it
            // must come after it.
            this.provideShowDetailsPresenterProvider = DoubleCheck.provider(DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory.create(disneyShowDetailsModuleParam, this.provideDisneyShowDetailsPresenterProvider));
        }

        private DisneyShowDetailsActivity injectDisneyShowDetailsActivity(DisneyShowDetailsActivity disneyShowDetailsActivityParam) {
            // The activity gets both presenter bindings; both come from this child's caches.
            ShowDetailsActivity_MembersInjector.injectPresenter(disneyShowDetailsActivityParam, this.provideShowDetailsPresenterProvider.get());
            DisneyShowDetailsActivity_MembersInjector.injectDisneyPresenter(disneyShowDetailsActivityParam, this.provideDisneyShowDetailsPresenterProvider.get());
            return disneyShowDetailsActivityParam;
        }

        @Override
        public void inject(DisneyShowDetailsActivity disneyShowDetailsActivityParam) {
            injectDisneyShowDetailsActivity(disneyShowDetailsActivityParam);
        }

    }

    private final class HomeComponentImpl implements HomeComponent {

        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

        private Provider<RateThisAppManager> provideRateThisAppManagerProvider;

        private Provider<List<DisneyDialog.Proxy>> provideInitialDialogsProvider;

        private Provider<List<DisneyDialog.Proxy>> provideRefreshDialogsProvider;

        private Provider<DisneyDialog.Manager> provideDisneyMainDialogManagerProvider;

        private Provider<Home.Presenter> provideHomePresenterProvider;

        private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;


        private HomeComponentImpl(final HomeModule homeModuleParam) {
            initialize(homeModuleParam);
        }

        private void initialize(final HomeModule homeModuleParam) {
            // The resiliency manager comes first because the home presenter below captures it.
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(HomeModule_ProvideProfileResiliencyManagerFactory.create(homeModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this), getMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            // The rate-this-app manager takes the context, authentication manager, user config and
            // version name.
            this.provideRateThisAppManagerProvider = DoubleCheck.provider(HomeModule_ProvideRateThisAppManagerFactory.create(homeModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), getVersionNameProvider(DaggerDisneyApplicationComponent.this)));
            // The initial and refresh dialog lists take the same four root inputs; they are cached
            // separately.
            this.provideInitialDialogsProvider = DoubleCheck.provider(HomeModule_ProvideInitialDialogsFactory.create(homeModuleParam, getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this)));
            this.provideRefreshDialogsProvider = DoubleCheck.provider(HomeModule_ProvideRefreshDialogsFactory.create(homeModuleParam, getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this)));
            // The dialog manager captures both lists, initial first and refresh second; since both
            // are lists of the same type, the order decides which is which.
            this.provideDisneyMainDialogManagerProvider = DoubleCheck.provider(HomeModule_ProvideDisneyMainDialogManagerFactory.create(homeModuleParam, this.provideInitialDialogsProvider, this.provideRefreshDialogsProvider));
            // The home presenter captures fourteen inputs, including four built in this child:
            // resiliency manager, rate-this-app manager and dialog manager, plus the home hero
            // repository from the root.
            this.provideHomePresenterProvider = DoubleCheck.provider(HomeModule_ProvideHomePresenterFactory.create(homeModuleParam, getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), this.provideProfileResiliencyManagerProvider, getPublishManagerProvider(DaggerDisneyApplicationComponent.this), this.provideRateThisAppManagerProvider, getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent.this), getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), getHomeHeroRepositoryProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), this.provideDisneyMainDialogManagerProvider));
            // The adapter factory captures the presenter provider, so it resolves the same
            // presenter that the fragment receives.
            this.provideAdapterItemFactoryProvider = DoubleCheck.provider(HomeModule_ProvideAdapterItemFactoryFactory.create(homeModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), this.provideHomePresenterProvider, getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
        }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
      // Presenter, adapter factory and geo status are set in that order; geo status is read from
      // the root and cast from the raw result.
      HomeFragment_MembersInjector.injectPresenter(instance, provideHomePresenterProvider.get());
      HomeFragment_MembersInjector.injectFactory(
          instance, provideAdapterItemFactoryProvider.get());
      HomeFragment_MembersInjector.injectGeoStatusRepository(
          instance,
          (GeoStatusRepository) DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this).get());
      return instance;
    }

    }


  private final class SettingsPageComponentImpl implements SettingsPageComponent {

    private Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

    private SettingsPageComponentImpl(SettingsPageModule settingsPageModule) {
      initialize(settingsPageModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsPageModule settingsPageModule) {
      // The view-model factory takes nine root inputs and nothing from this child.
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
      // Every fragment injected through this child shares the one cached view-model factory.
      TvSettingsPageFragment_MembersInjector.injectViewModelFactory(
          instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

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
      // The initial and refresh dialog lists take the same four root inputs; the dialog manager
      // below captures both.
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
      // Captures the two lists in the order initial, refresh.
      this.provideDisneyMainDialogManagerProvider =
          DoubleCheck.provider(
              DisneyMainModule_ProvideDisneyMainDialogManagerFactory.create(
                  disneyMainModule, provideInitialDialogsProvider, provideRefreshDialogsProvider));
      // The TV presenter captures thirteen root inputs plus this child's dialog manager, so it
      // must come after the dialog manager.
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
                  DaggerDisneyApplicationComponent.getThemeManifestManagerProvider(DaggerDisneyApplicationComponent.this),
                  provideDisneyMainDialogManagerProvider));
      // The main presenter binding captures the TV presenter provider, and the base presenter
      // binding below captures this one; the three must be assigned in this order.
      this.provideDisneyMainPresenterProvider =
          DoubleCheck.provider(
              DisneyMainModule_ProvideDisneyMainPresenterFactory.create(
                  disneyMainModule,
                  provideTvDisneyMainPresenterProvider));
      this.provideMainPresenterProvider =
          DoubleCheck.provider(
              DisneyMainModule_ProvideMainPresenterFactory.create(
                  disneyMainModule, provideDisneyMainPresenterProvider));
      // The view provider depends only on the module.
      this.provideDisneyMainViewProvider =
          DoubleCheck.provider(
              DisneyMainModule_ProvideDisneyMainViewProviderFactory.create(disneyMainModule));
    }

    private TvDisneyMainActivity injectTvDisneyMainActivity(TvDisneyMainActivity instance) {
      // The activity receives the base presenter, the main presenter, the TV authentication
      // manager, the view provider and the TV presenter; the three presenter members all trace
      // back to the one cached TV presenter binding.
      MainActivity_MembersInjector.injectPresenter(instance, provideMainPresenterProvider.get());
      DisneyMainActivity_MembersInjector.injectDisneyPresenter(instance, provideDisneyMainPresenterProvider.get());
      // The TV authentication manager is read from the root and cast from the raw Provider result.
      DisneyMainActivity_MembersInjector.injectAuthManager(instance,
          (ClientAuthentication.Manager) DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this).get());
      DisneyMainActivity_MembersInjector.injectViewProvider(instance, provideDisneyMainViewProvider.get());
      TvDisneyMainActivity_MembersInjector.injectTvDisneyPresenter(instance, provideTvDisneyMainPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvDisneyMainActivity instance) {
      injectTvDisneyMainActivity(instance);
    }

  }

  private final class DisneyAboutComponentImpl implements DisneyAboutComponent {

    private Provider<Information.Presenter> provideAboutPresenterProvider;

    private Provider<AdapterItem.Factory> provideMenuAdapterItemFactoryProvider;

    private DisneyAboutComponentImpl(DisneyAboutModule disneyAboutModule) {
      initialize(disneyAboutModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DisneyAboutModule disneyAboutModule) {
      // The about presenter takes eight root inputs, including the version name and the context.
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
      // The menu adapter factory captures the presenter provider, so it resolves the same
      // presenter the fragment receives.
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

    private TvDisneyAboutFragment injectTvDisneyAboutFragment(
        TvDisneyAboutFragment instance) {
      // Both members go through the information fragment injector, so this presenter's type is
      // Information.Presenter.
      InformationFragment_MembersInjector.injectPresenter(
          instance, provideAboutPresenterProvider.get());
      InformationFragment_MembersInjector.injectFactory(
          instance, provideMenuAdapterItemFactoryProvider.get());
      return instance;
    }
  }

  private final class DisneyHelpComponentImpl implements DisneyHelpComponent {

    private Provider<Information.Presenter> provideHelpPresenterProvider;

    private Provider<AdapterItem.Factory> provideMenuAdapterItemFactoryProvider;

    private DisneyHelpComponentImpl(DisneyHelpModule disneyHelpModule) {
      initialize(disneyHelpModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DisneyHelpModule disneyHelpModule) {
      // Takes the same root inputs as the about presenter minus version name and context.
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
      // Captures the help presenter provider, assigned on the line above.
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
      // The help fragment shares the information fragment injector with the about fragment.
      InformationFragment_MembersInjector.injectPresenter(
          instance, provideHelpPresenterProvider.get());
      InformationFragment_MembersInjector.injectFactory(
          instance, provideMenuAdapterItemFactoryProvider.get());
      return instance;
    }
  }

  private final class ContextPromptAnalyticsComponentImpl implements ContextPromptAnalyticsComponent {

    private Provider<ContextPrompt.AnalyticsPresenter> provideContextPromptAnalyticsPresenterProvider;

    private ContextPromptAnalyticsComponentImpl(ContextPromptAnalyticsModule contextPromptAnalyticsModule) {
      initialize(contextPromptAnalyticsModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContextPromptAnalyticsModule contextPromptAnalyticsModule) {
      // The analytics presenter takes only the composite tracker.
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

    private TvContextPromptActivity injectTvContextPromptActivity(TvContextPromptActivity instance) {
      // The activity gets just the analytics presenter; the prompt presenter comes from the other
      // context-prompt child.
      ContextPromptActivity_MembersInjector.injectAnalyticsPresenter(
          instance, provideContextPromptAnalyticsPresenterProvider.get());
      return instance;
    }
  }

  private final class ContextPromptComponentImpl implements ContextPromptComponent {

    private final SignInFlowModule signInFlowModule;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<ContextPrompt.Presenter> provideContextPromptPresenterProvider;

    private ContextPromptComponentImpl(ContextPromptModule contextPromptModule) {
      // initialize reads signInFlowModule, so it must be assigned first.
      this.signInFlowModule = new SignInFlowModule();
      initialize(contextPromptModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContextPromptModule contextPromptModule) {
      // Each context-prompt child has its own flow manager; the presenter below captures it as its
      // third argument.
      this.provideSignInFlowManagerProvider =
          DoubleCheck.provider(
              SignInFlowModule_ProvideSignInFlowManagerFactory.create(
                  signInFlowModule,
                  DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
      // The presenter takes profile manager, navigator, flow manager, TV authentication manager,
      // tracker and messages manager.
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
      // Every fragment injected through this child shares the cached presenter.
      ContextPromptFragment_MembersInjector.injectPresenter(
          instance, provideContextPromptPresenterProvider.get());
      return instance;
    }
  }

  private final class MvpdProviderComponentImpl implements MvpdProviderComponent {

    private Provider<MvpdProvider.Presenter> provideMvpdProviderPresenterProvider;

    private Provider<MvpdProvider.ViewProvider> provideMvpdProviderViewProvider;

    private MvpdProviderComponentImpl(MvpdProviderModule mvpdProviderModule) {
      initialize(mvpdProviderModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MvpdProviderModule mvpdProviderModule) {
      // The presenter takes seven root inputs, among them the authentication repository and the
      // user config repository.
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
      // The view provider depends only on the module.
      this.provideMvpdProviderViewProvider =
          DoubleCheck.provider(
              MvpdProviderModule_ProvideMvpdProviderViewProviderFactory.create(mvpdProviderModule));
    }

    @Override
    public void inject(MvpdProviderActivity mvpdProviderActivity) {
      injectMvpdProviderActivity(mvpdProviderActivity);
    }

    private MvpdProviderActivity injectMvpdProviderActivity(MvpdProviderActivity instance) {
      // Presenter first, then view provider, both from this child's caches.
      MvpdProviderActivity_MembersInjector.injectPresenter(
          instance, provideMvpdProviderPresenterProvider.get());
      MvpdProviderActivity_MembersInjector.injectViewProvider(
          instance, provideMvpdProviderViewProvider.get());
      return instance;
    }
  }


  private final class ProfileCreationFinishComponentImpl implements ProfileCreationFinishComponent {
    private Provider<ProfileCreation.Finish.Presenter> provideProfileCreationFinishPresenterProvider;

    private Provider<ProfileCreation.Finish.ViewProvider> provideProfileCreationFinishViewProvider;

    private ProfileCreationFinishComponentImpl(ProfileCreationFinishModule module) {
      initialize(module);
    }

    private void initialize(ProfileCreationFinishModule module) {
      // The view provider comes first but depends on nothing; the presenter takes seven root
      // inputs, ending with the live channel manager.
      provideProfileCreationFinishViewProvider = DoubleCheck.provider(ProfileCreationFinishModule_ProvideProfileCreationFinishViewProviderFactory.create(module));
      provideProfileCreationFinishPresenterProvider = DoubleCheck.provider(ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory.create(module,
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getLiveChannelManagerProvider(DaggerDisneyApplicationComponent.this)));
    }

    private TvProfileCreationFinishActivity injectTvProfileCreationFinishActivity(
        TvProfileCreationFinishActivity instance) {
      // The view provider is set before the presenter.
      ProfileCreationFinishActivity_MembersInjector.injectViewProvider(instance, provideProfileCreationFinishViewProvider.get());
      ProfileCreationFinishActivity_MembersInjector.injectPresenter(instance, provideProfileCreationFinishPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvProfileCreationFinishActivity instance) {
      injectTvProfileCreationFinishActivity(instance);
    }
  }

  private final class CategoryShowsListComponentImpl implements CategoryShowsListComponent {
    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private Provider<CategoryList.Presenter> provideAllShowsListPresenterProvider;

    private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

    private Provider<CategoryList.ViewProvider> provideViewProvider;

    private CategoryShowsListComponentImpl(TvCategoryShowsListModule module) {
      initialize(module);
    }

    private void initialize(TvCategoryShowsListModule module) {
      // This presenter takes the TV messages manager rather than the general Disney one.
      provideAllShowsListPresenterProvider = DoubleCheck.provider(TvCategoryShowsListModule_ProvideAllShowsListPresenterFactory.create(module,
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getTvDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this)));
      // The permissions presenter needs the application context and the user config repository.
      providePermissionsPresenterProvider = DoubleCheck.provider(TvCategoryShowsListModule_ProvidePermissionsPresenterFactory.create(module,
          DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      // The adapter factory captures this child's presenter and permissions providers, so both
      // must be assigned above it.
      provideAdapterItemFactoryProvider = DoubleCheck.provider(TvCategoryShowsListModule_ProvideAdapterItemFactoryFactory.create(module,
          DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
          provideAllShowsListPresenterProvider,
          DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          providePermissionsPresenterProvider));
      // The view provider depends only on the module.
      provideViewProvider = DoubleCheck.provider(TvCategoryShowsListModule_ProvideViewProviderFactory.create(module));
    }

    private TvCategoryShowsListFragment injectTvCategoryShowsListFragment(
        TvCategoryShowsListFragment instance) {
      // Four members, all from this child's caches, go through the category list fragment
      // injector.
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

  private final class CategoryListComponentImpl implements CategoryListComponent {
    private Provider<TvCategoryList.Presenter> provideAllShowsPresenterProvider;

    private Provider<AdapterItem.Factory> provideCategoryAdapterItemFactoryProvider;

    private CategoryListComponentImpl(CategoryListModule module) {
      initialize(module);
    }

    private void initialize(CategoryListModule module) {
      // The presenter takes the tracker, publish manager, content manager and navigator.
      provideAllShowsPresenterProvider = DoubleCheck.provider(CategoryListModule_ProvideAllShowsPresenterFactory.create(module,
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this)));
      // The adapter factory captures only the presenter provider.
      provideCategoryAdapterItemFactoryProvider = DoubleCheck.provider(CategoryListModule_ProvideCategoryAdapterItemFactoryFactory.create(module,
          provideAllShowsPresenterProvider));
    }

    private TvCategoryListFragment injectTvCategoryListFragment(
        TvCategoryListFragment instance) {
      // The adapter factory and presenter come from this child; the TV messages manager and TV
      // authentication manager come from the root and are cast from raw results.
      TvCategoryListFragment_MembersInjector.injectFactory(instance, provideCategoryAdapterItemFactoryProvider.get());
      TvCategoryListFragment_MembersInjector.injectPresenter(instance, provideAllShowsPresenterProvider.get());
      TvCategoryListFragment_MembersInjector.injectMessageManager(instance,
          (TvDisneyMessages.Manager) DaggerDisneyApplicationComponent.getTvDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this).get());
      TvCategoryListFragment_MembersInjector.injectAuthManager(instance,
          (ClientAuthentication.Manager) DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this).get());
      return instance;
    }

    @Override
    public void inject(TvCategoryListFragment instance) {
      injectTvCategoryListFragment(instance);
    }
  }

  private final class ProfilePickerComponentImpl implements ProfilePickerComponent {
    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private Provider<ProfilePicker.Presenter> provideProfilePickerPresenterProvider;

    private Provider<ProfilePicker.ViewProvider> provideProfilePickerViewProvider;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private ProfilePickerComponentImpl(ProfilePickerModule module) {
      initialize(module);
    }

    private void initialize(ProfilePickerModule module) {
      // The resiliency manager draws on local storage and the remote profile service. Because of
      // DoubleCheck, one instance backs every presenter from this component.
      provideProfileResiliencyManagerProvider = DoubleCheck.provider(ProfilePickerModule_ProvideProfileResiliencyManagerFactory.create(module,
          DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileServiceProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      // This presenter receives the live channel manager, which the profile edit presenter does
      // not.
      provideProfilePickerPresenterProvider = DoubleCheck.provider(ProfilePickerModule_ProvideProfilePickerPresenterFactory.create(module,
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          provideProfileResiliencyManagerProvider,
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getLiveChannelManagerProvider(DaggerDisneyApplicationComponent.this)));
      // The adapter factory captures the profile manager and the presenter provider, so it follows
      // the presenter.
      provideAdapterItemFactoryProvider = DoubleCheck.provider(ProfilePickerModule_ProvideAdapterItemFactoryFactory.create(module,
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          provideProfilePickerPresenterProvider));
      // The view provider depends only on the module.
      provideProfilePickerViewProvider = DoubleCheck.provider(ProfilePickerModule_ProvideProfilePickerViewProviderFactory.create(module));
    }

    private TvProfilePickerActivity injectTvProfilePickerActivity(TvProfilePickerActivity instance) {
      // Presenter, adapter factory and view provider are set in that order, all from this child's
      // caches.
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

  private final class ProfileEditComponentImpl implements ProfileEditComponent {
    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private Provider<ProfileEdit.Presenter> provideProfileEditPresenterProvider;

    private Provider<ProfileEdit.ViewProvider> provideProfileEditViewProvider;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private ProfileEditComponentImpl(ProfileEditModule module) {
      initialize(module);
    }

    private void initialize(ProfileEditModule module) {
      // The resiliency manager takes the same nine root inputs used by every profile child.
      provideProfileResiliencyManagerProvider = DoubleCheck.provider(ProfileEditModule_ProvideProfileResiliencyManagerFactory.create(module,
          DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileServiceProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      // Captures the resiliency manager above among seven inputs.
      provideProfileEditPresenterProvider = DoubleCheck.provider(ProfileEditModule_ProvideProfileEditPresenterFactory.create(module,
          DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
          provideProfileResiliencyManagerProvider,
          DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
          DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
      // Unlike the picker factory, this one needs only the presenter and no profile manager.
      provideAdapterItemFactoryProvider = DoubleCheck.provider(ProfileEditModule_ProvideAdapterItemFactoryFactory.create(module,
          provideProfileEditPresenterProvider));
      // The view provider depends only on the module.
      provideProfileEditViewProvider = DoubleCheck.provider(ProfileEditModule_ProvideProfileEditViewProviderFactory.create(module));
    }

    private TvProfileEditActivity injectTvProfileEditActivity(TvProfileEditActivity instance) {
      // The members come from this child, so a new plus call yields a new presenter and a new
      // adapter factory.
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

  private final class FavoritePickerComponentImpl implements FavoritePickerComponent {
    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private Provider<FavoritePicker.Presenter> provideFavoritePickerPresenterProvider;

    private Provider<FavoritePicker.ViewProvider> provideFavoriteViewProvider;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private FavoritePickerComponentImpl(FavoritePickerModule favoritePickerModuleParam) {
      initialize(favoritePickerModuleParam);
    }

    private void initialize(final FavoritePickerModule favoritePickerModuleParam) {
      // The favorite picker's resiliency manager reads the shared resiliency repository; the
      // presenter on the next line captures it.
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(FavoritePickerModule_ProvideProfileResiliencyManagerFactory.create(favoritePickerModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this), getMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      // The presenter takes seven inputs in the order navigator, content, profile, resiliency
      // manager, messages manager, publish, tracker.
      this.provideFavoritePickerPresenterProvider = DoubleCheck.provider(FavoritePickerModule_ProvideFavoritePickerPresenterFactory.create(favoritePickerModuleParam, getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), this.provideProfileResiliencyManagerProvider, getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getPublishManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
      // The adapter factory takes the context, presenter, geo status, content and profile, but no
      // permissions presenter.
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(FavoritePickerModule_ProvideAdapterItemFactoryFactory.create(favoritePickerModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), this.provideFavoritePickerPresenterProvider, getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this)));
      // The view provider depends only on the module.
      this.provideFavoriteViewProvider = DoubleCheck.provider(FavoritePickerModule_ProvideFavoriteViewProviderFactory.create(favoritePickerModuleParam));
    }

    private TvFavoritePickerActivity injectTvFavoritePickerActivity(TvFavoritePickerActivity instance) {
      // Presenter, adapter factory and view provider come from this child's caches.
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


  private final class TvUpdateComponentImpl implements TvUpdateComponent {
    private Provider<TvUpdate.Presenter> provideTvUpdatePresenterProvider;

    private Provider<InitialNavigation.Manager> provideInitialNavigationManagerProvider;

    private TvUpdateComponentImpl(TvUpdateModule tvUpdateModuleParam) {
      initialize(tvUpdateModuleParam);
    }

        private void initialize(final TvUpdateModule module) {
            // This initial-navigation manager takes the same four root inputs as the splash
            // child's, but is a separate cached object.
            this.provideInitialNavigationManagerProvider = DoubleCheck.provider(TvUpdateModule_ProvideInitialNavigationManagerFactory.create(module, getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getDeepLinkManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this)));
            // Captures the initial-navigation manager above along with five root inputs.
            this.provideTvUpdatePresenterProvider = DoubleCheck.provider(TvUpdateModule_ProvideTvUpdatePresenterFactory.create(module, getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getTvDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), this.provideInitialNavigationManagerProvider, getPublishManagerProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this)));
        }

        private TvUpdateActivity injectTvUpdateActivity(final TvUpdateActivity instance) {
            // Only the presenter is injected.
            TvUpdateActivity_MembersInjector.injectPresenter(instance, this.provideTvUpdatePresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(final TvUpdateActivity activity) {
            injectTvUpdateActivity(activity);
        }
  }

  private final class ProfileCreationStartComponentImpl implements ProfileCreationStartComponent {
    private Provider<ProfileCreation.Start.ViewProvider> provideProfileCreationStartViewProvider;

    private Provider<ProfileCreation.Start.Presenter> provideProfileCreationStartPresenterProvider;

    private ProfileCreationStartComponentImpl(ProfileCreationStartModule profileCreationStartModuleParam) {
      initialize(profileCreationStartModuleParam);
    }

    private TvProfileCreationStartActivity injectTvProfileCreationStartActivity(TvProfileCreationStartActivity instance) {
      // The view provider and presenter come from caches that initialize fills; the constructor
      // runs initialize before any inject call can reach this method.
      ProfileCreationStartActivity_MembersInjector.injectViewProvider(instance, provideProfileCreationStartViewProvider.get());
      ProfileCreationStartActivity_MembersInjector.injectPresenter(instance, provideProfileCreationStartPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvProfileCreationStartActivity activity) {
      injectTvProfileCreationStartActivity(activity);
    }

    private void initialize(ProfileCreationStartModule profileCreationStartModuleParam) {
      // The view provider has no inputs; the presenter takes six root inputs.
      this.provideProfileCreationStartViewProvider = DoubleCheck.provider(ProfileCreationStartModule_ProvideProfileCreationStartViewProviderFactory.create(profileCreationStartModuleParam));
      this.provideProfileCreationStartPresenterProvider = DoubleCheck.provider(ProfileCreationStartModule_ProvideProfileCreationStartPresenterFactory.create(profileCreationStartModuleParam, getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getPublishManagerProvider(DaggerDisneyApplicationComponent.this)));
    }
  }

  private final class ProfileUsernameComponentImpl implements ProfileUsernameComponent {
    private Provider<Username.ViewProvider> provideProfileViewProvider;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private Provider<Username.Presenter> provideProfileUsernamePresenterProvider;

    private ProfileUsernameComponentImpl(ProfileUsernameModule profileUsernameModuleParam) {
      initialize(profileUsernameModuleParam);
    }

    private void initialize(final ProfileUsernameModule profileUsernameModuleParam) {
      // The view provider has no inputs; the resiliency manager must come before the presenter,
      // which captures it.
      this.provideProfileViewProvider = DoubleCheck.provider(ProfileUsernameModule_ProvideProfileViewProviderFactory.create(profileUsernameModuleParam));
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(ProfileUsernameModule_ProvideProfileResiliencyManagerFactory.create(profileUsernameModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this), getMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      // Captures the resiliency manager as its second argument.
      this.provideProfileUsernamePresenterProvider = DoubleCheck.provider(ProfileUsernameModule_ProvideProfileUsernamePresenterFactory.create(profileUsernameModuleParam, getProfileManagerProvider(DaggerDisneyApplicationComponent.this), this.provideProfileResiliencyManagerProvider, getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getPublishManagerProvider(DaggerDisneyApplicationComponent.this)));
    }

    private TvProfileUsernameActivity injectTvProfileUsernameActivity(TvProfileUsernameActivity instance) {
      // The view provider is set before the presenter.
      ProfileUsernameActivity_MembersInjector.injectProfileViewProvider(instance, this.provideProfileViewProvider.get());
      ProfileUsernameActivity_MembersInjector.injectPresenter(instance, this.provideProfileUsernamePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvProfileUsernameActivity activity) {
      injectTvProfileUsernameActivity(activity);
    }
  }

  private final class AvatarPickerComponentImpl implements AvatarPickerComponent {
    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private Provider<AvatarPicker.Presenter> provideAvatarPickerPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private Provider<AvatarPicker.ViewProvider> provideAvatarPickerViewProvider;

    private AvatarPickerComponentImpl(AvatarPickerModule avatarPickerModuleParam) {
      initialize(avatarPickerModuleParam);
    }

    private void initialize(final AvatarPickerModule avatarPickerModuleParam) {
      // The resiliency manager comes first because the presenter captures it.
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(AvatarPickerModule_ProvideProfileResiliencyManagerFactory.create(avatarPickerModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this), getMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      // The avatar presenter also takes the context, unlike the other profile presenters, in its
      // fourth argument.
      this.provideAvatarPickerPresenterProvider = DoubleCheck.provider(AvatarPickerModule_ProvideAvatarPickerPresenterFactory.create(avatarPickerModuleParam, getProfileManagerProvider(DaggerDisneyApplicationComponent.this), this.provideProfileResiliencyManagerProvider, getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getContextProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getPublishManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
      // The adapter factory takes the context and the presenter provider.
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(AvatarPickerModule_ProvideAdapterItemFactoryFactory.create(avatarPickerModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), this.provideAvatarPickerPresenterProvider));
      this.provideAvatarPickerViewProvider = DoubleCheck.provider(AvatarPickerModule_ProvideAvatarPickerViewProviderFactory.create(avatarPickerModuleParam));
    }

    private AvatarPickerActivity injectAvatarPickerActivity(AvatarPickerActivity instance) {
      // This child injects AvatarPickerActivity itself rather than a TV subclass.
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

  private final class GroupPickerComponentImpl implements GroupPickerComponent {
    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private Provider<GroupPicker.Presenter> provideGroupPickerPresenterProvider;

    private Provider<GroupPicker.ViewProvider> provideGroupPickerViewProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private GroupPickerComponentImpl(GroupPickerModule groupPickerModuleParam) {
      initialize(groupPickerModuleParam);
    }

    private void initialize(final GroupPickerModule groupPickerModuleParam) {
      // The resiliency manager comes first; the presenter on the next line captures it.
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(GroupPickerModule_ProvideProfileResiliencyManagerFactory.create(groupPickerModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this), getMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      this.provideGroupPickerPresenterProvider = DoubleCheck.provider(GroupPickerModule_ProvideGroupPickerPresenterFactory.create(groupPickerModuleParam, getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), this.provideProfileResiliencyManagerProvider, getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getPublishManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
      // The view provider is assigned before the adapter factory here, since neither captures the
      // other.
      this.provideGroupPickerViewProvider = DoubleCheck.provider(GroupPickerModule_ProvideGroupPickerViewProviderFactory.create(groupPickerModuleParam));
      // The adapter factory captures the presenter provider and the context.
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(GroupPickerModule_ProvideAdapterItemFactoryFactory.create(groupPickerModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), this.provideGroupPickerPresenterProvider));
    }

    private TvGroupPickerActivity injectTvGroupPickerActivity(TvGroupPickerActivity instance) {
      // Presenter, view provider and adapter factory are set in that order.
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

  // Nested component implementations for the TV update screen, the TV splash screen and the
  // web view. The provider accessors below are declared elsewhere in the class and are used here:
  //   static Provider getLifecycleTrackerProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getLocaleProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getMessagesManagerProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getMessagesRepositoryProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getNewRelicConfigurationFactoryProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getProfileManagerProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getProfileRepositoryProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getProfileServiceProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getPublishManagerProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getStartupServiceProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getThemeManifestManagerProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getTvDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getVideoProgressServiceProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getAnalyticsConfigurationServiceProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getAuthenticationManagerProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getContentManagerProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getContextProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getDeepLinkManagerProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getNavigatorProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent component)
  //   static Provider getGeoStatusKylnProvider(DaggerDisneyApplicationComponent component)

    private final class DisneySplashScreenComponentImpl implements DisneySplashScreenComponent {
        /**
         * Each field is one startup step or a piece built from steps, cached per splash child, so
         * a new plus call gives new step objects over the same root services.
         */
        private Provider<AnalyticsInitializer> provideAnalyticsInitializerProvider;
        private Provider<AssetsInitializer> provideAssetsInitializerProvider;
        private Provider<AuthenticationChecker> provideAuthenticationCheckerProvider;
        private Provider<DeviceTimeChecker> provideDeviceTimeCheckerProvider;
        private Provider<FavoriteListLoader> provideFavoriteListLoaderProvider;
        private Provider<GeoChecker> provideGeoCheckerProvider;
        private Provider<GlobalDistributorsRequester> provideGlobalDistributorsRequesterProvider;
        private Provider<InitialNavigation.Manager> provideInitialNavigationManagerProvider;
        private Provider<FrameworkInitializer> provideInitializeFrameworkProvider;
        private Provider<InternetConnectivityChecker> provideInternetConnectivityCheckerProvider;
        private Provider<MessagesRetrieval> provideMessagesRetrievalProvider;
        private Provider<PreAuthorizedResourcesChecker> providePreAuthorizeResourcesProvider;
        private Provider<ProfileCheckAndRecovery> provideProfileCheckAndRecoveryProvider;
        private Provider<ProfileChecker> provideProfileCheckerProvider;
        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;
        private Provider<Refresh.Interactor> provideRefreshInteractorProvider;
        private Provider<SplashScreen.Interactor> provideSplashScreenInteractorProvider;
        private Provider<SplashScreen.Presenter> provideSplashScreenPresenterProvider;
        private Provider<SunsettingChecker> provideSunsettingCheckerProvider;
        private Provider<UserProfileListLoader> provideUserProfileListLoaderProvider;
        private Provider<VersionChecker> provideVersionCheckerProvider;
        private Provider<VideoProgressLoader> provideVideoProgressLoaderProvider;

        /**
         * Builds all twenty-two step providers up front; no step object exists until the presenter
         * or an interactor first asks for it.
         */
        private DisneySplashScreenComponentImpl(final DisneySplashScreenModule module) {
            initialize(module);
        }

        private void initialize(final DisneySplashScreenModule module) {
            // The connectivity checker is built first because both interactors capture it.
            this.provideInternetConnectivityCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory.create(module, getContextProvider(DaggerDisneyApplicationComponent.this)));
            // The framework initializer takes the startup service, authentication manager, tracker
            // and context.
            this.provideInitializeFrameworkProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideInitializeFrameworkFactory.create(module, getStartupServiceProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getContextProvider(DaggerDisneyApplicationComponent.this)));
            this.provideSunsettingCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideSunsettingCheckerFactory.create(module));
            this.provideVersionCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideVersionCheckerFactory.create(module, getContextProvider(DaggerDisneyApplicationComponent.this), getStartupServiceProvider(DaggerDisneyApplicationComponent.this)));
            // The device-time checker takes the context, startup service and geo status storage.
            this.provideDeviceTimeCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory.create(module, getContextProvider(DaggerDisneyApplicationComponent.this), getStartupServiceProvider(DaggerDisneyApplicationComponent.this), getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this)));
            this.provideGeoCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideGeoCheckerFactory.create(module, getStartupServiceProvider(DaggerDisneyApplicationComponent.this), getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this)));
            this.provideProfileCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideProfileCheckerFactory.create(module, getStartupServiceProvider(DaggerDisneyApplicationComponent.this)));
            this.provideGlobalDistributorsRequesterProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory.create(module, getStartupServiceProvider(DaggerDisneyApplicationComponent.this), getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent.this), getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this)));
            this.provideAuthenticationCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideAuthenticationCheckerFactory.create(module, getContextProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            this.providePreAuthorizeResourcesProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory.create(module, getStartupServiceProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this)));
            this.provideFavoriteListLoaderProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideFavoriteListLoaderFactory.create(module, getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            // One resiliency manager per splash child; the user-profile loader and the
            // check-and-recovery step both capture it, so they share its state.
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory.create(module, getContextProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this), getMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            // The profile list loader captures the resiliency manager above along with five root
            // inputs.
            this.provideUserProfileListLoaderProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideUserProfileListLoaderFactory.create(module, getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), this.provideProfileResiliencyManagerProvider, getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this)));
            this.provideProfileCheckAndRecoveryProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory.create(module, this.provideProfileResiliencyManagerProvider));
            this.provideVideoProgressLoaderProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideVideoProgressLoaderFactory.create(module, getVideoProgressServiceProvider(DaggerDisneyApplicationComponent.this), getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            // The refresh interactor captures seven steps built above: connectivity, framework,
            // version, geo, device time, pre-authorization and authentication. All seven must be
            // assigned first.
            this.provideRefreshInteractorProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideRefreshInteractorFactory.create(module, this.provideInternetConnectivityCheckerProvider, this.provideInitializeFrameworkProvider, this.provideVersionCheckerProvider, this.provideGeoCheckerProvider, this.provideDeviceTimeCheckerProvider, this.providePreAuthorizeResourcesProvider, this.provideAuthenticationCheckerProvider));
            // The analytics initializer captures the refresh interactor, so it comes after it; it
            // also reads the configuration service, composite tracker, lifecycle tracker and user
            // config.
            this.provideAnalyticsInitializerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideAnalyticsInitializerFactory.create(module, getAnalyticsConfigurationServiceProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getLifecycleTrackerProvider(DaggerDisneyApplicationComponent.this), getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), this.provideRefreshInteractorProvider));
            // The messages retrieval step takes the locale, startup service and messages
            // repository.
            this.provideMessagesRetrievalProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideMessagesRetrievalFactory.create(module, getLocaleProvider(DaggerDisneyApplicationComponent.this), getStartupServiceProvider(DaggerDisneyApplicationComponent.this), getMessagesRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            // The assets initializer is assigned to the field and to a local at once; the
            // interactor on the next line takes the local.
            final Provider assetsInitializerProvider = this.provideAssetsInitializerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideAssetsInitializerFactory.create(module, getThemeManifestManagerProvider(DaggerDisneyApplicationComponent.this)));
            // The splash interactor captures seventeen steps. The argument order must match the
            // factory's parameters, and each step must already be assigned.
            this.provideSplashScreenInteractorProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideSplashScreenInteractorFactory.create(module, this.provideInternetConnectivityCheckerProvider, this.provideInitializeFrameworkProvider, this.provideSunsettingCheckerProvider, this.provideVersionCheckerProvider, this.provideDeviceTimeCheckerProvider, this.provideGeoCheckerProvider, this.provideProfileCheckerProvider, this.provideGlobalDistributorsRequesterProvider, this.provideAuthenticationCheckerProvider, this.providePreAuthorizeResourcesProvider, this.provideFavoriteListLoaderProvider, this.provideUserProfileListLoaderProvider, this.provideProfileCheckAndRecoveryProvider, this.provideVideoProgressLoaderProvider, this.provideAnalyticsInitializerProvider, this.provideMessagesRetrievalProvider, assetsInitializerProvider));
            // The initial-navigation manager takes the navigator, deep link manager, profile
            // manager and content manager.
            this.provideInitialNavigationManagerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideInitialNavigationManagerFactory.create(module, getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getDeepLinkManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this)));
            // The presenter captures the splash interactor and the initial-navigation manager from
            // this child plus eight root inputs, so it is assigned last.
            this.provideSplashScreenPresenterProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideSplashScreenPresenterFactory.create(module, this.provideSplashScreenInteractorProvider, getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getDeepLinkManagerProvider(DaggerDisneyApplicationComponent.this), getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent.this), getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), this.provideInitialNavigationManagerProvider, getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getThemeManifestManagerProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this)));
        }

        private TvSplashScreenActivity injectTvSplashScreenActivity(final TvSplashScreenActivity instance) {
            // Three injectors run in turn: the base splash injector, the injector for the app's
            // splash base class and the TV splash injector. Each sets its own member.
            SplashScreenActivity_MembersInjector.injectPresenter(instance, this.provideSplashScreenPresenterProvider.get());
            // User config and the configuration factory are read from the root and cast from raw
            // results.
            DisneySplashScreenActivity_MembersInjector.injectUserConfigurationRepo(instance, (UserConfigRepository) getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this).get());
            TvSplashScreenActivity_MembersInjector.injectNewRelicConfigurationFactory(instance, (NewRelicConfigurationFactory) getNewRelicConfigurationFactoryProvider(DaggerDisneyApplicationComponent.this).get());
            return instance;
        }

        @Override
        public void inject(final TvSplashScreenActivity activity) {
            injectTvSplashScreenActivity(activity);
        }
    }

    private final class WebViewComponentImpl implements WebViewComponent {
        private WebViewComponentImpl(final WebViewModule module) {
        }
        @Override
        public void inject(WebViewActivity webViewActivity) {
            injectWebViewActivity(webViewActivity);
        }

        private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
            // The tracker is read from the root on each call and cast from the raw result.
            WebViewActivity_MembersInjector.injectAnalyticsTracker(instance,
                    (AnalyticsTracker) DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this).get());
            return instance;
        }
    }

  // Nested component implementations, which build feature presenters and inject them
  // into views, fragments and activities.

    private final class CastButtonComponentImpl implements CastButtonComponent {
        /**
         * The constructor runs initialize, which fills the presenter provider declared below it;
         * field order does not affect that.
         */
        private CastButtonComponentImpl(CastButtonModule castButtonModule) {
            initialize(castButtonModule);
        }

        private Provider<CastButton.Presenter> provideCastButtonPresenterProvider;

        private void initialize(final CastButtonModule castButtonModule) {
            // The cast button presenter takes the composite tracker, the shared cast manager and
            // the listening subject.
            this.provideCastButtonPresenterProvider =
                    DoubleCheck.provider(
                            CastButtonModule_ProvideCastButtonPresenterFactory.create(
                                    castButtonModule,
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastManagerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastListeningSubjectProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(CastButtonView castButtonView) {
            injectCastButtonView(castButtonView);
        }

        private CastButtonView injectCastButtonView(CastButtonView instance) {
            // Every view injected through one child instance shares the cached presenter.
            CastButtonView_MembersInjector.injectCastButtonPresenter(
                    instance, provideCastButtonPresenterProvider.get());
            return instance;
        }
    }

    private final class AboutComponentImpl implements AboutComponent {
        private AboutComponentImpl(AboutModule aboutModule) {
            initialize(aboutModule);
        }

        private Provider<About.Presenter> provideAboutPresenterProvider;

        private void initialize(final AboutModule aboutModule) {
            // Takes seven root inputs, including app name and geo status, with
            // getNavigatorProvider as its navigator.
            this.provideAboutPresenterProvider =
                    DoubleCheck.provider(
                            AboutModule_ProvideAboutPresenterFactory.create(
                                    aboutModule,
                                    DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getVersionNameProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getAppNameProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(AboutFragment aboutFragment) {
            injectAboutFragment(aboutFragment);
        }

        private AboutFragment injectAboutFragment(AboutFragment instance) {
            // Each fragment injected through this child shares the cached presenter.
            AboutFragment_MembersInjector.injectPresenter(instance, provideAboutPresenterProvider.get());
            return instance;
        }
    }

    private final class QuestionAnswerFragmentComponentImpl implements QuestionAnswerFragmentComponent {
        private QuestionAnswerFragmentComponentImpl(
                QuestionAnswerFragmentModule questionAnswerFragmentModule) {
            initialize(questionAnswerFragmentModule);
        }

        private Provider<QuestionAnswer.Presenter> provideQuestionAnswerPresenterProvider;

        private void initialize(final QuestionAnswerFragmentModule questionAnswerFragmentModule) {
            // Takes the composite tracker and the profile manager; the activity child builds a
            // separate presenter from the same two inputs.
            this.provideQuestionAnswerPresenterProvider =
                    DoubleCheck.provider(
                            QuestionAnswerFragmentModule_ProvideQuestionAnswerPresenterFactory.create(
                                    questionAnswerFragmentModule,
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(QuestionAnswerFragment questionAnswerFragment) {
            injectQuestionAnswerFragment(questionAnswerFragment);
        }

        private QuestionAnswerFragment injectQuestionAnswerFragment(QuestionAnswerFragment instance) {
            QuestionAnswerFragment_MembersInjector.injectPresenter(
                    instance, provideQuestionAnswerPresenterProvider.get());
            return instance;
        }
    }

    private final class QuestionAnswerComponentImpl implements QuestionAnswerComponent {
        private QuestionAnswerComponentImpl(QuestionAnswerModule questionAnswerModule) {
            initialize(questionAnswerModule);
        }

        private Provider<QuestionAnswer.Presenter> provideQuestionAnswerPresenterProvider;

        private void initialize(final QuestionAnswerModule questionAnswerModule) {
            // Separate from the fragment child's presenter even though both use the same root
            // inputs.
            this.provideQuestionAnswerPresenterProvider =
                    DoubleCheck.provider(
                            QuestionAnswerModule_ProvideQuestionAnswerPresenterFactory.create(
                                    questionAnswerModule,
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(QuestionAnswerActivity questionAnswerActivity) {
            injectQuestionAnswerActivity(questionAnswerActivity);
        }

        private QuestionAnswerActivity injectQuestionAnswerActivity(QuestionAnswerActivity instance) {
            QuestionAnswerActivity_MembersInjector.injectPresenter(
                    instance, provideQuestionAnswerPresenterProvider.get());
            return instance;
        }
    }

    private final class FeedbackComponentImpl implements FeedbackComponent {
        private FeedbackComponentImpl(FeedbackModule feedbackModule) {
            initialize(feedbackModule);
        }

        private Provider<Feedback.Presenter> provideFeedbackPresenterProvider;

        private void initialize(final FeedbackModule feedbackModule) {
            // The feedback presenter takes only the content manager and the composite tracker.
            this.provideFeedbackPresenterProvider =
                    DoubleCheck.provider(
                            FeedbackModule_ProvideFeedbackPresenterFactory.create(
                                    feedbackModule,
                                    DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(FeedbackActivity feedbackActivity) {
            injectFeedbackActivity(feedbackActivity);
        }

        private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
            FeedbackActivity_MembersInjector.injectPresenter(
                    instance, provideFeedbackPresenterProvider.get());
            return instance;
        }
    }

    private final class HelpComponentImpl implements HelpComponent {
        private HelpComponentImpl(HelpModule helpModule) {
            initialize(helpModule);
        }

        private Provider<Help.Presenter> provideHelpPresenterProvider;

        private void initialize(final HelpModule helpModule) {
            // Takes the content manager, getNavigatorProvider, context and tracker.
            this.provideHelpPresenterProvider =
                    DoubleCheck.provider(
                            HelpModule_ProvideHelpPresenterFactory.create(
                                    helpModule,
                                    DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(HelpFragment helpFragment) {
            injectHelpFragment(helpFragment);
        }

        private HelpFragment injectHelpFragment(HelpFragment instance) {
            HelpFragment_MembersInjector.injectPresenter(instance, provideHelpPresenterProvider.get());
            return instance;
        }
    }

    private final class CastControllerLiveComponentImpl implements CastControllerLiveComponent {
        private CastControllerLiveComponentImpl(CastControllerLiveModule castControllerLiveModule) {
            initialize(castControllerLiveModule);
        }

        private Provider<CastController.Presenter> provideCastControllerPresenterProvider;

        private void initialize(final CastControllerLiveModule castControllerLiveModule) {
            // The live controller presenter shares the cast manager and listening subject with the
            // VOD controller and the menu.
            this.provideCastControllerPresenterProvider =
                    DoubleCheck.provider(
                            CastControllerLiveModule_ProvideCastControllerPresenterFactory.create(
                                    castControllerLiveModule,
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastManagerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastListeningSubjectProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(CastControllerLiveFragment castControllerLiveFragment) {
            injectCastControllerLiveFragment(castControllerLiveFragment);
        }

        private CastControllerLiveFragment injectCastControllerLiveFragment(
                CastControllerLiveFragment instance) {
            CastControllerLiveFragment_MembersInjector.injectPresenter(
                    instance, provideCastControllerPresenterProvider.get());
            return instance;
        }
    }

    private final class CastControllerVodComponentImpl implements CastControllerVodComponent {
        private CastControllerVodComponentImpl(CastControllerVodModule castControllerVodModule) {
            initialize(castControllerVodModule);
        }

        private Provider<CastControllerVod.Presenter> provideCastControllerPresenterProvider;

        private void initialize(final CastControllerVodModule castControllerVodModule) {
            // Same three root inputs as the live controller, through a different module and
            // factory.
            this.provideCastControllerPresenterProvider =
                    DoubleCheck.provider(
                            CastControllerVodModule_ProvideCastControllerPresenterFactory.create(
                                    castControllerVodModule,
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastManagerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastListeningSubjectProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(CastControllerVodFragment castControllerVodFragment) {
            injectCastControllerVodFragment(castControllerVodFragment);
        }

        private CastControllerVodFragment injectCastControllerVodFragment(
                CastControllerVodFragment instance) {
            CastControllerVodFragment_MembersInjector.injectPresenter(
                    instance, provideCastControllerPresenterProvider.get());
            return instance;
        }
    }

    private final class CastMenuComponentImpl implements CastMenuComponent {
        private CastMenuComponentImpl(CastMenuModule castMenuModule) {
            initialize(castMenuModule);
        }

        private Provider<CastMenu.Presenter> provideCastMenuPresenterProvider;

        private void initialize(final CastMenuModule castMenuModule) {
            // The menu presenter takes the same three root inputs as the cast controllers.
            this.provideCastMenuPresenterProvider =
                    DoubleCheck.provider(
                            CastMenuModule_ProvideCastMenuPresenterFactory.create(
                                    castMenuModule,
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastManagerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastListeningSubjectProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(CastMenuView castMenuView) {
            injectCastMenuView(castMenuView);
        }

        private CastMenuView injectCastMenuView(CastMenuView instance) {
            CastMenuView_MembersInjector.injectCastPresenter(
                    instance, provideCastMenuPresenterProvider.get());
            return instance;
        }
    }

    private final class SettingsComponentImpl implements SettingsComponent {
        private SettingsComponentImpl(SettingsModule settingsModule) {
            initialize(settingsModule);
        }

        private Provider<Settings.Presenter> provideSettingsPresenterProvider;

        private void initialize(final SettingsModule settingsModule) {
            // Takes user config, context and tracker, in that order.
            this.provideSettingsPresenterProvider =
                    DoubleCheck.provider(
                            SettingsModule_ProvideSettingsPresenterFactory.create(
                                    settingsModule,
                                    DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(SettingsFragment settingsFragment) {
            injectSettingsFragment(settingsFragment);
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectPresenter(instance, provideSettingsPresenterProvider.get());
            return instance;
        }
    }

    private final class ShowsComponentImpl implements ShowsComponent {
        private ShowsComponentImpl(ShowsModule showsModule) {
            initialize(showsModule);
        }

        private Provider<ShowsAz.Presenter> provideShowsAzPresenterProvider;

        private void initialize(final ShowsModule showsModule) {
            // Takes getNavigatorProvider, the tracker and the searchable repository.
            this.provideShowsAzPresenterProvider =
                    DoubleCheck.provider(
                            ShowsModule_ProvideShowsAzPresenterFactory.create(
                                    showsModule,
                                    DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getAppSideProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(ShowsAzFragment showsAzFragment) {
            injectShowsAzFragment(showsAzFragment);
        }

        private ShowsAzFragment injectShowsAzFragment(ShowsAzFragment instance) {
            // Each fragment injected through this child shares the cached presenter.
            ShowsAzFragment_MembersInjector.injectPresenter(
                    instance, provideShowsAzPresenterProvider.get());
            return instance;
        }
    }

    private final class MoreInfoComponentImpl implements MoreInfoComponent {
        private MoreInfoComponentImpl(MoreInfoModule moreInfoModule) {
            initialize(moreInfoModule);
        }

        /**
         * Field initializers run before the constructor body, so signInFlowModule is set by the
         * time the constructor calls initialize, even though it is declared after the constructor.
         */
        private final SignInFlowModule signInFlowModule = new SignInFlowModule();

        private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

        private Provider<MoreInfo.Presenter> provideMoreInfoPresenterProvider;

        private void initialize(final MoreInfoModule moreInfoModule) {
            // The flow manager is assigned before the presenter, which captures it.
            this.provideSignInFlowManagerProvider =
                    DoubleCheck.provider(
                            SignInFlowModule_ProvideSignInFlowManagerFactory.create(
                                    signInFlowModule,
                                    DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
            this.provideMoreInfoPresenterProvider =
                    DoubleCheck.provider(
                            MoreInfoModule_ProvideMoreInfoPresenterFactory.create(
                                    moreInfoModule,
                                    DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this),
                                    provideSignInFlowManagerProvider,
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(MoreInfoActivity moreInfoActivity) {
            injectMoreInfoActivity(moreInfoActivity);
        }

        private MoreInfoActivity injectMoreInfoActivity(MoreInfoActivity instance) {
            // The tracker goes in through the web-view injector first, then the presenter through
            // the more-info injector.
            WebViewActivity_MembersInjector.injectAnalyticsTracker(instance,
                    (AnalyticsTracker) DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this).get());
            MoreInfoActivity_MembersInjector.injectPresenter(instance, provideMoreInfoPresenterProvider.get());
            return instance;
        }
    }

    private final class MoreProvidersComponentImpl implements MoreProvidersComponent {
        private MoreProvidersComponentImpl(MoreProvidersModule moreProvidersModule) {
            initialize(moreProvidersModule);
        }
        /**
         * As with the more-info child, this field initializer runs before the constructor body
         * calls initialize.
         */
        private final SignInFlowModule signInFlowModule = new SignInFlowModule();

        private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

        private Provider<MoreProviders.Presenter> provideMoreProvidersPresenterProvider;

        private void initialize(MoreProvidersModule moreProvidersModule) {
            this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(this.signInFlowModule, DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
            // Takes six inputs: authentication repository, TV authentication manager, flow
            // manager, getNavigatorProvider, tracker and user config.
            this.provideMoreProvidersPresenterProvider = DoubleCheck.provider(MoreProvidersModule_ProvideMoreProvidersPresenterFactory.create(moreProvidersModule, DaggerDisneyApplicationComponent.getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), this.provideSignInFlowManagerProvider, DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(MoreProvidersActivity moreProvidersActivity) {
            injectMoreProvidersActivity(moreProvidersActivity);
        }

        private MoreProvidersActivity injectMoreProvidersActivity(MoreProvidersActivity instance) {
            // Only the presenter is injected.
            MoreProvidersActivity_MembersInjector.injectPresenter(instance, this.provideMoreProvidersPresenterProvider.get());
            return instance;
        }
    }


    /**
     * Collects the nine modules. Each setter rejects null at once, and build() fills the unset
     * ones with defaults.
     */
    public static final class Builder {
        private ApiModule apiModule;
        private ApplicationModule applicationModule;
        private CacheModule cacheModule;
        private CastModule castModule;
        private DatabaseModule databaseModule;
        private DisneyModule disneyModule;
        private DisneyOttAnalyticsModule disneyOttAnalyticsModule;
        private RepositoryModule repositoryModule;
        private TvManagerModule tvManagerModule;

        private Builder() {}

        /**
         * Every module except ApplicationModule gets a new default instance when unset. Example: a
         * Builder given only an ApplicationModule builds a full graph with eight default modules.
         */
        public DisneyApplicationComponent build() {
            if (this.disneyOttAnalyticsModule == null) {
                this.disneyOttAnalyticsModule = new DisneyOttAnalyticsModule();
            }
            // Throws an IllegalStateException if no ApplicationModule was given, since there is no
            // default for it.
            Preconditions.checkBuilderRequirement(this.applicationModule, ApplicationModule.class);
            if (this.apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (this.tvManagerModule == null) {
                this.tvManagerModule = new TvManagerModule();
            }
            if (this.repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            if (this.castModule == null) {
                this.castModule = new CastModule();
            }
            if (this.disneyModule == null) {
                this.disneyModule = new DisneyModule();
            }
            if (this.databaseModule == null) {
                this.databaseModule = new DatabaseModule();
            }
            if (this.cacheModule == null) {
                this.cacheModule = new CacheModule();
            }
            // Passes the modules in the order the constructor expects: analytics, application,
            // API, TV manager, repository, cast, app module, database, cache.
            return new DaggerDisneyApplicationComponent(this.disneyOttAnalyticsModule, this.applicationModule, this.apiModule, this.tvManagerModule, this.repositoryModule, this.castModule, this.disneyModule, this.databaseModule, this.cacheModule);
        }

        public Builder disneyOttAnalyticsModule(DisneyOttAnalyticsModule disneyOttAnalyticsModule) {
            // A null argument throws a NullPointerException here, even though build() would have
            // supplied a default.
            this.disneyOttAnalyticsModule = Preconditions.checkNotNull(disneyOttAnalyticsModule);
            return this;
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // The one module without a default; it must be set before build().
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        public Builder tvManagerModule(TvManagerModule tvManagerModule) {
            this.tvManagerModule = Preconditions.checkNotNull(tvManagerModule);
            return this;
        }

        public Builder repositoryModule(RepositoryModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        public Builder castModule(CastModule castModule) {
            this.castModule = Preconditions.checkNotNull(castModule);
            return this;
        }

        public Builder disneyModule(DisneyModule disneyModule) {
            this.disneyModule = Preconditions.checkNotNull(disneyModule);
            return this;
        }

        public Builder databaseModule(DatabaseModule databaseModule) {
            this.databaseModule = Preconditions.checkNotNull(databaseModule);
            return this;
        }

        public Builder cacheModule(CacheModule cacheModule) {
            this.cacheModule = Preconditions.checkNotNull(cacheModule);
            return this;
        }
    }

    private final class VodPlayerComponentImpl implements VodPlayerComponent {
        private Provider<VodPlayer.EndCardPlaylistPresenter> provideEndCardPlaylistPresenterProvider;
        private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;
        private Provider<PlayerData> providePlayerDataProvider;
        private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;
        private Provider<VideoAnalyticsTracker> provideVideoAnalyticsTrackerProvider;
        private Provider<VideoProgressManager> provideVideoProgressManagerProvider;
        private Provider<VodPlayer.Presenter> provideVodPlayerPresenterProvider;

        private VodPlayerComponentImpl(VodPlayerModule vodPlayerModule) {
            initialize(vodPlayerModule);
        }

        private void initialize(VodPlayerModule vodPlayerModule) {
            // These handlers read the root repositories but are new objects cached in this player
            // child.
            this.provideLocalVideoProgressHandlerProvider = DoubleCheck.provider(VodPlayerModule_ProvideLocalVideoProgressHandlerFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            this.provideRemoteVideoProgressHandlerProvider = DoubleCheck.provider(VodPlayerModule_ProvideRemoteVideoProgressHandlerFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.getRemoteVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            // Captures local then remote handler; both share one type, so the order decides which
            // is which.
            this.provideVideoProgressManagerProvider = DoubleCheck.provider(VodPlayerModule_ProvideVideoProgressManagerFactory.create(vodPlayerModule, this.provideLocalVideoProgressHandlerProvider, this.provideRemoteVideoProgressHandlerProvider));
            this.providePlayerDataProvider = DoubleCheck.provider(VodPlayerModule_ProvidePlayerDataFactory.create(vodPlayerModule));
            // The video analytics tracker captures this child's player data plus the root tracker
            // and analytics watch.
            this.provideVideoAnalyticsTrackerProvider = DoubleCheck.provider(VodPlayerModule_ProvideVideoAnalyticsTrackerFactory.create(vodPlayerModule, this.providePlayerDataProvider, DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsWatchProvider(DaggerDisneyApplicationComponent.this)));
            // Takes twenty-one providers; it uses getNavigatorProvider and the general messages
            // manager, and captures this child's progress manager and video analytics tracker.
            this.provideVodPlayerPresenterProvider = DoubleCheck.provider(VodPlayerModule_ProvideVodPlayerPresenterFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.getAudioChangeDetectorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), this.provideVideoProgressManagerProvider, DaggerDisneyApplicationComponent.getCaptioningRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAuthenticationWorkflowProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAuthorizationWorkflowProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getConnectionManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getExternalDisplayCheckerProvider(DaggerDisneyApplicationComponent.this), this.provideVideoAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getHeartbeatTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getPlayerCreationErrorHandlerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAdobeConcurrencyIdProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAdobeConcurrencyApplicationPlatformProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAreYouStillWatchingManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getMessagesManagerProvider(DaggerDisneyApplicationComponent.this)));
            // The end-card presenter takes the local repository, authentication manager, tracker,
            // analytics watch and getNavigatorProvider.
            this.provideEndCardPlaylistPresenterProvider = DoubleCheck.provider(VodPlayerModule_ProvideEndCardPlaylistPresenterFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsWatchProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(VodPlayerActivity vodPlayerActivity) {
            injectVodPlayerActivity(vodPlayerActivity);
        }

        private VodPlayerActivity injectVodPlayerActivity(VodPlayerActivity instance) {
            // The presenter and end-card presenter come from this child; geo status and the
            // navigator are read from the root and cast.
            VodPlayerActivity_MembersInjector.injectPresenter(instance, this.provideVodPlayerPresenterProvider.get());
            VodPlayerActivity_MembersInjector.injectEndCardPlaylistPresenter(instance, this.provideEndCardPlaylistPresenterProvider.get());
            VodPlayerActivity_MembersInjector.injectGeoStatusRepository(instance, (GeoStatusRepository) DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this).get());
            VodPlayerActivity_MembersInjector.injectNavigator(instance, (Navigator) DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this).get());
            return instance;
        }
    }

    private final class ProviderSelectionComponentImpl implements ProviderSelectionComponent {
        private Provider<ProviderSelection.Presenter> provideProviderSelectionPresenterProvider;
        private Provider<SignInFlowManager> provideSignInFlowManagerProvider;
        private final SignInFlowModule signInFlowModule = new SignInFlowModule();

        private ProviderSelectionComponentImpl(ProviderSelectionModule providerSelectionModule) {
            initialize(providerSelectionModule);
        }

        private void initialize(ProviderSelectionModule providerSelectionModule) {
            // The flow-manager provider is assigned inside the argument list, so it is set before
            // the presenter factory captures it. The presenter takes six further inputs:
            // authentication repository, TV authentication manager, getNavigatorProvider, tracker
            // and user config.
            this.provideProviderSelectionPresenterProvider = DoubleCheck.provider(ProviderSelectionModule_ProvideProviderSelectionPresenterFactory.create(providerSelectionModule, this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(this.signInFlowModule, DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this))), DaggerDisneyApplicationComponent.getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(ProviderSelectionActivity providerSelectionActivity) {
            injectProviderSelectionActivity(providerSelectionActivity);
        }

        private ProviderSelectionActivity injectProviderSelectionActivity(ProviderSelectionActivity instance) {
            // Only the presenter is injected.
            ProviderSelectionActivity_MembersInjector.injectPresenter(instance, this.provideProviderSelectionPresenterProvider.get());
            return instance;
        }
    }

    private final class ProviderSignInComponentImpl implements ProviderSignInComponent {
        private Provider<ProviderSignIn.Presenter> provideProviderSignInPresenterProvider;
        private Provider<SignInFlowManager> provideSignInFlowManagerProvider;
        private final SignInFlowModule signInFlowModule = new SignInFlowModule();

        private ProviderSignInComponentImpl(ProviderSignInModule providerSignInModule) {
            initialize(providerSignInModule);
        }

        private void initialize(ProviderSignInModule providerSignInModule) {
            // The flow manager comes first because the presenter captures it as its second
            // argument.
            this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(this.signInFlowModule, DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
            // Takes the TV authentication manager, flow manager, geo status, getNavigatorProvider,
            // user config and tracker.
            this.provideProviderSignInPresenterProvider = DoubleCheck.provider(ProviderSignInModule_ProvideProviderSignInPresenterFactory.create(providerSignInModule, DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), this.provideSignInFlowManagerProvider, DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(ProviderSignInActivity providerSignInActivity) {
            injectProviderSignInActivity(providerSignInActivity);
        }

        private ProviderSignInActivity injectProviderSignInActivity(ProviderSignInActivity instance) {
            // Each activity injected through this child shares the cached presenter.
            ProviderSignInActivity_MembersInjector.injectPresenter(instance, this.provideProviderSignInPresenterProvider.get());
            return instance;
        }
    }
}
