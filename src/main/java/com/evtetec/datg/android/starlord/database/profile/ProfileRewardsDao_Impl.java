/*
 * Stores and reads profile rewards rows in a Room database, implementing the ProfileRewardsDao
 * contract. The constructor builds one insertion adapter whose SQL column list and bind indices
 * fix the layout of the twelve columns. insert runs that adapter inside a transaction, and
 * getProfileRewardsDataById wraps a one-row query in an RxJava Single that reads columns by name
 * and turns integer flags back into booleans. Booleans are written as 1 or 0 and read back as
 * non-zero, so the write mapping in bind and the read mapping in the query must change together.
 */
package com.evtetec.datg.android.starlord.database.profile;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProfileRewardsDao_Impl implements ProfileRewardsDao {
    /**
     * Database that both the insertion adapter and the query callable run against.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert call.
     */
    private final EntityInsertionAdapter<ProfileRewards> __insertionAdapterOfProfileRewards;

    public ProfileRewardsDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfProfileRewards = new EntityInsertionAdapter<ProfileRewards>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that conflicts on a uniqueness constraint, such as
                // an existing id, is replaced instead of failing the insert. The twelve
                // placeholders must stay in the same order as the bindLong indices below.
                return "INSERT OR REPLACE INTO `profile_rewards` (`id`,`rewards_state`,`intro_screen_displayed`,`games_sheet_last_displayed`,`games_keep_playing_sheet_last_displayed`,`games_keep_playing_sheet_times_last_displayed`,`profile_coach_mark_displayed`,`games_coach_mark_displayed`,`collect_emoji_coach_mark_displayed`,`locked_emoji_coach_mark_displayed`,`crowd_twist_account_created`,`yesterday_points_earned_last_displayed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProfileRewards value) {
                // Indices are 1-based and follow the column list, so index 7 is
                // profile_coach_mark_displayed and index 12 is
                // yesterday_points_earned_last_displayed.
                statement.bindLong(1, value.getId());
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the read path
                // maps any non-zero value back to true.
                final int _tmp = value.getRewardsState() ? 1 : 0;
                statement.bindLong(2, _tmp);
                statement.bindLong(3, value.getIntroScreenDisplayed());
                statement.bindLong(4, value.getGamesSheetLastDisplayed());
                statement.bindLong(5, value.getGamesKeepPlayingSheetLastDisplayed());
                // This value is read back with getInt, so a stored number outside the int range
                // would not survive the round trip.
                statement.bindLong(6, value.getGamesKeepPlayingSheetTimesLastDisplayed());
                final int _tmp_1 = value.getProfileCoachMarkDisplayed() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                final int _tmp_2 = value.getGamesCoachMarkDisplayed() ? 1 : 0;
                statement.bindLong(8, _tmp_2);
                final int _tmp_3 = value.getCollectEmojiCoachMarkDisplayed() ? 1 : 0;
                statement.bindLong(9, _tmp_3);
                final int _tmp_4 = value.getLockedEmojiCoachMarkDisplayed() ? 1 : 0;
                statement.bindLong(10, _tmp_4);
                final int _tmp_5 = value.getCrowdTwistAccountCreated() ? 1 : 0;
                statement.bindLong(11, _tmp_5);
                statement.bindLong(12, value.getYesterdayPointsEarnedLastDisplayed());
            }
        };
    }

    @Override
    public long insert(ProfileRewards profileRewards) {
        // Checks that no suspending transaction is open on this thread before a blocking
        // transaction is started.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id of the inserted or replacing row, which is also the method's
            // result.
            long _result = __insertionAdapterOfProfileRewards.insertAndReturnId(profileRewards);
            // Runs only if the insert did not throw; without it, endTransaction in the finally
            // block rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<ProfileRewards> getProfileRewardsDataById(long id) {
        final String _sql = "SELECT * FROM profile_rewards WHERE id = ? LIMIT 1";
        // Takes a pooled statement sized for one argument. It is released in the callable's
        // finalize rather than after the query, so every subscription to the Single can run the
        // same bound statement again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The query does not run here. RxRoom runs call() on subscription, and each new
        // subscription queries again.
        return RxRoom.createSingle(new Callable<ProfileRewards>() {
            @Override
            public ProfileRewards call() throws Exception {
                // The cursor is not copied and no cancellation signal is passed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are located by name, so the column order of SELECT * does not affect
                    // the mapping.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                    final int _cursorIndexOfRewardsState = CursorUtil.getColumnIndex(_cursor, "rewards_state");
                    final int _cursorIndexOfIntroScreenDisplayed = CursorUtil.getColumnIndex(_cursor, "intro_screen_displayed");
                    final int _cursorIndexOfGamesSheetLastDisplayed = CursorUtil.getColumnIndex(_cursor, "games_sheet_last_displayed");
                    final int _cursorIndexOfGamesKeepPlayingSheetLastDisplayed = CursorUtil.getColumnIndex(_cursor, "games_keep_playing_sheet_last_displayed");
                    final int _cursorIndexOfGamesKeepPlayingSheetTimesLastDisplayed = CursorUtil.getColumnIndex(_cursor, "games_keep_playing_sheet_times_last_displayed");
                    final int _cursorIndexOfProfileCoachMarkDisplayed = CursorUtil.getColumnIndex(_cursor, "profile_coach_mark_displayed");
                    final int _cursorIndexOfGamesCoachMarkDisplayed = CursorUtil.getColumnIndex(_cursor, "games_coach_mark_displayed");
                    final int _cursorIndexOfCollectEmojiCoachMarkDisplayed = CursorUtil.getColumnIndex(_cursor, "collect_emoji_coach_mark_displayed");
                    final int _cursorIndexOfLockedEmojiCoachMarkDisplayed = CursorUtil.getColumnIndex(_cursor, "locked_emoji_coach_mark_displayed");
                    final int _cursorIndexOfCrowdTwistAccountCreated = CursorUtil.getColumnIndex(_cursor, "crowd_twist_account_created");
                    final int _cursorIndexOfYesterdayPointsEarnedLastDisplayed = CursorUtil.getColumnIndex(_cursor, "yesterday_points_earned_last_displayed");
                    final ProfileRewards _result;
                    // LIMIT 1 together with moveToFirst means at most one row is read. If no row
                    // matches, the else branch leaves the result null.
                    if (_cursor.moveToFirst()) {
                        _result = new ProfileRewards();
                        _result.setId(_cursor.getLong(_cursorIndexOfId));
                        final boolean _tmpRewardsState;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRewardsState);
                        // Any non-zero integer becomes true, so a stored 1 reads as true and a
                        // stored 0 as false.
                        _tmpRewardsState = _tmp != 0;
                        _result.setRewardsState(_tmpRewardsState);
                        final long _tmpIntroScreenDisplayed;
                        _tmpIntroScreenDisplayed = _cursor.getLong(_cursorIndexOfIntroScreenDisplayed);
                        _result.setIntroScreenDisplayed(_tmpIntroScreenDisplayed);
                        final long _tmpGamesSheetLastDisplayed;
                        _tmpGamesSheetLastDisplayed = _cursor.getLong(_cursorIndexOfGamesSheetLastDisplayed);
                        _result.setGamesSheetLastDisplayed(_tmpGamesSheetLastDisplayed);
                        final long _tmpGamesKeepPlayingSheetLastDisplayed;
                        _tmpGamesKeepPlayingSheetLastDisplayed = _cursor.getLong(_cursorIndexOfGamesKeepPlayingSheetLastDisplayed);
                        _result.setGamesKeepPlayingSheetLastDisplayed(_tmpGamesKeepPlayingSheetLastDisplayed);
                        final int _tmpGamesKeepPlayingSheetTimesLastDisplayed;
                        _tmpGamesKeepPlayingSheetTimesLastDisplayed = _cursor.getInt(_cursorIndexOfGamesKeepPlayingSheetTimesLastDisplayed);
                        _result.setGamesKeepPlayingSheetTimesLastDisplayed(_tmpGamesKeepPlayingSheetTimesLastDisplayed);
                        final boolean _tmpProfileCoachMarkDisplayed;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfProfileCoachMarkDisplayed);
                        _tmpProfileCoachMarkDisplayed = _tmp_1 != 0;
                        _result.setProfileCoachMarkDisplayed(_tmpProfileCoachMarkDisplayed);
                        final boolean _tmpGamesCoachMarkDisplayed;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfGamesCoachMarkDisplayed);
                        _tmpGamesCoachMarkDisplayed = _tmp_2 != 0;
                        _result.setGamesCoachMarkDisplayed(_tmpGamesCoachMarkDisplayed);
                        final boolean _tmpCollectEmojiCoachMarkDisplayed;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfCollectEmojiCoachMarkDisplayed);
                        _tmpCollectEmojiCoachMarkDisplayed = _tmp_3 != 0;
                        _result.setCollectEmojiCoachMarkDisplayed(_tmpCollectEmojiCoachMarkDisplayed);
                        final boolean _tmpLockedEmojiCoachMarkDisplayed;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfLockedEmojiCoachMarkDisplayed);
                        _tmpLockedEmojiCoachMarkDisplayed = _tmp_4 != 0;
                        _result.setLockedEmojiCoachMarkDisplayed(_tmpLockedEmojiCoachMarkDisplayed);
                        final boolean _tmpCrowdTwistAccountCreated;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfCrowdTwistAccountCreated);
                        _tmpCrowdTwistAccountCreated = _tmp_5 != 0;
                        _result.setCrowdTwistAccountCreated(_tmpCrowdTwistAccountCreated);
                        final long _tmpYesterdayPointsEarnedLastDisplayed;
                        _tmpYesterdayPointsEarnedLastDisplayed = _cursor.getLong(_cursorIndexOfYesterdayPointsEarnedLastDisplayed);
                        _result.setYesterdayPointsEarnedLastDisplayed(_tmpYesterdayPointsEarnedLastDisplayed);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so a missing id is reported as an
                    // EmptyResultSetException error to the subscriber. For example, querying id 5
                    // when only id 3 exists ends in this error, and the message includes the SQL
                    // text.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closes the cursor whether the mapping succeeds or throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled statement once the callable is garbage collected, not after
                // each query.
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list because every column maps to a primitive long, int or boolean, so no
     * type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
