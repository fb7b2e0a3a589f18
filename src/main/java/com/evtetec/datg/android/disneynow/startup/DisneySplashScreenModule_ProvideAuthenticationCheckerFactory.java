package com.evtetec.datg.android.disneynow.startup;

import android.content.Context;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.startup.steps.AuthenticationChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideAuthenticationCheckerFactory implements Factory<AuthenticationChecker> {
  private final DisneySplashScreenModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public DisneySplashScreenModule_ProvideAuthenticationCheckerFactory(DisneySplashScreenModule module, Provider<Context> contextProvider, Provider<AuthenticationManager> authenticationManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public AuthenticationChecker get() {
    return provideAuthenticationChecker(module, contextProvider.get(), authenticationManagerProvider.get());
  }

  public static DisneySplashScreenModule_ProvideAuthenticationCheckerFactory create(DisneySplashScreenModule module, Provider<Context> contextProvider, Provider<AuthenticationManager> authenticationManagerProvider) {
    return new DisneySplashScreenModule_ProvideAuthenticationCheckerFactory(module, contextProvider, authenticationManagerProvider);
  }

  public static AuthenticationChecker provideAuthenticationChecker(DisneySplashScreenModule instance, Context context, AuthenticationManager authenticationManager) {
    return Preconditions.checkNotNull(instance.provideAuthenticationChecker(context, authenticationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
