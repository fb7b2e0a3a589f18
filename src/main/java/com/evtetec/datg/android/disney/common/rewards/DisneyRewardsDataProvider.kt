package com.evtetec.datg.android.disney.common.rewards

import com.evtetec.datg.android.disney.extensions.redeemRewardModule
import com.evtetec.datg.android.disney.extensions.userPointsModule
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getRedeemSurpriseModule
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.module.RedeemSurprise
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

/**
 * The rewards screens' data over the app's services: the daily surprise comes from the content
 * layout of that name and is redeemed through its "redeem_action" button's resource, its error and
 * no-token texts from the messages, and the times the profile last left the surprise (exitedAt)
 * or failed to redeem it (seenAt) are kept by the profile manager, where the surprise prompt reads
 * them. The tokens and the emoji redeem come from the get-emoji layout (its user points module and
 * its redeem reward module's "redeem_action" button), as the get-emoji screen has them; a failed
 * redeem fails with the messages' redeem error text. No service of the app serves pins, pin sets or the rewards toggle texts: those requests
 * fail.
 */
class DisneyRewardsDataProvider(
    private val profileManager: Profile.Manager,
    private val contentManager: Content.Manager,
    private val messagesManager: DisneyMessages.Manager
) : PinRepository {

    private fun surpriseModule(): Single<RedeemSurprise> =
        contentManager.loadProfileRewardsDailySurprise().map { layout ->
            layout.getRedeemSurpriseModule() ?: throw IllegalStateException("No redeem surprise module")
        }

    private fun <T> notServed(what: String): Single<T> =
        Single.error(UnsupportedOperationException("$what are not served"))

    override fun getPinReveal(): Single<PinReveal> = notServed("Pins")

    override fun getPinRevealForSet(pinSetId: String): Single<List<Pin>> = notServed("Pins")

    override fun getPinSet(pinSetId: String): Single<PinSet> = notServed("Pin sets")

    override fun getPin(pinId: String): Single<Pin> = notServed("Pins")

    override fun getRewardsToggleData(): Single<ToggleData> = notServed("Rewards toggle texts")

    override fun getCurrentProfile(): Single<RewardsProfile> =
        Single.zip(
            profileManager.getLastDailySurpriseClaimErrorTime(),
            profileManager.getLastDailySurprisePromptTime()
        ) { seenAt, exitedAt ->
            RewardsProfile(profileManager.currentProfile.profileId.orEmpty(), seenAt, exitedAt)
        }

    /**
     * The primary button redeems; the secondary is the module's other button, and the close text
     * is its "close" button, or the secondary one without it.
     */
    override fun getDailySurprise(): Single<RewardsData> =
        surpriseModule().map { module ->
            val buttons = module.buttons.orEmpty()
            val secondary = buttons.firstOrNull { it.type != REDEEM_ACTION && it.type != CLOSE }?.title.orEmpty()
            RewardsData(
                title = module.title.orEmpty(),
                message = module.message.orEmpty(),
                primaryCtaText = buttons.firstOrNull { it.type == REDEEM_ACTION }?.title.orEmpty(),
                secondaryCtaText = secondary,
                closeCtaText = buttons.firstOrNull { it.type == CLOSE }?.title ?: secondary,
                errorMessage = messagesManager.rewardsDailySurpriseError
            )
        }

    /**
     * Without claimed tokens the reward text leads with the no-token message.
     */
    override fun redeemDailySurprise(): Single<RedeemResult> =
        surpriseModule()
            .flatMap { module ->
                val resource = module.buttons?.firstOrNull { it.type == REDEEM_ACTION }?.resource
                    ?: throw IllegalStateException("No redeem action")
                contentManager.loadProfileRedeemActionModule(resource)
            }
            .map { action ->
                val subtitle = action.subtitle.orEmpty()
                RedeemResult(
                    action.tokensClaimed,
                    if (action.tokensClaimed > 0L) subtitle
                    else "%s\n%s".format(messagesManager.rewardsDailySurpriseFallbackTokenMessage, subtitle)
                )
            }

    override fun saveProfile(profile: RewardsProfile): Completable =
        profileManager.saveLastDailySurpriseClaimErrorTime(profile.getSeenAt())
            .andThen(profileManager.saveLastDailySurprisePromptTime(profile.getExitedAt()))

    override fun getTokenAmount(): Single<Long> =
        contentManager.loadProfileRewardsGetEmoji()
            .flatMap { layout ->
                val resource = layout.userPointsModule?.resource ?: throw IllegalStateException("No user points module")
                contentManager.loadUserPoints(resource)
            }
            .map { it.points }

    /** The emoji is the redeemed reward's "avatar" image, as the get-emoji screen takes it. */
    override fun redeemEmoji(): Single<RedeemEmoji> =
        contentManager.loadProfileRewardsGetEmoji()
            .flatMap { layout ->
                val resource = layout.redeemRewardModule?.buttons?.firstOrNull { it.type == REDEEM_ACTION }?.resource
                    ?: throw IllegalStateException("No redeem action")
                contentManager.loadProfileRedeemActionModule(resource)
            }
            .map { action ->
                val reward = action.reward ?: throw IllegalStateException("No reward")
                val image = reward.images?.find { it.type == "avatar" } ?: throw IllegalStateException("No emoji image")
                RedeemEmoji(reward.title.orEmpty(), image.assetUrl.orEmpty(), action.currentPointsTotal)
            }
            .onErrorResumeNext { error: Throwable ->
                Single.error(IllegalStateException(messagesManager.rewardsGetEmojiRedeemErrorMessage, error))
            }

    private companion object {
        const val REDEEM_ACTION = "redeem_action"
        const val CLOSE = "close"
    }
}
