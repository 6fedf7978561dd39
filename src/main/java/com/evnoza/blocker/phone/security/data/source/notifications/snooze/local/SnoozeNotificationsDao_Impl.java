/*
 * Stores and reads LocalUserSnoozeNotification rows in the user_snooze_notifications table through
 * Room. The constructor builds three statement adapters once on the shared RoomDatabase. insert,
 * delete and update are suspend entry points that each run one adapter over a whole list inside a
 * single write transaction, then resume the caller with Unit. getAll instead returns a Flow that
 * reruns one prepared SELECT whenever Room marks the table as changed, and maps each cursor row
 * back into an entity.
 */
package com.evnoza.blocker.phone.security.data.source.notifications.snooze.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evnoza.blocker.phone.security.data.entity.local.LocalUserSnoozeNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SnoozeNotificationsDao_Impl implements SnoozeNotificationsDao {
  // Single database handle shared by the three adapters, the transactions in the write methods and
  // the getAll query.
  private final RoomDatabase __db;

  // Binds key, pkg and group_key to positions 1 to 3 in that order; INSERT OR REPLACE replaces a
  // row that collides on a table constraint instead of failing the batch.
  private final EntityInsertionAdapter<LocalUserSnoozeNotification> __insertionAdapterOfLocalUserSnoozeNotification;

  private final EntityDeletionOrUpdateAdapter<LocalUserSnoozeNotification> __deletionAdapterOfLocalUserSnoozeNotification;

  private final EntityDeletionOrUpdateAdapter<LocalUserSnoozeNotification> __updateAdapterOfLocalUserSnoozeNotification;

  public SnoozeNotificationsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalUserSnoozeNotification = new EntityInsertionAdapter<LocalUserSnoozeNotification>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalUserSnoozeNotification entity) {
        // Each nullable field is checked so that null reaches SQLite as NULL through bindNull
        // rather than going to bindString.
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
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_snooze_notifications` (`key`,`pkg`,`group_key`) VALUES (?,?,?)";
      }
    };
    // Matches rows on key and group_key only, so pkg never affects which row is removed; in SQL,
    // key = NULL is never true, so an entity with a null key or group_key deletes nothing.
    this.__deletionAdapterOfLocalUserSnoozeNotification = new EntityDeletionOrUpdateAdapter<LocalUserSnoozeNotification>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalUserSnoozeNotification entity) {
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
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `user_snooze_notifications` WHERE `key` = ? AND `group_key` = ?";
      }
    };
    // Positions 1 to 3 feed the SET list and positions 4 and 5 feed the WHERE clause, all taken
    // from the same entity. For example, (k1, p2, g1) sets pkg to p2 on the row matching k1 and
    // g1. OR ABORT makes a constraint violation throw, which ends the transaction without the
    // success mark.
    this.__updateAdapterOfLocalUserSnoozeNotification = new EntityDeletionOrUpdateAdapter<LocalUserSnoozeNotification>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalUserSnoozeNotification entity) {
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
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKey());
        }
        if (entity.getGroupKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGroupKey());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `user_snooze_notifications` SET `key` = ?,`pkg` = ?,`group_key` = ? WHERE `key` = ? AND `group_key` = ?";
      }
    };
  }

  // Suspends until the whole list has been written; the true argument makes Room run the Callable
  // on its transaction dispatcher.
  @Override
  public Object insert(final List<LocalUserSnoozeNotification> notifications,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only once every row is inserted; endTransaction in
        // finally commits in that case and otherwise rolls back, so a failure part-way leaves none
        // of the list stored. An empty list commits with no writes.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalUserSnoozeNotification.insert(notifications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // handleMultiple runs the delete statement once per entity inside the same transaction; entities
  // that match no row are passed over without error.
  @Override
  public Object delete(final List<LocalUserSnoozeNotification> notifications,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfLocalUserSnoozeNotification.handleMultiple(notifications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same transaction pattern as insert: each entity rewrites only rows sharing its key and
  // group_key, and one failing entity rolls back all earlier updates in the list.
  @Override
  public Object update(final List<LocalUserSnoozeNotification> notifications,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLocalUserSnoozeNotification.handleMultiple(notifications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<LocalUserSnoozeNotification>> getAll() {
    final String _sql = "SELECT `user_snooze_notifications`.`key` AS `key`, `user_snooze_notifications`.`pkg` AS `pkg`, `user_snooze_notifications`.`group_key` AS `group_key` FROM user_snooze_notifications";
    // The statement is acquired once when the Flow is built and reused for every re-query, which
    // is why it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs each query outside a transaction; the table name array is what Room watches, so a
    // change to user_snooze_notifications reruns call and emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_snooze_notifications"}, new Callable<List<LocalUserSnoozeNotification>>() {
      @Override
      @NonNull
      public List<LocalUserSnoozeNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fixed indices 0, 1 and 2 follow the column order of the aliased SELECT above, so
          // reordering that column list requires changing these.
          final int _cursorIndexOfKey = 0;
          final int _cursorIndexOfPkg = 1;
          final int _cursorIndexOfGroupKey = 2;
          // Sized from the cursor's row count; an empty table yields an empty list, never null.
          final List<LocalUserSnoozeNotification> _result = new ArrayList<LocalUserSnoozeNotification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalUserSnoozeNotification _item;
            final String _tmpKey;
            // A NULL column becomes a null field, mirroring how the adapters bind null.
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
            _item = new LocalUserSnoozeNotification(_tmpKey,_tmpPkg,_tmpGroupKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading a row throws.
          _cursor.close();
        }
      }

      // Returns the shared statement to Room's pool only when this Callable is garbage-collected,
      // since every emission of the Flow reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because every column maps straight to a String, so no type converters are registered.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
