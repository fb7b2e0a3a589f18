package pin

import io.reactivex.Completable
import io.reactivex.Single
import l2.ToggleData
import model.Pin
import model.PinReveal
import model.PinSet
import model.RedeemEmoji
import rewardsmodel.RedeemResult
import rewardsmodel.RewardsData
import rewardsmodel.RewardsProfile

/**
 * The rewards screens' data source: pins and pin sets, the daily surprise and the rewards toggle
 * texts. The app implements it over its profile, content and messages services and hands it to
 * [rewards.RewardsModule].
 */
interface PinRepository {
    /** The texts of the pin reveal screen. */
    fun getPinReveal(): Single<PinReveal>

    /** The pins of a set. */
    fun getPinRevealForSet(pinSetId: String): Single<List<Pin>>

    fun getPinSet(pinSetId: String): Single<PinSet>

    fun getPin(pinId: String): Single<Pin>

    /** The texts of the dialog that confirms turning rewards off. */
    fun getRewardsToggleData(): Single<ToggleData>

    fun getCurrentProfile(): Single<RewardsProfile>

    fun getDailySurprise(): Single<RewardsData>

    fun redeemDailySurprise(): Single<RedeemResult>

    fun saveProfile(profile: RewardsProfile): Completable

    /** The profile's tokens. */
    fun getTokenAmount(): Single<Long>

    /** Spends the profile's tokens on an emoji; a failure's message is the text to show. */
    fun redeemEmoji(): Single<RedeemEmoji>
}
