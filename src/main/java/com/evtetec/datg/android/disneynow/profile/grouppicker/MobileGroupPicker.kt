/*
 * Adds confirm button text and enabled state to the group picker view contract.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker

import com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker

interface MobileGroupPicker {
    interface View : GroupPicker.View {
        fun loadButtonText(text: String)
        fun toggleSubmitButton(enabled: Boolean)
    }
}
