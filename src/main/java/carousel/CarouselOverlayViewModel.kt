package carousel

/**
 * The phone hero carousel's overlay state as its overlay binding reads it: the page's title, its
 * description (shown while set visible) and the page indicator (shown while paging is visible).
 */
class CarouselOverlayViewModel : OverlayViewModel() {

    var isDescriptionVisible = true
        set(value) { field = value; notifyChange() }

    var isPagingVisible: Boolean
        get() = indicatorVisible
        set(value) { indicatorVisible = value }

    fun getContentTitle(): String = getTitle()

    fun getContentTitleVisibility(): Boolean = isTitleVisible()

    fun getContentSubtitle(): String = getDescription()

    fun getContentSubtitleVisibility(): Boolean = isDescriptionVisible

    fun getCurrentIndicatorPosition(): Int = getIndicatorPosition()

    fun getIndicatorVisibility(): Boolean = indicatorVisible
}
