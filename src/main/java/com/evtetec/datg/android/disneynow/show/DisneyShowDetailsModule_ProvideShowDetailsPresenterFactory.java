/*
 * Builds the shared ShowDetails.Presenter for the show-details graph from the same seven
 * dependencies that the DisneyShowDetails presenter factory takes. It passes them to
 * DisneyShowDetailsModule.provideShowDetailsPresenter instead. The constructor captures the module
 * and providers. Each get resolves all of them and calls the module method again, so this factory
 * never returns a cached presenter. A null from the module is turned into a NullPointerException.
 */
package com.evtetec.datg.android.disneynow.show;

import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.show.ShowDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory implements Factory<ShowDetails.Presenter> {
  /**
   * Module whose provideShowDetailsPresenter method performs the construction; the same instance
   * serves every call.
   */
  private final DisneyShowDetailsModule module;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Content.Manager> contentManagerProvider;
  private final Provider<Publish.Manager> publishManagerProvider;
  private final Provider<Authentication.Manager> authenticationManagerProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<Profile.Manager> profileManagerProvider;
  private final Provider<ProfileResiliency.Manager> resiliencyManagerProvider;

  /**
   * The asserts take effect only when assertions are enabled at runtime; otherwise a null provider
   * is kept and fails during get.
   */
  public DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory(DisneyShowDetailsModule module, Provider<Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Authentication.Manager> authenticationManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<ProfileResiliency.Manager> resiliencyManagerProvider) {  
    assert module != null;
    this.module = module;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert publishManagerProvider != null;
    this.publishManagerProvider = publishManagerProvider;
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert resiliencyManagerProvider != null;
    this.resiliencyManagerProvider = resiliencyManagerProvider;
  }

  @Override
  public ShowDetails.Presenter get() {  
    // Providers are asked in the module method's parameter order, ending with the resiliency
    // manager. A throw from any provider skips the rest and the module call.
    // Preconditions.checkNotNull converts a null return into a NullPointerException with the shown
    // message.
    return Preconditions.checkNotNull(module.provideShowDetailsPresenter(navigatorProvider.get(), contentManagerProvider.get(), publishManagerProvider.get(), authenticationManagerProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get(), resiliencyManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method that returns this factory typed as Factory of ShowDetails.Presenter,
   * matching the constructor's arguments one for one.
   */
  public static Factory<ShowDetails.Presenter> create(DisneyShowDetailsModule module, Provider<Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Authentication.Manager> authenticationManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<ProfileResiliency.Manager> resiliencyManagerProvider) {
    return new DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory(module, navigatorProvider, contentManagerProvider, publishManagerProvider, authenticationManagerProvider, analyticsTrackerProvider, profileManagerProvider, resiliencyManagerProvider);
  }
}
