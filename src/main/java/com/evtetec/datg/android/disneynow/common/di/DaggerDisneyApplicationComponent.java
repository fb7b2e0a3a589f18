/*
 * Builds and holds the application's object graph with the Dagger runtime. Builder.build() fills
 * in any module left unset, the private constructor runs initialize(), and initialize() turns each
 * module factory into a provider. Most providers are wrapped in DoubleCheck, so each object is
 * created on its first get() and then reused for the life of the component. The root accessors and
 * inject methods read those providers directly. Each plus(...) call creates a fresh inner
 * subcomponent, which builds screen-level presenters from the root's providers and passes them to
 * that screen's members injector. Subcomponents can only be created after the constructor returns,
 * so they always see the root fields already assigned.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.app.Application;
import android.content.Context;
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication;
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication_MembersInjector;
import com.evtetec.datg.android.disneynow.allpage.AllPage;
import com.evtetec.datg.android.disneynow.allpage.AllPageComponent;
import com.evtetec.datg.android.disneynow.allpage.AllPageFragment;
import com.evtetec.datg.android.disneynow.allpage.AllPageFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.allpage.AllPageModule;
import com.evtetec.datg.android.disneynow.allpage.AllPageModule_ProvideAllPagePresenterFactory;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageList;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListComponent;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListFragment;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListModule;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListModule_ProvideAllPageListPresenterFactory;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListModule_ProvidePermissionsPresenterFactory;
import com.evtetec.datg.android.disneynow.analytics.DisneyMobileAnalyticsModule;
import com.evtetec.datg.android.disneynow.analytics.DisneyMobileAnalyticsModule_ProvideActivityTrackerFactory;
import com.evtetec.datg.android.disneynow.analytics.DisneyMobileAnalyticsModule_ProvideHeartbeatConfigurationFactoryFactory;
import com.evtetec.datg.android.disneynow.analytics.DisneyMobileAnalyticsModule_ProvideHeartbeatTrackerFactory;
import com.evtetec.datg.android.disneynow.cast.DisneyCastContollerVodComponent;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerLiveComponent;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerLiveModule;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerLiveModule_ProvideDisneyControllerLivePresenterFactory;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerVodModule;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerVodModule_ProvideDisneyControllerVodPresenterFactory;
import com.evtetec.datg.android.disneynow.cast.DisneyCastLive;
import com.evtetec.datg.android.disneynow.cast.DisneyControllerLiveFragment;
import com.evtetec.datg.android.disneynow.cast.DisneyControllerLiveFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.cast.vod.DisneyCastVod;
import com.evtetec.datg.android.disneynow.cast.vod.DisneyControllerVodFragment;
import com.evtetec.datg.android.disneynow.cast.vod.DisneyControllerVodFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.common.Webview.DisneyWebViewActivity;
import com.evtetec.datg.android.disneynow.common.Webview.DisneyWebViewActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.common.Webview.DisneyWebViewComponent;
import com.evtetec.datg.android.disneynow.common.Webview.DisneyWebViewModule;
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist;
import com.evtetec.datg.android.disneynow.error.ErrorComponent;
import com.evtetec.datg.android.disneynow.error.ErrorFragment;
import com.evtetec.datg.android.disneynow.error.ErrorFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.error.ErrorModule;
import com.evtetec.datg.android.disneynow.error.ErrorModule_ProvideErrorPresenterFactory;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePicker;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerActivity;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerComponent;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerModule;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerModule_ProvideFavoritePickerPresenterFactory;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.game.GameAdPlayer;
import com.evtetec.datg.android.disneynow.game.GameAdPlayerComponent;
import com.evtetec.datg.android.disneynow.game.GameAdPlayerFragment;
import com.evtetec.datg.android.disneynow.game.GameAdPlayerFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.game.GameAdPlayerModule;
import com.evtetec.datg.android.disneynow.game.GameAdPlayerModule_ProvideGameAdPlayerPresenterFactory;
import com.evtetec.datg.android.disneynow.game.GameCocoonPlayer;
import com.evtetec.datg.android.disneynow.game.GameCocoonPlayerComponent;
import com.evtetec.datg.android.disneynow.game.GameCocoonPlayerFragment;
import com.evtetec.datg.android.disneynow.game.GameCocoonPlayerFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.game.GameCocoonPlayerModule;
import com.evtetec.datg.android.disneynow.game.GameCocoonPlayerModule_ProvideGameCocoonPlayerPresenterFactory;
import com.evtetec.datg.android.disneynow.game.GamePlayer;
import com.evtetec.datg.android.disneynow.game.GamePlayerActivity;
import com.evtetec.datg.android.disneynow.game.GamePlayerActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.game.GamePlayerComponent;
import com.evtetec.datg.android.disneynow.game.GamePlayerModule;
import com.evtetec.datg.android.disneynow.game.GamePlayerModule_ProvideGamePlayerPresenterFactory;
import com.evtetec.datg.android.disneynow.home.Home;
import com.evtetec.datg.android.disneynow.home.HomeComponent;
import com.evtetec.datg.android.disneynow.home.HomeFragment;
import com.evtetec.datg.android.disneynow.home.HomeFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.home.HomeHeroRepository;
import com.evtetec.datg.android.disneynow.home.HomeModule;
import com.evtetec.datg.android.disneynow.home.HomeModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.home.HomeModule_ProvideDisneyMainDialogManagerFactory;
import com.evtetec.datg.android.disneynow.home.HomeModule_ProvideHomePresenterFactory;
import com.evtetec.datg.android.disneynow.home.HomeModule_ProvideInitialDialogsFactory;
import com.evtetec.datg.android.disneynow.home.HomeModule_ProvidePermissionsPresenterFactory;
import com.evtetec.datg.android.disneynow.home.HomeModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.home.HomeModule_ProvideRateThisAppManagerFactory;
import com.evtetec.datg.android.disneynow.home.HomeModule_ProvideRefreshDialogsFactory;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerComponent;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerJuniorComponent;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerJuniorModule;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerJuniorModule_ProvideLivePlayerPresenterFactory;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerModule;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerModule_ProvideLivePlayerPresenterFactory;
import com.evtetec.datg.android.disneynow.live.LiveChannelManager;
import com.evtetec.datg.android.disneynow.live.LivePlayer;
import com.evtetec.datg.android.disneynow.live.LivePlayerFragment;
import com.evtetec.datg.android.disneynow.live.LivePlayerFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.live.LivePlayerJuniorFragment;
import com.evtetec.datg.android.disneynow.live.LivePlayerJuniorFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.main.DisneyMain;
import com.evtetec.datg.android.disneynow.main.DisneyMainActivity;
import com.evtetec.datg.android.disneynow.main.DisneyMainActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.main.DisneyMainComponent;
import com.evtetec.datg.android.disneynow.main.DisneyMainModule;
import com.evtetec.datg.android.disneynow.main.DisneyMainModule_ProvideDisneyMainPresenterFactory;
import com.evtetec.datg.android.disneynow.main.DisneyMainModule_ProvideMainPresenterFactory;
import com.evtetec.datg.android.disneynow.more.MorePage;
import com.evtetec.datg.android.disneynow.more.MorePageComponent;
import com.evtetec.datg.android.disneynow.more.MorePageFragment;
import com.evtetec.datg.android.disneynow.more.MorePageFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.more.MorePageModule;
import com.evtetec.datg.android.disneynow.more.MorePageModule_ProvideMenuAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.more.MorePageModule_ProvideMorePresenterFactory;
import com.evtetec.datg.android.disneynow.more.about.DisneyAbout;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutActivity;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutComponent;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutModule;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutModule_ProvideAboutPresenterFactory;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutModule_ProvideMenuAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedback;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackActivity;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackComponent;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackModule;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackModule_ProvideDisneyFeedbackPresenterFactory;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackModule_ProvideFeedbackPresenterFactory;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelp;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpActivity;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpComponent;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpFragment;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpModule;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpModule_ProvideDisneyHelpPresenterFactory;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpModule_ProvideHelpPresenterFactory;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswer;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerActivity;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerComponent;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerModule;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerModule_ProvideDisneyQuestionAnswerPresenterFactory;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerModule_ProvideQuestionAnswerPresenterFactory;
import com.evtetec.datg.android.disneynow.more.settings.SettingComponent;
import com.evtetec.datg.android.disneynow.more.settings.SettingModule;
import com.evtetec.datg.android.disneynow.more.settings.SettingModule_ProvideSettingsPresenterFactory;
import com.evtetec.datg.android.disneynow.more.settings.Settings;
import com.evtetec.datg.android.disneynow.more.settings.SettingsActivity;
import com.evtetec.datg.android.disneynow.more.settings.SettingsActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProvider;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderActivity;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderComponent;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderModule;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderModule_ProvideTVPresenterFactory;
import com.evtetec.datg.android.disney.player.DisneyVodPlayer;
import com.evtetec.datg.android.disney.player.DisneyVodPlayerActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.player.MobileDisneyVodPlayerActivity;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerComponent;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvidePlayerDataFactory;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvideRemoteVideoProgressHandlerFactory;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvideVideoProgressManagerFactory;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvideVodPlayerPresenterFactory;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistComponent;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistFragment;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistModule;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistModule_ProvideAllPlaylistPresenterFactory;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistModule_ProvidePermissionsPresenterFactory;
import com.evtetec.datg.android.disneynow.playlists.MultiplePlaylistFragment;
import com.evtetec.datg.android.disneynow.playlists.MultiplePlaylistFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.playlists.PlaylistComponent;
import com.evtetec.datg.android.disneynow.playlists.PlaylistModule;
import com.evtetec.datg.android.disneynow.playlists.PlaylistModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.playlists.PlaylistModule_ProvideMultiplePlaylistPresenterFactory;
import com.evtetec.datg.android.disneynow.playlists.PlaylistModule_ProvidePermissionsPresenterFactory;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPicker;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerActivity;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerComponent;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerModule;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerModule_ProvideAvatarPickerPresenterFactory;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreation;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationFinishComponent;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationFinishModule;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationStartComponent;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationStartModule;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationStartModule_ProvideProfileCreationStartPresenterFactory;
import com.evtetec.datg.android.disneynow.profile.creation.finish.ProfileCreationFinishActivity;
import com.evtetec.datg.android.disneynow.profile.creation.finish.ProfileCreationFinishActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.profile.creation.start.ProfileCreationStartActivity;
import com.evtetec.datg.android.disneynow.profile.creation.start.ProfileCreationStartActivity_MembersInjector;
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
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePicker;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerActivity;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerComponent;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerModule;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerModule_ProvideProfilePickerPresenterFactory;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurprise;
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurpriseActivity;
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurpriseActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.profile.birthdate.surprise.MobileProfileBirthdateSurpriseActivity;
import com.evtetec.datg.android.disneynow.profile.birthdate.surprise.ProfileBirthdateSurpriseComponent;
import com.evtetec.datg.android.disneynow.profile.birthdate.surprise.ProfileBirthdateSurpriseModule;
import com.evtetec.datg.android.disneynow.profile.birthdate.surprise.ProfileBirthdateSurpriseModule_ProvideBirthdateSurprisePresenterFactory;
import com.evtetec.datg.android.disneynow.profile.birthdate.surprise.ProfileBirthdateSurpriseModule_ProvideBirthdateSurpriseViewProviderFactory;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameActivity;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameComponent;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameModule;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameModule_ProvideProfileUsernamePresenterFactory;
import com.evtetec.datg.android.disneynow.profile.username.Username;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetails;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsActivity;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsComponent;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsModule;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory;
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
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionActivity;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionModule;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionModule_ProvideProviderSelectionPresenterFactory;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInActivity;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInModule;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccess;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessActivity;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessModule;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory;
import com.evtetec.datg.android.disneynow.signin.SignInFlowModule;
import com.evtetec.datg.android.disneynow.signin.SignInFlowModule_ProvideSignInFlowManagerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenActivity;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenComponent;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideAnalyticsInitializerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideAssetsInitializerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideRefreshInteractorFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideSunsettingCheckerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideAuthenticationCheckerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideFavoriteListLoaderFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideGeoCheckerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideInitializeFrameworkFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideMessagesRetrievalFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideProfileCheckerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideSplashScreenInteractorFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideSplashScreenPresenterFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideUserProfileListLoaderFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideVersionCheckerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideVideoProgressLoaderFactory;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.about.About;
import com.evtetec.datg.android.starlord.about.AboutComponent;
import com.evtetec.datg.android.starlord.about.AboutFragment;
import com.evtetec.datg.android.starlord.about.AboutFragment_MembersInjector;
import com.evtetec.datg.android.starlord.about.AboutModule;
import com.evtetec.datg.android.starlord.about.AboutModule_ProvideAboutPresenterFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsConfigurationService;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideAdvertiserIdProviderFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideAnalyticsConfigurationServiceFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideAnalyticsTrackerFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideAnalyticsWatchFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideComScoreConfigurationFactoryFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideComScoreTrackerFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideKochavaConfigurationFactoryFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideKochavaTrackerFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideNewRelicConfigurationFactoryFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideNewRelicTrackerFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideNielsenConfigurationFactoryFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideNielsenTrackerFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideOmnitureConfigurationFactoryFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideOmnitureTrackerFactory;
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
import com.evtetec.datg.android.starlord.authentication.StoragePermissionHandler;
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
import com.evtetec.datg.android.starlord.common.ImagesCacheWarmer;
import com.evtetec.datg.android.starlord.common.LifecycleTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.Router;
import com.evtetec.datg.android.starlord.common.SessionRepository;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.di.ApiModule;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideContentAvailabilityCheckerFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideContentServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideProfileServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideStartupServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideVideoProgressServiceFactory;
import com.evtetec.datg.android.starlord.common.di.CastModule;
import com.evtetec.datg.android.starlord.common.di.CastModule_ProvideCastManagerFactory;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule;
import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;
import java.util.List;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideInitialNavigationManagerFactory;
import com.evtetec.datg.android.starlord.common.di.CacheModule;
import com.evtetec.datg.android.starlord.common.di.CacheModule_ProvideThemeManifestAssetsCacheFactory;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule_ProvideDisneyDatabaseFactory;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule_ProvideThemeManifestDaoFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideThemeManifestManagerFactory;
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager;
import com.evtetec.datg.android.starlord.startup.InitialNavigation;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule_ProvideProfileDaoFactory;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule_ProvideProfileRewardsDaoFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideAffiliatesManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideAreYouStillWatchingManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideAuthenticationManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideClientAuthenticationManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideClientAuthenticationServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideConnectionManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideContentManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideLocalVideoProgressHandlerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideProfileManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvidePublishManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideRemoteVideoProgressHandlerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideStoragePermissionFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideStoragePermissionHandlerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideVideoProgressManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideNotificationManagerFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideAffiliateRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideAppSideFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideAuthenticationRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideCaptioningKylnFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideCaptioningRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideDistributorRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideFavoriteRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideGeoStatusKylnFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideLastPageInformationRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideLocalVideoProgressRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideProfileRewardsRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideProfileRoomRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideRemoteVideoProgressRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideScheduleRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideUserConfigRepositoryFactory;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.manager.RateThisAppManager;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.workmanager.ThemeManifestDownloadWorker;
import com.evtetec.datg.android.starlord.common.workmanager.ThemeManifestDownloadWorker_MembersInjector;
import com.evtetec.datg.android.starlord.startup.Refresh;
import com.evtetec.datg.android.starlord.startup.steps.AssetsInitializer;
import com.evtetec.datg.android.starlord.startup.steps.SunsettingChecker;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.common.ui.WebViewActivity;
import com.evtetec.datg.android.starlord.common.ui.WebViewActivity_MembersInjector;
import com.evtetec.datg.android.starlord.common.ui.WebViewComponent;
import com.evtetec.datg.android.starlord.common.ui.WebViewModule;
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;
import com.evtetec.datg.android.starlord.common.ui.search.repository.SearchableRepository;
import com.evtetec.datg.android.starlord.database.DisneyDatabase;
import com.evtetec.datg.android.starlord.database.profile.ProfileDao;
import com.evtetec.datg.android.starlord.database.profile.ProfileRewardsDao;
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
import com.evtetec.datg.android.starlord.live.HardwareLocationManager;
import com.evtetec.datg.android.starlord.live.Live;
import com.evtetec.datg.android.starlord.live.LiveComponent;
import com.evtetec.datg.android.starlord.live.LiveFragment;
import com.evtetec.datg.android.starlord.live.LiveFragment_MembersInjector;
import com.evtetec.datg.android.starlord.live.LiveModule;
import com.evtetec.datg.android.starlord.live.LiveModule_ProvideHardwareLocationManagerFactory;
import com.evtetec.datg.android.starlord.live.LiveModule_ProvideLivePresenterFactory;
import com.evtetec.datg.android.starlord.live.LiveStationChanger;
import com.evtetec.datg.android.starlord.live.LiveStationChangerComponent;
import com.evtetec.datg.android.starlord.live.LiveStationChangerFragment;
import com.evtetec.datg.android.starlord.live.LiveStationChangerFragment_MembersInjector;
import com.evtetec.datg.android.starlord.live.LiveStationChangerModule;
import com.evtetec.datg.android.starlord.live.LiveStationChangerModule_ProvideStationChangerPresenterFactory;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliateRepository;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatePickerFragment;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatePickerFragment_MembersInjector;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliates;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatesComponent;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatesModule;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatesModule_ProvideMultipleAffiliatesPresenterFactory;
import com.evtetec.datg.android.starlord.main.Main;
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
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.ProfileRewards;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.schedule.Schedule;
import com.evtetec.datg.android.starlord.schedule.ScheduleComponent;
import com.evtetec.datg.android.starlord.schedule.ScheduleFragment;
import com.evtetec.datg.android.starlord.schedule.ScheduleFragment_MembersInjector;
import com.evtetec.datg.android.starlord.schedule.ScheduleModule;
import com.evtetec.datg.android.starlord.schedule.ScheduleModule_ProvideSchedulePresenterFactory;
import com.evtetec.datg.android.starlord.schedule.SchedulePageFragment;
import com.evtetec.datg.android.starlord.schedule.SchedulePageFragment_MembersInjector;
import com.evtetec.datg.android.starlord.schedule.SchedulePagerComponent;
import com.evtetec.datg.android.starlord.schedule.SchedulePagerModule;
import com.evtetec.datg.android.starlord.schedule.SchedulePagerModule_ProvideSchedulePagerPresenterFactory;
import com.evtetec.datg.android.starlord.schedule.ScheduleRepository;
import com.evtetec.datg.android.starlord.settings.SettingsComponent;
import com.evtetec.datg.android.starlord.settings.SettingsFragment;
import com.evtetec.datg.android.starlord.settings.SettingsFragment_MembersInjector;
import com.evtetec.datg.android.starlord.settings.SettingsModule;
import com.evtetec.datg.android.starlord.settings.SettingsModule_ProvideSettingsPresenterFactory;
import com.evtetec.datg.android.starlord.show.ShowDetails;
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
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.android.starlord.startup.SplashScreen;
import com.evtetec.datg.android.starlord.startup.steps.AnalyticsInitializer;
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
import com.evtetec.datg.android.starlord.startup.steps.UserProfileListLoader;
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker;
import com.evtetec.datg.android.starlord.startup.steps.VideoProgressLoader;
import com.evtetec.datg.groot.omniture.OmnitureConfiguration;
import com.evtetec.datg.kyln.KylnInternalStorage;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.client.ClientAuthenticationService;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;
import com.evtetec.datg.nebula.config.model.Brand;
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow;
import com.evtetec.datg.novacorps.player.AYSWManager;
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform;
import com.evtetec.datg.rocket.DefaultRocketClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import pin.PinRepository;
import rewards.RewardsModule;
import rx.Observable;

/**
 * Implements every accessor, inject and plus method of DisneyApplicationComponent. Its whole state
 * is the provider fields. Apart from the field initializers near the end, those fields are
 * assigned only inside initialize() and never reassigned, so subcomponents created early or late
 * see the same singletons. Two instances built from two builders share nothing: each runs its own
 * module factories and keeps its own cached objects.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
  /**
   * Application object from ApplicationModule. It is assigned near the end of initialize(), well
   * after the many providers that take the Context instead. The only factory here that takes it is
   * the analytics page configuration factory assigned right after it, so it must stay above that
   * line.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * The Context that most factories in initialize() take. It is assigned second, and every later
   * line that passes it depends on that. A factory created above this assignment would capture a
   * null reference and fail only on its first get(), not when the component is built.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Advertiser ID as an RxJava 2 observable. The type is fully qualified because this file also
   * imports the older rx.Observable. The provider is memoized, so the page tracker that takes it
   * always receives the same observable object, not a new one per get().
   */
  private Provider<io.reactivex.Observable<String>> provideAdvertiserIdProvider;

  /**
   * Device ID string, produced once and cached. In this file only the startup service factory
   * takes it, so its first read happens when the startup service is first built.
   */
  private Provider<String> provideDeviceIdProvider;

  /**
   * Brand model from DisneyModule, cached after the first call. It feeds the startup service, the
   * content manager, the cast manager, the page tracker, one of the single trackers, the page
   * configuration factory and the heartbeat tracker, so its value is fixed for every one of them.
   */
  private Provider<Brand> provideBrandProvider;

  /**
   * Repository of message texts. Three separate managers are built over this single repository:
   * the general manager, the DisneyMessages manager and the one of the shared DisneyMessages type.
   * The splash screen's messages retrieval step also takes it, so all four consumers work against
   * one instance.
   */
  private Provider<Messages.Repository> provideMessagesRepositoryProvider;

  private Provider<String> provideLocaleProvider;

  private Provider<String> provideBuildNumberProvider;

  private Provider<String> provideApplicationIdProvider;

  private Provider<String> provideVersionNameProvider;

  /**
   * General messages manager of type Messages.Manager. The player creation error handler, the
   * profile resiliency managers and the VOD player presenter in VodPlayerComponentImpl take this
   * one. Screens whose presenters live in the shared packages take the shared DisneyMessages
   * manager instead, so a message change can need edits in more than one place.
   */
  private Provider<Messages.Manager> provideMessagesManagerProvider;

  /**
   * Messages manager of the disneynow DisneyMessages type. Presenters for feedback, the TV
   * provider screen, the game screens, context prompt and the profile creation, edit and picker
   * screens take this one. It is a separate object from the other two managers, even though all
   * three read the same repository.
   */
  private Provider<DisneyMessages.Manager> provideDisneyMessagesManagerProvider;

  private Provider<String> provideBuildTypeProvider;

  /**
   * Navigator shared by the whole app, declared as the base Navigator type. Several places cast it
   * to Disney.Navigator inside a lambda on each get(). Those casts rely on DisneyModule providing
   * an object that also implements Disney.Navigator; if it did not, the first get() through a cast
   * would throw ClassCastException rather than failing at build time.
   */
  private Provider<Navigator> provideNavigatorProvider;

  /**
   * Startup service used by the splash steps, the AuthenticationManager and the affiliates
   * manager. It is built from the config URL, brand, device ID and version name, so all of those
   * are read once, on the service's first get().
   */
  private Provider<Startup.Service> provideStartupServiceProvider;

  private Provider<DefaultRocketClient> provideRocketClientProvider;

  private Provider<String> provideConfigUrlProvider;

  private Provider<Router> provideRouterProvider;

  /**
   * Cache directory from ApplicationModule. It is the only provider here besides the storage
   * permission flag that is not wrapped in DoubleCheck, so each get() calls the module again. Its
   * only reader is the memoized rocket client factory, so in practice it is read once, on the
   * rocket client's first get().
   */
  private Provider<File> provideCacheFileProvider;

  private Provider<KylnInternalStorage> provideCaptioningKylnProvider;

  private Provider<CaptioningRepository> provideCaptioningRepositoryProvider;

  private Provider<ContentAvailabilityChecker> provideContentAvailabilityCheckerProvider;

  private Provider<VideoProgressService> provideVideoProgressServiceProvider;

  /**
   * Local watch-progress repository. The page tracker, the cast manager, the profile manager,
   * every player presenter and the list presenters all take this provider. Because it is memoized,
   * progress written through one of them is held in the same repository object the others read.
   */
  private Provider<VideoProgressRepository> provideLocalVideoProgressRepositoryProvider;

  /**
   * Local and remote progress handlers of the root. Only the root's video progress manager uses
   * them. The VOD player subcomponents build their own handlers from the same repositories, so
   * players and the cast path hold different handler objects over one shared repository.
   */
  private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

  private Provider<VideoProgressRepository> provideRemoteVideoProgressRepositoryProvider;

  private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

  /**
   * Geo status store, typed as GeoStatusRepository. The content availability checker, the
   * affiliates classes, the schedule repository, the splash geo, time and distributor steps, and
   * several fragments' members injectors all take it.
   */
  private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;

  private Provider<DistributorRepository> provideDistributorRepositoryProvider;

  private Provider<Publish.Manager> providePublishManagerProvider;

  private Provider<Content.Service> provideContentServiceProvider;

  private Provider<Content.Manager> provideContentManagerProvider;

  /**
   * Theme manifest manager, read by the splash presenters, the asset initializer step, the
   * MobileDisneyMainActivity presenter and the background download worker. Its DAO and assets
   * cache providers exist only inside its own factory call and are not stored in fields.
   */
  private Provider<ThemeManifestManager> provideThemeManifestManagerProvider;

  private Provider<SessionRepository> provideLastPageInformationRepositoryProvider;

  private Provider<LifecycleTracker> provideLifecycleTrackerProvider;

  private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;

  private Provider<ConnectionManager> provideConnectionManagerProvider;

  private Provider<ImagesCacheWarmer> provideImagesCacheWarmerProvider;

  private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;

  private Provider<AffiliateRepository> provideAffiliateRepositoryProvider;

  private Provider<AffiliatesManager> provideAffiliatesManagerProvider;

  private Provider<ScheduleRepository> provideScheduleRepositoryProvider;

  /**
   * Live channel manager for the root's screens, built from the second authentication manager and
   * the Context. A separate shared live channel manager, built with two extra inputs, is used by
   * the Mobile screens, so the two never share channel state through this component.
   */
  private Provider<LiveChannelManager> provideLiveChannelManagerProvider;

  /**
   * Authorization workflow from ApplicationModule. Its only consumer is the AuthenticationManager
   * factory, which receives this memoized provider, so every caller of that manager works with one
   * workflow object.
   */
  private Provider<AuthorizationWorkflow> providerAuthorizationWorfklowProvider;

  /**
   * Typed CastVideoProgressManager although ManagerModule's video progress manager factory builds
   * it from the local and remote handlers. The cast manager is its only consumer. The VOD player
   * subcomponents declare fields with this same name but type VideoProgressManager, and inside
   * them those fields shadow this one.
   */
  private Provider<CastVideoProgressManager> provideVideoProgressManagerProvider;

  private Provider<SearchableRepository> provideAppSideProvider;

  private Provider<CastManager> provideCastManagerProvider;

  /**
   * Subject shared by the cast manager, cast menu, cast button, both cast controllers and the cast
   * controller subcomponents. It is built first in initialize() because it needs nothing but the
   * application module, and caching it means every listener subscribes to the same subject.
   */
  private Provider<CastListeningSubject> provideCastListeningSubjectProvider;

  private Provider<HomeHeroRepository> provideHomeHeroRepositoryProvider;

  private Provider<NielsenConfigurationFactory> provideNielsenConfigurationFactoryProvider;

  private Provider<ComScoreConfigurationFactory> provideComScoreConfigurationFactoryProvider;


  private Provider<String> provideComscoreAppNameProvider;

  private Provider<String> provideAppNameProvider;

  private Provider<String> provideComscorePublisherProvider;

  private Provider<String> provideComscorePublisherIdProvider;

  private Provider<String> provideComscorePublisherSecretProvider;

  private Provider<OmnitureConfiguration.EnvironmentData> provideOmnitureEnvironmentDataProvider;

  private Provider<OmnitureConfigurationFactory> provideOmnitureConfigurationFactoryProvider;

  private Provider<AnalyticsConfigurationService> provideAnalyticsConfigurationServiceProvider;

  /**
   * Composite analytics tracker over five single trackers. Nearly every presenter, the navigator,
   * the cast manager and the schedule repository take it. Its first get() builds all five single
   * trackers, including the page tracker and its chain of Context, local progress, user config,
   * brand and advertiser ID.
   */
  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;


  private Provider<KochavaConfigurationFactory> provideKochavaConfigurationFactoryProvider;

  private Provider<NielsenTracker> provideNielsenTrackerProvider;

  private Provider<ComScoreTracker> provideComScoreTrackerProvider;

  private Provider<OmnitureTracker> provideOmnitureTrackerProvider;

  private Provider<NewRelicTracker> provideNewRelicTrackerProvider;

  private Provider<Kochava.Tracker> provideKochavaTrackerProvider;

  private Provider<ProfileResiliency.Repository> provideProfileResiliencyRepositoryProvider;

  /**
   * First of two authentication managers, of type AuthenticationManager. Only the game presenters,
   * the live screen and the live station changer take it. Most other consumers take
   * provideAuthenticationManagerProvider2, so changes to sign-in behaviour may need to consider
   * both objects.
   */
  private Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  private Provider<Profile.Repository> provideProfileRepositoryProvider;

  private Provider<Profile.Service> provideProfileServiceProvider;

  private Provider<ClientAuthenticationService> provideClientAuthenticationServiceProvider;

  /**
   * Storage permission flag. It is not wrapped in DoubleCheck, so each get() runs the factory
   * again with the cached handler instead of returning a stored Boolean. The client authentication
   * manager receives the provider itself, so whether it reads the flag once or many times is up to
   * that manager.
   */
  private Provider<Boolean> provideStoragePermissionProvider;

  private Provider<ClientAuthentication.Manager> provideClientAuthenticationManagerProvider;

  /**
   * Second authentication manager, typed Authentication.Manager and built over the client
   * authentication manager. The content service, content availability checker, cast manager, both
   * live channel managers, the deep link manager and most presenters take this one.
   */
  private Provider<Authentication.Manager> provideAuthenticationManagerProvider2;

  private Provider<DisneyDatabase> provideDisneyDatabaseProvider;

  private Provider<ProfileDao> provideProfileDaoProvider;

  private Provider<Profile.RoomRepository> provideProfileRoomRepositoryProvider;

  private Provider<ProfileRewardsDao> provideProfileRewardsDaoProvider;

  private Provider<ProfileRewards.Repository> provideProfileRewardsRepositoryProvider;

  /**
   * Device flag from ApplicationModule. It is read by the concurrency application platform factory
   * and by the home screen's initial dialogs, so both see the value computed once by its first
   * get().
   */
  private Provider<Boolean> provideIsKindleProvider;

  private Provider<ApplicationPlatform> provideAdobeConcurrencyApplicationPlatformProvider;

  private Provider<NewRelicConfigurationFactory> provideNewRelicConfigurationFactoryProvider;

  private Provider<HeartbeatConfigurationFactory> provideHeartbeatConfigurationFactoryProvider;

  private Provider<HeartbeatTracker> provideHeartbeatTrackerProvider;

  private Provider<AYSWManager> provideAreYouStillWatchingManagerProvider;

  /**
   * DisneyMessages manager of the shared (disney package) type, the third manager over the same
   * repository. Screens in the shared packages, the rewards data provider, the game prompt and the
   * VOD player presenters take it.
   */
  private Provider<com.evtetec.datg.android.disney.messages.DisneyMessages.Manager> provideSharedDisneyMessagesManagerProvider;

  /**
   * Rewards data, typed PinRepository. It is built from the profile manager, content manager and
   * shared messages manager. The rewards module below wraps it, and that module is what the
   * application object receives in inject(DisneyStarLordApplication).
   */
  private Provider<PinRepository> provideRewardsDataProvider;

  private Provider<RewardsModule> provideRewardsModuleProvider;

  private Provider<String> provideAdobeConcurrencyIdProvider;

  /**
   * Profile manager built from seven inputs: the Context, the profile repository, the favorite
   * repository, the local progress repository, the profile service, the room repository and the
   * rewards repository. Its first get() therefore also opens the database through the DAO chains,
   * if nothing has done so before.
   */
  private Provider<Profile.Manager> provideProfileManagerProvider;

  private Provider<AuthenticationWorkflow> providerAuthenticationWorkflowProvider;

  /**
   * Audio change detector from the player package, taken by every player presenter. The audio
   * change detector field further down is a different type from the receiver package, which only
   * the game presenters use.
   */
  private Provider<com.evtetec.datg.novacorps.player.AudioChangeDetector> provideMediaAudioChangeDetectorProvider;

  /**
   * Client authentication and authorization workflows from the auth package. Players and the cast
   * manager take these. The similarly named workflows assigned from ApplicationModule belong to
   * another package, and only the AuthenticationManager factory and no other code here reads
   * those.
   */
  private Provider<com.evtetec.datg.novacorps.auth.AuthenticationWorkflow> provideClientAuthenticationWorkflowProvider;

  private Provider<com.evtetec.datg.novacorps.auth.AuthorizationWorkflow> provideClientAuthorizationWorkflowProvider;

  private Provider<Authentication.Repository> provideAuthenticationRepositoryProvider;

  private Provider<Cast.LiveLoader> provideCastLiveLoadingManagerProvider;

  private Provider<Cast.ExpandedFragmentChooser> providesExpandedFragmentChooserProvider;

  /**
   * Deep link manager built over the navigator, user config, profile manager and second
   * authentication manager. It must be assigned after the navigator, and the analytics
   * configuration factory that needs it is assigned right after it.
   */
  private Provider<DeepLink.Manager> provideDeepLinkManagerProvider;

  private Provider<AnalyticsWatch> provideAnalyticsWatchProvider;

  private Provider<ExternalDisplayChecker> provideExternalDisplayCheckerProvider;

  private Provider<AudioChangeDetector> provideAudioChangeDetectorProvider;

  /**
   * Handler that turns a player creation failure into something the player presenters can act on.
   * It takes the general messages manager, so that manager must be assigned first, which
   * initialize() does on the line just above it.
   */
  private Provider<PlayerCreationErrorHandler> providePlayerCreationErrorHandlerProvider;

  /**
   * Storage permission handler over the user config. It is read by the AuthenticationManager
   * factory and, unmemoized, by the Boolean permission provider. Both are assigned after it in
   * initialize().
   */
  private Provider<StoragePermissionHandler> provideStoragePermissionHandlerProvider;

  /**
   * Private; only Builder.build() calls it, after every module except applicationModule has been
   * defaulted. All graph construction happens in initialize() before the constructor returns, so
   * no accessor can run on a half-built component.
   */
  private DaggerDisneyApplicationComponent(Builder builder) {
    // This check runs only when the runtime enables assertions. Otherwise a null builder fails in
    // initialize() with a NullPointerException at the first builder.applicationModule read.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creating the component. The returned builder starts with every module null,
   * and build() replaces the nulls.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills every provider field from the modules held by the builder. Order matters here. Each
   * create() call captures the provider references it is passed at that moment. If a dependency
   * field has not been assigned yet, the factory keeps a null and fails only later, when get() is
   * first called. So every provider must be assigned above the first line that passes it on. For
   * example, the cast manager factory takes the analytics tracker provider. Moving that line above
   * the tracker's assignment would hand it a null.
   */
  private void initialize(final Builder builder) {
    // Assigned first because it needs nothing but the application module. The cast manager, menu,
    // button and controllers all receive this one memoized provider, so they share one subject
    // instance.
    this.provideCastListeningSubjectProvider = DoubleCheck.provider(ApplicationModule_ProvideCastListeningSubjectFactory.create(builder.applicationModule));
    // Context is cached by DoubleCheck, so the module method runs at most once. Nearly every line
    // below passes this provider, so it has to stay above them.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    // The cache file provider stays unscoped. The rocket client on the next line is its only
    // reader, and because that provider is memoized, the file provider is called once, on the
    // rocket client's first get().
    this.provideCacheFileProvider = ApplicationModule_ProvideCacheFileFactory.create(builder.applicationModule, provideContextProvider);
    // Rocket client over the cache file. Nothing in initialize() needs it; it is reached only
    // through the rocketClient() accessor, whose first call builds the file and the client.
    this.provideRocketClientProvider = DoubleCheck.provider(ApplicationModule_ProvideRocketClientFactory.create(builder.applicationModule, provideCacheFileProvider));
    // Local progress repository, assigned this early because the page tracker four lines down
    // takes it. Moving it below that tracker would give the tracker factory a null provider.
    this.provideLocalVideoProgressRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLocalVideoProgressRepositoryFactory.create(builder.repositoryModule, provideContextProvider));
    this.provideUserConfigRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserConfigRepositoryFactory.create(builder.repositoryModule, provideContextProvider));
    this.provideBrandProvider = DoubleCheck.provider(DisneyModule_ProvideBrandFactory.create(builder.disneyModule));
    // Advertiser ID observable, placed just above the page tracker because that tracker is its
    // only consumer.
    this.provideAdvertiserIdProvider = DoubleCheck.provider(AnalyticsModule_ProvideAdvertiserIdProviderFactory.create(builder.analyticsModule, provideContextProvider));
    // Page tracker over the Context, local progress, user config, brand and advertiser ID, all
    // assigned on the lines above. It is one of the five single trackers that the composite
    // analytics tracker wraps further down.
    this.provideOmnitureTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideOmnitureTrackerFactory.create(builder.analyticsModule, provideContextProvider, provideLocalVideoProgressRepositoryProvider, provideUserConfigRepositoryProvider, provideBrandProvider, provideAdvertiserIdProvider));
    // Client authentication service and authentication repository, both from the Context. The
    // client authentication manager built a few lines later needs both, together with the
    // permission flag, so these must come first.
    this.provideClientAuthenticationServiceProvider = DoubleCheck.provider(ManagerModule_ProvideClientAuthenticationServiceFactory.create(builder.managerModule, provideContextProvider));
    this.provideAuthenticationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAuthenticationRepositoryFactory.create(builder.repositoryModule, provideContextProvider));
    // Authorization workflow from ApplicationModule, kept only for the AuthenticationManager
    // factory below.
    this.providerAuthorizationWorfklowProvider = DoubleCheck.provider(ApplicationModule_ProviderAuthorizationWorfklowFactory.create(builder.applicationModule));
    this.provideConfigUrlProvider = DoubleCheck.provider(DisneyModule_ProvideConfigUrlFactory.create(builder.disneyModule, provideContextProvider));
    this.provideDeviceIdProvider = DoubleCheck.provider(DisneyModule_ProvideDeviceIdFactory.create(builder.disneyModule, provideContextProvider));
    this.provideVersionNameProvider = DoubleCheck.provider(DisneyModule_ProvideVersionNameFactory.create(builder.disneyModule));
    // The startup service combines the config URL, brand, device ID and version name assigned just
    // above. Splash steps, the affiliates manager and the AuthenticationManager call it, so it
    // sits above all of them.
    this.provideStartupServiceProvider = DoubleCheck.provider(ApiModule_ProvideStartupServiceFactory.create(builder.apiModule, provideContextProvider, provideConfigUrlProvider, provideBrandProvider, provideDeviceIdProvider, provideVersionNameProvider));
    this.provideDistributorRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideDistributorRepositoryFactory.create(builder.repositoryModule, provideContextProvider));
    // Storage permission handler over the Context and user config. The AuthenticationManager and
    // the Boolean flag on the next two lines take it.
    this.provideStoragePermissionHandlerProvider = DoubleCheck.provider(ManagerModule_ProvideStoragePermissionHandlerFactory.create(builder.managerModule, provideContextProvider, provideUserConfigRepositoryProvider));
    // First authentication manager, built from the authorization workflow, startup service,
    // distributor repository and storage permission handler. Game presenters, the live screen and
    // the live station changer take this one.
    this.provideAuthenticationManagerProvider = DoubleCheck.provider(DisneyModule_ProvideAuthenticationManagerFactory.create(builder.disneyModule, provideContextProvider, providerAuthorizationWorfklowProvider, provideStartupServiceProvider, provideDistributorRepositoryProvider, provideStoragePermissionHandlerProvider));
    // Not memoized: each get() on this Boolean provider runs the factory again with the cached
    // handler rather than returning a stored value. The client authentication manager on the next
    // line receives the provider itself.
    this.provideStoragePermissionProvider = ManagerModule_ProvideStoragePermissionFactory.create(builder.managerModule, provideStoragePermissionHandlerProvider);
    // Client authentication manager over the service, repository and permission flag. The second
    // authentication manager, the sign-in presenters, the TV provider presenter and the
    // MobileDisneyMainActivity injector take it.
    this.provideClientAuthenticationManagerProvider = DoubleCheck.provider(ManagerModule_ProvideClientAuthenticationManagerFactory.create(builder.managerModule, provideContextProvider, provideClientAuthenticationServiceProvider, provideAuthenticationRepositoryProvider, provideStoragePermissionProvider));
    // Second authentication manager, wrapping the client authentication manager. The content
    // service, both live channel managers, the cast manager and most presenters take this one, so
    // it must stay above all of them.
    this.provideAuthenticationManagerProvider2 = DoubleCheck.provider(ManagerModule_ProvideAuthenticationManagerFactory.create(builder.managerModule, provideClientAuthenticationManagerProvider));
    // Geo status and connection manager, each from the Context (the connection manager also from
    // user config). Their consumers come later in initialize() and in subcomponents.
    this.provideGeoStatusKylnProvider = DoubleCheck.provider(RepositoryModule_ProvideGeoStatusKylnFactory.create(builder.repositoryModule, provideContextProvider));
    this.provideConnectionManagerProvider = DoubleCheck.provider(ManagerModule_ProvideConnectionManagerFactory.create(builder.managerModule, provideContextProvider, provideUserConfigRepositoryProvider));
    this.provideAppNameProvider = DoubleCheck.provider(ApplicationModule_ProvideAppNameFactory.create(builder.applicationModule, provideContextProvider));
    this.provideBuildNumberProvider = DoubleCheck.provider(DisneyModule_ProvideBuildNumberFactory.create(builder.disneyModule));
    this.provideBuildTypeProvider = DoubleCheck.provider(DisneyModule_ProvideBuildTypeFactory.create(builder.disneyModule));
    this.provideApplicationIdProvider = DoubleCheck.provider(DisneyModule_ProvideApplicationIdFactory.create(builder.disneyModule));
    this.providerAuthenticationWorkflowProvider = DoubleCheck.provider(ApplicationModule_ProviderAuthenticationWorkflowFactory.create(builder.applicationModule));
    // Player audio change detector from the Context, used only by player presenters.
    this.provideMediaAudioChangeDetectorProvider = DoubleCheck.provider(ApplicationModule_ProvideMediaAudioChangeDetectorFactory.create(builder.applicationModule, provideContextProvider));
    this.provideClientAuthenticationWorkflowProvider = DoubleCheck.provider(ApplicationModule_ProvideClientAuthenticationWorkflowFactory.create(builder.applicationModule));
    this.provideClientAuthorizationWorkflowProvider = DoubleCheck.provider(ApplicationModule_ProvideClientAuthorizationWorkflowFactory.create(builder.applicationModule));
    // The root's progress chain: local handler over the local repository, remote repository over
    // the progress service, remote handler over that, and the manager over both handlers. Each
    // link is memoized, so the cast manager gets one manager that wraps exactly one handler of
    // each kind.
    this.provideLocalVideoProgressHandlerProvider = DoubleCheck.provider(ManagerModule_ProvideLocalVideoProgressHandlerFactory.create(builder.managerModule, provideLocalVideoProgressRepositoryProvider));
    this.provideVideoProgressServiceProvider = DoubleCheck.provider(ApiModule_ProvideVideoProgressServiceFactory.create(builder.apiModule, provideUserConfigRepositoryProvider));
    this.provideRemoteVideoProgressRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideRemoteVideoProgressRepositoryFactory.create(builder.repositoryModule, provideVideoProgressServiceProvider));
    this.provideRemoteVideoProgressHandlerProvider = DoubleCheck.provider(ManagerModule_ProvideRemoteVideoProgressHandlerFactory.create(builder.managerModule, provideRemoteVideoProgressRepositoryProvider));
    // The video progress manager's only reader in the root is the cast manager below. The player
    // subcomponents build their own managers instead of reusing this one.
    this.provideVideoProgressManagerProvider = DoubleCheck.provider(ManagerModule_ProvideVideoProgressManagerFactory.create(builder.managerModule, provideLocalVideoProgressHandlerProvider, provideRemoteVideoProgressHandlerProvider));
    this.provideCaptioningKylnProvider = DoubleCheck.provider(RepositoryModule_ProvideCaptioningKylnFactory.create(builder.repositoryModule, provideContextProvider));
    // Captioning repository over the Context and its own store. Players and the cast manager take
    // it.
    this.provideCaptioningRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCaptioningRepositoryFactory.create(builder.repositoryModule, provideContextProvider, provideCaptioningKylnProvider));
    // Live channel manager over the second authentication manager. The cast live loader on the
    // next line needs it, so these two stay in this order.
    this.provideLiveChannelManagerProvider = DoubleCheck.provider(DisneyModule_ProvideLiveChannelManagerFactory.create(builder.disneyModule, provideAuthenticationManagerProvider2, provideContextProvider));
    // Cast live loader built from the Context and the live channel manager; the cast manager takes
    // it.
    this.provideCastLiveLoadingManagerProvider = DoubleCheck.provider(DisneyModule_ProvideCastLiveLoadingManagerFactory.create(builder.disneyModule, provideContextProvider, provideLiveChannelManagerProvider));
    this.provideLastPageInformationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLastPageInformationRepositoryFactory.create(builder.repositoryModule, provideContextProvider));
    this.provideNewRelicTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideNewRelicTrackerFactory.create(builder.analyticsModule));
    this.provideKochavaTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideKochavaTrackerFactory.create(builder.analyticsModule));
    this.provideNielsenTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideNielsenTrackerFactory.create(builder.analyticsModule));
    // This single tracker reads user config and brand. It is the last of the five single trackers,
    // so the composite tracker can follow it.
    this.provideComScoreTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideComScoreTrackerFactory.create(builder.analyticsModule, provideUserConfigRepositoryProvider, provideBrandProvider));
    // The composite tracker takes the five single trackers assigned above, in the positions its
    // factory declares. Each argument has its own tracker type, so a swap would fail to compile,
    // but a tracker moved below this line would be captured as null.
    this.provideAnalyticsTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsTrackerFactory.create(builder.analyticsModule, provideNewRelicTrackerProvider, provideOmnitureTrackerProvider, provideKochavaTrackerProvider, provideNielsenTrackerProvider, provideComScoreTrackerProvider));
    // The cast manager takes twelve providers: brand, Context, second authentication manager, both
    // client workflows, user config, local progress, the root progress manager, captioning, the
    // listening subject, the live loader and the composite tracker. Every one must be assigned
    // above, and the navigator below depends on this cast manager.
    this.provideCastManagerProvider = DoubleCheck.provider(CastModule_ProvideCastManagerFactory.create(builder.castModule, provideBrandProvider, provideContextProvider, provideAuthenticationManagerProvider2, provideClientAuthenticationWorkflowProvider, provideClientAuthorizationWorkflowProvider, provideUserConfigRepositoryProvider, provideLocalVideoProgressRepositoryProvider, provideVideoProgressManagerProvider, provideCaptioningRepositoryProvider, provideCastListeningSubjectProvider, provideCastLiveLoadingManagerProvider, provideAnalyticsTrackerProvider));
    // Expanded fragment chooser for the cast UI, needing only DisneyModule. It is reached through
    // castExpandedChooser().
    this.providesExpandedFragmentChooserProvider = DoubleCheck.provider(DisneyModule_ProvidesExpandedFragmentChooserFactory.create(builder.disneyModule));
    // Profile repository, then the database and its profile DAO. The room repository two lines
    // down needs the DAO, the profile service and this repository.
    this.provideProfileRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideProfileRepositoryFactory.create(builder.disneyModule, provideContextProvider));
    // Database from the Context, opened on the first get() of any DAO built over it. The profile
    // DAO, the rewards DAO and the theme manifest DAO all wrap this one memoized database
    // provider.
    this.provideDisneyDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDisneyDatabaseFactory.create(builder.databaseModule, provideContextProvider));
    this.provideProfileDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideProfileDaoFactory.create(builder.databaseModule, provideDisneyDatabaseProvider));
    this.provideProfileServiceProvider = DoubleCheck.provider(ApiModule_ProvideProfileServiceFactory.create(builder.apiModule));
    // The room repository combines the DAO, the profile service, the Context and the profile
    // repository. The content service and the profile manager take it.
    this.provideProfileRoomRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideProfileRoomRepositoryFactory.create(builder.repositoryModule, provideProfileDaoProvider, provideProfileServiceProvider, provideContextProvider, provideProfileRepositoryProvider));
    // The content service takes the second authentication manager and the room repository, so both
    // have to be assigned above. The theme manifest manager and the content manager are built over
    // it.
    this.provideContentServiceProvider = DoubleCheck.provider(ApiModule_ProvideContentServiceFactory.create(builder.apiModule, provideAuthenticationManagerProvider2, provideProfileRoomRepositoryProvider));
    // The splash presenter's theme manifest (splash video, local sounds), built as ManagerModule binds it.
    this.provideThemeManifestManagerProvider = DoubleCheck.provider(ManagerModule_ProvideThemeManifestManagerFactory.create(builder.managerModule, DoubleCheck.provider(DatabaseModule_ProvideThemeManifestDaoFactory.create(builder.databaseModule, provideDisneyDatabaseProvider)), provideContextProvider, DoubleCheck.provider(CacheModule_ProvideThemeManifestAssetsCacheFactory.create(new CacheModule())), provideContentServiceProvider));
    // Images cache warmer from the Context. No provider in initialize() takes it.
    this.provideImagesCacheWarmerProvider = DoubleCheck.provider(ApplicationModule_ProvideImagesCacheWarmerFactory.create(builder.applicationModule, provideContextProvider));
    // Device flag, then the concurrency application platform derived from it. The content manager
    // on the next line takes that platform.
    this.provideIsKindleProvider = DoubleCheck.provider(ApplicationModule_ProvideIsKindleFactory.create(builder.applicationModule, provideContextProvider));
    this.provideAdobeConcurrencyApplicationPlatformProvider = DoubleCheck.provider(DisneyModule_ProvideAdobeConcurrencyApplicationPlatformFactory.create(builder.disneyModule, provideIsKindleProvider));
    // Content manager from brand, Context, content service, geo status, version name and platform.
    // Nearly every presenter takes it, as do the navigator, the schedule repository, the
    // searchable repository and the rewards data.
    this.provideContentManagerProvider = DoubleCheck.provider(ManagerModule_ProvideContentManagerFactory.create(builder.managerModule, provideBrandProvider, provideContextProvider, provideContentServiceProvider, provideGeoStatusKylnProvider, provideVersionNameProvider, provideAdobeConcurrencyApplicationPlatformProvider));
    // Router from the Context. The navigator takes it, and the notification prompt and preferences
    // presenters take it directly.
    this.provideRouterProvider = DoubleCheck.provider(DisneyModule_ProvideRouterFactory.create(builder.disneyModule, provideContextProvider));
    // Content availability checker over the second authentication manager and geo status; the
    // navigator takes it.
    this.provideContentAvailabilityCheckerProvider = DoubleCheck.provider(ApiModule_ProvideContentAvailabilityCheckerFactory.create(builder.apiModule, provideAuthenticationManagerProvider2, provideGeoStatusKylnProvider));
    // The navigator is assigned after the router, content manager, availability checker, cast
    // manager and tracker it takes. The deep link manager, every subcomponent and all the
    // Disney.Navigator casts read this provider, so they depend on its being assigned here.
    this.provideNavigatorProvider = DoubleCheck.provider(DisneyModule_ProvideNavigatorFactory.create(builder.disneyModule, provideRouterProvider, provideContentManagerProvider, provideContentAvailabilityCheckerProvider, provideCastManagerProvider, provideAnalyticsTrackerProvider, provideApplicationIdProvider));
    // Audio change detector of the receiver package and the external display checker, both from
    // the Context. Game presenters take the first and player presenters take the second.
    this.provideAudioChangeDetectorProvider = DoubleCheck.provider(ApplicationModule_ProvideAudioChangeDetectorFactory.create(builder.applicationModule, provideContextProvider));
    this.provideExternalDisplayCheckerProvider = DoubleCheck.provider(ApplicationModule_ProvideExternalDisplayCheckerFactory.create(builder.applicationModule, provideContextProvider));
    this.provideAnalyticsWatchProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsWatchFactory.create(builder.analyticsModule));
    // Messages repository, then the general manager over it and the player error handler over that
    // manager. Each step needs the one above it.
    this.provideMessagesRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideMessagesRepositoryFactory.create(builder.disneyModule));
    this.provideMessagesManagerProvider = DoubleCheck.provider(DisneyModule_ProvideMessagesManagerFactory.create(builder.disneyModule, provideContextProvider, provideMessagesRepositoryProvider));
    this.providePlayerCreationErrorHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvidePlayerCreationErrorHandlerFactory.create(builder.applicationModule, provideContextProvider, provideMessagesManagerProvider));
    // Searchable repository over the content manager. The shows A-Z presenter takes it.
    this.provideAppSideProvider = DoubleCheck.provider(RepositoryModule_ProvideAppSideFactory.create(builder.repositoryModule, provideContentManagerProvider));
    // Affiliate repository over user config and geo status. The affiliates manager on the next
    // line wraps it with the startup service and distributor repository.
    this.provideAffiliateRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAffiliateRepositoryFactory.create(builder.repositoryModule, provideUserConfigRepositoryProvider, provideGeoStatusKylnProvider));
    this.provideAffiliatesManagerProvider = DoubleCheck.provider(ManagerModule_ProvideAffiliatesManagerFactory.create(builder.managerModule, provideStartupServiceProvider, provideDistributorRepositoryProvider, provideGeoStatusKylnProvider, provideAffiliateRepositoryProvider));
    // The schedule repository needs the tracker, content manager, geo status and affiliates
    // manager, so it comes after all four.
    this.provideScheduleRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideScheduleRepositoryFactory.create(builder.repositoryModule, provideAnalyticsTrackerProvider, provideContentManagerProvider, provideGeoStatusKylnProvider, provideAffiliatesManagerProvider));
    // Favorite repository over the profile service. The profile manager and the profile resiliency
    // managers read it.
    this.provideFavoriteRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideFavoriteRepositoryFactory.create(builder.repositoryModule, provideProfileServiceProvider));
    // Rewards DAO over the same database, then the rewards repository over it. The profile manager
    // below takes that repository.
    this.provideProfileRewardsDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideProfileRewardsDaoFactory.create(builder.databaseModule, provideDisneyDatabaseProvider));
    this.provideProfileRewardsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideProfileRewardsRepositoryFactory.create(builder.repositoryModule, provideProfileRewardsDaoProvider));
    // The profile manager gathers seven providers assigned above; the deep link manager, rewards
    // data and most presenters take it.
    this.provideProfileManagerProvider = DoubleCheck.provider(ManagerModule_ProvideProfileManagerFactory.create(builder.managerModule, provideContextProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideLocalVideoProgressRepositoryProvider, provideProfileServiceProvider, provideProfileRoomRepositoryProvider, provideProfileRewardsRepositoryProvider));
    // Repository used by every profile resiliency manager that the subcomponents build.
    this.provideProfileResiliencyRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideProfileResiliencyRepositoryFactory.create(builder.disneyModule, provideContextProvider));
    // Environment data for the page configuration, built from the authentication repository,
    // connection manager, cast manager, second authentication manager and user config. The
    // heartbeat tracker also takes it.
    this.provideOmnitureEnvironmentDataProvider = DoubleCheck.provider(DisneyModule_ProvideOmnitureEnvironmentDataFactory.create(builder.disneyModule, provideContextProvider, provideAuthenticationRepositoryProvider, provideConnectionManagerProvider, provideCastManagerProvider, provideAuthenticationManagerProvider2, provideUserConfigRepositoryProvider));
    // Application object, assigned this late because only the page configuration factory on the
    // next line needs it.
    this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    // Page configuration factory over the application, environment data, version name and brand.
    // The analytics configuration service below collects it.
    this.provideOmnitureConfigurationFactoryProvider = DoubleCheck.provider(AnalyticsModule_ProvideOmnitureConfigurationFactoryFactory.create(builder.analyticsModule, provideApplicationProvider, provideOmnitureEnvironmentDataProvider, provideVersionNameProvider, provideBrandProvider));
    // The deep link manager needs the navigator and the profile manager, which are assigned above.
    // The analytics configuration factory on the next line takes it, so this order must stay.
    this.provideDeepLinkManagerProvider = DoubleCheck.provider(DisneyModule_ProvideDeepLinkManagerFactory.create(builder.disneyModule, provideContextProvider, provideNavigatorProvider, provideUserConfigRepositoryProvider, provideProfileManagerProvider, provideAuthenticationManagerProvider2));
    // This configuration factory takes the deep link manager, so building the analytics
    // configuration service also builds the navigator chain on first use.
    this.provideKochavaConfigurationFactoryProvider = DoubleCheck.provider(AnalyticsModule_ProvideKochavaConfigurationFactoryFactory.create(builder.analyticsModule, provideContextProvider, provideDeepLinkManagerProvider));
    this.provideNielsenConfigurationFactoryProvider = DoubleCheck.provider(AnalyticsModule_ProvideNielsenConfigurationFactoryFactory.create(builder.analyticsModule, provideContextProvider, provideVersionNameProvider, provideUserConfigRepositoryProvider));
    this.provideComscoreAppNameProvider = DoubleCheck.provider(DisneyModule_ProvideComscoreAppNameFactory.create(builder.disneyModule, provideContextProvider));
    this.provideComscorePublisherProvider = DoubleCheck.provider(DisneyModule_ProvideComscorePublisherFactory.create(builder.disneyModule, provideContextProvider));
    this.provideComscorePublisherIdProvider = DoubleCheck.provider(DisneyModule_ProvideComscorePublisherIdFactory.create(builder.disneyModule, provideContextProvider));
    this.provideComscorePublisherSecretProvider = DoubleCheck.provider(DisneyModule_ProvideComscorePublisherSecretFactory.create(builder.disneyModule, provideContextProvider));
    // This configuration factory takes the four strings assigned just above, all read from the
    // Context by DisneyModule.
    this.provideComScoreConfigurationFactoryProvider = DoubleCheck.provider(AnalyticsModule_ProvideComScoreConfigurationFactoryFactory.create(builder.analyticsModule, provideContextProvider, provideComscoreAppNameProvider, provideComscorePublisherProvider, provideComscorePublisherIdProvider, provideComscorePublisherSecretProvider));
    this.provideNewRelicConfigurationFactoryProvider = DoubleCheck.provider(AnalyticsModule_ProvideNewRelicConfigurationFactoryFactory.create(builder.analyticsModule, provideContextProvider));
    // Heartbeat configuration from version name and app name, through the mobile analytics module.
    this.provideHeartbeatConfigurationFactoryProvider = DoubleCheck.provider(DisneyMobileAnalyticsModule_ProvideHeartbeatConfigurationFactoryFactory.create(builder.disneyMobileAnalyticsModule, provideVersionNameProvider, provideAppNameProvider));
    // The analytics configuration service collects six configuration factories. Its only consumer
    // is the splash screen's analytics initializer, so its whole chain is first built during
    // start-up.
    this.provideAnalyticsConfigurationServiceProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsConfigurationServiceFactory.create(builder.analyticsModule, provideNewRelicConfigurationFactoryProvider, provideOmnitureConfigurationFactoryProvider, provideKochavaConfigurationFactoryProvider, provideNielsenConfigurationFactoryProvider, provideComScoreConfigurationFactoryProvider, provideHeartbeatConfigurationFactoryProvider));
    this.provideLifecycleTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideLifecycleTrackerFactory.create(builder.applicationModule, provideContextProvider));
    this.provideLocaleProvider = DoubleCheck.provider(ApplicationModule_ProvideLocaleFactory.create(builder.applicationModule));
    // DisneyMessages manager over the same repository as the general manager; it is a separate
    // object.
    this.provideDisneyMessagesManagerProvider = DoubleCheck.provider(DisneyModule_ProvideDisneyMessagesManagerFactory.create(builder.disneyModule, provideContextProvider, provideMessagesRepositoryProvider));
    // Publish manager with no inputs, taken by most list and profile presenters.
    this.providePublishManagerProvider = DoubleCheck.provider(ManagerModule_ProvidePublishManagerFactory.create(builder.managerModule));
    this.provideHomeHeroRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideHomeHeroRepositoryFactory.create(builder.disneyModule, provideContextProvider));
    // Heartbeat tracker from brand, version name, Context, second authentication manager,
    // favorites, user config and environment data. Player presenters take it.
    this.provideHeartbeatTrackerProvider = DoubleCheck.provider(DisneyMobileAnalyticsModule_ProvideHeartbeatTrackerFactory.create(builder.disneyMobileAnalyticsModule, provideBrandProvider, provideVersionNameProvider, provideContextProvider, provideAuthenticationManagerProvider2, provideFavoriteRepositoryProvider, provideUserConfigRepositoryProvider, provideOmnitureEnvironmentDataProvider));
    // Are-you-still-watching manager with no inputs, shared by every player presenter through this
    // one memoized provider.
    this.provideAreYouStillWatchingManagerProvider = DoubleCheck.provider(ManagerModule_ProvideAreYouStillWatchingManagerFactory.create(builder.managerModule));
    // Third messages manager over the same repository, of the shared DisneyMessages type. The
    // rewards data on the next line takes it.
    this.provideSharedDisneyMessagesManagerProvider = DoubleCheck.provider(DisneyModule_ProvideSharedDisneyMessagesManagerFactory.create(builder.disneyModule, provideContextProvider, provideMessagesRepositoryProvider));
    // Rewards data over the profile manager, content manager and shared messages manager, then the
    // rewards module over that. The application object receives the module in
    // inject(DisneyStarLordApplication).
    this.provideRewardsDataProvider = DoubleCheck.provider(DisneyModule_ProvideRewardsDataProviderFactory.create(builder.disneyModule, provideProfileManagerProvider, provideContentManagerProvider, provideSharedDisneyMessagesManagerProvider));
    this.provideRewardsModuleProvider = DoubleCheck.provider(DisneyModule_ProvideRewardsModuleFactory.create(builder.disneyModule, provideRewardsDataProvider));
    // Concurrency ID from the Context. Live and VOD player presenters take it, together with the
    // platform value.
    this.provideAdobeConcurrencyIdProvider = DoubleCheck.provider(DisneyModule_ProvideAdobeConcurrencyIdFactory.create(builder.disneyModule, provideContextProvider));
    // The shared screens' live channels.
    this.provideSharedLiveChannelManagerProvider = DoubleCheck.provider(DisneyModule_ProvideSharedLiveChannelManagerFactory.create(builder.disneyModule, provideAuthenticationManagerProvider2, provideContextProvider, provideGeoStatusKylnProvider, provideUserConfigRepositoryProvider));
    // The notification service, repository, scheduler and publisher are wrapped in DoubleCheck but
    // kept only inside the manager's factory. Each is therefore created at most once, and only
    // when the manager itself is first built.
    this.provideNotificationManagerProvider = DoubleCheck.provider(ManagerModule_ProvideNotificationManagerFactory.create(builder.managerModule, provideContextProvider, DoubleCheck.provider(NotificationModule_ProvideNotificationServiceFactory.create(builder.notificationModule)), DoubleCheck.provider(NotificationModule_ProvideNotificationRepositoryFactory.create(builder.notificationModule, provideContextProvider)), DoubleCheck.provider(NotificationModule_ProvideNotificationSchedulerFactory.create(builder.notificationModule, provideContextProvider)), DoubleCheck.provider(NotificationModule_ProvideNotificationPublisherFactory.create(builder.notificationModule, provideContextProvider))));
  }

  /**
   * Assigned at the end of initialize(). Only the notification prompt and preferences presenters
   * take it.
   */
  private Provider<com.evtetec.datg.milano.notifications.NotificationManager> provideNotificationManagerProvider;

  @Override
  public CastListeningSubject castListeningSubject() {
    // Returns the cached listening subject. The first call creates it from the application module
    // alone.
    return provideCastListeningSubjectProvider.get();
  }

  @Override
  public DefaultRocketClient rocketClient() {
    // The first call builds the cache file and then the client; later calls return the same
    // client.
    return provideRocketClientProvider.get();
  }

  @Override
  public Navigator navigator() {
    // The first call can build a large chain: router, content manager (with content service,
    // authentication, room repository and database), availability checker, cast manager with its
    // twelve inputs, and the composite tracker. Later calls return the same navigator.
    return provideNavigatorProvider.get();
  }

  /**
   * Returns the cached composite tracker; the first call also builds its five single trackers.
   */
  public AnalyticsTracker analyticsTracker() {
    return provideAnalyticsTrackerProvider.get();
  }

  @Override
  public Cast.ExpandedFragmentChooser castExpandedChooser() {
    return providesExpandedFragmentChooserProvider.get();
  }

  @Override
  public void inject(DisneyStarLordApplication application) {
    // Gives the application the rewards module. The first get() builds rewards data, the profile
    // manager, the content manager and the shared messages manager if nothing else has yet.
    DisneyStarLordApplication_MembersInjector.injectRewardsModule(application, provideRewardsModuleProvider.get());
  }

  @Override
  public void inject(ThemeManifestDownloadWorker worker) {
    // Gives the background worker the theme manifest manager. The first get() builds its DAO,
    // assets cache and content service.
    ThemeManifestDownloadWorker_MembersInjector.injectManifestManager(worker, provideThemeManifestManagerProvider.get());
  }

  /**
   * Each plus(...) call builds a new subcomponent instance. Presenters scoped inside one are
   * shared only by the targets injected through that same instance; calling plus again gives fresh
   * presenters, while root singletons stay shared.
   */
  @Override
  public VodPlayerComponent plus(VodPlayerModule vodPlayerModule) {
    return new VodPlayerComponentImpl(vodPlayerModule);
  }

  @Override
  public ProviderSelectionComponent plus(ProviderSelectionModule providerSelectionModule) {
    return new ProviderSelectionComponentImpl(providerSelectionModule);
  }

  @Override
  public ProviderSignInComponent plus(ProviderSignInModule providerSignInModule) {
    return new ProviderSignInComponentImpl(providerSignInModule);
  }

  @Override
  public MoreProvidersComponent plus(MoreProvidersModule signInModule) {
    return new MoreProvidersComponentImpl(signInModule);
  }

  @Override
  public MoreInfoComponent plus(MoreInfoModule signInModule) {
    return new MoreInfoComponentImpl(signInModule);
  }

  @Override
  public ShowsComponent plus(ShowsModule showsModule) {
    return new ShowsComponentImpl(showsModule);
  }

  @Override
  public LiveComponent plus(LiveModule liveModule) {
    return new LiveComponentImpl(liveModule);
  }

  @Override
  public LiveStationChangerComponent plus(LiveStationChangerModule liveStationChangerModule) {
    return new LiveStationChangerComponentImpl(liveStationChangerModule);
  }

  @Override
  public ScheduleComponent plus(ScheduleModule scheduleModule) {
    return new ScheduleComponentImpl(scheduleModule);
  }

  @Override
  public SchedulePagerComponent plus(SchedulePagerModule scheduleModule) {
    return new SchedulePagerComponentImpl(scheduleModule);
  }

  @Override
  public SettingsComponent plus(SettingsModule settingsModule) {
    return new SettingsComponentImpl(settingsModule);
  }

  @Override
  public MultipleAffiliatesComponent plus(MultipleAffiliatesModule affiliatesModule) {
    return new MultipleAffiliatesComponentImpl(affiliatesModule);
  }

  @Override
  public CastMenuComponent plus(CastMenuModule castMenuModule) {
    return new CastMenuComponentImpl(castMenuModule);
  }

  @Override
  public CastControllerVodComponent plus(CastControllerVodModule castControllerModule) {
    return new CastControllerVodComponentImpl(castControllerModule);
  }

  @Override
  public CastControllerLiveComponent plus(CastControllerLiveModule castControllerLiveModule) {
    return new CastControllerLiveComponentImpl(castControllerLiveModule);
  }

  @Override
  public HelpComponent plus(HelpModule helpModule) {
    return new HelpComponentImpl(helpModule);
  }

  @Override
  public FeedbackComponent plus(FeedbackModule feedbackModule) {
    return new FeedbackComponentImpl(feedbackModule);
  }

  @Override
  public QuestionAnswerComponent plus(QuestionAnswerModule questionAnswerModule) {
    return new QuestionAnswerComponentImpl(questionAnswerModule);
  }

  @Override
  public QuestionAnswerFragmentComponent plus(
      QuestionAnswerFragmentModule questionAnswerFragmentModule) {
    return new QuestionAnswerFragmentComponentImpl(questionAnswerFragmentModule);
  }

  @Override
  public AboutComponent plus(AboutModule aboutModule) {
    return new AboutComponentImpl(aboutModule);
  }

  @Override
  public CastButtonComponent plus(CastButtonModule castButtonModule) {
    return new CastButtonComponentImpl(castButtonModule);
  }

  @Override
  public WebViewComponent plus(WebViewModule webViewModule) {
    return new WebViewComponentImpl(webViewModule);
  }

  @Override
  public DisneySplashScreenComponent plus(DisneySplashScreenModule disneySplashScreenModule) {
    return new DisneySplashScreenComponentImpl(disneySplashScreenModule);
  }

  @Override
  public ProfileCreationStartComponent plus(ProfileCreationStartModule module) {
    return new ProfileCreationStartComponentImpl(module);
  }

  @Override
  public ProfileCreationFinishComponent plus(ProfileCreationFinishModule module) {
    return new ProfileCreationFinishComponentImpl(module);
  }

  @Override
  public ProfileUsernameComponent plus(ProfileUsernameModule profileUsernameModule) {
    return new ProfileUsernameComponentImpl(profileUsernameModule);
  }

  @Override
  public ProfileBirthdateSurpriseComponent plus(ProfileBirthdateSurpriseModule module) {
    return new ProfileBirthdateSurpriseComponentImpl(module);
  }

  @Override
  public ProfilePickerComponent plus(ProfilePickerModule profilePickerModule) {
    return new ProfilePickerComponentImpl(profilePickerModule);
  }

  @Override
  public DisneyMainComponent plus(DisneyMainModule disneyMainModule) {
    return new DisneyMainComponentImpl(disneyMainModule);
  }

  @Override
  public HomeComponent plus(HomeModule homeModule) {
    return new HomeComponentImpl(homeModule);
  }

  @Override
  public AvatarPickerComponent plus(AvatarPickerModule avatarPickerModule) {
    return new AvatarPickerComponentImpl(avatarPickerModule);
  }

  @Override
  public GroupPickerComponent plus(GroupPickerModule groupPickerModule) {
    return new GroupPickerComponentImpl(groupPickerModule);
  }

  @Override
  public FavoritePickerComponent plus(FavoritePickerModule favoritePickerModule) {
    return new FavoritePickerComponentImpl(favoritePickerModule);
  }

  @Override
  public ProfileEditComponent plus(ProfileEditModule profileEditModule) {
    return new ProfileEditComponentImpl(profileEditModule);
  }

  @Override
  public MorePageComponent plus(MorePageModule morePageModule) {
    return new MorePageComponentImpl(morePageModule);
  }

  @Override
  public ContextPromptComponent plus(ContextPromptModule contextPromptModule) {
    return new ContextPromptComponentImpl(contextPromptModule);
  }

  @Override
  public ContextPromptAnalyticsComponent plus(
      ContextPromptAnalyticsModule contextPromptAnalyticsModule) {
    return new ContextPromptAnalyticsComponentImpl(contextPromptAnalyticsModule);
  }

  @Override
  public DisneyMoreProvidersComponent plus(DisneyMoreProvidersModule signInModule) {
    return new DisneyMoreProvidersComponentImpl(signInModule);
  }

  @Override
  public DisneyProviderSignInComponent plus(DisneyProviderSignInModule providerSignInModule) {
    return new DisneyProviderSignInComponentImpl(providerSignInModule);
  }

  @Override
  public DisneyProviderSuccessComponent plus(DisneyProviderSuccessModule successModule) {
    return new DisneyProviderSuccessComponentImpl(successModule);
  }

  @Override
  public DisneyShowDetailsComponent plus(DisneyShowDetailsModule showDetailsModule) {
    return new DisneyShowDetailsComponentImpl(showDetailsModule);
  }

  @Override
  public DisneyVodPlayerComponent plus(DisneyVodPlayerModule disneyVodPlayerModule) {
    return new DisneyVodPlayerComponentImpl(disneyVodPlayerModule);
  }

  @Override
  public GamePlayerComponent plus(GamePlayerModule gameModule) {
    return new GamePlayerComponentImpl(gameModule);
  }

  @Override
  public GameCocoonPlayerComponent plus(GameCocoonPlayerModule gameModule) {
    return new GameCocoonPlayerComponentImpl(gameModule);
  }

  @Override
  public GameAdPlayerComponent plus(GameAdPlayerModule gameModule) {
    return new GameAdPlayerComponentImpl(gameModule);
  }

  @Override
  public com.evtetec.datg.android.disneynow.game.prompt.GamePromptComponent plus(
      com.evtetec.datg.android.disneynow.game.prompt.GamePromptModule gamePromptModule) {
    return new GamePromptComponentImpl(gamePromptModule);
  }

  @Override
  public com.evtetec.datg.android.disneynow.watchnplay.InteractiveVodPlayerComponent plus(
      com.evtetec.datg.android.disneynow.watchnplay.InteractiveVodPlayerModule interactiveVodPlayerModule) {
    return new InteractiveVodPlayerComponentImpl(interactiveVodPlayerModule);
  }

  @Override
  public AllPageComponent plus(AllPageModule allPageModule) {
    return new AllPageComponentImpl(allPageModule);
  }

  @Override
  public AllPageListComponent plus(AllPageListModule module) {
    return new AllPageListComponentImpl(module);
  }

  @Override
  public PlaylistComponent plus(PlaylistModule playlistModule) {
    return new PlaylistComponentImpl(playlistModule);
  }

  @Override
  public AllPlaylistComponent plus(AllPlaylistModule allPlaylistModule) {
    return new AllPlaylistComponentImpl(allPlaylistModule);
  }

  @Override
  public ErrorComponent plus(ErrorModule errorModule) {
    return new ErrorComponentImpl(errorModule);
  }

  @Override
  public DisneyLivePlayerComponent plus(DisneyLivePlayerModule module) {
    return new DisneyLivePlayerComponentImpl(module);
  }

  @Override
  public DisneyLivePlayerJuniorComponent plus(DisneyLivePlayerJuniorModule module) {
    return new DisneyLivePlayerJuniorComponentImpl(module);
  }

  @Override
  public DisneyProviderSelectionComponent plus(
      DisneyProviderSelectionModule providerSelectionModule) {
    return new DisneyProviderSelectionComponentImpl(providerSelectionModule);
  }

  @Override
  public SettingComponent plus(SettingModule settingModule) {
    return new SettingComponentImpl(settingModule);
  }

  @Override
  public TVProviderComponent plus(TVProviderModule tvProviderModule) {
    return new TVProviderComponentImpl(tvProviderModule);
  }

  @Override
  public DisneyAboutComponent plus(DisneyAboutModule aboutModule) {
    return new DisneyAboutComponentImpl(aboutModule);
  }

  @Override
  public DisneyFeedbackComponent plus(DisneyFeedbackModule feedbackModule) {
    return new DisneyFeedbackComponentImpl(feedbackModule);
  }

  @Override
  public DisneyHelpComponent plus(DisneyHelpModule helpModule) {
    return new DisneyHelpComponentImpl(helpModule);
  }

  @Override
  public DisneyQuestionAnswerComponent plus(DisneyQuestionAnswerModule questionAnswerModule) {
    return new DisneyQuestionAnswerComponentImpl(questionAnswerModule);
  }

  @Override
  public DisneyCastControllerLiveComponent plus(
      DisneyCastControllerLiveModule castControllerLiveModule) {
    return new DisneyCastControllerLiveComponentImpl(castControllerLiveModule);
  }

  @Override
  public com.evtetec.datg.android.disneynow.common.ui.player.MobileAreYouStillWatchingComponent plus(
      com.evtetec.datg.android.disneynow.common.ui.player.MobileAreYouStillWatchingModule module) {
    // This plus checks the module for null before constructing, because this subcomponent's
    // constructor does not check it itself.
    return new MobileAreYouStillWatchingComponentImpl(Preconditions.checkNotNull(module));
  }

  @Override
  public DisneyCastContollerVodComponent plus(
      DisneyCastControllerVodModule castControllerVodModule) {
    return new DisneyCastContollerVodComponentImpl(castControllerVodModule);
  }

  @Override
  public DisneyWebViewComponent plus(DisneyWebViewModule webViewModule) {
    return new DisneyWebViewComponentImpl(webViewModule);
  }

  /**
   * Injects the web view activity with the root tracker and profile manager. It declares no
   * providers of its own, so every activity injected through it gets the root singletons.
   */
  private final class DisneyWebViewComponentImpl implements DisneyWebViewComponent {
    private final DisneyWebViewModule disneyWebViewModule;

    private MembersInjector<DisneyWebViewActivity> disneyWebViewActivityMembersInjector;

    private DisneyWebViewComponentImpl(DisneyWebViewModule disneyWebViewModuleParam) {
      this.disneyWebViewModule = Preconditions.checkNotNull(disneyWebViewModuleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Built directly from the root's providers, qualified with the outer this. The injector only
      // reads them at injectMembers time.
      this.disneyWebViewActivityMembersInjector =
          DisneyWebViewActivity_MembersInjector.create(
              DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
              DaggerDisneyApplicationComponent.this.provideProfileManagerProvider);
    }

    @Override
    public void inject(DisneyWebViewActivity disneyWebViewActivity) {
      disneyWebViewActivityMembersInjector.injectMembers(disneyWebViewActivity);
    }
  }

  /**
   * Cast controller for VOD. One presenter is cached per subcomponent instance and shared by every
   * fragment injected through it.
   */
  private final class DisneyCastContollerVodComponentImpl implements DisneyCastContollerVodComponent {
    private final DisneyCastControllerVodModule disneyCastControllerVodModule;

    private Provider<DisneyCastVod.Presenter> provideDisneyControllerVodPresenterProvider;

    private MembersInjector<DisneyControllerVodFragment>
        disneyControllerVodFragmentMembersInjector;

    private DisneyCastContollerVodComponentImpl(DisneyCastControllerVodModule disneyCastControllerVodModule) {
      this.disneyCastControllerVodModule = Preconditions.checkNotNull(disneyCastControllerVodModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The presenter takes the tracker, cast manager, listening subject and profile manager; the
      // members injector on the next line wraps this same memoized provider.
      this.provideDisneyControllerVodPresenterProvider = DoubleCheck.provider(DisneyCastControllerVodModule_ProvideDisneyControllerVodPresenterFactory.create(disneyCastControllerVodModule, provideAnalyticsTrackerProvider, provideCastManagerProvider, provideCastListeningSubjectProvider, provideProfileManagerProvider));
      this.disneyControllerVodFragmentMembersInjector = DisneyControllerVodFragment_MembersInjector.create(provideDisneyControllerVodPresenterProvider);
    }

    @Override
    public void inject(DisneyControllerVodFragment fragment) {
      disneyControllerVodFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Cast controller for live content. Unlike the VOD one, its presenter also takes the root live
   * channel manager.
   */
  private final class DisneyCastControllerLiveComponentImpl implements DisneyCastControllerLiveComponent {
    private final DisneyCastControllerLiveModule disneyCastControllerLiveModule;

    private Provider<DisneyCastLive.Presenter> provideDisneyControllerLivePresenterProvider;

    private MembersInjector<DisneyControllerLiveFragment> disneyControllerLiveFragmentMembersInjector;

    private DisneyCastControllerLiveComponentImpl(DisneyCastControllerLiveModule disneyCastControllerLiveModule) {
      this.disneyCastControllerLiveModule = Preconditions.checkNotNull(disneyCastControllerLiveModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The presenter is assigned before the injector that wraps it, because the injector captures
      // the provider reference.
      this.provideDisneyControllerLivePresenterProvider = DoubleCheck.provider(DisneyCastControllerLiveModule_ProvideDisneyControllerLivePresenterFactory.create(disneyCastControllerLiveModule, provideAnalyticsTrackerProvider, provideCastManagerProvider, provideLiveChannelManagerProvider, provideCastListeningSubjectProvider, provideProfileManagerProvider));
      this.disneyControllerLiveFragmentMembersInjector = DisneyControllerLiveFragment_MembersInjector.create(provideDisneyControllerLivePresenterProvider);
    }

    @Override
    public void inject(DisneyControllerLiveFragment fragment) {
      disneyControllerLiveFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Builds only the view provider in its constructor. Each inject call creates a new members
   * injector, but that injector always receives this component's single cached view provider.
   */
  private final class MobileAreYouStillWatchingComponentImpl
      implements com.evtetec.datg.android.disneynow.common.ui.player.MobileAreYouStillWatchingComponent {
    private final Provider<com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching.ViewProvider> provideAreYouStillWatchingViewProvider;

    private MobileAreYouStillWatchingComponentImpl(
        com.evtetec.datg.android.disneynow.common.ui.player.MobileAreYouStillWatchingModule module) {
      this.provideAreYouStillWatchingViewProvider = DoubleCheck.provider(
          com.evtetec.datg.android.disneynow.common.ui.player.MobileAreYouStillWatchingModule_ProvideAreYouStillWatchingViewProviderFactory.create(module));
    }

    @Override
    public void inject(com.evtetec.datg.android.disneynow.common.ui.player.MobileAreYouStillWatchingDialogFragment fragment) {
      com.evtetec.datg.android.disneynow.common.ui.player.MobileAreYouStillWatchingDialogFragment_MembersInjector
          .create(provideAreYouStillWatchingViewProvider).injectMembers(fragment);
    }
  }

  /**
   * Two presenters from the same two inputs, passed in opposite orders to their factories. The
   * activity receives both, so each activity injected from one component instance gets the same
   * pair.
   */
  private final class DisneyQuestionAnswerComponentImpl implements DisneyQuestionAnswerComponent {
    private final DisneyQuestionAnswerModule disneyQuestionAnswerModule;

    private Provider<QuestionAnswer.Presenter> provideQuestionAnswerPresenterProvider;

    private Provider<DisneyQuestionAnswer.Presenter> provideDisneyQuestionAnswerPresenterProvider;

    private MembersInjector<DisneyQuestionAnswerActivity> disneyQuestionAnswerActivityMembersInjector;

    private DisneyQuestionAnswerComponentImpl(DisneyQuestionAnswerModule disneyQuestionAnswerModule) {
      this.disneyQuestionAnswerModule = Preconditions.checkNotNull(disneyQuestionAnswerModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Both factories take the tracker and profile manager, but in different positions; each
      // argument list must match its own factory.
      this.provideQuestionAnswerPresenterProvider = DoubleCheck.provider(DisneyQuestionAnswerModule_ProvideQuestionAnswerPresenterFactory.create(disneyQuestionAnswerModule, provideAnalyticsTrackerProvider, provideProfileManagerProvider));
      this.provideDisneyQuestionAnswerPresenterProvider = DoubleCheck.provider(DisneyQuestionAnswerModule_ProvideDisneyQuestionAnswerPresenterFactory.create(disneyQuestionAnswerModule, provideProfileManagerProvider, provideAnalyticsTrackerProvider));
      this.disneyQuestionAnswerActivityMembersInjector = DisneyQuestionAnswerActivity_MembersInjector.create(provideQuestionAnswerPresenterProvider, provideDisneyQuestionAnswerPresenterProvider);
    }

    @Override
    public void inject(DisneyQuestionAnswerActivity activity) {
      disneyQuestionAnswerActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Two presenters from the same five inputs. The Disney presenter goes to both the activity and
   * the fragment, while Help.Presenter goes only to the fragment. An activity and fragment
   * injected from one instance share the Disney presenter object.
   */
  private final class DisneyHelpComponentImpl implements DisneyHelpComponent {
    private final DisneyHelpModule disneyHelpModule;

    private Provider<Help.Presenter> provideHelpPresenterProvider;

    private Provider<DisneyHelp.Presenter> provideDisneyHelpPresenterProvider;

    private MembersInjector<DisneyHelpActivity> disneyHelpActivityMembersInjector;

    private MembersInjector<DisneyHelpFragment> disneyHelpFragmentMembersInjector;

    private DisneyHelpComponentImpl(DisneyHelpModule disneyHelpModule) {
      this.disneyHelpModule = Preconditions.checkNotNull(disneyHelpModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The Disney presenter is assigned first because the activity injector on the next line and
      // the fragment injector both capture it.
      this.provideDisneyHelpPresenterProvider = DoubleCheck.provider(DisneyHelpModule_ProvideDisneyHelpPresenterFactory.create(disneyHelpModule, provideNavigatorProvider, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideContentManagerProvider, provideContextProvider));
      this.disneyHelpActivityMembersInjector = DisneyHelpActivity_MembersInjector.create(provideDisneyHelpPresenterProvider);
      this.provideHelpPresenterProvider = DoubleCheck.provider(DisneyHelpModule_ProvideHelpPresenterFactory.create(disneyHelpModule, provideNavigatorProvider, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideContentManagerProvider, provideContextProvider));
      this.disneyHelpFragmentMembersInjector = DisneyHelpFragment_MembersInjector.create(provideHelpPresenterProvider, provideDisneyHelpPresenterProvider);
    }

    @Override
    public void inject(DisneyHelpActivity activity) {
      disneyHelpActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DisneyHelpFragment fragment) {
      disneyHelpFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Feedback screen: two presenters from the same five inputs, both given to the activity. Each is
   * cached per component instance.
   */
  private final class DisneyFeedbackComponentImpl implements DisneyFeedbackComponent {
    private final DisneyFeedbackModule disneyFeedbackModule;

    private Provider<Feedback.Presenter> provideFeedbackPresenterProvider;

    private Provider<DisneyFeedback.Presenter> provideDisneyFeedbackPresenterProvider;

    private MembersInjector<DisneyFeedbackActivity> disneyFeedbackActivityMembersInjector;

    private DisneyFeedbackComponentImpl(DisneyFeedbackModule disneyFeedbackModule) {
      this.disneyFeedbackModule = Preconditions.checkNotNull(disneyFeedbackModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideFeedbackPresenterProvider = DoubleCheck.provider(DisneyFeedbackModule_ProvideFeedbackPresenterFactory.create(disneyFeedbackModule, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideContentManagerProvider, provideDisneyMessagesManagerProvider, providePublishManagerProvider));
      this.provideDisneyFeedbackPresenterProvider = DoubleCheck.provider(DisneyFeedbackModule_ProvideDisneyFeedbackPresenterFactory.create(disneyFeedbackModule, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideContentManagerProvider, provideDisneyMessagesManagerProvider, providePublishManagerProvider));
      this.disneyFeedbackActivityMembersInjector = DisneyFeedbackActivity_MembersInjector.create(provideFeedbackPresenterProvider, provideDisneyFeedbackPresenterProvider);
    }

    @Override
    public void inject(DisneyFeedbackActivity activity) {
      disneyFeedbackActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * About screen. The menu item factory takes the presenter provider, and both are memoized, so
   * the menu rows and the activity talk to the same presenter.
   */
  private final class DisneyAboutComponentImpl implements DisneyAboutComponent {
    private final DisneyAboutModule disneyAboutModule;

    private Provider<DisneyAbout.Presenter> provideAboutPresenterProvider;

    private Provider<AdapterItem.Factory> provideMenuAdapterItemFactoryProvider;

    private MembersInjector<DisneyAboutActivity> disneyAboutActivityMembersInjector;

    private DisneyAboutComponentImpl(DisneyAboutModule disneyAboutModule) {
      this.disneyAboutModule = Preconditions.checkNotNull(disneyAboutModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The presenter takes seven root providers, including the version name. It must be assigned
      // before the item factory that wraps it.
      this.provideAboutPresenterProvider = DoubleCheck.provider(DisneyAboutModule_ProvideAboutPresenterFactory.create(disneyAboutModule, provideContextProvider, provideNavigatorProvider, provideAnalyticsTrackerProvider, providePublishManagerProvider, provideContentManagerProvider, provideProfileManagerProvider, provideVersionNameProvider));
      this.provideMenuAdapterItemFactoryProvider = DoubleCheck.provider(DisneyAboutModule_ProvideMenuAdapterItemFactoryFactory.create(disneyAboutModule, provideContextProvider, provideAboutPresenterProvider));
      this.disneyAboutActivityMembersInjector = DisneyAboutActivity_MembersInjector.create(provideAboutPresenterProvider, provideMenuAdapterItemFactoryProvider);
    }

    @Override
    public void inject(DisneyAboutActivity activity) {
      disneyAboutActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * TV provider screen, whose presenter uses the client authentication manager, the authentication
   * repository and the DisneyMessages manager.
   */
  private final class TVProviderComponentImpl implements TVProviderComponent {
    private final TVProviderModule tVProviderModule;

    private Provider<TVProvider.Presenter> provideTVPresenterProvider;

    private MembersInjector<TVProviderActivity> tVProviderActivityMembersInjector;

    private TVProviderComponentImpl(TVProviderModule tVProviderModule) {
      this.tVProviderModule = Preconditions.checkNotNull(tVProviderModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideTVPresenterProvider = DoubleCheck.provider(TVProviderModule_ProvideTVPresenterFactory.create(tVProviderModule, provideNavigatorProvider, provideClientAuthenticationManagerProvider, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideAuthenticationRepositoryProvider, provideDisneyMessagesManagerProvider));
      this.tVProviderActivityMembersInjector = TVProviderActivity_MembersInjector.create(provideTVPresenterProvider);
    }

    @Override
    public void inject(TVProviderActivity activity) {
      tVProviderActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Settings activity: one presenter over the navigator, profile manager, tracker and user config,
   * cached per component instance.
   */
  private final class SettingComponentImpl implements SettingComponent {
    private final SettingModule settingModule;

    private Provider<Settings.Presenter> provideSettingsPresenterProvider;

    private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

    private SettingComponentImpl(SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideSettingsPresenterProvider = DoubleCheck.provider(SettingModule_ProvideSettingsPresenterFactory.create(settingModule, provideNavigatorProvider, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideUserConfigRepositoryProvider));
      this.settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(provideSettingsPresenterProvider);
    }

    @Override
    public void inject(SettingsActivity activity) {
      settingsActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Category list screen: presenter, permissions presenter and an adapter item factory that takes
   * both, all cached per instance, so the fragment and its items share them.
   */
  private final class AllPageListComponentImpl implements AllPageListComponent {
    private final AllPageListModule allPageListModule;

    private Provider<AllPageList.Presenter> provideAllPageListPresenterProvider;

    private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private MembersInjector<AllPageListFragment> allPageListFragmentMembersInjector;

    private AllPageListComponentImpl(AllPageListModule allPageListModule) {
      this.allPageListModule = Preconditions.checkNotNull(allPageListModule);
      initialize();
    }

        private void initialize() {
          // The presenter is built first because the adapter item factory captures its provider.
          this.provideAllPageListPresenterProvider =
              DoubleCheck.provider(
                  AllPageListModule_ProvideAllPageListPresenterFactory.create(
                      allPageListModule,
                      provideContentManagerProvider,
                      provideProfileManagerProvider,
                      providePublishManagerProvider,
                      provideNavigatorProvider,
                      provideLocalVideoProgressRepositoryProvider,
                      provideAuthenticationManagerProvider2,
                      provideAnalyticsTrackerProvider));
          // Permissions presenter over the Context and user config; both the item factory and the
          // fragment receive it.
          this.providePermissionsPresenterProvider =
              DoubleCheck.provider(
                  AllPageListModule_ProvidePermissionsPresenterFactory.create(
                      allPageListModule,
                      provideContextProvider,
                      provideUserConfigRepositoryProvider));
          // The item factory takes the presenter and permissions providers assigned above, plus
          // geo status, content manager and profile manager.
          this.provideAdapterItemFactoryProvider =
              DoubleCheck.provider(
                  AllPageListModule_ProvideAdapterItemFactoryFactory.create(
                      allPageListModule,
                      provideContextProvider,
                      provideAllPageListPresenterProvider,
                      provideGeoStatusKylnProvider,
                      provideContentManagerProvider,
                      provideProfileManagerProvider,
                      providePermissionsPresenterProvider));
          this.allPageListFragmentMembersInjector =
              AllPageListFragment_MembersInjector.create(
                  provideAllPageListPresenterProvider,
                  provideAdapterItemFactoryProvider,
                  providePermissionsPresenterProvider);
        }

        @Override
        public void inject(AllPageListFragment allPageListFragment) {
          allPageListFragmentMembersInjector.injectMembers(allPageListFragment);
        }
  }

  /**
   * Playlist page with one presenter, permissions presenter and item factory per instance, shared
   * by the fragment and its items.
   */
  private final class AllPlaylistComponentImpl implements AllPlaylistComponent {
    private final AllPlaylistModule allPlaylistModule;

    private Provider<BasePlaylist.Presenter> provideAllPlaylistPresenterProvider;

    private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private MembersInjector<AllPlaylistFragment> allPlaylistFragmentMembersInjector;

    private AllPlaylistComponentImpl(AllPlaylistModule allPlaylistModule) {
      this.allPlaylistModule = Preconditions.checkNotNull(allPlaylistModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Presenter over seven root providers; the item factory and the fragment injector below both
      // take this provider.
      this.provideAllPlaylistPresenterProvider =
          DoubleCheck.provider(
              AllPlaylistModule_ProvideAllPlaylistPresenterFactory.create(
                  allPlaylistModule,
                  provideProfileManagerProvider,
                  provideContentManagerProvider,
                  providePublishManagerProvider,
                  provideAuthenticationManagerProvider2,
                  provideLocalVideoProgressRepositoryProvider,
                  provideNavigatorProvider,
                  provideAnalyticsTrackerProvider));

      this.providePermissionsPresenterProvider =
          DoubleCheck.provider(
              AllPlaylistModule_ProvidePermissionsPresenterFactory.create(
                  allPlaylistModule, provideContextProvider, provideUserConfigRepositoryProvider));

      this.provideAdapterItemFactoryProvider =
          DoubleCheck.provider(
              AllPlaylistModule_ProvideAdapterItemFactoryFactory.create(
                  allPlaylistModule,
                  provideContextProvider,
                  provideAllPlaylistPresenterProvider,
                  provideGeoStatusKylnProvider,
                  provideContentManagerProvider,
                  provideProfileManagerProvider,
                  providePermissionsPresenterProvider));

      // The fragment injector takes the navigator and geo status directly from the root, plus the
      // three providers of this instance.
      this.allPlaylistFragmentMembersInjector =
          AllPlaylistFragment_MembersInjector.create(
              provideNavigatorProvider,
              provideGeoStatusKylnProvider,
              provideAllPlaylistPresenterProvider,
              providePermissionsPresenterProvider,
              provideAdapterItemFactoryProvider);
    }

    @Override
    public void inject(AllPlaylistFragment allPlaylistFragment) {
      allPlaylistFragmentMembersInjector.injectMembers(allPlaylistFragment);
    }

    // The phone's newer playlist screen: the shared presenter and the shared tiles over it.
    @Override
    public void inject(com.evtetec.datg.android.disneynow.playlists.MobileAllPlaylistFragment fragment) {
      // A new DoubleCheck is built on each inject call, so each injected fragment gets its own
      // presenter, unlike the one from initialize(). The item factory lambda calls presenter.get()
      // on this same provider, so the fragment and its tiles share one presenter, while
      // permissions come from the component.
      Provider<com.evtetec.datg.android.disney.common.presenters.BasePlaylist.Presenter> presenter = DoubleCheck.provider(() -> allPlaylistModule.provideMobileAllPlaylistPresenter(provideProfileManagerProvider.get(), provideContentManagerProvider.get(), providePublishManagerProvider.get(), provideAuthenticationManagerProvider2.get(), provideLocalVideoProgressRepositoryProvider.get(), sharedNavigatorProvider.get(), provideAnalyticsTrackerProvider.get()));
      com.evtetec.datg.android.disney.playlists.AllPlaylistFragment_MembersInjector.create(provideNavigatorProvider, provideGeoStatusKylnProvider, presenter, providePermissionsPresenterProvider,
          DoubleCheck.provider(() -> allPlaylistModule.provideMobileAdapterItemFactory(provideContextProvider.get(), presenter.get(), provideGeoStatusKylnProvider.get(), provideContentManagerProvider.get(), provideProfileManagerProvider.get(), providePermissionsPresenterProvider.get())))
          .injectMembers(fragment);
    }
  }

  /**
   * Multiple playlist page, wired like the all-playlist one but with PlaylistModule's factories.
   */
  private final class PlaylistComponentImpl implements PlaylistComponent {
    private final PlaylistModule playlistModule;

    private Provider<BasePlaylist.Presenter> provideMultiplePlaylistPresenterProvider;

    private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private MembersInjector<MultiplePlaylistFragment> multiplePlaylistFragmentMembersInjector;

    private PlaylistComponentImpl(PlaylistModule playlistModule) {
      this.playlistModule = Preconditions.checkNotNull(playlistModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Presenter over seven root providers, captured by the item factory and the fragment
      // injector below.
      this.provideMultiplePlaylistPresenterProvider =
          DoubleCheck.provider(
              PlaylistModule_ProvideMultiplePlaylistPresenterFactory.create(
                  playlistModule,
                  provideProfileManagerProvider,
                  provideContentManagerProvider,
                  providePublishManagerProvider,
                  provideAuthenticationManagerProvider2,
                  provideLocalVideoProgressRepositoryProvider,
                  provideNavigatorProvider,
                  provideAnalyticsTrackerProvider));

      this.providePermissionsPresenterProvider =
          DoubleCheck.provider(
              PlaylistModule_ProvidePermissionsPresenterFactory.create(
                  playlistModule, provideContextProvider, provideUserConfigRepositoryProvider));

      this.provideAdapterItemFactoryProvider =
          DoubleCheck.provider(
              PlaylistModule_ProvideAdapterItemFactoryFactory.create(
                  playlistModule,
                  provideContextProvider,
                  provideMultiplePlaylistPresenterProvider,
                  provideGeoStatusKylnProvider,
                  provideContentManagerProvider,
                  provideProfileManagerProvider,
                  providePermissionsPresenterProvider));

      this.multiplePlaylistFragmentMembersInjector =
          MultiplePlaylistFragment_MembersInjector.create(
              provideNavigatorProvider,
              provideGeoStatusKylnProvider,
              provideMultiplePlaylistPresenterProvider,
              providePermissionsPresenterProvider,
              provideAdapterItemFactoryProvider);
    }

    @Override
    public void inject(MultiplePlaylistFragment multiplePlaylistFragment) {
      multiplePlaylistFragmentMembersInjector.injectMembers(multiplePlaylistFragment);
    }

    // The phone's newer playlist screen: the shared presenter and the shared tiles over it.
    @Override
    public void inject(com.evtetec.datg.android.disneynow.playlists.MobileMultiplePlaylistFragment fragment) {
      // Built per inject call, so each fragment gets a fresh presenter. The item factory's lambda
      // reads it through presenter.get(), so fragment and tiles hold the same object.
      Provider<com.evtetec.datg.android.disney.common.presenters.BasePlaylist.Presenter> presenter = DoubleCheck.provider(() -> playlistModule.provideMobileMultiplePlaylistPresenter(provideProfileManagerProvider.get(), provideContentManagerProvider.get(), providePublishManagerProvider.get(), provideAuthenticationManagerProvider2.get(), provideLocalVideoProgressRepositoryProvider.get(), sharedNavigatorProvider.get(), provideAnalyticsTrackerProvider.get()));
      com.evtetec.datg.android.disney.playlists.MultiplePlaylistFragment_MembersInjector.create(provideNavigatorProvider, provideGeoStatusKylnProvider, presenter, providePermissionsPresenterProvider,
          DoubleCheck.provider(() -> playlistModule.provideMobileAdapterItemFactory(provideContextProvider.get(), presenter.get(), provideGeoStatusKylnProvider.get(), provideContentManagerProvider.get(), provideProfileManagerProvider.get(), providePermissionsPresenterProvider.get())))
          .injectMembers(fragment);
    }
  }

  /**
   * Error screen. The presenter takes nothing but the module and is cached per instance.
   */
  private final class ErrorComponentImpl implements ErrorComponent {
    private final ErrorModule errorModule;

    private Provider<com.evtetec.datg.android.disneynow.error.Error.Presenter>
        provideErrorPresenterProvider;

    private MembersInjector<ErrorFragment> errorFragmentMembersInjector;

    private ErrorComponentImpl(ErrorModule errorModule) {
      this.errorModule = Preconditions.checkNotNull(errorModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideErrorPresenterProvider =
          DoubleCheck.provider(ErrorModule_ProvideErrorPresenterFactory.create(errorModule));

      this.errorFragmentMembersInjector =
          ErrorFragment_MembersInjector.create(provideErrorPresenterProvider);
    }

    @Override
    public void inject(ErrorFragment errorFragment) {
      errorFragmentMembersInjector.injectMembers(errorFragment);
    }
  }

  /**
   * Live player: one presenter from seventeen root providers, cached per instance and given to
   * LivePlayerFragment.
   */
  private final class DisneyLivePlayerComponentImpl implements DisneyLivePlayerComponent {
    private final DisneyLivePlayerModule disneyLivePlayerModule;

    private Provider<LivePlayer.Presenter> provideLivePlayerPresenterProvider;

    private MembersInjector<LivePlayerFragment> livePlayerFragmentMembersInjector;

    private DisneyLivePlayerComponentImpl(DisneyLivePlayerModule disneyLivePlayerModule) {
      this.disneyLivePlayerModule = Preconditions.checkNotNull(disneyLivePlayerModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Argument order must match the factory's parameters. Several share the same
      // Provider<String> or workflow kinds, so a swap could still compile.
      this.provideLivePlayerPresenterProvider =
          DoubleCheck.provider(
              DisneyLivePlayerModule_ProvideLivePlayerPresenterFactory.create(
                  disneyLivePlayerModule,
                  provideContextProvider,
                  provideProfileManagerProvider,
                  provideCaptioningRepositoryProvider,
                  provideMediaAudioChangeDetectorProvider,
                  provideUserConfigRepositoryProvider,
                  provideConnectionManagerProvider,
                  provideExternalDisplayCheckerProvider,
                  provideAnalyticsTrackerProvider,
                  provideAnalyticsWatchProvider,
                  provideNavigatorProvider,
                  provideClientAuthenticationWorkflowProvider,
                  provideClientAuthorizationWorkflowProvider,
                  provideLiveChannelManagerProvider,
                  providePlayerCreationErrorHandlerProvider,
                  provideAuthenticationManagerProvider2,
                  provideAdobeConcurrencyIdProvider,
                  provideAdobeConcurrencyApplicationPlatformProvider));

      this.livePlayerFragmentMembersInjector =
          LivePlayerFragment_MembersInjector.create(provideLivePlayerPresenterProvider);
    }

    @Override
    public void inject(LivePlayerFragment livePlayerFragment) {
      livePlayerFragmentMembersInjector.injectMembers(livePlayerFragment);
    }

    // The phone's newer live fragment: the shared presenter over the shared live channel manager.
    @Override
    public void inject(com.evtetec.datg.android.disneynow.live.MobileLivePlayerFragment target) {
      // The presenter is built per inject call from twenty values read at first get(). Compared
      // with the one from initialize() it adds the heartbeat tracker, the are-you-still-watching
      // manager and the general messages manager, and it uses the shared live channel manager and
      // the cast navigator.
      com.evtetec.datg.android.disney.live.LivePlayerFragment_MembersInjector.create(
          DoubleCheck.provider(() -> disneyLivePlayerModule.provideMobileLivePlayerPresenter(provideContextProvider.get(), provideProfileManagerProvider.get(), provideCaptioningRepositoryProvider.get(), provideMediaAudioChangeDetectorProvider.get(), provideUserConfigRepositoryProvider.get(), provideConnectionManagerProvider.get(), provideExternalDisplayCheckerProvider.get(), provideAnalyticsTrackerProvider.get(), provideAnalyticsWatchProvider.get(), provideHeartbeatTrackerProvider.get(), sharedNavigatorProvider.get(), provideClientAuthenticationWorkflowProvider.get(), provideClientAuthorizationWorkflowProvider.get(), provideSharedLiveChannelManagerProvider.get(), providePlayerCreationErrorHandlerProvider.get(), provideAuthenticationManagerProvider2.get(), provideAdobeConcurrencyIdProvider.get(), provideAdobeConcurrencyApplicationPlatformProvider.get(), provideAreYouStillWatchingManagerProvider.get(), provideMessagesManagerProvider.get())))
          .injectMembers(target);
    }
  }

  /**
   * Junior live player, wired exactly like the live player component but with its own module and
   * fragment type.
   */
  private final class DisneyLivePlayerJuniorComponentImpl implements DisneyLivePlayerJuniorComponent {
    private final DisneyLivePlayerJuniorModule disneyLivePlayerJuniorModule;

    private Provider<LivePlayer.Presenter> provideLivePlayerPresenterProvider;

    private MembersInjector<LivePlayerJuniorFragment> livePlayerJuniorFragmentMembersInjector;

    private DisneyLivePlayerJuniorComponentImpl(
        DisneyLivePlayerJuniorModule disneyLivePlayerJuniorModule) {
      this.disneyLivePlayerJuniorModule = Preconditions.checkNotNull(disneyLivePlayerJuniorModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideLivePlayerPresenterProvider =
          DoubleCheck.provider(
              DisneyLivePlayerJuniorModule_ProvideLivePlayerPresenterFactory.create(
                  disneyLivePlayerJuniorModule,
                  provideContextProvider,
                  provideProfileManagerProvider,
                  provideCaptioningRepositoryProvider,
                  provideMediaAudioChangeDetectorProvider,
                  provideUserConfigRepositoryProvider,
                  provideConnectionManagerProvider,
                  provideExternalDisplayCheckerProvider,
                  provideAnalyticsTrackerProvider,
                  provideAnalyticsWatchProvider,
                  provideNavigatorProvider,
                  provideClientAuthenticationWorkflowProvider,
                  provideClientAuthorizationWorkflowProvider,
                  provideLiveChannelManagerProvider,
                  providePlayerCreationErrorHandlerProvider,
                  provideAuthenticationManagerProvider2,
                  provideAdobeConcurrencyIdProvider,
                  provideAdobeConcurrencyApplicationPlatformProvider));

      this.livePlayerJuniorFragmentMembersInjector =
          LivePlayerJuniorFragment_MembersInjector.create(provideLivePlayerPresenterProvider);
    }

    @Override
    public void inject(LivePlayerJuniorFragment livePlayerJuniverFragment) {
      livePlayerJuniorFragmentMembersInjector.injectMembers(livePlayerJuniverFragment);
    }
  }

  /**
   * Provider selection screen. Each instance creates its own SignInFlowModule, so each has its own
   * sign-in flow manager, shared by the presenter from initialize() and the one built in the
   * Mobile inject.
   */
  private final class DisneyProviderSelectionComponentImpl implements DisneyProviderSelectionComponent {
    private final DisneyProviderSelectionModule disneyProviderSelectionModule;

    private final SignInFlowModule signInFlowModule;

    private Provider<ProviderSelection.Presenter> provideProviderSelectionPresenterProvider;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private MembersInjector<DisneyProviderSelectionActivity>
        disneyProviderSelectionActivityMembersInjector;

    private DisneyProviderSelectionComponentImpl(
        DisneyProviderSelectionModule disneyProviderSelectionModule) {
      this.disneyProviderSelectionModule = Preconditions.checkNotNull(disneyProviderSelectionModule);
      this.signInFlowModule = new SignInFlowModule();
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The sign-in flow manager is assigned first because the presenter below takes it.
      this.provideSignInFlowManagerProvider =
          DoubleCheck.provider(
              SignInFlowModule_ProvideSignInFlowManagerFactory.create(
                  signInFlowModule, provideContextProvider));

      this.provideProviderSelectionPresenterProvider =
          DoubleCheck.provider(
              DisneyProviderSelectionModule_ProvideProviderSelectionPresenterFactory.create(
                  disneyProviderSelectionModule,
                  provideProfileManagerProvider,
                  provideSignInFlowManagerProvider,
                  provideAuthenticationRepositoryProvider,
                  provideClientAuthenticationManagerProvider,
                  provideNavigatorProvider,
                  provideAnalyticsTrackerProvider,
                  provideUserConfigRepositoryProvider));

      this.disneyProviderSelectionActivityMembersInjector =
          DisneyProviderSelectionActivity_MembersInjector.create(
              provideProviderSelectionPresenterProvider);
    }

    @Override
    public void inject(DisneyProviderSelectionActivity disneyProviderSelectionActivity) {
      disneyProviderSelectionActivityMembersInjector.injectMembers(disneyProviderSelectionActivity);
    }

    // The phone's newer selection screen: the newer presenter over the shared one, on this
    // component's sign-in flow manager.
    @Override
    public void inject(com.evtetec.datg.android.disneynow.signin.MobileDisneyProviderSelectionActivity target) {
      // The presenter is built per inject call with the component's sign-in flow manager, so flow
      // state stays with this instance while the presenter itself is new each time.
      com.evtetec.datg.android.starlord.signin.ProviderSelectionActivity_MembersInjector.create(DoubleCheck.provider(() -> disneyProviderSelectionModule.provideMobileProviderSelectionPresenter(provideContextProvider.get(), provideProfileManagerProvider.get(), provideSignInFlowManagerProvider.get(), provideAuthenticationRepositoryProvider.get(), provideClientAuthenticationManagerProvider.get(), sharedNavigatorProvider.get(), provideAnalyticsTrackerProvider.get(), provideUserConfigRepositoryProvider.get())))
          .injectMembers(target);
    }
  }

    /**
     * Category page: one presenter over the navigator, publish manager, tracker and content
     * manager, cached per instance.
     */
    private final class AllPageComponentImpl implements AllPageComponent {
        private final AllPageModule allPageModule;

        private Provider<AllPage.Presenter> provideAllPagePresenterProvider;

        private MembersInjector<AllPageFragment> allPageFragmentMembersInjector;

        private AllPageComponentImpl(AllPageModule allPageModuleParam) {
          this.allPageModule = Preconditions.checkNotNull(allPageModuleParam);
          initialize();
        }

        private void initialize() {
          this.provideAllPagePresenterProvider =
              DoubleCheck.provider(
                  AllPageModule_ProvideAllPagePresenterFactory.create(
                      allPageModule,
                      provideNavigatorProvider,
                      providePublishManagerProvider,
                      provideAnalyticsTrackerProvider,
                      provideContentManagerProvider));
          this.allPageFragmentMembersInjector =
              AllPageFragment_MembersInjector.create(provideAllPagePresenterProvider);
        }

        @Override
        public void inject(AllPageFragment allPageFragment) {
          allPageFragmentMembersInjector.injectMembers(allPageFragment);
        }
      }

    /**
     * Game ad player. Its presenter takes the first authentication manager and the
     * receiver-package audio change detector.
     */
    private final class GameAdPlayerComponentImpl implements GameAdPlayerComponent {
        private final GameAdPlayerModule gameAdPlayerModule;

        private Provider<GameAdPlayer.Presenter> provideGameAdPlayerPresenterProvider;

        private MembersInjector<GameAdPlayerFragment> gameAdPlayerFragmentMembersInjector;

        private GameAdPlayerComponentImpl(GameAdPlayerModule gameAdPlayerModuleParam) {
          this.gameAdPlayerModule = Preconditions.checkNotNull(gameAdPlayerModuleParam);
          initialize();
        }

        private void initialize() {
          this.provideGameAdPlayerPresenterProvider =
              DoubleCheck.provider(
                  GameAdPlayerModule_ProvideGameAdPlayerPresenterFactory.create(
                      gameAdPlayerModule,
                      provideAuthenticationManagerProvider,
                      provideNavigatorProvider,
                      provideAudioChangeDetectorProvider,
                      provideDisneyMessagesManagerProvider,
                      provideAnalyticsTrackerProvider));
          this.gameAdPlayerFragmentMembersInjector =
              GameAdPlayerFragment_MembersInjector.create(provideGameAdPlayerPresenterProvider);
        }

        @Override
        public void inject(GameAdPlayerFragment gameAdPlayerFragment) {
          gameAdPlayerFragmentMembersInjector.injectMembers(gameAdPlayerFragment);
        }
      }

    /**
     * Game player for the embedded engine. Its presenter takes the first authentication manager,
     * audio changes, DisneyMessages and the tracker.
     */
    private final class GameCocoonPlayerComponentImpl implements GameCocoonPlayerComponent {
        private final GameCocoonPlayerModule gameCocoonPlayerModule;

        private Provider<GameCocoonPlayer.Presenter> provideGameCocoonPlayerPresenterProvider;

        private MembersInjector<GameCocoonPlayerFragment> gameCocoonPlayerFragmentMembersInjector;

        private GameCocoonPlayerComponentImpl(
            GameCocoonPlayerModule gameCocoonPlayerModuleParam) {
          this.gameCocoonPlayerModule = Preconditions.checkNotNull(gameCocoonPlayerModuleParam);
          initialize();
        }

        private void initialize() {
          this.provideGameCocoonPlayerPresenterProvider =
              DoubleCheck.provider(
                  GameCocoonPlayerModule_ProvideGameCocoonPlayerPresenterFactory.create(
                      gameCocoonPlayerModule,
                      provideAuthenticationManagerProvider,
                      provideAudioChangeDetectorProvider,
                      provideDisneyMessagesManagerProvider,
                      provideAnalyticsTrackerProvider));
          this.gameCocoonPlayerFragmentMembersInjector =
              GameCocoonPlayerFragment_MembersInjector.create(
                  provideGameCocoonPlayerPresenterProvider);
        }

        @Override
        public void inject(GameCocoonPlayerFragment gameCocoonPlayerFragment) {
          gameCocoonPlayerFragmentMembersInjector.injectMembers(gameCocoonPlayerFragment);
        }
      }

    /**
     * Game player activity, whose presenter takes the profile manager, DisneyMessages and the
     * tracker.
     */
    private final class GamePlayerComponentImpl implements GamePlayerComponent {
        private final GamePlayerModule gamePlayerModule;

        private Provider<GamePlayer.Presenter> provideGamePlayerPresenterProvider;

        private MembersInjector<GamePlayerActivity> gamePlayerActivityMembersInjector;

        private GamePlayerComponentImpl(GamePlayerModule gamePlayerModuleParam) {
          this.gamePlayerModule = Preconditions.checkNotNull(gamePlayerModuleParam);
          initialize();
        }

        private void initialize() {
          this.provideGamePlayerPresenterProvider =
              DoubleCheck.provider(
                  GamePlayerModule_ProvideGamePlayerPresenterFactory.create(
                      gamePlayerModule,
                      provideProfileManagerProvider,
                      provideDisneyMessagesManagerProvider,
                      provideAnalyticsTrackerProvider));
          this.gamePlayerActivityMembersInjector =
              GamePlayerActivity_MembersInjector.create(provideGamePlayerPresenterProvider);
        }

        @Override
        public void inject(GamePlayerActivity gamePlayerActivity) {
          gamePlayerActivityMembersInjector.injectMembers(gamePlayerActivity);
        }
      }

    /**
     * The game prompt: the engine update dialog's view model factory over the shared screens'
     * messages, the phone navigator (a Disney.Navigator) and the analytics tracker.
     */
    private final class GamePromptComponentImpl
        implements com.evtetec.datg.android.disneynow.game.prompt.GamePromptComponent {
        /**
         * View model factory for the update dialog, cached per instance, so every dialog injected
         * through it gets the same factory.
         */
        private final Provider<androidx.lifecycle.ViewModelProvider.Factory> provideViewModelFactoryProvider;

        /**
         * Everything is wired in the constructor; it has no initialize() method.
         */
        private GamePromptComponentImpl(
            com.evtetec.datg.android.disneynow.game.prompt.GamePromptModule gamePromptModule) {
          // This local provider is not memoized. It casts the root navigator on each get(), but
          // that navigator is cached, so every call returns the same object.
          Provider<Disney.Navigator> disneyNavigatorProvider = () -> (Disney.Navigator) provideNavigatorProvider.get();
          this.provideViewModelFactoryProvider = DoubleCheck.provider(
              com.evtetec.datg.android.disneynow.game.prompt.GamePromptModule_ProvideViewModelFactoryFactory.create(
                  Preconditions.checkNotNull(gamePromptModule), provideSharedDisneyMessagesManagerProvider,
                  disneyNavigatorProvider, provideAnalyticsTrackerProvider));
        }

        @Override
        public void inject(com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionDialog dialog) {
          com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionDialog_MembersInjector
              .injectViewModelFactory(dialog, provideViewModelFactoryProvider.get());
        }
      }

    /**
     * The interactive (watch-and-play) video player: the mobile VOD presenter with the web view
     * listeners, over the same application bindings as the VOD player below. The module methods
     * that have no checked-in factory are called directly.
     */
    private final class InteractiveVodPlayerComponentImpl
        implements com.evtetec.datg.android.disneynow.watchnplay.InteractiveVodPlayerComponent {
        /**
         * The three fields are the only providers kept. The handler, manager, player data and
         * video tracker providers are locals captured by lambdas, and each is memoized, so they
         * are created at most once per instance.
         */
        private final Provider<VodPlayer.Presenter> provideBaseVodPlayerPresenterProvider;

        private final Provider<DisneyVodPlayer.Presenter> provideVodPlayerPresenterProvider;

        private final Provider<VodPlayer.EndCardPlaylistPresenter> provideEndCardPlaylistPresenterProvider;

        /**
         * All wiring happens in the constructor; it has no initialize() method.
         */
        private InteractiveVodPlayerComponentImpl(
            com.evtetec.datg.android.disneynow.watchnplay.InteractiveVodPlayerModule module) {
          Preconditions.checkNotNull(module);
          Provider<Disney.Navigator> disneyNavigatorProvider = () -> (Disney.Navigator) provideNavigatorProvider.get();
          // The local handler comes from a generated factory, while the remote handler, manager,
          // player data and video tracker call module methods directly inside DoubleCheck lambdas.
          // In both forms each value is built once per instance.
          Provider<VideoProgressHandler> localHandlerProvider = DoubleCheck.provider(
              com.evtetec.datg.android.disneynow.watchnplay.InteractiveVodPlayerModule_ProvideLocalVideoProgressHandlerFactory.create(
                  module, provideLocalVideoProgressRepositoryProvider));
          // The remote repository is read at first get(), after initialize() has assigned it.
          Provider<VideoProgressHandler> remoteHandlerProvider = DoubleCheck.provider(
              () -> module.provideRemoteVideoProgressHandler(provideRemoteVideoProgressRepositoryProvider.get()));
          // The manager combines this instance's two handlers, not the root's handlers.
          Provider<VideoProgressManager> videoProgressManagerProvider = DoubleCheck.provider(
              () -> module.provideVideoProgressManager(localHandlerProvider.get(), remoteHandlerProvider.get()));
          Provider<PlayerData> playerDataProvider = DoubleCheck.provider(module::providePlayerData);
          Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider = DoubleCheck.provider(
              () -> module.provideVideoAnalyticsTracker(playerDataProvider.get(), provideAnalyticsTrackerProvider.get(), provideAnalyticsWatchProvider.get()));
          // The base presenter factory takes twenty-one providers. Here the heartbeat tracker
          // comes before the composite tracker, which is the reverse of DisneyVodPlayerModule's
          // factory, so argument lists cannot be copied between the two.
          this.provideBaseVodPlayerPresenterProvider = DoubleCheck.provider(
              com.evtetec.datg.android.disneynow.watchnplay.InteractiveVodPlayerModule_ProvideBaseVodPlayerPresenterFactory.create(
                  module, provideMediaAudioChangeDetectorProvider, provideLocalVideoProgressRepositoryProvider,
                  videoProgressManagerProvider, provideCaptioningRepositoryProvider, provideUserConfigRepositoryProvider,
                  provideAuthenticationManagerProvider2, provideClientAuthenticationWorkflowProvider,
                  provideClientAuthorizationWorkflowProvider, provideConnectionManagerProvider, disneyNavigatorProvider,
                  provideContentManagerProvider, provideExternalDisplayCheckerProvider, videoAnalyticsTrackerProvider,
                  provideHeartbeatTrackerProvider, provideAnalyticsTrackerProvider, providePlayerCreationErrorHandlerProvider,
                  provideProfileManagerProvider, provideAdobeConcurrencyIdProvider, provideAdobeConcurrencyApplicationPlatformProvider,
                  provideAreYouStillWatchingManagerProvider, provideSharedDisneyMessagesManagerProvider));
          // The Disney presenter receives the same values as the base presenter but as a separate
          // object, built by a direct module call.
          this.provideVodPlayerPresenterProvider = DoubleCheck.provider(
              () -> module.provideVodPlayerPresenter(provideMediaAudioChangeDetectorProvider.get(),
                  provideLocalVideoProgressRepositoryProvider.get(), videoProgressManagerProvider.get(),
                  provideCaptioningRepositoryProvider.get(), provideUserConfigRepositoryProvider.get(),
                  provideAuthenticationManagerProvider2.get(), provideClientAuthenticationWorkflowProvider.get(),
                  provideClientAuthorizationWorkflowProvider.get(), provideConnectionManagerProvider.get(),
                  disneyNavigatorProvider.get(), provideContentManagerProvider.get(), provideExternalDisplayCheckerProvider.get(),
                  videoAnalyticsTrackerProvider.get(), provideHeartbeatTrackerProvider.get(), provideAnalyticsTrackerProvider.get(),
                  providePlayerCreationErrorHandlerProvider.get(), provideProfileManagerProvider.get(),
                  provideAdobeConcurrencyIdProvider.get(), provideAdobeConcurrencyApplicationPlatformProvider.get(),
                  provideAreYouStillWatchingManagerProvider.get(), provideSharedDisneyMessagesManagerProvider.get()));
          // End card presenter over local progress, authentication, tracker, watch and navigator.
          this.provideEndCardPlaylistPresenterProvider = DoubleCheck.provider(
              com.evtetec.datg.android.disneynow.watchnplay.InteractiveVodPlayerModule_ProvideEndCardPlaylistPresenterFactory.create(
                  module, provideLocalVideoProgressRepositoryProvider, provideAuthenticationManagerProvider2,
                  provideAnalyticsTrackerProvider, provideAnalyticsWatchProvider, disneyNavigatorProvider));
        }

        @Override
        public void inject(com.evtetec.datg.android.disneynow.watchnplay.InteractiveVodActivity activity) {
          // A new members injector is made on each call, but it wraps this instance's memoized
          // providers, so injecting twice reuses the same presenters.
          com.evtetec.datg.android.disneynow.watchnplay.InteractiveVodActivity_MembersInjector.create(
              provideBaseVodPlayerPresenterProvider, provideEndCardPlaylistPresenterProvider, provideGeoStatusKylnProvider,
              provideNavigatorProvider, provideVodPlayerPresenterProvider, provideAnalyticsTrackerProvider).injectMembers(activity);
        }
      }

    /**
     * VOD player for MobileDisneyVodPlayerActivity: its own progress chain, player data, video
     * tracker and three presenters, cached per instance.
     */
    private final class DisneyVodPlayerComponentImpl implements DisneyVodPlayerComponent {
        private final DisneyVodPlayerModule disneyVodPlayerModule;

        private Provider<VodPlayer.Presenter> provideBaseVodPlayerPresenterProvider;

        /**
         * The handler and manager field names match root fields, so inside this class unqualified
         * names refer to these fields and not the root's. A renamed field here would silently fall
         * back to the root's provider.
         */
        private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

        private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

        private Provider<VideoProgressManager> provideVideoProgressManagerProvider;

        private Provider<DisneyVodPlayer.Presenter> provideVodPlayerPresenterProvider;

        private Provider<VideoAnalyticsTracker> provideVideoAnalyticsTrackerProvider;

        private Provider<VodPlayer.EndCardPlaylistPresenter>
            provideEndCardPlaylistPresenterProvider;

        private Provider<PlayerData> providePlayerDataProvider;


        private DisneyVodPlayerComponentImpl(
            DisneyVodPlayerModule disneyVodPlayerModuleParam) {
          this.disneyVodPlayerModule = Preconditions.checkNotNull(disneyVodPlayerModuleParam);
          initialize();
        }

    /**
     * Order: handlers, manager, player data, video tracker, then the presenters. Each line
     * captures providers assigned above it.
     */
    private void initialize() {
    this.provideLocalVideoProgressHandlerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory.create(disneyVodPlayerModule, provideLocalVideoProgressRepositoryProvider));
    this.provideRemoteVideoProgressHandlerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideRemoteVideoProgressHandlerFactory.create(disneyVodPlayerModule, provideRemoteVideoProgressRepositoryProvider));
    this.provideVideoProgressManagerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideVideoProgressManagerFactory.create(disneyVodPlayerModule, provideLocalVideoProgressHandlerProvider, provideRemoteVideoProgressHandlerProvider));
    this.providePlayerDataProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvidePlayerDataFactory.create(disneyVodPlayerModule));
    this.provideVideoAnalyticsTrackerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory.create(disneyVodPlayerModule, providePlayerDataProvider, provideAnalyticsTrackerProvider, provideAnalyticsWatchProvider));
    // Twenty-one providers for the base presenter; the composite tracker comes before the
    // heartbeat tracker in this factory's parameter list.
    this.provideBaseVodPlayerPresenterProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory.create(disneyVodPlayerModule, provideMediaAudioChangeDetectorProvider, provideLocalVideoProgressRepositoryProvider, provideVideoProgressManagerProvider, provideCaptioningRepositoryProvider, provideUserConfigRepositoryProvider, provideAuthenticationManagerProvider2, provideClientAuthenticationWorkflowProvider, provideClientAuthorizationWorkflowProvider, provideConnectionManagerProvider, provideNavigatorProvider, provideContentManagerProvider, provideExternalDisplayCheckerProvider, provideVideoAnalyticsTrackerProvider, provideAnalyticsTrackerProvider, provideHeartbeatTrackerProvider, providePlayerCreationErrorHandlerProvider, provideProfileManagerProvider, provideAdobeConcurrencyIdProvider, provideAdobeConcurrencyApplicationPlatformProvider, provideAreYouStillWatchingManagerProvider, provideSharedDisneyMessagesManagerProvider));
    this.provideEndCardPlaylistPresenterProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory.create(disneyVodPlayerModule, provideLocalVideoProgressRepositoryProvider, provideAuthenticationManagerProvider2, provideAnalyticsTrackerProvider, provideAnalyticsWatchProvider, provideNavigatorProvider));
    this.provideVodPlayerPresenterProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideVodPlayerPresenterFactory.create(disneyVodPlayerModule, provideMediaAudioChangeDetectorProvider, provideLocalVideoProgressRepositoryProvider, provideVideoProgressManagerProvider, provideCaptioningRepositoryProvider, provideUserConfigRepositoryProvider, provideAuthenticationManagerProvider2, provideClientAuthenticationWorkflowProvider, provideClientAuthorizationWorkflowProvider, provideConnectionManagerProvider, provideNavigatorProvider, provideContentManagerProvider, provideExternalDisplayCheckerProvider, provideVideoAnalyticsTrackerProvider, provideAnalyticsTrackerProvider, provideHeartbeatTrackerProvider, providePlayerCreationErrorHandlerProvider, provideProfileManagerProvider, provideAdobeConcurrencyIdProvider, provideAdobeConcurrencyApplicationPlatformProvider, provideAreYouStillWatchingManagerProvider, provideSharedDisneyMessagesManagerProvider));

  }

    /**
     * Sets the four base fields, then the Disney presenter, with static injector methods. Each
     * get() is memoized, so repeated injection from one instance yields the same presenters.
     */
    @Override
    public void inject(MobileDisneyVodPlayerActivity activity) {
      VodPlayerActivity_MembersInjector.injectPresenter(activity, provideBaseVodPlayerPresenterProvider.get());
      VodPlayerActivity_MembersInjector.injectEndCardPlaylistPresenter(activity, provideEndCardPlaylistPresenterProvider.get());
      VodPlayerActivity_MembersInjector.injectGeoStatusRepository(activity, provideGeoStatusKylnProvider.get());
      VodPlayerActivity_MembersInjector.injectNavigator(activity, provideNavigatorProvider.get());
      DisneyVodPlayerActivity_MembersInjector.injectDisneyPresenter(activity, provideVodPlayerPresenterProvider.get());
    }
      }

  /**
   * Show details: a resiliency manager and two presenters over it, all cached per instance. The
   * activity receives both presenters.
   */
  private final class DisneyShowDetailsComponentImpl implements DisneyShowDetailsComponent {
    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private Provider<ShowDetails.Presenter> provideShowDetailsPresenterProvider;

    private Provider<DisneyShowDetails.Presenter> provideDisneyShowDetailsPresenterProvider;

    private MembersInjector<DisneyShowDetailsActivity> disneyShowDetailsActivityMembersInjector;

    private final DisneyShowDetailsModule disneyShowDetailsModule;

    private void initialize() {
    // The resiliency manager is assigned first because both presenters on the next two lines take
    // it.
    this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory.create(disneyShowDetailsModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
    this.provideShowDetailsPresenterProvider = DoubleCheck.provider(DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory.create(disneyShowDetailsModule, provideNavigatorProvider, provideContentManagerProvider, providePublishManagerProvider, provideAuthenticationManagerProvider2, provideAnalyticsTrackerProvider, provideProfileManagerProvider, provideProfileResiliencyManagerProvider));
    this.provideDisneyShowDetailsPresenterProvider = DoubleCheck.provider(DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory.create(disneyShowDetailsModule, provideNavigatorProvider, provideContentManagerProvider, providePublishManagerProvider, provideAuthenticationManagerProvider2, provideAnalyticsTrackerProvider, provideProfileManagerProvider, provideProfileResiliencyManagerProvider));

    this.disneyShowDetailsActivityMembersInjector =
        DisneyShowDetailsActivity_MembersInjector.create(provideShowDetailsPresenterProvider, provideDisneyShowDetailsPresenterProvider);
  }

    @Override
    public void inject(DisneyShowDetailsActivity activity) {
      disneyShowDetailsActivityMembersInjector.injectMembers(activity);
    }

    private DisneyShowDetailsComponentImpl(DisneyShowDetailsModule disneyShowDetailsModule) {
      this.disneyShowDetailsModule = Preconditions.checkNotNull(disneyShowDetailsModule);
      initialize();
    }
  }

  /**
   * Sign-in success screen. Each instance creates its own SignInFlowModule and so its own flow
   * manager.
   */
  private final class DisneyProviderSuccessComponentImpl implements DisneyProviderSuccessComponent {
    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<DisneyProviderSuccess.Presenter> provideProviderSuccessPresenterProvider;

    private MembersInjector<DisneyProviderSuccessActivity>
        disneyProviderSuccessActivityMembersInjector;

    private final DisneyProviderSuccessModule disneyProviderSuccessModule;

    private final SignInFlowModule signInFlowModule;

    private void initialize() {
    this.provideSignInFlowManagerProvider =
        DoubleCheck.provider(
            SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule, provideContextProvider));
    this.provideProviderSuccessPresenterProvider = DoubleCheck.provider(DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory.create(disneyProviderSuccessModule, provideClientAuthenticationManagerProvider, provideSignInFlowManagerProvider, provideNavigatorProvider, provideAnalyticsTrackerProvider, provideProfileManagerProvider));

    this.disneyProviderSuccessActivityMembersInjector =
        DisneyProviderSuccessActivity_MembersInjector.create(provideProviderSuccessPresenterProvider);
  }

    @Override
    public void inject(DisneyProviderSuccessActivity activity) {
      disneyProviderSuccessActivityMembersInjector.injectMembers(activity);
    }

    // The phone's newer success screen: the shared presenter and the screen's view provider.
    @Override
    public void inject(com.evtetec.datg.android.disneynow.signin.MobileDisneyProviderSuccessActivity target) {
      // The presenter is built per inject call. The view provider factory is passed without
      // DoubleCheck, so each get() on it calls the module again.
      com.evtetec.datg.android.disney.client.DisneyProviderSuccessActivity_MembersInjector.create(DoubleCheck.provider(() -> disneyProviderSuccessModule.provideMobileProviderSuccessPresenter(provideClientAuthenticationManagerProvider.get(), provideSignInFlowManagerProvider.get(), sharedNavigatorProvider.get(), provideAnalyticsTrackerProvider.get(), provideProfileManagerProvider.get())),
          com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessModule_ProvideMobileDisneyProviderSuccessViewProviderFactory.create(disneyProviderSuccessModule))
          .injectMembers(target);
    }

    private DisneyProviderSuccessComponentImpl(DisneyProviderSuccessModule disneyProviderSuccessModule) {
      this.disneyProviderSuccessModule = Preconditions.checkNotNull(disneyProviderSuccessModule);
      this.signInFlowModule = new SignInFlowModule();
      initialize();
    }
  }

  /**
   * Provider sign-in screen with its own sign-in flow manager per instance.
   */
  private final class DisneyProviderSignInComponentImpl implements DisneyProviderSignInComponent {
    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<ProviderSignIn.Presenter> provideProviderSignInPresenterProvider;

    private MembersInjector<DisneyProviderSignInActivity>
        disneyProviderSignInActivityMembersInjector;

    private final DisneyProviderSignInModule disneyProviderSignInModule;

    private final SignInFlowModule signInFlowModule;

    private void initialize() {
    this.provideSignInFlowManagerProvider =
        DoubleCheck.provider(
            SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule, provideContextProvider));
    this.provideProviderSignInPresenterProvider = DoubleCheck.provider(DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory.create(disneyProviderSignInModule, provideClientAuthenticationManagerProvider, provideSignInFlowManagerProvider, provideGeoStatusKylnProvider, provideNavigatorProvider, provideUserConfigRepositoryProvider, provideAnalyticsTrackerProvider, provideProfileManagerProvider));

    this.disneyProviderSignInActivityMembersInjector =
        DisneyProviderSignInActivity_MembersInjector.create(provideProviderSignInPresenterProvider);
  }

    @Override
    public void inject(DisneyProviderSignInActivity activity) {
      disneyProviderSignInActivityMembersInjector.injectMembers(activity);
    }

    // The phone's newer sign-in screen: the shared presenter.
    @Override
    public void inject(com.evtetec.datg.android.disneynow.signin.MobileDisneyProviderSignInActivity target) {
      // Built per inject call, reusing this instance's flow manager.
      com.evtetec.datg.android.starlord.signin.ProviderSignInActivity_MembersInjector.create(DoubleCheck.provider(() -> disneyProviderSignInModule.provideMobileProviderSignInPresenter(provideClientAuthenticationManagerProvider.get(), provideSignInFlowManagerProvider.get(), provideGeoStatusKylnProvider.get(), sharedNavigatorProvider.get(), provideUserConfigRepositoryProvider.get(), provideAnalyticsTrackerProvider.get(), provideProfileManagerProvider.get())))
          .injectMembers(target);
    }

    private DisneyProviderSignInComponentImpl(DisneyProviderSignInModule disneyProviderSignInModule) {
      this.disneyProviderSignInModule = Preconditions.checkNotNull(disneyProviderSignInModule);
      this.signInFlowModule = new SignInFlowModule();
      initialize();
    }
  }

  /**
   * More-providers screen with its own sign-in flow manager per instance.
   */
  private final class DisneyMoreProvidersComponentImpl implements DisneyMoreProvidersComponent {
    private final DisneyMoreProvidersModule disneyMoreProvidersModule;

    private final SignInFlowModule signInFlowModule;

    private Provider<MoreProviders.Presenter> provideMoreProvidersPresenterProvider;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private MembersInjector<DisneyMoreProvidersActivity> disneyMoreProvidersActivityMembersInjector;

    private DisneyMoreProvidersComponentImpl(DisneyMoreProvidersModule disneyMoreProvidersModuleParam) {
      this.disneyMoreProvidersModule = Preconditions.checkNotNull(disneyMoreProvidersModuleParam);
      this.signInFlowModule = new SignInFlowModule();
      initialize();
    }

    private void initialize() {
      this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule, provideContextProvider));
      this.provideMoreProvidersPresenterProvider = DoubleCheck.provider(DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory.create(disneyMoreProvidersModule, provideAuthenticationRepositoryProvider, provideClientAuthenticationManagerProvider, provideSignInFlowManagerProvider, provideNavigatorProvider, provideAnalyticsTrackerProvider, provideProfileManagerProvider, provideUserConfigRepositoryProvider));
      this.disneyMoreProvidersActivityMembersInjector = DisneyMoreProvidersActivity_MembersInjector.create(provideMoreProvidersPresenterProvider);
    }

    @Override
    public void inject(DisneyMoreProvidersActivity activity) {
      disneyMoreProvidersActivityMembersInjector.injectMembers(activity);
    }

    // The phone's newer more-providers screen: the newer presenter over the shared one.
    @Override
    public void inject(com.evtetec.datg.android.disneynow.signin.MobileDisneyMoreProvidersActivity target) {
      // Built per inject call from the component's flow manager and the cast navigator.
      com.evtetec.datg.android.starlord.signin.MoreProvidersActivity_MembersInjector.create(DoubleCheck.provider(() -> disneyMoreProvidersModule.provideMobileMoreProvidersPresenter(provideAuthenticationRepositoryProvider.get(), provideClientAuthenticationManagerProvider.get(), provideSignInFlowManagerProvider.get(), sharedNavigatorProvider.get(), provideAnalyticsTrackerProvider.get(), provideProfileManagerProvider.get(), provideUserConfigRepositoryProvider.get())))
          .injectMembers(target);
    }
  }

  /**
   * Context prompt activity, whose presenter only takes the tracker.
   */
  private final class ContextPromptAnalyticsComponentImpl implements ContextPromptAnalyticsComponent {
    private final ContextPromptAnalyticsModule contextPromptAnalyticsModule;

    private Provider<ContextPrompt.AnalyticsPresenter> provideContextPromptAnalyticsPresenterProvider;

    private MembersInjector<ContextPromptActivity> contextPromptActivityMembersInjector;

    private ContextPromptAnalyticsComponentImpl(ContextPromptAnalyticsModule contextPromptAnalyticsModuleParam) {
      this.contextPromptAnalyticsModule = Preconditions.checkNotNull(contextPromptAnalyticsModuleParam);
      initialize();
    }

    private void initialize() {
      this.provideContextPromptAnalyticsPresenterProvider = DoubleCheck.provider(ContextPromptAnalyticsModule_ProvideContextPromptAnalyticsPresenterFactory.create(contextPromptAnalyticsModule, provideAnalyticsTrackerProvider));
      this.contextPromptActivityMembersInjector = ContextPromptActivity_MembersInjector.create(provideContextPromptAnalyticsPresenterProvider);
    }

    @Override
    public void inject(ContextPromptActivity activity) {
      contextPromptActivityMembersInjector.injectMembers(activity);
    }

    // The phone's newer prompt screen: the shared analytics presenter.
    @Override
    public void inject(com.evtetec.datg.android.disneynow.signin.MobileContextPromptActivity target) {
      // A fresh presenter is made on each inject call.
      com.evtetec.datg.android.disney.client.ContextPromptActivity_MembersInjector.create(DoubleCheck.provider(() -> contextPromptAnalyticsModule.provideMobileContextPromptAnalyticsPresenter(provideAnalyticsTrackerProvider.get())))
          .injectMembers(target);
    }
  }

  /**
   * Context prompt fragment with its own sign-in flow manager per instance.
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

    private void initialize() {
      this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule, provideContextProvider));
      this.provideContextPromptPresenterProvider = DoubleCheck.provider(ContextPromptModule_ProvideContextPromptPresenterFactory.create(contextPromptModule, provideProfileManagerProvider, provideNavigatorProvider, provideSignInFlowManagerProvider, provideClientAuthenticationManagerProvider, provideAnalyticsTrackerProvider, provideDisneyMessagesManagerProvider));
      this.contextPromptFragmentMembersInjector = ContextPromptFragment_MembersInjector.create(provideContextPromptPresenterProvider);
    }

    @Override
    public void inject(ContextPromptFragment fragment) {
      contextPromptFragmentMembersInjector.injectMembers(fragment);
    }

    // The phone's newer prompt fragment: the shared presenter.
    @Override
    public void inject(com.evtetec.datg.android.disneynow.signin.MobileContextPromptFragment target) {
      // This presenter takes the shared messages manager, while the one from initialize() takes
      // the DisneyMessages manager.
      com.evtetec.datg.android.disney.client.ContextPromptFragment_MembersInjector.create(DoubleCheck.provider(() -> contextPromptModule.provideMobileContextPromptPresenter(provideProfileManagerProvider.get(), sharedNavigatorProvider.get(), provideSignInFlowManagerProvider.get(), provideClientAuthenticationManagerProvider.get(), provideAnalyticsTrackerProvider.get(), provideSharedDisneyMessagesManagerProvider.get())))
          .injectMembers(target);
    }
  }

  /**
   * More page: presenter and menu item factory, cached per instance.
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

    private void initialize() {
      this.provideMorePresenterProvider = DoubleCheck.provider(MorePageModule_ProvideMorePresenterFactory.create(morePageModule, provideContextProvider, provideNavigatorProvider, provideAuthenticationManagerProvider2, provideProfileManagerProvider, provideAnalyticsTrackerProvider, providePublishManagerProvider, provideContentManagerProvider, provideLiveChannelManagerProvider));
      this.provideMenuAdapterItemFactoryProvider = DoubleCheck.provider(MorePageModule_ProvideMenuAdapterItemFactoryFactory.create(morePageModule, provideContextProvider, provideMorePresenterProvider));
      this.morePageFragmentMembersInjector = MorePageFragment_MembersInjector.create(provideMorePresenterProvider, provideMenuAdapterItemFactoryProvider);
    }

    @Override
    public void inject(MorePageFragment fragment) {
      morePageFragmentMembersInjector.injectMembers(fragment);
    }

    // The phone's newer More page: the mobile presenter (also its shared presenter), the
    // menu rows with the footer over it and its view provider.
    @Override
    public void inject(com.evtetec.datg.android.disneynow.more.MobileMorePageActivity activity) {
      // The presenter provider is memoized per inject call. presenter::get exposes it as a
      // provider of another type, and it is also passed last, so both fields receive the same
      // object. The view provider factory is not memoized.
      Provider<com.evtetec.datg.android.disneynow.more.MobileMorePage.Presenter> presenter = DoubleCheck.provider(com.evtetec.datg.android.disneynow.more.MorePageModule_ProvideMobileMorePresenterFactory.create(morePageModule, provideContextProvider, sharedNavigatorProvider, provideAuthenticationManagerProvider2, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideUserConfigRepositoryProvider, providePublishManagerProvider, provideSharedDisneyMessagesManagerProvider, provideContentManagerProvider, provideSharedLiveChannelManagerProvider));
      com.evtetec.datg.android.disneynow.more.MobileMorePageActivity_MembersInjector.create(presenter::get,
          DoubleCheck.provider(() -> morePageModule.provideMobileMenuAdapterItemFactory(presenter.get())),
          com.evtetec.datg.android.disneynow.more.MorePageModule_ProvideMorePageViewProviderFactory.create(morePageModule), presenter)
          .injectMembers(activity);
    }
  }

  /**
   * Profile edit: resiliency manager, presenter over it and item factory over the presenter,
   * cached per instance.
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

    private void initialize() {
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(ProfileEditModule_ProvideProfileResiliencyManagerFactory.create(profileEditModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
      this.provideProfileEditPresenterProvider = DoubleCheck.provider(ProfileEditModule_ProvideProfileEditPresenterFactory.create(profileEditModule, provideNavigatorProvider, provideContentManagerProvider, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideDisneyMessagesManagerProvider, providePublishManagerProvider, provideAnalyticsTrackerProvider));
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(ProfileEditModule_ProvideAdapterItemFactoryFactory.create(profileEditModule, provideProfileEditPresenterProvider));
      this.profileEditActivityMembersInjector = ProfileEditActivity_MembersInjector.create(provideProfileEditPresenterProvider, provideAdapterItemFactoryProvider);
    }

    @Override
    public void inject(ProfileEditActivity activity) {
      profileEditActivityMembersInjector.injectMembers(activity);
    }

    // The phone's newer edit screen: the shared presenter, the newer menu item factory over it and
    // the shared screen's view provider.
    @Override
    public void inject(com.evtetec.datg.android.disneynow.profile.edit.MobileProfileEditActivity target) {
      // A fresh presenter is made per inject call but takes the component's resiliency manager;
      // the item factory lambda reuses it through presenter.get().
      Provider<com.evtetec.datg.android.disney.profile.edit.ProfileEdit.Presenter> presenter = DoubleCheck.provider(() -> profileEditModule.provideMobileProfileEditPresenter(sharedNavigatorProvider.get(), provideContentManagerProvider.get(), provideProfileManagerProvider.get(), provideProfileResiliencyManagerProvider.get(), provideSharedDisneyMessagesManagerProvider.get(), providePublishManagerProvider.get(), provideAnalyticsTrackerProvider.get()));
      com.evtetec.datg.android.disney.profile.edit.ProfileEditActivity_MembersInjector.create(presenter,
          DoubleCheck.provider(() -> profileEditModule.provideMobileAdapterItemFactory(presenter.get())),
          com.evtetec.datg.android.disneynow.profile.edit.ProfileEditModule_ProvideProfileEditViewProviderFactory.create(profileEditModule))
          .injectMembers(target);
    }
  }

  /**
   * Favorite picker: resiliency manager, presenter and an item factory that also reads geo status,
   * content and profile.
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

    private void initialize() {
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(FavoritePickerModule_ProvideProfileResiliencyManagerFactory.create(favoritePickerModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
      this.provideFavoritePickerPresenterProvider = DoubleCheck.provider(FavoritePickerModule_ProvideFavoritePickerPresenterFactory.create(favoritePickerModule, provideNavigatorProvider, provideContentManagerProvider, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideDisneyMessagesManagerProvider, providePublishManagerProvider, provideAnalyticsTrackerProvider));
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(FavoritePickerModule_ProvideAdapterItemFactoryFactory.create(favoritePickerModule, provideContextProvider, provideFavoritePickerPresenterProvider, provideGeoStatusKylnProvider, provideContentManagerProvider, provideProfileManagerProvider));
      this.favoritePickerActivityMembersInjector = FavoritePickerActivity_MembersInjector.create(provideFavoritePickerPresenterProvider, provideAdapterItemFactoryProvider);
    }

    @Override
    public void inject(FavoritePickerActivity activity) {
      favoritePickerActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Group picker, wired like the profile edit screen.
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

    // The phone's newer group picker: the shared presenter, the phone's tiles over it and the
    // shared screen's view provider.
    @Override
    public void inject(com.evtetec.datg.android.disneynow.profile.grouppicker.MobileGroupPickerActivity target) {
      // Presenter per inject call. The view provider is memoized through a method reference, and
      // the tile factory reuses the presenter.
      Provider<com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker.Presenter> presenter = DoubleCheck.provider(() -> groupPickerModule.provideMobileGroupPickerPresenter(sharedNavigatorProvider.get(), provideContentManagerProvider.get(), provideProfileManagerProvider.get(), provideProfileResiliencyManagerProvider.get(), provideSharedDisneyMessagesManagerProvider.get(), providePublishManagerProvider.get(), provideAnalyticsTrackerProvider.get()));
      com.evtetec.datg.android.disney.profile.grouppicker.GroupPickerActivity_MembersInjector.create(presenter,
          DoubleCheck.provider(groupPickerModule::provideGroupPickerViewProvider),
          DoubleCheck.provider(() -> groupPickerModule.provideMobileAdapterItemFactory(provideContextProvider.get(), presenter.get())))
          .injectMembers(target);
    }
  }

    /**
     * Home screen. Two dialog lists feed a dialog manager, the presenter takes that manager, and
     * the item factory takes the presenter and permissions, all cached per instance.
     */
    private final class HomeComponentImpl implements HomeComponent {
        private final HomeModule homeModule;
        
        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;
        
        private Provider<RateThisAppManager> provideRateThisAppManagerProvider;
        
        private Provider<List<DisneyDialog.Proxy>> provideInitialDialogsProvider;
        
        private Provider<List<DisneyDialog.Proxy>> provideRefreshDialogsProvider;
        
        private Provider<DisneyDialog.Manager> provideDisneyMainDialogManagerProvider;
        
        private Provider<Home.Presenter> provideHomePresenterProvider;
        
        private Provider<Permissions.Presenter> providePermissionsPresenterProvider;
        
        private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;
        
        private MembersInjector<HomeFragment> homeFragmentMembersInjector;
        
        private HomeComponentImpl(HomeModule homeModule) {  
            this.homeModule = Preconditions.checkNotNull(homeModule);
            initialize();
        }
        
        
        private void initialize() {
            // Resiliency manager first, then rate-this-app. The presenter takes both.
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(HomeModule_ProvideProfileResiliencyManagerFactory.create(homeModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
            this.provideRateThisAppManagerProvider = DoubleCheck.provider(HomeModule_ProvideRateThisAppManagerFactory.create(homeModule, provideContextProvider, provideAuthenticationManagerProvider2, provideUserConfigRepositoryProvider, provideVersionNameProvider));
            // The dialog lists take the cast navigator, while the presenter takes the base
            // navigator; both reach the same object.
            this.provideInitialDialogsProvider = DoubleCheck.provider(HomeModule_ProvideInitialDialogsFactory.create(homeModule, provideSharedDisneyMessagesManagerProvider, provideAnalyticsTrackerProvider, provideProfileManagerProvider, sharedNavigatorProvider, provideContentManagerProvider, provideIsKindleProvider));
            this.provideRefreshDialogsProvider = DoubleCheck.provider(HomeModule_ProvideRefreshDialogsFactory.create(homeModule, provideSharedDisneyMessagesManagerProvider, provideAnalyticsTrackerProvider, provideProfileManagerProvider, sharedNavigatorProvider));
            // The dialog manager needs both lists, so it comes after them.
            this.provideDisneyMainDialogManagerProvider = DoubleCheck.provider(HomeModule_ProvideDisneyMainDialogManagerFactory.create(homeModule, provideInitialDialogsProvider, provideRefreshDialogsProvider));
            // The presenter takes fifteen providers, including the dialog manager above. It must
            // precede the item factory and the injector.
            this.provideHomePresenterProvider = DoubleCheck.provider(HomeModule_ProvideHomePresenterFactory.create(homeModule, provideNavigatorProvider, provideContentManagerProvider, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, providePublishManagerProvider, provideRateThisAppManagerProvider, provideAuthenticationManagerProvider2, provideDistributorRepositoryProvider, provideUserConfigRepositoryProvider, provideLocalVideoProgressRepositoryProvider, provideHomeHeroRepositoryProvider, provideAnalyticsTrackerProvider, provideDisneyMessagesManagerProvider, provideDisneyMainDialogManagerProvider));
            this.providePermissionsPresenterProvider = DoubleCheck.provider(HomeModule_ProvidePermissionsPresenterFactory.create(homeModule, provideContextProvider, provideUserConfigRepositoryProvider));
            this.provideAdapterItemFactoryProvider = DoubleCheck.provider(HomeModule_ProvideAdapterItemFactoryFactory.create(homeModule, provideContextProvider, provideHomePresenterProvider, providePermissionsPresenterProvider, provideGeoStatusKylnProvider, provideContentManagerProvider, provideProfileManagerProvider));
            this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(provideHomePresenterProvider, provideAdapterItemFactoryProvider, providePermissionsPresenterProvider, provideGeoStatusKylnProvider);
        }
        
        @Override
        public void inject(HomeFragment arg0) {
            homeFragmentMembersInjector.injectMembers(arg0);
        }
    }

    /**
     * Main activity: two presenters from the same eleven inputs, cached per instance, plus the
     * second authentication manager.
     */
    private final class DisneyMainComponentImpl implements DisneyMainComponent {
        private final DisneyMainModule disneyMainModule;
        
        private Provider<Main.Presenter> provideMainPresenterProvider;
        
        private Provider<DisneyMain.Presenter> provideDisneyMainPresenterProvider;
        
        private MembersInjector<DisneyMainActivity> disneyMainActivityMembersInjector;
        
        private DisneyMainComponentImpl(DisneyMainModule disneyMainModule) {  
            this.disneyMainModule = Preconditions.checkNotNull(disneyMainModule);
            initialize();
        }
        
        
        private void initialize() {
            this.provideMainPresenterProvider = DoubleCheck.provider(DisneyMainModule_ProvideMainPresenterFactory.create(disneyMainModule, provideContextProvider, provideLiveChannelManagerProvider, provideAuthenticationManagerProvider2, provideNavigatorProvider, provideProfileManagerProvider, providePublishManagerProvider, provideContentManagerProvider, provideAuthenticationRepositoryProvider, provideUserConfigRepositoryProvider, provideAnalyticsTrackerProvider, provideCastManagerProvider));
            this.provideDisneyMainPresenterProvider = DoubleCheck.provider(DisneyMainModule_ProvideDisneyMainPresenterFactory.create(disneyMainModule, provideContextProvider, provideLiveChannelManagerProvider, provideAuthenticationManagerProvider2, provideNavigatorProvider, provideProfileManagerProvider, providePublishManagerProvider, provideContentManagerProvider, provideAuthenticationRepositoryProvider, provideUserConfigRepositoryProvider, provideAnalyticsTrackerProvider, provideCastManagerProvider));
            this.disneyMainActivityMembersInjector = DisneyMainActivity_MembersInjector.create(provideMainPresenterProvider, provideDisneyMainPresenterProvider, provideAuthenticationManagerProvider2);
        }
        
        @Override
        public void inject(DisneyMainActivity arg0) {
            disneyMainActivityMembersInjector.injectMembers(arg0);
        }

        // The phone's newer main screen: the shared presenter, also its Main.Presenter.
        @Override
        public void inject(com.evtetec.datg.android.disneynow.main.MobileDisneyMainActivity arg0) {
            // One memoized presenter serves as both the Main presenter (via ::get) and the Disney
            // presenter, so the activity holds one object. It uses the shared live channel manager
            // and the theme manifest manager.
            Provider<com.evtetec.datg.android.disney.main.DisneyMain.Presenter> mobilePresenterProvider = DoubleCheck.provider(() -> disneyMainModule.provideMobileDisneyMainPresenter(provideContextProvider.get(), provideSharedLiveChannelManagerProvider.get(), provideProfileManagerProvider.get(), providePublishManagerProvider.get(), provideContentManagerProvider.get(), provideAnalyticsTrackerProvider.get(), provideAuthenticationManagerProvider2.get(), provideSharedDisneyMessagesManagerProvider.get(), provideNavigatorProvider.get(), provideAuthenticationRepositoryProvider.get(), provideUserConfigRepositoryProvider.get(), provideCastManagerProvider.get(), provideThemeManifestManagerProvider.get()));
            com.evtetec.datg.android.disney.main.DisneyMainActivity_MembersInjector.create(mobilePresenterProvider::get, mobilePresenterProvider, provideClientAuthenticationManagerProvider, DoubleCheck.provider(com.evtetec.datg.android.disneynow.main.DisneyMainModule_ProvideDisneyMainViewProviderFactory.create(disneyMainModule)))
                .injectMembers(arg0);
        }
    }

    /**
     * Profile picker: resiliency manager, presenter and tile factory per instance.
     */
    private final class ProfilePickerComponentImpl implements ProfilePickerComponent {
        private final ProfilePickerModule profilePickerModule;
        
        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;
        
        private Provider<ProfilePicker.Presenter> provideProfilePickerPresenterProvider;
        
        private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;
        
        private MembersInjector<ProfilePickerActivity> profilePickerActivityMembersInjector;
        
        private ProfilePickerComponentImpl(ProfilePickerModule profilePickerModule) {  
            this.profilePickerModule = Preconditions.checkNotNull(profilePickerModule);
            initialize();
        }
        
        
        private void initialize() {
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(ProfilePickerModule_ProvideProfileResiliencyManagerFactory.create(profilePickerModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
            this.provideProfilePickerPresenterProvider = DoubleCheck.provider(ProfilePickerModule_ProvideProfilePickerPresenterFactory.create(profilePickerModule, provideNavigatorProvider, provideContentManagerProvider, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideDisneyMessagesManagerProvider, providePublishManagerProvider, provideAnalyticsTrackerProvider, provideLiveChannelManagerProvider));
            this.provideAdapterItemFactoryProvider = DoubleCheck.provider(ProfilePickerModule_ProvideAdapterItemFactoryFactory.create(profilePickerModule, provideContextProvider, provideProfilePickerPresenterProvider));
            this.profilePickerActivityMembersInjector = ProfilePickerActivity_MembersInjector.create(provideProfilePickerPresenterProvider, provideAdapterItemFactoryProvider);
        }
        
        @Override
        public void inject(ProfilePickerActivity arg0) {
            profilePickerActivityMembersInjector.injectMembers(arg0);
        }

        // The phone's newer picker screen: the newer presenter (also the shared base's presenter),
        // the shared profile tiles over it and the shared screen's view provider.
        @Override
        public void inject(com.evtetec.datg.android.disneynow.profile.picker.MobileProfilePickerActivity target) {
            // This presenter takes the root activity tracker, which is built on its first get().
            Provider<com.evtetec.datg.android.disneynow.profile.picker.MobileProfilePicker.Presenter> presenter = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerModule_ProvideMobileProfilePickerPresenterFactory.create(profilePickerModule, sharedNavigatorProvider, provideContentManagerProvider, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideSharedDisneyMessagesManagerProvider, providePublishManagerProvider, provideAnalyticsTrackerProvider, provideSharedLiveChannelManagerProvider, provideActivityTrackerProvider));
            com.evtetec.datg.android.disneynow.profile.picker.MobileProfilePickerActivity_MembersInjector.create(presenter::get,
                    DoubleCheck.provider(() -> profilePickerModule.provideMobileAdapterItemFactory(presenter.get())),
                    com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerModule_ProvideProfilePickerViewProviderFactory.create(profilePickerModule),
                    presenter)
                    .injectMembers(target);
        }
    }

    /**
     * Username screen with a resiliency manager and a presenter over it, cached per instance.
     */
    private final class ProfileUsernameComponentImpl implements ProfileUsernameComponent {
        private final ProfileUsernameModule profileUsernameModule;
        
        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;
        
        private Provider<Username.Presenter> provideProfileUsernamePresenterProvider;
        
        private MembersInjector<ProfileUsernameActivity> profileUsernameActivityMembersInjector;
        
        private ProfileUsernameComponentImpl(ProfileUsernameModule profileUsernameModule) {  
            this.profileUsernameModule = Preconditions.checkNotNull(profileUsernameModule);
            initialize();
        }
        
        
        private void initialize() {
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(ProfileUsernameModule_ProvideProfileResiliencyManagerFactory.create(profileUsernameModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
            this.provideProfileUsernamePresenterProvider = DoubleCheck.provider(ProfileUsernameModule_ProvideProfileUsernamePresenterFactory.create(profileUsernameModule, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideDisneyMessagesManagerProvider, provideNavigatorProvider, provideContentManagerProvider, provideAnalyticsTrackerProvider, providePublishManagerProvider));
            this.profileUsernameActivityMembersInjector = ProfileUsernameActivity_MembersInjector.create(provideProfileUsernamePresenterProvider);
        }
        
        @Override
        public void inject(ProfileUsernameActivity arg0) {
            profileUsernameActivityMembersInjector.injectMembers(arg0);
        }

        // The phone's newer username screen: the shared presenter and the screen's view provider.
        @Override
        public void inject(com.evtetec.datg.android.disneynow.profile.username.MobileProfileUsernameActivity target) {
            // The view provider factory is not memoized. The presenter is built once per inject
            // call.
            com.evtetec.datg.android.disney.profile.username.ProfileUsernameActivity_MembersInjector.create(
                    com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameModule_ProvideProfileViewProviderFactory.create(profileUsernameModule),
                    DoubleCheck.provider(() -> profileUsernameModule.provideMobileProfileUsernamePresenter(provideProfileManagerProvider.get(), provideProfileResiliencyManagerProvider.get(), provideSharedDisneyMessagesManagerProvider.get(), sharedNavigatorProvider.get(), provideContentManagerProvider.get(), provideAnalyticsTrackerProvider.get(), providePublishManagerProvider.get())))
                    .injectMembers(target);
        }
    }

    /**
     * Birthdate surprise: a presenter over a cast navigator and a view provider, cached per
     * instance.
     */
    private final class ProfileBirthdateSurpriseComponentImpl implements ProfileBirthdateSurpriseComponent {
        private final ProfileBirthdateSurpriseModule profileBirthdateSurpriseModule;

        private Provider<ProfileBirthdateSurprise.Presenter> provideBirthdateSurprisePresenterProvider;

        private Provider<ProfileBirthdateSurprise.ViewProvider> provideBirthdateSurpriseViewProvider;

        private MembersInjector<ProfileBirthdateSurpriseActivity> profileBirthdateSurpriseActivityMembersInjector;

        private ProfileBirthdateSurpriseComponentImpl(ProfileBirthdateSurpriseModule profileBirthdateSurpriseModule) {
            this.profileBirthdateSurpriseModule = Preconditions.checkNotNull(profileBirthdateSurpriseModule);
            initialize();
        }

        private void initialize() {
            // The phone navigator (DisneyNavigator) is a Disney.Navigator.
            Provider<Disney.Navigator> disneyNavigatorProvider = () -> (Disney.Navigator) DaggerDisneyApplicationComponent.this.provideNavigatorProvider.get();
            this.provideBirthdateSurprisePresenterProvider = DoubleCheck.provider(ProfileBirthdateSurpriseModule_ProvideBirthdateSurprisePresenterFactory.create(profileBirthdateSurpriseModule, provideProfileManagerProvider, provideUserConfigRepositoryProvider, disneyNavigatorProvider, provideContentManagerProvider, provideAnalyticsTrackerProvider, providePublishManagerProvider, provideSharedDisneyMessagesManagerProvider));
            this.provideBirthdateSurpriseViewProvider = DoubleCheck.provider(ProfileBirthdateSurpriseModule_ProvideBirthdateSurpriseViewProviderFactory.create(profileBirthdateSurpriseModule));
            this.profileBirthdateSurpriseActivityMembersInjector = ProfileBirthdateSurpriseActivity_MembersInjector.create(provideBirthdateSurprisePresenterProvider, provideBirthdateSurpriseViewProvider);
        }

        @Override
        public void inject(MobileProfileBirthdateSurpriseActivity arg0) {
            profileBirthdateSurpriseActivityMembersInjector.injectMembers(arg0);
        }
    }

    /**
     * Avatar picker: resiliency manager, presenter and tile factory per instance.
     */
    private final class AvatarPickerComponentImpl implements AvatarPickerComponent {
        private final AvatarPickerModule avatarPickerModule;
        
        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;
        
        private Provider<AvatarPicker.Presenter> provideAvatarPickerPresenterProvider;
        
        private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;
        
        private MembersInjector<AvatarPickerActivity> avatarPickerActivityMembersInjector;
        
        private AvatarPickerComponentImpl(AvatarPickerModule avatarPickerModule) {  
            this.avatarPickerModule = Preconditions.checkNotNull(avatarPickerModule);
            initialize();
        }
        
        
        private void initialize() {
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(AvatarPickerModule_ProvideProfileResiliencyManagerFactory.create(avatarPickerModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
            this.provideAvatarPickerPresenterProvider = DoubleCheck.provider(AvatarPickerModule_ProvideAvatarPickerPresenterFactory.create(avatarPickerModule, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideDisneyMessagesManagerProvider, provideContextProvider, provideNavigatorProvider, provideContentManagerProvider, providePublishManagerProvider, provideAnalyticsTrackerProvider));
            this.provideAdapterItemFactoryProvider = DoubleCheck.provider(AvatarPickerModule_ProvideAdapterItemFactoryFactory.create(avatarPickerModule, provideContextProvider, provideAvatarPickerPresenterProvider));
            this.avatarPickerActivityMembersInjector = AvatarPickerActivity_MembersInjector.create(provideAvatarPickerPresenterProvider, provideAdapterItemFactoryProvider);
        }
        
        @Override
        public void inject(AvatarPickerActivity arg0) {
            avatarPickerActivityMembersInjector.injectMembers(arg0);
        }

        // The phone's newer avatar picker: the shared presenter, the newer tile factory over it and
        // the shared screen's view provider.
        @Override
        public void inject(com.evtetec.datg.android.disneynow.profile.avatarpicker.MobileAvatarPickerActivity target) {
            // Presenter per inject call, shared with the tile factory through presenter.get().
            Provider<com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker.Presenter> presenter = DoubleCheck.provider(() -> avatarPickerModule.provideMobileAvatarPickerPresenter(provideProfileManagerProvider.get(), provideProfileResiliencyManagerProvider.get(), provideSharedDisneyMessagesManagerProvider.get(), provideContextProvider.get(), sharedNavigatorProvider.get(), provideContentManagerProvider.get(), providePublishManagerProvider.get(), provideAnalyticsTrackerProvider.get()));
            com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPickerActivity_MembersInjector.create(presenter,
                    DoubleCheck.provider(() -> avatarPickerModule.provideMobileAdapterItemFactory(provideContextProvider.get(), presenter.get())),
                    com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerModule_ProvideAvatarPickerViewProviderFactory.create(avatarPickerModule))
                    .injectMembers(target);
        }
    }

    /**
     * Profile creation finish screen with one presenter per instance.
     */
    private final class ProfileCreationFinishComponentImpl implements ProfileCreationFinishComponent {
        private MembersInjector<ProfileCreationFinishActivity> profileCreationFinishActivityMembersInjector;
        private Provider<ProfileCreation.Finish.Presenter> provideProfileCreationFinishPresenterProvider;
        private final ProfileCreationFinishModule profileCreationFinishModule;

        private ProfileCreationFinishComponentImpl(ProfileCreationFinishModule profileCreationFinishModule) {
            this.profileCreationFinishModule = Preconditions.checkNotNull(profileCreationFinishModule);
            initialize();
        }

        private void initialize() {
            this.provideProfileCreationFinishPresenterProvider = DoubleCheck.provider(ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory.create(this.profileCreationFinishModule, DaggerDisneyApplicationComponent.this.provideDisneyMessagesManagerProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider, DaggerDisneyApplicationComponent.this.provideContentManagerProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.providePublishManagerProvider));
            this.profileCreationFinishActivityMembersInjector = ProfileCreationFinishActivity_MembersInjector.create(this.provideProfileCreationFinishPresenterProvider);
        }

        @Override // com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationFinishComponent
        public void inject(ProfileCreationFinishActivity target) {
            this.profileCreationFinishActivityMembersInjector.injectMembers(target);
        }

        // The phone's newer finish screen: the shared screen's view provider and the newer presenter.
        @Override
        public void inject(com.evtetec.datg.android.disneynow.profile.creation.finish.MobileProfileCreationFinishActivity target) {
            // Both providers are made per inject call. The presenter takes the shared live channel
            // manager and the activity tracker.
            com.evtetec.datg.android.disney.profile.creation.finish.ProfileCreationFinishActivity_MembersInjector.create(
                    DoubleCheck.provider(() -> profileCreationFinishModule.provideProfileCreationFinishViewProvider()),
                    DoubleCheck.provider(() -> profileCreationFinishModule.provideMobileProfileCreationFinishPresenter(provideProfileManagerProvider.get(), provideSharedDisneyMessagesManagerProvider.get(), sharedNavigatorProvider.get(), provideContentManagerProvider.get(), provideAnalyticsTrackerProvider.get(), providePublishManagerProvider.get(), provideSharedLiveChannelManagerProvider.get(), provideActivityTrackerProvider.get())))
                    .injectMembers(target);
        }
    }

    /**
     * Profile creation start screen with one presenter per instance.
     */
    private final class ProfileCreationStartComponentImpl implements ProfileCreationStartComponent {
        private MembersInjector<ProfileCreationStartActivity> profileCreationStartActivityMembersInjector;
        private Provider<ProfileCreation.Start.Presenter> provideProfileCreationStartPresenterProvider;
        private final ProfileCreationStartModule profileCreationStartModule;

        private ProfileCreationStartComponentImpl(ProfileCreationStartModule profileCreationStartModule) {
            this.profileCreationStartModule = Preconditions.checkNotNull(profileCreationStartModule);
            initialize();
        }

        private void initialize() {
            this.provideProfileCreationStartPresenterProvider = DoubleCheck.provider(ProfileCreationStartModule_ProvideProfileCreationStartPresenterFactory.create(this.profileCreationStartModule, DaggerDisneyApplicationComponent.this.provideDisneyMessagesManagerProvider, DaggerDisneyApplicationComponent.this.provideProfileManagerProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider, DaggerDisneyApplicationComponent.this.provideContentManagerProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.providePublishManagerProvider));
            this.profileCreationStartActivityMembersInjector = ProfileCreationStartActivity_MembersInjector.create(this.provideProfileCreationStartPresenterProvider);
        }

        @Override // com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationStartComponent
        public void inject(ProfileCreationStartActivity target) {
            this.profileCreationStartActivityMembersInjector.injectMembers(target);
        }

        // The phone's newer start screen: the shared screen's view provider and presenter.
        @Override
        public void inject(com.evtetec.datg.android.disneynow.profile.creation.start.MobileProfileCreationStartActivity target) {
            com.evtetec.datg.android.disney.profile.creation.start.ProfileCreationStartActivity_MembersInjector.create(
                    DoubleCheck.provider(() -> profileCreationStartModule.provideProfileCreationStartViewProvider()),
                    DoubleCheck.provider(() -> profileCreationStartModule.provideMobileProfileCreationStartPresenter(provideSharedDisneyMessagesManagerProvider.get(), provideProfileManagerProvider.get(), sharedNavigatorProvider.get(), provideContentManagerProvider.get(), provideAnalyticsTrackerProvider.get(), providePublishManagerProvider.get())))
                    .injectMembers(target);
        }
    }

    /**
     * Splash screen: the start-up steps, two interactors over them, a navigation manager and the
     * presenter, all cached per instance, so both interactors share the same step objects.
     */
    private final class DisneySplashScreenComponentImpl implements DisneySplashScreenComponent {
        private MembersInjector<DisneySplashScreenActivity> disneySplashScreenActivityMembersInjector;
        private Provider<AnalyticsInitializer> provideAnalyticsInitializerProvider;
        private Provider<AuthenticationChecker> provideAuthenticationCheckerProvider;
        private Provider<DeviceTimeChecker> provideDeviceTimeCheckerProvider;
        private Provider<FavoriteListLoader> provideFavoriteListLoaderProvider;
        private Provider<GeoChecker> provideGeoCheckerProvider;
        private Provider<GlobalDistributorsRequester> provideGlobalDistributorsRequesterProvider;
        private Provider<FrameworkInitializer> provideInitializeFrameworkProvider;
        private Provider<InternetConnectivityChecker> provideInternetConnectivityCheckerProvider;
        private Provider<MessagesRetrieval> provideMessagesRetrievalProvider;
        private Provider<PreAuthorizedResourcesChecker> providePreAuthorizeResourcesProvider;
        private Provider<ProfileCheckAndRecovery> provideProfileCheckAndRecoveryProvider;
        private Provider<ProfileChecker> provideProfileCheckerProvider;
        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;
        private Provider<SplashScreen.Interactor> provideSplashScreenInteractorProvider;
        private Provider<SplashScreen.Presenter> provideSplashScreenPresenterProvider;
        private Provider<InitialNavigation.Manager> provideInitialNavigationManagerProvider;
        private Provider<UserProfileListLoader> provideUserProfileListLoaderProvider;
        private Provider<VersionChecker> provideVersionCheckerProvider;
        private Provider<VideoProgressLoader> provideVideoProgressLoaderProvider;
        private Provider<SunsettingChecker> provideSunsettingCheckerProvider;
        private Provider<Refresh.Interactor> provideRefreshInteractorProvider;
        private Provider<AssetsInitializer> provideAssetsInitializerProvider;
        private final DisneySplashScreenModule disneySplashScreenModule;

        private DisneySplashScreenComponentImpl(DisneySplashScreenModule disneySplashScreenModule) {
            this.disneySplashScreenModule = Preconditions.checkNotNull(disneySplashScreenModule);
            initialize();
        }

        /**
         * Each step is assigned before anything that takes it. The resiliency manager is shared by
         * the profile list loader and check-and-recovery.
         */
        private void initialize() {
            this.provideInternetConnectivityCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideContextProvider));
            this.provideInitializeFrameworkProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideInitializeFrameworkFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider, DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider2, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.provideContextProvider));
            this.provideSunsettingCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideSunsettingCheckerFactory.create(this.disneySplashScreenModule));
            this.provideVersionCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideVersionCheckerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideContextProvider, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider));
            this.provideDeviceTimeCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideContextProvider, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider, DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider));
            this.provideGeoCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideGeoCheckerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider, DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
            this.provideProfileCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideProfileCheckerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider));
            this.provideGlobalDistributorsRequesterProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider, DaggerDisneyApplicationComponent.this.provideAuthenticationRepositoryProvider, DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider));
            this.provideAuthenticationCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideAuthenticationCheckerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideContextProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider2, DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider));
            this.providePreAuthorizeResourcesProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider, DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider2));
            this.provideFavoriteListLoaderProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideFavoriteListLoaderFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideProfileServiceProvider, DaggerDisneyApplicationComponent.this.provideFavoriteRepositoryProvider));
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideContextProvider, DaggerDisneyApplicationComponent.this.provideContentManagerProvider, DaggerDisneyApplicationComponent.this.provideProfileServiceProvider, DaggerDisneyApplicationComponent.this.provideProfileRepositoryProvider, DaggerDisneyApplicationComponent.this.provideFavoriteRepositoryProvider, DaggerDisneyApplicationComponent.this.provideProfileResiliencyRepositoryProvider, DaggerDisneyApplicationComponent.this.provideMessagesManagerProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider));
            this.provideUserProfileListLoaderProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideUserProfileListLoaderFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideContentManagerProvider, DaggerDisneyApplicationComponent.this.provideProfileRepositoryProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, this.provideProfileResiliencyManagerProvider, DaggerDisneyApplicationComponent.this.provideProfileRoomRepositoryProvider, DaggerDisneyApplicationComponent.this.provideProfileManagerProvider));
            this.provideProfileCheckAndRecoveryProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory.create(this.disneySplashScreenModule, this.provideProfileResiliencyManagerProvider));
            this.provideVideoProgressLoaderProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideVideoProgressLoaderFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideVideoProgressServiceProvider, DaggerDisneyApplicationComponent.this.provideLocalVideoProgressRepositoryProvider));
            // The refresh interactor takes seven of the steps, the same memoized objects the full
            // interactor uses.
            this.provideRefreshInteractorProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideRefreshInteractorFactory.create(this.disneySplashScreenModule, this.provideInternetConnectivityCheckerProvider, this.provideInitializeFrameworkProvider, this.provideVersionCheckerProvider, this.provideGeoCheckerProvider, this.provideDeviceTimeCheckerProvider, this.providePreAuthorizeResourcesProvider, this.provideAuthenticationCheckerProvider));
            // The analytics initializer takes the refresh interactor above, so it must follow it.
            this.provideAnalyticsInitializerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideAnalyticsInitializerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideAnalyticsConfigurationServiceProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.provideLifecycleTrackerProvider, DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider, this.provideRefreshInteractorProvider));
            this.provideMessagesRetrievalProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideMessagesRetrievalFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideLocaleProvider, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider, DaggerDisneyApplicationComponent.this.provideMessagesRepositoryProvider));
            this.provideAssetsInitializerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideAssetsInitializerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideThemeManifestManagerProvider));
            // The seventeen step providers are passed in a fixed positional order that must match
            // the parameters of the module's interactor provide method. Several of them share the
            // same parameter types, such as Provider wrappers of different step classes. A reorder
            // that still compiles through erased or compatible types could bind the wrong step.
            // These references use this., so they are the subcomponent's own step providers, which
            // are all assigned above.
            this.provideSplashScreenInteractorProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideSplashScreenInteractorFactory.create(this.disneySplashScreenModule, this.provideInternetConnectivityCheckerProvider, this.provideInitializeFrameworkProvider, this.provideSunsettingCheckerProvider, this.provideVersionCheckerProvider, this.provideDeviceTimeCheckerProvider, this.provideGeoCheckerProvider, this.provideProfileCheckerProvider, this.provideGlobalDistributorsRequesterProvider, this.provideAuthenticationCheckerProvider, this.providePreAuthorizeResourcesProvider, this.provideFavoriteListLoaderProvider, this.provideUserProfileListLoaderProvider, this.provideProfileCheckAndRecoveryProvider, this.provideVideoProgressLoaderProvider, this.provideAnalyticsInitializerProvider, this.provideMessagesRetrievalProvider, this.provideAssetsInitializerProvider));
            // Needs the interactor provider from the line above. The remaining arguments come from
            // the parent component.
            // The phone navigator (DisneyNavigator) is a Disney.Navigator.
            Provider<Disney.Navigator> disneyNavigatorProvider = () -> (Disney.Navigator) DaggerDisneyApplicationComponent.this.provideNavigatorProvider.get();
            this.provideInitialNavigationManagerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideInitialNavigationManagerFactory.create(this.disneySplashScreenModule, disneyNavigatorProvider, DaggerDisneyApplicationComponent.this.provideDeepLinkManagerProvider, DaggerDisneyApplicationComponent.this.provideProfileManagerProvider, DaggerDisneyApplicationComponent.this.provideContentManagerProvider));
            // The presenter takes the full interactor, navigation manager, deep link manager and
            // theme manifest manager.
            this.provideSplashScreenPresenterProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideSplashScreenPresenterFactory.create(this.disneySplashScreenModule, this.provideSplashScreenInteractorProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider, DaggerDisneyApplicationComponent.this.provideDeepLinkManagerProvider, this.provideInitialNavigationManagerProvider, DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.provideAuthenticationRepositoryProvider, DaggerDisneyApplicationComponent.this.provideThemeManifestManagerProvider));
            this.disneySplashScreenActivityMembersInjector = DisneySplashScreenActivity_MembersInjector.create(this.provideSplashScreenPresenterProvider, DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider);
        }

        @Override // com.evtetec.datg.android.disneynow.startup.DisneySplashScreenComponent
        public void inject(DisneySplashScreenActivity target) {
            this.disneySplashScreenActivityMembersInjector.injectMembers(target);
        }

        // The phone's newer splash: the shared presenter over this component's start-up steps.
        @Override
        public void inject(com.evtetec.datg.android.disneynow.startup.MobileSplashScreenActivity target) {
            // Built per inject call over the component's interactor and navigation manager.
            com.evtetec.datg.android.disney.startup.DisneySplashScreenActivity_MembersInjector.create(
                    DoubleCheck.provider(() -> disneySplashScreenModule.provideMobileSplashScreenPresenter(provideSplashScreenInteractorProvider.get(), sharedNavigatorProvider.get(), provideProfileManagerProvider.get(), provideDeepLinkManagerProvider.get(), provideAuthenticationRepositoryProvider.get(), provideUserConfigRepositoryProvider.get(), provideAnalyticsTrackerProvider.get(), provideInitialNavigationManagerProvider.get(), provideThemeManifestManagerProvider.get())),
                    provideUserConfigRepositoryProvider)
                    .injectMembers(target);
        }
    }

    /**
     * Web view activity injected with the root tracker only.
     */
    private final class WebViewComponentImpl implements WebViewComponent {
        private MembersInjector<WebViewActivity> webViewActivityMembersInjector;
        private final WebViewModule webViewModule;

        private WebViewComponentImpl(WebViewModule webViewModule) {
            this.webViewModule = Preconditions.checkNotNull(webViewModule);
            initialize();
        }

        private void initialize() {
            this.webViewActivityMembersInjector = WebViewActivity_MembersInjector.create(DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider);
        }

        @Override // com.evtetec.datg.android.starlord.common.ui.WebViewComponent
        public void inject(WebViewActivity target) {
            this.webViewActivityMembersInjector.injectMembers(target);
        }
    }

    /**
     * Question-answer activity with one presenter per instance.
     */
    private final class QuestionAnswerComponentImpl implements QuestionAnswerComponent {
        private Provider<QuestionAnswer.Presenter> provideQuestionAnswerPresenterProvider;
        private MembersInjector<QuestionAnswerActivity> questionAnswerActivityMembersInjector;
        private final QuestionAnswerModule questionAnswerModule;

        private QuestionAnswerComponentImpl(QuestionAnswerModule questionAnswerModule) {
            this.questionAnswerModule = Preconditions.checkNotNull(questionAnswerModule);
            initialize();
        }

        private void initialize() {
            provideQuestionAnswerPresenterProvider = DoubleCheck.provider(QuestionAnswerModule_ProvideQuestionAnswerPresenterFactory.create(questionAnswerModule,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                    DaggerDisneyApplicationComponent.this.provideProfileManagerProvider));
            questionAnswerActivityMembersInjector = QuestionAnswerActivity_MembersInjector.create(provideQuestionAnswerPresenterProvider);
        }

        @Override
        public void inject(QuestionAnswerActivity activity) {
            questionAnswerActivityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * Question-answer fragment with one presenter per instance.
     */
    private final class QuestionAnswerFragmentComponentImpl implements QuestionAnswerFragmentComponent {
        private Provider<QuestionAnswer.Presenter> provideQuestionAnswerPresenterProvider;
        private MembersInjector<QuestionAnswerFragment> questionAnswerFragmentMembersInjector;
        private final QuestionAnswerFragmentModule questionAnswerFragmentModule;

        private QuestionAnswerFragmentComponentImpl(QuestionAnswerFragmentModule questionAnswerFragmentModule) {
            this.questionAnswerFragmentModule = Preconditions.checkNotNull(questionAnswerFragmentModule);
            initialize();
        }

        private void initialize() {
            provideQuestionAnswerPresenterProvider = DoubleCheck.provider(QuestionAnswerFragmentModule_ProvideQuestionAnswerPresenterFactory.create(questionAnswerFragmentModule,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                    DaggerDisneyApplicationComponent.this.provideProfileManagerProvider));
            questionAnswerFragmentMembersInjector = QuestionAnswerFragment_MembersInjector.create(provideQuestionAnswerPresenterProvider);
        }

        @Override
        public void inject(QuestionAnswerFragment fragment) {
            questionAnswerFragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * Help fragment: the presenter reads content, navigator, Context and tracker.
     */
    private final class HelpComponentImpl implements HelpComponent {
        private Provider<Help.Presenter> provideHelpPresenterProvider;
        private MembersInjector<HelpFragment> helpFragmentMembersInjector;
        private final HelpModule helpModule;

        private HelpComponentImpl(HelpModule helpModule) {
            this.helpModule = Preconditions.checkNotNull(helpModule);
            initialize();
        }

        private void initialize() {
            provideHelpPresenterProvider = DoubleCheck.provider(HelpModule_ProvideHelpPresenterFactory.create(helpModule,
                    DaggerDisneyApplicationComponent.this.provideContentManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideNavigatorProvider,
                    DaggerDisneyApplicationComponent.this.provideContextProvider,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
            helpFragmentMembersInjector = HelpFragment_MembersInjector.create(provideHelpPresenterProvider);
        }

        @Override
        public void inject(HelpFragment fragment) {
            helpFragmentMembersInjector.injectMembers(fragment);
        }
    }

  /**
   * Schedule screen, whose presenter reads the schedule repository.
   */
  private final class ScheduleComponentImpl implements ScheduleComponent {
    private final ScheduleModule scheduleModule;

    private Provider<Schedule.Presenter> provideSchedulePresenterProvider;

    private MembersInjector<ScheduleFragment> scheduleFragmentMembersInjector;

    private ScheduleComponentImpl(ScheduleModule scheduleModuleParam) {
      this.scheduleModule = Preconditions.checkNotNull(scheduleModuleParam);
      initialize();
    }

    private void initialize() {
      this.provideSchedulePresenterProvider =
          DoubleCheck.provider(
              ScheduleModule_ProvideSchedulePresenterFactory.create(
                  scheduleModule,
                  DaggerDisneyApplicationComponent.this.provideNavigatorProvider,
                  DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                  DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider,
                  DaggerDisneyApplicationComponent.this.provideScheduleRepositoryProvider));
      this.scheduleFragmentMembersInjector =
          ScheduleFragment_MembersInjector.create(provideSchedulePresenterProvider);
    }

    @Override
    public void inject(ScheduleFragment scheduleFragment) {
      scheduleFragmentMembersInjector.injectMembers(scheduleFragment);
    }
  }

    /**
     * Schedule page whose presenter reads the schedule repository.
     */
    private final class SchedulePagerComponentImpl implements SchedulePagerComponent {
        private Provider<Schedule.PagerPresenter> provideSchedulePagerPresenterProvider;
        private MembersInjector<SchedulePageFragment> schedulePageFragmentMembersInjector;
        private final SchedulePagerModule schedulePagerModule;

        private SchedulePagerComponentImpl(SchedulePagerModule schedulePagerModule) {
            this.schedulePagerModule = Preconditions.checkNotNull(schedulePagerModule);
            initialize();
        }

        private void initialize() {
            provideSchedulePagerPresenterProvider = DoubleCheck.provider(SchedulePagerModule_ProvideSchedulePagerPresenterFactory.create(schedulePagerModule,
                    DaggerDisneyApplicationComponent.this.provideScheduleRepositoryProvider,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
            schedulePageFragmentMembersInjector = SchedulePageFragment_MembersInjector.create(provideSchedulePagerPresenterProvider);
        }

        @Override
        public void inject(SchedulePageFragment fragment) {
            schedulePageFragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * About fragment: the presenter takes seven root providers.
     */
    private final class AboutComponentImpl implements AboutComponent {
        private Provider<About.Presenter> provideAboutPresenterProvider;
        private MembersInjector<AboutFragment> aboutFragmentMembersInjector;
        private final AboutModule aboutModule;

        private AboutComponentImpl(AboutModule aboutModule) {
            this.aboutModule = Preconditions.checkNotNull(aboutModule);
            initialize();
        }

        private void initialize() {
            provideAboutPresenterProvider = DoubleCheck.provider(AboutModule_ProvideAboutPresenterFactory.create(aboutModule,
                    DaggerDisneyApplicationComponent.this.provideContentManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideNavigatorProvider,
                    DaggerDisneyApplicationComponent.this.provideContextProvider,
                    DaggerDisneyApplicationComponent.this.provideVersionNameProvider,
                    DaggerDisneyApplicationComponent.this.provideAppNameProvider,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                    DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider));
            aboutFragmentMembersInjector = AboutFragment_MembersInjector.create(provideAboutPresenterProvider);
        }

        @Override
        public void inject(AboutFragment fragment) {
            aboutFragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * Feedback activity over content and tracker.
     */
    private final class FeedbackComponentImpl implements FeedbackComponent {
        private Provider<Feedback.Presenter> provideFeedbackPresenterProvider;
        private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;
        private final FeedbackModule feedbackModule;

        private FeedbackComponentImpl(FeedbackModule feedbackModule) {
            this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
            initialize();
        }

        private void initialize() {
            provideFeedbackPresenterProvider = DoubleCheck.provider(FeedbackModule_ProvideFeedbackPresenterFactory.create(feedbackModule,
                    DaggerDisneyApplicationComponent.this.provideContentManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
            feedbackActivityMembersInjector = FeedbackActivity_MembersInjector.create(provideFeedbackPresenterProvider);
        }

        @Override
        public void inject(FeedbackActivity activity) {
            feedbackActivityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * Settings fragment over user config, Context and tracker.
     */
    private final class SettingsComponentImpl implements SettingsComponent {
        private Provider<com.evtetec.datg.android.starlord.settings.Settings.Presenter> provideSettingsPresenterProvider;
        private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
        private final SettingsModule settingsModule;

        private SettingsComponentImpl(SettingsModule settingsModule) {
            this.settingsModule = Preconditions.checkNotNull(settingsModule);
            initialize();
        }

        private void initialize() {
            provideSettingsPresenterProvider = DoubleCheck.provider(SettingsModule_ProvideSettingsPresenterFactory.create(settingsModule,
                    DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider,
                    DaggerDisneyApplicationComponent.this.provideContextProvider,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
            settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(provideSettingsPresenterProvider);
        }

        @Override
        public void inject(SettingsFragment fragment) {
            settingsFragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * Affiliate picker: a presenter, plus the navigator passed directly.
     */
    private final class MultipleAffiliatesComponentImpl implements MultipleAffiliatesComponent {
        private Provider<MultipleAffiliates.Presenter> provideMultipleAffiliatesPresenterProvider;
        private MembersInjector<MultipleAffiliatePickerFragment> multipleAffiliatePickerFragmentMembersInjector;
        private final MultipleAffiliatesModule multipleAffiliatesModule;

        private MultipleAffiliatesComponentImpl(MultipleAffiliatesModule multipleAffiliatesModule) {
            this.multipleAffiliatesModule = Preconditions.checkNotNull(multipleAffiliatesModule);
            initialize();
        }

        private void initialize() {
            provideMultipleAffiliatesPresenterProvider = DoubleCheck.provider(MultipleAffiliatesModule_ProvideMultipleAffiliatesPresenterFactory.create(multipleAffiliatesModule,
                    DaggerDisneyApplicationComponent.this.provideAffiliatesManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
            multipleAffiliatePickerFragmentMembersInjector = MultipleAffiliatePickerFragment_MembersInjector.create(provideMultipleAffiliatesPresenterProvider,
                    DaggerDisneyApplicationComponent.this.provideNavigatorProvider);
        }

        @Override
        public void inject(MultipleAffiliatePickerFragment fragment) {
            multipleAffiliatePickerFragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * Cast menu view over tracker, cast manager and listening subject.
     */
    private final class CastMenuComponentImpl implements CastMenuComponent {
        private Provider<CastMenu.Presenter> provideCastMenuPresenterProvider;
        private MembersInjector<CastMenuView> castMenuViewMembersInjector;
        private final CastMenuModule castMenuModule;

        private CastMenuComponentImpl(CastMenuModule castMenuModule) {
            this.castMenuModule = Preconditions.checkNotNull(castMenuModule);
            initialize();
        }

        private void initialize() {
            provideCastMenuPresenterProvider = DoubleCheck.provider(CastMenuModule_ProvideCastMenuPresenterFactory.create(castMenuModule,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastListeningSubjectProvider));
            castMenuViewMembersInjector = CastMenuView_MembersInjector.create(provideCastMenuPresenterProvider);
        }

        @Override
        public void inject(CastMenuView view) {
            castMenuViewMembersInjector.injectMembers(view);
        }
    }

    /**
     * Cast button view, wired like the cast menu.
     */
    private final class CastButtonComponentImpl implements CastButtonComponent {
        private Provider<CastButton.Presenter> provideCastButtonPresenterProvider;
        private MembersInjector<CastButtonView> castButtonViewMembersInjector;
        private final CastButtonModule castButtonModule;

        private CastButtonComponentImpl(CastButtonModule castButtonModule) {
            this.castButtonModule = Preconditions.checkNotNull(castButtonModule);
            initialize();
        }

        private void initialize() {
            provideCastButtonPresenterProvider = DoubleCheck.provider(CastButtonModule_ProvideCastButtonPresenterFactory.create(castButtonModule,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastListeningSubjectProvider));
            castButtonViewMembersInjector = CastButtonView_MembersInjector.create(provideCastButtonPresenterProvider);
        }

        @Override
        public void inject(CastButtonView view) {
            castButtonViewMembersInjector.injectMembers(view);
        }
    }

    /**
     * VOD cast controller fragment.
     */
    private final class CastControllerVodComponentImpl implements CastControllerVodComponent {
        private Provider<CastControllerVod.Presenter> provideCastControllerPresenterProvider;
        private MembersInjector<CastControllerVodFragment> castControllerVodFragmentMembersInjector;
        private final CastControllerVodModule castControllerVodModule;

        private CastControllerVodComponentImpl(CastControllerVodModule castControllerVodModule) {
            this.castControllerVodModule = Preconditions.checkNotNull(castControllerVodModule);
            initialize();
        }

        private void initialize() {
            provideCastControllerPresenterProvider = DoubleCheck.provider(CastControllerVodModule_ProvideCastControllerPresenterFactory.create(castControllerVodModule,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastListeningSubjectProvider));
            castControllerVodFragmentMembersInjector = CastControllerVodFragment_MembersInjector.create(provideCastControllerPresenterProvider);
        }

        @Override
        public void inject(CastControllerVodFragment fragment) {
            castControllerVodFragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * Live cast controller fragment.
     */
    private final class CastControllerLiveComponentImpl implements CastControllerLiveComponent {
        private Provider<CastController.Presenter> provideCastControllerPresenterProvider;
        private MembersInjector<CastControllerLiveFragment> castControllerLiveFragmentMembersInjector;
        private final CastControllerLiveModule castControllerLiveModule;

        private CastControllerLiveComponentImpl(CastControllerLiveModule castControllerLiveModule) {
            this.castControllerLiveModule = Preconditions.checkNotNull(castControllerLiveModule);
            initialize();
        }

        private void initialize() {
            provideCastControllerPresenterProvider = DoubleCheck.provider(CastControllerLiveModule_ProvideCastControllerPresenterFactory.create(castControllerLiveModule,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastListeningSubjectProvider));
            castControllerLiveFragmentMembersInjector = CastControllerLiveFragment_MembersInjector.create(provideCastControllerPresenterProvider);
        }

        @Override
        public void inject(CastControllerLiveFragment fragment) {
            castControllerLiveFragmentMembersInjector.injectMembers(fragment);
        }
    }

  /**
   * Station changer: its presenter takes the first authentication manager.
   */
  private final class LiveStationChangerComponentImpl implements LiveStationChangerComponent {
    private final LiveStationChangerModule liveStationChangerModule;

    private Provider<LiveStationChanger.Presenter> provideStationChangerPresenterProvider;

    private MembersInjector<LiveStationChangerFragment> liveStationChangerFragmentMembersInjector;

    private LiveStationChangerComponentImpl(
        LiveStationChangerModule liveStationChangerModuleParam) {
      this.liveStationChangerModule = Preconditions.checkNotNull(liveStationChangerModuleParam);
      initialize();
    }

    private void initialize() {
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
   * Live screen: the hardware location manager comes first because the presenter takes it.
   */
  private final class LiveComponentImpl implements LiveComponent {
    private final LiveModule liveModule;

    private Provider<HardwareLocationManager> provideHardwareLocationManagerProvider;

    private Provider<Live.Presenter> provideLivePresenterProvider;

    private MembersInjector<LiveFragment> liveFragmentMembersInjector;

    private LiveComponentImpl(LiveModule liveModuleParam) {
      this.liveModule = Preconditions.checkNotNull(liveModuleParam);
      initialize();
    }

    private void initialize() {
      this.provideHardwareLocationManagerProvider =
          DoubleCheck.provider(LiveModule_ProvideHardwareLocationManagerFactory.create(liveModule));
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
   * Shows A-Z over the searchable repository.
   */
  private final class ShowsComponentImpl implements ShowsComponent {
    private final ShowsModule showsModule;

    private Provider<ShowsAz.Presenter> provideShowsAzPresenterProvider;

    private MembersInjector<ShowsAzFragment> showsAzFragmentMembersInjector;

    private ShowsComponentImpl(ShowsModule showsModuleParam) {
      this.showsModule = Preconditions.checkNotNull(showsModuleParam);
      initialize();
    }

    private void initialize() {
      this.provideShowsAzPresenterProvider =
          DoubleCheck.provider(
              ShowsModule_ProvideShowsAzPresenterFactory.create(
                  showsModule,
                  DaggerDisneyApplicationComponent.this.provideNavigatorProvider,
                  DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                  DaggerDisneyApplicationComponent.this.provideAppSideProvider));
      this.showsAzFragmentMembersInjector =
          ShowsAzFragment_MembersInjector.create(provideShowsAzPresenterProvider);
    }

    @Override
    public void inject(ShowsAzFragment showsAzFragment) {
      showsAzFragmentMembersInjector.injectMembers(showsAzFragment);
    }
  }

  /**
   * More-info screen with its own sign-in flow manager per instance.
   */
  private final class MoreInfoComponentImpl implements MoreInfoComponent {
    private final MoreInfoModule moreInfoModule;

    private final com.evtetec.datg.android.starlord.signin.SignInFlowModule signInFlowModule;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<MoreInfo.Presenter> provideMoreInfoPresenterProvider;

    private MembersInjector<MoreInfoActivity> moreInfoActivityMembersInjector;

    private MoreInfoComponentImpl(MoreInfoModule moreInfoModuleParam) {
      this.moreInfoModule = Preconditions.checkNotNull(moreInfoModuleParam);
      this.signInFlowModule = new com.evtetec.datg.android.starlord.signin.SignInFlowModule();
      initialize();
    }

    private void initialize() {
      this.provideSignInFlowManagerProvider =
          DoubleCheck.provider(
              com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory.create(
                  signInFlowModule, DaggerDisneyApplicationComponent.this.provideContextProvider));
      this.provideMoreInfoPresenterProvider =
          DoubleCheck.provider(
              MoreInfoModule_ProvideMoreInfoPresenterFactory.create(
                  moreInfoModule,
                  DaggerDisneyApplicationComponent.this.provideClientAuthenticationManagerProvider,
                  provideSignInFlowManagerProvider,
                  DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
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
   * More-providers screen with its own sign-in flow manager per instance.
   */
  private final class MoreProvidersComponentImpl implements MoreProvidersComponent {
    private final MoreProvidersModule moreProvidersModule;

    private final com.evtetec.datg.android.starlord.signin.SignInFlowModule signInFlowModule;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<MoreProviders.Presenter> provideMoreProvidersPresenterProvider;

    private MembersInjector<MoreProvidersActivity> moreProvidersActivityMembersInjector;

    private MoreProvidersComponentImpl(MoreProvidersModule moreProvidersModuleParam) {
      this.moreProvidersModule = Preconditions.checkNotNull(moreProvidersModuleParam);
      this.signInFlowModule = new com.evtetec.datg.android.starlord.signin.SignInFlowModule();
      initialize();
    }

    private void initialize() {
      this.provideSignInFlowManagerProvider =
          DoubleCheck.provider(
              com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory.create(
                  signInFlowModule, DaggerDisneyApplicationComponent.this.provideContextProvider));
      // The authentication repository and manager, navigator, tracker and user config are
      // application-wide. Only the sign-in flow manager is local to this component.
      this.provideMoreProvidersPresenterProvider =
          DoubleCheck.provider(
              MoreProvidersModule_ProvideMoreProvidersPresenterFactory.create(
                  moreProvidersModule,
                  DaggerDisneyApplicationComponent.this.provideAuthenticationRepositoryProvider,
                  DaggerDisneyApplicationComponent.this.provideClientAuthenticationManagerProvider,
                  provideSignInFlowManagerProvider,
                  DaggerDisneyApplicationComponent.this.provideNavigatorProvider,
                  DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                  DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider));
      this.moreProvidersActivityMembersInjector =
          MoreProvidersActivity_MembersInjector.create(provideMoreProvidersPresenterProvider);
    }

    @Override
    public void inject(MoreProvidersActivity moreProvidersActivity) {
      moreProvidersActivityMembersInjector.injectMembers(moreProvidersActivity);
    }
  }

  /**
   * Provider selection with its own flow manager per instance.
   */
  private final class ProviderSelectionComponentImpl implements ProviderSelectionComponent {
    private final ProviderSelectionModule providerSelectionModule;

    private final com.evtetec.datg.android.starlord.signin.SignInFlowModule signInFlowModule;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<ProviderSelection.Presenter> provideProviderSelectionPresenterProvider;

    private MembersInjector<ProviderSelectionActivity> providerSelectionActivityMembersInjector;

    private ProviderSelectionComponentImpl(
        ProviderSelectionModule providerSelectionModuleParam) {
      this.providerSelectionModule = Preconditions.checkNotNull(providerSelectionModuleParam);
      this.signInFlowModule = new com.evtetec.datg.android.starlord.signin.SignInFlowModule();
      initialize();
    }

        private void initialize() {
            this.provideSignInFlowManagerProvider = DoubleCheck.provider(com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule, DaggerDisneyApplicationComponent.this.provideContextProvider));

            this.provideProviderSelectionPresenterProvider = DoubleCheck.provider(ProviderSelectionModule_ProvideProviderSelectionPresenterFactory.create(providerSelectionModule, provideSignInFlowManagerProvider, DaggerDisneyApplicationComponent.this.provideAuthenticationRepositoryProvider, DaggerDisneyApplicationComponent.this.provideClientAuthenticationManagerProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider));

            this.providerSelectionActivityMembersInjector = ProviderSelectionActivity_MembersInjector.create(provideProviderSelectionPresenterProvider);
        }

        @Override
        public void inject(ProviderSelectionActivity providerSelectionActivity) {
            providerSelectionActivityMembersInjector.injectMembers(providerSelectionActivity);
        }
  }

  /**
   * Provider sign-in with its own flow manager per instance.
   */
  private final class ProviderSignInComponentImpl implements ProviderSignInComponent {
    private final ProviderSignInModule providerSignInModule;

    private final com.evtetec.datg.android.starlord.signin.SignInFlowModule signInFlowModule;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<ProviderSignIn.Presenter> provideProviderSignInPresenterProvider;

    private MembersInjector<ProviderSignInActivity> providerSignInActivityMembersInjector;

    private ProviderSignInComponentImpl(ProviderSignInModule providerSignInModuleParam) {
      this.providerSignInModule = Preconditions.checkNotNull(providerSignInModuleParam);
      this.signInFlowModule = new com.evtetec.datg.android.starlord.signin.SignInFlowModule();
      initialize();
    }

    private void initialize() {
      this.provideSignInFlowManagerProvider =
          DoubleCheck.provider(
              com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory.create(
                  signInFlowModule, DaggerDisneyApplicationComponent.this.provideContextProvider));
      this.provideProviderSignInPresenterProvider =
          DoubleCheck.provider(
              ProviderSignInModule_ProvideProviderSignInPresenterFactory.create(
                  providerSignInModule,
                  DaggerDisneyApplicationComponent.this.provideClientAuthenticationManagerProvider,
                  provideSignInFlowManagerProvider,
                  DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider,
                  DaggerDisneyApplicationComponent.this.provideNavigatorProvider,
                  DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider,
                  DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
      this.providerSignInActivityMembersInjector =
          ProviderSignInActivity_MembersInjector.create(provideProviderSignInPresenterProvider);
    }

    @Override
    public void inject(ProviderSignInActivity providerSignInActivity) {
      providerSignInActivityMembersInjector.injectMembers(providerSignInActivity);
    }
  }

    /**
     * VOD player: its own progress chain and presenters per instance. The field names shadow root
     * fields.
     */
    private final class VodPlayerComponentImpl implements VodPlayerComponent {
        private final VodPlayerModule vodPlayerModule;

        private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

        private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

        private Provider<VideoProgressManager> provideVideoProgressManagerProvider;

        private Provider<PlayerData> providePlayerDataProvider;

        private Provider<VideoAnalyticsTracker> provideVideoAnalyticsTrackerProvider;

        private Provider<VodPlayer.Presenter> provideVodPlayerPresenterProvider;

        private Provider<VodPlayer.EndCardPlaylistPresenter> provideEndCardPlaylistPresenterProvider;

        private MembersInjector<VodPlayerActivity> vodPlayerActivityMembersInjector;

        private VodPlayerComponentImpl(VodPlayerModule vodPlayerModule) {
            this.vodPlayerModule = Preconditions.checkNotNull(vodPlayerModule);
            initialize();
        }

        /**
         * Handlers, manager, player data, video tracker and presenters, in dependency order.
         */
        private void initialize() {
            this.provideLocalVideoProgressHandlerProvider = DoubleCheck.provider(VodPlayerModule_ProvideLocalVideoProgressHandlerFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.this.provideLocalVideoProgressRepositoryProvider));

            this.provideRemoteVideoProgressHandlerProvider = DoubleCheck.provider(VodPlayerModule_ProvideRemoteVideoProgressHandlerFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.this.provideRemoteVideoProgressRepositoryProvider));

            this.provideVideoProgressManagerProvider = DoubleCheck.provider(VodPlayerModule_ProvideVideoProgressManagerFactory.create(vodPlayerModule, provideLocalVideoProgressHandlerProvider, provideRemoteVideoProgressHandlerProvider));

            this.providePlayerDataProvider = DoubleCheck.provider(VodPlayerModule_ProvidePlayerDataFactory.create(vodPlayerModule));

            this.provideVideoAnalyticsTrackerProvider = DoubleCheck.provider(VodPlayerModule_ProvideVideoAnalyticsTrackerFactory.create(vodPlayerModule, providePlayerDataProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsWatchProvider));

            this.provideVodPlayerPresenterProvider = DoubleCheck.provider(VodPlayerModule_ProvideVodPlayerPresenterFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.this.provideMediaAudioChangeDetectorProvider, DaggerDisneyApplicationComponent.this.provideLocalVideoProgressRepositoryProvider, provideVideoProgressManagerProvider, DaggerDisneyApplicationComponent.this.provideCaptioningRepositoryProvider, DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider, DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider2, DaggerDisneyApplicationComponent.this.provideClientAuthenticationWorkflowProvider, DaggerDisneyApplicationComponent.this.provideClientAuthorizationWorkflowProvider, DaggerDisneyApplicationComponent.this.provideConnectionManagerProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider, DaggerDisneyApplicationComponent.this.provideContentManagerProvider, DaggerDisneyApplicationComponent.this.provideExternalDisplayCheckerProvider, provideVideoAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.provideHeartbeatTrackerProvider, DaggerDisneyApplicationComponent.this.providePlayerCreationErrorHandlerProvider, DaggerDisneyApplicationComponent.this.provideAdobeConcurrencyIdProvider, DaggerDisneyApplicationComponent.this.provideAdobeConcurrencyApplicationPlatformProvider, DaggerDisneyApplicationComponent.this.provideAreYouStillWatchingManagerProvider, DaggerDisneyApplicationComponent.this.provideMessagesManagerProvider));

            this.provideEndCardPlaylistPresenterProvider = DoubleCheck.provider(VodPlayerModule_ProvideEndCardPlaylistPresenterFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.this.provideLocalVideoProgressRepositoryProvider, DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider2, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsWatchProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider));

            this.vodPlayerActivityMembersInjector = VodPlayerActivity_MembersInjector.create(provideVodPlayerPresenterProvider, provideEndCardPlaylistPresenterProvider, DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider);
        }

        @Override
        public void inject(VodPlayerActivity vodPlayerActivity) {
            vodPlayerActivityMembersInjector.injectMembers(vodPlayerActivity);
        }
    }

    /**
     * Collects modules for build(). Only six modules have setters; the other four are always
     * default-built.
     */
    public static final class Builder {
        private DisneyModule disneyModule;

        private ApplicationModule applicationModule;

        private RepositoryModule repositoryModule;

        private AnalyticsModule analyticsModule;

        private ApiModule apiModule;

        private ManagerModule managerModule;

        private CastModule castModule;

        private DatabaseModule databaseModule;

        private DisneyMobileAnalyticsModule disneyMobileAnalyticsModule;

        private NotificationModule notificationModule;

        private Builder() {
        }

        /**
         * Every module except applicationModule is defaulted here, and the defaults stay in the
         * builder, so a second build() reuses them.
         */
        public DisneyApplicationComponent build() {
            // An unset applicationModule throws IllegalStateException naming the module's class.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            if (disneyModule == null) {
                this.disneyModule = new DisneyModule();
            }
            if (analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (managerModule == null) {
                this.managerModule = new ManagerModule();
            }
            if (castModule == null) {
                this.castModule = new CastModule();
            }
            if (databaseModule == null) {
                this.databaseModule = new DatabaseModule();
            }
            if (disneyMobileAnalyticsModule == null) {
                this.disneyMobileAnalyticsModule = new DisneyMobileAnalyticsModule();
            }
            if (notificationModule == null) {
                this.notificationModule = new NotificationModule();
            }
            return new DaggerDisneyApplicationComponent(this);
        }

        /**
         * Each setter rejects null through checkNotNull and returns the builder for chaining.
         */
        public Builder disneyModule(DisneyModule disneyModule) {
            this.disneyModule = Preconditions.checkNotNull(disneyModule);
            return this;
        }

        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        public Builder managerModule(ManagerModule managerModule) {
            this.managerModule = Preconditions.checkNotNull(managerModule);
            return this;
        }

        public Builder repositoryModule(RepositoryModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }
    }

  /**
   * Declared here but assigned in initialize(); the Mobile presenters take it.
   */
  private Provider<com.evtetec.datg.android.disney.live.LiveChannelManager> provideSharedLiveChannelManagerProvider;

  // The activity tracker that the phone's newer profile presenters take, built on first use.
  private final Provider<j2.ActivityTracker> provideActivityTrackerProvider = DoubleCheck.provider(() -> DisneyMobileAnalyticsModule_ProvideActivityTrackerFactory.provideActivityTracker(new DisneyMobileAnalyticsModule(), provideContextProvider.get(), provideProfileManagerProvider.get(), provideVersionNameProvider.get()));

  // The phone navigator (DisneyNavigator) is a Disney.Navigator.
  private final Provider<Disney.Navigator> sharedNavigatorProvider = () -> (Disney.Navigator) DaggerDisneyApplicationComponent.this.provideNavigatorProvider.get();

  /**
   * Plus methods for the profile and rewards screens; each call gives a fresh instance.
   */
  @Override
  public com.evtetec.datg.android.disneynow.profile.birthdate.ProfileBirthdateComponent plus(
      com.evtetec.datg.android.disneynow.profile.birthdate.ProfileBirthdateModule module) {
    return new ProfileBirthdateComponentImpl(module);
  }

  @Override
  public com.evtetec.datg.android.disneynow.profile.birthdate.success.ProfileBirthdateSuccessComponent plus(
      com.evtetec.datg.android.disneynow.profile.birthdate.success.ProfileBirthdateSuccessModule module) {
    return new ProfileBirthdateSuccessComponentImpl(module);
  }

  @Override
  public com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise.RewardsDailySurpriseComponent plus(
      com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise.RewardsDailySurpriseModule module) {
    return new RewardsDailySurpriseComponentImpl(module);
  }

  @Override
  public com.evtetec.datg.android.disneynow.profile.rewards.myrewards.ProfileMyRewardsComponent plus(
      com.evtetec.datg.android.disneynow.profile.rewards.myrewards.ProfileMyRewardsModule module) {
    return new ProfileMyRewardsComponentImpl(module);
  }

  @Override
  public com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.di.EmojiDetailComponent plus(
      com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.di.EmojiDetailModel module) {
    return new EmojiDetailComponentImpl(module);
  }

  @Override
  public com.evtetec.datg.android.disneynow.common.ui.prompt.DisneyPromptComponent plus(
      com.evtetec.datg.android.disneynow.common.ui.prompt.DisneyPromptModule module) {
    return new DisneyPromptComponentImpl(module);
  }

  /**
   * Birthdate screen: resiliency manager and two presenters, cached per instance.
   */
  private final class ProfileBirthdateComponentImpl implements com.evtetec.datg.android.disneynow.profile.birthdate.ProfileBirthdateComponent {
    private final com.evtetec.datg.android.disneynow.profile.birthdate.ProfileBirthdateModule profileBirthdateModule;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private Provider<com.evtetec.datg.android.disneynow.profile.birthdate.MobileBirthdate.Presenter> provideMobileProfileBirthdatePresenterProvider;

    private Provider<com.evtetec.datg.android.disney.profile.birthdate.Birthdate.Presenter> provideProfileBirthdatePresenterProvider;

    private Provider<com.evtetec.datg.android.disney.profile.birthdate.Birthdate.ViewProvider> provideBirthdateViewProvider;

    private MembersInjector<com.evtetec.datg.android.disneynow.profile.birthdate.MobileProfileBirthdateActivity> mobileProfileBirthdateActivityMembersInjector;

    private ProfileBirthdateComponentImpl(com.evtetec.datg.android.disneynow.profile.birthdate.ProfileBirthdateModule profileBirthdateModule) {
      this.profileBirthdateModule = Preconditions.checkNotNull(profileBirthdateModule);
      initialize();
    }

    private void initialize() {
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.birthdate.ProfileBirthdateModule_ProvideProfileResiliencyManagerFactory.create(profileBirthdateModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, sharedNavigatorProvider, provideProfileRoomRepositoryProvider));
      this.provideMobileProfileBirthdatePresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.birthdate.ProfileBirthdateModule_ProvideMobileProfileBirthdatePresenterFactory.create(profileBirthdateModule, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideSharedDisneyMessagesManagerProvider, sharedNavigatorProvider, provideContentManagerProvider, provideAnalyticsTrackerProvider, providePublishManagerProvider));
      this.provideProfileBirthdatePresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.birthdate.ProfileBirthdateModule_ProvideProfileBirthdatePresenterFactory.create(profileBirthdateModule, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideSharedDisneyMessagesManagerProvider, sharedNavigatorProvider, provideContentManagerProvider, provideAnalyticsTrackerProvider, providePublishManagerProvider));
      this.provideBirthdateViewProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.birthdate.ProfileBirthdateModule_ProvideBirthdateViewProviderFactory.create(profileBirthdateModule));
      this.mobileProfileBirthdateActivityMembersInjector = com.evtetec.datg.android.disneynow.profile.birthdate.MobileProfileBirthdateActivity_MembersInjector.create(provideBirthdateViewProvider, provideProfileBirthdatePresenterProvider, provideMobileProfileBirthdatePresenterProvider, provideSharedDisneyMessagesManagerProvider);
    }

    @Override
    public void inject(com.evtetec.datg.android.disneynow.profile.birthdate.MobileProfileBirthdateActivity arg0) {
      mobileProfileBirthdateActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Birthdate success screen: presenter and view provider.
   */
  private final class ProfileBirthdateSuccessComponentImpl implements com.evtetec.datg.android.disneynow.profile.birthdate.success.ProfileBirthdateSuccessComponent {
    private final com.evtetec.datg.android.disneynow.profile.birthdate.success.ProfileBirthdateSuccessModule profileBirthdateSuccessModule;

    private Provider<com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccess.Presenter> provideProfileBirthdateSuccessPresenterProvider;

    private Provider<com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccess.ViewProvider> provideProfileBirthdateSuccessViewProvider;

    private MembersInjector<com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccessActivity> profileBirthdateSuccessActivityMembersInjector;

    private ProfileBirthdateSuccessComponentImpl(com.evtetec.datg.android.disneynow.profile.birthdate.success.ProfileBirthdateSuccessModule profileBirthdateSuccessModule) {
      this.profileBirthdateSuccessModule = Preconditions.checkNotNull(profileBirthdateSuccessModule);
      initialize();
    }

    private void initialize() {
      this.provideProfileBirthdateSuccessPresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.birthdate.success.ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessPresenterFactory.create(profileBirthdateSuccessModule, provideSharedDisneyMessagesManagerProvider, sharedNavigatorProvider, provideContentManagerProvider, provideProfileManagerProvider, provideAnalyticsTrackerProvider, providePublishManagerProvider, provideSharedLiveChannelManagerProvider));
      this.provideProfileBirthdateSuccessViewProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.birthdate.success.ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessViewProviderFactory.create(profileBirthdateSuccessModule));
      this.profileBirthdateSuccessActivityMembersInjector = com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccessActivity_MembersInjector.create(provideProfileBirthdateSuccessViewProvider, provideProfileBirthdateSuccessPresenterProvider);
    }

    @Override
    public void inject(com.evtetec.datg.android.disneynow.profile.birthdate.success.MobileProfileBirthdateSuccessActivity arg0) {
      profileBirthdateSuccessActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Daily surprise screen: presenter and view provider.
   */
  private final class RewardsDailySurpriseComponentImpl implements com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise.RewardsDailySurpriseComponent {
    private final com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise.RewardsDailySurpriseModule rewardsDailySurpriseModule;

    private Provider<com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurprise.Presenter> provideRewardsDailySurprisePresenterProvider;

    private Provider<com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurprise.ViewProvider> provideRewardsDailySurpriseViewProvider;

    private MembersInjector<com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurpriseActivity> rewardsDailySurpriseActivityMembersInjector;

    private RewardsDailySurpriseComponentImpl(com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise.RewardsDailySurpriseModule rewardsDailySurpriseModule) {
      this.rewardsDailySurpriseModule = Preconditions.checkNotNull(rewardsDailySurpriseModule);
      initialize();
    }

    private void initialize() {
      this.provideRewardsDailySurprisePresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise.RewardsDailySurpriseModule_ProvideRewardsDailySurprisePresenterFactory.create(rewardsDailySurpriseModule, provideProfileManagerProvider, sharedNavigatorProvider, provideContentManagerProvider, provideAnalyticsTrackerProvider, providePublishManagerProvider, provideSharedDisneyMessagesManagerProvider));
      this.provideRewardsDailySurpriseViewProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise.RewardsDailySurpriseModule_ProvideRewardsDailySurpriseViewProviderFactory.create(rewardsDailySurpriseModule));
      this.rewardsDailySurpriseActivityMembersInjector = com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurpriseActivity_MembersInjector.create(provideRewardsDailySurprisePresenterProvider, provideRewardsDailySurpriseViewProvider);
    }

    @Override
    public void inject(com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurpriseActivity arg0) {
      rewardsDailySurpriseActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Rewards screen: resiliency manager, presenter, item factory and view provider.
   */
  private final class ProfileMyRewardsComponentImpl implements com.evtetec.datg.android.disneynow.profile.rewards.myrewards.ProfileMyRewardsComponent {
    private final com.evtetec.datg.android.disneynow.profile.rewards.myrewards.ProfileMyRewardsModule profileMyRewardsModule;

    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private Provider<com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewards.Presenter> provideProfileMyRewardsPresenterProvider;

    private Provider<com.evtetec.datg.android.starlord.common.adapter.AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private Provider<com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewards.ViewProvider> provideProfileMyRewardsViewProvider;

    private MembersInjector<com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewardsActivity> profileMyRewardsActivityMembersInjector;

    private ProfileMyRewardsComponentImpl(com.evtetec.datg.android.disneynow.profile.rewards.myrewards.ProfileMyRewardsModule profileMyRewardsModule) {
      this.profileMyRewardsModule = Preconditions.checkNotNull(profileMyRewardsModule);
      initialize();
    }

    private void initialize() {
      this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.rewards.myrewards.ProfileMyRewardsModule_ProvideProfileResiliencyManagerFactory.create(profileMyRewardsModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, sharedNavigatorProvider, provideProfileRoomRepositoryProvider));
      this.provideProfileMyRewardsPresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.rewards.myrewards.ProfileMyRewardsModule_ProvideProfileMyRewardsPresenterFactory.create(profileMyRewardsModule, provideProfileManagerProvider, provideProfileResiliencyManagerProvider, provideSharedDisneyMessagesManagerProvider, provideContextProvider, sharedNavigatorProvider, provideContentManagerProvider, providePublishManagerProvider, provideAnalyticsTrackerProvider));
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.rewards.myrewards.ProfileMyRewardsModule_ProvideAdapterItemFactoryFactory.create(profileMyRewardsModule, provideContextProvider, provideProfileMyRewardsPresenterProvider));
      this.provideProfileMyRewardsViewProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.rewards.myrewards.ProfileMyRewardsModule_ProvideProfileMyRewardsViewProviderFactory.create(profileMyRewardsModule));
      this.profileMyRewardsActivityMembersInjector = com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewardsActivity_MembersInjector.create(provideProfileMyRewardsPresenterProvider, provideAdapterItemFactoryProvider, provideProfileMyRewardsViewProvider);
    }

    @Override
    public void inject(com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewardsActivity arg0) {
      profileMyRewardsActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Emoji dialog: a view model factory per instance.
   */
  private final class EmojiDetailComponentImpl implements com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.di.EmojiDetailComponent {
    private final com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.di.EmojiDetailModel emojiDetailModel;

    private Provider<androidx.lifecycle.ViewModelProvider.Factory> provideViewModelFactoryProvider;

    private MembersInjector<com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailDialogFragment> emojiDetailDialogFragmentMembersInjector;

    private EmojiDetailComponentImpl(com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.di.EmojiDetailModel emojiDetailModel) {
      this.emojiDetailModel = Preconditions.checkNotNull(emojiDetailModel);
      initialize();
    }

    private void initialize() {
      this.provideViewModelFactoryProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.di.EmojiDetailModel_ProvideViewModelFactoryFactory.create(emojiDetailModel, provideSharedDisneyMessagesManagerProvider, provideAnalyticsTrackerProvider));
      this.emojiDetailDialogFragmentMembersInjector = com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailDialogFragment_MembersInjector.create(provideViewModelFactoryProvider);
    }

    @Override
    public void inject(com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailDialogFragment arg0) {
      emojiDetailDialogFragmentMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Notification prompt: its presenter takes the router, user config and notification manager.
   */
  private final class DisneyPromptComponentImpl implements com.evtetec.datg.android.disneynow.common.ui.prompt.DisneyPromptComponent {
    private final com.evtetec.datg.android.disneynow.common.ui.prompt.DisneyPromptModule disneyPromptModule;

    private Provider<com.evtetec.datg.android.starlord.common.ui.prompt.StarlordPrompt.Presenter> provideDisneyNotificationPromptPresenterProvider;

    private MembersInjector<com.evtetec.datg.android.disneynow.common.ui.prompt.notifications.MobileDisneyNotificationPromptFragment> mobileDisneyNotificationPromptFragmentMembersInjector;

    private DisneyPromptComponentImpl(com.evtetec.datg.android.disneynow.common.ui.prompt.DisneyPromptModule disneyPromptModule) {
      this.disneyPromptModule = Preconditions.checkNotNull(disneyPromptModule);
      initialize();
    }

    private void initialize() {
      this.provideDisneyNotificationPromptPresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.common.ui.prompt.DisneyPromptModule_ProvideDisneyNotificationPromptPresenterFactory.create(disneyPromptModule, provideRouterProvider, provideUserConfigRepositoryProvider, provideNotificationManagerProvider));
      this.mobileDisneyNotificationPromptFragmentMembersInjector = com.evtetec.datg.android.disneynow.common.ui.prompt.notifications.MobileDisneyNotificationPromptFragment_MembersInjector.create(provideDisneyNotificationPromptPresenterProvider);
    }

    @Override
    public void inject(com.evtetec.datg.android.disneynow.common.ui.prompt.notifications.MobileDisneyNotificationPromptFragment arg0) {
      mobileDisneyNotificationPromptFragmentMembersInjector.injectMembers(arg0);
    }
  }

  @Override
  public com.evtetec.datg.android.disneynow.search.SearchComponent plus(
      com.evtetec.datg.android.disneynow.search.SearchModule searchModule) {
    return new SearchComponentImpl(searchModule);
  }

  @Override
  public com.evtetec.datg.android.disneynow.more.preferences.SettingComponent plus(
      com.evtetec.datg.android.disneynow.more.preferences.SettingModule settingModule) {
    return new PreferencesSettingComponentImpl(settingModule);
  }

  @Override
  public com.evtetec.datg.android.disneynow.more.mvpdprovider.MvpdProviderComponent plus(
      com.evtetec.datg.android.disneynow.more.mvpdprovider.MvpdProviderModule mvpdProviderModule) {
    return new MvpdProviderComponentImpl(mvpdProviderModule);
  }

  /**
   * Search screen: one presenter, permissions presenter, game prompt presenter and adapter item
   * factory per component, shared by the activity and its adapter items.
   */
  private final class SearchComponentImpl implements com.evtetec.datg.android.disneynow.search.SearchComponent {
    /**
     * Search: the item factory takes the search, permissions and game prompt presenters.
     */
    private final com.evtetec.datg.android.disneynow.search.SearchModule searchModule;

    private Provider<com.evtetec.datg.android.disneynow.search.Search.Presenter> provideSearchPresenterProvider;

    private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

    private Provider<com.evtetec.datg.android.disneynow.game.prompt.GamePrompt.Presenter> provideGamePromptPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private MembersInjector<com.evtetec.datg.android.disneynow.search.SearchActivity> searchActivityMembersInjector;

    private SearchComponentImpl(com.evtetec.datg.android.disneynow.search.SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      Provider<Disney.Navigator> disneyNavigatorProvider = () -> (Disney.Navigator) provideNavigatorProvider.get();
      this.provideSearchPresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.search.SearchModule_ProvideSearchPresenterFactory.create(searchModule, disneyNavigatorProvider, provideSharedDisneyMessagesManagerProvider, provideAnalyticsTrackerProvider, provideContentManagerProvider, providePublishManagerProvider, provideProfileManagerProvider));
      this.providePermissionsPresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.search.SearchModule_ProvidePermissionsPresenterFactory.create(searchModule, provideContextProvider, provideUserConfigRepositoryProvider));
      this.provideGamePromptPresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.search.SearchModule_ProvideGamePromptPresenterFactory.create(searchModule, provideContextProvider, provideAnalyticsTrackerProvider));
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.search.SearchModule_ProvideAdapterItemFactoryFactory.create(searchModule, provideContextProvider, provideSearchPresenterProvider, providePermissionsPresenterProvider, provideGamePromptPresenterProvider, provideVersionNameProvider));
      this.searchActivityMembersInjector = com.evtetec.datg.android.disneynow.search.SearchActivity_MembersInjector.create(providePermissionsPresenterProvider, provideSearchPresenterProvider, provideAdapterItemFactoryProvider);
    }

    @Override
    public void inject(com.evtetec.datg.android.disneynow.search.SearchActivity activity) {
      searchActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Preferences screen (quality, playback, sound, notification channels); its presenter reads and
   * schedules the config's notification channels through the root notification manager.
   */
  private final class PreferencesSettingComponentImpl implements com.evtetec.datg.android.disneynow.more.preferences.SettingComponent {
    /**
     * Preferences screen over the notification manager and router.
     */
    private final com.evtetec.datg.android.disneynow.more.preferences.SettingModule settingModule;

    private Provider<com.evtetec.datg.android.disneynow.more.preferences.Preferences.Presenter> providePreferencesPresenterProvider;

    private MembersInjector<com.evtetec.datg.android.disneynow.more.preferences.PreferencesActivity> preferencesActivityMembersInjector;

    private PreferencesSettingComponentImpl(com.evtetec.datg.android.disneynow.more.preferences.SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.providePreferencesPresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.more.preferences.SettingModule_ProvidePreferencesPresenterFactory.create(settingModule, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideUserConfigRepositoryProvider, provideNotificationManagerProvider, provideSharedDisneyMessagesManagerProvider, provideRouterProvider));
      this.preferencesActivityMembersInjector = com.evtetec.datg.android.disneynow.more.preferences.PreferencesActivity_MembersInjector.create(providePreferencesPresenterProvider);
    }

    @Override
    public void inject(com.evtetec.datg.android.disneynow.more.preferences.PreferencesActivity activity) {
      preferencesActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * The shared provider screen (signed-in provider, sign out) in the phone's form.
   */
  private final class MvpdProviderComponentImpl implements com.evtetec.datg.android.disneynow.more.mvpdprovider.MvpdProviderComponent {
    /**
     * Provider screen over a cast navigator.
     */
    private final com.evtetec.datg.android.disneynow.more.mvpdprovider.MvpdProviderModule mvpdProviderModule;

    private Provider<com.evtetec.datg.android.disney.mvpdprovider.MvpdProvider.Presenter> provideMvpdProviderPresenterProvider;

    private Provider<com.evtetec.datg.android.disney.mvpdprovider.MvpdProvider.ViewProvider> provideMvpdProviderViewProvider;

    private MembersInjector<com.evtetec.datg.android.disney.mvpdprovider.MvpdProviderActivity> mvpdProviderActivityMembersInjector;

    private MvpdProviderComponentImpl(com.evtetec.datg.android.disneynow.more.mvpdprovider.MvpdProviderModule mvpdProviderModule) {
      this.mvpdProviderModule = Preconditions.checkNotNull(mvpdProviderModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      Provider<Disney.Navigator> disneyNavigatorProvider = () -> (Disney.Navigator) provideNavigatorProvider.get();
      this.provideMvpdProviderPresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.more.mvpdprovider.MvpdProviderModule_ProvideMvpdProviderPresenterFactory.create(mvpdProviderModule, disneyNavigatorProvider, provideAuthenticationManagerProvider2, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideAuthenticationRepositoryProvider, provideSharedDisneyMessagesManagerProvider, provideUserConfigRepositoryProvider));
      this.provideMvpdProviderViewProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.more.mvpdprovider.MvpdProviderModule_ProvideMvpdProviderViewProviderFactory.create(mvpdProviderModule));
      this.mvpdProviderActivityMembersInjector = com.evtetec.datg.android.disney.mvpdprovider.MvpdProviderActivity_MembersInjector.create(provideMvpdProviderPresenterProvider, provideMvpdProviderViewProvider);
    }

    @Override
    public void inject(com.evtetec.datg.android.disney.mvpdprovider.MvpdProviderActivity activity) {
      mvpdProviderActivityMembersInjector.injectMembers(activity);
    }
  }

  @Override
  public com.evtetec.datg.android.disneynow.profile.ProfileComponent plus(
      com.evtetec.datg.android.disneynow.profile.ProfileModule module) {
    return new ProfileComponentImpl(module);
  }

  /**
   * Profile tab: dialog lists, dialog manager and presenter, cached per instance.
   */
  private final class ProfileComponentImpl implements com.evtetec.datg.android.disneynow.profile.ProfileComponent {
    private final com.evtetec.datg.android.disneynow.profile.ProfileModule profileModule;

    private Provider<com.evtetec.datg.android.disney.profile.Profile.ViewProvider> provideProfileViewProvider;

    private Provider<List<DisneyDialog.Proxy>> provideInitialDialogsProvider;

    private Provider<List<DisneyDialog.Proxy>> provideRefreshDialogsProvider;

    private Provider<DisneyDialog.Manager> provideDisneyMainDialogManagerProvider;

    private Provider<com.evtetec.datg.android.disney.profile.Profile.Presenter> provideProfilePresenterProvider;

    private MembersInjector<com.evtetec.datg.android.disney.profile.ProfileFragment> profileFragmentMembersInjector;

    private ProfileComponentImpl(com.evtetec.datg.android.disneynow.profile.ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      initialize();
    }

    private void initialize() {
      this.provideProfileViewProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.ProfileModule_ProvideProfileViewProviderFactory.create(profileModule));
      this.provideInitialDialogsProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.ProfileModule_ProvideInitialDialogsFactory.create(profileModule, provideSharedDisneyMessagesManagerProvider, provideAnalyticsTrackerProvider, provideProfileManagerProvider));
      this.provideRefreshDialogsProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.ProfileModule_ProvideRefreshDialogsFactory.create(profileModule));
      this.provideDisneyMainDialogManagerProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.ProfileModule_ProvideDisneyMainDialogManagerFactory.create(profileModule, provideInitialDialogsProvider, provideRefreshDialogsProvider));
      this.provideProfilePresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.profile.ProfileModule_ProvideProfilePresenterFactory.create(profileModule, provideContextProvider, sharedNavigatorProvider, provideContentManagerProvider, provideProfileManagerProvider, provideSharedDisneyMessagesManagerProvider, provideAnalyticsTrackerProvider, providePublishManagerProvider, provideDisneyMainDialogManagerProvider));
      this.profileFragmentMembersInjector = com.evtetec.datg.android.disney.profile.ProfileFragment_MembersInjector.create(provideProfilePresenterProvider, provideProfileViewProvider);
    }

    @Override
    public void inject(com.evtetec.datg.android.disneynow.profile.MobileProfileFragment arg0) {
      profileFragmentMembersInjector.injectMembers(arg0);
    }
  }

  // The newer category pages: a category list over the shared presenter and fragment,
  // and the tab page whose pager holds them.
  @Override
  public com.evtetec.datg.android.disneynow.categorylist.CategoryListComponent plus(
      com.evtetec.datg.android.disneynow.categorylist.CategoryListModule categoryListModule) {
    return new CategoryListComponentImpl(categoryListModule);
  }

  @Override
  public com.evtetec.datg.android.disneynow.tabcategory.AllPageComponent plus(
      com.evtetec.datg.android.disneynow.tabcategory.AllPageModule allPageModule) {
    return new TabCategoryAllPageComponentImpl(allPageModule);
  }

  /**
   * Category list: the item factory takes nine providers, including the game prompt presenter.
   */
  private final class CategoryListComponentImpl implements com.evtetec.datg.android.disneynow.categorylist.CategoryListComponent {
    private final com.evtetec.datg.android.disneynow.categorylist.CategoryListModule categoryListModule;

    private Provider<com.evtetec.datg.android.disney.categorylist.CategoryList.Presenter> provideAllPageListPresenterProvider;

    private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

    private Provider<com.evtetec.datg.android.disneynow.game.prompt.GamePrompt.Presenter> provideGamePromptPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private Provider<com.evtetec.datg.android.disney.categorylist.CategoryList.ViewProvider> provideViewProvider;

    private MembersInjector<com.evtetec.datg.android.disney.categorylist.CategoryListFragment> categoryListFragmentMembersInjector;

    private CategoryListComponentImpl(com.evtetec.datg.android.disneynow.categorylist.CategoryListModule categoryListModule) {
      this.categoryListModule = Preconditions.checkNotNull(categoryListModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideAllPageListPresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.categorylist.CategoryListModule_ProvideAllPageListPresenterFactory.create(categoryListModule, provideContentManagerProvider, provideProfileManagerProvider, providePublishManagerProvider, sharedNavigatorProvider, provideLocalVideoProgressRepositoryProvider, provideAuthenticationManagerProvider2, provideAnalyticsTrackerProvider, provideSharedDisneyMessagesManagerProvider, provideSharedLiveChannelManagerProvider, provideVersionNameProvider));
      this.providePermissionsPresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.categorylist.CategoryListModule_ProvidePermissionsPresenterFactory.create(categoryListModule, provideContextProvider, provideUserConfigRepositoryProvider));
      this.provideGamePromptPresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.categorylist.CategoryListModule_ProvideGamePromptPresenterFactory.create(categoryListModule, provideContextProvider, provideAnalyticsTrackerProvider));
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.categorylist.CategoryListModule_ProvideAdapterItemFactoryFactory.create(categoryListModule, provideContextProvider, provideAllPageListPresenterProvider, provideGeoStatusKylnProvider, provideContentManagerProvider, provideProfileManagerProvider, providePermissionsPresenterProvider, provideGamePromptPresenterProvider, provideVersionNameProvider));
      this.provideViewProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.categorylist.CategoryListModule_ProvideViewProviderFactory.create(categoryListModule));
      this.categoryListFragmentMembersInjector = com.evtetec.datg.android.disney.categorylist.CategoryListFragment_MembersInjector.create(provideAllPageListPresenterProvider, provideAdapterItemFactoryProvider, providePermissionsPresenterProvider, provideViewProvider);
    }

    @Override
    public void inject(com.evtetec.datg.android.disneynow.categorylist.MobileCategoryListFragment fragment) {
      categoryListFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Tab category page with one presenter per instance.
   */
  private final class TabCategoryAllPageComponentImpl implements com.evtetec.datg.android.disneynow.tabcategory.AllPageComponent {
    private final com.evtetec.datg.android.disneynow.tabcategory.AllPageModule allPageModule;

    private Provider<com.evtetec.datg.android.disneynow.tabcategory.TabCategoryPage.Presenter> provideAllPagePresenterProvider;

    private MembersInjector<com.evtetec.datg.android.disneynow.tabcategory.TabCategoryPageFragment> tabCategoryPageFragmentMembersInjector;

    private TabCategoryAllPageComponentImpl(com.evtetec.datg.android.disneynow.tabcategory.AllPageModule allPageModule) {
      this.allPageModule = Preconditions.checkNotNull(allPageModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideAllPagePresenterProvider = DoubleCheck.provider(com.evtetec.datg.android.disneynow.tabcategory.AllPageModule_ProvideAllPagePresenterFactory.create(allPageModule, sharedNavigatorProvider, providePublishManagerProvider, provideAnalyticsTrackerProvider, provideContentManagerProvider, provideProfileManagerProvider));
      this.tabCategoryPageFragmentMembersInjector = com.evtetec.datg.android.disneynow.tabcategory.TabCategoryPageFragment_MembersInjector.create(provideAllPagePresenterProvider);
    }

    @Override
    public void inject(com.evtetec.datg.android.disneynow.tabcategory.TabCategoryPageFragment fragment) {
      tabCategoryPageFragmentMembersInjector.injectMembers(fragment);
    }
  }
}
