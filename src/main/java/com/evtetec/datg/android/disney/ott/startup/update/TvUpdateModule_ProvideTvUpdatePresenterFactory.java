/*
 * Builds a TvUpdate.Presenter by resolving six dependencies from providers and passing them, in a
 * fixed order, to TvUpdateModule.provideTvUpdatePresenter. One of them is an
 * InitialNavigation.Manager, the same type TvUpdateModule_ProvideInitialNavigationManagerFactory
 * produces, so that manager must be obtainable before a presenter can be built. get() only
 * resolves providers; the static provideTvUpdatePresenter makes the module call and rejects null.
 */
package com.evtetec.datg.android.disney.ott.startup.update;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.startup.InitialNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds seven fields: the module instance that holds the provide logic, plus one provider for each
 * parameter of its provideTvUpdatePresenter method.
 */
public final class TvUpdateModule_ProvideTvUpdatePresenterFactory implements Factory<TvUpdate.Presenter> {
  private final TvUpdateModule module;
  private final Provider<Disney.Navigator> navigatorProvider;
  private final Provider<TvDisneyMessages.Manager> messagesManagerProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<InitialNavigation.Manager> initialNavigationManagerProvider;
  private final Provider<Publish.Manager> publishManagerProvider;
  private final Provider<Content.Manager> contentManagerProvider;

  public TvUpdateModule_ProvideTvUpdatePresenterFactory(
      TvUpdateModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<TvDisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<InitialNavigation.Manager> initialNavigationManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Content.Manager> contentManagerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.initialNavigationManagerProvider = initialNavigationManagerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.contentManagerProvider = contentManagerProvider;
  }

  @Override
  public TvUpdate.Presenter get() {
    // Each call reads all six providers once, in the order listed, and asks the module for a new
    // presenter; nothing is cached in this class.
    return provideTvUpdatePresenter(
        module,
        navigatorProvider.get(),
        messagesManagerProvider.get(),
        analyticsTrackerProvider.get(),
        initialNavigationManagerProvider.get(),
        publishManagerProvider.get(),
        contentManagerProvider.get());
  }

  public static TvUpdateModule_ProvideTvUpdatePresenterFactory create(
      TvUpdateModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<TvDisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<InitialNavigation.Manager> initialNavigationManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Content.Manager> contentManagerProvider) {
    // The constructor only copies references, so a null provider is not detected until get() calls
    // it and fails with a NullPointerException.
    return new TvUpdateModule_ProvideTvUpdatePresenterFactory(
        module,
        navigatorProvider,
        messagesManagerProvider,
        analyticsTrackerProvider,
        initialNavigationManagerProvider,
        publishManagerProvider,
        contentManagerProvider);
  }

  public static TvUpdate.Presenter provideTvUpdatePresenter(
      TvUpdateModule module,
      Disney.Navigator navigator,
      TvDisneyMessages.Manager messagesManager,
      AnalyticsTracker analyticsTracker,
      InitialNavigation.Manager initialNavigationManager,
      Publish.Manager publishManager,
      Content.Manager contentManager) {
    // A null presenter from the module throws a NullPointerException with this message, so no
    // caller of this factory receives a null presenter.
    return Preconditions.checkNotNull(
        module.provideTvUpdatePresenter(
            navigator,
            messagesManager,
            analyticsTracker,
            initialNavigationManager,
            publishManager,
            contentManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
