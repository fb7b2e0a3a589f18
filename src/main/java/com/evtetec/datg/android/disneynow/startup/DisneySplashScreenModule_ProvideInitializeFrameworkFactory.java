package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.startup.steps.FrameworkInitializer;
import com.evtetec.datg.android.starlord.startup.steps.Startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideInitializeFrameworkFactory implements Factory<FrameworkInitializer> {
  private final DisneySplashScreenModule module;

  private final Provider<Startup.Service> startupServiceProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public DisneySplashScreenModule_ProvideInitializeFrameworkFactory(DisneySplashScreenModule module, Provider<Startup.Service> startupServiceProvider, Provider<AuthenticationManager> authenticationManagerProvider) {
    this.module = module;
    this.startupServiceProvider = startupServiceProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public FrameworkInitializer get() {
    return provideInitializeFramework(module, startupServiceProvider.get(), authenticationManagerProvider.get());
  }

  public static DisneySplashScreenModule_ProvideInitializeFrameworkFactory create(DisneySplashScreenModule module, Provider<Startup.Service> startupServiceProvider, Provider<AuthenticationManager> authenticationManagerProvider) {
    return new DisneySplashScreenModule_ProvideInitializeFrameworkFactory(module, startupServiceProvider, authenticationManagerProvider);
  }

  public static FrameworkInitializer provideInitializeFramework(DisneySplashScreenModule instance, Startup.Service startupService, AuthenticationManager authenticationManager) {
    return Preconditions.checkNotNull(instance.provideInitializeFramework(startupService, authenticationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
