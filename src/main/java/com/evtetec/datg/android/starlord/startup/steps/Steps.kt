/*
 * Log tag shared by the startup steps of this package.
 */
package com.evtetec.datg.android.starlord.startup.steps

val TAG = "StartupSteps"
