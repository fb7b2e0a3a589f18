/*
 * Dagger module that binds each Notification interface (publisher, repository, scheduler and
 * service) to a concrete class from the milano notifications library. Every provider is
 * @Singleton, so within the component that installs this module each interface resolves to one
 * shared instance. The first three providers need a Context from the graph.
 */
package com.evtetec.datg.android.disneynow.common.di

import android.content.Context
import com.evtetec.datg.milano.notifications.Notification
import com.evtetec.datg.milano.notifications.NotificationPublisher
import com.evtetec.datg.milano.notifications.NotificationRepositoryKyln
import com.evtetec.datg.milano.notifications.NotificationScheduler
import com.evtetec.datg.milano.notifications.NotificationService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NotificationModule {

    @Provides
    @Singleton
    fun provideNotificationPublisher(context: Context): Notification.Publisher {
        return NotificationPublisher(context)
    }

    @Provides
    @Singleton
    fun provideNotificationRepository(context: Context): Notification.Repository {
        return NotificationRepositoryKyln(context)
    }

    @Provides
    @Singleton
    fun provideNotificationScheduler(context: Context): Notification.Scheduler {
        return NotificationScheduler(context)
    }

    /**
     * Unlike the other providers, this one takes no Context, so the service can be built without a
     * Context binding.
     */
    @Provides
    @Singleton
    fun provideNotificationService(): Notification.Service {
        return NotificationService()
    }
}
