package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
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
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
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
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayer;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerActivity;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerComponent;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;
import com.evtetec.datg.android.starlord.permissions.Permissions;
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker;
import com.evtetec.datg.android.starlord.player.VodPlayer;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide provider fields. Each subcomponent below reads them directly, so they must all
 * be set before any subcomponent is created.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
    private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

    private Provider<AudioChangeDetector> provideAudioChangeDetectorProvider;

    private Provider<AuthenticationManager> provideAuthenticationManagerProvider;

    private Provider<Content.Manager> provideContentManagerProvider;

    private Provider<Context> provideContextProvider;

    private Provider<DisneyMessages.Manager> provideDisneyMessagesManagerProvider;

    private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;

    private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

    private Provider<VideoProgressRepository> provideLocalVideoProgressRepositoryProvider;

    private Provider<Navigator> provideNavigatorProvider;

    private Provider<Profile.Manager> provideProfileManagerProvider;

    private Provider<Publish.Manager> providePublishManagerProvider;

    private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

    private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;

    private Provider<CastVideoProgressManager> provideVideoProgressManagerProvider;

    /**
     * Inner (non-static) class, so its initialize can read the application-level providers
     * declared on the enclosing component. Objects cached here live as long as this component
     * instance. A new component gives new presenters while the application-wide providers stay
     * shared.
     */
    private final class AllPageListComponentImpl implements AllPageListComponent {
        private final AllPageListModule allPageListModule;

        private Provider<AllPageList.Presenter> provideAllPageListPresenterProvider;

        private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

        private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

        private MembersInjector<AllPageListFragment> allPageListFragmentMembersInjector;

        private void initialize() {
          // Order matters: this presenter provider is passed into the adapter item factory below,
          // so it has to be assigned first. Built later, the factory would capture a null provider
          // and fail only when an adapter item is first made.
          this.provideAllPageListPresenterProvider =
              DoubleCheck.provider(
                  AllPageListModule_ProvideAllPageListPresenterFactory.create(
                      allPageListModule,
                      provideContentManagerProvider,
                      provideProfileManagerProvider,
                      providePublishManagerProvider,
                      provideNavigatorProvider,
                      provideLocalVideoProgressRepositoryProvider,
                      provideAuthenticationManagerProvider,
                      provideAnalyticsTrackerProvider));
          // Wrapped in DoubleCheck, so this component hands out one permissions presenter. The
          // fragment and the adapter item factory share that same instance rather than each
          // getting its own.
          this.providePermissionsPresenterProvider =
              DoubleCheck.provider(
                  AllPageListModule_ProvidePermissionsPresenterFactory.create(
                      allPageListModule,
                      provideContextProvider,
                      provideUserConfigRepositoryProvider));
          // Must come after both presenter providers above, since it takes them as arguments.
          // Through them the adapter items reach the same presenters that are injected into the
          // fragment.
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
          // The injector holds providers, not instances. Nothing is built until inject runs, and
          // then each DoubleCheck provider creates its object once and reuses it on later calls.
          this.allPageListFragmentMembersInjector =
              AllPageListFragment_MembersInjector.create(
                  provideAllPageListPresenterProvider,
                  provideAdapterItemFactoryProvider,
                  providePermissionsPresenterProvider);
        }

        /**
         * Each call injects the same cached presenters into the given fragment. Calling it again
         * on the same fragment sets the same instances again.
         */
        @Override
        public void inject(AllPageListFragment allPageListFragment) {
          allPageListFragmentMembersInjector.injectMembers(allPageListFragment);
        }
      }

    private final class AllPageComponentImpl implements AllPageComponent {
        private final AllPageModule allPageModule;

        private Provider<AllPage.Presenter> provideAllPagePresenterProvider;

        private MembersInjector<AllPageFragment> allPageFragmentMembersInjector;

        private AllPageComponentImpl(AllPageModule allPageModuleParam) {
          // A null module throws right away instead of later, when the presenter factory first
          // tries to call the module.
          this.allPageModule = Preconditions.checkNotNull(allPageModuleParam);
          initialize();
        }

        private void initialize() {
          // One AllPage presenter per component instance, because DoubleCheck caches the first
          // object it creates. It gets the shared navigator, publish manager, analytics tracker
          // and content manager from the application component.
          this.provideAllPagePresenterProvider =
              DoubleCheck.provider(
                  AllPageModule_ProvideAllPagePresenterFactory.create(
                      allPageModule,
                      provideNavigatorProvider,
                      providePublishManagerProvider,
                      provideAnalyticsTrackerProvider,
                      provideContentManagerProvider));
          // Must run after the presenter provider is assigned, because the injector captures the
          // provider reference at this point.
          this.allPageFragmentMembersInjector =
              AllPageFragment_MembersInjector.create(provideAllPagePresenterProvider);
        }

        /**
         * Injects the component's single cached presenter. Repeated calls do not create new ones.
         */
        @Override
        public void inject(AllPageFragment allPageFragment) {
          allPageFragmentMembersInjector.injectMembers(allPageFragment);
        }
      }

    private final class GameAdPlayerComponentImpl implements GameAdPlayerComponent {
        private final GameAdPlayerModule gameAdPlayerModule;

        private Provider<GameAdPlayer.Presenter> provideGameAdPlayerPresenterProvider;

        private MembersInjector<GameAdPlayerFragment> gameAdPlayerFragmentMembersInjector;

        private GameAdPlayerComponentImpl(GameAdPlayerModule gameAdPlayerModuleParam) {
          // Checked for null before initialize, because the presenter factory built there keeps
          // this module and uses it on first injection.
          this.gameAdPlayerModule = Preconditions.checkNotNull(gameAdPlayerModuleParam);
          initialize();
        }

        private void initialize() {
          // The same presenter instance is returned for every injection through this component.
          // Creating a new component is what yields a fresh presenter.
          this.provideGameAdPlayerPresenterProvider =
              DoubleCheck.provider(
                  GameAdPlayerModule_ProvideGameAdPlayerPresenterFactory.create(
                      gameAdPlayerModule,
                      provideAuthenticationManagerProvider,
                      provideNavigatorProvider,
                      provideAudioChangeDetectorProvider,
                      provideDisneyMessagesManagerProvider,
                      provideAnalyticsTrackerProvider));
          // Assigned after the presenter provider it wraps. Swapping these two steps would hand a
          // null provider to the injector.
          this.gameAdPlayerFragmentMembersInjector =
              GameAdPlayerFragment_MembersInjector.create(provideGameAdPlayerPresenterProvider);
        }

        @Override
        public void inject(GameAdPlayerFragment gameAdPlayerFragment) {
          gameAdPlayerFragmentMembersInjector.injectMembers(gameAdPlayerFragment);
        }
      }

    private final class GameCocoonPlayerComponentImpl implements GameCocoonPlayerComponent {
        private final GameCocoonPlayerModule gameCocoonPlayerModule;

        private Provider<GameCocoonPlayer.Presenter> provideGameCocoonPlayerPresenterProvider;

        private MembersInjector<GameCocoonPlayerFragment> gameCocoonPlayerFragmentMembersInjector;

        private GameCocoonPlayerComponentImpl(
            GameCocoonPlayerModule gameCocoonPlayerModuleParam) {
          // A null module is rejected here, before any provider that refers to it is created.
          this.gameCocoonPlayerModule = Preconditions.checkNotNull(gameCocoonPlayerModuleParam);
          initialize();
        }

        private void initialize() {
          // Same dependencies as the ad player presenter, but without a navigator. The instance is
          // cached for the life of this component.
          this.provideGameCocoonPlayerPresenterProvider =
              DoubleCheck.provider(
                  GameCocoonPlayerModule_ProvideGameCocoonPlayerPresenterFactory.create(
                      gameCocoonPlayerModule,
                      provideAuthenticationManagerProvider,
                      provideAudioChangeDetectorProvider,
                      provideDisneyMessagesManagerProvider,
                      provideAnalyticsTrackerProvider));
          // Kept after the presenter provider, which it captures by reference when created.
          this.gameCocoonPlayerFragmentMembersInjector =
              GameCocoonPlayerFragment_MembersInjector.create(
                  provideGameCocoonPlayerPresenterProvider);
        }

        @Override
        public void inject(GameCocoonPlayerFragment gameCocoonPlayerFragment) {
          gameCocoonPlayerFragmentMembersInjector.injectMembers(gameCocoonPlayerFragment);
        }
      }

    private final class GamePlayerComponentImpl implements GamePlayerComponent {
        private final GamePlayerModule gamePlayerModule;

        private Provider<GamePlayer.Presenter> provideGamePlayerPresenterProvider;

        private MembersInjector<GamePlayerActivity> gamePlayerActivityMembersInjector;

        private GamePlayerComponentImpl(GamePlayerModule gamePlayerModuleParam) {
          // A null module throws here instead of when the presenter is first requested.
          this.gamePlayerModule = Preconditions.checkNotNull(gamePlayerModuleParam);
          initialize();
        }

        private void initialize() {
          // Depends only on the profile manager, messages manager and analytics tracker from the
          // application scope. It is cached once per component.
          this.provideGamePlayerPresenterProvider =
              DoubleCheck.provider(
                  GamePlayerModule_ProvideGamePlayerPresenterFactory.create(
                      gamePlayerModule,
                      provideProfileManagerProvider,
                      provideDisneyMessagesManagerProvider,
                      provideAnalyticsTrackerProvider));
          // Created after its presenter provider, for the same reason as in the other components.
          this.gamePlayerActivityMembersInjector =
              GamePlayerActivity_MembersInjector.create(provideGamePlayerPresenterProvider);
        }

        @Override
        public void inject(GamePlayerActivity gamePlayerActivity) {
          gamePlayerActivityMembersInjector.injectMembers(gamePlayerActivity);
        }
      }

    /**
     * The fields below named provideLocalVideoProgressHandlerProvider,
     * provideRemoteVideoProgressHandlerProvider and provideVideoProgressManagerProvider hide the
     * outer fields of the same names. Inside this class those names mean these fields. The outer
     * ones can be reached only through the enclosing instance. The outer
     * provideVideoProgressManagerProvider also has a different type, CastVideoProgressManager.
     */
    private final class DisneyVodPlayerComponentImpl implements DisneyVodPlayerComponent {
        private final DisneyVodPlayerModule disneyVodPlayerModule;

        private Provider<VodPlayer.Presenter> provideBaseVodPlayerPresenterProvider;

        private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

        private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

        private Provider<VideoProgressManager> provideVideoProgressManagerProvider;

        private Provider<DisneyVodPlayer.Presenter> provideVodPlayerPresenterProvider;

        private Provider<VideoAnalyticsTracker> provideVideoAnalyticsTrackerProvider;

        private Provider<VodPlayer.EndCardPlaylistPresenter>
            provideEndCardPlaylistPresenterProvider;

        private Provider<PlayerData> providePlayerDataProvider;

        /**
         * One injector per component instance, so every activity injected through the same
         * component sees the same DoubleCheck-cached objects.
         */
        private MembersInjector<DisneyVodPlayerActivity> disneyVodPlayerActivityMembersInjector;

        private DisneyVodPlayerComponentImpl(
            DisneyVodPlayerModule disneyVodPlayerModuleParam) {
          // A null module fails here with a NullPointerException, before initialize runs. The
          // providers are then never set up half-way.
          this.disneyVodPlayerModule = Preconditions.checkNotNull(disneyVodPlayerModuleParam);
          initialize();
        }
      }
}
