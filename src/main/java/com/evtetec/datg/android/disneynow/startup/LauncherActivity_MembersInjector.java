/*
 * Injects the NewRelicConfigurationFactory field of a LauncherActivity for Dagger. injectMembers
 * resolves the provider and delegates to the static injector, which simply assigns the field.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicConfigurationFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<NewRelicConfigurationFactory> newRelicConfigurationFactoryProvider;

  public LauncherActivity_MembersInjector(
      Provider<NewRelicConfigurationFactory> newRelicConfigurationFactoryProvider) {
    this.newRelicConfigurationFactoryProvider = newRelicConfigurationFactoryProvider;
  }

  public static MembersInjector<LauncherActivity> create(
      Provider<NewRelicConfigurationFactory> newRelicConfigurationFactoryProvider) {
    return new LauncherActivity_MembersInjector(newRelicConfigurationFactoryProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    // The provider is queried on each injection, so each activity gets whatever instance its scope
    // yields.
    injectNewRelicConfigurationFactory(instance, newRelicConfigurationFactoryProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.startup.LauncherActivity.newRelicConfigurationFactory")
  public static void injectNewRelicConfigurationFactory(LauncherActivity instance,
      NewRelicConfigurationFactory newRelicConfigurationFactory) {
    // Writes the field directly, so it must stay non-private in LauncherActivity; call this before
    // the activity reads the field.
    instance.newRelicConfigurationFactory = newRelicConfigurationFactory;
  }
}
