package com.evtetec.datg.android.disneynow.more.tvprovider;

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TVProviderModule_ProvideTVPresenterFactory implements Factory<TVProvider.Presenter> {
  private final TVProviderModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DistributorRepository> distributorRepositoryProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  public TVProviderModule_ProvideTVPresenterFactory(TVProviderModule module, Provider<Navigator> navigatorProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DistributorRepository> distributorRepositoryProvider, Provider<DisneyMessages.Manager> messagesManagerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.distributorRepositoryProvider = distributorRepositoryProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  @Override
  public TVProvider.Presenter get() {
    return provideTVPresenter(module, navigatorProvider.get(), authenticationManagerProvider.get(), profileManagerProvider.get(), analyticsTrackerProvider.get(), distributorRepositoryProvider.get(), messagesManagerProvider.get());
  }

  public static TVProviderModule_ProvideTVPresenterFactory create(TVProviderModule module, Provider<Navigator> navigatorProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DistributorRepository> distributorRepositoryProvider, Provider<DisneyMessages.Manager> messagesManagerProvider) {
    return new TVProviderModule_ProvideTVPresenterFactory(module, navigatorProvider, authenticationManagerProvider, profileManagerProvider, analyticsTrackerProvider, distributorRepositoryProvider, messagesManagerProvider);
  }

  public static TVProvider.Presenter provideTVPresenter(TVProviderModule instance, Navigator navigator, AuthenticationManager authenticationManager, Profile.Manager profileManager, AnalyticsTracker analyticsTracker, DistributorRepository distributorRepository, DisneyMessages.Manager messagesManager) {
    return Preconditions.checkNotNull(instance.provideTVPresenter(navigator, authenticationManager, profileManager, analyticsTracker, distributorRepository, messagesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
