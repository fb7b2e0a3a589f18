/*
 * Defines the contract between the navigation bar view and its presenter. The view exposes tap,
 * focus and animation streams and plays compositions, and the presenter plays sounds.
 */
package com.evtetec.datg.android.disney.navigation

import com.airbnb.lottie.LottieComposition
import io.reactivex.subjects.PublishSubject

interface Navigation {

    interface View {
        val navigationButtonSubject: PublishSubject<NavigationButton>

        val focusButtonSubject: PublishSubject<NavigationButton>

        val compulsiveAnimationSubject: PublishSubject<String>

        fun isAnimating(): Boolean

        fun setAnimating(isAnimating: Boolean)

        /**
         * A non-null soundName makes the bar ask its presenter to play the matching sound.
         */
        fun runCompulsiveAnimation(composition: LottieComposition,
                                   animationName: String,
                                   soundName: String? = null)

        fun cancelCompulsiveAnimation()
    }

    interface Presenter {
        fun playCompulsiveSound(animationName: String)
    }
}
