/*
 * Builds the single Room database and exposes its DAOs as singletons taken from that one instance,
 * so every repository works against the same database.
 */
package com.evtetec.datg.android.starlord.common.di

import android.content.Context

import androidx.room.Room

import com.evtetec.datg.android.starlord.database.DisneyDatabase
import com.evtetec.datg.android.starlord.database.Migrations
import com.evtetec.datg.android.starlord.database.profile.ProfileDao
import com.evtetec.datg.android.starlord.database.profile.ProfileRewardsDao
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifestDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DatabaseModule {
    @Provides
    @Singleton
    fun provideDisneyDatabase(context: Context): DisneyDatabase {
        // Migrations chain without gaps, 1→2 through 6→7, so a database at any version from 1 to 6
        // is upgraded stepwise on open; a new schema version needs a matching migration appended
        // here, since Room throws on open when no path to the current version exists.
        return Room.databaseBuilder(context, DisneyDatabase::class.java, "disney-db").addMigrations(
            Migrations.getProfileMigration(1, 2),
            Migrations.getYesterdaysPointsMigration(2, 3),
            Migrations.getCoachMarksMigration(3, 4),
            Migrations.getThemeManifestToPlutoMigration(4, 5),
            Migrations.getCoachMarksLockedEmojiMigration(5, 6),
            Migrations.getThemeManifestToCurrentSchema(6, 7)
        ).build()
    }

    @Provides
    @Singleton
    fun provideProfileDao(database: DisneyDatabase): ProfileDao = database.profileDao()

    @Provides
    @Singleton
    fun provideProfileRewardsDao(database: DisneyDatabase): ProfileRewardsDao = database.profileRewardsDao()

    @Provides
    @Singleton
    fun provideThemeManifestDao(database: DisneyDatabase): ThemeManifestDao = database.themeManifestDao()
}
