/*
 * Records MVPD analytics events named "mvpd_event". Each of the three secondary constructors fixes
 * a Type and fills the inherited defaults. The no-argument constructor gives SIMPLE with empty
 * defaults, the video constructor gives METADATA, and the game constructor gives GAME. Each of
 * appear, click, homeAuth, ssoAuth and success maps the Type to an event code and builds a fresh
 * EventProperties from buildPageName or buildLinkName. It then hands that to track. The methods
 * hold no state between calls, so they can run in any order after construction.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties
import com.evtetec.datg.groot.omniture.OmnitureMvpdEvent.Type.GAME
import com.evtetec.datg.groot.omniture.OmnitureMvpdEvent.Type.METADATA
import com.evtetec.datg.groot.omniture.OmnitureMvpdEvent.Type.SIMPLE
import java.util.Date

/**
 * Private, so mvpdType can only be set through a secondary constructor, which keeps the type
 * matched with the defaults that constructor builds.
 */
class OmnitureMvpdEvent private constructor(
		val mvpdType: Type
) : OmnitureLogEvent("mvpd_event", OmnitureEvent.Specifier.ACTION) {
	/**
	 * SIMPLE carries no content fields, so defaults is an empty EventProperties.
	 */
	constructor() : this(SIMPLE) {
		defaults = EventProperties()
	}
	/**
	 * An omitted videoNetwork is taken from getVideoNetwork() at each construction. videoId and
	 * videoTitle are non-null and stored as given, while the nullable inputs pass through
	 * valueOrNone.
	 */
	constructor(
			contentLanguage: String?,
			videoGenre: String?,
			videoShowName: String?,
			videoPrefix: String?,
			contentLockFlag: Boolean?,
			videoId: String,
			videoTrackCode: String?,
			digitalFlag: Boolean,
			videoContentType: String?,
			videoDaypart: String?,
			videoAirDate: Date?,
			videoEpisodeReleaseDate: Date?,
			videoEpisodeLength: Int?,
			videoTitle: String,
			videoNetwork: String = getVideoNetwork()
	) : this(METADATA) {
		EventProperties().apply {
			put("content_language", contentLanguage.valueOrNone())
			put("video_genre", videoGenre.valueOrNone())
			// reformat runs on valueOrNone's result, so a null show name is reformatted as well.
			put("video_show_name", videoShowName.valueOrNone().reformat())
			put("video_prefix", videoPrefix.valueOrNone())
			put("content_lock_flag", contentLockFlag.valueOrNone())
			put("video_id_code", videoId)
			put("video_track_code", videoTrackCode.valueOrNone())
			// Fixed to false for every METADATA event, whatever the inputs.
			put("is_live_flag", false)
			put("digital_flag", digitalFlag)
			put("video_content_type", videoContentType.valueOrNone())
			put("video_daypart", videoDaypart.valueOrNone())
			// valueOrNone applies to formatDate's output, not to the raw Date.
			put("video_air_date", formatDate(videoAirDate).valueOrNone())
			put("video_episode_release_date", formatDate(videoEpisodeReleaseDate).valueOrNone())
			put("video_episode_length", videoEpisodeLength.valueOrNone())
			put("video_episode_title", videoTitle)
			put("video_network", videoNetwork)
		}.let {
			// defaults is assigned only after the map is fully built.
			defaults = it
		}
	}
	
	/**
	 * genre defaults to null and, like the show name above, goes through valueOrNone and then
	 * reformat.
	 */
	constructor(
			gameName: String,
			videoNetwork: String = getVideoNetwork(),
			genre: String? = null
	) : this(GAME) {
		EventProperties().apply {
			put("game_genre", genre.valueOrNone().reformat())
			put("game_name", gameName)
			put("video_network", videoNetwork)
		}.let {
			defaults = it
		}
	}

	fun appear(
			layout: OmnitureLayout?,
			module: OmnitureModule?,
			videoNetwork: String = getVideoNetwork()
	) {
		// The letter after "f_" follows the type and the suffix follows the action. For example,
		// METADATA with appear gives "f_mmvpd01", and GAME with click gives "f_gmvpd02".
		val appearEvent = when (mvpdType) {
			SIMPLE -> "f_smvpd01"
			METADATA -> "f_mmvpd01"
			GAME -> "f_gmvpd01"
		}
		EventProperties().apply {
			putAll(buildPageName(videoNetwork, null, layout, module))
		}.also {
			// appear is the only method here tracked as STATE; the others use ACTION.
			track(it, appearEvent, OmnitureEvent.Specifier.STATE)
		}
	}

	/**
	 * layout is non-null here, unlike in appear and success.
	 */
	fun click(
			layout: OmnitureLayout,
			module: OmnitureModule?,
			ctaText: String,
			positionNumber: Int?,
			selectedMvpdId: String?,
			videoNetwork: String = getVideoNetwork()
	) {
		val clickEvent = when (mvpdType) {
			SIMPLE -> "f_smvpd02"
			METADATA -> "f_mmvpd02"
			GAME -> "f_gmvpd02"
		}
		EventProperties().apply {
			put("position_number", positionNumber.valueOrNone())
			put("selected_mvpd_id", selectedMvpdId.valueOrNone())
			put("cta_text", ctaText.valueOrNone())
			// ctaText also becomes the link text passed to buildLinkName.
			putAll(buildLinkName(ctaText, videoNetwork, null, layout, module))
		}.also {
			track(it, clickEvent, OmnitureEvent.Specifier.ACTION)
		}
	}

	fun homeAuth(
			layout: OmnitureLayout,
			module: OmnitureModule?,
			videoNetwork: String = getVideoNetwork()
	) {
		val homeAuthEvent = when (mvpdType) {
			SIMPLE -> "f_smvpd05"
			METADATA -> "f_mmvpd05"
			GAME -> "f_gmvpd05"
		}
		EventProperties().apply {
			// Uses fixed link text rather than caller-supplied text; ssoAuth and success do the
			// same with their own labels.
			putAll(buildLinkName("hba success", videoNetwork, null, layout, module))
		}.also {
			track(it, homeAuthEvent, OmnitureEvent.Specifier.ACTION)
		}
	}

	fun ssoAuth(
			layout: OmnitureLayout,
			module: OmnitureModule?,
			videoNetwork: String = getVideoNetwork()
	) {
		val ssoAuthEvent = when (mvpdType) {
			SIMPLE -> "f_smvpd04"
			METADATA -> "f_mmvpd04"
			GAME -> "f_gmvpd04"
		}
		EventProperties().apply {
			putAll(buildLinkName("sso success", videoNetwork, null, layout, module))
		}.also {
			track(it, ssoAuthEvent, OmnitureEvent.Specifier.ACTION)
		}
	}

	fun success(
			layout: OmnitureLayout?,
			module: OmnitureModule?,
			videoNetwork: String = getVideoNetwork()
	) {
		val successEvent = when (mvpdType) {
			SIMPLE -> "f_smvpd03"
			METADATA -> "f_mmvpd03"
			GAME -> "f_gmvpd03"
		}
		EventProperties().apply {
			putAll(buildLinkName("authentication success", videoNetwork, null, layout, module))
		}.also {
			track(it, successEvent, OmnitureEvent.Specifier.ACTION)
		}
	}

	/**
	 * Chooses the letter after "f_" in every event code this class sends.
	 */
	enum class Type {
		SIMPLE,
		METADATA,
		GAME
	}
}
