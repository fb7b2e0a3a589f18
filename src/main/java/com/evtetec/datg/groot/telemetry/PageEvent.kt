/*
 * Builds page-level telemetry records: each public method fills a fresh EventProperties with an
 * event_type tag and the caller's page context, then hands it to the inherited track. The methods
 * keep no state between calls, and each call starts from an empty property set, so nothing from
 * one event carries into the next. Enum parameters are written as their lowercase value strings
 * rather than their constant names. The click method nests a Click's own key map under a single
 * click key.
 */
package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.EventProperties

/**
 * The constructor is internal, so only code in this module can create instances. Every event from
 * this class goes out under the name page_event at LOW priority.
 */
class PageEvent
internal constructor() : TelemetryLogEvent(name = "page_event", priority = TelemetryEvent.Priority.LOW) {

    // The value string, not the constant name, is what lands in screen_orientation; for example,
    // LANDSCAPE is sent as landscape.
    enum class ScreenOrientation(val value: String) {
        PORTRAIT("portrait"),
        LANDSCAPE("landscape"),
    }

    fun pageView(
        pageName: String,
        showId: String?,
        collectionId: String?,
        contentId: String?,
        layoutType: String?,
        campaignId: String?,
        siteSectionL2: String,
        siteSectionL3: String,
        siteSectionL4: String,
        screenOrientation: ScreenOrientation,
        searchKeywords: String?,
        multitasking: Boolean,
    ) {
        // Nullable IDs such as showId are still assigned under their keys when null; how a null
        // entry is kept or dropped is up to EventProperties.
        val event = EventProperties()
        event["event_type"] = "page_view"
        event["page_name"] = pageName
        event["show_id"] = showId
        event["collection_id"] = collectionId
        event["content_id"] = contentId
        event["layout_type"] = layoutType
        event["campaign_id"] = campaignId
        event["site_section_level2"] = siteSectionL2
        event["site_section_level3"] = siteSectionL3
        event["site_section_level4"] = siteSectionL4
        event["screen_orientation"] = screenOrientation.value
        event["search_keywords"] = searchKeywords
        event["multitasking"] = multitasking

        track(event)
    }

    fun pageExit(
        pageName: String,
        showId: String?,
        collectionId: String?,
        layoutType: String?,
        campaignId: String?,
        siteSectionL2: String,
        siteSectionL3: String,
        siteSectionL4: String,
        screenOrientation: ScreenOrientation,
        multitasking: Boolean,
    ) {
        // Same keys as pageView except content_id and search_keywords, so a page_exit record
        // carries no content or search context.
        val event = EventProperties()
        event["event_type"] = "page_exit"
        event["page_name"] = pageName
        event["show_id"] = showId
        event["collection_id"] = collectionId
        event["layout_type"] = layoutType
        event["campaign_id"] = campaignId
        event["site_section_level2"] = siteSectionL2
        event["site_section_level3"] = siteSectionL3
        event["site_section_level4"] = siteSectionL4
        event["screen_orientation"] = screenOrientation.value
        event["multitasking"] = multitasking
        track(event)
    }

    fun click(
        pageName: String,
        showId: String?,
        collectionId: String?,
        campaignId: String?,
        siteSectionL2: String,
        siteSectionL3: String,
        siteSectionL4: String,
        searchKeywords: String?,
        multitasking: Boolean,
        click: Click,
    ) {
        // Unlike pageView and pageExit, click sends no layout_type, screen_orientation or
        // content_id at top level; any content identity travels inside the nested click map
        // instead.
        val event = EventProperties().apply {
            put("event_type", "click")
            put("page_name", pageName)
            put("show_id", showId)
            put("collection_id", collectionId)
            put("campaign_id", campaignId)
            put("site_section_level2", siteSectionL2)
            put("site_section_level3", siteSectionL3)
            put("site_section_level4", siteSectionL4)
            put("search_keywords", searchKeywords)
            put("multitasking", multitasking)
            // The whole Click is stored as one nested map value, so its fields sit under the click
            // key rather than beside page_name.
            put("click", click.map())
        }
        track(event)
    }

    // Every field defaults to null, so a caller sets only what applies, for example
    // Click(elementType = ElementType.TILE, itemPosition = 3) leaves the other nine fields null.
    data class Click(
        val uri: String? = null,
        val elementType: ElementType? = null,
        val contentType: String? = null,
        val contentId: String? = null,
        val imageId: String? = null,
        val isLocked: Boolean? = null,
        val title: String? = null,
        val itemPosition: Int? = null,
        val destination: String? = null,
        val positionX: Int? = null,
        val positionY: Int? = null,
    ) {

        enum class ElementType(val value: String) {
            TILE("tile"),
            SLIDE("slide"),
        }

        /**
         * Returns all eleven keys every time, even for unset fields, so Click() with no arguments
         * maps to eleven null entries. elementType is turned into its lowercase value, and
         * positionX and positionY are renamed click_position_x and click_position_y.
         */
        fun map(): Map<String, Any?> {
            return mapOf(
                "uri" to uri,
                "element_type" to elementType?.value,
                "content_type" to contentType,
                "content_id" to contentId,
                "image_id" to imageId,
                "is_locked" to isLocked,
                "title" to title,
                "item_position" to itemPosition,
                "destination" to destination,
                "click_position_x" to positionX,
                "click_position_y" to positionY,
            )
        }
    }

    // favoriteAdd and favoriteRemove write the same keys and differ only in event_type, so keeping
    // their payloads in step means editing both.
    fun favoriteAdd(
        pageName: String,
        showId: String?,
        collectionId: String?,
        campaignId: String?,
        siteSectionL2: String,
        siteSectionL3: String,
        siteSectionL4: String,
        multitasking: Boolean,
    ) {
        val event = EventProperties().apply {
            put("event_type", "favorite_add")
            put("page_name", pageName)
            put("show_id", showId)
            put("collection_id", collectionId)
            put("campaign_id", campaignId)
            put("site_section_level2", siteSectionL2)
            put("site_section_level3", siteSectionL3)
            put("site_section_level4", siteSectionL4)
            put("multitasking", multitasking)
        }
        track(event)
    }

    fun favoriteRemove(
        pageName: String,
        showId: String?,
        collectionId: String?,
        campaignId: String?,
        siteSectionL2: String,
        siteSectionL3: String,
        siteSectionL4: String,
        multitasking: Boolean,
    ) {
        val event = EventProperties().apply {
            put("event_type", "favorite_remove")
            put("page_name", pageName)
            put("show_id", showId)
            put("collection_id", collectionId)
            put("campaign_id", campaignId)
            put("site_section_level2", siteSectionL2)
            put("site_section_level3", siteSectionL3)
            put("site_section_level4", siteSectionL4)
            put("multitasking", multitasking)
        }
        track(event)
    }
}
