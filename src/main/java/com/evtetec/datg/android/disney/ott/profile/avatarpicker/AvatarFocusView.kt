/*
 * Draws an avatar tile that reacts to focus. It inflates its child layout into itself, places two
 * guidelines at fractions read from XML attributes, and can give the avatar image, stars and rays
 * each a state-list animator. It then shows or hides the rays and stars as focus changes. Focus
 * events go through one dispatcher installed on the superclass, which calls every listener in the
 * list in the order it was added. The view's own toggle is added during construction, so it runs
 * before any listener a caller supplies.
 */
package com.evtetec.datg.android.disney.ott.profile.avatarpicker

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.setVisible

class AvatarFocusView : ConstraintLayout {

    /**
     * One animation instance, loaded once and restarted on the rays each time the view gains
     * focus.
     */
    private val backgroundAnimation = AnimationUtils.loadAnimation(context, R.anim.avatar_view_focus_animation)

    /**
     * Holds the view's own focus toggle plus every listener given to setOnFocusChangeListener.
     * Nothing removes entries, so adding the same listener twice makes it run twice per focus
     * change.
     */
    private val focusChangeListeners = mutableListOf<OnFocusChangeListener>()
    /**
     * Guide percentages for the top and bottom guidelines. These defaults apply when the XML omits
     * the attributes or when the one-argument constructor is used.
     */
    private var topGuideline = 0.99f
    private var bottomGuideline = 0.01f
    /**
     * A value of -1 means no animator resource was given, and init then skips the state-list
     * animators.
     */
    private var stateListAnimatorRes = -1

    private var raysEnable = true


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The attributes must be read before init, because init applies the guideline values and
        // the animator resource to the inflated children.
        extractCustomAttrs(context, attrs)
        init()
    }

    private fun extractCustomAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.resources.obtainAttributes(it, R.styleable.AvatarFocus)
            topGuideline = typedArray.getFloat(R.styleable.AvatarFocus_avatarTopGuideline, topGuideline)
            bottomGuideline = typedArray.getFloat(R.styleable.AvatarFocus_avatarBottomGuideline, bottomGuideline)
            stateListAnimatorRes = typedArray.getResourceId(
                R.styleable.AvatarFocus_avatarTransitionAnimator,
                stateListAnimatorRes
            )
            typedArray.recycle()
        }
    }

    private fun init() {
        inflate(
            context, R.layout.view_avatar_focus,
            this
        )
        findViewById<Guideline>(R.id.avatarFocusViewTopLine)?.let {
            setGuideLinePercentage(it, topGuideline)
        }
        findViewById<Guideline>(R.id.avatarFocusViewBottomLine)?.let {
            setGuideLinePercentage(it, bottomGuideline)
        }
        // loadStateListAnimator runs once per child, so each of the three views gets its own
        // animator instance from the same resource.
        if (stateListAnimatorRes != -1) {
            setupStateListAnimator(findViewById<ImageView>(R.id.avatarImageView), stateListAnimatorRes)
            setupStateListAnimator(findViewById<LottieAnimationView>(R.id.stars), stateListAnimatorRes)
            setupStateListAnimator(findViewById<ImageView>(R.id.backgroundRays), stateListAnimatorRes)
        }
        // Registered through the override so it is dispatched together with external listeners
        setOnFocusChangeListener { _, hasFocus ->
            toggleFocus(hasFocus)
        }
        // The superclass holds only this dispatcher. Outside callers never replace it, because the
        // override below only appends to the list.
        super.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            for (listener in focusChangeListeners) {
                listener.onFocusChange(view, hasFocus)
            }
        }
    }

    private fun setGuideLinePercentage(guideLine: Guideline, percentage: Float) {
        val params = guideLine.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = percentage
        guideLine.layoutParams = params
    }

    private fun setupStateListAnimator(view: View, animator: Int) {
        view.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, animator)
    }

    private fun toggleFocus(hasFocus: Boolean) {
        // When rays are disabled, neither visibility nor animation changes, so the rays and stars
        // keep whatever state they were last left in.
        if (raysEnable) {
            findViewById<ImageView>(R.id.backgroundRays).setVisible(hasFocus)
            findViewById<LottieAnimationView>(R.id.stars).setVisible(hasFocus)

            if (hasFocus) {
                findViewById<ImageView>(R.id.backgroundRays).startAnimation(backgroundAnimation)
            } else {
                findViewById<ImageView>(R.id.backgroundRays).clearAnimation()
            }
        }
    }

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener) {
        focusChangeListeners.add(listener)
    }

    /**
     * This takes effect on the next focus change. Setting false while the rays are visible leaves
     * them visible.
     */
    fun setRayAbility(raysEnable: Boolean) {
        this.raysEnable = raysEnable
    }
}
