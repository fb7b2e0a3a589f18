package com.evtetec.datg.android.starlord.database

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

    private val database = DatabaseModule().provideDisneyDatabase(RuntimeEnvironment.getApplication())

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
            birthdate = Date(86_400_000L)
            profileGroup = Profile.Group.KID_SAFE
            defaultProfile = true
        }
        profile.id = dao.insert(profile)

        val read = dao.getProfileById("p1").blockingGet()
        assertEquals("Kim", read.username)
        assertEquals(Date(86_400_000L), read.birthdate)
        assertEquals(Profile.Group.KID_SAFE, read.profileGroup)
        assertTrue(read.defaultProfile)

        read.username = "Lee"
        dao.update(read)
        assertEquals(listOf("Lee"), dao.getProfiles().blockingGet().map { it.username })

        dao.deleteProfile("p1")
        assertTrue(dao.getProfiles().blockingGet().isEmpty())
    }

    @Test
    fun anUnknownProfileIsAnEmptyResultError() {
        offMain { database.profileDao().getProfileById("nobody").test() }.assertError(EmptyResultSetException::class.java)
    }

    @Test
    fun profileRewardsAreReadBackAndASecondSaveReplacesTheRow() = offMain {
        // A profile's rewards row takes the profile's row id (a foreign key).
        val profileRow = database.profileDao().insert(Profile().apply { profileId = "p7"; username = "Kim"; profileGroup = Profile.Group.KID_SAFE })
        val dao = database.profileRewardsDao()
        dao.insert(ProfileRewards().apply { id = profileRow; gamesSheetLastDisplayed = 123L })
        dao.insert(ProfileRewards().apply { id = profileRow; gamesSheetLastDisplayed = 456L; rewardsState = false })

        val read = dao.getProfileRewardsDataById(profileRow).blockingGet()

        assertEquals(456L, read.gamesSheetLastDisplayed)
        assertFalse(read.rewardsState)
    }

    @Test
    fun rewardsOfAProfileWithoutARowStartFromTheDefaultsAndTheFirstSaveCreatesTheRow() = offMain {
        val profileRow = database.profileDao().insert(Profile().apply { profileId = "p8"; username = "Lee" })
        val rewards = RepositoryModule().provideProfileRewardsRepository(database.profileRewardsDao())

        assertFalse(rewards.getCoachMarkDisplayed(Rewards.CoachMarkType.GAMES, profileRow).blockingGet())
        rewards.saveCoachMarkDisplayed(Rewards.CoachMarkType.GAMES, profileRow, true).blockingAwait()

        assertTrue(rewards.getCoachMarkDisplayed(Rewards.CoachMarkType.GAMES, profileRow).blockingGet())
    }
}
