package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.signin.MoreProviders;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory implements Factory<MoreProviders.Presenter> {
  private final DisneyMoreProvidersModule module;

  private final Provider<DistributorRepository> distributorRepositoryProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  public DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory(DisneyMoreProvidersModule module, Provider<DistributorRepository> distributorRepositoryProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider) {
    this.module = module;
    this.distributorRepositoryProvider = distributorRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public MoreProviders.Presenter get() {
    return provideMoreProvidersPresenter(module, distributorRepositoryProvider.get(), authenticationManagerProvider.get(), signInFlowManagerProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get());
  }

  public static DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory create(DisneyMoreProvidersModule module, Provider<DistributorRepository> distributorRepositoryProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider) {
    return new DisneyMoreProvidersModule_ProvideMoreProvidersPresenterFactory(module, distributorRepositoryProvider, authenticationManagerProvider, signInFlowManagerProvider, navigatorProvider, analyticsTrackerProvider, profileManagerProvider);
  }

  public static MoreProviders.Presenter provideMoreProvidersPresenter(DisneyMoreProvidersModule instance, DistributorRepository distributorRepository, AuthenticationManager authenticationManager, SignInFlowManager signInFlowManager, Navigator navigator, AnalyticsTracker analyticsTracker, Profile.Manager profileManager) {
    return Preconditions.checkNotNull(instance.provideMoreProvidersPresenter(distributorRepository, authenticationManager, signInFlowManager, navigator, analyticsTracker, profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
