/*
 * A Dagger factory that builds the help screen's Information.Presenter through
 * DisneyHelpModule.provideHelpPresenter. It stores the module and six providers at construction.
 * Each get() resolves all six in order and passes them to the static provideHelpPresenter, which
 * rejects a null result. Unlike the about factory, it supplies no version name or Context, so the
 * help presenter is built from managers, the tracker and the navigator alone.
 */
package com.evtetec.datg.android.disney.ott.more.help;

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

public final class DisneyHelpModule_ProvideHelpPresenterFactory implements Factory<Information.Presenter> {
  /**
   * The module that performs the real construction. This class only gathers arguments and checks
   * the result.
   */
  private final DisneyHelpModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * The TV message manager, whose help getters carry the header, links and footer text for this
   * screen.
   */
  private final Provider<TvDisneyMessages.Manager> messagesManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  public DisneyHelpModule_ProvideHelpPresenterFactory(DisneyHelpModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<TvDisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider) {

    this.module = module;

    this.profileManagerProvider = profileManagerProvider;

    this.messagesManagerProvider = messagesManagerProvider;

    this.analyticsTrackerProvider = analyticsTrackerProvider;

    this.navigatorProvider = navigatorProvider;

    this.contentManagerProvider = contentManagerProvider;

    this.publishManagerProvider = publishManagerProvider;
  }

  /**
   * Pulls a fresh value from every provider on each call, in the order the module method declares
   * them. A failing provider stops the build before the module runs.
   */
  @Override
  public Information.Presenter get() {

    return provideHelpPresenter(
        module, profileManagerProvider.get(), messagesManagerProvider.get(), analyticsTrackerProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), publishManagerProvider.get());
  }

  /**
   * Same as the constructor. It keeps the providers unresolved until get() is called.
   */
  public static DisneyHelpModule_ProvideHelpPresenterFactory create(
      DisneyHelpModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<TvDisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider) {

    return new DisneyHelpModule_ProvideHelpPresenterFactory(
        module, profileManagerProvider, messagesManagerProvider, analyticsTrackerProvider, navigatorProvider, contentManagerProvider, publishManagerProvider);
  }

  /**
   * Usable without a factory instance when the dependencies are already in hand. checkNotNull
   * throws NullPointerException with the given message if the module returns null, since the
   * binding is non-nullable.
   */
  public static Information.Presenter provideHelpPresenter(
      DisneyHelpModule instance,
      Profile.Manager profileManager,
      TvDisneyMessages.Manager messagesManager,
      AnalyticsTracker analyticsTracker,
      Disney.Navigator navigator,
      Content.Manager contentManager,
      Publish.Manager publishManager) {

    return Preconditions.checkNotNull(
        instance.provideHelpPresenter(profileManager, messagesManager, analyticsTracker, navigator, contentManager, publishManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
