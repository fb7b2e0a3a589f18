/*
 * Implements ProfileDao over a Room database, mapping each Profile and its optional embedded
 * ProfileImage to eleven columns of the profile table. Writes run synchronously inside a database
 * transaction on the caller's thread: insert and update bind every column through adapters built
 * in the constructor, and deleteProfile reuses one shared prepared statement. Reads return RxJava
 * Singles whose query runs when subscribed, and both reads turn a row into a Profile with the same
 * column-to-field mapping. One Converters instance handles profile group, birthdate and avatar
 * image list on both the write and read paths. getProfileById fails with EmptyResultSetException
 * when no row matches, while getProfiles emits an empty list.
 */
package com.evtetec.datg.android.starlord.database.profile;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.evtetec.datg.android.starlord.database.Converters;
import com.evtetec.datg.android.starlord.database.profile.avatar.ProfileImage;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  // Database every statement here runs against; it also opens, marks and ends the transaction
  // around each write.
  private final RoomDatabase __db;

  // Binds a Profile into the eleven-placeholder INSERT statement that insert() runs.
  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  // Binds a Profile into the UPDATE statement, with the row id bound twice: once as a new value
  // and once in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

  // One compiled DELETE reused across calls; deleteProfile must acquire it before binding and
  // release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

  // Shared by both bind methods and both read paths, so writes and reads convert the same way.
  private final Converters __converters = new Converters();

  // Builds the three statement holders once; their SQL and bind order must stay in step with each
  // other and with the read mapping below.
  public ProfileDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Profile value) {
        // Placeholders are filled in the column order of createQuery: position 1 is id, 2 is
        // profile_id, and so on up to 11 for title.
        statement.bindLong(1, value.getId());
        if (value.getProfileId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getProfileId());
        }
        if (value.getUsername() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUsername());
        }
        // The profile group is stored as the String the converter returns; a null result is
        // written as SQL NULL.
        final String _tmp = __converters.getProfileGroup(value.getProfileGroup());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // Booleans are stored as integers, 1 for true and 0 for false.
        final int _tmp_1 = value.getDefaultProfile() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        // When the converter returns null for the birthdate, column 6 is written as NULL.
        final Long _tmp_2 = __converters.dateToTimestamp(value.getBirthdate());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        // The avatar is embedded: its five fields live in columns 7 to 11 of the same profile row.
        final ProfileImage _tmpAvatar = value.getAvatar();
        if (_tmpAvatar != null) {
          final String _tmp_3 = __converters.imagesListToString(_tmpAvatar.getImages());
          if (_tmp_3 == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmp_3);
          }
          if (_tmpAvatar.getId() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpAvatar.getId());
          }
          if (_tmpAvatar.getType() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpAvatar.getType());
          }
          if (_tmpAvatar.getResource() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpAvatar.getResource());
          }
          if (_tmpAvatar.getTitle() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpAvatar.getTitle());
          }
        } else {
          // With no avatar all five embedded columns are written as NULL, which the read paths
          // turn back into a null avatar.
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }
      }

      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a Profile with id 0 is inserted without its own
        // key value; OR ABORT makes a constraint clash fail the statement with an exception.
        return "INSERT OR ABORT INTO `profile` (`id`,`profile_id`,`username`,`profile_group`,`default_profile`,`birthdate`,`images`,`list_id`,`type`,`resource`,`title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Profile value) {
        // Positions 1 to 11 use the same bind order as the insert adapter; only position 12 is
        // extra.
        statement.bindLong(1, value.getId());
        if (value.getProfileId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getProfileId());
        }
        if (value.getUsername() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUsername());
        }
        final String _tmp = __converters.getProfileGroup(value.getProfileGroup());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final int _tmp_1 = value.getDefaultProfile() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final Long _tmp_2 = __converters.dateToTimestamp(value.getBirthdate());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        final ProfileImage _tmpAvatar = value.getAvatar();
        if (_tmpAvatar != null) {
          final String _tmp_3 = __converters.imagesListToString(_tmpAvatar.getImages());
          if (_tmp_3 == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmp_3);
          }
          if (_tmpAvatar.getId() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpAvatar.getId());
          }
          if (_tmpAvatar.getType() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpAvatar.getType());
          }
          if (_tmpAvatar.getResource() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpAvatar.getResource());
          }
          if (_tmpAvatar.getTitle() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpAvatar.getTitle());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }
        // Position 12 fills the WHERE clause, so the row changed is the one whose id equals the
        // Profile's own id; an unknown id updates nothing and raises no error.
        statement.bindLong(12, value.getId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `profile` SET `id` = ?,`profile_id` = ?,`username` = ?,`profile_group` = ?,`default_profile` = ?,`birthdate` = ?,`images` = ?,`list_id` = ?,`type` = ?,`resource` = ?,`title` = ? WHERE `id` = ?";
      }
    };
    // Deletes by profile_id, not by the numeric id that update matches on.
    this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profile WHERE profile_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Profile profile) {
    // Fails fast when called from inside a suspending transaction, which this blocking call cannot
    // take part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row; if the insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the write back.
      final long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, so the transaction is closed; it commits only when
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Profile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the profile and runs the UPDATE; the count of rows changed is not passed back
      // to the caller.
      __updateAdapterOfProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProfile(final String profileId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction starts and released in the finally
    // block so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
    // A null id binds NULL, and since profile_id = NULL is never true in SQL, that deletes no
    // rows.
    if (profileId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, profileId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction, so the statement is handed back even when the delete
      // throws.
      __preparedStmtOfDeleteProfile.release(_stmt);
    }
  }

  @Override
  public Single<Profile> getProfileById(final String profileId) {
    // Selects every column; the mapping below locates each one by name rather than by position.
    final String _sql = "SELECT * FROM profile WHERE profile_id = ?";
    // Takes a pooled query object with one bind slot; finalize() below returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null profileId binds NULL, which matches no row, so the Single ends in
    // EmptyResultSetException.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // The Callable runs on each subscription, not at this call, so the bound statement is kept and
    // reused by every subscriber.
    return RxRoom.createSingle(new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        // The cursor is closed in the finally block whether the mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by name and throws when the column is missing, so a table
          // lacking any of these eleven columns fails here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfProfileGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_group");
          final int _cursorIndexOfDefaultProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "default_profile");
          final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          // list_id holds the avatar's own id; the suffixed local keeps it apart from the
          // profile's id column.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final Profile _result;
          // Only the first row is mapped; if several rows share the profile_id the rest are
          // ignored, and without ORDER BY which one comes first is not fixed.
          if(_cursor.moveToFirst()) {
            final ProfileImage _tmpAvatar;
            // The avatar is null only when all five embedded columns are NULL; a title alone, for
            // example, yields a ProfileImage whose other fields come from NULL columns. An avatar
            // saved with all five fields null therefore reads back as a null avatar.
            if (_cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfResource) && _cursor.isNull(_cursorIndexOfTitle)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = new ProfileImage();
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfImages)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfImages);
              }
              // The stored images text, or null, is turned back into a list by the converter
              // paired with imagesListToString in the bind methods.
              _tmpAvatar.setImages(__converters.stringToImagesList(_tmp));
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId_1);
              }
              _tmpAvatar.setId(_tmpId);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _tmpAvatar.setType(_tmpType);
              final String _tmpResource;
              if (_cursor.isNull(_cursorIndexOfResource)) {
                _tmpResource = null;
              } else {
                _tmpResource = _cursor.getString(_cursorIndexOfResource);
              }
              _tmpAvatar.setResource(_tmpResource);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _tmpAvatar.setTitle(_tmpTitle);
            }
            _result = new Profile();
            final long _tmpId_1;
            // id is read with getLong with no NULL check, unlike the nullable text columns.
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId_1);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            _result.setProfileId(_tmpProfileId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _result.setUsername(_tmpUsername);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProfileGroup)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProfileGroup);
            }
            // The stored group text goes through the String-taking overload of the converter used
            // when binding.
            _result.setProfileGroup(__converters.getProfileGroup(_tmp_1));
            final boolean _tmpDefaultProfile;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultProfile);
            // Any nonzero integer reads as true, so a stored 2 gives true and only 0 gives false.
            _tmpDefaultProfile = _tmp_2 != 0;
            _result.setDefaultProfile(_tmpDefaultProfile);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBirthdate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfBirthdate);
            }
            // A NULL birthdate passes null to fromTimestamp; otherwise the stored Long is handed
            // over.
            _result.setBirthdate(__converters.fromTimestamp(_tmp_3));
            _result.setAvatar(_tmpAvatar);
          } else {
            _result = null;
          }
          // When no row was found _result is null, and the Single then fails with
          // EmptyResultSetException carrying the SQL text instead of emitting null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the Callable is garbage-collected, because the statement
      // must stay bound as long as the Single can still be subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Profile>> getProfiles() {
    // Reads every row of the table with no filter and no ordering.
    final String _sql = "SELECT * FROM profile";
    // The query has no arguments, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfProfileGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_group");
          final int _cursorIndexOfDefaultProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "default_profile");
          final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // The list is presized to the cursor's row count; an empty table yields an empty list
          // rather than an error.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          // moveToNext starts before the first row, so each row, the first included, is mapped
          // exactly once.
          while(_cursor.moveToNext()) {
            final Profile _item;
            final ProfileImage _tmpAvatar;
            // Same avatar rule as getProfileById: all five embedded columns NULL gives a null
            // avatar, otherwise a ProfileImage is built from them.
            if (_cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfResource) && _cursor.isNull(_cursorIndexOfTitle)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = new ProfileImage();
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfImages)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfImages);
              }
              _tmpAvatar.setImages(__converters.stringToImagesList(_tmp));
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId_1);
              }
              _tmpAvatar.setId(_tmpId);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _tmpAvatar.setType(_tmpType);
              final String _tmpResource;
              if (_cursor.isNull(_cursorIndexOfResource)) {
                _tmpResource = null;
              } else {
                _tmpResource = _cursor.getString(_cursorIndexOfResource);
              }
              _tmpAvatar.setResource(_tmpResource);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _tmpAvatar.setTitle(_tmpTitle);
            }
            // This row-to-Profile mapping repeats the one in getProfileById field for field, so a
            // change to one must be copied to the other.
            _item = new Profile();
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId_1);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            _item.setProfileId(_tmpProfileId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _item.setUsername(_tmpUsername);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProfileGroup)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProfileGroup);
            }
            _item.setProfileGroup(__converters.getProfileGroup(_tmp_1));
            final boolean _tmpDefaultProfile;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultProfile);
            _tmpDefaultProfile = _tmp_2 != 0;
            _item.setDefaultProfile(_tmpDefaultProfile);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBirthdate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfBirthdate);
            }
            _item.setBirthdate(__converters.fromTimestamp(_tmp_3));
            _item.setAvatar(_tmpAvatar);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query the same way as getProfileById, once the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that no converters need to be supplied from outside; __converters is built directly in
  // this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
