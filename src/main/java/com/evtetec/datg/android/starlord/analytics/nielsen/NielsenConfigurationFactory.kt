/*
 * Builds the Nielsen setup for Groot as a Maybe. When Guardians enables Nielsen, it emits one
 * NielsenConfiguration built from the Guardians app id and sf code, an app name from string
 * resources, the given app version and the user's selected affiliate id. Otherwise it completes
 * empty. A private String extension maps the sf code to a collection type.
 */
package com.evtetec.datg.android.starlord.analytics.nielsen

import android.content.Context

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getNielsenAppId
import com.evtetec.datg.android.starlord.common.extensions.getNielsenSfCode
import com.evtetec.datg.android.starlord.common.extensions.isNielsenEnabled
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.nielsen.NielsenConfiguration
import com.evtetec.datg.nebula.config.Guardians

import io.reactivex.Maybe

class NielsenConfigurationFactory(private val context: Context,
                                  private val appVersion: String,
                                  private val userConfigRepository: UserConfigRepository) {

    fun loadConfiguration() : Maybe<GrootConfiguration> {

        return if (Guardians.isNielsenEnabled()) {
            val nielsenAppId = Guardians.getNielsenAppId()
            val appName = context.getString(R.string.nielsen_app_name)
            val collectionType = Guardians.getNielsenSfCode().toNielsenCollectionType()
            val loggingEnabled = false
            // A missing affiliate id is passed as an empty string, so the configuration never
            // receives null here.
            val selectedAffiliateId = userConfigRepository.getSelectedAffiliateId() ?: ""

            Maybe.just(NielsenConfiguration(context, nielsenAppId, appName, appVersion, collectionType, loggingEnabled, selectedAffiliateId))
        } else {
            Maybe.empty<GrootConfiguration>()
        }

    }

    private fun String.toNielsenCollectionType(): NielsenConfiguration.NielsenCollectionType {
        // Matching ignores case, so "DCR" and "dcr" both give PRODUCTION_DCR. Any code not listed
        // falls back to PRODUCTION_DTVR, the same result as "us".
        return when (this.toLowerCase()) {
            "us" -> NielsenConfiguration.NielsenCollectionType.PRODUCTION_DTVR
            "dcr" -> NielsenConfiguration.NielsenCollectionType.PRODUCTION_DCR
            "dcr-cert" -> NielsenConfiguration.NielsenCollectionType.DEVELOPMENT_DCR
            "uat-cert" -> NielsenConfiguration.NielsenCollectionType.DEVELOPMENT_DTVRDIGITAL_AUDIO
            "drm" -> NielsenConfiguration.NielsenCollectionType.PRODUCTION_DIGITAL_AUDIO
            else -> NielsenConfiguration.NielsenCollectionType.PRODUCTION_DTVR
        }
    }
}
