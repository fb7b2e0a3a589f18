/*
 * Assembles the NotificationManager from a Context plus the Notification service, repository,
 * scheduler and publisher. Each comes from its own provider and is passed to
 * ManagerModule.provideNotificationManager. The constructor and create only store the module and
 * the five providers. get resolves them in the order context, service, repository, scheduler,
 * publisher and then calls the module, so every request repeats all five lookups.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.milano.notifications.Notification;
import com.evtetec.datg.milano.notifications.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Notification.Service> notificationServiceProvider;

  private final Provider<Notification.Repository> notificationRepositoryProvider;

  private final Provider<Notification.Scheduler> notificationSchedulerProvider;

  private final Provider<Notification.Publisher> notificationPublisherProvider;

  public ManagerModule_ProvideNotificationManagerFactory(ManagerModule module,
      Provider<Context> contextProvider,
      Provider<Notification.Service> notificationServiceProvider,
      Provider<Notification.Repository> notificationRepositoryProvider,
      Provider<Notification.Scheduler> notificationSchedulerProvider,
      Provider<Notification.Publisher> notificationPublisherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationServiceProvider = notificationServiceProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.notificationSchedulerProvider = notificationSchedulerProvider;
    this.notificationPublisherProvider = notificationPublisherProvider;
  }

  @Override
  public NotificationManager get() {
    // The five arguments are of distinct types, so two of them cannot be swapped without a compile
    // error. Only the provider bindings decide which implementations reach the manager.
    return provideNotificationManager(module, contextProvider.get(), notificationServiceProvider.get(), notificationRepositoryProvider.get(), notificationSchedulerProvider.get(), notificationPublisherProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical effect; it stores the same six
   * references.
   */
  public static ManagerModule_ProvideNotificationManagerFactory create(ManagerModule module,
      Provider<Context> contextProvider,
      Provider<Notification.Service> notificationServiceProvider,
      Provider<Notification.Repository> notificationRepositoryProvider,
      Provider<Notification.Scheduler> notificationSchedulerProvider,
      Provider<Notification.Publisher> notificationPublisherProvider) {
    return new ManagerModule_ProvideNotificationManagerFactory(module, contextProvider, notificationServiceProvider, notificationRepositoryProvider, notificationSchedulerProvider, notificationPublisherProvider);
  }

  public static NotificationManager provideNotificationManager(ManagerModule module, Context context,
      Notification.Service notificationService,
      Notification.Repository notificationRepository, Notification.Scheduler notificationScheduler,
      Notification.Publisher notificationPublisher) {
    // A null manager from the module becomes a NullPointerException with this message rather than
    // a null return.
    return Preconditions.checkNotNull(module.provideNotificationManager(context, notificationService, notificationRepository, notificationScheduler, notificationPublisher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
