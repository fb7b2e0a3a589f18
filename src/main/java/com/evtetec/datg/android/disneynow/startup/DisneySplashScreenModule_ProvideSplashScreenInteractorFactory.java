/*
 * Dagger factory for the splash-screen interactor, which receives seventeen step objects from the
 * startup steps package. On each get it resolves all seventeen providers and passes the results
 * positionally to the module's provideSplashScreenInteractor, then rejects a null result. Several
 * of these step types (the connectivity, profile, profile-recovery and pre-authorization checkers)
 * are produced by sibling factories in this package. The interactor type is in turn the input of
 * the presenter factory.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.startup.SplashScreen;
import com.evtetec.datg.android.starlord.startup.steps.AnalyticsInitializer;
import com.evtetec.datg.android.starlord.startup.steps.AssetsInitializer;
import com.evtetec.datg.android.starlord.startup.steps.SunsettingChecker;
import com.evtetec.datg.android.starlord.startup.steps.AuthenticationChecker;
import com.evtetec.datg.android.starlord.startup.steps.DeviceTimeChecker;
import com.evtetec.datg.android.starlord.startup.steps.FavoriteListLoader;
import com.evtetec.datg.android.starlord.startup.steps.FrameworkInitializer;
import com.evtetec.datg.android.starlord.startup.steps.GeoChecker;
import com.evtetec.datg.android.starlord.startup.steps.GlobalDistributorsRequester;
import com.evtetec.datg.android.starlord.startup.steps.InternetConnectivityChecker;
import com.evtetec.datg.android.starlord.startup.steps.MessagesRetrieval;
import com.evtetec.datg.android.starlord.startup.steps.PreAuthorizedResourcesChecker;
import com.evtetec.datg.android.starlord.startup.steps.ProfileCheckAndRecovery;
import com.evtetec.datg.android.starlord.startup.steps.ProfileChecker;
import com.evtetec.datg.android.starlord.startup.steps.UserProfileListLoader;
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker;
import com.evtetec.datg.android.starlord.startup.steps.VideoProgressLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideSplashScreenInteractorFactory
    implements Factory<SplashScreen.Interactor> {
  /**
   * The module's provideSplashScreenInteractor builds the interactor; this factory only supplies
   * its arguments. Each provider field below is consulted exactly once per get.
   */
  private final DisneySplashScreenModule module;

  /**
   * Its type is the one the connectivity-checker factory in this package builds from a Context.
   */
  private final Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider;

  private final Provider<FrameworkInitializer> frameworkInitializerProvider;
  /**
   * Unlike the other providers except assetsInitializerProvider, this one is stored without an
   * assert check in the constructor.
   */
  private final Provider<SunsettingChecker> sunsettingCheckerProvider;

  private final Provider<VersionChecker> versionCheckerProvider;

  private final Provider<DeviceTimeChecker> deviceTimeCheckerProvider;

  private final Provider<GeoChecker> geoCheckerProvider;

  /**
   * Its type is the one the profile-checker factory in this package builds from a Startup.Service.
   */
  private final Provider<ProfileChecker> profileCheckerProvider;

  private final Provider<GlobalDistributorsRequester> globalDistributorsRequesterProvider;

  private final Provider<AuthenticationChecker> authenticationCheckerProvider;

  /**
   * Its type is the one the pre-authorization factory builds from a Startup.Service and an
   * Authentication.Manager.
   */
  private final Provider<PreAuthorizedResourcesChecker> preAuthorizedResourcesCheckerProvider;

  private final Provider<FavoriteListLoader> favoriteListLoaderProvider;

  private final Provider<UserProfileListLoader> userProfileListLoaderProvider;

  /**
   * Its type is what the ProfileCheckAndRecovery factory produces, so it sits downstream of the
   * resiliency-manager factory and its eight dependencies.
   */
  private final Provider<ProfileCheckAndRecovery> profileCheckAndRecoveryProvider;

  private final Provider<VideoProgressLoader> videoProgressLoaderProvider;

  private final Provider<AnalyticsInitializer> analyticsInitializerProvider;

  private final Provider<MessagesRetrieval> messagesRetrievalProvider;
  /**
   * Like sunsettingCheckerProvider, this provider has no assert in the constructor.
   */
  private final Provider<AssetsInitializer> assetsInitializerProvider;

  /**
   * The constructor parameter order mirrors the module method's argument order, and get relies on
   * each field holding the matching provider.
   */
  public DisneySplashScreenModule_ProvideSplashScreenInteractorFactory(
      DisneySplashScreenModule module,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<FrameworkInitializer> frameworkInitializerProvider,
      Provider<SunsettingChecker> sunsettingCheckerProvider,
      Provider<VersionChecker> versionCheckerProvider,
      Provider<DeviceTimeChecker> deviceTimeCheckerProvider,
      Provider<GeoChecker> geoCheckerProvider,
      Provider<ProfileChecker> profileCheckerProvider,
      Provider<GlobalDistributorsRequester> globalDistributorsRequesterProvider,
      Provider<AuthenticationChecker> authenticationCheckerProvider,
      Provider<PreAuthorizedResourcesChecker> preAuthorizedResourcesCheckerProvider,
      Provider<FavoriteListLoader> favoriteListLoaderProvider,
      Provider<UserProfileListLoader> userProfileListLoaderProvider,
      Provider<ProfileCheckAndRecovery> profileCheckAndRecoveryProvider,
      Provider<VideoProgressLoader> videoProgressLoaderProvider,
      Provider<AnalyticsInitializer> analyticsInitializerProvider,
      Provider<MessagesRetrieval> messagesRetrievalProvider,
      Provider<AssetsInitializer> assetsInitializerProvider) {
    // Asserts execute only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
    assert internetConnectivityCheckerProvider != null;
    this.internetConnectivityCheckerProvider = internetConnectivityCheckerProvider;
    assert frameworkInitializerProvider != null;
    this.frameworkInitializerProvider = frameworkInitializerProvider;
    // No assert precedes this assignment, so a null sunsetting provider is accepted even with
    // assertions enabled and fails only in get.
    this.sunsettingCheckerProvider = sunsettingCheckerProvider;
    assert versionCheckerProvider != null;
    this.versionCheckerProvider = versionCheckerProvider;
    assert deviceTimeCheckerProvider != null;
    this.deviceTimeCheckerProvider = deviceTimeCheckerProvider;
    assert geoCheckerProvider != null;
    this.geoCheckerProvider = geoCheckerProvider;
    assert profileCheckerProvider != null;
    this.profileCheckerProvider = profileCheckerProvider;
    assert globalDistributorsRequesterProvider != null;
    this.globalDistributorsRequesterProvider = globalDistributorsRequesterProvider;
    assert authenticationCheckerProvider != null;
    this.authenticationCheckerProvider = authenticationCheckerProvider;
    assert preAuthorizedResourcesCheckerProvider != null;
    this.preAuthorizedResourcesCheckerProvider = preAuthorizedResourcesCheckerProvider;
    assert favoriteListLoaderProvider != null;
    this.favoriteListLoaderProvider = favoriteListLoaderProvider;
    assert userProfileListLoaderProvider != null;
    this.userProfileListLoaderProvider = userProfileListLoaderProvider;
    assert profileCheckAndRecoveryProvider != null;
    this.profileCheckAndRecoveryProvider = profileCheckAndRecoveryProvider;
    assert videoProgressLoaderProvider != null;
    this.videoProgressLoaderProvider = videoProgressLoaderProvider;
    assert analyticsInitializerProvider != null;
    this.analyticsInitializerProvider = analyticsInitializerProvider;
    assert messagesRetrievalProvider != null;
    this.messagesRetrievalProvider = messagesRetrievalProvider;
    // As with the sunsetting provider, there is no assert here, so a null assets provider is first
    // noticed in get.
    this.assetsInitializerProvider = assetsInitializerProvider;
  }

  @Override
  public SplashScreen.Interactor get() {
    // Resolves each provider once per call, in the listed order, so the interactor receives
    // freshly resolved steps unless the providers return cached instances. Java evaluates
    // arguments left to right, so internetConnectivityCheckerProvider.get() runs before
    // frameworkInitializerProvider.get(), and so on down to assetsInitializerProvider.get(). A
    // null result from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSplashScreenInteractor(
            internetConnectivityCheckerProvider.get(),
            frameworkInitializerProvider.get(),
            sunsettingCheckerProvider.get(),
            versionCheckerProvider.get(),
            deviceTimeCheckerProvider.get(),
            geoCheckerProvider.get(),
            profileCheckerProvider.get(),
            globalDistributorsRequesterProvider.get(),
            authenticationCheckerProvider.get(),
            preAuthorizedResourcesCheckerProvider.get(),
            favoriteListLoaderProvider.get(),
            userProfileListLoaderProvider.get(),
            profileCheckAndRecoveryProvider.get(),
            videoProgressLoaderProvider.get(),
            analyticsInitializerProvider.get(),
            messagesRetrievalProvider.get(),
            assetsInitializerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static pass-through to the constructor, taking the module plus seventeen providers in the same
   * order.
   */
  public static Factory<SplashScreen.Interactor> create(
      DisneySplashScreenModule module,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<FrameworkInitializer> frameworkInitializerProvider,
      Provider<SunsettingChecker> sunsettingCheckerProvider,
      Provider<VersionChecker> versionCheckerProvider,
      Provider<DeviceTimeChecker> deviceTimeCheckerProvider,
      Provider<GeoChecker> geoCheckerProvider,
      Provider<ProfileChecker> profileCheckerProvider,
      Provider<GlobalDistributorsRequester> globalDistributorsRequesterProvider,
      Provider<AuthenticationChecker> authenticationCheckerProvider,
      Provider<PreAuthorizedResourcesChecker> preAuthorizedResourcesCheckerProvider,
      Provider<FavoriteListLoader> favoriteListLoaderProvider,
      Provider<UserProfileListLoader> userProfileListLoaderProvider,
      Provider<ProfileCheckAndRecovery> profileCheckAndRecoveryProvider,
      Provider<VideoProgressLoader> videoProgressLoaderProvider,
      Provider<AnalyticsInitializer> analyticsInitializerProvider,
      Provider<MessagesRetrieval> messagesRetrievalProvider,
      Provider<AssetsInitializer> assetsInitializerProvider) {
    return new DisneySplashScreenModule_ProvideSplashScreenInteractorFactory(
        module,
        internetConnectivityCheckerProvider,
        frameworkInitializerProvider,
        sunsettingCheckerProvider,
        versionCheckerProvider,
        deviceTimeCheckerProvider,
        geoCheckerProvider,
        profileCheckerProvider,
        globalDistributorsRequesterProvider,
        authenticationCheckerProvider,
        preAuthorizedResourcesCheckerProvider,
        favoriteListLoaderProvider,
        userProfileListLoaderProvider,
        profileCheckAndRecoveryProvider,
        videoProgressLoaderProvider,
        analyticsInitializerProvider,
        messagesRetrievalProvider,
        assetsInitializerProvider);
  }
}
