/*
 * Room data access for the non_blocked_applications table, turning each row's pkg and created_at
 * into a LocalNonBlockedApplication through DateConverter. insert takes an array and delete takes
 * one pkg, and each runs in its own transaction through CoroutinesRoom.execute, so a failure
 * commits nothing. getByPkg suspends for one lookup, and getAll returns a Flow that queries again
 * after each change to the table. Both reads fail with IllegalStateException when created_at
 * converts to null. Unlike the blocked table's reads, the lookup has no row limit and the full
 * list has no ORDER BY.
 */
package com.evnoza.blocker.phone.security.data.source.applications.nonblocked.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evnoza.blocker.phone.security.data.db.converter.DateConverter;
import com.evnoza.blocker.phone.security.data.entity.local.LocalNonBlockedApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NonBlockedApplicationsDao_Impl implements NonBlockedApplicationsDao {
  // The database that the adapters, the shared statement and every query and transaction here
  // belong to.
  private final RoomDatabase __db;

  // The insert statement is compiled once and bound once per entity during insert.
  private final EntityInsertionAdapter<LocalNonBlockedApplication> __insertionAdapterOfLocalNonBlockedApplication;

  // A single converter turns Date values into stored numbers for insert and back again for both
  // reads.
  private final DateConverter __dateConverter = new DateConverter();

  // The one compiled delete statement. Every acquire in delete is paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public NonBlockedApplicationsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalNonBlockedApplication = new EntityInsertionAdapter<LocalNonBlockedApplication>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT: a constraint violation on any row throws. The surrounding transaction is then
        // never marked successful, so the rows already written from the array are rolled back as
        // well.
        return "INSERT OR ABORT INTO `non_blocked_applications` (`pkg`,`created_at`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalNonBlockedApplication entity) {
        // Slot 1 gets pkg and slot 2 gets created_at, in the SQL column order. Null values are
        // bound as NULL so the slots keep their positions.
        if (entity.getPkg() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPkg());
        }
        // A null from the converter is stored as NULL in created_at.
        final Long _tmp = __dateConverter.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM non_blocked_applications WHERE pkg = ?";
        return _query;
      }
    };
  }

  // Suspends until every element is inserted. The true flag runs the work as a transactional
  // write.
  @Override
  public Object insert(final LocalNonBlockedApplication[] applications,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Rows become permanent only once setTransactionSuccessful is reached. A throw from insert
        // makes endTransaction roll them back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalNonBlockedApplication.insert(applications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the rows with this pkg, and no match is not an error. Since SQL = never matches NULL,
  // a null pkg deletes nothing.
  @Override
  public Object delete(final String pkg, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding happens before the transaction starts. The outer finally returns the statement
        // to the shared holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (pkg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, pkg);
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspends, then yields the first matching row or null when nothing matches.
  @Override
  public Object getByPkg(final String pkg,
      final Continuation<? super LocalNonBlockedApplication> $completion) {
    // This SQL has no LIMIT, so every matching row is selected, but only the first one the cursor
    // returns is read below.
    final String _sql = "SELECT `non_blocked_applications`.`pkg` AS `pkg`, `non_blocked_applications`.`created_at` AS `created_at` FROM non_blocked_applications WHERE pkg = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkg);
    }
    // Lets cancellation of the calling coroutine stop the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalNonBlockedApplication>() {
      @Override
      @Nullable
      public LocalNonBlockedApplication call() throws Exception {
        // Indexes 0 and 1 match the order of the select list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkg = 0;
          final int _cursorIndexOfCreatedAt = 1;
          final LocalNonBlockedApplication _result;
          if (_cursor.moveToFirst()) {
            final String _tmpPkg;
            if (_cursor.isNull(_cursorIndexOfPkg)) {
              _tmpPkg = null;
            } else {
              _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // A created_at that converts to null aborts the read with IllegalStateException
            // instead of building an entity.
            final Date _tmp_1 = __dateConverter.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedAt = _tmp_1;
            }
            _result = new LocalNonBlockedApplication(_tmpPkg,_tmpCreatedAt);
          } else {
            // An empty result makes the call return null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object belongs to this one call, so it is released in the same finally as
          // the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits every row as a list, and emits again whenever Room reports that non_blocked_applications
  // changed.
  @Override
  public Flow<List<LocalNonBlockedApplication>> getAll() {
    // With no ORDER BY, the row order is whatever SQLite returns, and nothing here fixes it.
    final String _sql = "SELECT `non_blocked_applications`.`pkg` AS `pkg`, `non_blocked_applications`.`created_at` AS `created_at` FROM non_blocked_applications";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only writes to non_blocked_applications cause the Flow to query again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"non_blocked_applications"}, new Callable<List<LocalNonBlockedApplication>>() {
      @Override
      @NonNull
      public List<LocalNonBlockedApplication> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkg = 0;
          final int _cursorIndexOfCreatedAt = 1;
          // Sized from the cursor count. An empty table produces an empty list.
          final List<LocalNonBlockedApplication> _result = new ArrayList<LocalNonBlockedApplication>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalNonBlockedApplication _item;
            final String _tmpPkg;
            if (_cursor.isNull(_cursorIndexOfPkg)) {
              _tmpPkg = null;
            } else {
              _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // The same non-null rule as getByPkg applies, so one bad row fails the whole emission.
            final Date _tmp_1 = __dateConverter.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedAt = _tmp_1;
            }
            _item = new LocalNonBlockedApplication(_tmpPkg,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every run of the Flow, so it is released only when the callable is
      // finalized.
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
