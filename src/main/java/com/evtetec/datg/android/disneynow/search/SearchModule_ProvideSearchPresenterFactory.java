/*
 * Dagger factory for a Search.Presenter, the type held by SearchActivity's presenter field. It
 * gathers six collaborators, a navigator, a messages manager, an analytics tracker and content,
 * publish and profile managers, and passes them to SearchModule.provideSearchPresenter through the
 * static provideSearchPresenter. create() and the constructor only store providers, so no
 * dependency is resolved until get() runs.
 */
package com.evtetec.datg.android.disneynow.search;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchPresenterFactory implements Factory<Search.Presenter> {
  private final SearchModule module;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * Providers are stored as given; a null provider is not caught here and would only fail when
   * get() reads from it.
   */
  public SearchModule_ProvideSearchPresenterFactory(SearchModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Profile.Manager> profileManagerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public Search.Presenter get() {
    // Providers are read in the order navigator, messages, analytics, content, publish, profile;
    // any of them may build a new object on each read, depending on its scope.
    return provideSearchPresenter(module, navigatorProvider.get(), messagesManagerProvider.get(), analyticsTrackerProvider.get(), contentManagerProvider.get(), publishManagerProvider.get(), profileManagerProvider.get());
  }

  public static SearchModule_ProvideSearchPresenterFactory create(SearchModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Profile.Manager> profileManagerProvider) {
    return new SearchModule_ProvideSearchPresenterFactory(module, navigatorProvider, messagesManagerProvider, analyticsTrackerProvider, contentManagerProvider, publishManagerProvider, profileManagerProvider);
  }

  public static Search.Presenter provideSearchPresenter(SearchModule module,
      Disney.Navigator navigator, DisneyMessages.Manager messagesManager,
      AnalyticsTracker analyticsTracker, Content.Manager contentManager,
      Publish.Manager publishManager, Profile.Manager profileManager) {
    // The static form lets a caller that already holds the six objects build a presenter without
    // this factory; on either path a null from the module throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideSearchPresenter(navigator, messagesManager, analyticsTracker, contentManager, publishManager, profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
