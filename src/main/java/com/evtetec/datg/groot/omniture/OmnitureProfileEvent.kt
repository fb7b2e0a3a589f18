/*
 * Records the steps of profile creation as action events, with one tag id per step from
 * f_profile01 to f_profile05. Each public method picks its tag, adds at most one step-specific
 * property and hands off to trackProfile. trackProfile adds the link-name properties and sends the
 * event.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties

/**
 * Event model for `profile_event` events: the steps of creating a profile.
 */
class OmnitureProfileEvent : OmnitureLogEvent("profile_event", OmnitureEvent.Specifier.ACTION) {

    /**
     * The default videoNetwork is evaluated on each call, so it reflects what getVideoNetwork()
     * returns at the moment the step is tracked.
     */
    fun createProfileStart(layout: OmnitureLayout, module: OmnitureModule?, videoNetwork: String? = getVideoNetwork()) {
        trackProfile("f_profile01", layout, module, videoNetwork)
    }

    fun createProfileSkip(layout: OmnitureLayout, module: OmnitureModule?, videoNetwork: String? = getVideoNetwork()) {
        trackProfile("f_profile02", layout, module, videoNetwork)
    }

    fun createProfileAvatarSubmit(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        avatarId: String?,
        videoNetwork: String? = getVideoNetwork()
    ) {
        // Only the avatar and mode steps carry an extra property; start, skip and success send
        // link-name properties alone.
        trackProfile("f_profile03", layout, module, videoNetwork, EventProperties().apply {
            put("avatar_id", avatarId.valueOrNone())
        })
    }

    fun createProfileModeSubmit(
        layout: OmnitureLayout,
        module: OmnitureModule?,
        profileMode: String?,
        videoNetwork: String? = getVideoNetwork()
    ) {
        trackProfile("f_profile04", layout, module, videoNetwork, EventProperties().apply {
            put("profile_mode", profileMode.valueOrNone())
        })
    }

    fun createProfileSuccess(layout: OmnitureLayout, module: OmnitureModule?, videoNetwork: String? = getVideoNetwork()) {
        trackProfile("f_profile05", layout, module, videoNetwork)
    }

    /**
     * When no properties are passed, a new EventProperties is created per call, so steps never
     * share one map.
     */
    private fun trackProfile(
        tagId: String,
        layout: OmnitureLayout,
        module: OmnitureModule?,
        videoNetwork: String?,
        properties: EventProperties = EventProperties()
    ) {
        // The fixed name "profile" and the layout title take the places that trackResult in the
        // search events fills with the result name and the search section.
        properties.putAll(buildLinkName("profile", videoNetwork, layout.title.reformat(), layout, module))
        track(properties, tagId)
    }
}
