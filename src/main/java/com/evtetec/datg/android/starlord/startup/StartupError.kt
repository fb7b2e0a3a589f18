/*
 * Startup failure whose optional header becomes the error dialog's title.
 */
package com.evtetec.datg.android.starlord.startup

class StartupError(val header: String? = null, message: String? = null) : Exception(message)
