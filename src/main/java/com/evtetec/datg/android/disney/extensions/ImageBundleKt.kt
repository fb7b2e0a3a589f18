/*
 * Finds images in a bundle by fixed keys through getFirstImage, with fallback chains. An avatar
 * tries the default, then the winky, then the random image. A backplate prefers the unlocked image
 * over the locked one.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.pluto.model.ImageBundle

/**
 * Works on a null receiver, where a null bundle, null images or an empty images list all count as
 * empty.
 */
fun ImageBundle?.isNullOrEmpty(): Boolean {
    return this?.images.isNullOrEmpty()
}

fun ImageBundle.getAuthImage(): Image? {
    return getFirstImage("auth")
}

/**
 * Returns null only if all three avatar lookups do.
 */
fun ImageBundle.getAvatarImage() = getDefaultAvatarImage()
        ?: getWinkyAvatarImage() ?: getRandomAvatarImage()

fun ImageBundle.getProfileLogo(): Image? {
    return getFirstImage("profile-logo")
}

fun ImageBundle.getBackplateAvatarImageLocked(): Image? {
    return getFirstImage("avatar-locked")
}

fun ImageBundle.getBackplateAvatarImageUnlocked(): Image? {
    return getFirstImage("avatar-unlocked")
}

fun ImageBundle.getBackplateImage(): Image? {
    return getBackplateAvatarImageUnlocked() ?: getBackplateAvatarImageLocked()
}

fun ImageBundle.getDefaultAvatarImage(): Image? {
    return getFirstImage("avatar")
}

fun ImageBundle.getWinkyAvatarImage(): Image? {
    return getFirstImage("avatar-winky")
}

fun ImageBundle.getRandomAvatarImage(): Image? {
    return getFirstImage("avatar-random")
}
