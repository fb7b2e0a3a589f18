package indicator

import com.evtetec.dtci.guardians.ui.carousel.view.IndicatorView

/**
 * Binding adapter of the carousel's page indicator (the hero overlay binding calls it): the number
 * of pages and the selected one. A count that does not change is left alone, and there is no
 * selection to make while there are no pages.
 */
object IndicatorBindingAdapter {
    @JvmStatic
    fun setIndicatorState(view: IndicatorView, position: Int, count: Int) {
        if (view.count != count) {
            view.count = count
        }
        if (count > 0) {
            view.selectedIndex = position
        }
    }
}
