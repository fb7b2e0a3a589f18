/*
 * Defines the contract between a live-channel selector view and its presenter. The view's default
 * methods do the work: addChannels stores the menu items and, when there are two or more, builds
 * one button per item in the selector container. A click calls setActivatedChannel, which
 * highlights the button, marks the menu item selected, applies the channel's theme and logo, and
 * then tells the presenter. channelButtons and channelMenuItems share indexes, so a position
 * refers to the same channel in both.
 */
package com.evtetec.datg.android.disney.live

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getLogoImage
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme

interface LiveChannel {

    companion object {
        const val TIME_UPDATE_DELAY: Long = 0
        const val TIME_UPDATE_INTERVAL: Long = 200
    }

    interface View {

        fun showNoAccess()

        val channelButtons: MutableList<android.view.View>

        var channelMenuItems: MutableList<MenuItem>

        var liveChannelImageView: ImageView?

        var liveSelectorContainer: LinearLayout?

        var channelsPresenter: Presenter

        /**
         * setActivatedChannel stops early when this already equals the position, so the starting
         * value must differ from every valid index or the first selection is skipped.
         */
        var selectedChannel: Int

        /**
         * An empty list shows no access, and a single channel is activated at index 0 without
         * building any buttons. Only lists of two or more channels get a selector.
         */
        fun addChannels(channels: List<MenuItem>, channelMap: Map<Int, String>) {
            channelMenuItems.clear()
            channelMenuItems.addAll(channels)

            if (channelMenuItems.isEmpty()) {
                showNoAccess()
                return
            } else if (channelMenuItems.size == 1) {
                setActivatedChannel(0)
                return
            }

            liveSelectorContainer?.apply {
                channelButtons.clear()
                removeAllViews()
                // The horizontal button layout is used when the container lays out horizontally;
                // any other orientation uses the default layout.
                val layoutId = if (orientation == LinearLayout.HORIZONTAL) R.layout.view_live_channel_button_horizontal
                else R.layout.view_live_channel_button

                channels.forEachIndexed { index, item ->
                    val title = item.title
                    val itemView = LayoutInflater.from(context).inflate(layoutId, liveSelectorContainer, false)
                    // Items without a title use the name supplied for their position
                    val channelTitle = if (title.isNullOrEmpty()) channelMap[index] else title
                    val channelButtonTextView = itemView.findViewById<TextView>(R.id.channelButtonText)

                    itemView.apply {
                        tag = channelTitle
                        // Each button's id comes from its own hash code, and its left and right
                        // focus point back to itself, so horizontal key navigation does not leave
                        // the button.
                        id = hashCode()
                        nextFocusLeftId = id
                        nextFocusRightId = id
                        channelButtons.add(this)
                        addView(this)
                    }

                    channelButtonTextView.text = channelTitle
                    itemView.setOnClickListener {
                        setActivatedChannel(index)
                    }
                }
            }
        }

        fun removeChannels() {
            channelMenuItems.clear()
            liveSelectorContainer?.apply {
                channelButtons.clear()
                removeAllViews()
            }
        }

        fun setActivatedChannel(position: Int) {
            // Highlights are refreshed before the early return, so selecting the current channel
            // again still updates the buttons.
            channelButtons.forEachIndexed { index, channelButton ->
                channelButton.isSelected = index == position
            }

            if (selectedChannel == position) {
                return
            }

            selectedChannel = position

            channelMenuItems.forEachIndexed { index, menuItem ->
                menuItem.selected = index == position
            }

            handleChannelPressed(position)

            // With no background theme, both the theme change and the logo load are skipped, but
            // the presenter is still notified.
            val theme = channelMenuItems[position].getBackgroundTheme()
            if (theme != null) {
                changeChannelTheme(theme)

                liveChannelImageView?.let { live ->
                    val image = theme.getLogoImage()
                    if (image != null) {
                        with(live.context) {
                            Glide.with(this)
                                    .load(image.assetUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(live)
                        }
                    }
                }
            }

            // The presenter is called after all view updates.
            channelsPresenter.channelPressed(position)
        }

        fun changeChannelTheme(backgroundTheme: Theme)

        fun handleChannelPressed(position: Int)
    }

    interface Presenter {

        fun channelPressed(position: Int)
    }
}
