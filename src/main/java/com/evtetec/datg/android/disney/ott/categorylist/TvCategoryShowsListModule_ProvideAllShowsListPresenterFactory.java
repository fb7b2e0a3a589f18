/*
 * Dagger Factory that produces the CategoryList.Presenter for the category shows list. It resolves
 * eight dependencies covering content, profile, publishing, navigation, video progress,
 * authentication, analytics and messages, and hands them to
 * TvCategoryShowsListModule.provideAllShowsListPresenter. Construction and create() only store
 * providers; the work happens in get(), or in the static provideAllShowsListPresenter when the
 * caller already has the values. Both paths wrap the module's result in a null check, so a module
 * that returns null fails fast at injection time.
 */
package com.evtetec.datg.android.disney.ott.categorylist;

import com.evtetec.datg.android.disney.categorylist.CategoryList;
import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvCategoryShowsListModule_ProvideAllShowsListPresenterFactory
    implements Factory<CategoryList.Presenter> {
  /**
   * Receives every call; this class adds no logic beyond fetching the arguments and checking the
   * result.
   */
  private final TvCategoryShowsListModule module;

  /**
   * The eight provider fields map one-to-one, in order, onto the module method's eight parameters;
   * adding a dependency to that method needs a matching field, constructor parameter, create()
   * parameter and static-method parameter.
   */
  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<Authentication.Manager> authManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<TvDisneyMessages.Manager> messagesManagerProvider;

  /**
   * Keeps references only, so a provider that would fail is not noticed until get().
   */
  public TvCategoryShowsListModule_ProvideAllShowsListPresenterFactory(
      TvCategoryShowsListModule module,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<Authentication.Manager> authManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<TvDisneyMessages.Manager> messagesManagerProvider) {
    this.module = module;
    this.contentManagerProvider = contentManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  @Override
  public CategoryList.Presenter get() {
    // Each get() resolves all eight providers again, left to right, and invokes the module anew,
    // so any caching must come from the module itself or from a scoped wrapper around this
    // factory. A null result from the module becomes a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideAllShowsListPresenter(
                contentManagerProvider.get(),
                profileManagerProvider.get(),
                publishManagerProvider.get(),
                navigatorProvider.get(),
                videoProgressRepositoryProvider.get(),
                authManagerProvider.get(),
                analyticsTrackerProvider.get(),
                messagesManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, with an identical parameter list.
   */
  public static TvCategoryShowsListModule_ProvideAllShowsListPresenterFactory create(
      TvCategoryShowsListModule module,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<Authentication.Manager> authManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<TvDisneyMessages.Manager> messagesManagerProvider) {
    return new TvCategoryShowsListModule_ProvideAllShowsListPresenterFactory(
        module,
        contentManagerProvider,
        profileManagerProvider,
        publishManagerProvider,
        navigatorProvider,
        videoProgressRepositoryProvider,
        authManagerProvider,
        analyticsTrackerProvider,
        messagesManagerProvider);
  }

  /**
   * Takes already-resolved values instead of providers, which bypasses provider lookup but keeps
   * the non-null guarantee of get().
   */
  public static CategoryList.Presenter provideAllShowsListPresenter(
      TvCategoryShowsListModule instance,
      Content.Manager contentManager,
      Profile.Manager profileManager,
      Publish.Manager publishManager,
      Disney.Navigator navigator,
      VideoProgressRepository videoProgressRepository,
      Authentication.Manager authManager,
      AnalyticsTracker analyticsTracker,
      TvDisneyMessages.Manager messagesManager) {
    return Preconditions.checkNotNull(
        instance.provideAllShowsListPresenter(
            contentManager,
            profileManager,
            publishManager,
            navigator,
            videoProgressRepository,
            authManager,
            analyticsTracker,
            messagesManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
