/*
 * Reads a whole asset file as UTF-8 text and closes the reader afterwards.
 */
package com.evtetec.datg.android.disney.extensions

import android.content.res.Resources

fun Resources.getRawTextFile(filename: String): String = assets.open(filename).bufferedReader().use { it.readText() }
