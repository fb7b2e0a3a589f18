/*
 * Supplies the TabCategoryPage presenter for Dagger. The factory holds AllPageModule and five
 * dependency providers. get() pulls one value from each provider, passes them to the module's
 * provideAllPagePresenter and rejects a null result. Nothing is resolved when the factory is
 * built, and no result is kept here, so every get() repeats the lookups and runs the module method
 * again.
 */
package com.evtetec.datg.android.disneynow.tabcategory;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllPageModule_ProvideAllPagePresenterFactory implements Factory<TabCategoryPage.Presenter> {
  /**
   * Module whose provideAllPagePresenter does the actual construction; the factory only forwards
   * to it.
   */
  private final AllPageModule module;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  public AllPageModule_ProvideAllPagePresenterFactory(
      AllPageModule module, 
      Provider<Disney.Navigator> navigatorProvider, 
      Provider<Publish.Manager> publishManagerProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<Content.Manager> contentManagerProvider, 
      Provider<Profile.Manager> profileManagerProvider) {  
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the navigator is requested first and the
   * profile manager last; if any provider throws, the later ones are never asked and the module
   * method does not run.
   */
  @Override
  public TabCategoryPage.Presenter get() {  
    return provideAllPagePresenter(
        module, navigatorProvider.get(), publishManagerProvider.get(), analyticsTrackerProvider.get(), contentManagerProvider.get(), profileManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only stores the providers without calling or
   * checking them, so a null provider shows up only when get() runs.
   */
  public static AllPageModule_ProvideAllPagePresenterFactory create(
      AllPageModule module, 
      Provider<Disney.Navigator> navigatorProvider, 
      Provider<Publish.Manager> publishManagerProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<Content.Manager> contentManagerProvider, 
      Provider<Profile.Manager> profileManagerProvider) {  
    return new AllPageModule_ProvideAllPagePresenterFactory(module, navigatorProvider, publishManagerProvider, analyticsTrackerProvider, contentManagerProvider, profileManagerProvider);
  }


  /**
   * Takes values that are already resolved, so a presenter can be built without a factory
   * instance. checkNotNull throws a NullPointerException carrying the quoted message if the module
   * returns null, while the arguments themselves are passed on unchecked.
   */
  public static TabCategoryPage.Presenter provideAllPagePresenter(
    AllPageModule instance, Disney.Navigator navigator, Publish.Manager publishManager, AnalyticsTracker analyticsTracker, Content.Manager contentManager, Profile.Manager profileManager) {  
    return Preconditions.checkNotNull(
        instance.provideAllPagePresenter(navigator, publishManager, analyticsTracker, contentManager, profileManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
