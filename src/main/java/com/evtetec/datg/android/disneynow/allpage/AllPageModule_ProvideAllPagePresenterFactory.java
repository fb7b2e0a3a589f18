/*
 * Supplies the AllPage.Presenter for the page's component. Each get call resolves the navigator,
 * publish manager, analytics tracker and content manager providers and hands them, with the
 * module, to the module's provideAllPagePresenter. Whether that gives a new presenter each time
 * depends on the module and the component's scoping.
 */
package com.evtetec.datg.android.disneynow.allpage;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllPageModule_ProvideAllPagePresenterFactory implements Factory<AllPage.Presenter> {
  private final AllPageModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  /**
   * Only stores the module and providers; nothing is resolved until get.
   */
  public AllPageModule_ProvideAllPagePresenterFactory(AllPageModule module, Provider<Navigator> navigatorProvider, Provider<Publish.Manager> publishManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Content.Manager> contentManagerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.contentManagerProvider = contentManagerProvider;
  }

  @Override
  public AllPage.Presenter get() {
    // Providers are resolved in constructor order at the moment of the call.
    return provideAllPagePresenter(module, navigatorProvider.get(), publishManagerProvider.get(), analyticsTrackerProvider.get(), contentManagerProvider.get());
  }

  /**
   * create and the static provide method let the component build or use this factory without
   * holding other state.
   */
  public static AllPageModule_ProvideAllPagePresenterFactory create(AllPageModule module, Provider<Navigator> navigatorProvider, Provider<Publish.Manager> publishManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Content.Manager> contentManagerProvider) {
    return new AllPageModule_ProvideAllPagePresenterFactory(module, navigatorProvider, publishManagerProvider, analyticsTrackerProvider, contentManagerProvider);
  }

  public static AllPage.Presenter provideAllPagePresenter(AllPageModule instance, Navigator navigator, Publish.Manager publishManager, AnalyticsTracker analyticsTracker, Content.Manager contentManager) {
    // checkNotNull turns a null from the module into a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideAllPagePresenter(navigator, publishManager, analyticsTracker, contentManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
