/*
 * Decides whether playback of a profile element restarts from zero.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.profile.model.UserProfileElement

val UserProfileElement.shouldStartFromBeginning: Boolean
    get() = (progress == 0) || isCompleted
