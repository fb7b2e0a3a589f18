package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.signin.ProviderSelection;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyProviderSelectionModule_ProvideProviderSelectionPresenterFactory implements Factory<ProviderSelection.Presenter> {
  private final DisneyProviderSelectionModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<SignInFlowManager> signInFlowManagerProvider;

  private final Provider<DistributorRepository> distributorRepositoryProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public DisneyProviderSelectionModule_ProvideProviderSelectionPresenterFactory(DisneyProviderSelectionModule module, Provider<Profile.Manager> profileManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<DistributorRepository> distributorRepositoryProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.signInFlowManagerProvider = signInFlowManagerProvider;
    this.distributorRepositoryProvider = distributorRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ProviderSelection.Presenter get() {
    return provideProviderSelectionPresenter(module, profileManagerProvider.get(), signInFlowManagerProvider.get(), distributorRepositoryProvider.get(), authenticationManagerProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get());
  }

  public static DisneyProviderSelectionModule_ProvideProviderSelectionPresenterFactory create(DisneyProviderSelectionModule module, Provider<Profile.Manager> profileManagerProvider, Provider<SignInFlowManager> signInFlowManagerProvider, Provider<DistributorRepository> distributorRepositoryProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new DisneyProviderSelectionModule_ProvideProviderSelectionPresenterFactory(module, profileManagerProvider, signInFlowManagerProvider, distributorRepositoryProvider, authenticationManagerProvider, navigatorProvider, analyticsTrackerProvider);
  }

  public static ProviderSelection.Presenter provideProviderSelectionPresenter(DisneyProviderSelectionModule instance, Profile.Manager profileManager, SignInFlowManager signInFlowManager, DistributorRepository distributorRepository, AuthenticationManager authenticationManager, Navigator navigator, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(instance.provideProviderSelectionPresenter(profileManager, signInFlowManager, distributorRepository, authenticationManager, navigator, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
