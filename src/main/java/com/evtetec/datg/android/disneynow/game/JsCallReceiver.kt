/*
 * Receives broadcasts and logs the serializable map stored under the intent's "data" extra. It
 * takes no other action.
 */
package com.evtetec.datg.android.disneynow.game

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evtetec.datg.groot.Groot

class JsCallReceiver internal constructor() : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val data = intent.extras.getSerializable("data") as HashMap<*, *>
        Groot.debug("GameCocoonFragment", "CocoonJSCallFromJS received with data " + data)
    }
}
