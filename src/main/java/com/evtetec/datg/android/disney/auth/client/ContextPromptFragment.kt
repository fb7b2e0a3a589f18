/*
 * The companion writes the prompt's inputs into the fragment's arguments. onViewCreated binds the
 * four views, reads the tracked layout back and hands the other arguments to the subclass's
 * inject, which must set presenter. The presenter then fills the screen by calling back one of the
 * setupFor methods, setupButtonText and changeTheme. It ends the screen with close, which finishes
 * the hosting activity.
 */
package com.evtetec.datg.android.disney.auth.client

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evtetec.datg.android.disney.common.getDefaultColor
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.profile.model.User
import javax.inject.Inject

/**
 * First step of signing in with a TV provider: tells why sign-in is needed (a live channel, a
 * movie, a show, or in general), with a link to learn more and a button on to the provider
 * selection. The presenter fills the screen while it is built, so the graph is made once the
 * views are bound.
 */
abstract class ContextPromptFragment : Fragment(), ContextPrompt.View {

    companion object {
        private const val ARG_PLAYER_DATA = "com.evtetec.datg.android.disney.contextprompt.playerData"
        private const val ARG_IS_LIVE = "com.evtetec.datg.android.disney.contextprompt.isLive"
        private const val ARG_RESOURCE = "com.evtetec.datg.android.disney.contextprompt.resource"
        private const val ARG_FROM_DEEPLINK = "com.evtetec.datg.android.disney.contextprompt.fromDeeplink"
        /**
         * Only newInstanceForLiveAuth writes the layout key, so every other prompt starts with a
         * null layout.
         */
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disney.contextprompt.layout"

        /**
         * Creates the subclass through its no-argument constructor, so each concrete subclass
         * needs one. A null playerData or resource is stored as it is and reads back as null in
         * onViewCreated.
         */
        fun <T : ContextPromptFragment> newInstance(playerData: PlayerData?, isLive: Boolean, resource: String? = null,
                                                    fromDeeplink: Boolean = false, fragmentClass: Class<T>): Fragment =
            fragmentClass.newInstance().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PLAYER_DATA, playerData)
                    putBoolean(ARG_IS_LIVE, isLive)
                    putString(ARG_RESOURCE, resource)
                    putBoolean(ARG_FROM_DEEPLINK, fromDeeplink)
                }
            }

        /**
         * The prompt shown in place of a live channel's page while nobody is signed in: the
         * channel's menu item names the live resource, and the page's layout is tracked.
         */
        fun <T : ContextPromptFragment> newInstanceForLiveAuth(playerData: PlayerData?, menuItem: MenuItem, layout: Layout?,
                                                               fragmentClass: Class<T>, fromDeeplink: Boolean = false): Fragment =
            newInstance(playerData, true, menuItem.link?.value, fromDeeplink, fragmentClass).apply {
                // newInstance has just set arguments, so the layout goes into the same bundle.
                arguments?.putParcelable(ARG_LAYOUT, layout)
            }
    }

    /**
     * The subclass's inject must set this field; every click handler and callback here goes
     * through it.
     */
    @Inject
    lateinit var presenter: ContextPrompt.Presenter

    /**
     * The presenter reads this layout through getLayout. It comes from the arguments and can be
     * replaced with setLayout.
     */
    private var contextLayout: Layout? = null
    private lateinit var messageTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var footerTextView: TextView
    private lateinit var nextButton: Button

    /**
     * Called from onViewCreated after the views are bound. The booleans arrive non-null because
     * getBoolean returns false for a missing key.
     */
    abstract fun inject(playerData: PlayerData?, isLive: Boolean?, resource: String?, fromDeeplink: Boolean?)

    override fun getLayout(): Layout? = contextLayout

    override fun setLayout(layout: Layout?) {
        contextLayout = layout
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_context_prompt, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView = view.findViewById(R.id.contextPromptTitle)
        messageTextView = view.findViewById(R.id.contextPromptMessage)
        footerTextView = view.findViewById(R.id.contextPromptFooter)
        nextButton = view.findViewById(R.id.mvpdContextButton)
        // requireArguments throws when no arguments are set; newInstance sets them.
        val args = requireArguments()
        contextLayout = args.getParcelable(ARG_LAYOUT)
        // A missing parcelable or string key reads back as null here.
        inject(args.getParcelable(ARG_PLAYER_DATA), args.getBoolean(ARG_IS_LIVE), args.getString(ARG_RESOURCE),
            args.getBoolean(ARG_FROM_DEEPLINK))
        nextButton.setOnClickListener { presenter.onNextClicked() }
        // The button takes the first focus, so directional navigation starts on it.
        nextButton.requestFocus()
    }

    /**
     * The footer is a link; it opens its page titled with the footer's text.
     */
    private fun setupTexts(message: String, url: String, footer: String) {
        messageTextView.text = message
        footerTextView.text = footer
        // An empty footer hides the link, but its click listener is still set.
        footerTextView.setVisible(footer.isNotEmpty())
        footerTextView.setOnClickListener { presenter.goToWebView(url, footer) }
    }

    override fun setupForGeneric() {
        // Only hides the title. The message and footer views keep what the layout inflated.
        titleTextView.setVisible(false)
    }

    /**
     * Live and show prompts leave the title view as it was inflated.
     */
    override fun setupForLive(message: String, url: String, footer: String) {
        setupTexts(message, url, footer)
    }

    override fun setupForMovie(video: Video, message: String, url: String, footer: String) {
        // Of these prompts, only the movie prompt fills in and shows the title.
        titleTextView.text = video.title
        titleTextView.setVisible(true)
        setupTexts(message, url, footer)
    }

    override fun setupForShow(message: String, url: String, footer: String) {
        setupTexts(message, url, footer)
    }

    override fun setupButtonText(buttonText: String) {
        nextButton.text = buttonText
    }

    override fun changeTheme(theme: User.Group) {
        // view is null before the view is created and after it is destroyed; in either case the
        // theme change is dropped.
        view?.setBackgroundColor(getDefaultColor(theme, requireContext()))
    }

    override fun close() {
        // Ends the whole hosting activity, not only this fragment. Does nothing while the fragment
        // is detached.
        activity?.finish()
    }
}
