/*
 * Binds a sign-in card row in a RecyclerView. Each bind gives the card button a click listener
 * that plays the select sound on every tap, if an AudioEngine instance exists. Inside the view's
 * canPerformClick block it then reports a "sign in" click to the presenter and asks the presenter
 * to open the MVPD selector.
 */
package com.evtetec.datg.android.disney.common.adapter.item

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.canPerformClick
import com.evtetec.datg.android.disney.common.adapter.viewholder.SignInViewHolder
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem

class SignInAdapterItem(override val layoutResource: Int,
                        private val presenter: Linking.Presenter) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Binding any other holder type fails at once with IllegalArgumentException.
        if (viewHolder !is SignInViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be SignInViewHolder")
        }
        viewHolder.signInCardButton.setOnClickListener { view ->
            AudioEngine.instance?.play(R.string.sound_select)
            view.canPerformClick {
                presenter.trackClick("sign in")
                presenter.goToMvpdSelector()
            }
        }
    }
}
