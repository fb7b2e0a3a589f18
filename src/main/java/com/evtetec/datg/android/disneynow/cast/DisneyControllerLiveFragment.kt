/*
 * Fragment for the expanded live cast controller. It inflates the live layout and injects its
 * presenter through a subcomponent that is built with the fragment itself as the view. It then
 * updates the device name, channel image and show title when the presenter calls it. The injected
 * presenter also becomes channelsPresenter, so inject must run before any LiveChannel code reads
 * that lateinit property. Channel presses, channel themes and the no-access state are ignored
 * here.
 */
package com.evtetec.datg.android.disneynow.cast

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.live.LiveChannel
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerFragment
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.Video
import javax.inject.Inject

class DisneyControllerLiveFragment : CastControllerFragment(), DisneyCastLive.View {

    @Inject
    lateinit var presenter: DisneyCastLive.Presenter

    /**
     * Any value assigned is ignored, because the getter always returns the fragment's current
     * activity, which is null while the fragment is detached.
     */
    override var themedActivity: FragmentActivity? = null
        get() = activity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_disney_live_expanded, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The toolbar may be null, in which case the close icon is not set.
        expandedActivity.activityToolbar?.setNavigationIcon(R.drawable.ic_expand_close)
    }

    /**
     * Passing this fragment into the module makes it the view that the injected presenter calls
     * back.
     */
    override fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(DisneyCastControllerLiveModule(this))
                .inject(this)

        // Sharing the presenter here sets the lateinit property; reading it before inject runs
        // throws.
        channelsPresenter = presenter
    }

    override fun updateCastingTo(castDevice: String) {
        // requireView throws if it is called before the view is created or after it is destroyed.
        requireView().findViewById<TextView>(R.id.castDeviceInfo).text = castDevice
    }

    override fun setupViewsBeforeInitializingPresenter() {
        // Only the container is looked up here; the buttons are tracked separately in
        // channelButtons.
        liveSelectorContainer = requireView().findViewById(R.id.liveChannelsContainer)
    }

    override val channelButtons: MutableList<View> = ArrayList()

    override var channelMenuItems: MutableList<MenuItem> = ArrayList()

    /**
     * Starts at -1, which is below every valid list index.
     */
    override var selectedChannel: Int = -1

    override lateinit var channelsPresenter: LiveChannel.Presenter

    override var liveSelectorContainer: LinearLayout? = null

    override var liveChannelImageView: ImageView? = null

    override fun handleChannelPressed(position: Int) {
        // no-op
    }

    override fun changeChannelTheme(theme: Theme) {
        // no-op
    }

    override fun updateChannelImage(assetUrl: String?, fallbackText: String) {
        // With a URL, Glide loads the image into the expanded view, caching the source data on
        // disk and showing the fallback drawable if the load fails, and the text label is hidden.
        // With a null URL, the fallback text is shown instead.
        assetUrl?.let {
            Glide
                    .with(this)
                    .load(assetUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.drawable.cast_drawable_fallback)
                    .into(requireView().findViewById<ImageView>(R.id.expandedChannelImageView))
            requireView().findViewById<TextView>(R.id.expandedChannelTextView).setVisible(false)
        } ?: run {
            requireView().findViewById<TextView>(R.id.expandedChannelTextView).text = fallbackText
            requireView().findViewById<TextView>(R.id.expandedChannelTextView).setVisible(true)
        }
    }

    override fun updateVideoInfo(video: Video) {
        // An empty string is set when the video has no show or the show has no title.
        subtitleTextView.text = video.show?.title ?: ""
    }

    override fun showNoAccess() {
        // no-op
    }

    /**
     * Returns the same instance that inject stored in channelsPresenter.
     */
    override fun getBasePresenter(): DisneyCastLive.Presenter = presenter
}
