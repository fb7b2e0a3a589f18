/*
 * Defines a live channel selector contract in which the view interface itself carries the logic.
 * Its default methods build one button per channel menu item, track the selected index, apply the
 * channel's theme and logo, and then tell the presenter. Implementers only supply the state
 * properties and three callbacks. addChannels must run before setActivatedChannel so the menu item
 * list is filled, and activation does nothing beyond highlighting when the index already equals
 * selectedChannel.
 */
package com.evtetec.datg.android.disneynow.live

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disney.extensions.backgroundTheme
import com.evtetec.datg.android.disney.extensions.logoImage
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme

/**
 * Generic interface for LiveChannels's View and presenter.
 */
interface LiveChannel {

    /**
     * Should be implemented to handle the live channel selected.
     */
    interface Presenter {
        fun channelPressed(position: Int)
    }

    interface View {
        /**
         * Zero items shows the no-access state, and one item is activated without drawing any
         * button; only two or more items build the selector. Old buttons are dropped first, so
         * repeated calls do not stack them.
         */
        fun addChannels(channels: List<MenuItem>, channelMap: Map<Int, String>) {
            channelMenuItems.clear()
            channelMenuItems.addAll(channels)
            channelButtons.clear()
            liveSelectorContainer?.removeAllViews()
            when (channelMenuItems.size) {
                0 -> {
                    showNoAccess()
                }
                1 -> {
                    setActivatedChannel(0)
                }
                else -> {
                    liveSelectorContainer?.apply {
                        channelButtons.clear()
                        removeAllViews()
                        // Horizontal containers use the horizontal button layout; vertical ones,
                        // and any other value, use the default layout.
                        val res = when (orientation) {
                            LinearLayout.HORIZONTAL -> {
                                R.layout.view_live_channel_button_horizontal
                            }
                            else -> {
                                R.layout.view_live_channel_button
                            }
                        }
                        channels.forEachIndexed { index, item ->
                            val viewContainer = LayoutInflater
                                    .from(context)
                                    .inflate(res, liveSelectorContainer, false)
                            // Buttons are stored in channel order, so a button's index in
                            // channelButtons matches its menu item index, which
                            // setActivatedChannel relies on for highlighting.
                            channelButtons.add(viewContainer)
                            addView(viewContainer)
                            viewContainer.apply {
                                val viewText = findViewById<TextView>(R.id.channelButtonText)
                                // A null or empty title falls back to the channel map entry for
                                // the same index, and stays null when the map has no entry. With a
                                // null title at index 2 and a map holding a label for 2, the
                                // button shows that label.
                                viewText.text =
                                        if (item.title.isNullOrEmpty()) channelMap[index]
                                        else item.title
                                setOnClickListener { setActivatedChannel(index) }
                            }
                        }
                    }
                }
            }
        }

        /**
         * selectedChannel is left unchanged, so after channels are re-added, activating that same
         * index only updates the highlight.
         */
        fun removeChannels() {
            channelMenuItems.clear()
            liveSelectorContainer?.apply {
                channelButtons.clear()
                removeAllViews()
            }
        }

        fun setActivatedChannel(position: Int) {
            // Backgrounds are refreshed on every call, even for the current channel, and resource
            // 0 clears the frame. With a single channel no buttons exist, so nothing is
            // highlighted.
            channelButtons.forEachIndexed { index, v ->
                v.setBackgroundResource(if (index == position) R.drawable.channel_button_frame else 0)
            }
            // If an implementer starts selectedChannel at 0, a lone channel's
            // setActivatedChannel(0) stops here, so the handler, the theme and the presenter are
            // never told about it.
            if (selectedChannel != position) {
                selectedChannel = position
                handleChannelPressed(position)
                // A position beyond the menu item list throws here, after selectedChannel has
                // already been set.
                val theme = channelMenuItems[position].backgroundTheme
                if (theme != null) {
                    changeChannelTheme(theme)
                    liveChannelImageView?.apply {
                        theme.logoImage?.let {
                            // DATA disk caching keeps the fetched source, and the logo crossfades
                            // over the previous image. A theme with no logo leaves the old image
                            // in place.
                            Glide.with(context)
                                    .load(it.assetUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(this)
                        }
                    }
                }
                channelsPresenter.channelPressed(position)
            }
        }

        fun showNoAccess()
        fun changeChannelTheme(theme: Theme)
        fun handleChannelPressed(position: Int)
        var liveChannelImageView: ImageView?
        var channelsPresenter: Presenter
        var liveSelectorContainer: LinearLayout?
        var channelMenuItems: MutableList<MenuItem>
        val channelButtons: MutableList<android.view.View>
        var selectedChannel: Int
    }

    companion object {
        const val TIME_UPDATE_DELAY: Long = 0
        const val TIME_UPDATE_INTERVAL: Long = 200
    }
}
