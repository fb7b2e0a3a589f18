package carousel

/**
 * The phone carousels' overlay state as their overlay bindings read it: the page's title, its
 * description (shown while set visible), the page indicator (shown while paging is visible), and
 * the call-to-action text, network logo and arrow states of the metadata overlay.
 */
class CarouselOverlayViewModel : OverlayViewModel() {

    var isDescriptionVisible = true
        set(value) { field = value; notifyChange() }

    var isPagingVisible: Boolean
        get() = indicatorVisible
        set(value) { indicatorVisible = value }

    var ctaText = ""
        set(value) { field = value; notifyChange() }

    var networkLogoUrl: String? = null
        set(value) { field = value; notifyChange() }

    var isLeftArrowEnabled = true
        set(value) { field = value; notifyChange() }

    var isRightArrowEnabled = true
        set(value) { field = value; notifyChange() }

    fun getContentTitle(): String = getTitle()

    fun getContentTitleVisibility(): Boolean = isTitleVisible()

    fun getContentSubtitle(): String = getDescription()

    fun getContentSubtitleVisibility(): Boolean = isDescriptionVisible

    fun getSubtitle(): String = getDescription()

    fun isSubtitleVisible(): Boolean = isDescriptionVisible

    fun getCurrentIndicatorPosition(): Int = getIndicatorPosition()

    fun getPosition(): Int = getIndicatorPosition()

    fun getCount(): Int = getIndicatorCount()

    fun getIndicatorVisibility(): Boolean = indicatorVisible
}
