/*
 * Builds the TV main-screen presenter from thirteen collaborators by delegating to
 * DisneyMainModule.provideTvDisneyMainPresenter. The collaborators are the Android Context, live
 * channels, authentication manager and repository, messages, navigation, profiles, publishing,
 * content, user config, analytics, theme manifest and the dialog manager. The factory stores one
 * provider per collaborator. Each get() resolves every one of them in the declared order and
 * passes the values, with the module, to the static helper. The helper calls the module and
 * rejects a null presenter. The resulting TvDisneyMain.Presenter is the input type of
 * DisneyMainModule_ProvideDisneyMainPresenterFactory, so any change to this presenter's
 * construction also affects the DisneyMain and Main presenter bindings built from it.
 */
package com.evtetec.datg.android.disney.ott.main;

import android.content.Context;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyMainModule_ProvideTvDisneyMainPresenterFactory
        implements Factory<TvDisneyMain.Presenter> {
  private final DisneyMainModule module;

  /**
   * Android Context handed to the presenter; which context the graph binds here is decided outside
   * this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LiveChannelManager> liveManagerProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ThemeManifestManager> themeManifestManagerProvider;

  /**
   * Same DisneyDialog.Manager type that DisneyMainModule_ProvideDisneyMainDialogManagerFactory
   * produces, so resolving it also resolves the initial and refresh dialog lists behind it.
   */
  private final Provider<DisneyDialog.Manager> dialogManagerProvider;

  /**
   * Every argument must be supplied, and the constructor stores them in the same order as the
   * module method's parameters, which get() relies on when it forwards them.
   */
  public DisneyMainModule_ProvideTvDisneyMainPresenterFactory(
      DisneyMainModule module,
      Provider<Context> contextProvider,
      Provider<LiveChannelManager> liveManagerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ThemeManifestManager> themeManifestManagerProvider,
      Provider<DisneyDialog.Manager> dialogManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.liveManagerProvider = liveManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.themeManifestManagerProvider = themeManifestManagerProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public TvDisneyMain.Presenter get() {
    // Arguments are evaluated left to right, so the context is resolved first and the dialog
    // manager last. Each call resolves all thirteen providers again, because this class keeps no
    // instance between calls.
    return provideTvDisneyMainPresenter(module, contextProvider.get(), liveManagerProvider.get(), authenticationManagerProvider.get(), messagesManagerProvider.get(), navigatorProvider.get(), profileManagerProvider.get(), publishManagerProvider.get(), contentManagerProvider.get(), authenticationRepositoryProvider.get(), userConfigRepositoryProvider.get(), analyticsTrackerProvider.get(), themeManifestManagerProvider.get(), dialogManagerProvider.get());
  }

  /**
   * Static creator with the same parameter order as the constructor; a mismatch in order would
   * pass the wrong provider, since several share no common type check beyond their generic
   * parameter.
   */
  public static DisneyMainModule_ProvideTvDisneyMainPresenterFactory create(
      DisneyMainModule module,
      Provider<Context> contextProvider,
      Provider<LiveChannelManager> liveManagerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ThemeManifestManager> themeManifestManagerProvider,
      Provider<DisneyDialog.Manager> dialogManagerProvider) {
    return new DisneyMainModule_ProvideTvDisneyMainPresenterFactory(module, contextProvider, liveManagerProvider, authenticationManagerProvider, messagesManagerProvider, navigatorProvider, profileManagerProvider, publishManagerProvider, contentManagerProvider, authenticationRepositoryProvider, userConfigRepositoryProvider, analyticsTrackerProvider, themeManifestManagerProvider, dialogManagerProvider);
  }

  /**
   * Entry point for callers that already hold every collaborator; it skips the providers entirely
   * and goes straight to the module.
   */
  public static TvDisneyMain.Presenter provideTvDisneyMainPresenter(
      DisneyMainModule instance,
      Context context,
      LiveChannelManager liveManager,
      Authentication.Manager authenticationManager,
      DisneyMessages.Manager messagesManager,
      Disney.Navigator navigator,
      Profile.Manager profileManager,
      Publish.Manager publishManager,
      Content.Manager contentManager,
      Authentication.Repository authenticationRepository,
      UserConfigRepository userConfigRepository,
      AnalyticsTracker analyticsTracker,
      ThemeManifestManager themeManifestManager,
      DisneyDialog.Manager dialogManager) {
    // A null presenter from the module throws a NullPointerException with this message here,
    // before it can reach the presenter chain.
    return Preconditions.checkNotNull(instance.provideTvDisneyMainPresenter(context, liveManager, authenticationManager, messagesManager, navigator, profileManager, publishManager, contentManager, authenticationRepository, userConfigRepository, analyticsTracker, themeManifestManager, dialogManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
