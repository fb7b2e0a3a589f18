/*
 * Runs the app's Room database under Robolectric: profiles and rewards rows are written and read
 * back through the DAOs, an old version-3 file is built by hand with raw SQL and then opened so
 * the migrations run over it, and the rewards repository is driven for a profile that has no
 * rewards row yet. Each test gets the database that DatabaseModule provides for the application
 * context and closes it afterwards. DAO work goes through offMain, which blocks until a fresh
 * single-thread executor finishes it and rethrows the original failure instead of the
 * ExecutionException wrapper.
 */
package com.evtetec.datg.android.starlord.database

import android.database.sqlite.SQLiteDatabase
import androidx.room.EmptyResultSetException
import com.evtetec.datg.android.starlord.common.di.DatabaseModule
import com.evtetec.datg.android.starlord.database.profile.Profile
import com.evtetec.datg.android.starlord.database.profile.ProfileRewards
import com.evtetec.datg.android.starlord.profile.ProfileRewards as Rewards
import com.evtetec.datg.android.starlord.common.di.RepositoryModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DisneyDatabaseTest {

    /**
     * JUnit builds a new test instance per test method, so each test gets its own database object.
     * The migration test relies on the file being opened only at the first DAO call, after the old
     * file has been written.
     */
    private val database = DatabaseModule().provideDisneyDatabase(RuntimeEnvironment.getApplication())

    /**
     * Runs after every test, including one that fails, so the database object is always released.
     */
    @After
    fun close() = database.close()

    // Room refuses the main thread; the app reaches its DAOs from Rx callables on a worker thread.
    private fun <T> offMain(work: () -> T): T =
        try { Executors.newSingleThreadExecutor().submit(Callable { work() }).get() } catch (e: ExecutionException) { throw e.cause!! }

    @Test
    fun aSavedProfileIsReadBackChangedAndDeleted() = offMain {
        val dao = database.profileDao()
        val profile = Profile().apply {
            profileId = "p1"
            username = "Kim"
            // A fixed instant; reading the same Date back shows the birthdate column keeps the
            // millisecond value.
            birthdate = Date(86_400_000L)
            profileGroup = Profile.Group.KID_SAFE
            defaultProfile = true
        }
        // insert returns the generated row id, which is kept on the entity.
        profile.id = dao.insert(profile)

        // Looked up by the profile's own id string "p1", not by the generated row id.
        val read = dao.getProfileById("p1").blockingGet()
        assertEquals("Kim", read.username)
        assertEquals(Date(86_400_000L), read.birthdate)
        assertEquals(Profile.Group.KID_SAFE, read.profileGroup)
        assertTrue(read.defaultProfile)

        // The update goes through the row read back, which carries its primary key, so the
        // existing row is changed.
        read.username = "Lee"
        dao.update(read)
        // getProfiles returns every row; a one-element list of "Lee" shows the row was changed
        // rather than a second one added.
        assertEquals(listOf("Lee"), dao.getProfiles().blockingGet().map { it.username })

        // Deletion also takes the id string, not the row id.
        dao.deleteProfile("p1")
        assertTrue(dao.getProfiles().blockingGet().isEmpty())
    }

    @Test
    fun anUnknownProfileIsAnEmptyResultError() {
        // The subscription happens on the worker thread, and the TestObserver comes back to be
        // checked here. A Room Single with no matching row fails with EmptyResultSetException
        // instead of emitting null.
        offMain { database.profileDao().getProfileById("nobody").test() }.assertError(EmptyResultSetException::class.java)
    }

    @Test
    fun profileRewardsAreReadBackAndASecondSaveReplacesTheRow() = offMain {
        // A profile's rewards row takes the profile's row id (a foreign key).
        val profileRow = database.profileDao().insert(Profile().apply { profileId = "p7"; username = "Kim"; profileGroup = Profile.Group.KID_SAFE })
        val dao = database.profileRewardsDao()
        // The rewards id is the Long row id returned by the profile insert, not the string "p7".
        dao.insert(ProfileRewards().apply { id = profileRow; gamesSheetLastDisplayed = 123L })
        // This is the same id again. The test expects the DAO's insert to replace the row, so the
        // read shows 456 and false rather than the first save's 123.
        dao.insert(ProfileRewards().apply { id = profileRow; gamesSheetLastDisplayed = 456L; rewardsState = false })

        // Read by the same Long row id that served as the rewards id.
        val read = dao.getProfileRewardsDataById(profileRow).blockingGet()

        assertEquals(456L, read.gamesSheetLastDisplayed)
        assertFalse(read.rewardsState)
    }

    @Test
    fun rewardsSavedBeforeTheCoachMarksSplitKeepTheirValuesThroughTheMigrations() {
        // The file as version 3 left it: the profile table, the rewards columns of that version
        // and the theme manifest columns that the later migrations copy.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("disney-db").apply { parentFile!!.mkdirs() }
        // The platform SQLiteDatabase writes the file without Room, and use closes it before Room
        // opens the same path.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE profile(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profile_id TEXT, username TEXT NOT NULL, " +
                "profile_group TEXT NOT NULL, default_profile INTEGER NOT NULL, birthdate INTEGER, images TEXT, list_id TEXT, type TEXT, resource TEXT, title TEXT)")
            old.execSQL("CREATE UNIQUE INDEX index_profile_profile_id ON profile(profile_id)")
            // SQLite accepts columns with no declared type, so these tables only need the column
            // names that the migrations read.
            old.execSQL("CREATE TABLE profile_rewards(id, rewards_state, intro_screen_displayed, games_sheet_last_displayed, games_keep_playing_sheet_last_displayed, " +
                "games_keep_playing_sheet_times_last_displayed, coach_mark_displayed, crowd_twist_account_created, yesterday_points_earned_last_displayed)")
            old.execSQL("CREATE TABLE theme_manifest(id, file_location, manifest_id, asset_id, value, type, format, file, category, asset_type, last_modified_date, start_date, end_date)")
            // Row id 1 is the value the rewards row below uses as its id, tying the two rows
            // together.
            old.execSQL("INSERT INTO profile(id, profile_id, username, profile_group, default_profile) VALUES (?, ?, ?, ?, ?)", arrayOf(1, "p9", "Kim", "allages", 1))
            // In column order, the values are: id 1, rewards_state 1, intro_screen_displayed 1,
            // games_sheet_last_displayed 100, games_keep_playing_sheet_last_displayed 200,
            // games_keep_playing_sheet_times_last_displayed 3, coach_mark_displayed 1,
            // crowd_twist_account_created 0 and yesterday_points_earned_last_displayed 300. The
            // values 200, 3 and coach mark 1 are what the assertions expect to survive.
            old.execSQL("INSERT INTO profile_rewards VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", arrayOf(1, 1, 1, 100L, 200L, 3, 1, 0, 300L))
            // Sets the file's user_version to 3. Room compares this with its own version on open
            // and runs each migration from 3 upward.
            old.version = 3
        }

        // This first DAO call opens the file, so the migrations run here.
        val read = offMain { database.profileRewardsDao().getProfileRewardsDataById(1L).blockingGet() }

        assertEquals(200L, read.gamesKeepPlayingSheetLastDisplayed)
        assertEquals(3, read.gamesKeepPlayingSheetTimesLastDisplayed)
        // The old coach_mark_displayed value 1 has to come out as the profile coach mark flag.
        assertTrue(read.profileCoachMarkDisplayed)
    }

    @Test
    fun rewardsOfAProfileWithoutARowStartFromTheDefaultsAndTheFirstSaveCreatesTheRow() = offMain {
        // No rewards row is written for this profile.
        val profileRow = database.profileDao().insert(Profile().apply { profileId = "p8"; username = "Lee" })
        val rewards = RepositoryModule().provideProfileRewardsRepository(database.profileRewardsDao())

        // Without a rewards row, the repository answers false instead of passing an empty result
        // on as an error.
        assertFalse(rewards.getCoachMarkDisplayed(Rewards.CoachMarkType.GAMES, profileRow).blockingGet())
        // blockingAwait waits for the Completable; this first save has to create the missing row.
        rewards.saveCoachMarkDisplayed(Rewards.CoachMarkType.GAMES, profileRow, true).blockingAwait()

        // Reading back true shows the row now exists and holds the saved flag.
        assertTrue(rewards.getCoachMarkDisplayed(Rewards.CoachMarkType.GAMES, profileRow).blockingGet())
    }
}
