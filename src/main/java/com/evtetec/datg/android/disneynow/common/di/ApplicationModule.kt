/*
 * Supplies application-wide objects built from the single application instance the module is
 * constructed with: that instance and its context, name and locale strings, an HTTP client with a
 * private on-disk cache, device helpers, auth workflow objects and a lifecycle tracker. Most
 * providers are scoped @Singleton, so the component builds each value once and hands the same
 * instance to every consumer. Many providers take the context binding as input. Two families of
 * auth workflows and two audio change detectors are bound side by side, told apart only by their
 * package-qualified types.
 */
package com.evtetec.datg.android.disneynow.common.di

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.os.Build

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.DisneyAppLifecycleCallback
import com.evtetec.datg.android.starlord.StarLordApplication
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject
import com.evtetec.datg.android.starlord.common.ImagesCacheWarmer
import com.evtetec.datg.android.starlord.common.LifecycleTracker
import com.evtetec.datg.android.starlord.common.extensions.getExternalDisplaysEnabled
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.adobepass.AccessEnablerAuthenticationWorkflow
import com.evtetec.datg.novacorps.adobepass.AccessEnablerAuthorizationWorkflow
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow
import com.evtetec.datg.rocket.DefaultRocketClient

import dagger.Module
import dagger.Provides

import java.io.File

import javax.inject.Named
import javax.inject.Singleton

@Module
class ApplicationModule(val app: StarLordApplication) {

    @Singleton
    @Provides
    fun provideApplication(): Application {
        return app
    }

    @Singleton
    @Provides
    fun provideContext(): Context {
        // This is the application-level context, which lives as long as the process, so the
        // singletons below can keep it without tying themselves to any activity.
        return app.applicationContext
    }

    @Singleton
    @Provides
    @Named("appName")
    fun provideAppName(context: Context): String {
        return context.getString(R.string.app_name)
    }

    @Singleton
    @Provides
    @Named("locale")
    fun provideLocale(): String {
        // This is a fixed tag, so every consumer of the "locale" string gets it whatever the
        // device's language setting is.
        return "en-us"
    }

    /**
     * The binding is not scoped, so each request calls getDir again; getDir creates the private
     * directory on first use and returns the same path afterwards. Its only consumer in this
     * module is the singleton client below.
     */
    @Provides
    fun provideCacheFile(context: Context): File {
        return context.getDir("service_api_cache", Context.MODE_PRIVATE)
    }

    @Singleton
    @Provides
    fun provideRocketClient(cacheFile: File): DefaultRocketClient {
        val rocketClient = DefaultRocketClient()
        // The cache is attached before the client is returned, so every consumer gets a client
        // that already caches into that directory with the CACHE_SIZE limit.
        rocketClient.createCache(cacheFile, CACHE_SIZE)
        return rocketClient
    }

    @Singleton
    @Provides
    fun provideImagesCacheWarmer(context: Context): ImagesCacheWarmer {
        return ImagesCacheWarmer(context)
    }

    @Singleton
    @Provides
    fun provideAudioChangeDetector(context: Context): AudioChangeDetector {
        return AudioChangeDetector(context)
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Singleton
    @Provides
    fun provideExternalDisplayChecker(context: Context): ExternalDisplayChecker {
        return ExternalDisplayChecker(context, Guardians.getExternalDisplaysEnabled())
    }

    @Singleton
    @Provides
    fun providePlayerCreationErrorHandler(context: Context, messagesManager: Messages.Manager): PlayerCreationErrorHandler {
        return PlayerCreationErrorHandler(context, messagesManager)
    }

    @Singleton
    @Provides
    fun provideCastListeningSubject(): CastListeningSubject {
        return CastListeningSubject()
    }

    /**
     * Each of these workflow providers returns a Kotlin object, so consumers get that one instance
     * however the binding is scoped.
     */
    @Singleton
    @Provides
    fun providerAuthenticationWorkflow(): AuthenticationWorkflow = AccessEnablerAuthenticationWorkflow

    @Singleton
    @Provides
    fun providerAuthorizationWorfklow(): AuthorizationWorkflow = AccessEnablerAuthorizationWorkflow

    /**
     * The current player generation's detector and the client (AccessEnabler) workflows of the
     * current auth layer, which the cast manager, the VOD and live player presenters take.
     */
    @Singleton
    @Provides
    fun provideMediaAudioChangeDetector(context: Context): com.evtetec.datg.novacorps.player.AudioChangeDetector =
        com.evtetec.datg.novacorps.player.AudioChangeDetector(context)

    /**
     * These workflows share their names with the two providers above but come from the auth
     * package. Because the types differ, Dagger keeps separate bindings, and a consumer gets
     * whichever family its parameter type names.
     */
    @Singleton
    @Provides
    fun provideClientAuthenticationWorkflow(): com.evtetec.datg.novacorps.auth.AuthenticationWorkflow =
        com.evtetec.datg.novacorps.auth.AccessEnablerAuthenticationWorkflow

    @Singleton
    @Provides
    fun provideClientAuthorizationWorkflow(): com.evtetec.datg.novacorps.auth.AuthorizationWorkflow =
        com.evtetec.datg.novacorps.auth.AccessEnablerAuthorizationWorkflow

    @Singleton
    @Provides
    fun provideLifecycleTracker(context: Context): LifecycleTracker {
        // The app's own callback class is bound under the shared LifecycleTracker type, so
        // anything that asks for a LifecycleTracker receives this implementation.
        return DisneyAppLifecycleCallback(context)
    }

    companion object {
        /**
         * This is 10 * 1024 * 1024 = 10,485,760 bytes, passed as the size to createCache.
         */
        private const val CACHE_SIZE: Long = 10 * 1024 * 1024
    }

    @Provides
    @Named("isKindle")
    @Singleton
    fun provideIsKindle(context: Context): Boolean {
        // The value is read from a boolean resource, so it depends on which resource set the build
        // supplies. The other module's platform provider turns it into an ApplicationPlatform.
        return context.resources.getBoolean(R.bool.isKindle)
    }
}
