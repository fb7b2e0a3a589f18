package com.evtetec.datg.nebula.config

import android.content.Context
import android.provider.Settings

/**
 * The id by which the profile and entitlement services know this device: its Android id.
 */
fun getDeviceId(context: Context): String? =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
