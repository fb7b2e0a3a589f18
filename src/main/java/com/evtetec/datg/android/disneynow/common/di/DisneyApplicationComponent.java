/*
 * Declares the root dependency graph, from which Dagger generates an implementation. That
 * implementation builds the listed modules' bindings, injects the application object, hands out
 * the navigator and creates each screen's child graph through an overloaded plus method. A caller
 * holds the root component and calls plus with a fresh module instance for the screen being
 * opened. It then uses the returned child to inject that screen, as DisneyWebViewComponent does
 * with its inject method. Because this interface also extends ApplicationComponent and
 * CastComponent, their methods must be satisfiable from the same module set.
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.android.disneynow.DisneyStarLordApplication;
import com.evtetec.datg.android.disneynow.allpage.AllPageComponent;
import com.evtetec.datg.android.disneynow.allpage.AllPageModule;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListComponent;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListModule;
import com.evtetec.datg.android.disneynow.cast.DisneyCastContollerVodComponent;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerLiveComponent;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerLiveModule;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerVodModule;
import com.evtetec.datg.android.disneynow.common.Webview.DisneyWebViewComponent;
import com.evtetec.datg.android.disneynow.common.Webview.DisneyWebViewModule;
import com.evtetec.datg.android.disneynow.error.ErrorComponent;
import com.evtetec.datg.android.disneynow.error.ErrorModule;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerComponent;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerModule;
import com.evtetec.datg.android.disneynow.game.GameAdPlayerComponent;
import com.evtetec.datg.android.disneynow.game.GameAdPlayerModule;
import com.evtetec.datg.android.disneynow.game.GameCocoonPlayerComponent;
import com.evtetec.datg.android.disneynow.game.GameCocoonPlayerModule;
import com.evtetec.datg.android.disneynow.game.GamePlayerComponent;
import com.evtetec.datg.android.disneynow.game.GamePlayerModule;
import com.evtetec.datg.android.disneynow.game.prompt.GamePromptComponent;
import com.evtetec.datg.android.disneynow.game.prompt.GamePromptModule;
import com.evtetec.datg.android.disneynow.home.HomeComponent;
import com.evtetec.datg.android.disneynow.home.HomeModule;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerComponent;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerJuniorComponent;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerJuniorModule;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerModule;
import com.evtetec.datg.android.disneynow.main.DisneyMainComponent;
import com.evtetec.datg.android.disneynow.main.DisneyMainModule;
import com.evtetec.datg.android.disneynow.more.MorePageComponent;
import com.evtetec.datg.android.disneynow.more.MorePageModule;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutComponent;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutModule;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackComponent;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackModule;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpComponent;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpModule;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerComponent;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerModule;
import com.evtetec.datg.android.disneynow.more.settings.SettingComponent;
import com.evtetec.datg.android.disneynow.more.settings.SettingModule;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderComponent;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderModule;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerComponent;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule;
import com.evtetec.datg.android.disneynow.watchnplay.InteractiveVodPlayerComponent;
import com.evtetec.datg.android.disneynow.watchnplay.InteractiveVodPlayerModule;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistComponent;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistModule;
import com.evtetec.datg.android.disneynow.playlists.PlaylistComponent;
import com.evtetec.datg.android.disneynow.playlists.PlaylistModule;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerComponent;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerModule;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationFinishComponent;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationFinishModule;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationStartComponent;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationStartModule;
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEditComponent;
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEditModule;
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPickerComponent;
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPickerModule;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerComponent;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerModule;
import com.evtetec.datg.android.disneynow.profile.birthdate.surprise.ProfileBirthdateSurpriseComponent;
import com.evtetec.datg.android.disneynow.profile.birthdate.surprise.ProfileBirthdateSurpriseModule;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameComponent;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameModule;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsComponent;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsModule;
import com.evtetec.datg.android.disneynow.signin.ContextPromptAnalyticsComponent;
import com.evtetec.datg.android.disneynow.signin.ContextPromptAnalyticsModule;
import com.evtetec.datg.android.disneynow.signin.ContextPromptComponent;
import com.evtetec.datg.android.disneynow.signin.ContextPromptModule;
import com.evtetec.datg.android.disneynow.signin.DisneyMoreProvidersComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyMoreProvidersModule;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionModule;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInModule;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessModule;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenComponent;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule;
import com.evtetec.datg.android.disneynow.analytics.DisneyMobileAnalyticsModule;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.di.ApiModule;
import com.evtetec.datg.android.starlord.common.di.ApplicationComponent;
import com.evtetec.datg.android.starlord.common.di.CastComponent;
import com.evtetec.datg.android.starlord.common.di.CastModule;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule;
import com.evtetec.datg.android.starlord.common.di.ManagerModule;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Root graph for the application. Bindings marked Singleton live as long as this one component
 * instance, so create it once and keep it for the process. Every binding that a subcomponent needs
 * and does not declare itself has to come from one of these ten modules or from the parent
 * interface. A type bound in two of these modules fails graph generation, so adding a module means
 * checking it for overlaps first.
 */
@Singleton
@Component(modules = {
        DisneyModule.class,
        AnalyticsModule.class,
        ApplicationModule.class,
        ApiModule.class,
        ManagerModule.class,
        RepositoryModule.class,
        CastModule.class,
        DatabaseModule.class,
        DisneyMobileAnalyticsModule.class,
        NotificationModule.class
})
public interface DisneyApplicationComponent extends ApplicationComponent, CastComponent {
    // Any members the application marks for injection stay unset until this runs, so it has to
    // happen before the application uses them.
    void inject(DisneyStarLordApplication application);

    // Provision method that lets code holding only the component fetch the Navigator directly,
    // with no inject target. The binding must be resolvable from the root modules or from an
    // injectable constructor, or graph generation fails.
    Navigator navigator();

    // Each plus call builds a new child graph that sees every root binding plus those of the given
    // module. The module object passed in supplies that child's module bindings. Scoped instances
    // belong to the returned child, so dropping the child drops them.
    AllPageComponent plus(AllPageModule module);
    AllPageListComponent plus(AllPageListModule module);
    // Overloads are chosen at compile time by the argument's type, so every screen needs its own
    // module class. Two plus methods taking the same module type would not compile.
    DisneyCastContollerVodComponent plus(DisneyCastControllerVodModule module);
    // The VOD and live cast controller screens open independent children of the root, so neither
    // sees the other's module bindings.
    DisneyCastControllerLiveComponent plus(DisneyCastControllerLiveModule module);
    // The still-watching prompt that the phone's players show.
    com.evtetec.datg.android.disneynow.common.ui.player.MobileAreYouStillWatchingComponent plus(
            com.evtetec.datg.android.disneynow.common.ui.player.MobileAreYouStillWatchingModule module);
    // The web view child is fragment scoped, so anything bound in that scope lives as long as one
    // returned instance. Its module is empty, so it injects purely from root bindings.
    DisneyWebViewComponent plus(DisneyWebViewModule module);
    ErrorComponent plus(ErrorModule module);
    FavoritePickerComponent plus(FavoritePickerModule module);
  // The four game screens each get their own child graph even though they share a package, so
  // sibling children never see one another's module bindings.
  GameAdPlayerComponent plus(GameAdPlayerModule module);
  GameCocoonPlayerComponent plus(GameCocoonPlayerModule module);
  GamePlayerComponent plus(GamePlayerModule module);
  GamePromptComponent plus(GamePromptModule module);
    HomeComponent plus(HomeModule module);
    DisneyLivePlayerComponent plus(DisneyLivePlayerModule module);
    // The junior live player is a sibling of the regular live player, so a binding added to one
    // module does not reach the other.
    DisneyLivePlayerJuniorComponent plus(DisneyLivePlayerJuniorModule module);
    DisneyMainComponent plus(DisneyMainModule module);
    MorePageComponent plus(MorePageModule module);
    DisneyAboutComponent plus(DisneyAboutModule module);
    DisneyFeedbackComponent plus(DisneyFeedbackModule module);
    DisneyHelpComponent plus(DisneyHelpModule module);
    // Although this screen's package sits under help, this method creates it as a child of the
    // root. Built this way, it cannot reach bindings that only DisneyHelpModule declares.
    DisneyQuestionAnswerComponent plus(DisneyQuestionAnswerModule module);
    // This SettingComponent is the imported one from the settings package. The preferences class
    // with the same simple name appears fully qualified further down, and the two overloads differ
    // only by module type.
    SettingComponent plus(SettingModule module);
    TVProviderComponent plus(TVProviderModule module);
    DisneyVodPlayerComponent plus(DisneyVodPlayerModule module);
    // The interactive VOD player gets its own child beside the plain VOD player, so the two do not
    // share scoped instances.
    InteractiveVodPlayerComponent plus(InteractiveVodPlayerModule module);
    AllPlaylistComponent plus(AllPlaylistModule module);
    PlaylistComponent plus(PlaylistModule module);
    // The profile screens listed here are separate children of the root, so a value scoped in one
    // cannot reach the next through a shared profile graph. Anything they share has to be bound at
    // root level or passed some other way.
    AvatarPickerComponent plus(AvatarPickerModule module);
    ProfileCreationFinishComponent plus(ProfileCreationFinishModule module);
    ProfileCreationStartComponent plus(ProfileCreationStartModule module);
    ProfileEditComponent plus(ProfileEditModule module);
    GroupPickerComponent plus(GroupPickerModule module);
    ProfilePickerComponent plus(ProfilePickerModule module);
    ProfileUsernameComponent plus(ProfileUsernameModule module);
    ProfileBirthdateSurpriseComponent plus(ProfileBirthdateSurpriseModule module);
    DisneyShowDetailsComponent plus(DisneyShowDetailsModule module);
    // The context prompt and its analytics each get a separate child, so scoped instances in one
    // are not visible to the other.
    ContextPromptAnalyticsComponent plus(ContextPromptAnalyticsModule module);
    ContextPromptComponent plus(ContextPromptModule module);
    DisneyMoreProvidersComponent plus(DisneyMoreProvidersModule module);
    // The provider selection, sign-in and success steps are separate root children, so nothing
    // scoped inside one step carries over to the next through these graphs.
    DisneyProviderSelectionComponent plus(DisneyProviderSelectionModule module);
    DisneyProviderSignInComponent plus(DisneyProviderSignInModule module);
    DisneyProviderSuccessComponent plus(DisneyProviderSuccessModule module);
    DisneySplashScreenComponent plus(DisneySplashScreenModule module);
    // The newer phone screens over the shared ones that the navigator opens.
    com.evtetec.datg.android.disneynow.profile.birthdate.ProfileBirthdateComponent plus(
            com.evtetec.datg.android.disneynow.profile.birthdate.ProfileBirthdateModule module);
    // The birthdate success screen is a sibling of the birthdate screen, not nested under it.
    com.evtetec.datg.android.disneynow.profile.birthdate.success.ProfileBirthdateSuccessComponent plus(
            com.evtetec.datg.android.disneynow.profile.birthdate.success.ProfileBirthdateSuccessModule module);
    com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise.RewardsDailySurpriseComponent plus(
            com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise.RewardsDailySurpriseModule module);
    com.evtetec.datg.android.disneynow.profile.rewards.myrewards.ProfileMyRewardsComponent plus(
            com.evtetec.datg.android.disneynow.profile.rewards.myrewards.ProfileMyRewardsModule module);
    // The argument type here is EmojiDetailModel. Any class can serve as a plus parameter as long
    // as the child lists it among its modules and no other plus takes the same type.
    com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.di.EmojiDetailComponent plus(
            com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.di.EmojiDetailModel module);
    com.evtetec.datg.android.disneynow.common.ui.prompt.DisneyPromptComponent plus(
            com.evtetec.datg.android.disneynow.common.ui.prompt.DisneyPromptModule module);
    com.evtetec.datg.android.disneynow.search.SearchComponent plus(com.evtetec.datg.android.disneynow.search.SearchModule module);
    // The preferences SettingComponent shares its simple name with the imported settings one, so
    // both types are written out in full. The overload resolves by which package's SettingModule
    // the caller constructs.
    com.evtetec.datg.android.disneynow.more.preferences.SettingComponent plus(com.evtetec.datg.android.disneynow.more.preferences.SettingModule module);
    com.evtetec.datg.android.disneynow.more.mvpdprovider.MvpdProviderComponent plus(com.evtetec.datg.android.disneynow.more.mvpdprovider.MvpdProviderModule module);
    com.evtetec.datg.android.disneynow.profile.ProfileComponent plus(com.evtetec.datg.android.disneynow.profile.ProfileModule module);
    // The newer category pages.
    com.evtetec.datg.android.disneynow.categorylist.CategoryListComponent plus(com.evtetec.datg.android.disneynow.categorylist.CategoryListModule module);
    // These share simple names with the allpage types imported at the top, so the full package
    // names keep the two AllPageComponent overloads apart. Callers pick one by which AllPageModule
    // class they construct.
    com.evtetec.datg.android.disneynow.tabcategory.AllPageComponent plus(com.evtetec.datg.android.disneynow.tabcategory.AllPageModule module);
}
