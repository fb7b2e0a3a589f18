package com.evtetec.datg.android.disney.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.extensions.backgroundImage
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.starlord.common.extensions.fadeIn
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.module.Menu
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User
import javax.inject.Inject

/**
 * The profile tab: avatar, name, tokens, buttons to my rewards and to the surprise emoji, and the
 * way to settings and to switching profile. Each app supplies the graph (inject), the view ids
 * (ViewProvider) and how the rewards buttons are laid out.
 */
abstract class ProfileFragment : Fragment(), Profile.View, DisneyDialog.Host {

    companion object {
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disney.profile.layout"

        fun <T : ProfileFragment> newInstance(layout: Layout, fragmentClass: Class<T>): Fragment =
            fragmentClass.newInstance().apply {
                arguments = Bundle().apply { putParcelable(ARG_LAYOUT, layout) }
            }
    }

    @Inject
    lateinit var presenter: Profile.Presenter
    @Inject
    lateinit var viewProvider: Profile.ViewProvider

    protected lateinit var layout: Layout

    protected var profileAvatarImageView: ImageView? = null
    protected var profileMyStuffButtonCardView: CardView? = null
    protected var profileCollectEmojiButtonCardView: CardView? = null
    private var backgroundImageView: ImageView? = null
    private var usernameTextView: TextView? = null
    private var loadingView: LottieAnimationView? = null
    private var tokensContainer: View? = null

    /**
     * Resource of the settings page: the profile layout's menu item that links to settings.
     */
    val settingsLayoutResource: String?
        get() = (layout.modules?.find { it.type == LayoutModuleType.MENU } as? Menu)
            ?.items?.find { it.link?.type == "settings" }?.resource

    abstract fun inject()

    abstract val layoutResourceId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layout = requireArguments().getParcelable(ARG_LAYOUT)!!
        inject()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutResourceId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileAvatarImageView = view.findViewById(viewProvider.getAvatarImageRes())
        profileMyStuffButtonCardView = view.findViewById(viewProvider.getMyStuffButtonCardRes())
        profileCollectEmojiButtonCardView = view.findViewById(viewProvider.getCollectEmojiButtonCardRes())
        backgroundImageView = view.findViewById(viewProvider.getBackgroundRes())
        usernameTextView = view.findViewById(viewProvider.getUsernameTextRes())
        loadingView = view.findViewById(viewProvider.getLoadingViewRes())
        tokensContainer = view.findViewById(viewProvider.getTokensAmountContainer())

        profileAvatarImageView?.setOnClickListener { presenter.navigateToEmojiPicker() }
        usernameTextView?.setOnClickListener { presenter.navigateToUsername() }
        profileMyStuffButtonCardView?.setOnClickListener { presenter.navigateToMyRewards() }
        profileCollectEmojiButtonCardView?.setOnClickListener { presenter.navigateToSurpriseEmojiScreen() }
        tokensContainer?.setOnClickListener { presenter.handleTokensClick() }
        view.findViewById<View>(viewProvider.getSettingsImageRes())?.setOnClickListener { presenter.navigateToSettings() }
        view.findViewById<View>(viewProvider.getSwitchProfileImageRes())?.setOnClickListener { presenter.navigateToProfilePicker() }
        presenter.init()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Dialogs the profile asks for (daily surprise, coach marks) are queued by the host screen.
     */
    override fun showDialog(dialogProxy: DisneyDialog.Proxy) {
        (activity as? DisneyDialog.Host)?.showDialog(dialogProxy)
    }

    override fun loadAvatar(avatarUrl: String, avatarName: String) {
        profileAvatarImageView?.let {
            it.contentDescription = avatarName
            Glide.with(this).load(avatarUrl).into(it)
        }
    }

    override fun loadDefaultAvatar(avatarRes: Int) {
        profileAvatarImageView?.setImageResource(avatarRes)
    }

    override fun loadBackground(theme: Theme) {
        backgroundImageView?.let { Glide.with(this).load(theme.backgroundImage?.assetUrl).into(it) }
    }

    private fun loadButtonCard(card: CardView?, title: String, description: String, imageUrl: String?) {
        card ?: return
        card.findViewById<TextView>(viewProvider.getButtonCardTitleRes())?.text = title
        card.findViewById<TextView>(viewProvider.getButtonCardDescriptionRes())?.text = description
        card.findViewById<ImageView>(viewProvider.getButtonCardImageRes())?.let { Glide.with(this).load(imageUrl).into(it) }
    }

    override fun loadMyStuffButton(imageUrl: String?, title: String, description: String) {
        loadButtonCard(profileMyStuffButtonCardView, title, description, imageUrl)
    }

    override fun loadSurpriseEmojiButton(imageUrl: String?, title: String, description: String) {
        loadButtonCard(profileCollectEmojiButtonCardView, title, description, imageUrl)
    }

    override fun loadUsername(username: String) {
        usernameTextView?.text = username
    }

    override fun setAppTheme(group: User.Group) {
        activity?.setAppTheme(group)
    }

    override fun showLoadingView(show: Boolean) {
        loadingView?.setVisible(show)
        if (show) loadingView?.playAnimation() else loadingView?.cancelAnimation()
    }

    override fun showProfileContainer(show: Boolean, animate: Boolean) {
        val root = view ?: return
        if (show && animate) {
            root.fadeIn()
        } else {
            root.setVisible(show)
        }
    }

    private val tokensTextView: TextView?
        get() = tokensContainer?.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.profileTokensTextView)

    override fun showTokensAmount(amount: Long) {
        tokensContainer?.findViewById<LottieAnimationView>(com.evtetec.datg.videoplatforms.android.watchdc.R.id.profileTokensLottieView)
            ?.cancelAnimation()
        tokensTextView?.text = amount.toString()
    }

    override fun showTokensErrorMessage(message: String) {
        tokensTextView?.text = message
    }

    override fun showTokensUpdatingAnimation() {
        tokensContainer?.findViewById<LottieAnimationView>(com.evtetec.datg.videoplatforms.android.watchdc.R.id.profileTokensLottieView)
            ?.playAnimation()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }
}
