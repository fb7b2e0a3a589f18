@file:JvmName("OmnitureUtil")

package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.LogLevel

/**
 * Used to get first usable string from a list of strings.
 * Receiver is the list of strings in priority of usage.
 *
 * @return First string that is neither null nor empty, or null.
 *
 */
fun List<String?>.firstUsable(): String? {
    // The list order is the priority, and the first match wins.
    for (i in this) {
        // Only null and empty strings are skipped, so a blank string like " " counts as usable.
        if (!i.isNullOrEmpty()) {
            return i
        }
    }
    return null
}

/**
 * Used to get cross brand network for a specific network.
 * @param network Specific network.
 * @return Inputted network or inputted prepended with brand.
 *
 */
fun getCrossBrandNetwork(network: String?): String? {
    // "abc" is returned unchanged and any other network gets the brand prefix; for example "fx"
    // becomes "abc:fx".
    return if (network == "abc") network else "abc:$network"
}

/**
 * Used to get formatter for all omniture calls
 * @return OmnitureFormatter or nil
 *
 */
private fun getOmnitureFormatter(): OmnitureFormatter? {
    // Only the first formatter registered for the OMNITURE level is used. The result is null when
    // the logger, its configuration or the formatters are missing, or when that first formatter is
    // not an OmnitureFormatter.
    return Groot.eventLogger?.configuration?.formatters?.get(LogLevel.OMNITURE)?.first() as? OmnitureFormatter
}

/**
 * Used to get OmnitureConfiguration.EnvironmentData found in Config json file for Omniture calls
 * @return OmnitureConfiguration.EnvironmentData
 *
 */
private fun getEnviornmentData(): OmnitureConfiguration.EnvironmentData? {
    return getOmnitureFormatter()?.environmentData
}

/**
 * Used to get OmnitureConfiguration.GlobalData found in Config json file for Omniture calls
 * @return OmnitureConfiguration.GlobalData
 *
 */
fun getGlobalData(): OmnitureConfiguration.GlobalData? {
    return getOmnitureFormatter()?.globalData
}

/**
 * Used to get video network from global data.
 *
 * @return Video network or none.
 *
 */
fun getVideoNetwork(): String {
    // When no global data or video network is configured, the literal "none" is used as the
    // network segment.
    return getGlobalData()?.videoNetwork ?: "none"
}

/**
 * Used to create QD5 tracking code using episode code and episode title.
 * @param episodeCode Unique code for episode.
 * @param episodeTitle Title of episode.
 *
 * @return Tracking code as "ep" + "episode code" + "episode title" or none.
 *
 */
fun createTrackCode(episodeCode: String?, episodeTitle: String?): String {
    // Both parts must hold non-whitespace text; otherwise the tracking code is "none".
    if (episodeCode.isNullOrBlank() || episodeTitle.isNullOrBlank()) {
        return "none"
    }
    // For example, code "101" and title "Pilot" give "ep101Pilot".
    return "ep$episodeCode$episodeTitle"
}

/**
 * Used to create continuous play to string when continuous play occurs.
 * The "from" parameters describe the video played before, the "to" parameters the video played next.
 *
 * @return String of continuous play tracking codes.
 *
 */
fun createContinuousPlayToString(
        fromShowName: String,
        fromTrackCode: String,
        fromVideoId: String,
        toShowName: String,
        toTrackCode: String,
        toVideoId: String
): String {
    // Each field is wrapped in brackets and tagged "f:" for the previous video or "t:" for the
    // next one, with no separators between fields.
    return "f:[$fromShowName]f:[$fromTrackCode]f:[$fromVideoId]t:[$toShowName]t:[$toTrackCode]t:[$toVideoId]"
}

/**
 * Used to convert live lock status to its tracking value.
 *
 * @return String representation of OmnitureLiveLockStatus.
 *
 */
fun OmnitureLiveLockStatus.toContentLockStatus() = when (this) {
    OmnitureLiveLockStatus.LOCKED -> "locked"
    // Only the authenticated status counts as unlocked, and blocked is reported the same as
    // locked.
    OmnitureLiveLockStatus.AUTHENTICATED -> "unlocked"
    OmnitureLiveLockStatus.BLOCKED -> "locked"
}

/**
 * Used to convert episode timing to its tracking value.
 *
 * @return String representation of OmnitureEpisodeTiming.
 *
 */
fun OmnitureEpisodeTiming.toEpisodeTimingStatus() = when (this) {
    OmnitureEpisodeTiming.EPISODE_TIMING_ON_NOW -> "on now"
    OmnitureEpisodeTiming.EPISODE_TIMING_UP_NEX -> "up next"
    OmnitureEpisodeTiming.EPISODE_TIMING_IN_FUTURE -> "in future"
}

/**
 * Used to return value or none for omniture tracking codes.
 * Receiver is a string that may be null.
 * @return input string or none if value is null or blank.
 */
fun String?.valueOrNone(): String {
    // A blank string such as "  " is treated the same as null.
    return if (this == null || this.isBlank()) "none" else this
}

fun Boolean?.valueOrNone(): String {
    return if (this == null) "none" else this.toString()
}

fun Int?.valueOrNone(): String {
    return if (this == null) "none" else this.toString()
}

fun String?.valueOrZero(): String {
    // Both an empty value and the literal "0" are reported as "zero".
    return if (isNullOrEmpty() || this == "0") "zero" else this
}

fun String.reformat(): String {
    // All characters except ASCII letters and digits are removed before lowercasing; for example
    // "Grey's Anatomy!" becomes "greysanatomy".
    return Regex("[^a-zA-Z0-9]").replace(this, "").lowercase()
}

fun String.reformatHyphen(): String {
    // This works like reformat but keeps hyphens; for example "Up-Next Now" becomes "up-nextnow".
    return Regex("[^-a-zA-Z0-9]").replace(this, "").lowercase()
}

fun String?.prefixCTA(replacement: String, cta: String): String {
    // A null receiver is replaced by the given replacement before the CTA is attached; for example
    // null with "home" and "play" gives "home:play".
    return "${this ?: replacement}:$cta"
}

/**
 * Composes `"video_start_source"`.
 *
 * @param networkName Network name to be used (channel).
 * @param source The interaction type.
 * @param layout Current active layout.
 * @param module Current active module.
 *
 * @return A prefixed joined string such as `$networkName:$layoutType:$moduleType:$moduleTitle:$source`
 */
fun buildLinkNameStartSource(
        networkName: String?,
        source: OmnitureVideoStartSource? = null,
        layout: OmnitureLayout? = null,
        module: OmnitureModule? = null
): String? {
    // Without a source there is nothing to report, so callers get null and leave
    // video_start_source out.
    if (source == null) {
        return null
    }

    val network = networkName ?: getVideoNetwork()

    // When both are present, the module-free and layout-free branches below are never used. Empty
    // fields are dropped from the path, and "none" stands in only when nothing usable is left.
    val siteSectionLevel3 = if (layout != null && module != null) {
        val moduleTitle = module.title
        val layoutType = layout.type
        val moduleType = module.type

        when {
            // Order matters here: the fullest combination is checked first. Reordering would let a
            // shorter path win even when all three parts are present.
            layoutType.isNotEmpty() && moduleTitle.isNotEmpty() && moduleType.isNotEmpty() -> {
                "$network:$layoutType:$moduleType:$moduleTitle"
            }
            layoutType.isNotEmpty() && moduleTitle.isNotEmpty() -> {
                "$network:$layoutType:$moduleTitle"
            }
            layoutType.isNotEmpty() && moduleType.isNotEmpty() -> {
                "$network:$layoutType:$moduleType"
            }
            // This branch is reached only when layout type is empty, so the path falls back to
            // module type and title alone.
            moduleTitle.isNotEmpty() && moduleType.isNotEmpty() -> {
                "$network:$moduleType:$moduleTitle"
            }
            else -> {
                "$network:none"
            }
        }
    } else if (layout != null) {
        val layoutType = layout.type
        if (layoutType.isEmpty()) {
            "$network:none"
        } else {
            "$network:$layoutType"
        }
    } else if (module != null) {
        if (module.type.isNotEmpty() && module.title.isNotEmpty()) {
            "$network:${module.type}:${module.title}"
        } else if (module.type.isNotEmpty()) {
            "$network:${module.type}"
        } else if (module.title.isNotEmpty()) {
            "$network:${module.title}"
        } else {
            "$network:none"
        }
    } else {
        "$network:none"
    }

    // The start source is the site section path plus the source value; for example network "abc",
    // layout type "show" and no module give "abc:show:" followed by source.value.
    return "$siteSectionLevel3:${source.value}"
}

/**
 * Composes params map for a link name call.
 *
 * @param link Can be an analytically reformatted link name.
 * @param videoNetwork Derived by global data unless defined.
 * @param customLinkSuffix String appended to end of `link_name_custom` and `pev2`.
 * @param layout Current active layout.
 * @param module Current active module.
 * @param isLinkSection Whether the site sections are built from the link name.
 * @param localStartSource Adobe variable
 * @param pageNameKey Can be an analytically reformatted page name.
 * @param startSourceLayout Layout used for the video start source.
 * @param startSourceModule Module used for the video start source.
 * @param startSourcePrefix Adobe variable prefix
 * @param moduleNumber Adobe variable
 * @param pageName Adobe variable
 * @param siteSection Value of `section_page` when no module is given.
 *
 * @return params map
 *
 */
fun buildLinkName(
        link: String,
        videoNetwork: String?,
        customLinkSuffix: String? = null,
        layout: OmnitureLayout? = null,
        module: OmnitureModule? = null,
        isLinkSection: Boolean = false,
        localStartSource: OmnitureVideoStartSource? = null,
        pageNameKey: String? = null,
        startSourceLayout: OmnitureLayout? = null,
        startSourceModule: OmnitureModule? = null,
        startSourcePrefix: String? = null,
        moduleNumber: Int? = null,
        pageName: String? = null,
        siteSection: String? = null
): Map<String, Any?> {
    val network = videoNetwork ?: getVideoNetwork()
    // The network is resolved once so that every value in the map starts with the same network
    // segment.
    val params = mutableMapOf<String, Any?>("video_network" to network)

    // #set.link_name(video_network:key:layout_title:page_name:module_title:link_name:custom_link_suffix)
    params["link_name_custom"] = composeNameCustom(listOf(
            network,
            pageNameKey,
            listOf(layout?.title, layout?.type).firstUsable(),
            pageName,
            listOf(module?.title, module?.type).firstUsable(),
            link,
            customLinkSuffix
    ))

    when {
        layout != null && module != null -> {
            val lTitle = layout.title
            val lType = layout.type
            val mTitle = module.title
            val mType = module.type

            // A customLinkSuffix is appended to pev2 only when it is non-null; an empty suffix
            // still adds a trailing colon.
            if (customLinkSuffix != null) {
                params["pev2"] = "$network:$lTitle:$mTitle:$link:$customLinkSuffix"
            } else {
                params["pev2"] = "$network:$lTitle:$mTitle:$link"
            }

            params["section_page"] = mTitle
            params["module_position_number"] = module.position

            // With isLinkSection, all site section levels and ch come from the link name instead
            // of the layout and module.
            if (isLinkSection) {
                params["ch"] = "$network:$link"
                params["site_section"] = link
                params["site_section_level2"] = "$network:$link"
                params["site_section_level3"] = "$network:$link"
                params["site_section_level4"] = "$network:$link"
            } else {
                params["ch"] = "$network:$lType"
                params["site_section"] = lType
                params["site_section_level2"] = "$network:$lType"
                params["site_section_level3"] = "$network:$lType:$mType"
                params["site_section_level4"] = "$network:$lType:$mType:$mTitle"
            }
        }
        layout != null -> {
            val lTitle = layout.title
            val lType = layout.type

            if (customLinkSuffix != null) {
                params["pev2"] = "$network:$lTitle:$link:$customLinkSuffix"
            } else {
                params["pev2"] = "$network:$lTitle:$link"
            }

            params["section_page"] = siteSection ?: "none"
            // Without a module, the position comes from the caller, and "none" is used when the
            // caller gives none.
            params["module_position_number"] = moduleNumber ?: "none"

            if (isLinkSection) {
                params["ch"] = "$network:$link"
                params["site_section"] = link
                params["site_section_level2"] = "$network:$link"
                params["site_section_level3"] = "$network:$link"
                params["site_section_level4"] = "$network:$link"
            } else {
                params["ch"] = "$network:$lType"
                params["site_section"] = lType
                params["site_section_level2"] = "$network:$lType"
                params["site_section_level3"] = "$network:$lType"
                params["site_section_level4"] = "$network:$lType"
            }
        }
        module != null -> {
            val mTitle = module.title
            val mType = module.type

            if (customLinkSuffix != null) {
                params["pev2"] = "$network:$mTitle:$link:$customLinkSuffix"
            } else {
                params["pev2"] = "$network:$mTitle:$link"
            }

            params["section_page"] = mTitle
            params["module_position_number"] = module.position

            if (isLinkSection) {
                params["ch"] = "$network:$link"
                params["site_section"] = link
                params["site_section_level2"] = "$network:$link"
                params["site_section_level3"] = "$network:$link"
                params["site_section_level4"] = "$network:$link"
            } else {
                // With only a module, ch and site_section still use the link, while only levels 3
                // and 4 use the module.
                params["ch"] = "$network:$link"
                params["site_section"] = link
                params["site_section_level2"] = "$network:$link"
                params["site_section_level3"] = "$network:$mType"
                params["site_section_level4"] = "$network:$mType:$mTitle"
            }
        }
        else -> {
            if (customLinkSuffix != null) {
                params["pev2"] = "$network:$link:$customLinkSuffix"
            } else {
                params["pev2"] = "$network:$link"
            }

            params["ch"] = "$network:$link"
            params["site_section"] = link
            params["site_section_level2"] = "$network:$link"
            params["site_section_level3"] = "$network:$link"
            params["site_section_level4"] = "$network:$link"
            params["section_page"] = siteSection ?: "none"
            params["module_position_number"] = moduleNumber ?: "none"
        }
    }

    // Video Start Source
    val startSourceActual = startSourcePrefix ?: buildLinkNameStartSource(
            network,
            localStartSource,
            startSourceLayout,
            startSourceModule
    )

    // The key is added only when a start source exists, so the map has no video_start_source entry
    // when neither a prefix nor a local source is given.
    if (startSourceActual != null) {
        params["video_start_source"] = startSourceActual
    }

    return params
}

/**
 * Composes params map for page name.
 *
 * @param videoNetworkBase Network used for cross brand apps; otherwise the video network of global data is used.
 * @param longName Custom page name.
 * @param layout Current active layout.
 * @param module Current active module.
 * @param pageNameKey Can be an analytically reformatted page name.
 * @param localStartSource The interaction type.
 * @param startSourcePrefix Used as `video_start_source` when defined.
 *
 * @return params map
 *
 */
fun buildPageName(
        videoNetworkBase: String?,
        longName: String? = null,
        layout: OmnitureLayout? = null,
        module: OmnitureModule? = null,
        pageNameKey: String? = null,
        localStartSource: OmnitureVideoStartSource? = null,
        startSourcePrefix: String? = null
): Map<String, Any?> {
    // A cross brand network is used only when the configured app name is "abc" and a base network
    // is passed. In every other case the global video network is used.
    val network = if (getGlobalData()?.appName == "abc" && videoNetworkBase != null) {
        getCrossBrandNetwork(videoNetworkBase)
    } else {
        getVideoNetwork()
    }

    val params = mutableMapOf<String, Any?>("video_network" to network)

    // #set.page_names(video_network:key:layout_title:page_name:module_title)
    params["page_name_custom"] = composeNameCustom(listOf(
            network,
            pageNameKey ?: "",
            listOf(layout?.title, layout?.type).firstUsable(),
            longName,
            listOf(module?.title, module?.type).firstUsable()
    ))

    // #set.ch, #set.section_page, #set.site_section

    when {
        layout != null && module != null -> {
            val lType = layout.type
            val mType = module.type
            val mTitle = module.title

            params["section_page"] = mTitle
            params["ch"] = "$network:$lType"
            params["site_section"] = lType
            params["site_section_level2"] = "$network:$lType"
            params["site_section_level3"] = "$network:$lType:$mType"
            params["site_section_level4"] = "$network:$lType:$mType:$mTitle"
        }
        layout != null -> {
            val lType = layout.type

            params["section_page"] = "none"
            params["ch"] = "$network:$lType"
            params["site_section"] = lType
            params["site_section_level2"] = "$network:$lType"
            params["site_section_level3"] = "$network:$lType"
            params["site_section_level4"] = "$network:$lType"
        }
        module != null -> {
            val mType = module.type
            val mTitle = module.title

            params["section_page"] = mTitle
            params["ch"] = "$network:$mType"
            params["site_section"] = mType
            params["site_section_level2"] = "$network:$mType"
            params["site_section_level3"] = "$network:$mType:$mTitle"
            params["site_section_level4"] = "$network:$mType:$mTitle"
        }
    else -> {
            // With neither layout nor module, the long name fills every section level, and "none"
            // is used when the long name is null or empty.
            params["section_page"] = "none"
            if (longName != null && longName.isNotEmpty()) {
                params["ch"] = "$network:$longName"
                params["site_section"] = longName
                params["site_section_level2"] = "$network:$longName"
                params["site_section_level3"] = "$network:$longName"
                params["site_section_level4"] = "$network:$longName"
            } else {
                params["ch"] = "$network:none"
                params["site_section"] = "none"
                params["site_section_level2"] = "$network:none"
                params["site_section_level3"] = "$network:none"
                params["site_section_level4"] = "$network:none"
            }
        }
    }

    // This reads site_section_level4, so it must stay after the when block that sets it. A given
    // startSourcePrefix replaces the composed value entirely.
    params["video_start_source"] = startSourcePrefix ?: "${params["site_section_level4"]}:${localStartSource?.value ?: "none"}"

    return params
}

/**
 * Used to compose custom name.
 * @param values List of Strings
 *
 * @return Non-empty values separated by :
 *
 */
fun composeNameCustom(values: List<String?>): String {
    // Null and empty values are dropped before joining, so gaps never leave double colons; for
    // example ["abc", null, "", "home"] becomes "abc:home".
    return values.filter { it.isNullOrEmpty().not() }.joinToString(":")
}
