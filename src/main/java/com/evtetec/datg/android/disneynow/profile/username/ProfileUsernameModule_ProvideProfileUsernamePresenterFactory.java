/*
 * Produces a Username.Presenter for Dagger by resolving seven dependencies, including a
 * ProfileResiliency.Manager and a DisneyMessages.Manager, and handing them to
 * ProfileUsernameModule.provideProfileUsernamePresenter. The providers and module are fixed at
 * construction. Each get asks every provider again and calls the module method again, so this
 * factory itself never reuses a presenter. A null presenter from the module is rejected with a
 * NullPointerException.
 */
package com.evtetec.datg.android.disneynow.profile.username;

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileUsernameModule_ProvideProfileUsernamePresenterFactory implements Factory<Username.Presenter> {
  private final ProfileUsernameModule module;
  private final Provider<Profile.Manager> profileManagerProvider;
  private final Provider<ProfileResiliency.Manager> resiliencyManagerProvider;
  /**
   * Typed as DisneyMessages.Manager, not the Messages.Manager that the resiliency factory takes,
   * so the graph must bind that specific type for this factory to resolve.
   */
  private final Provider<DisneyMessages.Manager> messagesManagerProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Content.Manager> contentManagerProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<Publish.Manager> publishManagerProvider;

  /**
   * Assertions guard each argument only when enabled at runtime; otherwise nulls pass through and
   * fail later when get dereferences the missing provider.
   */
  public ProfileUsernameModule_ProvideProfileUsernamePresenterFactory(ProfileUsernameModule module, Provider<Profile.Manager> profileManagerProvider, Provider<ProfileResiliency.Manager> resiliencyManagerProvider, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Publish.Manager> publishManagerProvider) {  
    assert module != null;
    this.module = module;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert resiliencyManagerProvider != null;
    this.resiliencyManagerProvider = resiliencyManagerProvider;
    assert messagesManagerProvider != null;
    this.messagesManagerProvider = messagesManagerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert publishManagerProvider != null;
    this.publishManagerProvider = publishManagerProvider;
  }

  @Override
  public Username.Presenter get() {  
    // Provider calls happen in the order the module method lists its parameters. An exception from
    // any of them aborts the build before the module method runs. The checkNotNull wrapper turns a
    // null return into a NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(module.provideProfileUsernamePresenter(profileManagerProvider.get(), resiliencyManagerProvider.get(), messagesManagerProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), analyticsTrackerProvider.get(), publishManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method that returns the same object as the constructor, typed as Factory for
   * use by generated component code.
   */
  public static Factory<Username.Presenter> create(ProfileUsernameModule module, Provider<Profile.Manager> profileManagerProvider, Provider<ProfileResiliency.Manager> resiliencyManagerProvider, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Publish.Manager> publishManagerProvider) {  
      return new ProfileUsernameModule_ProvideProfileUsernamePresenterFactory(module, profileManagerProvider, resiliencyManagerProvider, messagesManagerProvider, navigatorProvider, contentManagerProvider, analyticsTrackerProvider, publishManagerProvider);
  }
}
