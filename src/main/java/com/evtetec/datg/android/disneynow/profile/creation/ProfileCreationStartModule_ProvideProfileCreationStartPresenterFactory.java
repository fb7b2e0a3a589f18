/*
 * Supplies the presenter for the start step of profile creation by passing six dependencies to
 * ProfileCreationStartModule.provideProfileCreationStartPresenter. The messages manager, profile
 * manager, navigator, content manager, analytics tracker and publish manager each come from a
 * provider fixed at construction. get() resolves them in that order on every call and passes them
 * to the static method, which calls the module and rejects a null presenter.
 */
package com.evtetec.datg.android.disneynow.profile.creation;

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileCreationStartModule_ProvideProfileCreationStartPresenterFactory implements Factory<ProfileCreation.Start.Presenter> {
  private final ProfileCreationStartModule module;

  /**
   * The providers below are kept in the parameter order of the module method; the constructor,
   * create and the static method all repeat that order.
   */
  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  /**
   * Each argument is stored unchanged; nothing is resolved until get() runs, so constructing this
   * factory never touches the six dependencies.
   */
  public ProfileCreationStartModule_ProvideProfileCreationStartPresenterFactory(ProfileCreationStartModule module, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Publish.Manager> publishManagerProvider) {
    this.module = module;
    this.messagesManagerProvider = messagesManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.publishManagerProvider = publishManagerProvider;
  }

  @Override
  public ProfileCreation.Start.Presenter get() {
    // Each call resolves all six providers anew and asks the module for a new presenter, and
    // nothing here keeps the previous one, so sharing one presenter needs caching outside this
    // class. If any provider throws, the later ones are not asked.
    return provideProfileCreationStartPresenter(module, messagesManagerProvider.get(), profileManagerProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), analyticsTrackerProvider.get(), publishManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static ProfileCreationStartModule_ProvideProfileCreationStartPresenterFactory create(ProfileCreationStartModule module, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Publish.Manager> publishManagerProvider) {
    return new ProfileCreationStartModule_ProvideProfileCreationStartPresenterFactory(module, messagesManagerProvider, profileManagerProvider, navigatorProvider, contentManagerProvider, analyticsTrackerProvider, publishManagerProvider);
  }

  public static ProfileCreation.Start.Presenter provideProfileCreationStartPresenter(ProfileCreationStartModule instance, DisneyMessages.Manager messagesManager, Profile.Manager profileManager, Navigator navigator, Content.Manager contentManager, AnalyticsTracker analyticsTracker, Publish.Manager publishManager) {
    // The module's result must be non-null; otherwise Preconditions.checkNotNull throws
    // NullPointerException with the message below at injection time.
    return Preconditions.checkNotNull(instance.provideProfileCreationStartPresenter(messagesManager, profileManager, navigator, contentManager, analyticsTracker, publishManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
