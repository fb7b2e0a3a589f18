/*
 * Assembles the Refresh.Interactor for Dagger from seven startup step objects: connectivity,
 * framework initialization, version, geo, device time, pre-authorized resources and authentication
 * checks. The constructor and create() only store the module and seven providers. Each get()
 * resolves every provider in declaration order and hands the results to the static provide method,
 * which forwards them to the module and throws a NullPointerException if it returns null. The
 * module decides how the steps are combined; this factory only gathers them.
 */
package com.evtetec.datg.android.disneynow.startup;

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

public final class DisneySplashScreenModule_ProvideRefreshInteractorFactory implements Factory<Refresh.Interactor> {
  private final DisneySplashScreenModule module;

  /**
   * One provider per step; each is looked up on every get(), so a step is shared between
   * interactors only if its provider is scoped.
   */
  private final Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider;

  private final Provider<FrameworkInitializer> frameworkInitializerProvider;

  private final Provider<VersionChecker> versionCheckerProvider;

  private final Provider<GeoChecker> geoCheckerProvider;

  private final Provider<DeviceTimeChecker> deviceTimeCheckerProvider;

  private final Provider<PreAuthorizedResourcesChecker> preAuthorizedResourcesCheckerProvider;

  private final Provider<AuthenticationChecker> authenticationCheckerProvider;

  /**
   * Parameter order is the same across the constructor, create(), get() and the static method;
   * adding or removing a step means changing all four together.
   */
  public DisneySplashScreenModule_ProvideRefreshInteractorFactory(DisneySplashScreenModule module,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<FrameworkInitializer> frameworkInitializerProvider,
      Provider<VersionChecker> versionCheckerProvider, Provider<GeoChecker> geoCheckerProvider,
      Provider<DeviceTimeChecker> deviceTimeCheckerProvider,
      Provider<PreAuthorizedResourcesChecker> preAuthorizedResourcesCheckerProvider,
      Provider<AuthenticationChecker> authenticationCheckerProvider) {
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
    // All seven providers are resolved before the module is called, so a failure building any
    // single step aborts the whole interactor construction.
    return provideRefreshInteractor(module,
        internetConnectivityCheckerProvider.get(),
        frameworkInitializerProvider.get(),
        versionCheckerProvider.get(),
        geoCheckerProvider.get(),
        deviceTimeCheckerProvider.get(),
        preAuthorizedResourcesCheckerProvider.get(),
        authenticationCheckerProvider.get());
  }

  /**
   * Static entry point used by the component to wire this factory; it adds no validation of the
   * providers it receives.
   */
  public static DisneySplashScreenModule_ProvideRefreshInteractorFactory create(
      DisneySplashScreenModule module,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<FrameworkInitializer> frameworkInitializerProvider,
      Provider<VersionChecker> versionCheckerProvider, Provider<GeoChecker> geoCheckerProvider,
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
   * Lets a caller that already holds the seven resolved steps obtain the interactor without a
   * factory instance.
   */
  public static Refresh.Interactor provideRefreshInteractor(DisneySplashScreenModule instance,
      InternetConnectivityChecker internetConnectivityChecker,
      FrameworkInitializer frameworkInitializer, VersionChecker versionChecker,
      GeoChecker geoChecker, DeviceTimeChecker deviceTimeChecker,
      PreAuthorizedResourcesChecker preAuthorizedResourcesChecker,
      AuthenticationChecker authenticationChecker) {
    // The null check guards the non-nullable binding; the message names the rule being broken
    // rather than the step involved.
    return Preconditions.checkNotNull(instance.provideRefreshInteractor(
        internetConnectivityChecker, frameworkInitializer, versionChecker, geoChecker,
        deviceTimeChecker, preAuthorizedResourcesChecker, authenticationChecker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
