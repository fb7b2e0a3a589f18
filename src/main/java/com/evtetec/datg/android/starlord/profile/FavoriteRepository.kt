/*
 * Keeps an in-memory list of favorite show ids and forwards favorite changes to Profile.Service.
 * The local list and the remote calls are separate, so a caller that wants both must call the
 * Local and Remote methods itself. Only clearFavorites touches both the list and the service.
 */
package com.evtetec.datg.android.starlord.profile

import com.evtetec.datg.rocket.Response

import io.reactivex.Single

class FavoriteRepository(val profileService: Profile.Service) {

    private val mutableFavorites = mutableListOf<String>()
    /**
     * The getter hands out the backing list itself, so readers see every later change to it.
     */
    val favoriteList: List<String>
        get() = mutableFavorites

    fun addFavoriteLocal(showId: String) {
        if (!mutableFavorites.contains(showId)) {
            mutableFavorites.add(showId)
        }
    }

    fun addFavoriteRemote(showId: String): Single<Response> {
        return profileService.addFavoriteShow(showId)
    }

    fun clearFavorites(): Single<Response> {
        // The local list is emptied at once, before the returned Single is subscribed.
        mutableFavorites.clear()
        return profileService.clearFavoriteList()
    }

    fun isFavorite(showId: String): Boolean {
        return mutableFavorites.contains(showId)
    }

    fun postLocalFavorites(): Single<Response> {
        return profileService.updateFavoriteShows(favoriteList)
    }

    fun removeFavoriteLocal(showId: String) {
        if (mutableFavorites.contains(showId)) {
            mutableFavorites.remove(showId)
        }
    }

    fun removeFavoriteRemote(showId: String): Single<Response> {
        return profileService.removeFavoriteShow(showId)
    }

    fun saveFavoriteList(favoriteList: List<String>) {
        mutableFavorites.clear()
        mutableFavorites.addAll(favoriteList)
    }

    fun updateFavoriteShowsRemote(showIds: List<String>): Single<Response>{
        return profileService.updateFavoriteShows(showIds)
    }
}
