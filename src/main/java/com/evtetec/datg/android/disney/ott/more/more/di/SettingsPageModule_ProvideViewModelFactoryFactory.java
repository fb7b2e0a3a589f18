/*
 * Dagger factory that supplies a ViewModelProvider.Factory by delegating to
 * SettingsPageModule.provideViewModelFactory. It stores the module and nine providers. get()
 * resolves every provider in a fixed order and passes the values to the static
 * provideViewModelFactory. That method calls the module and rejects a null result. No result is
 * cached here, so any reuse of the view-model factory comes from how the bindings are scoped.
 */
package com.evtetec.datg.android.disney.ott.more.more.di;

import androidx.lifecycle.ViewModelProvider;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsPageModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * Module whose provideViewModelFactory method does the actual construction; the same instance is
   * called on every get().
   */
  private final SettingsPageModule module;

  /**
   * Supplies the version name string, which is passed first to the module method.
   */
  private final Provider<String> versionNameProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  /**
   * Only stores references. No provider is called here, so construction does not depend on any
   * binding producing a value yet.
   */
  public SettingsPageModule_ProvideViewModelFactoryFactory(SettingsPageModule module,
      Provider<String> versionNameProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Disney.Navigator> navigatorProvider) {
    this.module = module;
    this.versionNameProvider = versionNameProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Each get() calls all nine providers, in this order, before the module method runs. If a
    // provider throws, the call stops and the later providers are not asked. Repeated calls repeat
    // the whole chain, since nothing is kept between them.
    return provideViewModelFactory(module, versionNameProvider.get(), authenticationManagerProvider.get(), profileManagerProvider.get(), analyticsTrackerProvider.get(), userConfigRepositoryProvider.get(), messagesManagerProvider.get(), publishManagerProvider.get(), contentManagerProvider.get(), navigatorProvider.get());
  }

  /**
   * Builds a factory from the same arguments as the constructor; as with the constructor, nothing
   * is resolved until get().
   */
  public static SettingsPageModule_ProvideViewModelFactoryFactory create(
      SettingsPageModule module, Provider<String> versionNameProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Disney.Navigator> navigatorProvider) {
    return new SettingsPageModule_ProvideViewModelFactoryFactory(module, versionNameProvider, authenticationManagerProvider, profileManagerProvider, analyticsTrackerProvider, userConfigRepositoryProvider, messagesManagerProvider, publishManagerProvider, contentManagerProvider, navigatorProvider);
  }

  /**
   * Takes values that are already resolved, so it can run without any providers. The module
   * argument must be non-null because its method is called directly.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(
      SettingsPageModule instance, String versionName, Authentication.Manager authenticationManager,
      Profile.Manager profileManager, AnalyticsTracker analyticsTracker,
      UserConfigRepository userConfigRepository, DisneyMessages.Manager messagesManager,
      Publish.Manager publishManager, Content.Manager contentManager, Disney.Navigator navigator) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so callers never receive a null view-model factory.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(versionName, authenticationManager, profileManager, analyticsTracker, userConfigRepository, messagesManager, publishManager, contentManager, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
