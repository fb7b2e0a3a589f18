/*
 * Keeps per-profile rewards UI state in one database row per profile: coach mark flags, the
 * rewards on/off state, an account-created flag, and epoch-millisecond timestamps for when sheets
 * and screens were last shown. Every read and write starts from getProfileRewardsData, which loads
 * the row or builds a default one carrying the profile id. Each save changes the loaded object in
 * doOnSuccess, then writes the whole row back through the DAO insert. Each save is therefore a
 * read-modify-write of the full row, and stored timestamps are turned back into Date objects on
 * read.
 */
package com.evtetec.datg.android.starlord.profile

import com.evtetec.datg.android.starlord.common.extensions.daysBefore
import com.evtetec.datg.android.starlord.database.profile.ProfileRewardsDao
import com.evtetec.datg.android.starlord.database.profile.ProfileRewards as ProfileRewardsData
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date

class ProfileRewardsRepository(private val profileRewardsDao: ProfileRewardsDao) : ProfileRewards.Repository {

    override fun getCoachMarkDisplayed(type: ProfileRewards.CoachMarkType, profileId: Long): Single<Boolean> {
        // Each coach mark type maps to its own column through getCoachMarkFlag.
        return getProfileRewardsData(profileId).map { dbResult -> getCoachMarkFlag(dbResult, type) }
    }

    override fun getCrowdTwistAccount(profileId: Long): Single<Boolean> {
        return getProfileRewardsData(profileId).map { dbResult -> dbResult.crowdTwistAccountCreated }
    }

    override fun getIntroScreenDisplayedDate(profileId: Long): Maybe<Date> {
        // flatMapMaybe lets this getter report no date, which the other date getters cannot.
        return getProfileRewardsData(profileId).flatMapMaybe { dbResult ->
            if (dbResult.introScreenDisplayed == 0L) {
                Maybe.empty<Date>()
            } else {
                Maybe.just(Date(dbResult.introScreenDisplayed))
            }
        }
    }

    override fun getKeepPlayingGamesSheetLastDisplayed(profileId: Long): Single<Date> {
        // Unlike the intro screen date, zero is not filtered here, so a stored 0 maps to Date(0).
        return getProfileRewardsData(profileId).map { dbResult -> Date(dbResult.gamesKeepPlayingSheetLastDisplayed) }
    }

    override fun getKeepPlayingGamesSheetTimesLastDisplayed(profileId: Long): Single<Int> {
        return getProfileRewardsData(profileId).map { dbResult -> dbResult.gamesKeepPlayingSheetTimesLastDisplayed }
    }

    override fun getRewardsFeatureState(profileId: Long): Single<Boolean> {
        return getProfileRewardsData(profileId).map { dbResult -> dbResult.rewardsState }
    }

    override fun getRewardsGamesSheetLastDisplayed(profileId: Long): Single<Date> {
        return getProfileRewardsData(profileId).map { dbResult -> Date(dbResult.gamesSheetLastDisplayed) }
    }

    override fun getYesterdaysPointsEarnedLastDisplayed(profileId: Long): Single<Date> {
        return getProfileRewardsData(profileId).map { dbResult -> Date(dbResult.yesterdayPointsEarnedLastDisplayed) }
    }

    override fun saveCoachMarkDisplayed(type: ProfileRewards.CoachMarkType, profileId: Long, coachMarkDisplayed: Boolean): Completable {
        // The flag must be set in doOnSuccess before flatMapCompletable runs, because the insert
        // writes the same mutated object.
        return getProfileRewardsData(profileId)
                .doOnSuccess { dbResult -> setCoachMarkFlag(dbResult, type, coachMarkDisplayed) }
                .flatMapCompletable { dbResult -> insertOrUpdateProfileRewardsData(dbResult) }
    }

    override fun saveCrowdTwistAccount(profileId: Long, crowdTwistAccount: Boolean): Completable {
        return getProfileRewardsData(profileId)
                .doOnSuccess { dbResult -> dbResult.crowdTwistAccountCreated = crowdTwistAccount }
                .flatMapCompletable { dbResult -> insertOrUpdateProfileRewardsData(dbResult) }
    }

    override fun saveIntroScreenDisplayedDate(profileId: Long, date: Date): Completable {
        return getProfileRewardsData(profileId)
                .doOnSuccess { dbResult -> dbResult.introScreenDisplayed = date.time }
                .flatMapCompletable { dbResult -> insertOrUpdateProfileRewardsData(dbResult) }
    }

    override fun saveKeepPlayingGamesSheetLastDisplayed(profileId: Long, date: Date): Completable {
        return getProfileRewardsData(profileId)
                .doOnSuccess { dbResult ->
                    if (daysBefore(Date(dbResult.gamesKeepPlayingSheetLastDisplayed), date) == 0) {
                        dbResult.gamesKeepPlayingSheetTimesLastDisplayed = dbResult.gamesKeepPlayingSheetTimesLastDisplayed + 1
                    } else {
                        dbResult.gamesKeepPlayingSheetTimesLastDisplayed = 1
                    }

                    // This is written only after the comparison above, which needs the previous
                    // timestamp.
                    dbResult.gamesKeepPlayingSheetLastDisplayed = date.time
                }
                .flatMapCompletable { dbResult -> insertOrUpdateProfileRewardsData(dbResult) }
    }

    override fun saveRewardsFeatureState(profileId: Long, rewardsState: Boolean): Completable {
        return getProfileRewardsData(profileId)
                .doOnSuccess { dbResult -> dbResult.rewardsState = rewardsState }
                .flatMapCompletable { dbResult -> insertOrUpdateProfileRewardsData(dbResult) }
    }

    override fun saveRewardsGamesSheetLastDisplayed(profileId: Long, date: Date): Completable {
        return getProfileRewardsData(profileId)
                .doOnSuccess { dbResult -> dbResult.gamesSheetLastDisplayed = date.time }
                .flatMapCompletable { dbResult -> insertOrUpdateProfileRewardsData(dbResult) }
    }

    override fun saveYesterdaysPointsEarnedLastDisplayed(profileId: Long, date: Date): Completable {
        return getProfileRewardsData(profileId)
                .doOnSuccess { dbResult -> dbResult.yesterdayPointsEarnedLastDisplayed = date.time }
                .flatMapCompletable { dbResult -> insertOrUpdateProfileRewardsData(dbResult) }
    }

    // Falls back to a fresh row for this profile when the lookup fails
    private fun getProfileRewardsData(profileId: Long): Single<ProfileRewardsData> {
        // Any error from the query is replaced by the default row, not only a missing one. A save
        // after such an error writes that default row with just its one change applied.
        return profileRewardsDao.getProfileRewardsDataById(profileId).onErrorReturn {
            ProfileRewardsData().also { it.id = profileId }
        }
    }

    private fun insertOrUpdateProfileRewardsData(profileRewardParam: ProfileRewardsData): Completable {
        // The insert runs only when the returned Completable is subscribed. It is used for new and
        // existing rows alike.
        return Completable.fromAction { profileRewardsDao.insert(profileRewardParam) }
    }

    /**
     * Reads the column that matches the type. TOKENS has no column, so it always reads as false.
     */
    private fun getCoachMarkFlag(profileRewards: ProfileRewardsData, type: ProfileRewards.CoachMarkType): Boolean {
        return when (type) {
            ProfileRewards.CoachMarkType.PROFILE -> profileRewards.profileCoachMarkDisplayed
            ProfileRewards.CoachMarkType.GAMES -> profileRewards.gamesCoachMarkDisplayed
            ProfileRewards.CoachMarkType.COLLECT_EMOJI -> profileRewards.collectEmojiCoachMarkDisplayed
            ProfileRewards.CoachMarkType.LOCKED_EMOJI -> profileRewards.lockedEmojiCoachMarkDisplayed
            ProfileRewards.CoachMarkType.TOKENS -> false
        }
    }

    /**
     * Mirrors getCoachMarkFlag column for column. Saving TOKENS still rewrites the row, with no
     * field changed.
     */
    private fun setCoachMarkFlag(profileRewards: ProfileRewardsData, type: ProfileRewards.CoachMarkType, value: Boolean) {
        when (type) {
            ProfileRewards.CoachMarkType.PROFILE -> profileRewards.profileCoachMarkDisplayed = value
            ProfileRewards.CoachMarkType.GAMES -> profileRewards.gamesCoachMarkDisplayed = value
            ProfileRewards.CoachMarkType.COLLECT_EMOJI -> profileRewards.collectEmojiCoachMarkDisplayed = value
            ProfileRewards.CoachMarkType.LOCKED_EMOJI -> profileRewards.lockedEmojiCoachMarkDisplayed = value
            ProfileRewards.CoachMarkType.TOKENS -> Unit // no profile flag stored for tokens
        }
    }
}
