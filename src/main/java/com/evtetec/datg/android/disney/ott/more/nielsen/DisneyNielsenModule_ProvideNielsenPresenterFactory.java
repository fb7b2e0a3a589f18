/*
 * Supplies LegalInformation.Presenter to Dagger by calling
 * DisneyNielsenModule.provideNielsenPresenter with a messages manager, a profile manager, an
 * analytics tracker and a content manager. The constructor stores the module and the four
 * providers. On each call, get() pulls one value from every provider and passes them to the static
 * provideNielsenPresenter. Callers that already hold the dependencies can call that static method
 * directly. The class keeps no cache, so whether a presenter is reused depends only on the
 * providers and the module method.
 */
package com.evtetec.datg.android.disney.ott.more.nielsen;

import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.ott.more.legalinformation.LegalInformation;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyNielsenModule_ProvideNielsenPresenterFactory implements Factory<LegalInformation.Presenter> {
  private final DisneyNielsenModule module;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  public DisneyNielsenModule_ProvideNielsenPresenterFactory(DisneyNielsenModule module,
      Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<Profile.Manager> profileManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Content.Manager> contentManagerProvider) {
    this.module = module;
    this.messagesManagerProvider = messagesManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.contentManagerProvider = contentManagerProvider;
  }

  /**
   * Each call reads all four providers. A provider that creates new instances therefore yields a
   * fresh dependency for every presenter built here.
   */
  @Override public LegalInformation.Presenter get() {
    return provideNielsenPresenter(module, messagesManagerProvider.get(), profileManagerProvider.get(), analyticsTrackerProvider.get(), contentManagerProvider.get());
  }

  /**
   * Only stores the references. No provider is read until get() runs, so building the factory
   * constructs no dependency.
   */
  public static DisneyNielsenModule_ProvideNielsenPresenterFactory create(DisneyNielsenModule module,
      Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<Profile.Manager> profileManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Content.Manager> contentManagerProvider) {
    return new DisneyNielsenModule_ProvideNielsenPresenterFactory(module, messagesManagerProvider, profileManagerProvider, analyticsTrackerProvider, contentManagerProvider);
  }

  public static LegalInformation.Presenter provideNielsenPresenter(DisneyNielsenModule instance,
      DisneyMessages.Manager messagesManager, Profile.Manager profileManager,
      AnalyticsTracker analyticsTracker, Content.Manager contentManager) {
    // The binding is not marked @Nullable, so a null from the module method throws
    // NullPointerException with this message instead of reaching the fragment.
    return Preconditions.checkNotNull(instance.provideNielsenPresenter(messagesManager, profileManager, analyticsTracker, contentManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
