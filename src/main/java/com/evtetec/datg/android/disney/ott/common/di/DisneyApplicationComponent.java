/*
 * Declares the root Dagger graph of the application. Dagger builds an implementation of this
 * interface that wires together the nine listed modules, and it also takes on the contract of
 * ApplicationComponent, which it extends. Two inject methods fill the @Inject members of objects
 * Android creates itself: the application and one activity. The many plus methods each open a
 * child graph for one screen or feature from the module passed in. A child made this way can draw
 * on every binding of this graph, so shared services come from here while screen-specific objects
 * live in the child.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.android.disney.auth.client.ProviderSelectionUnavailableActivity;
import com.evtetec.datg.android.disney.ott.DisneyOttApplication;
import com.evtetec.datg.android.disney.ott.allshows.CategoryListComponent;
import com.evtetec.datg.android.disney.ott.allshows.CategoryListModule;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule;
import com.evtetec.datg.android.disney.ott.categorylist.CategoryShowsListComponent;
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListModule;
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingComponent;
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingModule;
import com.evtetec.datg.android.disney.ott.home.HomeComponent;
import com.evtetec.datg.android.disney.ott.home.HomeModule;
import com.evtetec.datg.android.disney.ott.live.DisneyLivePlayerComponent;
import com.evtetec.datg.android.disney.ott.live.DisneyLivePlayerModule;
import com.evtetec.datg.android.disney.ott.main.DisneyMainComponent;
import com.evtetec.datg.android.disney.ott.main.DisneyMainModule;
import com.evtetec.datg.android.disney.ott.more.about.DisneyAboutComponent;
import com.evtetec.datg.android.disney.ott.more.about.DisneyAboutModule;
import com.evtetec.datg.android.disney.ott.more.help.DisneyHelpComponent;
import com.evtetec.datg.android.disney.ott.more.help.DisneyHelpModule;
import com.evtetec.datg.android.disney.ott.more.more.di.SettingsPageComponent;
import com.evtetec.datg.android.disney.ott.more.more.di.SettingsPageModule;
import com.evtetec.datg.android.disney.ott.more.mvpdprovider.MvpdProviderComponent;
import com.evtetec.datg.android.disney.ott.more.mvpdprovider.MvpdProviderModule;
import com.evtetec.datg.android.disney.ott.more.nielsen.DisneyNielsenComponent;
import com.evtetec.datg.android.disney.ott.more.nielsen.DisneyNielsenModule;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerComponent;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule;
import com.evtetec.datg.android.disney.ott.playlists.AllPlaylistComponent;
import com.evtetec.datg.android.disney.ott.playlists.AllPlaylistModule;
import com.evtetec.datg.android.disney.ott.playlists.PlaylistComponent;
import com.evtetec.datg.android.disney.ott.playlists.PlaylistModule;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerComponent;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerModule;
import com.evtetec.datg.android.disney.ott.profile.birthdate.ProfileBirthdateComponent;
import com.evtetec.datg.android.disney.ott.profile.birthdate.ProfileBirthdateModule;
import com.evtetec.datg.android.disney.ott.profile.birthdate.success.ProfileBirthdateSuccessComponent;
import com.evtetec.datg.android.disney.ott.profile.birthdate.success.ProfileBirthdateSuccessModule;
import com.evtetec.datg.android.disney.ott.profile.birthdate.surprise.ProfileBirthdateSurpriseComponent;
import com.evtetec.datg.android.disney.ott.profile.birthdate.surprise.ProfileBirthdateSurpriseModule;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationFinishComponent;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationFinishModule;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationStartComponent;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationStartModule;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditComponent;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditModule;
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.FavoritePickerComponent;
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.FavoritePickerModule;
import com.evtetec.datg.android.disney.ott.profile.grouppicker.GroupPickerComponent;
import com.evtetec.datg.android.disney.ott.profile.grouppicker.GroupPickerModule;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerComponent;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerModule;
import com.evtetec.datg.android.disney.ott.profile.username.ProfileUsernameComponent;
import com.evtetec.datg.android.disney.ott.profile.username.ProfileUsernameModule;
import com.evtetec.datg.android.disney.ott.search.SearchComponent;
import com.evtetec.datg.android.disney.ott.search.SearchModule;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsComponent;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsModule;
import com.evtetec.datg.android.disney.ott.show.onnow.di.OnNowShowsComponent;
import com.evtetec.datg.android.disney.ott.show.onnow.di.OnNowShowsModule;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptAnalyticsComponent;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptAnalyticsModule;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptComponent;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyMoreProvidersComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyMoreProvidersModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSelectionComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSelectionModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSignInComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSignInModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSuccessComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSuccessModule;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateComponent;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateModule;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenComponent;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateComponent;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateModule;
import com.evtetec.datg.android.starlord.common.di.ApiModule;
import com.evtetec.datg.android.starlord.common.di.ApplicationComponent;
import com.evtetec.datg.android.starlord.common.di.CacheModule;
import com.evtetec.datg.android.starlord.common.di.CastModule;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        DisneyOttAnalyticsModule.class,
        ApplicationModule.class,
        ApiModule.class,
        TvManagerModule.class,
        RepositoryModule.class,
        CastModule.class,
        DisneyModule.class,
        DatabaseModule.class,
        CacheModule.class
})
public interface DisneyApplicationComponent extends ApplicationComponent {

    // Members injection: Dagger sets each @Inject field and calls each @Inject method of the given
    // application, including those declared in its superclasses. Android creates the application,
    // not Dagger, so this call is how it receives its dependencies. Its injected fields stay null
    // until the call is made.
    void inject(DisneyOttApplication application);

    // Subcomponent factory method: each call returns a new child graph built around the given
    // module instance. Objects scoped to the child live as long as the returned object, and a
    // second call yields separate instances. The child can request any binding of this graph in
    // addition to those of its own module.
    AvatarPickerComponent plus(AvatarPickerModule module);

    DisneyAboutComponent plus(DisneyAboutModule module);

    // Dagger ignores the method name here. All of these factories share the name plus and are told
    // apart only by their parameter type, so two entries taking the same module type would clash
    // as Java overloads and not compile.
    TvAreYouStillWatchingComponent plus(TvAreYouStillWatchingModule module);

    CategoryListComponent plus(CategoryListModule module);

    AllPlaylistComponent plus(AllPlaylistModule module);

    SearchComponent plus(SearchModule module);

    ContextPromptAnalyticsComponent plus(ContextPromptAnalyticsModule module);

    DisneyMainComponent plus(DisneyMainModule module);

    PlaylistComponent plus(PlaylistModule module);

    DisneyShowDetailsComponent plus(DisneyShowDetailsModule module);

    OnNowShowsComponent plus(OnNowShowsModule module);

    TvUpdateComponent plus(TvUpdateModule module);

    HomeComponent plus(HomeModule module);

    MvpdProviderComponent plus(MvpdProviderModule module);

    // The child graph is chosen by the return type alone, which is why the module name,
    // TvCategoryShowsListModule, need not match the child name, CategoryShowsListComponent. The
    // pairing holds only as long as the child declares this module.
    CategoryShowsListComponent plus(TvCategoryShowsListModule module);

    ProfilePickerComponent plus(ProfilePickerModule module);

    DisneyProviderSignInComponent plus(DisneyProviderSignInModule module);

    DisneyProviderSelectionComponent plus(DisneyProviderSelectionModule module);

    DisneyMoreProvidersComponent plus(DisneyMoreProvidersModule module);

    ContextPromptComponent plus(ContextPromptModule module);

    DisneyProviderSuccessComponent plus(DisneyProviderSuccessModule module);

    ProfileEditComponent plus(ProfileEditModule module);

    ProfileCreationStartComponent plus(ProfileCreationStartModule module);

    ProfileCreationFinishComponent plus(ProfileCreationFinishModule module);

    DisneySplashScreenComponent plus(DisneySplashScreenModule module);

    ProfileUsernameComponent plus(ProfileUsernameModule module);

    ProfileBirthdateComponent plus(ProfileBirthdateModule module);

    ProfileBirthdateSuccessComponent plus(ProfileBirthdateSuccessModule module);

    ProfileBirthdateSurpriseComponent plus(ProfileBirthdateSurpriseModule module);

    FavoritePickerComponent plus(FavoritePickerModule module);

    DisneyHelpComponent plus(DisneyHelpModule module);

    GroupPickerComponent plus(GroupPickerModule module);

    DisneyVodPlayerComponent plus(DisneyVodPlayerModule module);

    TvLicensePlateComponent plus(TvLicensePlateModule module);

    DisneyLivePlayerComponent plus(DisneyLivePlayerModule module);

    SettingsPageComponent plus(SettingsPageModule module);

    DisneyNielsenComponent plus(DisneyNielsenModule module);

    // Same members injection as for the application, here for an activity from the auth client
    // package. Because Android creates the activity, it has to call this before it reads its
    // injected fields, which remain null until then.
    void inject(ProviderSelectionUnavailableActivity activity);
}
