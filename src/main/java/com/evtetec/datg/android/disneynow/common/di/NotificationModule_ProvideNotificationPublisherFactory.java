/*
 * Supplies a Notification.Publisher by resolving a Context and passing it to
 * NotificationModule.provideNotificationPublisher, rejecting null with NullPointerException. The
 * repository and scheduler factories follow the same shape, taking a Context and returning an
 * object, but call different module methods.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import com.evtetec.datg.milano.notifications.Notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationPublisherFactory implements Factory<Notification.Publisher> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  public NotificationModule_ProvideNotificationPublisherFactory(NotificationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Notification.Publisher get() {
    // Each call re-resolves the Context and re-invokes the module, so any single shared publisher
    // must come from scoping outside this class.
    return provideNotificationPublisher(module, contextProvider.get());
  }

  public static NotificationModule_ProvideNotificationPublisherFactory create(
      NotificationModule module, Provider<Context> contextProvider) {
    return new NotificationModule_ProvideNotificationPublisherFactory(module, contextProvider);
  }

  public static Notification.Publisher provideNotificationPublisher(NotificationModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideNotificationPublisher(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
