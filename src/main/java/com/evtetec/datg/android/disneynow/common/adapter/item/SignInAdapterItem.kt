/*
 * Binds a sign-in card whose button plays the select sound if an AudioEngine exists, tracks a
 * "sign in" click, and then opens the MVPD selector through the Linking presenter.
 */
package com.evtetec.datg.android.disneynow.common.adapter.item

import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.SignInViewHolder
import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem

class SignInAdapterItem constructor(
        override val layoutResource: Int,
        private val presenter: Linking.Presenter) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Any other holder type throws before a listener is set.
        if (viewHolder !is SignInViewHolder) throw IllegalArgumentException("ViewHolder type must be SignInViewHolder")

        viewHolder.signInCardButton.setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            presenter.trackClick("sign in")
            presenter.goToMvpdSelector()
        }
    }
}
