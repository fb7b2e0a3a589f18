/*
 * Builds the NotificationScheduleDownloader startup step for Dagger from a NotificationManager and
 * a UserConfigRepository, through the splash screen module. get() resolves both providers,
 * notification manager first, and passes them to the static provide method. That method forwards
 * them to the module and turns a null result into a NullPointerException with a fixed message.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.startup.steps.NotificationScheduleDownloader;
import com.evtetec.datg.milano.notifications.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideNotificationScheduleDownloaderFactory implements Factory<NotificationScheduleDownloader> {
  private final DisneySplashScreenModule module;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * Only stores the module and the two providers; nothing is resolved here, so construction
   * succeeds even if a dependency cannot yet be built.
   */
  public DisneySplashScreenModule_ProvideNotificationScheduleDownloaderFactory(
      DisneySplashScreenModule module,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.notificationManagerProvider = notificationManagerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public NotificationScheduleDownloader get() {
    // A new lookup on both providers happens on every get(), so any caching comes from the
    // providers' scopes, not from this factory.
    return provideNotificationScheduleDownloader(
        module,
        notificationManagerProvider.get(),
        userConfigRepositoryProvider.get());
  }

  public static DisneySplashScreenModule_ProvideNotificationScheduleDownloaderFactory create(
      DisneySplashScreenModule module,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new DisneySplashScreenModule_ProvideNotificationScheduleDownloaderFactory(
        module,
        notificationManagerProvider,
        userConfigRepositoryProvider);
  }

  /**
   * The argument order here must match the module method's parameter order exactly, because the
   * call below forwards them positionally.
   */
  public static NotificationScheduleDownloader provideNotificationScheduleDownloader(
      DisneySplashScreenModule instance,
      NotificationManager notificationManager,
      UserConfigRepository userConfigRepository) {
    return Preconditions.checkNotNull(
        instance.provideNotificationScheduleDownloader(
            notificationManager, userConfigRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
