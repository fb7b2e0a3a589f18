/*
 * Supplies Refresh.Interactor instances by resolving seven startup-step providers and passing the
 * results to DisneySplashScreenModule.provideRefreshInteractor. There are two ways to use it. One
 * is the constructor or create followed by get, which holds the providers and resolves them only
 * when get runs. The other is the static provideRefreshInteractor, which takes steps that are
 * already resolved. Both paths turn a null result from the module into a NullPointerException with
 * the same message, so a caller of either never receives null.
 */
package com.evtetec.datg.android.disney.ott.startup;

import com.evtetec.datg.android.starlord.startup.Refresh;
import com.evtetec.datg.android.starlord.startup.steps.AuthenticationChecker;
import com.evtetec.datg.android.starlord.startup.steps.DeviceTimeChecker;
import com.evtetec.datg.android.starlord.startup.steps.FrameworkInitializer;
import com.evtetec.datg.android.starlord.startup.steps.GeoChecker;
import com.evtetec.datg.android.starlord.startup.steps.InternetConnectivityChecker;
import com.evtetec.datg.android.starlord.startup.steps.PreAuthorizedResourcesChecker;
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can stand wherever a Provider<Refresh.Interactor> is
 * expected. All fields are final and set once. The class keeps no interactor between calls: each
 * get asks every provider and the module again.
 */
public final class DisneySplashScreenModule_ProvideRefreshInteractorFactory
    implements Factory<Refresh.Interactor> {
  private final DisneySplashScreenModule module;

  private final Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider;

  private final Provider<FrameworkInitializer> frameworkInitializerProvider;

  private final Provider<VersionChecker> versionCheckerProvider;

  private final Provider<GeoChecker> geoCheckerProvider;

  private final Provider<DeviceTimeChecker> deviceTimeCheckerProvider;

  private final Provider<PreAuthorizedResourcesChecker> preAuthorizedResourcesCheckerProvider;

  private final Provider<AuthenticationChecker> authenticationCheckerProvider;

  /**
   * Takes the module plus one Provider per step, in the same order as the module method's
   * parameters.
   */
  public DisneySplashScreenModule_ProvideRefreshInteractorFactory(
      DisneySplashScreenModule module,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<FrameworkInitializer> frameworkInitializerProvider,
      Provider<VersionChecker> versionCheckerProvider,
      Provider<GeoChecker> geoCheckerProvider,
      Provider<DeviceTimeChecker> deviceTimeCheckerProvider,
      Provider<PreAuthorizedResourcesChecker> preAuthorizedResourcesCheckerProvider,
      Provider<AuthenticationChecker> authenticationCheckerProvider) {
    // References are stored without null checks. A null module or provider only shows up later, as
    // a NullPointerException when get dereferences it.
    this.module = module;
    this.internetConnectivityCheckerProvider = internetConnectivityCheckerProvider;
    this.frameworkInitializerProvider = frameworkInitializerProvider;
    this.versionCheckerProvider = versionCheckerProvider;
    this.geoCheckerProvider = geoCheckerProvider;
    this.deviceTimeCheckerProvider = deviceTimeCheckerProvider;
    this.preAuthorizedResourcesCheckerProvider = preAuthorizedResourcesCheckerProvider;
    this.authenticationCheckerProvider = authenticationCheckerProvider;
  }

  @Override
  public Refresh.Interactor get() {
    // Java evaluates arguments left to right, so the connectivity provider is asked first and the
    // authentication provider last. If, say, the version provider (third) throws, the first two
    // steps have already been obtained, the remaining four are never requested, and the module is
    // not called. Geo comes before device time here, matching the module's parameter list; the
    // splash screen interactor factory uses the opposite order.
    return Preconditions.checkNotNull(
        module.provideRefreshInteractor(
            internetConnectivityCheckerProvider.get(),
            frameworkInitializerProvider.get(),
            versionCheckerProvider.get(),
            geoCheckerProvider.get(),
            deviceTimeCheckerProvider.get(),
            preAuthorizedResourcesCheckerProvider.get(),
            authenticationCheckerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does exactly what the constructor does and adds no checks of its own.
   */
  public static DisneySplashScreenModule_ProvideRefreshInteractorFactory create(
      DisneySplashScreenModule module,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<FrameworkInitializer> frameworkInitializerProvider,
      Provider<VersionChecker> versionCheckerProvider,
      Provider<GeoChecker> geoCheckerProvider,
      Provider<DeviceTimeChecker> deviceTimeCheckerProvider,
      Provider<PreAuthorizedResourcesChecker> preAuthorizedResourcesCheckerProvider,
      Provider<AuthenticationChecker> authenticationCheckerProvider) {
    return new DisneySplashScreenModule_ProvideRefreshInteractorFactory(
        module,
        internetConnectivityCheckerProvider,
        frameworkInitializerProvider,
        versionCheckerProvider,
        geoCheckerProvider,
        deviceTimeCheckerProvider,
        preAuthorizedResourcesCheckerProvider,
        authenticationCheckerProvider);
  }

  /**
   * Bypasses the Provider indirection: the caller supplies resolved steps, and this method only
   * forwards them and applies the same non-null check as get.
   */
  public static Refresh.Interactor provideRefreshInteractor(
      DisneySplashScreenModule module,
      InternetConnectivityChecker internetConnectivityChecker,
      FrameworkInitializer frameworkInitializer,
      VersionChecker versionChecker,
      GeoChecker geoChecker,
      DeviceTimeChecker deviceTimeChecker,
      PreAuthorizedResourcesChecker preAuthorizedResourcesChecker,
      AuthenticationChecker authenticationChecker) {
    return Preconditions.checkNotNull(
        module.provideRefreshInteractor(
            internetConnectivityChecker,
            frameworkInitializer,
            versionChecker,
            geoChecker,
            deviceTimeChecker,
            preAuthorizedResourcesChecker,
            authenticationChecker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
