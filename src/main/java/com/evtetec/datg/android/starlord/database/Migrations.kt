/*
 * Builds Room Migration objects that reshape the app's SQLite schema one step at a time. The steps
 * create the profile and profile_rewards tables, rebuild profile_rewards twice to rename, drop and
 * split flag columns, add one more flag column, and rebuild theme_manifest twice. Each factory
 * takes its start and end versions from the caller and returns an anonymous Migration whose
 * migrate runs fixed SQL strings. Every statement goes through the same pair of calls: a safe cast
 * to android.database.sqlite.SQLiteDatabase, with the SupportSQLiteDatabase that Room passes in as
 * the fallback. All steps except the first wrap their statements in one transaction and log and
 * rethrow failures. Most rebuilds read the column names left by the earlier step for the same
 * table.
 */
package com.evtetec.datg.android.starlord.database

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evtetec.datg.groot.Groot

/**
 * Holds no state besides TAG. Each get...Migration call returns a new Migration, so the caller
 * decides which version pair each schema step is registered under.
 */
object Migrations {
    /**
     * Tag passed to Groot.error by every migration that catches a failure; the profile migration
     * has no catch and never uses it.
     */
    private const val TAG = "Migrations"

    /**
     * Create the profile and profile rewards tables.
     */
    fun getProfileMigration(startVersion: Int, endVersion: Int): Migration {
        // The versions go straight to Room's Migration constructor, which is how Room picks this
        // object for an upgrade step; migrate never reads them. The schema made here keys
        // profile_rewards by the profile's own id: that column is both its primary key and a
        // foreign key to profile.id with ON DELETE CASCADE. A profile therefore has at most one
        // rewards row, and that row is removed with the profile where SQLite enforces foreign
        // keys. The unique index on profile_id still lets several rows hold a NULL profile_id,
        // since SQLite treats NULLs as distinct.
        return object : Migration(startVersion, endVersion) {
            /**
             * Runs four statements in order, with no transaction or catch of its own, so an
             * exception from any of them leaves migrate unlogged and earlier statements are not
             * undone here. Every statement uses one pattern: when database is also an
             * SQLiteDatabase, its execSQL returns Unit, which is non-null, so the elvis branch is
             * skipped; otherwise the as? cast gives null and run sends the same SQL through
             * SupportSQLiteDatabase. Each statement thus runs exactly once. The tables use IF NOT
             * EXISTS but the indexes do not, so this step expects neither index to exist yet.
             */
            override fun migrate(database: SupportSQLiteDatabase) {
                (database as? SQLiteDatabase)?.execSQL(
                    "CREATE TABLE IF NOT EXISTS profile(" +
                            "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "profile_id TEXT, " +
                            "username TEXT DEFAULT('ME') NOT NULL, " +
                            "profile_group TEXT DEFAULT('allages') NOT NULL, " +
                            "default_profile INTEGER NOT NULL DEFAULT(0), " +
                            "birthdate INTEGER, " +
                            "images TEXT, " +
                            "list_id TEXT, " +
                            "type TEXT, " +
                            "resource TEXT, " +
                            "title TEXT " +
                            ")"
                )?: run { database.execSQL(
                    "CREATE TABLE IF NOT EXISTS profile(" +
                            "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "profile_id TEXT, " +
                            "username TEXT DEFAULT('ME') NOT NULL, " +
                            "profile_group TEXT DEFAULT('allages') NOT NULL, " +
                            "default_profile INTEGER NOT NULL DEFAULT(0), " +
                            "birthdate INTEGER, " +
                            "images TEXT, " +
                            "list_id TEXT, " +
                            "type TEXT, " +
                            "resource TEXT, " +
                            "title TEXT " +
                            ")"
                ) }
                (database as? SQLiteDatabase)?.execSQL(
                    "CREATE UNIQUE INDEX index_profile_profile_id ON profile(profile_id)"
                )?: run { database.execSQL(
                    "CREATE UNIQUE INDEX index_profile_profile_id ON profile(profile_id)"
                ) }
                (database as? SQLiteDatabase)?.execSQL(
                    "CREATE TABLE IF NOT EXISTS profile_rewards(\n" +
                            "id INTEGER PRIMARY KEY NOT NULL,\n" +
                            "rewards_state INTEGER NOT NULL DEFAULT(1),\n" +
                            "intro_screen_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "games_hud_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "games_keep_playing_hud_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "coach_mark_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "crowd_twist_account_created INTEGER NOT NULL DEFAULT(0),\n" +
                            "yesterday_points_earned_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "yesterday_points_earned INTEGER NOT NULL DEFAULT(0)," +
                            "FOREIGN KEY(id) REFERENCES profile(id) ON DELETE CASCADE ON UPDATE NO ACTION" +
                            ")"
                )?: run { database.execSQL(
                    "CREATE TABLE IF NOT EXISTS profile_rewards(\n" +
                            "id INTEGER PRIMARY KEY NOT NULL,\n" +
                            "rewards_state INTEGER NOT NULL DEFAULT(1),\n" +
                            "intro_screen_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "games_hud_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "games_keep_playing_hud_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "coach_mark_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "crowd_twist_account_created INTEGER NOT NULL DEFAULT(0),\n" +
                            "yesterday_points_earned_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "yesterday_points_earned INTEGER NOT NULL DEFAULT(0)," +
                            "FOREIGN KEY(id) REFERENCES profile(id) ON DELETE CASCADE ON UPDATE NO ACTION" +
                            ")"
                ) }
                (database as? SQLiteDatabase)?.execSQL(
                    "CREATE UNIQUE INDEX index_profile_profile_rewards_id ON profile_rewards(id)"
                )?: run { database.execSQL(
                    "CREATE UNIQUE INDEX index_profile_profile_rewards_id ON profile_rewards(id)"
                ) }
            }
        }
    }

    /**
     * Remove yesterday points earned column.
     */
    fun getYesterdaysPointsMigration(startVersion: Int, endVersion: Int): Migration {
        // Rebuilds profile_rewards because the new shape both renames columns and drops
        // yesterday_points_earned. The hud columns become sheet columns,
        // games_keep_playing_sheet_times_last_displayed is added, and every other kept column is
        // copied under its own name.
        return object : Migration(startVersion, endVersion) {
            /**
             * The statement order matters. The index is dropped before the rename because a
             * renamed table keeps its indexes under their old names, and SQLite index names are
             * unique in a schema, so the later CREATE UNIQUE INDEX with that name would otherwise
             * fail. The old table is dropped last, only after its rows are copied.
             */
            override fun migrate(database: SupportSQLiteDatabase) {
                // One transaction covers all six statements, so the renamed table, the copied rows
                // and the new index become visible together or not at all.
                database.beginTransaction()
                // Mapping example: an old row with id 7, games_hud_last_displayed 5,
                // games_keep_playing_hud_last_displayed 3 and yesterday_points_earned 40 becomes a
                // new row with games_sheet_last_displayed 5,
                // games_keep_playing_sheet_last_displayed 3 and
                // games_keep_playing_sheet_times_last_displayed 0 from its DEFAULT. The value 40
                // is not carried over, while yesterday_points_earned_last_displayed is. The INSERT
                // names its target columns, so the new column can be left out and still satisfies
                // NOT NULL.
                try {
                    (database as? SQLiteDatabase)?.execSQL(
                        "DROP INDEX IF EXISTS index_profile_profile_rewards_id;"
                    )?: run { database.execSQL(
                        "DROP INDEX IF EXISTS index_profile_profile_rewards_id;"
                    ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "ALTER TABLE profile_rewards RENAME TO profile_rewards_old;"
                    )?: run { database.execSQL(
                        "ALTER TABLE profile_rewards RENAME TO profile_rewards_old;"
                    ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "CREATE TABLE IF NOT EXISTS profile_rewards (\n" +
                            "  id INTEGER PRIMARY KEY NOT NULL,\n" +
                            "  rewards_state INTEGER NOT NULL DEFAULT(1),\n" +
                            "  intro_screen_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  games_sheet_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  games_keep_playing_sheet_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  games_keep_playing_sheet_times_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  coach_mark_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  crowd_twist_account_created INTEGER NOT NULL DEFAULT(0),\n" +
                            "  yesterday_points_earned_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  FOREIGN KEY(id) REFERENCES profile(id) ON DELETE CASCADE ON UPDATE NO ACTION\n" +
                            ");"
                    )?: run { database.execSQL(
                        "CREATE TABLE IF NOT EXISTS profile_rewards (\n" +
                            "  id INTEGER PRIMARY KEY NOT NULL,\n" +
                            "  rewards_state INTEGER NOT NULL DEFAULT(1),\n" +
                            "  intro_screen_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  games_sheet_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  games_keep_playing_sheet_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  games_keep_playing_sheet_times_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  coach_mark_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  crowd_twist_account_created INTEGER NOT NULL DEFAULT(0),\n" +
                            "  yesterday_points_earned_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  FOREIGN KEY(id) REFERENCES profile(id) ON DELETE CASCADE ON UPDATE NO ACTION\n" +
                            ");"
                    ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "INSERT INTO profile_rewards (id, rewards_state, intro_screen_displayed,\n" +
                            "  games_sheet_last_displayed, games_keep_playing_sheet_last_displayed,\n" +
                            "  coach_mark_displayed, crowd_twist_account_created,\n" +
                            "  yesterday_points_earned_last_displayed)\n" +
                            "SELECT id, rewards_state, intro_screen_displayed, games_hud_last_displayed,\n" +
                            "  games_keep_playing_hud_last_displayed, coach_mark_displayed,\n" +
                            "  crowd_twist_account_created, yesterday_points_earned_last_displayed\n" +
                            "FROM profile_rewards_old;"
                    )?: run { database.execSQL(
                        "INSERT INTO profile_rewards (id, rewards_state, intro_screen_displayed,\n" +
                            "  games_sheet_last_displayed, games_keep_playing_sheet_last_displayed,\n" +
                            "  coach_mark_displayed, crowd_twist_account_created,\n" +
                            "  yesterday_points_earned_last_displayed)\n" +
                            "SELECT id, rewards_state, intro_screen_displayed, games_hud_last_displayed,\n" +
                            "  games_keep_playing_hud_last_displayed, coach_mark_displayed,\n" +
                            "  crowd_twist_account_created, yesterday_points_earned_last_displayed\n" +
                            "FROM profile_rewards_old;"
                    ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "CREATE UNIQUE INDEX index_profile_profile_rewards_id ON profile_rewards(id);"
                    )?: run { database.execSQL(
                        "CREATE UNIQUE INDEX index_profile_profile_rewards_id ON profile_rewards(id);"
                    ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "DROP TABLE IF EXISTS profile_rewards_old;"
                    )?: run { database.execSQL(
                        "DROP TABLE IF EXISTS profile_rewards_old;"
                    ) }
                    // Marks the transaction for commit only after the last statement has run; any
                    // throw above skips this line. Android's transaction rules allow no further
                    // database work between this call and endTransaction, so new statements belong
                    // above it.
                    database.setTransactionSuccessful()
                } catch (exception: Exception) {
                    // The exception is logged and rethrown. migrate then fails, and the rollback
                    // in finally leaves the old schema in place.
                    Groot.error(TAG, "Failed executing database migration v2 -> v3.", exception)
                    // The version pair in the message is literal text; it does not follow the
                    // startVersion and endVersion passed to the factory.
                    throw exception
                } finally {
                    // Runs on the success path and on the rethrow path alike, so each
                    // beginTransaction is matched by one endTransaction. Whether it commits
                    // depends only on whether setTransactionSuccessful was reached.
                    database.endTransaction()
                }
            }
        }
    }

    /**
     * Split the single coach mark flag into profile, games and collect emoji flags.
     */
    fun getCoachMarksMigration(startVersion: Int, endVersion: Int): Migration {
        // Splits coach_mark_displayed by rebuilding profile_rewards. It uses the same order as the
        // previous rebuild (drop index, rename, create, copy, re-index, drop old) for the same
        // reason: the index name must be free before it is created on the new table.
        return object : Migration(startVersion, endVersion) {
            /**
             * Expects the table shape left by getYesterdaysPointsMigration. The SELECT reads
             * games_sheet_last_displayed and games_keep_playing_sheet_times_last_displayed, which
             * the profile migration's table lacks, so running this against that older shape fails
             * at the INSERT and the transaction rolls back.
             */
            override fun migrate(database: SupportSQLiteDatabase) {
                // All statements, including the DROP TABLE, share the single transaction begun
                // here, so the old table is only gone once the commit happens.
                database.beginTransaction()
                // Worked example: an old row with coach_mark_displayed 1 becomes
                // profile_coach_mark_displayed 1, games_coach_mark_displayed 0 and
                // collect_emoji_coach_mark_displayed 0. The two new flags are absent from the
                // INSERT column list and take their DEFAULT(0), so only the profile flag carries
                // the old value. All other columns are copied to the same names.
                try {
                    (database as? SQLiteDatabase)?.execSQL(
                        "DROP INDEX IF EXISTS index_profile_profile_rewards_id;"
                    )?: run { database.execSQL(
                        "DROP INDEX IF EXISTS index_profile_profile_rewards_id;"
                    ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "ALTER TABLE profile_rewards RENAME TO profile_rewards_old;"
                    )?: run { database.execSQL(
                        "ALTER TABLE profile_rewards RENAME TO profile_rewards_old;"
                    ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "CREATE TABLE IF NOT EXISTS profile_rewards (\n" +
                            "  id INTEGER PRIMARY KEY NOT NULL,\n" +
                            "  rewards_state INTEGER NOT NULL DEFAULT(1),\n" +
                            "  intro_screen_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  games_sheet_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  games_keep_playing_sheet_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  games_keep_playing_sheet_times_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  profile_coach_mark_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  games_coach_mark_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  collect_emoji_coach_mark_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  crowd_twist_account_created INTEGER NOT NULL DEFAULT(0),\n" +
                            "  yesterday_points_earned_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  FOREIGN KEY(id) REFERENCES profile(id) ON DELETE CASCADE ON UPDATE NO ACTION\n" +
                            ");"
                    )?: run { database.execSQL(
                        "CREATE TABLE IF NOT EXISTS profile_rewards (\n" +
                            "  id INTEGER PRIMARY KEY NOT NULL,\n" +
                            "  rewards_state INTEGER NOT NULL DEFAULT(1),\n" +
                            "  intro_screen_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  games_sheet_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  games_keep_playing_sheet_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  games_keep_playing_sheet_times_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  profile_coach_mark_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  games_coach_mark_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  collect_emoji_coach_mark_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  crowd_twist_account_created INTEGER NOT NULL DEFAULT(0),\n" +
                            "  yesterday_points_earned_last_displayed INTEGER NOT NULL DEFAULT(0),\n" +
                            "  FOREIGN KEY(id) REFERENCES profile(id) ON DELETE CASCADE ON UPDATE NO ACTION\n" +
                            ");"
                    ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "INSERT INTO profile_rewards (id, rewards_state, intro_screen_displayed,\n" +
                            "  games_sheet_last_displayed, games_keep_playing_sheet_last_displayed,\n" +
                            "  games_keep_playing_sheet_times_last_displayed, profile_coach_mark_displayed,\n" +
                            "  crowd_twist_account_created, yesterday_points_earned_last_displayed)\n" +
                            "SELECT id, rewards_state, intro_screen_displayed, games_sheet_last_displayed,\n" +
                            "  games_keep_playing_sheet_last_displayed, games_keep_playing_sheet_times_last_displayed,\n" +
                            "  coach_mark_displayed, crowd_twist_account_created,\n" +
                            "  yesterday_points_earned_last_displayed\n" +
                            "FROM profile_rewards_old;"
                    )?: run { database.execSQL(
                        "INSERT INTO profile_rewards (id, rewards_state, intro_screen_displayed,\n" +
                            "  games_sheet_last_displayed, games_keep_playing_sheet_last_displayed,\n" +
                            "  games_keep_playing_sheet_times_last_displayed, profile_coach_mark_displayed,\n" +
                            "  crowd_twist_account_created, yesterday_points_earned_last_displayed)\n" +
                            "SELECT id, rewards_state, intro_screen_displayed, games_sheet_last_displayed,\n" +
                            "  games_keep_playing_sheet_last_displayed, games_keep_playing_sheet_times_last_displayed,\n" +
                            "  coach_mark_displayed, crowd_twist_account_created,\n" +
                            "  yesterday_points_earned_last_displayed\n" +
                            "FROM profile_rewards_old;"
                    ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "CREATE UNIQUE INDEX index_profile_profile_rewards_id ON profile_rewards(id);"
                    )?: run { database.execSQL(
                        "CREATE UNIQUE INDEX index_profile_profile_rewards_id ON profile_rewards(id);"
                    ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "DROP TABLE IF EXISTS profile_rewards_old;"
                    )?: run { database.execSQL(
                        "DROP TABLE IF EXISTS profile_rewards_old;"
                    ) }
                    // Reached only after profile_rewards_old is dropped, so a committed run never
                    // leaves both profile_rewards and profile_rewards_old behind.
                    database.setTransactionSuccessful()
                } catch (exception: Exception) {
                    // As in the earlier migrations, the failure is logged and rethrown, and the
                    // rollback keeps the v3 table.
                    Groot.error(TAG, "Failed executing database migration v3 -> v4.", exception)
                    // The message's version text is a literal, and the same text appears in
                    // getThemeManifestToPlutoMigration, so the log line alone does not tell the
                    // two steps apart.
                    throw exception
                } finally {
                    // Paired with the beginTransaction above on every path, including the rethrow.
                    database.endTransaction()
                }
            }
        }
    }

    /**
     * Add the locked emoji coach mark flag.
     */
    fun getCoachMarksLockedEmojiMigration(startVersion: Int, endVersion: Int): Migration {
        // Adds one flag column in place instead of rebuilding profile_rewards, so existing rows,
        // the foreign key and index_profile_profile_rewards_id stay untouched.
        return object : Migration(startVersion, endVersion) {
            /**
             * SQLite lets ALTER TABLE ADD COLUMN add a NOT NULL column only when it has a non-null
             * default. DEFAULT(0) satisfies that and gives every existing row the value 0. Running
             * this against a table that already has the column fails with a duplicate column
             * error, which the catch logs and rethrows.
             */
            override fun migrate(database: SupportSQLiteDatabase) {
                // The single statement still gets the same begin, mark, end and rethrow pattern as
                // the multi-statement steps.
                database.beginTransaction()
                // Uses the same cast-or-fallback pair as every statement in this object, so the
                // ALTER runs exactly once on whichever type database is.
                try {
                    (database as? SQLiteDatabase)?.execSQL(
                        "ALTER TABLE profile_rewards ADD COLUMN " +
                            "locked_emoji_coach_mark_displayed INTEGER NOT NULL DEFAULT(0);"
                    ) ?: run {
                        // Fallback path, taken when database is not an SQLiteDatabase and the as?
                        // cast yields null.
                        database.execSQL(
                            "ALTER TABLE profile_rewards ADD COLUMN " +
                                "locked_emoji_coach_mark_displayed INTEGER NOT NULL DEFAULT(0);"
                        )
                    }
                    // Marks the commit only after the column exists.
                    database.setTransactionSuccessful()
                } catch (exception: Exception) {
                    // Logged and rethrown, so migrate does not return normally when the column
                    // was not added.
                    Groot.error(TAG, "Failed executing database migration v5 -> v6.", exception)
                    // The literal version text in the message is independent of the startVersion
                    // and endVersion used to build this Migration.
                    throw exception
                } finally {
                    // Paired with the beginTransaction above on both the success path and the
                    // rethrow path.
                    database.endTransaction()
                }
            }
        }
    }

    /**
     * Rebuild the theme manifest table, copying last_modified_date into last_published_date.
     */
    fun getThemeManifestToPlutoMigration(startVersion: Int, endVersion: Int): Migration {
        // Rebuilds theme_manifest so that the values of last_modified_date end up in a column
        // named last_published_date. The table is recreated and its rows copied across rather than
        // altered in place.
        return object: Migration(startVersion, endVersion) {
            /**
             * Order: the rename comes first so the name theme_manifest is free for the plain
             * CREATE TABLE, which has no IF NOT EXISTS and fails if the name is taken. The copy
             * follows, then the drop of the old table. No index is created on the new table here.
             */
            override fun migrate(database: SupportSQLiteDatabase) {
                // The rename, create, copy and drop commit together.
                database.beginTransaction()
                // Only the thirteen listed columns are carried over, and id is copied explicitly,
                // so each row keeps its id. Every column marked NOT NULL in the new table,
                // including last_published_date, manifest_id and asset_id, must be non-null in the
                // old row, or the INSERT fails and the whole step rolls back. Example: an old row
                // with last_modified_date 1700 ends up with last_published_date 1700 and its other
                // values unchanged.
                try {
                    (database as? SQLiteDatabase)?.execSQL(
                        "ALTER TABLE theme_manifest RENAME TO theme_manifest_old;"
                        )?: run { database.execSQL(
                        "ALTER TABLE theme_manifest RENAME TO theme_manifest_old;"
                        ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "CREATE TABLE `theme_manifest` (\n" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                            "  `file_location` TEXT,\n" +
                            "  `manifest_id` INTEGER NOT NULL,\n" +
                            "  `asset_id` INTEGER NOT NULL,\n" +
                            "  `value` TEXT NOT NULL,\n" +
                            "  `type` TEXT NOT NULL,\n" +
                            "  `format` TEXT NOT NULL,\n" +
                            "  `file` TEXT,\n" +
                            "  `category` TEXT,\n" +
                            "  `asset_type` INTEGER NOT NULL,\n" +
                            "  `last_published_date` INTEGER NOT NULL,\n" +
                            "  `start_date` INTEGER NOT NULL,\n" +
                            "  `end_date` INTEGER NOT NULL\n" +
                            ");"
                    )?: run { database.execSQL(
                        "CREATE TABLE `theme_manifest` (\n" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                            "  `file_location` TEXT,\n" +
                            "  `manifest_id` INTEGER NOT NULL,\n" +
                            "  `asset_id` INTEGER NOT NULL,\n" +
                            "  `value` TEXT NOT NULL,\n" +
                            "  `type` TEXT NOT NULL,\n" +
                            "  `format` TEXT NOT NULL,\n" +
                            "  `file` TEXT,\n" +
                            "  `category` TEXT,\n" +
                            "  `asset_type` INTEGER NOT NULL,\n" +
                            "  `last_published_date` INTEGER NOT NULL,\n" +
                            "  `start_date` INTEGER NOT NULL,\n" +
                            "  `end_date` INTEGER NOT NULL\n" +
                            ");"
                    ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "INSERT INTO theme_manifest (id, file_location, manifest_id, asset_id, value, type,\n" +
                            "  format, file, category, asset_type, last_published_date, start_date, end_date)\n" +
                            "SELECT id, file_location, manifest_id, asset_id, value, type, format, file, category,\n" +
                            "  asset_type, last_modified_date, start_date, end_date\n" +
                            "FROM theme_manifest_old;"
                        )?: run { database.execSQL(
                        "INSERT INTO theme_manifest (id, file_location, manifest_id, asset_id, value, type,\n" +
                            "  format, file, category, asset_type, last_published_date, start_date, end_date)\n" +
                            "SELECT id, file_location, manifest_id, asset_id, value, type, format, file, category,\n" +
                            "  asset_type, last_modified_date, start_date, end_date\n" +
                            "FROM theme_manifest_old;"
                        ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "DROP TABLE IF EXISTS theme_manifest_old;"
                        )?: run { database.execSQL(
                        "DROP TABLE IF EXISTS theme_manifest_old;"
                        ) }
                    // Reached only after theme_manifest_old is dropped, so a committed run leaves
                    // just the new table.
                    database.setTransactionSuccessful()
                } catch (exception: Exception) {
                    // The exception is logged and rethrown, and the rollback keeps the previous
                    // theme_manifest.
                    Groot.error(TAG, "Failed executing database migration v3 -> v4.", exception)
                    // Rethrows the original exception object, so the caller sees the SQLite error
                    // itself rather than a wrapper.
                    throw exception
                } finally {
                    // Closes the transaction on every path out of the try.
                    database.endTransaction()
                }
            }
        }
    }

    /**
     * Rebuild the theme manifest table with text manifest and asset IDs.
     */
    fun getThemeManifestToCurrentSchema(startVersion: Int, endVersion: Int): Migration {
        // Changes manifest_id and asset_id from INTEGER NOT NULL to nullable TEXT. It again uses
        // rename, create, copy and drop, because SQLite's ALTER TABLE cannot change a column's
        // type.
        return object: Migration(startVersion, endVersion) {
            /**
             * Expects the table shape left by getThemeManifestToPlutoMigration. The SELECT reads
             * last_published_date from theme_manifest_old, so an older table that still holds
             * last_modified_date makes the INSERT fail and the step roll back.
             */
            override fun migrate(database: SupportSQLiteDatabase) {
                // One transaction spans the four statements, so the drop of theme_manifest_old
                // only commits together with the copied rows.
                database.beginTransaction()
                // CAST(... as text) turns each integer ID into its decimal text; for example,
                // manifest_id 1024 becomes '1024' and asset_id 7 becomes '7'. The new ID columns
                // allow NULL, so the copy cannot fail on them. The NOT NULL columns value, type,
                // format, asset_type, last_published_date, start_date and end_date still must be
                // non-null in every old row.
                try {
                    (database as? SQLiteDatabase)?.execSQL(
                        "ALTER TABLE theme_manifest RENAME TO theme_manifest_old;"
                        )?: run { database.execSQL(
                        "ALTER TABLE theme_manifest RENAME TO theme_manifest_old;"
                        ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "CREATE TABLE `theme_manifest` (\n" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                            "  `file_location` TEXT,\n" +
                            "  `manifest_id` TEXT,\n" +
                            "  `asset_id` TEXT,\n" +
                            "  `value` TEXT NOT NULL,\n" +
                            "  `type` TEXT NOT NULL,\n" +
                            "  `format` TEXT NOT NULL,\n" +
                            "  `file` TEXT,\n" +
                            "  `category` TEXT,\n" +
                            "  `asset_type` INTEGER NOT NULL,\n" +
                            "  `last_published_date` INTEGER NOT NULL,\n" +
                            "  `start_date` INTEGER NOT NULL,\n" +
                            "  `end_date` INTEGER NOT NULL\n" +
                            ");"
                    )?: run { database.execSQL(
                        "CREATE TABLE `theme_manifest` (\n" +
                            "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                            "  `file_location` TEXT,\n" +
                            "  `manifest_id` TEXT,\n" +
                            "  `asset_id` TEXT,\n" +
                            "  `value` TEXT NOT NULL,\n" +
                            "  `type` TEXT NOT NULL,\n" +
                            "  `format` TEXT NOT NULL,\n" +
                            "  `file` TEXT,\n" +
                            "  `category` TEXT,\n" +
                            "  `asset_type` INTEGER NOT NULL,\n" +
                            "  `last_published_date` INTEGER NOT NULL,\n" +
                            "  `start_date` INTEGER NOT NULL,\n" +
                            "  `end_date` INTEGER NOT NULL\n" +
                            ");"
                    ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "INSERT INTO theme_manifest (id, file_location, manifest_id, asset_id, value, type,\n" +
                            "  format, file, category, asset_type, last_published_date, start_date, end_date)\n" +
                            "SELECT id, file_location, CAST(manifest_id as text), CAST(asset_id as text), value, type, format, file, category,\n" +
                            "  asset_type, last_published_date, start_date, end_date\n" +
                            "FROM theme_manifest_old;"
                        )?: run { database.execSQL(
                        "INSERT INTO theme_manifest (id, file_location, manifest_id, asset_id, value, type,\n" +
                            "  format, file, category, asset_type, last_published_date, start_date, end_date)\n" +
                            "SELECT id, file_location, CAST(manifest_id as text), CAST(asset_id as text), value, type, format, file, category,\n" +
                            "  asset_type, last_published_date, start_date, end_date\n" +
                            "FROM theme_manifest_old;"
                        ) }
                    (database as? SQLiteDatabase)?.execSQL(
                        "DROP TABLE IF EXISTS theme_manifest_old;"
                        )?: run { database.execSQL(
                        "DROP TABLE IF EXISTS theme_manifest_old;"
                        ) }
                    // Marks the commit only after every row is in the new table and the old table
                    // is dropped.
                    database.setTransactionSuccessful()
                } catch (exception: Exception) {
                    // Logged and rethrown, so Room sees migrate fail while the old schema stays
                    // in place.
                    Groot.error(TAG, "Failed executing database migration v6 -> v7.", exception)
                    // The catch covers Exception, so any failure from execSQL passes through the
                    // log call before leaving migrate.
                    throw exception
                } finally {
                    // Runs last on both paths, ending the transaction begun at the top of migrate.
                    database.endTransaction()
                }
            }
        }
    }
}
