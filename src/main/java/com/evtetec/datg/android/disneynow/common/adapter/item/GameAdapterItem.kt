package com.evtetec.datg.android.disneynow.common.adapter.item

import com.evtetec.datg.android.disneynow.common.extension.toV1
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.PosterViewHolder
import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.drax.Present
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import rx.Scheduler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * An AdapterItem that represents a game [tile] within a parent [tileGroup].
 *
 * @param layoutResource Layout to inflate for this item.
 * @param context Context to retrieve resources.
 * @param presenter Handles link click events.
 * @param permissionsPresenter Requests the permissions needed before opening the game.
 * @param tile Tile to derive title and images from.
 * @param tileGroup Parent of tile instance to derive TileImageType data from.
 */
class GameAdapterItem(
        override val layoutResource: Int = R.layout.item_game_card,
        context: Context,
        presenter: Linking.Presenter,
        private val permissionsPresenter: Permissions.Presenter,
        private val tile: Tile,
        private val tileGroup: TileGroup?,
        private val subscribeOn: Scheduler = Schedulers.io(),
        private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : PosterAdapterItem(layoutResource, context, presenter, tile, tileGroup, subscribeOn, observeOn) {
    private var permissionsSubscription: Subscription? = null
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder !is PosterViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be PosterViewHolder")
        }

        with(viewHolder.titleTextView) {
            text = tile.title
        }

        setupThumbnail(viewHolder)

        // The subscription is made before the permission check, so a result emitted at once is not
        // missed. Each click replaces the previous subscription.
        viewHolder.thumbnailImageView.setOnClickListener {
            setupPermissionsSubscription(viewHolder)
            permissionsPresenter.checkPermission(Permissions.PermissionsType.CAMERA_AND_MIC, tile.id)
        }
    }

    private fun setupPermissionsSubscription(viewHolder: PosterViewHolder) {
        Groot.debug(TAG, "setting up permissions subscription, ${tile.id}")

        permissionsSubscription?.unsubscribe()
        permissionsSubscription = permissionsPresenter.permissionsSubject().toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // The subject is shared, so a result navigates only when its id matches this
                    // tile's id.
                    if (it is Present<*> && tile.id == it.value) {
                        Groot.debug(TAG, "permissions request complete, navigate to games $it")
                        navigateToLink(viewHolder)
                    }
                }, {
                    Groot.error(TAG, "error during permissions request$it")
                })
    }

    companion object {

        private const val TAG = "GameAdapterItem"
    }
}
