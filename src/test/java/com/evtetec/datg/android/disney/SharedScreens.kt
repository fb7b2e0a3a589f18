package com.evtetec.datg.android.disney

import android.content.Context
import backend.BackendServer
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.disney.ott.common.di.DisneyModule
import com.evtetec.datg.android.disney.ott.common.di.TvManagerModule
import com.evtetec.datg.android.starlord.common.di.ApiModule
import com.evtetec.datg.android.starlord.common.di.DatabaseModule
import com.evtetec.datg.android.starlord.common.di.ManagerModule
import com.evtetec.datg.android.starlord.common.di.RepositoryModule
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.startup.steps.StartupService
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform
import io.reactivex.Observable
import org.json.JSONObject
import java.lang.reflect.Proxy

/** Records each call a screen, navigator or manager gets (name and arguments, each as [format] writes it); answers the members named, strings their name, others null/false/0; keeps the items a list screen is given. */
class Calls(val format: (Any?) -> String = { "$it" }) {
    val list: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    val shown = mutableListOf<Any>()

    inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
        val values = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            list += method.name + (args?.joinToString(",", "(", ")") { format(it) } ?: "")
            if (method.name == "addTiles" || method.name == "addItems") shown.addAll((args!![0] as List<*>).filterNotNull())
            when {
                values.containsKey(method.name) -> values[method.name]
                method.returnType == String::class.java -> method.name
                method.returnType == java.lang.Boolean.TYPE -> false
                method.returnType == Integer.TYPE -> 0
                else -> null
            }
        } as T
    }

    fun named(prefix: String) = synchronized(list) { list.filter { it.startsWith(prefix) } }

    /** Waits (up to 5 s) for a call made on a worker thread. */
    fun await(prefix: String): List<String> {
        val end = System.currentTimeMillis() + 5000
        while (named(prefix).isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        return named(prefix)
    }
}

/** The analytics tracker as the apps' graph builds it. */
fun analyticsTracker(context: Context): AnalyticsTracker {
    val repositories = RepositoryModule()
    val userConfigRepository = repositories.provideUserConfigRepository(context)
    val analytics = AnalyticsModule()
    return analytics.provideAnalyticsTracker(
        analytics.provideNewRelicTracker(),
        analytics.provideOmnitureTracker(context, repositories.provideLocalVideoProgressRepository(context), userConfigRepository, Brand.DISNEY_NOW, Observable.just("id")),
        analytics.provideKochavaTracker(),
        analytics.provideNielsenTracker(),
        analytics.provideComScoreTracker(userConfigRepository, Brand.DISNEY_NOW))
}

/** The TV graph's profile manager, over Room and the backend stand-in's profile service, after the startup's profile check (its token). */
fun profileManager(context: Context): Profile.Manager {
    com.evtetec.datg.nebula.profile.Profile.checkProfile().blockingGet()
    val repositories = RepositoryModule()
    val database = DatabaseModule().provideDisneyDatabase(context)
    val service = ApiModule().provideProfileService()
    val profiles = DisneyModule().provideProfileRepository(context)
    return TvManagerModule().provideProfileManager(context, profiles, repositories.provideFavoriteRepository(service),
        repositories.provideLocalVideoProgressRepository(context), service,
        repositories.provideProfileRoomRepository(database.profileDao(), service, context, profiles),
        repositories.provideProfileRewardsRepository(database.profileRewardsDao()))
}

/** The apps' content manager over the backend stand-in, after the startup's config step; nobody signed in. */
fun contentManager(context: Context, server: BackendServer, calls: Calls): Content.Manager {
    Guardians.clear()
    StartupService(context, String.format(server.configUrl(), "https", "prod", "001"), Brand.DISNEY_NOW, "001", "1.0.0").initializeConfig().blockingGet()
    val service = ApiModule().provideContentService(calls.fake(), calls.fake("getCurrentProfile" to UserProfile(JSONObject())))
    return ManagerModule().provideContentManager(Brand.DISNEY_NOW, context, service,
        RepositoryModule().provideGeoStatusKyln(context), "1.0.0", ApplicationPlatform.ANDROID_TV)
}
