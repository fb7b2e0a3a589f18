/*
 * Sets up a TextSwitcher with a factory for its child views and with in and out animations, which
 * default to grow and shrink fades from the bottom.
 */
package com.evtetec.datg.android.disney.extensions

import android.view.LayoutInflater
import android.widget.TextSwitcher
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.annotation.LayoutRes
import com.evtetec.datg.android.disneynow.R

fun TextSwitcher.setupSwitcher(
    @LayoutRes childLayoutRes: Int,
    @AnimRes inAnimationRes: Int = R.anim.grow_fade_in_from_bottom,
    @AnimRes outAnimationRes: Int = R.anim.shrink_fade_out_from_bottom
) {
    setFactory {
        // The switcher is passed as parent only for layout params and is not attached, because the
        // switcher adds the child itself; TextSwitcher accepts only a TextView as the layout root.
        LayoutInflater.from(context).inflate(childLayoutRes, this, false)
    }

    inAnimation = AnimationUtils.loadAnimation(context, inAnimationRes)
    outAnimation = AnimationUtils.loadAnimation(context, outAnimationRes)
}
