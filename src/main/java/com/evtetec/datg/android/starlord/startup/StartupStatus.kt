/*
 * Startup outcomes; done routes each to navigation, warning or update page.
 */
package com.evtetec.datg.android.starlord.startup

sealed class StartupStatus {
    class Success : StartupStatus()
    class Warning(val message: String) : StartupStatus()
    class OptionalUpdate : StartupStatus()
}
