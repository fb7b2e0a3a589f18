/*
 * Supplies app-wide Dagger bindings built from the DisneyOttApplication instance handed to the
 * module. The Context binding, which is that instance's application context, feeds most of the
 * other providers: resource strings and flags, a private directory for the Rocket client cache,
 * and the audio, display, image and error-handling services. Nearly every binding is @Singleton,
 * so it is built once per component. The cache directory binding is not scoped.
 */
package com.evtetec.datg.android.disney.ott.common.di

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.os.Build

import com.evtetec.datg.android.disney.ott.DisneyOttApplication
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject
import com.evtetec.datg.android.starlord.common.ImagesCacheWarmer
import com.evtetec.datg.android.starlord.common.LifecycleTracker
import com.evtetec.datg.android.starlord.common.extensions.getExternalDisplaysEnabled
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.ClientlessAuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.ClientlessAuthorizationWorkflow
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.rocket.DefaultRocketClient

import dagger.Module
import dagger.Provides

import java.io.File

import javax.inject.Named
import javax.inject.Singleton

@Module
class ApplicationModule(val app: DisneyOttApplication) {

    @Provides
    @Singleton
    fun provideRocketClient(cacheFile: File): DefaultRocketClient {
        // createCache runs before the client is returned, so every consumer of this singleton gets
        // a client that already has a CACHE_SIZE cache in the directory from provideCacheFile.
        val rocketClient = DefaultRocketClient()
        rocketClient.createCache(cacheFile, CACHE_SIZE)
        return rocketClient
    }

    @Provides
    @Named("appName")
    @Singleton
    fun provideAppName(context: Context): String {
        return context.getString(R.string.app_name)
    }

    @Provides
    @Singleton
    fun provideApplication(): Application = app

    @Provides
    @Singleton
    fun provideAudioChangeDetector(context: Context): AudioChangeDetector {
        return AudioChangeDetector(context)
    }

    /**
     * Unscoped, so this runs on each request. getDir hands back the same private directory each
     * time and creates it only if it is missing.
     */
    @Provides
    fun provideCacheFile(context: Context) : File {
        return context.getDir("service_api_cache", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideCastListeningSubject(): CastListeningSubject = CastListeningSubject()

    /**
     * Every provider here that takes a Context receives this application context, so the
     * singletons that keep it do not hold an Activity.
     */
    @Provides
    @Singleton
    fun provideContext(): Context = app.applicationContext

    @Provides
    @Singleton
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun provideExternalDisplayChecker(context: Context): ExternalDisplayChecker {
        // The flag from Guardians is read when this singleton is first built and is passed to the
        // checker's constructor.
        return ExternalDisplayChecker(context, Guardians.getExternalDisplaysEnabled())
    }

    @Provides
    @Singleton
    fun provideImagesCacheWarmer(context: Context): ImagesCacheWarmer {
        return ImagesCacheWarmer(context)
    }

    @Provides
    @Named("isKindle")
    @Singleton
    fun provideIsKindle(context: Context): Boolean {
        // Read from a boolean resource, so its value follows the build's resource qualifiers.
        // DisneyModule uses it to choose the concurrency platform.
        return context.resources.getBoolean(R.bool.isKindle)
    }

    @Provides
    @Singleton
    fun provideLifecycleTracker(context: Context): LifecycleTracker {
        // The context argument is unused. The tracker belongs to the application object, and this
        // binding only exposes that same instance.
        return app.lifecycleTracker;
    }

    @Provides
    @Named("locale")
    @Singleton
    fun provideLocale(): String {
        // A fixed value that is not derived from the device's locale settings.
        return "en-us"
    }

    @Provides
    @Singleton
    fun providePlayerCreationErrorHandler(context: Context, messagesManager: Messages.Manager): PlayerCreationErrorHandler {
        return PlayerCreationErrorHandler(context, messagesManager)
    }

    @Provides
    @Singleton
    fun providerAuthenticationWorkflow(): AuthenticationWorkflow {
        // Returns the ClientlessAuthenticationWorkflow object itself, with no constructor call, so
        // all injection sites share it. The authorization binding below does the same with
        // ClientlessAuthorizationWorkflow.
        return ClientlessAuthenticationWorkflow
    }

    @Provides
    @Singleton
    fun providerAuthorizationWorfklow(): AuthorizationWorkflow {
        return ClientlessAuthorizationWorkflow
    }

    companion object {
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes, the size passed to createCache.
         */
        private const val CACHE_SIZE = 10L * 1024L * 1024L
    }
}
