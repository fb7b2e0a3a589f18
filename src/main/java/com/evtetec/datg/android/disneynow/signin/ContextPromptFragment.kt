/*
 * Shows the sign-in prompt as a passive view. newInstance stores the player data and the live flag
 * in the arguments. onViewCreated binds the three text views, builds a component from
 * ContextPromptModule with those arguments, injects the presenter and wires the next button to it.
 * The presenter then picks one of the setupFor methods to fill the texts, can recolor the page by
 * user group, and closes the host activity when done. The text views and the presenter are set
 * only in onViewCreated, so no view callback may run before it.
 */
package com.evtetec.datg.android.disneynow.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.getDefaultColor
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.profile.model.User
import javax.inject.Inject

/**
 * First step of signing in with a TV provider: why sign-in is needed (a live channel, a movie, a
 * show, or in general), a link to learn more, and the button on to the provider selection. It
 * uses the shared prompt layout (`fragment_context_prompt`).
 */
class ContextPromptFragment : Fragment(), ContextPrompt.View {

    companion object {
        private const val ARG_PLAYER_DATA = "com.evtetec.datg.android.disneynow.signin.contextprompt.playerData"
        private const val ARG_IS_LIVE = "com.evtetec.datg.android.disneynow.signin.contextprompt.isLive"

        /**
         * playerData may be null; a null parcelable is stored as null, and the module receives
         * null.
         */
        fun newInstance(playerData: PlayerData?, isLive: Boolean): ContextPromptFragment {
            return ContextPromptFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PLAYER_DATA, playerData)
                    putBoolean(ARG_IS_LIVE, isLive)
                }
            }
        }

        /**
         * Shown in place of a live channel's page while nobody is signed in.
         */
        @Suppress("UNUSED_PARAMETER")
        fun newInstanceForLiveAuth(playerData: PlayerData?, menuItem: MenuItem, layout: Layout?): ContextPromptFragment {
            // This always opens the prompt in live mode.
            return newInstance(playerData, true)
        }
    }

    @Inject
    lateinit var presenter: ContextPrompt.Presenter

    /**
     * These are bound in onViewCreated; reading them any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleTextView: TextView
    private lateinit var messageTextView: TextView
    private lateinit var footerTextView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_context_prompt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView = view.findViewById(R.id.contextPromptTitle)
        messageTextView = view.findViewById(R.id.contextPromptMessage)
        footerTextView = view.findViewById(R.id.contextPromptFooter)
        // requireArguments throws if the fragment was built without arguments. A missing live flag
        // reads as false.
        val args = requireArguments()
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(ContextPromptModule(this, args.getParcelable(ARG_PLAYER_DATA), args.getBoolean(ARG_IS_LIVE)))
                .inject(this)
        // The listener is set after injection, so the presenter is ready whenever the button is
        // pressed.
        view.findViewById<Button>(R.id.mvpdContextButton).setOnClickListener { presenter.onNextClicked() }
    }

    private fun setupTexts(message: String, url: String, footer: String) {
        messageTextView.text = message
        footerTextView.text = footer
        // An empty footer hides the link row. The listener is still attached, but a GONE view gets
        // no taps.
        footerTextView.visibility = if (footer.isEmpty()) View.GONE else View.VISIBLE
        // A footer tap hands both the url and the footer text to the presenter.
        footerTextView.setOnClickListener { presenter.goToWebView(url, footer) }
    }

    override fun setupForGeneric() {
        // Only the title is hidden. This path sets neither the message nor the footer.
        titleTextView.visibility = View.GONE
    }

    override fun setupForLive(message: String, url: String, footer: String) {
        setupTexts(message, url, footer)
    }

    override fun setupForShow(message: String, url: String, footer: String) {
        setupTexts(message, url, footer)
    }

    override fun setupForMovie(video: Video, message: String, url: String, footer: String) {
        // Only the movie case sets and shows the title. The live and show cases leave the title
        // view as it is.
        titleTextView.text = video.title
        titleTextView.visibility = View.VISIBLE
        setupTexts(message, url, footer)
    }

    override fun changeTheme(group: User.Group) {
        // If the view is already destroyed, the safe call skips the whole expression, so the color
        // is not even computed.
        view?.setBackgroundColor(group.getDefaultColor(requireContext()))
    }

    override fun close() {
        // This finishes the whole host activity, not just the fragment, and does nothing while the
        // fragment is detached.
        activity?.finish()
    }
}
