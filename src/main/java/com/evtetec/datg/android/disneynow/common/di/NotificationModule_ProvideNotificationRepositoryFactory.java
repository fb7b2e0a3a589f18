/*
 * Supplies a Notification.Repository by resolving a Context and handing it to
 * NotificationModule.provideNotificationRepository. It keeps only the module and the Context
 * provider, and does no work until get() is called.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import com.evtetec.datg.milano.notifications.Notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationRepositoryFactory implements Factory<Notification.Repository> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  public NotificationModule_ProvideNotificationRepositoryFactory(NotificationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Notification.Repository get() {
    // Context is fetched on every call, never held, so each get() yields whatever the module
    // returns for the current Context.
    return provideNotificationRepository(module, contextProvider.get());
  }

  public static NotificationModule_ProvideNotificationRepositoryFactory create(
      NotificationModule module, Provider<Context> contextProvider) {
    return new NotificationModule_ProvideNotificationRepositoryFactory(module, contextProvider);
  }

  public static Notification.Repository provideNotificationRepository(NotificationModule instance,
      Context context) {
    // A null repository from the module raises a NullPointerException with this message, so
    // injection sites never see null.
    return Preconditions.checkNotNull(instance.provideNotificationRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
