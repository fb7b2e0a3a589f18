/*
 * Feeds a ViewPager with one ImageView per pin: setItems swaps the list, and each page shows a
 * placeholder until Glide loads the featured pin's large picture or another pin's regular one.
 */
package pinsetui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import model.Pin
import res.R

/** One page per pin of a set, showing its picture; a tap hands the pin to [onPinClick]. */
class PinSetAdapter(private val context: Context?, private val onPinClick: (Pin) -> Unit) : PagerAdapter() {
    private var items: List<Pin> = emptyList()

    fun setItems(pins: List<Pin>) {
        items = pins
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    /**
     * Each page object is the view that instantiateItem returned.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so a
     * new list never shows pages left over from the old one.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pin = items[position]
        return ImageView(context ?: container.context).apply {
            contentDescription = pin.name
            setImageResource(R.drawable.pin_placeholder)
            Glide.with(this).load(if (pin.isFeatured) pin.largeImageUrl else pin.imageUrl).into(this)
            setOnClickListener { onPinClick(pin) }
            container.addView(this)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
