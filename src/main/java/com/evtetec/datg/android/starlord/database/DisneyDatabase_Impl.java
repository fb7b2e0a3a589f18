/*
 * Backs the abstract database with a concrete Room implementation. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates three tables at schema version
 * 7, then hands it to the configured SQLite helper factory. Each SQL statement takes one of two
 * routes: through SQLiteInstrumentation when the handle is a framework SQLiteDatabase, and through
 * the handle's own execSQL otherwise. The open callback stores the database in mDatabase and
 * starts the invalidation tracker, which watches the same three tables named in
 * createInvalidationTracker. DAO instances are created lazily, once per database object, and
 * receive this object as their database.
 */
package com.evtetec.datg.android.starlord.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evtetec.datg.android.starlord.database.profile.ProfileDao;
import com.evtetec.datg.android.starlord.database.profile.ProfileDao_Impl;
import com.evtetec.datg.android.starlord.database.profile.ProfileRewardsDao;
import com.evtetec.datg.android.starlord.database.profile.ProfileRewardsDao_Impl;
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifestDao;
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifestDao_Impl;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class DisneyDatabase_Impl extends DisneyDatabase {
  /**
   * The three DAO fields are volatile, so a thread that sees one non-null on the unlocked fast
   * path also sees the fully built instance. Each stays null until its accessor first runs.
   */
  private volatile ProfileDao _profileDao;

  private volatile ProfileRewardsDao _profileRewardsDao;

  private volatile ThemeManifestDao _themeManifestDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(7) sets the schema version. RoomOpenHelper checks the two hash strings passed after
    // the delegate against the value recorded in room_master_table, so it can tell when a stored
    // schema differs from this code.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The (Object) cast lets instanceof compile against the interface type
        // SupportSQLiteDatabase. Every statement in this class chooses its route with this same
        // test.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // id is AUTOINCREMENT, so SQLite never hands out the id of a deleted row again.
          // manifest_id, asset_id, file, category and file_location may be NULL; value, type,
          // format and the four integer columns may not.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `theme_manifest` (`manifest_id` TEXT, `asset_id` TEXT, `value` TEXT NOT NULL, `type` TEXT NOT NULL, `format` TEXT NOT NULL, `file` TEXT, `category` TEXT, `asset_type` INTEGER NOT NULL, `last_published_date` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_location` TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `theme_manifest` (`manifest_id` TEXT, `asset_id` TEXT, `value` TEXT NOT NULL, `type` TEXT NOT NULL, `format` TEXT NOT NULL, `file` TEXT, `category` TEXT, `asset_type` INTEGER NOT NULL, `last_published_date` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_location` TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` TEXT, `username` TEXT NOT NULL, `profile_group` TEXT NOT NULL, `default_profile` INTEGER NOT NULL, `birthdate` INTEGER, `images` TEXT, `list_id` TEXT, `type` TEXT, `resource` TEXT, `title` TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` TEXT, `username` TEXT NOT NULL, `profile_group` TEXT NOT NULL, `default_profile` INTEGER NOT NULL, `birthdate` INTEGER, `images` TEXT, `list_id` TEXT, `type` TEXT, `resource` TEXT, `title` TEXT)");
        }
        // The unique index forbids two profile rows with the same non-null profile_id. SQLite
        // still admits several rows whose profile_id is NULL, because it treats NULLs as distinct
        // in unique indexes.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_profile_profile_id` ON `profile` (`profile_id`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_profile_profile_id` ON `profile` (`profile_id`)");
        }
        // profile_rewards.id is both its primary key and a foreign key to profile.id, so each
        // profile has at most one rewards row. With foreign keys on (see onOpen), deleting profile
        // 5 also deletes rewards row 5, and inserting a rewards row for a missing profile fails.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `profile_rewards` (`id` INTEGER NOT NULL, `rewards_state` INTEGER NOT NULL, `intro_screen_displayed` INTEGER NOT NULL, `games_sheet_last_displayed` INTEGER NOT NULL, `games_keep_playing_sheet_last_displayed` INTEGER NOT NULL, `games_keep_playing_sheet_times_last_displayed` INTEGER NOT NULL, `profile_coach_mark_displayed` INTEGER NOT NULL, `games_coach_mark_displayed` INTEGER NOT NULL, `collect_emoji_coach_mark_displayed` INTEGER NOT NULL, `locked_emoji_coach_mark_displayed` INTEGER NOT NULL, `crowd_twist_account_created` INTEGER NOT NULL, `yesterday_points_earned_last_displayed` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `profile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `profile_rewards` (`id` INTEGER NOT NULL, `rewards_state` INTEGER NOT NULL, `intro_screen_displayed` INTEGER NOT NULL, `games_sheet_last_displayed` INTEGER NOT NULL, `games_keep_playing_sheet_last_displayed` INTEGER NOT NULL, `games_keep_playing_sheet_times_last_displayed` INTEGER NOT NULL, `profile_coach_mark_displayed` INTEGER NOT NULL, `games_coach_mark_displayed` INTEGER NOT NULL, `collect_emoji_coach_mark_displayed` INTEGER NOT NULL, `locked_emoji_coach_mark_displayed` INTEGER NOT NULL, `crowd_twist_account_created` INTEGER NOT NULL, `yesterday_points_earned_last_displayed` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `profile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_profile_rewards_id` ON `profile_rewards` (`id`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_profile_rewards_id` ON `profile_rewards` (`id`)");
        }
        // room_master_table keeps a single row whose identity_hash equals the first hash given to
        // RoomOpenHelper. INSERT OR REPLACE keeps it at one row when this runs again.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8a206919ac398e4fdf74f9faa37dee8')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8a206919ac398e4fdf74f9faa37dee8')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `theme_manifest`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `theme_manifest`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `profile`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `profile`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `profile_rewards`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `profile_rewards`");
        }
        // mCallbacks is null when none were registered, hence the guard. The loop reads the size
        // once and calls the callbacks in list order; onCreate and onOpen use the same pattern.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first, so the invalidation tracker and the callbacks that run next can
        // reach this database through the RoomDatabase object.
        mDatabase = _db;
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("PRAGMA foreign_keys = ON");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = ON");
        }
        // Tracker setup comes before the user callbacks, so it is already in place when any of
        // them touches the tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migration steps and clears FTS sync triggers through DBUtil. onPostMigrate
        // below does nothing after migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsThemeManifest = new HashMap<String, TableInfo.Column>(13);
        // Column arguments are name, SQL type, NOT NULL flag, primary-key position (0 for none),
        // default value and origin. Only id has position 1, and every default is null, matching
        // the CREATE TABLE text; for example, value is TEXT NOT NULL, so its flag is true.
        _columnsThemeManifest.put("manifest_id", new TableInfo.Column("manifest_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemeManifest.put("asset_id", new TableInfo.Column("asset_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemeManifest.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemeManifest.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemeManifest.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemeManifest.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemeManifest.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemeManifest.put("asset_type", new TableInfo.Column("asset_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemeManifest.put("last_published_date", new TableInfo.Column("last_published_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemeManifest.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemeManifest.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemeManifest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemeManifest.put("file_location", new TableInfo.Column("file_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThemeManifest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThemeManifest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThemeManifest = new TableInfo("theme_manifest", _columnsThemeManifest, _foreignKeysThemeManifest, _indicesThemeManifest);
        final TableInfo _existingThemeManifest = TableInfo.read(_db, "theme_manifest");
        // Any change to the column list or the DDL that leaves one side out of step makes this
        // comparison fail. Room then refuses to open the database, reporting the Expected/Found
        // text.
        if (! _infoThemeManifest.equals(_existingThemeManifest)) {
          return new RoomOpenHelper.ValidationResult(false, "theme_manifest(com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifest).\n"
                  + " Expected:\n" + _infoThemeManifest + "\n"
                  + " Found:\n" + _existingThemeManifest);
        }
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(11);
        _columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("profile_id", new TableInfo.Column("profile_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("profile_group", new TableInfo.Column("profile_group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("default_profile", new TableInfo.Column("default_profile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("birthdate", new TableInfo.Column("birthdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("list_id", new TableInfo.Column("list_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("resource", new TableInfo.Column("resource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(1);
        // Expects a unique, ascending index on profile_id under the same name that createAllTables
        // uses. Renaming it on only one side breaks validation.
        _indicesProfile.add(new TableInfo.Index("index_profile_profile_id", true, Arrays.asList("profile_id"), Arrays.asList("ASC")));
        final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(_db, "profile");
        if (! _infoProfile.equals(_existingProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "profile(com.evtetec.datg.android.starlord.database.profile.Profile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsProfileRewards = new HashMap<String, TableInfo.Column>(12);
        _columnsProfileRewards.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRewards.put("rewards_state", new TableInfo.Column("rewards_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRewards.put("intro_screen_displayed", new TableInfo.Column("intro_screen_displayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRewards.put("games_sheet_last_displayed", new TableInfo.Column("games_sheet_last_displayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRewards.put("games_keep_playing_sheet_last_displayed", new TableInfo.Column("games_keep_playing_sheet_last_displayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRewards.put("games_keep_playing_sheet_times_last_displayed", new TableInfo.Column("games_keep_playing_sheet_times_last_displayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRewards.put("profile_coach_mark_displayed", new TableInfo.Column("profile_coach_mark_displayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRewards.put("games_coach_mark_displayed", new TableInfo.Column("games_coach_mark_displayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRewards.put("collect_emoji_coach_mark_displayed", new TableInfo.Column("collect_emoji_coach_mark_displayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRewards.put("locked_emoji_coach_mark_displayed", new TableInfo.Column("locked_emoji_coach_mark_displayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRewards.put("crowd_twist_account_created", new TableInfo.Column("crowd_twist_account_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRewards.put("yesterday_points_earned_last_displayed", new TableInfo.Column("yesterday_points_earned_last_displayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileRewards = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are referenced table, ON DELETE action, ON UPDATE action, local columns
        // and referenced columns. This reads as id to profile.id with CASCADE on delete and NO
        // ACTION on update, mirroring the DDL.
        _foreignKeysProfileRewards.add(new TableInfo.ForeignKey("profile", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProfileRewards = new HashSet<TableInfo.Index>(1);
        _indicesProfileRewards.add(new TableInfo.Index("index_profile_rewards_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoProfileRewards = new TableInfo("profile_rewards", _columnsProfileRewards, _foreignKeysProfileRewards, _indicesProfileRewards);
        final TableInfo _existingProfileRewards = TableInfo.read(_db, "profile_rewards");
        if (! _infoProfileRewards.equals(_existingProfileRewards)) {
          return new RoomOpenHelper.ValidationResult(false, "profile_rewards(com.evtetec.datg.android.starlord.database.profile.ProfileRewards).\n"
                  + " Expected:\n" + _infoProfileRewards + "\n"
                  + " Found:\n" + _existingProfileRewards);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e8a206919ac398e4fdf74f9faa37dee8", "beb71bd9045be61a832cad3248e592ee");
    // The callback is the RoomOpenHelper, so creation, opening, upgrade and validation all pass
    // through the delegate above. configuration.name is passed as is, and a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the DatabaseConfiguration, so the builder of the database chooses the
    // concrete SQLite helper, not this method.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The varargs name the
    // three tables whose changes the tracker reports to observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "theme_manifest","profile","profile_rewards");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread. All three tables are emptied in one transaction, and
    // defer_foreign_keys postpones foreign key checks until commit, so the order of the DELETEs
    // cannot trip the profile_rewards constraint partway through.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Framework databases go through New Relic's instrumentation so the statements are traced
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA defer_foreign_keys = TRUE");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `theme_manifest`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `theme_manifest`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `profile`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `profile`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `profile_rewards`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `profile_rewards`");
      }
      // Without this mark, endTransaction in the finally block rolls back. An exception from any
      // DELETE therefore leaves all three tables as they were.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the log back into the main file.
      // The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. So it runs only when no outer transaction is
      // still open on this handle, which is not the case when clearAllTables was called inside
      // another transaction.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. Room uses the
    // map to check that the needed converters were supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ThemeManifestDao.class, ThemeManifestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileRewardsDao.class, ProfileRewardsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public ProfileDao profileDao() {
    // Double-checked lazy creation. The unlocked read returns an existing DAO quickly, and the
    // second null test inside synchronized(this) stops two racing threads from building two
    // instances.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public ProfileRewardsDao profileRewardsDao() {
    // Same lazy pattern as profileDao and the same monitor, so creating one DAO briefly blocks the
    // first creation of the others.
    if (_profileRewardsDao != null) {
      return _profileRewardsDao;
    } else {
      synchronized(this) {
        if(_profileRewardsDao == null) {
          _profileRewardsDao = new ProfileRewardsDao_Impl(this);
        }
        return _profileRewardsDao;
      }
    }
  }

  @Override
  public ThemeManifestDao themeManifestDao() {
    // Same lazy, locked creation as the two accessors above. Every caller gets the one
    // ThemeManifestDao_Impl bound to this database.
    if (_themeManifestDao != null) {
      return _themeManifestDao;
    } else {
      synchronized(this) {
        if(_themeManifestDao == null) {
          _themeManifestDao = new ThemeManifestDao_Impl(this);
        }
        return _themeManifestDao;
      }
    }
  }
}
