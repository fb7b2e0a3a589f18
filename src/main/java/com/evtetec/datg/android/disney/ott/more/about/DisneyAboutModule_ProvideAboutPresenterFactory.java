/*
 * A Dagger factory that builds the about screen's Information.Presenter by delegating to
 * DisneyAboutModule.provideAboutPresenter. The constructor, or create, only stores the module and
 * eight providers. Each get() call then pulls one value from every provider and passes them to the
 * static provideAboutPresenter, which rejects a null result. No instance is cached here, so each
 * get() produces whatever the module method returns for that call.
 */
package com.evtetec.datg.android.disney.ott.more.about;

import android.content.Context;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages;
import com.evtetec.datg.android.disney.ott.more.information.Information;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyAboutModule_ProvideAboutPresenterFactory implements Factory<Information.Presenter> {
  /**
   * The module whose provideAboutPresenter does the real construction. This class adds no logic
   * beyond resolving arguments and the null check.
   */
  private final DisneyAboutModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<TvDisneyMessages.Manager> messagesManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Supplies the String passed to the module as versionName. It is a plain String binding, so the
   * graph must bind exactly one String for this slot.
   */
  private final Provider<String> versionNameProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  /**
   * Only the about presenter takes a Context. The help presenter factory has no equivalent
   * provider.
   */
  private final Provider<Context> contextProvider;

  public DisneyAboutModule_ProvideAboutPresenterFactory(DisneyAboutModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<TvDisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<String> versionNameProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Context> contextProvider) {

    this.module = module;

    this.profileManagerProvider = profileManagerProvider;

    this.messagesManagerProvider = messagesManagerProvider;

    this.analyticsTrackerProvider = analyticsTrackerProvider;

    this.versionNameProvider = versionNameProvider;

    this.navigatorProvider = navigatorProvider;

    this.contentManagerProvider = contentManagerProvider;

    this.publishManagerProvider = publishManagerProvider;

    this.contextProvider = contextProvider;
  }

  /**
   * Resolves all eight dependencies afresh on every call, in the same order as the module method's
   * parameters. If any provider throws, the module method is never reached.
   */
  @Override
  public Information.Presenter get() {

    return provideAboutPresenter(
        module, profileManagerProvider.get(), messagesManagerProvider.get(), analyticsTrackerProvider.get(), versionNameProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), publishManagerProvider.get(), contextProvider.get());
  }

  /**
   * Equivalent to the constructor. It only stores the providers, so nothing is resolved until
   * get() is called.
   */
  public static DisneyAboutModule_ProvideAboutPresenterFactory create(
      DisneyAboutModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<TvDisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<String> versionNameProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Context> contextProvider) {

    return new DisneyAboutModule_ProvideAboutPresenterFactory(
        module, profileManagerProvider, messagesManagerProvider, analyticsTrackerProvider, versionNameProvider, navigatorProvider, contentManagerProvider, publishManagerProvider, contextProvider);
  }

  /**
   * Can be called directly with ready dependencies and no factory instance.
   * Preconditions.checkNotNull throws NullPointerException with the given message if the module
   * returns null, because the binding is not marked nullable.
   */
  public static Information.Presenter provideAboutPresenter(
      DisneyAboutModule instance,
      Profile.Manager profileManager,
      TvDisneyMessages.Manager messagesManager,
      AnalyticsTracker analyticsTracker,
      String versionName,
      Disney.Navigator navigator,
      Content.Manager contentManager,
      Publish.Manager publishManager,
      Context context) {

    return Preconditions.checkNotNull(
        instance.provideAboutPresenter(profileManager, messagesManager, analyticsTracker, versionName, navigator, contentManager, publishManager, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
