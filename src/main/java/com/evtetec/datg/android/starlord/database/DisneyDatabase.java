/*
 * Declares the Room database as three abstract accessors, one per DAO: theme manifests, profiles
 * and profile rewards. DisneyDatabase_Impl supplies the instances and schema.
 */
package com.evtetec.datg.android.starlord.database;

import androidx.room.RoomDatabase;

import com.evtetec.datg.android.starlord.database.profile.ProfileDao;
import com.evtetec.datg.android.starlord.database.profile.ProfileRewardsDao;
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifestDao;

public abstract class DisneyDatabase extends RoomDatabase {
    abstract public ThemeManifestDao themeManifestDao();
    abstract public ProfileDao profileDao();
    abstract public ProfileRewardsDao profileRewardsDao();
}
