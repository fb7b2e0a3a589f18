package com.evtetec.datg.android.starlord.common.manager

import android.content.Context
import android.content.pm.PackageManager
import com.evtetec.datg.android.starlord.common.extensions.isRateThisAppEnabled
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import java.util.concurrent.TimeUnit

class RateThisAppManager(
        private val context: Context,
        private val authenticationManager: Authentication.Manager,
        private val userConfigRepository: UserConfigRepository,
        private val appBuildNumber: String
) {

    companion object {
        private const val TAG = "RateThisAppManager"

        /**
         * Minimum number of days since the last app update before prompting the user.
         */
        val MIN_NUMBER_OF_DAYS = 1

        /**
         * Minimum number of times that the app must be launched before prompting the user.
         */
        val MIN_NUMBER_OF_LAUNCHES = 4

        /**
         * Minimum number of full episodes watched before prompting the user.
         */
        val MIN_NUMBER_OF_EPISODES_WATCHED = 2
    }

    /**
     * Returns the number of days that have passed since the app was last updated.
     */
    private fun getNumberOfDaysSinceUpdate(): Long {
        // toDays truncates. An update 47 hours ago gives 1 day, and one 23 hours ago gives 0.
        val diffInDays = System.currentTimeMillis() - lastUpdate()
        return TimeUnit.MILLISECONDS.toDays(diffInDays)
    }

    private fun lastUpdate(): Long {
        try {
            val updateTime: Long = context.packageManager.getPackageInfo(
                    context.packageName, 0).lastUpdateTime
            return updateTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // If the package lookup fails this returns 0. The elapsed time is then measured from the
        // epoch, so the day-count condition always passes.
        return 0
    }

    /**
     * Checks if the display dialog conditions are met.
     */
    fun shouldDisplayDialog(): Boolean {
        // These logs call each getter a second time, separately from the check below.
        Groot.info(TAG, "--- is user opt out = ${isUserOptOutOfRatingTheApp()}")
        Groot.info(TAG, "--- app has been rated by user = ${userConfigRepository.hasThisAppBeenRated()}")
        Groot.info(TAG, "--- enabled by config = ${Guardians.isRateThisAppEnabled()}")
        Groot.info(TAG, "--- number of days = ${getNumberOfDaysSinceUpdate()}")
        Groot.info(TAG, "--- number of launches = ${userConfigRepository.getSoftLaunchNumber()}")
        Groot.info(TAG, "--- number of watched episodes = ${userConfigRepository.getFullEpisodesWatchedNumber()}")
        Groot.debug(TAG, "--- authenticated = ${authenticationManager.isAuthenticated}")
        // Every condition must hold. For example, a signed-in user with 4 launches, 2 full
        // episodes and an update at least a day old, who has neither rated nor opted out for this
        // build, gets the prompt when config enables it.
        return Guardians.isRateThisAppEnabled() &&
                !userConfigRepository.hasThisAppBeenRated() &&
                !isUserOptOutOfRatingTheApp() &&
                getNumberOfDaysSinceUpdate() >= MIN_NUMBER_OF_DAYS &&
                userConfigRepository.getSoftLaunchNumber() >= MIN_NUMBER_OF_LAUNCHES &&
                userConfigRepository.getFullEpisodesWatchedNumber() >= MIN_NUMBER_OF_EPISODES_WATCHED &&
                authenticationManager.isAuthenticated
    }

    /**
     * Returns true if the user has previously opt-out of rating the app.
     */
    fun isUserOptOutOfRatingTheApp(): Boolean =
            userConfigRepository.getAppVersionUserOptOutOfRatingThisApp() == appBuildNumber


    /**
     * Opt out of rating this app for this version.
     */
    fun optOutOfRatingThisApp() {
        // The opt-out is stored against the current build number. A different appBuildNumber no
        // longer matches, so the user can be prompted again after an update.
        userConfigRepository.saveAppVersionUserOptOutOfRatingThisApp(appBuildNumber)
    }

    /**
     * Use this method to indicate that the user has rated the app successfully.
     */
    fun setThisAppHasBeenRated() {
        // Once saved as rated, shouldDisplayDialog returns false for every later build, unlike
        // opt-out.
        userConfigRepository.saveThisAppBeenRatedState(true)
    }
}
