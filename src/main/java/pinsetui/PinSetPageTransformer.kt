package pinsetui

import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Shrinks and dims the pages beside the centred one, so the pin in focus stands out; pages one
 * full page away are at [MIN_SCALE].
 */
class PinSetPageTransformer(context: Context?, windowManager: WindowManager?) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val distance = abs(position).coerceAtMost(1f)
        val scale = 1f - (1f - MIN_SCALE) * distance
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1f - (1f - MIN_ALPHA) * distance
    }

    companion object {
        private const val MIN_SCALE = 0.7f
        private const val MIN_ALPHA = 0.5f
    }
}
