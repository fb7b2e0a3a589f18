/*
 * Records "mylist_event" analytics. The constructor stores content language, genre, show name and
 * prefix as defaults. addedToMyList and removedFromMyList each map a MANUAL or AUTO Type to an
 * event code and a content-type label. They build link-name properties with the text "mylist" and
 * pass them to track.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties

class OmnitureMyListEvent(
		contentLanguage: String?,
		videoGenre: String?,
		videoShowName: String?,
		videoPrefix: String?
) : OmnitureLogEvent("mylist_event", OmnitureEvent.Specifier.ACTION) {
	/**
	 * Nullable inputs go through valueOrNone, and the show name is then reformatted.
	 */
	init {
		EventProperties().apply {
			put("content_language", contentLanguage.valueOrNone())
			put("video_genre", videoGenre.valueOrNone())
			put("video_show_name", videoShowName.valueOrNone().reformat())
			put("video_prefix", videoPrefix.valueOrNone())
		}.let {
			defaults = it
		}
	}

	fun addedToMyList(
			type: Type,
			layout: OmnitureLayout,
			module: OmnitureModule?,
			videoNetwork: String? = getVideoNetwork()
	) {
		val addedToMyListEvent: String
		val contentType: String
		// Both vals must be assigned before use, so adding a Type constant without a branch here
		// stops compilation. For example, AUTO gives "f_mylist02" and "auto add".
		when (type) {
			Type.MANUAL -> {
				addedToMyListEvent = "f_mylist01"
				contentType = "manual add"
			}
			Type.AUTO -> {
				addedToMyListEvent = "f_mylist02"
				contentType = "auto add"
			}
		}
		EventProperties().apply {
			putAll(buildLinkName("mylist", videoNetwork, contentType, layout, module))
		}.also {
			// No specifier is passed, so track uses whatever its two-argument form supplies.
			track(it, addedToMyListEvent)
		}
	}

	fun removedFromMyList(
			type: Type,
			layout: OmnitureLayout,
			module: OmnitureModule?,
			videoNetwork: String? = getVideoNetwork()
	) {
		val removedFromMyListEvent: String
		val contentType: String
		when (type) {
			Type.MANUAL -> {
				removedFromMyListEvent = "f_mylist03"
				// Removal labels are the add labels with "remove " in front, and their codes
				// follow on from 03.
				contentType = "remove manual add"
			}
			Type.AUTO -> {
				removedFromMyListEvent = "f_mylist04"
				contentType = "remove auto add"
			}
		}
		EventProperties().apply {
			putAll(buildLinkName("mylist", videoNetwork, contentType, layout, module))
		}.also {
			track(it, removedFromMyListEvent)
		}
	}

	enum class Type {
		MANUAL,
		AUTO
	}
}
