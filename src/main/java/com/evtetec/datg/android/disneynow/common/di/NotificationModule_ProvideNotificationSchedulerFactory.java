/*
 * Supplies a Notification.Scheduler by resolving a Context and passing it to
 * NotificationModule.provideNotificationScheduler. No value is cached, so repeated get() calls
 * invoke the module again each time.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import com.evtetec.datg.milano.notifications.Notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationSchedulerFactory implements Factory<Notification.Scheduler> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  public NotificationModule_ProvideNotificationSchedulerFactory(NotificationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Notification.Scheduler get() {
    // The Context provider is consulted first; if it throws, the module method is never called.
    return provideNotificationScheduler(module, contextProvider.get());
  }

  public static NotificationModule_ProvideNotificationSchedulerFactory create(
      NotificationModule module, Provider<Context> contextProvider) {
    return new NotificationModule_ProvideNotificationSchedulerFactory(module, contextProvider);
  }

  public static Notification.Scheduler provideNotificationScheduler(NotificationModule instance,
      Context context) {
    // checkNotNull converts a null scheduler into a NullPointerException with this message instead
    // of letting null reach callers.
    return Preconditions.checkNotNull(instance.provideNotificationScheduler(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
