/*
 * Builds the SplashScreen.Interactor by resolving seventeen startup-step providers and handing
 * them to DisneySplashScreenModule.provideSplashScreenInteractor. The steps cover connectivity,
 * framework setup, sunsetting, version, device time, geo, profile, distributors, authentication,
 * pre-authorized resources, favorites, user profiles, profile recovery, video progress, analytics,
 * messages and assets. Construction, or the equivalent create, only stores the module and the
 * providers, and nothing is resolved until get is called. The static provideSplashScreenInteractor
 * serves callers that already hold every step. Both paths pass the module's result through
 * Preconditions.checkNotNull, so a null interactor becomes a NullPointerException rather than a
 * value handed on to consumers.
 */
package com.evtetec.datg.android.disney.ott.startup;

import com.evtetec.datg.android.starlord.startup.SplashScreen;
import com.evtetec.datg.android.starlord.startup.steps.AnalyticsInitializer;
import com.evtetec.datg.android.starlord.startup.steps.AssetsInitializer;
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
import com.evtetec.datg.android.starlord.startup.steps.SunsettingChecker;
import com.evtetec.datg.android.starlord.startup.steps.UserProfileListLoader;
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker;
import com.evtetec.datg.android.starlord.startup.steps.VideoProgressLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory for the splash screen interactor. It has the same shape as the
 * refresh factory but a longer step list that begins the same way. All state is final, and each
 * get builds its argument list anew.
 */
public final class DisneySplashScreenModule_ProvideSplashScreenInteractorFactory
    implements Factory<SplashScreen.Interactor> {
  /**
   * Module whose provideSplashScreenInteractor does the actual construction; this class only
   * gathers its arguments.
   */
  private final DisneySplashScreenModule module;

  /**
   * Each step is held as a Provider rather than an instance, so no step is obtained when the
   * factory is built, only when get runs.
   */
  private final Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider;

  private final Provider<FrameworkInitializer> frameworkInitializerProvider;

  /**
   * SunsettingChecker appears only in this startup list, not in the refresh factory's.
   */
  private final Provider<SunsettingChecker> sunsettingCheckerProvider;

  private final Provider<VersionChecker> versionCheckerProvider;

  private final Provider<DeviceTimeChecker> deviceTimeCheckerProvider;

  private final Provider<GeoChecker> geoCheckerProvider;

  private final Provider<ProfileChecker> profileCheckerProvider;

  /**
   * The field and parameter are named distributorsRequester, while the wired type is
   * GlobalDistributorsRequester.
   */
  private final Provider<GlobalDistributorsRequester> distributorsRequesterProvider;

  private final Provider<AuthenticationChecker> authenticationCheckerProvider;

  private final Provider<PreAuthorizedResourcesChecker> preAuthorizedResourcesCheckerProvider;

  private final Provider<FavoriteListLoader> favoriteListLoaderProvider;

  private final Provider<UserProfileListLoader> userProfileListLoaderProvider;

  /**
   * ProfileCheckAndRecovery is a separate type from ProfileChecker above, and both are passed to
   * the module.
   */
  private final Provider<ProfileCheckAndRecovery> profileCheckAndRecoveryProvider;

  private final Provider<VideoProgressLoader> videoProgressLoaderProvider;

  private final Provider<AnalyticsInitializer> analyticsInitializerProvider;

  private final Provider<MessagesRetrieval> messagesRetrievalProvider;

  private final Provider<AssetsInitializer> assetsInitializerProvider;

  /**
   * Parameters must arrive in the order the fields are declared. Every type is distinct, so a
   * swapped argument is caught at compile time rather than miswired silently.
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
      Provider<GlobalDistributorsRequester> distributorsRequesterProvider,
      Provider<AuthenticationChecker> authenticationCheckerProvider,
      Provider<PreAuthorizedResourcesChecker> preAuthorizedResourcesCheckerProvider,
      Provider<FavoriteListLoader> favoriteListLoaderProvider,
      Provider<UserProfileListLoader> userProfileListLoaderProvider,
      Provider<ProfileCheckAndRecovery> profileCheckAndRecoveryProvider,
      Provider<VideoProgressLoader> videoProgressLoaderProvider,
      Provider<AnalyticsInitializer> analyticsInitializerProvider,
      Provider<MessagesRetrieval> messagesRetrievalProvider,
      Provider<AssetsInitializer> assetsInitializerProvider) {
    // Assignment only. Neither the module nor any provider is checked for null or called here.
    this.module = module;
    this.internetConnectivityCheckerProvider = internetConnectivityCheckerProvider;
    this.frameworkInitializerProvider = frameworkInitializerProvider;
    this.sunsettingCheckerProvider = sunsettingCheckerProvider;
    this.versionCheckerProvider = versionCheckerProvider;
    this.deviceTimeCheckerProvider = deviceTimeCheckerProvider;
    this.geoCheckerProvider = geoCheckerProvider;
    this.profileCheckerProvider = profileCheckerProvider;
    this.distributorsRequesterProvider = distributorsRequesterProvider;
    this.authenticationCheckerProvider = authenticationCheckerProvider;
    this.preAuthorizedResourcesCheckerProvider = preAuthorizedResourcesCheckerProvider;
    this.favoriteListLoaderProvider = favoriteListLoaderProvider;
    this.userProfileListLoaderProvider = userProfileListLoaderProvider;
    this.profileCheckAndRecoveryProvider = profileCheckAndRecoveryProvider;
    this.videoProgressLoaderProvider = videoProgressLoaderProvider;
    this.analyticsInitializerProvider = analyticsInitializerProvider;
    this.messagesRetrievalProvider = messagesRetrievalProvider;
    this.assetsInitializerProvider = assetsInitializerProvider;
  }

  /**
   * Overrides Factory.get and is called once per request for an interactor.
   */
  @Override
  public SplashScreen.Interactor get() {
    // Providers are asked left to right in the module's parameter order. If the geo provider (the
    // sixth argument) throws, the first five steps have already been obtained, the remaining
    // eleven are never requested, and the exception reaches the caller of get unchanged. The
    // module runs only after all seventeen have succeeded, and its result is then checked for
    // null.
    return Preconditions.checkNotNull(
        module.provideSplashScreenInteractor(
            internetConnectivityCheckerProvider.get(),
            frameworkInitializerProvider.get(),
            sunsettingCheckerProvider.get(),
            versionCheckerProvider.get(),
            deviceTimeCheckerProvider.get(),
            geoCheckerProvider.get(),
            profileCheckerProvider.get(),
            distributorsRequesterProvider.get(),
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
   * Static twin of the constructor. It forwards all eighteen arguments (the module plus seventeen
   * providers) unchanged.
   */
  public static DisneySplashScreenModule_ProvideSplashScreenInteractorFactory create(
      DisneySplashScreenModule module,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<FrameworkInitializer> frameworkInitializerProvider,
      Provider<SunsettingChecker> sunsettingCheckerProvider,
      Provider<VersionChecker> versionCheckerProvider,
      Provider<DeviceTimeChecker> deviceTimeCheckerProvider,
      Provider<GeoChecker> geoCheckerProvider,
      Provider<ProfileChecker> profileCheckerProvider,
      Provider<GlobalDistributorsRequester> distributorsRequesterProvider,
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
        distributorsRequesterProvider,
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

  /**
   * For callers that already hold resolved steps. It performs no Provider lookups, and the only
   * check it adds is the non-null check on the module's result.
   */
  public static SplashScreen.Interactor provideSplashScreenInteractor(
      DisneySplashScreenModule module,
      InternetConnectivityChecker internetConnectivityChecker,
      FrameworkInitializer frameworkInitializer,
      SunsettingChecker sunsettingChecker,
      VersionChecker versionChecker,
      DeviceTimeChecker deviceTimeChecker,
      GeoChecker geoChecker,
      ProfileChecker profileChecker,
      GlobalDistributorsRequester distributorsRequester,
      AuthenticationChecker authenticationChecker,
      PreAuthorizedResourcesChecker preAuthorizedResourcesChecker,
      FavoriteListLoader favoriteListLoader,
      UserProfileListLoader userProfileListLoader,
      ProfileCheckAndRecovery profileCheckAndRecovery,
      VideoProgressLoader videoProgressLoader,
      AnalyticsInitializer analyticsInitializer,
      MessagesRetrieval messagesRetrieval,
      AssetsInitializer assetsInitializer) {
    // Same argument order as in get, so both paths hand the module identical positions.
    return Preconditions.checkNotNull(
        module.provideSplashScreenInteractor(
            internetConnectivityChecker,
            frameworkInitializer,
            sunsettingChecker,
            versionChecker,
            deviceTimeChecker,
            geoChecker,
            profileChecker,
            distributorsRequester,
            authenticationChecker,
            preAuthorizedResourcesChecker,
            favoriteListLoader,
            userProfileListLoader,
            profileCheckAndRecovery,
            videoProgressLoader,
            analyticsInitializer,
            messagesRetrieval,
            assetsInitializer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
