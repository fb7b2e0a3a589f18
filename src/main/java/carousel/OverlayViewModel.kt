/*
 * Keeps each overlay field private behind Java-style getters and setters; every setter stores its
 * value and then calls notifyChange, and the indicator's visibility combines two flags that are
 * set separately.
 */
package carousel

import androidx.databinding.BaseObservable

/**
 * State of a carousel's overlay: the current page's title and description, the page indicator and
 * the arrows. Each change notifies the whole object, so any overlay binding rebinds.
 */
open class OverlayViewModel : BaseObservable() {
    private var position = 0
    private var count = 0
    private var title = ""
    private var description = ""
    private var titleVisible = true
    private var showPageIndicator = true

    /**
     * Reads true only while both this flag and showPageIndicator are true. For example, setting
     * this to true after setShowPageIndicator(false) still reads false. The JvmName gives the
     * getter its is-prefixed name.
     */
    @get:JvmName("isIndicatorVisible")
    var indicatorVisible = true
        get() = field && showPageIndicator
        set(value) { field = value; notifyChange() }

    @get:JvmName("isLeftArrowVisible")
    var leftArrowVisible = true
        set(value) { field = value; notifyChange() }

    @get:JvmName("isRightArrowVisible")
    var rightArrowVisible = true
        set(value) { field = value; notifyChange() }

    fun getIndicatorPosition(): Int = position

    fun setPosition(position: Int) { this.position = position; notifyChange() }

    fun getIndicatorCount(): Int = count

    fun setCount(count: Int) { this.count = count; notifyChange() }

    /**
     * Hides or shows the indicator without touching indicatorVisible's own flag, so the two can be
     * switched independently.
     */
    fun setShowPageIndicator(show: Boolean) { showPageIndicator = show; notifyChange() }

    fun getTitle(): String = title

    fun setTitle(title: String) { this.title = title; notifyChange() }

    fun getDescription(): String = description

    fun setDescription(description: String) { this.description = description; notifyChange() }

    fun isTitleVisible(): Boolean = titleVisible

    fun setTitleVisible(visible: Boolean) { titleVisible = visible; notifyChange() }
}
