/*
 * Supplies a Notification.Service from NotificationModule.provideNotificationService, which takes
 * no inputs. This differs from the publisher, repository and scheduler factories, which each need
 * a Context.
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.milano.notifications.Notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationModule_ProvideNotificationServiceFactory implements Factory<Notification.Service> {
  private final NotificationModule module;

  public NotificationModule_ProvideNotificationServiceFactory(NotificationModule module) {
    this.module = module;
  }

  @Override
  public Notification.Service get() {
    return provideNotificationService(module);
  }

  public static NotificationModule_ProvideNotificationServiceFactory create(
      NotificationModule module) {
    return new NotificationModule_ProvideNotificationServiceFactory(module);
  }

  public static Notification.Service provideNotificationService(NotificationModule instance) {
    // Throws NullPointerException with this message when the module returns null; each get() calls
    // the module afresh.
    return Preconditions.checkNotNull(instance.provideNotificationService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
