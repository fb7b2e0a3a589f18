/*
 * Builds the about screen's presenter on each call. It asks seven Providers for a context, a
 * navigator, an analytics tracker, the publish, content and profile managers, and a String. It
 * then passes them in that order to the module's provideAboutPresenter. get() itself caches
 * nothing, so any reuse of the presenter comes from the module method or the surrounding scope. A
 * null result is turned into a NullPointerException by Preconditions.checkNotNull rather than
 * being handed to the activity.
 */
package com.evtetec.datg.android.disneynow.more.about;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyAboutModule_ProvideAboutPresenterFactory implements Factory<DisneyAbout.Presenter> {
  private final DisneyAboutModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * The String dependency has no qualifier here and is passed as the last argument; which value it
   * carries depends on the binding that supplies it.
   */
  private final Provider<String> stringProvider;

  public DisneyAboutModule_ProvideAboutPresenterFactory(DisneyAboutModule module, Provider<Context> contextProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<String> stringProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert publishManagerProvider != null;
    this.publishManagerProvider = publishManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
  }

  @Override
  public DisneyAbout.Presenter get() {
    // Each provider is called once per get(), left to right in argument order, before the module
    // method runs. If any provider throws, provideAboutPresenter is never reached. A null return
    // throws with the given message instead of reaching the activity's field.
    return Preconditions.checkNotNull(
        module.provideAboutPresenter(contextProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get(), publishManagerProvider.get(), contentManagerProvider.get(), profileManagerProvider.get(), stringProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, letting callers hold the result as a Factory
   * without naming this class.
   */
  public static Factory<DisneyAbout.Presenter> create(DisneyAboutModule module, Provider<Context> contextProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<String> stringProvider) {
    return new DisneyAboutModule_ProvideAboutPresenterFactory(module, contextProvider, navigatorProvider, analyticsTrackerProvider, publishManagerProvider, contentManagerProvider, profileManagerProvider, stringProvider);
  }
}
