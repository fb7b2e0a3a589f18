/*
 * Stores and reads theme manifest rows in the SQLite table theme_manifest through a Room database.
 * Insert, update and delete-by-asset-id each wrap one statement in a transaction on the shared
 * database handle. Their statement objects are built once in the constructor and reused. Each read
 * builds a query per call, binds its arguments, walks the cursor and rebuilds ThemeManifest
 * objects. One Converters instance turns asset types into integers and dates into longs on the way
 * in, and back on the way out. getAsset defers its query to an RxJava Single; the two list queries
 * run at once on the calling thread.
 */
package com.evtetec.datg.android.starlord.database.thememanifest;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.evtetec.datg.android.starlord.database.Converters;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The insert SQL, both bind methods and all three readers use the same thirteen columns in the
 * same order. Adding or renaming a column means changing all of them together, or bind positions
 * and cursor reads drift apart.
 */
public final class ThemeManifestDao_Impl implements ThemeManifestDao {
  /**
   * The one database handle used by every method here for transactions, statements and cursors.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the insert SQL on first use and reuses that statement for later inserts against the
   * same database.
   */
  private final EntityInsertionAdapter<ThemeManifest> __insertionAdapterOfThemeManifest;

  /**
   * Rewrites a whole row matched by its primary key id, with the same column bindings as the
   * insert adapter.
   */
  private final EntityDeletionOrUpdateAdapter<ThemeManifest> __updateAdapterOfThemeManifest;

  /**
   * A pooled delete statement. Each use must pair acquire with release so the statement goes back
   * to the pool for the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * One shared converter for writes and reads, so the integer and long forms stored by bind match
   * what the readers decode.
   */
  private final Converters __converters = new Converters();

  public ThemeManifestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThemeManifest = new EntityInsertionAdapter<ThemeManifest>(__db) {
      @Override
      public String createQuery() {
        // With nullif(?, 0), an id of 0 is sent as NULL instead of the literal key 0. INSERT OR
        // ABORT makes a constraint conflict throw, which insert lets propagate after rolling back.
        return "INSERT OR ABORT INTO `theme_manifest` (`manifest_id`,`asset_id`,`value`,`type`,`format`,`file`,`category`,`asset_type`,`last_published_date`,`start_date`,`end_date`,`id`,`file_location`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThemeManifest value) {
        // Each nullable string is bound as NULL explicitly, because the Android statement API
        // rejects a null passed to bindString. Parameter positions start at 1, not 0.
        if (value.getManifestId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getManifestId());
        }
        if (value.getAssetId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAssetId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getFormat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFormat());
        }
        if (value.getFile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFile());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory());
        }
        final Integer _tmp;
        // The asset type is stored as an Integer from the converter. A null result is written as
        // SQL NULL rather than unboxed, which would fail.
        _tmp = __converters.getAssetType(value.getAssetType());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Long _tmp_1;
        // All three dates go through the same dateToTimestamp call, so getAsset can compare a long
        // against start_date and end_date in the same units.
        _tmp_1 = __converters.dateToTimestamp(value.getLastPublishedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __converters.dateToTimestamp(value.getStartDate());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __converters.dateToTimestamp(value.getEndDate());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        // The id is a primitive and needs no null check. Together with nullif in the SQL, an
        // unsaved entity with id 0 inserts a NULL key.
        stmt.bindLong(12, value.getId());
        if (value.getFileLocation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFileLocation());
        }
      }
    };
    this.__updateAdapterOfThemeManifest = new EntityDeletionOrUpdateAdapter<ThemeManifest>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a uniqueness conflict caused by the new values deletes the other
        // conflicting row instead of failing. The SET list includes id itself, and the fourteenth
        // placeholder is the WHERE key.
        return "UPDATE OR REPLACE `theme_manifest` SET `manifest_id` = ?,`asset_id` = ?,`value` = ?,`type` = ?,`format` = ?,`file` = ?,`category` = ?,`asset_type` = ?,`last_published_date` = ?,`start_date` = ?,`end_date` = ?,`id` = ?,`file_location` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThemeManifest value) {
        // Positions 1 to 13 follow exactly the column order of the insert binder, so the two must
        // be edited together.
        if (value.getManifestId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getManifestId());
        }
        if (value.getAssetId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAssetId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getFormat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFormat());
        }
        if (value.getFile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFile());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory());
        }
        final Integer _tmp;
        _tmp = __converters.getAssetType(value.getAssetType());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToTimestamp(value.getLastPublishedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __converters.dateToTimestamp(value.getStartDate());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __converters.dateToTimestamp(value.getEndDate());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        stmt.bindLong(12, value.getId());
        if (value.getFileLocation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFileLocation());
        }
        // Position 14 is bound from the same getId as position 12, so the matched row keeps its
        // id. If no row has that id, nothing is changed and no error is raised.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose asset_id equals the bound value, not just the first match.
        final String _query = "DELETE FROM theme_manifest WHERE asset_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ThemeManifest manifest) {
    // Throws if this blocking call is made from inside a suspending transaction, rather than risk
    // a deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. If the insert throws, setTransactionSuccessful is skipped, so
      // endTransaction in finally rolls the row back.
      final long _result = __insertionAdapterOfThemeManifest.insertAndReturnId(manifest);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAsset(final ThemeManifest manifest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but it is discarded here. A manifest whose id
      // matches no row leaves the table unchanged with no signal to the caller.
      __updateAdapterOfThemeManifest.handle(manifest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String assetId) {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is bound before the transaction opens; only execution happens inside
    // it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null assetId binds NULL, and asset_id = NULL is never true in SQL. A null argument
    // therefore deletes nothing.
    if (assetId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, assetId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so deleting an absent asset id is silent.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction, inside finally, returns the shared statement to the pool
      // even when execution throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Single<ThemeManifest> getAsset(final long timestamp, final String type) {
    // The range test is inclusive at both ends. For example, with start_date 1000 and end_date
    // 2000, timestamps 1000, 1500 and 2000 match, and 2001 does not. Rows with a NULL start or end
    // date never match, since any comparison with NULL is not true.
    final String _sql = "SELECT * FROM theme_manifest WHERE ? >= start_date AND ? <= end_date AND type == ?";
    // Takes a query object sized for three arguments from Room's pool. It is held by the callable
    // below rather than released after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same timestamp fills both of the first two placeholders, one for each bound of the date
    // window.
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 3;
    // A null type binds NULL, and type == NULL is never true. A null type therefore always ends in
    // the empty-result error below.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return RxRoom.createSingle(new Callable<ThemeManifest>() {
      // The query stays bound until the callable is collected, so it can be run on every subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public ThemeManifest call() throws Exception {
        // A fresh cursor is opened each time call runs, so every subscription to the Single
        // queries the table again and sees current rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A missing column throws here
          // instead of reading the wrong field later.
          final int _cursorIndexOfManifestId = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_id");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfAssetType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfLastPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_published_date");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "file_location");
          final ThemeManifest _result;
          // Only the first row is used. With no ORDER BY, which row wins when several windows
          // overlap for one type is left to SQLite.
          if(_cursor.moveToFirst()) {
            final String _tmpMMlManifestId;
            if (_cursor.isNull(_cursorIndexOfManifestId)) {
              _tmpMMlManifestId = null;
            } else {
              _tmpMMlManifestId = _cursor.getString(_cursorIndexOfManifestId);
            }
            final String _tmpAMlAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAMlAssetId = null;
            } else {
              _tmpAMlAssetId = _cursor.getString(_cursorIndexOfAssetId);
            }
            final String _tmpMValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpMValue = null;
            } else {
              _tmpMValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpVType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpVType = null;
            } else {
              _tmpVType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpEFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmpEFormat = null;
            } else {
              _tmpEFormat = _cursor.getString(_cursorIndexOfFormat);
            }
            final String _tmpFFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFFile = null;
            } else {
              _tmpFFile = _cursor.getString(_cursorIndexOfFile);
            }
            final String _tmpCCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCCategory = null;
            } else {
              _tmpCCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final ThemeManifest.AssetType _tmpAasset_type;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAssetType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAssetType);
            }
            // The stored integer, or null, is turned back into an AssetType by the same converter
            // that wrote it.
            _tmpAasset_type = __converters.getAssetType(_tmp);
            final Date _tmpLlast_published_date;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastPublishedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastPublishedDate);
            }
            // Each date column is read as a nullable Long before conversion, so a NULL column
            // reaches fromTimestamp as null rather than as 0.
            _tmpLlast_published_date = __converters.fromTimestamp(_tmp_1);
            final Date _tmpSstart_date;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpSstart_date = __converters.fromTimestamp(_tmp_2);
            final Date _tmpEend_date;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEend_date = __converters.fromTimestamp(_tmp_3);
            // The constructor takes eleven values. The id and file location are not among them and
            // are set through setters straight after.
            _result = new ThemeManifest(_tmpMMlManifestId,_tmpAMlAssetId,_tmpMValue,_tmpVType,_tmpEFormat,_tmpFFile,_tmpCCategory,_tmpAasset_type,_tmpLlast_published_date,_tmpSstart_date,_tmpEend_date);
            // The id is read with getLong without a null check, unlike the other columns.
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpPfileLocation;
            if (_cursor.isNull(_cursorIndexOfFileLocation)) {
              _tmpPfileLocation = null;
            } else {
              _tmpPfileLocation = _cursor.getString(_cursorIndexOfFileLocation);
            }
            _result.setFileLocation(_tmpPfileLocation);
          } else {
            _result = null;
          }
          // No row means no result. The exception carries the SQL text and reaches the subscriber
          // as an error, not as a null value.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the bound query is kept for later subscriptions.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<ThemeManifest> getThemeManifestsByManifestId(final String manifestId) {
    // A null manifestId binds NULL and matches no rows, giving an empty list.
    final String _sql = "SELECT * FROM theme_manifest WHERE manifest_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (manifestId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, manifestId);
    }
    // Runs synchronously on the calling thread, unlike getAsset, so it must not be called where
    // blocking is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfManifestId = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_id");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfAssetType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
      final int _cursorIndexOfLastPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_published_date");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "file_location");
      // The list is sized from the row count. No matching rows yields an empty list, never null.
      final List<ThemeManifest> _result = new ArrayList<ThemeManifest>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once, including the
      // first.
      while(_cursor.moveToNext()) {
        final ThemeManifest _item;
        final String _tmpMManifestId;
        if (_cursor.isNull(_cursorIndexOfManifestId)) {
          _tmpMManifestId = null;
        } else {
          _tmpMManifestId = _cursor.getString(_cursorIndexOfManifestId);
        }
        final String _tmpAAssetId;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpAAssetId = null;
        } else {
          _tmpAAssetId = _cursor.getString(_cursorIndexOfAssetId);
        }
        final String _tmpVValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpVValue = null;
        } else {
          _tmpVValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpTType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpTType = null;
        } else {
          _tmpTType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpFFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFFormat = null;
        } else {
          _tmpFFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        final String _tmpFFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFFile = null;
        } else {
          _tmpFFile = _cursor.getString(_cursorIndexOfFile);
        }
        final String _tmpCCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCCategory = null;
        } else {
          _tmpCCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final ThemeManifest.AssetType _tmpAsset_type;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAssetType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAssetType);
        }
        // Same integer-to-AssetType conversion as in getAsset, through the shared converter.
        _tmpAsset_type = __converters.getAssetType(_tmp);
        final Date _tmpLast_published_date;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastPublishedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastPublishedDate);
        }
        _tmpLast_published_date = __converters.fromTimestamp(_tmp_1);
        final Date _tmpStart_date;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStart_date = __converters.fromTimestamp(_tmp_2);
        final Date _tmpEnd_date;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEnd_date = __converters.fromTimestamp(_tmp_3);
        // Same construction order as getAsset: eleven constructor values, then the id and file
        // location through setters.
        _item = new ThemeManifest(_tmpMManifestId,_tmpAAssetId,_tmpVValue,_tmpTType,_tmpFFormat,_tmpFFile,_tmpCCategory,_tmpAsset_type,_tmpLast_published_date,_tmpStart_date,_tmpEnd_date);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpFileLocation;
        if (_cursor.isNull(_cursorIndexOfFileLocation)) {
          _tmpFileLocation = null;
        } else {
          _tmpFileLocation = _cursor.getString(_cursorIndexOfFileLocation);
        }
        _item.setFileLocation(_tmpFileLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first, then the pooled query is released. Both happen in finally so
      // neither leaks on a read error.
      _statement.release();
    }
  }

  @Override
  public List<ThemeManifest> getAll() {
    // No WHERE and no ORDER BY: every row is returned, in whatever order SQLite yields.
    final String _sql = "SELECT * FROM theme_manifest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same blocking-call guard as the other synchronous methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfManifestId = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_id");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfAssetType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
      final int _cursorIndexOfLastPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_published_date");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "file_location");
      // An empty table produces an empty list, sized from the cursor count.
      final List<ThemeManifest> _result = new ArrayList<ThemeManifest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThemeManifest _item;
        final String _tmpManifestId;
        if (_cursor.isNull(_cursorIndexOfManifestId)) {
          _tmpManifestId = null;
        } else {
          _tmpManifestId = _cursor.getString(_cursorIndexOfManifestId);
        }
        final String _tmpAssetId;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final ThemeManifest.AssetType _tmpAsset_type;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAssetType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAssetType);
        }
        // Same integer-to-AssetType conversion as the other two readers.
        _tmpAsset_type = __converters.getAssetType(_tmp);
        final Date _tmpLast_published_date;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastPublishedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastPublishedDate);
        }
        _tmpLast_published_date = __converters.fromTimestamp(_tmp_1);
        final Date _tmpStart_date;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStart_date = __converters.fromTimestamp(_tmp_2);
        final Date _tmpEnd_date;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEnd_date = __converters.fromTimestamp(_tmp_3);
        // Field mapping is identical to the other two readers.
        _item = new ThemeManifest(_tmpManifestId,_tmpAssetId,_tmpValue,_tmpType,_tmpFormat,_tmpFile,_tmpCategory,_tmpAsset_type,_tmpLast_published_date,_tmpStart_date,_tmpEnd_date);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpFileLocation;
        if (_cursor.isNull(_cursorIndexOfFileLocation)) {
          _tmpFileLocation = null;
        } else {
          _tmpFileLocation = _cursor.getString(_cursorIndexOfFileLocation);
        }
        // The file location is set after the id, completing the same row-to-object mapping as the
        // other readers.
        _item.setFileLocation(_tmpFileLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is returned after the cursor closes, in finally, so an exception while
      // mapping rows still frees it.
      _statement.release();
    }
  }

  /**
   * Returns an empty list: this class creates its own Converters in a field, so no converter
   * instances need to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
