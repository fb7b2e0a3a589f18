/*
 * Fetches the profile's favorites through Profile.Service and stores them in FavoriteRepository,
 * reporting Success whether or not the request works.
 */
package com.evtetec.datg.android.starlord.startup.steps

import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class FavoriteListLoader(
    val profileService: Profile.Service,
    val favoriteRepository: FavoriteRepository,
    private val ioScheduler: Scheduler = Schedulers.io()
) {
    /**
     * Single.defer moves the start time and the start log to subscription, so the logged duration
     * starts then and not when execute is called.
     */
    fun execute(): Single<out StartupStatus> = Single.defer {
        val startTime = System.currentTimeMillis()
        Groot.debug(TAG, "---Start FavoriteListLoader Step---")

        return@defer profileService
            .requestFavorites()
            .map { favorites ->
                Groot.debug(TAG, "---Finished FavoriteListLoader Step - " +
                    "Duration: ${(System.currentTimeMillis() - startTime)}---")

                favoriteRepository.saveFavoriteList(favorites)
                return@map StartupStatus.Success()
            }.onErrorReturn {
                // Both a failed request and a throw from saveFavoriteList are swallowed here, so
                // startup continues.
                return@onErrorReturn StartupStatus.Success()
            }.subscribeOn(ioScheduler)
    }
}
