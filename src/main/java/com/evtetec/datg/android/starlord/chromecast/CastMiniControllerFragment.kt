/*
 * Extends the Cast SDK's mini controller fragment to apply fonts and margins from theme attributes
 * to its title and subtitle. onCreateView takes the parent's view, or a blank View if that is
 * null, and calls setFont once for each text view. setFont reads a font asset name from the given
 * theme attribute, applies it, and only then runs the callback that adjusts margins. When the
 * attribute gives no name or the text view is missing, neither the font nor the margin changes.
 */
package com.evtetec.datg.android.starlord.chromecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.AttrRes

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.applyTypeface
import com.evtetec.datg.android.starlord.common.extensions.getTypedArray
import com.evtetec.datg.android.starlord.common.extensions.setRelativeLayoutMargins
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment
import com.newrelic.agent.android.instrumentation.Trace

class CastMiniControllerFragment : MiniControllerFragment() {

    @Trace
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The blank fallback view has no children, so both setFont calls find no text view and
        // change nothing.
        return (super.onCreateView(inflater, container, savedInstanceState) ?: View(requireContext())).apply {
            // getDimension returns pixels as a float and toInt truncates, so 4.7 becomes 4; a null
            // context passes a null margin.
            setFont(this, R.id.title_view, R.attr.castMiniTitleFont) { textView ->
                textView.setRelativeLayoutMargins(bottomMargin = this@CastMiniControllerFragment.context?.resources?.getDimension(R.dimen.cast_mini_controller_title_bottom_margin)?.toInt())
            }

            setFont(this, R.id.subtitle_view, R.attr.castMiniSubtitleFont) { textView ->
                textView.setRelativeLayoutMargins(topMargin = this@CastMiniControllerFragment.context?.resources?.getDimension(R.dimen.cast_mini_controller_subtitle_top_margin)?.toInt())
            }
        }
    }

    /**
     * doStuffIfSet runs only when a font name was found and the text view exists.
     */
    private fun setFont(view: View?, id: Int, @AttrRes attr: Int, doStuffIfSet: (view: TextView) -> Unit = {}) {
        view?.findViewById<TextView>(id).let { textView: TextView? ->
            context?.let { context ->
                context.getTypedArray(attr) {
                    // Only the first entry of the attribute's typed array is read; a missing
                    // string ends the work here.
                    val fontAssetName = it.getString(0)
                    fontAssetName?.apply {
                        textView?.applyTypeface(0, this)
                        textView?.apply { doStuffIfSet(this) }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
