/*
 * Dagger factory that assembles the profile screen's Profile.Presenter from eight dependencies:
 * context, navigator, content manager, profile manager, messages manager, analytics tracker,
 * publish manager and dialog manager. get() reads every provider and forwards the values
 * positionally to ProfileModule.provideProfilePresenter, then rejects a null presenter through
 * Preconditions. Two different Profile types meet here: the imported one from the disney package
 * names the Presenter being built, while the profile manager is the starlord Profile.Manager and
 * therefore always written with its full package. The dialog manager input is the
 * DisneyDialog.Manager that the ProfileModule dialog factories produce.
 */
package com.evtetec.datg.android.disneynow.profile;

import android.content.Context;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.Profile;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideProfilePresenterFactory
  implements Factory<Profile.Presenter> {
  private final ProfileModule module;

  /**
   * Each field below holds a provider, not a value, so nothing is resolved until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  /**
   * Fully qualified because the short name Profile in this file already refers to the disney
   * Profile imported above.
   */
  private final Provider<com.evtetec.datg.android.starlord.profile.Profile.Manager> profileManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Written in full since Publish is not imported in this file.
   */
  private final Provider<com.evtetec.datg.android.starlord.common.publish.Publish.Manager> publishManagerProvider;

  /**
   * Type shared with the output of ProfileModule_ProvideDisneyMainDialogManagerFactory.
   */
  private final Provider<DisneyDialog.Manager> dialogManagerProvider;

  public ProfileModule_ProvideProfilePresenterFactory(
      ProfileModule module,
      Provider<Context> contextProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<com.evtetec.datg.android.starlord.common.content.Content.Manager> contentManagerProvider,
      Provider<com.evtetec.datg.android.starlord.profile.Profile.Manager> profileManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<com.evtetec.datg.android.starlord.common.publish.Publish.Manager> publishManagerProvider,
      Provider<DisneyDialog.Manager> dialogManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public Profile.Presenter get() {
    // All eight providers are resolved in declaration order on every call, even if the module
    // would ignore some of them.
    return provideProfilePresenter(module, contextProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), profileManagerProvider.get(), messagesManagerProvider.get(), analyticsTrackerProvider.get(), publishManagerProvider.get(), dialogManagerProvider.get());
  }

  public static ProfileModule_ProvideProfilePresenterFactory create(
      ProfileModule module,
      Provider<Context> contextProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<com.evtetec.datg.android.starlord.common.content.Content.Manager> contentManagerProvider,
      Provider<com.evtetec.datg.android.starlord.profile.Profile.Manager> profileManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<com.evtetec.datg.android.starlord.common.publish.Publish.Manager> publishManagerProvider,
      Provider<DisneyDialog.Manager> dialogManagerProvider) {
    // Arguments are passed in the same order as the constructor parameters; reordering any of the
    // manager providers would mismatch types only where they differ, and the two sharing no type
    // would still fail to compile.
    return new ProfileModule_ProvideProfilePresenterFactory(module, contextProvider, navigatorProvider, contentManagerProvider, profileManagerProvider, messagesManagerProvider, analyticsTrackerProvider, publishManagerProvider, dialogManagerProvider);
  }

  /**
   * Mixes short and fully qualified parameter types, but each resolves to the same class as the
   * matching field.
   */
  public static Profile.Presenter provideProfilePresenter(ProfileModule instance, Context context,
      Disney.Navigator navigator,
      com.evtetec.datg.android.starlord.common.content.Content.Manager contentManager,
      com.evtetec.datg.android.starlord.profile.Profile.Manager profileManager,
      DisneyMessages.Manager messagesManager, AnalyticsTracker analyticsTracker,
      com.evtetec.datg.android.starlord.common.publish.Publish.Manager publishManager,
      DisneyDialog.Manager dialogManager) {
    // A null presenter becomes a NullPointerException here instead of reaching the fragment.
    return Preconditions.checkNotNull(
        instance.provideProfilePresenter(context, navigator, contentManager, profileManager, messagesManager, analyticsTracker, publishManager, dialogManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
