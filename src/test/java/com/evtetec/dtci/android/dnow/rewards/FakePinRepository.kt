/*
 * Implements PinRepository from values held in its mutable properties, so a test can set a
 * property and the next call answers with it. Each nullable value goes through answer, which fails
 * with IllegalStateException("unavailable") when the value is null. Lookups by id fail the same
 * way when no entry matches. saveProfile appends to savedProfiles instead of changing profile.
 */
package com.evtetec.dtci.android.dnow.rewards

import io.reactivex.Completable
import io.reactivex.Single
import l2.ToggleData
import model.Pin
import model.PinReveal
import model.PinSet
import model.RedeemEmoji
import pin.PinRepository
import rewardsmodel.RedeemResult
import rewardsmodel.RewardsData
import rewardsmodel.RewardsProfile

/** The rewards data of one profile, held in memory; a null value fails its request. */
class FakePinRepository(
    var reveal: PinReveal? = null,
    var pins: List<Pin> = emptyList(),
    var pinSet: PinSet? = null,
    var toggleData: ToggleData? = null,
    var profile: RewardsProfile? = null,
    var dailySurprise: RewardsData? = null,
    var redeemResult: RedeemResult? = null,
    var tokens: Long? = null,
    var redeemEmoji: RedeemEmoji? = null
) : PinRepository {
    /**
     * Holds profiles in call order and keeps duplicates. An entry is only added when the
     * Completable from saveProfile is subscribed.
     */
    val savedProfiles = mutableListOf<RewardsProfile>()

    /**
     * A null value becomes an error Single, not an empty one, so callers see the failure path.
     */
    private fun <T : Any> answer(value: T?): Single<T> =
        value?.let { Single.just(it) } ?: Single.error(IllegalStateException("unavailable"))

    override fun getPinReveal() = answer(reveal)
    /**
     * Never fails: pinSetId is ignored, and the whole pins list is returned, even when it is
     * empty.
     */
    override fun getPinRevealForSet(pinSetId: String) = Single.just(pins)
    /**
     * A pin set whose id differs from pinSetId is treated like a missing one and fails.
     */
    override fun getPinSet(pinSetId: String) = answer(pinSet?.takeIf { it.id == pinSetId })
    /**
     * With duplicate ids, the first matching pin in the list wins.
     */
    override fun getPin(pinId: String) = answer(pins.firstOrNull { it.id == pinId })
    override fun getRewardsToggleData() = answer(toggleData)
    override fun getCurrentProfile() = answer(profile)
    override fun getDailySurprise() = answer(dailySurprise)
    override fun redeemDailySurprise() = answer(redeemResult)
    override fun getTokenAmount() = answer(tokens)
    override fun redeemEmoji() = answer(redeemEmoji)
    /**
     * The action runs on each subscription, so subscribing twice records the profile twice.
     */
    override fun saveProfile(profile: RewardsProfile): Completable = Completable.fromAction { savedProfiles.add(profile) }
}
