/*
 * Combines the shared home view and permissions view contracts into one.
 */
package com.evtetec.datg.android.disneynow.home

import com.evtetec.datg.android.disney.home.Home
import com.evtetec.datg.android.starlord.permissions.Permissions

interface MobileHome {

    interface View : Home.View, Permissions.View
}
