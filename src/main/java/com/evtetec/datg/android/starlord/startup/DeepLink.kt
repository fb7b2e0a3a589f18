/*
 * Contract for acting on an incoming deep link URI, keeping its link string and saving its
 * campaign id.
 */
package com.evtetec.datg.android.starlord.startup

import android.net.Uri
import io.reactivex.Observable

interface DeepLink {
    interface Manager {

        fun handleDeepLink(uri: Uri): Observable<Any>

        var deepLink: String?

        fun saveCampaignId(uri: Uri)
    }
}
