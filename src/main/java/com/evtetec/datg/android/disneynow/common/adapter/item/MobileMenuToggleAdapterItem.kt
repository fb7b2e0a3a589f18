/*
 * Binds the rewards toggle row in profile edit: sets the label, loads the stored rewards state
 * from the presenter into the switch, and saves user changes back. Turning the switch off needs
 * confirmation through a presenter dialog. Declining sets the switch back on. The field lastValue
 * holds the last saved value, so it only changes when saveAndConfigureSwitch runs. The track tint
 * follows the switch state in every path.
 */
package com.evtetec.datg.android.disneynow.common.adapter.item

import android.content.res.ColorStateList
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.profile.edit.MenuItemData
import com.evtetec.datg.android.disney.profile.edit.ProfileEdit
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.MobileRewardsToggleViewHolder
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.groot.Groot

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import io.reactivex.Scheduler

class MobileMenuToggleAdapterItem(
        @LayoutRes
        override val layoutResource: Int,
        private val menuItemData: MenuItemData,
        private val presenter: ProfileEdit.Presenter,
        private val subscribeOn: Scheduler = Schedulers.io(),
        private val observeOn: Scheduler = AndroidSchedulers.mainThread()
): AdapterItem {
    /**
     * Stays null until the first save, because loading the stored state does not set it; so the
     * first switch-off always asks for confirmation (false != null).
     */
    private var lastValue: Boolean? = null

    private fun configureSwitch(holder: MobileRewardsToggleViewHolder, switchState: Boolean) {
        val context = holder.toggleView.context
        // Removes any color filter on the track drawable so that only the tint list set below
        // colors the track.
        holder.toggleView.trackDrawable.clearColorFilter()
        if(switchState) {
            holder.toggleView.trackTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tokensToggleOn))
        } else {
            holder.toggleView.trackTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.toggleOff))
        }
    }

    /**
     * Records the value before saving it through the presenter, so a later off event compares
     * against what was just saved.
     */
    private fun saveAndConfigureSwitch(holder: MobileRewardsToggleViewHolder, switchState: Boolean) {
        lastValue = switchState
        presenter.saveRewardsState(switchState)
        configureSwitch(holder, switchState)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Any other holder type is rejected with IllegalArgumentException.
        if (viewHolder !is MobileRewardsToggleViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be MobileRewardToggleViewHolder")
        }

        viewHolder.textView.apply {
            // The menu item's title wins; the presenter's text is used when menuItem or its title
            // is null.
            text = menuItemData.menuItem?.title ?: presenter.rewardsToggleText
        }

        // Applies the stored state to the switch and its track color without saving it.
        presenter.rewardsState
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                { toggleState ->
                    viewHolder.toggleView.isChecked = toggleState
                    configureSwitch(viewHolder, toggleState)
                },
                { error ->
                    Groot.error("MobileMenuToggleAdapterItem", "Error retrieving toggled state", error)
                }
            )

        // Trace: lastValue null, user turns off, then the dialog appears; on confirm false is
        // saved. Turning back on saves true at once with no dialog.
        viewHolder.toggleView.setOnCheckedChangeListener { _, isOnChecked ->
            //Only ask for confirmation when turning toggle off and it is not already saved as off
            if (!isOnChecked && isOnChecked != lastValue) {
                //Show confirmation dialog before turning the toggle off
                presenter.showDisableRewardsToggleConfirmation()
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe(
                        { isConfirmed ->
                            if (isConfirmed) {
                                saveAndConfigureSwitch(viewHolder, isOnChecked)
                            } else {
                                // Changing isChecked fires this listener again with true, which
                                // takes the else branch and saves true.
                                viewHolder.toggleView.isChecked = true
                            }
                        },
                        { error ->
                            Groot.error("MobileMenuToggleAdapterItem", "Error retrieving or opening toggle Confirmation dialog", error)
                        }
                    )
            } else {
                saveAndConfigureSwitch(viewHolder, isOnChecked)
            }
        }
    }
}
