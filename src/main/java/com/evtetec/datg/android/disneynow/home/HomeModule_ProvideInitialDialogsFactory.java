/*
 * Supplies the list of dialog proxies that HomeModule's provideInitialDialogs returns, for Dagger.
 * It holds six providers: a messages manager, an analytics tracker, a profile manager, a
 * navigator, a content manager and a Boolean flag named isKindle. get resolves all six in field
 * order and passes them to the static provideInitialDialogs, which calls the module and rejects
 * null. create only stores the providers.
 */
package com.evtetec.datg.android.disneynow.home;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class HomeModule_ProvideInitialDialogsFactory implements Factory<List<DisneyDialog.Proxy>> {
  private final HomeModule module;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  /**
   * This is a boxed Boolean provider; its value is unboxed into the primitive isKindle parameter
   * when get runs.
   */
  private final Provider<Boolean> isKindleProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public HomeModule_ProvideInitialDialogsFactory(HomeModule module,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Boolean> isKindleProvider) {
    this.module = module;
    this.messagesManagerProvider = messagesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.isKindleProvider = isKindleProvider;
  }

  @Override
  public List<DisneyDialog.Proxy> get() {
    // If isKindleProvider returns null, unboxing for the boolean parameter throws a
    // NullPointerException before the module is called. Unlike the refresh dialogs factory, this
    // one also passes a content manager and the isKindle flag.
    return provideInitialDialogs(module, messagesManagerProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), isKindleProvider.get());
  }

  public static HomeModule_ProvideInitialDialogsFactory create(HomeModule module,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Boolean> isKindleProvider) {
    return new HomeModule_ProvideInitialDialogsFactory(module, messagesManagerProvider, analyticsTrackerProvider, profileManagerProvider, navigatorProvider, contentManagerProvider, isKindleProvider);
  }

  public static List<DisneyDialog.Proxy> provideInitialDialogs(HomeModule instance,
      DisneyMessages.Manager messagesManager, AnalyticsTracker analyticsTracker,
      Profile.Manager profileManager, Disney.Navigator navigator, Content.Manager contentManager,
      boolean isKindle) {
    // A null list from the module becomes a NullPointerException carrying this message. An empty
    // list passes through unchanged.
    return Preconditions.checkNotNull(instance.provideInitialDialogs(messagesManager, analyticsTracker, profileManager, navigator, contentManager, isKindle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
