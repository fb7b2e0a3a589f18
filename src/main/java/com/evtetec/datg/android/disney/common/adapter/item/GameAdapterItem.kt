/*
 * Binds a game card by filling the title, tagging the card with its section and name, and loading
 * the thumbnail through the PosterAdapterItem parent. A tap on the thumbnail asks the permissions
 * presenter for camera and microphone access instead of navigating directly. A subscription to the
 * presenter's permissions subject waits for an emission that carries this tile's id and then calls
 * navigateToLink. That subscription is kept in permissionsDisposable, so each tap disposes the
 * previous one before subscribing again. Work is subscribed on subscribeOn and observed on
 * observeOn, which default to the io and main-thread schedulers.
 */
package com.evtetec.datg.android.disney.common.adapter.item

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.canPerformClick
import com.evtetec.datg.android.disney.common.adapter.viewholder.PosterViewHolder
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.drax.Present
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class GameAdapterItem(
    override val layoutResource: Int = R.layout.item_game_card,
    context: Context,
    presenter: Linking.Presenter,
    private val permissionsPresenter: Permissions.Presenter,
    private val tile: Tile,
    private val tileGroup: TileGroup?,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread(),
    activityCode: Int? = null,
    parentPageTitle: String? = null
) : PosterAdapterItem(
    layoutResource,
    context,
    presenter,
    tile,
    tileGroup,
    subscribeOn,
    observeOn,
    activityCode,
    parentPageTitle) {

    /**
     * Holds the current permissions subscription. It is null until the first tap and is replaced
     * on every later tap.
     */
    private var permissionsDisposable: Disposable? = null

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is PosterViewHolder) {
            val name = tile.title ?: ""
            val gameSection = tileGroup?.title ?: ""
            viewHolder.titleTextView.text = tile.title ?: ""
            // The tag reads "section:name". With no group title and a tile titled "Chess", it
            // becomes ":Chess".
            viewHolder.cardView.tag = "$gameSection:$name"

            setupThumbnail(viewHolder)

            viewHolder.thumbnailImageView.setOnClickListener { view ->
                view.canPerformClick {
                    // Subscribing before calling checkPermission means the subscription is already
                    // in place when the check emits.
                    setupPermissionsDisposable(viewHolder)
                    permissionsPresenter.checkPermission(Permissions.PermissionsType.CAMERA_AND_MIC, tile.id)
                }
            }

        } else {
            throw IllegalArgumentException("ViewHolder type must be PosterViewHolder")
        }
    }

    /**
     * Every tap replaces the previous subscription. A later emission carrying this tile's id
     * triggers navigation once.
     */
    private fun setupPermissionsDisposable(holder: PosterViewHolder) {
        Groot.debug(TAG, "setting up permissions Disposable, " + tile.id)
        permissionsDisposable?.dispose()
        permissionsDisposable = permissionsPresenter.permissionsSubject()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ tileId ->
                if (tileId is Present<*> && tile.id == tileId.value) {
                    Groot.debug(TAG, "permissions request complete, navigate to games $tileId")
                    navigateToLink(holder)
                }
            },
                { err ->
                    Groot.error(TAG, "error during permissions request$err")
                })
    }

    companion object {
        private const val TAG = "GameAdapterItem"
    }
}
