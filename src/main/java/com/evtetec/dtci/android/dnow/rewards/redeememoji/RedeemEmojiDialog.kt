/*
 * Builds an AlertDialog from the strings that create stores in the fragment's arguments, so the
 * same title, text or picture come back when the fragment is recreated. A null message leaves the
 * message out, and only a non-null image URL adds a picture view.
 */
package com.evtetec.dtci.android.dnow.rewards.redeememoji

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.evtetec.dtci.adnroid.dnow.core.extensions.loadImage

/**
 * The redeem emoji screen's dialog: a title, and a message or the redeemed emoji's picture, with
 * one button that closes it.
 */
class RedeemEmojiDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when the dialog was not built through create, so create is the
        // only way to make one.
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(args.getString(BUTTON) ?: getString(android.R.string.ok), null)
        args.getString(IMAGE_URL)?.let { url -> builder.setView(ImageView(requireContext()).apply { loadImage(url) }) }
        return builder.create()
    }

    companion object {
        const val TAG = "RedeemEmojiDialog"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val IMAGE_URL = "imageUrl"
        private const val BUTTON = "button"

        fun create(title: String, message: String?, imageUrl: String?, button: String?) = RedeemEmojiDialog().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
                putString(MESSAGE, message)
                putString(IMAGE_URL, imageUrl)
                putString(BUTTON, button)
            }
        }
    }
}
