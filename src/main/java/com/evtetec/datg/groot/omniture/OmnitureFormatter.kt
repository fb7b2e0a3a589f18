/*
 * Fills each outgoing event's property map with session, user-setting, link, device and
 * environment data. It then lowercases every String value and renames the prefixable keys with the
 * configured prefix. formatEvent changes the event's own map in place and returns that same event.
 * The order of steps matters: later writes overwrite earlier keys, lowercasing reaches every value
 * attached here, and prefixing runs last so every key it may rename is already present.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.Groot

internal class OmnitureFormatter(
    val globalData: OmnitureConfiguration.GlobalData,
    val environmentData: OmnitureConfiguration.EnvironmentData,
    private val userSettingsData: OmnitureConfiguration.UserSettingsData? = null
) : Formatter {

    override fun formatEvent(event: Event): Event {
        // Before you add ANY data to an event, please make sure you're not overwriting a non-nullable
        // key on our global data or event definitions.

        // Attach sessionId to the Event
        OmnitureSessionManager.refreshTimer()
        // The id is read after the timer refresh. If it is empty, only an error is logged:
        // session_id is left unset and formatting still continues.
        val sessionId = OmnitureSessionManager.sessionId
        if (sessionId.isNotEmpty()) {
            event.properties["session_id"] = sessionId
        } else {
            Groot.error("No session ID available on Groot.")
        }

        // Attach user settings data to the Event if not null
        userSettingsData?.let { settings ->
            event.properties["setting.breaking_news"] =
                settings.isBreakingNewsEnabled
            // The three setting keys are written only when settings were supplied; with null, any
            // existing setting keys on the event are left as they are.
            event.properties["setting.next_video"] =
                settings.isNextVideoEnabled
            event.properties["setting.live_broadcast"] =
                settings.isLiveBroadcastEnabled
        }

        // Attach Action Specific Data
        event.properties["link_name_custom"]?.let { linkName ->
            event.properties["linkType"] = "lnk_o"
            // The presence of a non-null link_name_custom marks an action. It adds linkType
            // "lnk_o" and copies the name to linkName, keeping the original key as well.
            event.properties["linkName"] = linkName
        }

        // Set Global Data
        event.properties["device"] = globalData.device
        event.properties["device_type"] = globalData.deviceType
        event.properties["device_version"] = globalData.deviceVersion
        event.properties["platform"] = globalData.platform
        event.properties["os_version"] = globalData.osVersion
        event.properties["app_name"] = globalData.appName
        event.properties["app_version"] = globalData.appVersion
        event.properties["site_differentiator"] = globalData.siteDifferentiator
        event.properties["global_spec_version"] = OmnitureConstants.GLOBAL_SPEC_VERSION

        // Set Environment Data
        environmentData.affiliateId?.let {
            // affiliate_id is written only when configured, so an affiliate_id already on the
            // event survives a null configuration.
            event.properties["affiliate_id"] = it
        }
        event.properties["subscription"] = environmentData.subscription.valueOrNone()
        event.properties["connection_type"] = environmentData.connectionType
        event.properties["media_display_outlet"] = environmentData.mediaDisplayOutlet
        event.properties["orientation"] = environmentData.orientation
        event.properties["mvpd_user_id"] = environmentData.mvpdId.valueOrNone()
        event.properties["mvpd_country"] = environmentData.mvpdCountry.valueOrNone()
        event.properties["mvpd"] = environmentData.mvpdName.valueOrNone()
        event.properties["swid"] = environmentData.swId
        event.properties["authenticated_user_flag"] = environmentData.isAuthenticated
        event.properties["campaign_id"] = environmentData.campaignId.valueOrNone()
        event.properties["testing_template_name"] = environmentData.templateTestingName
        event.properties["registered_user_flag"] = environmentData.isRegisteredUser
        event.properties["swid_profile"] = environmentData.profileId
        event.properties["oneid_clientid"] = environmentData.oneIdClientId.valueOrNone()
        event.properties["personalization"] = environmentData.personalization
        event.properties["swid_sender"] = "none"
        event.properties["user_tier"] = environmentData.userTier.valueOrZero()

        // Exactly one of limit_ad_tracking and ads_personalization is written: the first when
        // usPrivacy is null or converts to null, the second otherwise.
        val adsPersonalization = environmentData.usPrivacy?.toOmnitureBoolean()

        if (adsPersonalization == null) {
            event.properties["limit_ad_tracking"] =
                environmentData.limitAdTracking
        } else {
            event.properties["ads_personalization"] = adsPersonalization
        }

        // as? gives null for a missing or non-String value, which then takes the fallback below.
        val deviceAdId = event.properties["device_ad_id"] as? String

        // An event value such as "abc" is kept. A blank value like " ", a missing value or a
        // non-String value is replaced by the configured deviceAdId after valueOrNone.
        event.properties["device_ad_id"] = deviceAdId?.ifBlank {
            environmentData.deviceAdId.valueOrNone()
        } ?: environmentData.deviceAdId.valueOrNone()

        // Every String value is lowercased, including ids such as session_id, swid and linkName.
        lowerCaseValues(event.properties)
        // Must be done last
        addKeyPrefix(event.properties)

        return event
    }

    private fun addKeyPrefix(map: MutableMap<String, Any?>) {
        // With an empty prefix, no key is renamed.
        if (globalData.keyPrefix.prefix.isNotEmpty()) {
            // filterKeys returns a separate map, so removing and adding entries below does not
            // alter the collection being iterated. For example, with prefix "p", a prefixable key
            // "k" becomes "p.k" and keeps its value.
            val keysToReplace = map
                .filterKeys {
                    OmnitureConstants.EventKeys.INSTANCE.getPREFIXABLE_KEYS().contains(it)
                }

            keysToReplace.forEach {
                map.remove(it.key)
                map["${globalData.keyPrefix.prefix}.${it.key}"] = it.value
            }
        }
    }

    /**
     * filterValues also copies, so the writes below are safe during iteration; null and non-String
     * values are left untouched.
     */
    private fun lowerCaseValues(map: MutableMap<String, Any?>) {
        map
            .filterValues { it is String }
            .forEach {
                map[it.key] = (it.value as String).lowercase()
            }
    }
}
