/*
 * Shows live channel tiles as focusable cards in a RecyclerView and starts navigation when a card
 * is tapped. setupList replaces the data, cancels running entrance animations and arms new ones;
 * it does not notify the adapter, so the caller must refresh it afterwards. Each bind sets the
 * title and tag, shows the gated or play icon by auth state, applies the "background" theme color
 * and loads the tile image, falling back to the title text if the load fails. When animations are
 * allowed, the bind then plays an entrance animation or clears animation state, and focuses
 * lastPositionSelected. A tap runs delegate.goToLink as an Rx stream and shows a card spinner
 * until the stream emits, errors or completes.
 */
package com.evtetec.datg.android.disney.ott.show.onnow.ui

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.common.LiveTileData
import com.evtetec.datg.android.disney.common.canPerformClick
import com.evtetec.datg.android.disney.common.getAnimationsShouldRun
import com.evtetec.datg.android.disney.common.setToggleFocusStates
import com.evtetec.datg.android.disney.common.ui.animators.DATGAnimationUtils
import com.evtetec.datg.android.disney.common.ui.animators.DropPopTileAnimator
import com.evtetec.datg.android.disney.common.ui.animators.ScaleViewAnimator
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.show.onnow.OnNowShowsDelegate
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.animatorListener
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getTileImage
import com.evtetec.datg.groot.Groot

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

private const val TAG = "OnNowShowsAdapter"

class OnNowShowsAdapter(
    private val delegate: OnNowShowsDelegate,
    internal val onAnimationEnd: () -> Unit
) : RecyclerView.Adapter<OnNowShowsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Backing list; getItemCount returns its size and onBindViewHolder indexes it by position.
     */
    var channels = listOf<LiveTileData>()
    /**
     * The card bound at this position requests focus, but only when animations are allowed.
     */
    var lastPositionSelected = 0
    /**
     * Only setupList in this class sets this flag; while it is false, binds clear animation state
     * instead of animating.
     */
    var animateTiles = false
    /**
     * Entrance sets recorded by animateTile so cancelAnimations can stop them.
     */
    var animationListeners = arrayListOf<AnimatorSet>()
    /**
     * Subscription for the most recent tap's navigation, disposed when another tap starts.
     */
    var disposable: Disposable? = null
    /**
     * Holder whose spinner belongs to the current navigation subscription.
     */
    private var loadingHolder: ViewHolder? = null

    /**
     * Old sets are cancelled before the flag is re-armed, so sets left from the previous list
     * cannot fire onAnimationEnd for the new one.
     */
    fun setupList(channels: List<LiveTileData>, lastPositionSelected: Int) {
        this.lastPositionSelected = lastPositionSelected
        this.channels = channels
        cancelAnimations()
        animateTiles = true
    }

    /**
     * Each set's end listener is swapped for an empty one before cancel, because cancelling fires
     * onEnd, which would otherwise run focus toggling and onAnimationEnd for a cancelled set. The
     * list is cleared once all sets are cancelled.
     */
    fun cancelAnimations() {
        animationListeners.forEach {
            it.animatorListener(onEnd = {})
            it.cancel()
        }
        animationListeners.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_on_now_shows_card,
                parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = channels.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val data = channels[position]
        val title = data.tile.title.orEmpty()
        val group = data.tileGroup.title.orEmpty()

        // The fallback text is filled on every bind, but it only becomes visible when the image
        // load fails.
        viewHolder.itemView.findViewById<TextView>(R.id.onNowItemFallbackTextView).text = title

        // Both parts fall back to empty strings: group "Live" and title "News" give "Live:News",
        // and two null titles give ":".
        viewHolder.itemView.findViewById<CardView>(R.id.onNowItemCardView).tag = "$group:$title"

        // The select sound plays outside the canPerformClick block, so it plays on every tap even
        // when navigation does not follow.
        viewHolder.itemView.findViewById<CardView>(R.id.onNowItemCardView).setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            it.canPerformClick {
                navigateToLink(viewHolder, data, position)
            }
        }

        // Auth state is read on every bind, so a rebind refreshes the icons; exactly one of the
        // gated and play icons is visible.
        val isAuthorized = delegate.isUserAuthenticated()
        viewHolder.itemView.findViewById<ImageView>(R.id.onNowTileGatedImageView).setVisible(
                !isAuthorized)
        viewHolder.itemView.findViewById<ImageView>(R.id.onNowTilePlayImageView).setVisible(
                isAuthorized)

        // Uses the first theme of type "background". This is null when there are no themes or none
        // match, and then setupThumbnail leaves the image background unchanged.
        val backgroundColor = data.tile.themes?.firstOrNull { it.type == "background" }
                ?.getBackgroundColor()

        setupThumbnail(viewHolder, backgroundColor, data,
                viewHolder.itemView.context)

        // This early return skips both the animation step and the focus request below.
        if (!getAnimationsShouldRun()) {
            return
        }

        if (animateTiles) {
            animateTile(viewHolder, position)
        } else {
            DATGAnimationUtils.clearView(viewHolder.itemView)
        }

        // The focus request runs after the animation step, so the chosen card is focused while its
        // entrance set is already recorded.
        if (lastPositionSelected == position) {
            viewHolder.itemView.findViewById<CardView>(R.id.onNowItemCardView).requestFocus()
        }
    }

    /**
     * Each tile's end callback posts the focus toggling 500 ms later. Only position 0 calls
     * onAnimationEnd, so that callback fires once per list, when the first tile's set ends.
     */
    private fun animateTile(holder: ViewHolder, position: Int) {
        val set = DropPopTileAnimator.entranceAnimation(holder, position) {
            holder.itemView.postDelayed({
                setToggleFocusStates(holder.itemView)
            }, 500)

            if (position == 0) onAnimationEnd()
        }

        animationListeners.add(set)
    }

    private fun navigateToLink(
        holder: ViewHolder,
        data: LiveTileData,
        position: Int
    ) {
        // The spinner is shown before the previous subscription is dropped. If the same card is
        // tapped twice, the takeIf check skips it, so the spinner just turned on stays visible.
        toggleLoading(holder, true)

        // Only one navigation subscription is kept; a new tap disposes the previous one and
        // hides its spinner.
        loadingHolder?.takeIf { it !== holder }?.let { toggleLoading(it, false) }
        disposable?.dispose()
        loadingHolder = holder
        // The delegate's work subscribes on the io scheduler and is observed on the main thread,
        // so toggleLoading touches views only on the main thread. The first emission, an error or
        // completion each hide the spinner.
        disposable = delegate.goToLink(
                data.tile.resource,
                data.tile.link,
                data.tile,
                data.tileGroup,
                position
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Groot.info(TAG, "Navigating onNext() for tile ${data.tile.id}")
                    toggleLoading(holder, false)
                }, {
                    toggleLoading(holder, false)
                }, {
                    Groot.info(TAG, "Navigating onComplete() for tile ${data.tile.id}")
                    toggleLoading(holder, false)
                })
    }

    // Scales and elevates the focused tile before applying the shared focus states
    internal fun setToggleFocusStates(view: View) {
        // Only a focused view is scaled about its centre and elevated; an unfocused view gets just
        // the shared focus states.
        if (view.hasFocus()) {
            ScaleViewAnimator.scaleViewProportionally(view, R.dimen.tile_scale_start_factor,
                    R.dimen.tile_scale_end_factor, R.dimen.view_pivot_center,
                    R.dimen.view_pivot_center)
            ScaleViewAnimator.elevateView(view, R.dimen.tile_end_elevation)
        }
        view.setToggleFocusStates()
    }

    private fun setupThumbnail(
        holder: ViewHolder,
        backgroundColor: Int? = 0,
        data: LiveTileData,
        context: Context
    ) {
        holder.itemView.findViewById<CardView>(R.id.onNowItemCardView).preventCornerOverlap =
                false

        context.obtainStyledAttributes(intArrayOf(R.attr.rounded_corners_size)).recycle()
        val roundedTypedValue = TypedValue()
        holder.itemView.context.theme
                .resolveAttribute(R.attr.colorPrimaryTile, roundedTypedValue, true)

        // The theme color acts as a placeholder behind the image until it loads; onResourceReady
        // replaces it with transparent.
        backgroundColor?.let {
            holder.itemView.findViewById<ImageView>(R.id.onNowItemImageView).setBackgroundColor(
                    it)
        }

        // DiskCacheStrategy.DATA caches the downloaded source data rather than the transformed
        // result.
        Glide.with(context)
                .load(data.tile.getTileImage()?.assetUrl)
                .transform(
                        RoundedCornersTransformation(
                                0, 0))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : DrawableImageViewTarget(
                        holder.itemView.findViewById<View>(R.id.onNowItemImageView)
                                as ImageView) {
                    // On failure the title text is shown so the card is not left blank.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        holder.itemView.findViewById<TextView>(
                                R.id.onNowItemFallbackTextView).setVisible(true)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        animation: Transition<in Drawable>?
                    ) {
                        // On success the placeholder color is cleared and the fallback title is
                        // hidden, so only the image remains.
                        super.onResourceReady(resource, animation)
                        holder.itemView.findViewById<ImageView>(R.id.onNowItemImageView)
                                .setBackgroundColor(Color.TRANSPARENT)
                        holder.itemView.findViewById<TextView>(
                                R.id.onNowItemFallbackTextView).setVisible(false)
                    }
                })
    }

    /**
     * The container and the Lottie view are shown or hidden together.
     */
    private fun toggleLoading(holder: ViewHolder, visible: Boolean) {
        holder.itemView.findViewById<FrameLayout>(R.id.cardProgressContainer).setVisible(visible)
        holder.itemView.findViewById<LottieAnimationView>(R.id.cardProgressLoadingView)
                .setVisible(visible)

        if (visible) {
            holder.itemView.findViewById<LottieAnimationView>(
                    R.id.cardProgressLoadingView).playAnimation()
        } else {
            // Hiding cancels the Lottie animation and resets its progress to 0, so the next time
            // the spinner is shown it starts from the beginning.
            holder.itemView.findViewById<LottieAnimationView>(
                    R.id.cardProgressLoadingView).cancelAnimation()
            holder.itemView.findViewById<LottieAnimationView>(
                    R.id.cardProgressLoadingView).progress = 0f
        }
    }

    companion object {
        private const val TAG = "OnNowShowsAdapter"
    }
}
