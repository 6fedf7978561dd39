/*
 * Room data access for the disabled_applications table: batch insert, delete and update of
 * LocalDisabledApplication lists, plus a Flow of all rows sorted by pkg. Each batch write handles
 * its whole list in one transaction through CoroutinesRoom.execute, so a throw partway through
 * commits none of the list. Unlike the reads of the other two tables, this read keeps a null
 * created_at as a null Date instead of failing. Delete and update match rows by pkg alone, using
 * entity adapters built once in the constructor and held for the object's life.
 */
package com.evnoza.blocker.phone.security.data.source.applications.disabled.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evnoza.blocker.phone.security.data.db.converter.DateConverter;
import com.evnoza.blocker.phone.security.data.entity.local.LocalDisabledApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DisabledApplicationsDao_Impl implements DisabledApplicationsDao {
  private final RoomDatabase __db;

  // Compiled once, and used by insert for every element of the list.
  private final EntityInsertionAdapter<LocalDisabledApplication> __insertionAdapterOfLocalDisabledApplication;

  // Converts created_at in both directions for the insert and update binders and for getAll.
  private final DateConverter __dateConverter = new DateConverter();

  // Binds only pkg, so deleting ignores the entity's created_at.
  private final EntityDeletionOrUpdateAdapter<LocalDisabledApplication> __deletionAdapterOfLocalDisabledApplication;

  // Binds three slots: the new pkg, the new created_at, and the pkg that finds the row.
  private final EntityDeletionOrUpdateAdapter<LocalDisabledApplication> __updateAdapterOfLocalDisabledApplication;

  public DisabledApplicationsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalDisabledApplication = new EntityInsertionAdapter<LocalDisabledApplication>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE: a row that breaks a table constraint is skipped without error, and the rest
        // of the list is still inserted. If a new row conflicts, the stored row and its created_at
        // stay as they were.
        return "INSERT OR IGNORE INTO `disabled_applications` (`pkg`,`created_at`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalDisabledApplication entity) {
        if (entity.getPkg() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPkg());
        }
        final Long _tmp = __dateConverter.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfLocalDisabledApplication = new EntityDeletionOrUpdateAdapter<LocalDisabledApplication>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches by pkg only. An entity with no stored row removes nothing.
        return "DELETE FROM `disabled_applications` WHERE `pkg` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalDisabledApplication entity) {
        if (entity.getPkg() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPkg());
        }
      }
    };
    this.__updateAdapterOfLocalDisabledApplication = new EntityDeletionOrUpdateAdapter<LocalDisabledApplication>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is found by the entity's own pkg and written back with that same pkg, so in
        // effect only created_at changes. OR IGNORE skips a row whose update would break a
        // constraint, and a pkg with no row updates nothing.
        return "UPDATE OR IGNORE `disabled_applications` SET `pkg` = ?,`created_at` = ? WHERE `pkg` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalDisabledApplication entity) {
        if (entity.getPkg() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPkg());
        }
        final Long _tmp = __dateConverter.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        // Slot 3 is the WHERE key and takes the same pkg as slot 1. A null pkg binds NULL, which
        // matches no row.
        if (entity.getPkg() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPkg());
        }
      }
    };
  }

  // Suspends until the whole list is inserted in one transaction. An empty list writes nothing.
  @Override
  public Object insert(final List<LocalDisabledApplication> applications,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalDisabledApplication.insert(applications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<LocalDisabledApplication> applications,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per element, binding that element's pkg each time.
          __deletionAdapterOfLocalDisabledApplication.handleMultiple(applications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<LocalDisabledApplication> applications,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Elements are applied in list order. If two elements share a pkg, the later one's
          // created_at is the one that stays.
          __updateAdapterOfLocalDisabledApplication.handleMultiple(applications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits the whole table sorted by pkg in ascending order, then emits again after each change to
  // disabled_applications.
  @Override
  public Flow<List<LocalDisabledApplication>> getAll() {
    final String _sql = "SELECT `disabled_applications`.`pkg` AS `pkg`, `disabled_applications`.`created_at` AS `created_at` FROM disabled_applications order by pkg asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the callable again whenever it invalidates the named table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"disabled_applications"}, new Callable<List<LocalDisabledApplication>>() {
      @Override
      @NonNull
      public List<LocalDisabledApplication> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkg = 0;
          final int _cursorIndexOfCreatedAt = 1;
          // An empty table yields an empty list.
          final List<LocalDisabledApplication> _result = new ArrayList<LocalDisabledApplication>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalDisabledApplication _item;
            final String _tmpPkg;
            if (_cursor.isNull(_cursorIndexOfPkg)) {
              _tmpPkg = null;
            } else {
              _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            }
            // created_at is nullable here, so a NULL column stays a null Date.
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __dateConverter.fromTimestamp(_tmp);
            _item = new LocalDisabledApplication(_tmpPkg,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every run of the Flow shares this query, so it is freed only when the garbage collector
      // finalizes the callable.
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
}
