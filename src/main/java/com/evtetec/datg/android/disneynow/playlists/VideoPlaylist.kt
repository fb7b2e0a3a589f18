/*
 * Merges the multiple-tiles and playlist presenter contracts into one video playlist presenter
 * type.
 */
package com.evtetec.datg.android.disneynow.playlists

import com.evtetec.datg.android.disneynow.common.presenter.MultipleTiles
import com.evtetec.datg.android.starlord.common.ui.playlist.Playlist

interface VideoPlaylist {
    interface Presenter : MultipleTiles.Presenter, Playlist.Presenter
}
