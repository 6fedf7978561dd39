/*
 * Room data access for the user_notifications table: batched insert, delete and update of
 * LocalUserNotification rows, deletion of all rows of one type, and a query that streams all rows
 * of one type. Each write goes through CoroutinesRoom.execute as a suspend call and runs inside
 * its own transaction, so a batch is stored whole or not at all. The three entity adapters share
 * one DateConverter and the two enum helpers at the end, so the form written for type is the same
 * form read back. getAll returns a Flow that reruns its query whenever Room reports a change to
 * user_notifications.
 */
package com.evnoza.blocker.phone.security.data.source.notifications.common.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evnoza.blocker.phone.security.data.db.converter.DateConverter;
import com.evnoza.blocker.phone.security.data.entity.NotificationType;
import com.evnoza.blocker.phone.security.data.entity.local.LocalUserNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsDao_Impl implements NotificationsDao {
  // The database that every statement and transaction here runs against; each adapter and the
  // shared statement are built on it in the constructor.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalUserNotification> __insertionAdapterOfLocalUserNotification;

  // One instance serves the insert and update binders and the row mapper in getAll, converting
  // between Date and a nullable Long in both directions.
  private final DateConverter __dateConverter = new DateConverter();

  private final EntityDeletionOrUpdateAdapter<LocalUserNotification> __deletionAdapterOfLocalUserNotification;

  private final EntityDeletionOrUpdateAdapter<LocalUserNotification> __updateAdapterOfLocalUserNotification;

  // Compiled once and reused: deleteAll acquires it, binds the type and releases it again on every
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the SQL text and the binder for each write statement; no rows are touched until a DAO
  // method runs.
  public NotificationsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The type is stored as its enum name and created_at as epoch milliseconds.
    this.__insertionAdapterOfLocalUserNotification = new EntityInsertionAdapter<LocalUserNotification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A batch may hold the same notification twice; the later row replaces the earlier one
        // instead of failing the whole batch.
        return "INSERT OR REPLACE INTO `user_notifications` (`key`,`pkg`,`group_key`,`type`,`title`,`title_big`,`text`,`text_big`,`sub_text`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the ten placeholders in column order. Each nullable text column gets NULL when its
      // getter returns null, but type is always bound as a string, and a null type fails in the
      // switch of __NotificationType_enumToString with a NullPointerException.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalUserNotification entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getPkg() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPkg());
        }
        if (entity.getGroupKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGroupKey());
        }
        statement.bindString(4, __NotificationType_enumToString(entity.getType()));
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getTitleBig() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitleBig());
        }
        if (entity.getText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getText());
        }
        if (entity.getTextBig() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTextBig());
        }
        if (entity.getSubText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSubText());
        }
        // When the converter returns null, the column is bound as NULL instead of a number.
        final Long _tmp = __dateConverter.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
      }
    };
    // A row is found by the four primary key columns.
    this.__deletionAdapterOfLocalUserNotification = new EntityDeletionOrUpdateAdapter<LocalUserNotification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `user_notifications` WHERE `key` = ? AND `group_key` = ? AND `title` = ? AND `text` = ?";
      }

      // Binds only the four key columns. A null among them is bound as NULL, and in SQL `col =
      // NULL` is never true, so such an entity matches no row and nothing is deleted for it.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalUserNotification entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getGroupKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getGroupKey());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getText());
        }
      }
    };
    // UPDATE OR ABORT: if the new values collide with another row's primary key, the statement
    // throws, and because it runs inside update's transaction the whole batch is rolled back.
    this.__updateAdapterOfLocalUserNotification = new EntityDeletionOrUpdateAdapter<LocalUserNotification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `user_notifications` SET `key` = ?,`pkg` = ?,`group_key` = ?,`type` = ?,`title` = ?,`title_big` = ?,`text` = ?,`text_big` = ?,`sub_text` = ?,`created_at` = ? WHERE `key` = ? AND `group_key` = ? AND `title` = ? AND `text` = ?";
      }

      // Placeholders 1 to 10 carry the new values in the same order as insert. Placeholders 11 to
      // 14 repeat key, group_key, title and text for the WHERE clause, so a row is matched by the
      // same values it is overwritten with.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalUserNotification entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getPkg() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPkg());
        }
        if (entity.getGroupKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGroupKey());
        }
        statement.bindString(4, __NotificationType_enumToString(entity.getType()));
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getTitleBig() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitleBig());
        }
        if (entity.getText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getText());
        }
        if (entity.getTextBig() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTextBig());
        }
        if (entity.getSubText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSubText());
        }
        final Long _tmp = __dateConverter.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        if (entity.getKey() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getKey());
        }
        if (entity.getGroupKey() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getGroupKey());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getText());
        }
      }
    };
    // Compares against the raw string passed to deleteAll, which has to equal the enum name stored
    // on write, for example "Web".
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_notifications WHERE type = ?";
        return _query;
      }
    };
  }

  // Suspends until the batch has committed. If any row throws, setTransactionSuccessful is skipped
  // and endTransaction rolls the whole list back. An empty list commits with nothing written.
  @Override
  public Object insert(final List<LocalUserNotification> notifications,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The adapter executes one statement per row; the explicit transaction makes those rows
        // commit together rather than one at a time.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalUserNotification.insert(notifications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes each listed entity by its four key columns within one transaction; an entity with no
  // matching row is skipped without error.
  @Override
  public Object delete(final List<LocalUserNotification> notifications,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfLocalUserNotification.handleMultiple(notifications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites each matching row with the entity's values within one transaction; an entity with
  // no matching row changes nothing.
  @Override
  public Object update(final List<LocalUserNotification> notifications,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLocalUserNotification.handleMultiple(notifications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every row whose type equals the given string. A null type binds NULL, which matches no
  // row, so nothing is deleted.
  @Override
  public Object deleteAll(final String type, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is bound before the transaction starts. The outer finally releases
        // it even if the delete throws, so the next call can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // The argument is bound once here, and every emission of the Flow reruns this same bound
  // statement. A null type matches nothing, so the Flow emits empty lists.
  @Override
  public Flow<List<LocalUserNotification>> getAll(final String type) {
    // Newest first, as the history lists them.
    final String _sql = "SELECT `user_notifications`.`key` AS `key`, `user_notifications`.`pkg` AS `pkg`, `user_notifications`.`group_key` AS `group_key`, `user_notifications`.`type` AS `type`, `user_notifications`.`title` AS `title`, `user_notifications`.`title_big` AS `title_big`, `user_notifications`.`text` AS `text`, `user_notifications`.`text_big` AS `text_big`, `user_notifications`.`sub_text` AS `sub_text`, `user_notifications`.`created_at` AS `created_at` FROM user_notifications WHERE type = ? ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_notifications"}, new Callable<List<LocalUserNotification>>() {
      @Override
      @NonNull
      public List<LocalUserNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are read by fixed positions 0 to 9 that follow the SELECT order above, so any
          // change to that column list has to change these indexes as well.
          final int _cursorIndexOfKey = 0;
          final int _cursorIndexOfPkg = 1;
          final int _cursorIndexOfGroupKey = 2;
          final int _cursorIndexOfType = 3;
          final int _cursorIndexOfTitle = 4;
          final int _cursorIndexOfTitleBig = 5;
          final int _cursorIndexOfText = 6;
          final int _cursorIndexOfTextBig = 7;
          final int _cursorIndexOfSubText = 8;
          final int _cursorIndexOfCreatedAt = 9;
          // The list is sized to the row count up front, and an empty result gives an empty list
          // rather than null.
          final List<LocalUserNotification> _result = new ArrayList<LocalUserNotification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalUserNotification _item;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpPkg;
            if (_cursor.isNull(_cursorIndexOfPkg)) {
              _tmpPkg = null;
            } else {
              _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            }
            final String _tmpGroupKey;
            if (_cursor.isNull(_cursorIndexOfGroupKey)) {
              _tmpGroupKey = null;
            } else {
              _tmpGroupKey = _cursor.getString(_cursorIndexOfGroupKey);
            }
            final NotificationType _tmpType;
            // type is read without a null check: a NULL or an unknown name in this column makes
            // __NotificationType_stringToEnum throw, and that emission fails.
            _tmpType = __NotificationType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpTitleBig;
            if (_cursor.isNull(_cursorIndexOfTitleBig)) {
              _tmpTitleBig = null;
            } else {
              _tmpTitleBig = _cursor.getString(_cursorIndexOfTitleBig);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpTextBig;
            if (_cursor.isNull(_cursorIndexOfTextBig)) {
              _tmpTextBig = null;
            } else {
              _tmpTextBig = _cursor.getString(_cursorIndexOfTextBig);
            }
            final String _tmpSubText;
            if (_cursor.isNull(_cursorIndexOfSubText)) {
              _tmpSubText = null;
            } else {
              _tmpSubText = _cursor.getString(_cursorIndexOfSubText);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // createdAt is required by the entity. A row whose created_at is NULL, or that the
            // converter turns into null, throws here instead of producing an item.
            final Date _tmp_1 = __dateConverter.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedAt = _tmp_1;
            }
            _item = new LocalUserNotification(_tmpKey,_tmpPkg,_tmpGroupKey,_tmpType,_tmpTitle,_tmpTitleBig,_tmpText,_tmpTextBig,_tmpSubText,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query goes back to Room's pool only when this callable is finalized, because the Flow
      // may rerun it at any point until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // DateConverter is created here, not provided to the builder, so none is required.
    return Collections.emptyList();
  }

  // Maps each constant to its exact name, and that string is what insert and update store and what
  // deleteAll and getAll must be given. Example: NotificationType.Web becomes "Web". A constant
  // added to the enum without a case here throws IllegalArgumentException when it is written.
  @NonNull
  private String __NotificationType_enumToString(@NonNull final NotificationType _value) {
    switch (_value) {
      case Application: return "Application";
      case Web: return "Web";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the mapping above. Matching is exact and case-sensitive, so a stored "web" throws
  // instead of mapping to Web.
  @NonNull
  private NotificationType __NotificationType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Application": return NotificationType.Application;
      case "Web": return NotificationType.Web;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
