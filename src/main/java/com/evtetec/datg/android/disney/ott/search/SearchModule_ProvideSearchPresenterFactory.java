/*
 * Supplies a Search.Presenter by passing six resolved dependencies to
 * SearchModule.provideSearchPresenter. Its output can also feed the adapter-item factory in this
 * package, which takes a Search.Presenter provider. The constructor or create records the module
 * and providers. Each get() resolves every provider in parameter order and delegates through the
 * static method, which refuses a null presenter. No presenter is kept here.
 */
package com.evtetec.datg.android.disney.ott.search;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.search.Search;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchPresenterFactory implements Factory<Search.Presenter> {
  /**
   * Module that actually builds the presenter; it is reused for every call.
   */
  private final SearchModule module;
  /**
   * Providers stay unresolved until get(), so constructing this factory creates none of the six
   * dependencies.
   */
  private final Provider<Disney.Navigator> navigatorProvider;
  private final Provider<DisneyMessages.Manager> messagesManagerProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<Content.Manager> contentManagerProvider;
  private final Provider<Publish.Manager> publishManagerProvider;
  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * Assigns fields only; a missing provider shows up later, as a failure inside get().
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

  /**
   * Every call re-queries all six providers, left to right. An exception from one stops the rest,
   * and the module is not called.
   */
  @Override
  public Search.Presenter get() {
    return provideSearchPresenter(module, navigatorProvider.get(), messagesManagerProvider.get(), analyticsTrackerProvider.get(), contentManagerProvider.get(), publishManagerProvider.get(), profileManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; the parameter order matches exactly.
   */
  public static SearchModule_ProvideSearchPresenterFactory create(SearchModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Profile.Manager> profileManagerProvider) {
    return new SearchModule_ProvideSearchPresenterFactory(module, navigatorProvider, messagesManagerProvider, analyticsTrackerProvider, contentManagerProvider, publishManagerProvider, profileManagerProvider);
  }

  /**
   * Lets callers holding the dependencies build a presenter directly, forwarding them to the
   * module in the same order.
   */
  public static Search.Presenter provideSearchPresenter(SearchModule instance, Disney.Navigator navigator,
      DisneyMessages.Manager messagesManager, AnalyticsTracker analyticsTracker,
      Content.Manager contentManager, Publish.Manager publishManager, Profile.Manager profileManager) {
    // Throws NullPointerException with this message if the module returns null, so no injected
    // field receives a null presenter.
    return Preconditions.checkNotNull(instance.provideSearchPresenter(navigator, messagesManager, analyticsTracker, contentManager, publishManager, profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
