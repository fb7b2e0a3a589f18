/*
 * Builds a DisneyShowDetails.Presenter for Dagger from seven dependencies: navigation, content,
 * publishing, authentication, analytics, profile and profile resiliency. They are passed to
 * DisneyShowDetailsModule.provideDisneyShowDetailsPresenter. The constructor stores the module and
 * providers. Each get resolves every provider afresh and invokes the module method again, so this
 * class never keeps a presenter between calls. A null from the module method surfaces as a
 * NullPointerException.
 */
package com.evtetec.datg.android.disneynow.show;

import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory implements Factory<DisneyShowDetails.Presenter> {
  private final DisneyShowDetailsModule module;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Content.Manager> contentManagerProvider;
  private final Provider<Publish.Manager> publishManagerProvider;
  /**
   * The only dependency here from the milano auth package; the rest come from the starlord
   * packages.
   */
  private final Provider<Authentication.Manager> authenticationManagerProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<Profile.Manager> profileManagerProvider;
  private final Provider<ProfileResiliency.Manager> resiliencyManagerProvider;

  /**
   * Each assert is active only when assertions are enabled; without them a null is stored and
   * breaks the first get.
   */
  public DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory(DisneyShowDetailsModule module, Provider<Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Authentication.Manager> authenticationManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<ProfileResiliency.Manager> resiliencyManagerProvider) {  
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
  public DisneyShowDetails.Presenter get() {  
    // Dependencies are pulled in parameter order, navigator first and resiliency manager last, so
    // a failing provider stops the ones listed after it. checkNotNull rejects a null presenter
    // with the given message instead of returning it.
    return Preconditions.checkNotNull(module.provideDisneyShowDetailsPresenter(navigatorProvider.get(), contentManagerProvider.get(), publishManagerProvider.get(), authenticationManagerProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get(), resiliencyManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor, returning the instance through the Factory interface.
   */
  public static Factory<DisneyShowDetails.Presenter> create(DisneyShowDetailsModule module, Provider<Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Authentication.Manager> authenticationManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<ProfileResiliency.Manager> resiliencyManagerProvider) {  
      return new DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory(module, navigatorProvider, contentManagerProvider, publishManagerProvider, authenticationManagerProvider, analyticsTrackerProvider, profileManagerProvider, resiliencyManagerProvider);
  }
}
