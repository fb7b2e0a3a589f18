package com.evtetec.datg.android.starlord.database

import androidx.room.EmptyResultSetException
import com.evtetec.datg.android.starlord.common.di.DatabaseModule
import com.evtetec.datg.android.starlord.database.profile.Profile
import com.evtetec.datg.android.starlord.database.profile.ProfileRewards
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DisneyDatabaseTest {

    private val database = DatabaseModule().provideDisneyDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = database.close()

    @Test
    fun aSavedProfileIsReadBackChangedAndDeleted() {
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
        database.profileDao().getProfileById("nobody").test().assertError(EmptyResultSetException::class.java)
    }

    @Test
    fun profileRewardsAreReadBackAndASecondSaveReplacesTheRow() {
        val dao = database.profileRewardsDao()
        dao.insert(ProfileRewards().apply { id = 7; gamesSheetLastDisplayed = 123L })
        dao.insert(ProfileRewards().apply { id = 7; gamesSheetLastDisplayed = 456L; rewardsState = false })

        val read = dao.getProfileRewardsDataById(7).blockingGet()

        assertEquals(456L, read.gamesSheetLastDisplayed)
        assertFalse(read.rewardsState)
    }
}
