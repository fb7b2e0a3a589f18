/*
 * Supplies a Username.Presenter to Dagger by delegating to
 * ProfileUsernameModule.provideProfileUsernamePresenter with seven resolved dependencies. One of
 * them is a ProfileResiliency.Manager, which can come from the resiliency-manager factory in this
 * package. Construction only records the providers. Each get() resolves them all, in parameter
 * order, and passes them through the static provide method, which rejects a null presenter. No
 * presenter is cached here, so instance sharing depends entirely on the providers and any scoping
 * around this factory.
 */
package com.evtetec.datg.android.disney.ott.profile.username;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.username.Username;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileUsernameModule_ProvideProfileUsernamePresenterFactory implements Factory<Username.Presenter> {
  /**
   * Module that builds the presenter; every get() call goes through this one instance.
   */
  private final ProfileUsernameModule module;
  /**
   * Providers are held unresolved and queried only in get(), which keeps dependency construction
   * lazy until a presenter is requested.
   */
  private final Provider<Profile.Manager> profileManagerProvider;
  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;
  private final Provider<DisneyMessages.Manager> messagesManagerProvider;
  private final Provider<Disney.Navigator> navigatorProvider;
  private final Provider<Content.Manager> contentManagerProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<Publish.Manager> publishManagerProvider;

  /**
   * Only assigns fields; nothing is resolved or validated until get() runs.
   */
  public ProfileUsernameModule_ProvideProfileUsernamePresenterFactory(ProfileUsernameModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<Disney.Navigator> navigatorProvider,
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

  /**
   * Every call queries all seven providers again. If one throws, the later ones are not queried
   * and the module is never asked for a presenter.
   */
  @Override
  public Username.Presenter get() {
    return provideProfileUsernamePresenter(module, profileManagerProvider.get(), profileResiliencyManagerProvider.get(), messagesManagerProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), analyticsTrackerProvider.get(), publishManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor with an identical parameter order.
   */
  public static ProfileUsernameModule_ProvideProfileUsernamePresenterFactory create(
      ProfileUsernameModule module, Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Publish.Manager> publishManagerProvider) {
    return new ProfileUsernameModule_ProvideProfileUsernamePresenterFactory(module, profileManagerProvider, profileResiliencyManagerProvider, messagesManagerProvider, navigatorProvider, contentManagerProvider, analyticsTrackerProvider, publishManagerProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a presenter without a factory; the
   * arguments reach the module unchanged.
   */
  public static Username.Presenter provideProfileUsernamePresenter(ProfileUsernameModule instance,
      Profile.Manager profileManager, ProfileResiliency.Manager profileResiliencyManager,
      DisneyMessages.Manager messagesManager, Disney.Navigator navigator, Content.Manager contentManager,
      AnalyticsTracker analyticsTracker, Publish.Manager publishManager) {
    // Throws NullPointerException with this message if the module returns null, so injection fails
    // at this point rather than handing out a null presenter.
    return Preconditions.checkNotNull(instance.provideProfileUsernamePresenter(profileManager, profileResiliencyManager, messagesManager, navigator, contentManager, analyticsTracker, publishManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
