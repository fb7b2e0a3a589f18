/*
 * Builds the mobile birthdate presenter for Dagger. The constructor, or create, stores the module
 * and seven providers. Each get() call takes one value from every provider and passes them in a
 * fixed order to the static provideMobileProfileBirthdatePresenter. That helper forwards them to
 * the module method and rejects a null result. Nothing is cached here, so every get() call asks
 * the module for a presenter again.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The result type is MobileBirthdate.Presenter, the type the activity injector writes into
 * mobilePresenter.
 */
public final class ProfileBirthdateModule_ProvideMobileProfileBirthdatePresenterFactory implements Factory<MobileBirthdate.Presenter> {

  /**
   * The module instance whose provideMobileProfileBirthdatePresenter method builds the presenter.
   */
  private final ProfileBirthdateModule module;

  /**
   * All seven dependencies are kept as providers, so none of them is obtained until get() runs.
   */
  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Last of the seven dependencies in every parameter list in this class.
   */
  private final Provider<Publish.Manager> publishManagerProvider;

  public ProfileBirthdateModule_ProvideMobileProfileBirthdatePresenterFactory(
          ProfileBirthdateModule module,
          Provider<Profile.Manager> profileManagerProvider,
          Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
          Provider<DisneyMessages.Manager> messagesManagerProvider,
          Provider<Disney.Navigator> navigatorProvider,
          Provider<Content.Manager> contentManagerProvider,
          Provider<AnalyticsTracker> analyticsTrackerProvider,
          Provider<Publish.Manager> publishManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.profileResiliencyManagerProvider = profileResiliencyManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.publishManagerProvider = publishManagerProvider;
  }

  @Override
  public MobileBirthdate.Presenter get() {
    // The providers are resolved in the same order as the static helper's parameters. That order
    // is profile manager, resiliency manager, messages manager, navigator, content manager,
    // analytics tracker, then publish manager.
    return provideMobileProfileBirthdatePresenter(
            module,
            profileManagerProvider.get(),
            profileResiliencyManagerProvider.get(),
            messagesManagerProvider.get(),
            navigatorProvider.get(),
            contentManagerProvider.get(), analyticsTrackerProvider.get(), publishManagerProvider.get());
  }

  /**
   * Static factory with the same parameters, in the same order, as the constructor.
   */
  public static ProfileBirthdateModule_ProvideMobileProfileBirthdatePresenterFactory create(
          ProfileBirthdateModule module,
          Provider<Profile.Manager> profileManagerProvider,
          Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
          Provider<DisneyMessages.Manager> messagesManagerProvider,
          Provider<Disney.Navigator> navigatorProvider,
          Provider<Content.Manager> contentManagerProvider,
          Provider<AnalyticsTracker> analyticsTrackerProvider,
          Provider<Publish.Manager> publishManagerProvider) {
    return new ProfileBirthdateModule_ProvideMobileProfileBirthdatePresenterFactory(module,
            profileManagerProvider, profileResiliencyManagerProvider, messagesManagerProvider,
            navigatorProvider, contentManagerProvider, analyticsTrackerProvider, publishManagerProvider);
  }

  /**
   * Can be called without a factory instance when the dependencies are already resolved. The
   * module method receives the same seven values in the same order, minus the module itself.
   */
  public static MobileBirthdate.Presenter provideMobileProfileBirthdatePresenter(
          ProfileBirthdateModule instance,
          Profile.Manager profileManager,
          ProfileResiliency.Manager profileResiliencyManager,
          DisneyMessages.Manager messagesManager,
          Disney.Navigator navigator,
          Content.Manager contentManager,
          AnalyticsTracker analyticsTracker,
          Publish.Manager publishManager) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so get() never yields null.
    return Preconditions.checkNotNull(instance.provideMobileProfileBirthdatePresenter(
            profileManager,
            profileResiliencyManager,
            messagesManager,
            navigator,
            contentManager,
            analyticsTracker, publishManager),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
