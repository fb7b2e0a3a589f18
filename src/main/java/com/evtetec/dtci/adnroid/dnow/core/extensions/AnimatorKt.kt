/*
 * Wraps Animator.addListener so callers pass only the lambdas they need. Each AnimatorListener
 * callback calls its lambda and ignores the Animator argument.
 */
package com.evtetec.dtci.adnroid.dnow.core.extensions

import android.animation.Animator

/**
 * Unset callbacks default to empty lambdas, so those events do nothing.
 */
fun Animator.addAnimatorListener(
    onStart: () -> Unit = {},
    onEnd: () -> Unit = {},
    onCancel: () -> Unit = {},
    onRepeat: () -> Unit = {},
) =
    this.addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                onRepeat()
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
                onCancel()
            }

            override fun onAnimationStart(animation: Animator) {
                onStart()
            }
        }
    )
