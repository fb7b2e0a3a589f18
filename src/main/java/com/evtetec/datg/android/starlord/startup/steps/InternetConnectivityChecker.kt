/*
 * Checks network connectivity once and fails startup with a localized StartupError when the device
 * is offline.
 */
package com.evtetec.datg.android.starlord.startup.steps

import android.content.Context
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.isConnected
import com.evtetec.datg.android.starlord.startup.StartupError
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.groot.Groot
import io.reactivex.Single

class InternetConnectivityChecker(private val context: Context) {
    fun execute(): Single<StartupStatus> {
        Groot.debug(TAG, "---Start InternetConnectivityChecker Step---")

        // The check runs synchronously when execute is called, not on subscription. No scheduler
        // is applied, so the returned Single already holds the result of that one check.
        return if (context.isConnected) {
            Groot.debug(TAG, "---Finished InternetConnectivityChecker Step---")
            Single.just(StartupStatus.Success())
        } else {
            Groot.error(TAG, "---Error InternetConnectivityChecker Step---")
            Single.error(
                StartupError(
                    header = context.getString(R.string.no_connectivity_error_header),
                    message = context.getString(R.string.no_connectivity_error_message)
                )
            )
        }
    }
}
