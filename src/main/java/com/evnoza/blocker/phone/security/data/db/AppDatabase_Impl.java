/*
 * Concrete Room database over five tables. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, opens and validates the schema at version 2, and getAutoMigrations supplies the
 * one 1-to-2 step Room applies when it opens an older file. The five DAO getters each build their
 * implementation lazily, once, and share this database and a lock on it. createInvalidationTracker
 * lists the same five tables so changes made through the DAOs can be observed. clearAllTables
 * empties every table in one transaction and then compacts the file. The table names in
 * createAllTables, dropAllTables, onValidateSchema, the tracker and clearAllTables must all agree.
 */
package com.evnoza.blocker.phone.security.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evnoza.blocker.phone.security.data.source.applications.blocked.local.BlockedApplicationsDao;
import com.evnoza.blocker.phone.security.data.source.applications.blocked.local.BlockedApplicationsDao_Impl;
import com.evnoza.blocker.phone.security.data.source.applications.disabled.local.DisabledApplicationsDao;
import com.evnoza.blocker.phone.security.data.source.applications.disabled.local.DisabledApplicationsDao_Impl;
import com.evnoza.blocker.phone.security.data.source.applications.nonblocked.local.NonBlockedApplicationsDao;
import com.evnoza.blocker.phone.security.data.source.applications.nonblocked.local.NonBlockedApplicationsDao_Impl;
import com.evnoza.blocker.phone.security.data.source.notifications.common.local.NotificationsDao;
import com.evnoza.blocker.phone.security.data.source.notifications.common.local.NotificationsDao_Impl;
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.local.SnoozeNotificationsDao;
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.local.SnoozeNotificationsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Stays null until notifications() first runs. It is volatile so the unlocked read in that
  // getter sees an instance another thread has fully built; the four DAO fields below work the
  // same way with their own getters.
  private volatile NotificationsDao _notificationsDao;

  private volatile SnoozeNotificationsDao _snoozeNotificationsDao;

  private volatile NonBlockedApplicationsDao _nonBlockedApplicationsDao;

  private volatile BlockedApplicationsDao _blockedApplicationsDao;

  private volatile DisabledApplicationsDao _disabledApplicationsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(2) declares schema version 2, the target of the only auto-migration. The two string
    // literals passed after the delegate are compared by RoomOpenHelper with what is stored in the
    // file, and the first must equal the value written into room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The four-column primary key means a row is only replaced when key, group_key, title and
        // text all match. The same key with new text therefore adds a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_notifications` (`key` TEXT NOT NULL, `pkg` TEXT NOT NULL, `group_key` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `title_big` TEXT, `text` TEXT NOT NULL, `text_big` TEXT, `sub_text` TEXT, `created_at` INTEGER NOT NULL, PRIMARY KEY(`key`, `group_key`, `title`, `text`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_snooze_notifications` (`key` TEXT NOT NULL, `pkg` TEXT NOT NULL, `group_key` TEXT NOT NULL, PRIMARY KEY(`key`, `group_key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `non_blocked_applications` (`pkg` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`pkg`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_applications` (`pkg` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`pkg`))");
        // created_at has no NOT NULL here, unlike the other tables, and onValidateSchema expects
        // exactly that nullability.
        db.execSQL("CREATE TABLE IF NOT EXISTS `disabled_applications` (`pkg` TEXT NOT NULL, `created_at` INTEGER, PRIMARY KEY(`pkg`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with this id, so a repeated create leaves one
        // stored value rather than a duplicate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9c8b36ae71923ccab7369f032e95515')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only this database's five tables; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `user_notifications`");
        db.execSQL("DROP TABLE IF EXISTS `user_snooze_notifications`");
        db.execSQL("DROP TABLE IF EXISTS `non_blocked_applications`");
        db.execSQL("DROP TABLE IF EXISTS `blocked_applications`");
        db.execSQL("DROP TABLE IF EXISTS `disabled_applications`");
        // Reads the callback list once into a local, so the null check and the loop use the same
        // reference.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks learn that all data was discarded, which happens when no migration path
            // reaches version 2.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Only notifies callbacks; the tables themselves are made by createAllTables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open handle before the tracker is set up and before user callbacks run, so
        // anything they do against this database finds it set.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration, including the 1-to-2 step, so migration SQL does not fire
        // leftover FTS sync triggers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Sized to the ten columns put below. The fourth Column argument is the 1-based position
        // in the primary key, or 0 if the column is not part of it. For PRIMARY KEY(key,
        // group_key, title, text) that gives key 1, group_key 2, title 3, text 4, and 0 for the
        // other six.
        final HashMap<String, TableInfo.Column> _columnsUserNotifications = new HashMap<String, TableInfo.Column>(10);
        _columnsUserNotifications.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserNotifications.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserNotifications.put("group_key", new TableInfo.Column("group_key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserNotifications.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserNotifications.put("title", new TableInfo.Column("title", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserNotifications.put("title_big", new TableInfo.Column("title_big", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserNotifications.put("text", new TableInfo.Column("text", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserNotifications.put("text_big", new TableInfo.Column("text_big", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserNotifications.put("sub_text", new TableInfo.Column("sub_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserNotifications.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserNotifications = new TableInfo("user_notifications", _columnsUserNotifications, _foreignKeysUserNotifications, _indicesUserNotifications);
        // Reads the live schema from the file. Any difference in column type, nullability, key
        // position, foreign keys or indices makes equals fail.
        final TableInfo _existingUserNotifications = TableInfo.read(db, "user_notifications");
        if (!_infoUserNotifications.equals(_existingUserNotifications)) {
          // Returns on the first mismatching table, so tables checked later are not reported. Room
          // then refuses to open the database and shows this expected-versus-found text.
          return new RoomOpenHelper.ValidationResult(false, "user_notifications(com.evnoza.blocker.phone.security.data.entity.local.LocalUserNotification).\n"
                  + " Expected:\n" + _infoUserNotifications + "\n"
                  + " Found:\n" + _existingUserNotifications);
        }
        final HashMap<String, TableInfo.Column> _columnsUserSnoozeNotifications = new HashMap<String, TableInfo.Column>(3);
        _columnsUserSnoozeNotifications.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSnoozeNotifications.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSnoozeNotifications.put("group_key", new TableInfo.Column("group_key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSnoozeNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSnoozeNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSnoozeNotifications = new TableInfo("user_snooze_notifications", _columnsUserSnoozeNotifications, _foreignKeysUserSnoozeNotifications, _indicesUserSnoozeNotifications);
        final TableInfo _existingUserSnoozeNotifications = TableInfo.read(db, "user_snooze_notifications");
        if (!_infoUserSnoozeNotifications.equals(_existingUserSnoozeNotifications)) {
          // The snooze table's key is (key, group_key), so positions 1 and 2, and pkg is not part
          // of the key.
          return new RoomOpenHelper.ValidationResult(false, "user_snooze_notifications(com.evnoza.blocker.phone.security.data.entity.local.LocalUserSnoozeNotification).\n"
                  + " Expected:\n" + _infoUserSnoozeNotifications + "\n"
                  + " Found:\n" + _existingUserSnoozeNotifications);
        }
        final HashMap<String, TableInfo.Column> _columnsNonBlockedApplications = new HashMap<String, TableInfo.Column>(2);
        _columnsNonBlockedApplications.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNonBlockedApplications.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNonBlockedApplications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNonBlockedApplications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNonBlockedApplications = new TableInfo("non_blocked_applications", _columnsNonBlockedApplications, _foreignKeysNonBlockedApplications, _indicesNonBlockedApplications);
        final TableInfo _existingNonBlockedApplications = TableInfo.read(db, "non_blocked_applications");
        if (!_infoNonBlockedApplications.equals(_existingNonBlockedApplications)) {
          return new RoomOpenHelper.ValidationResult(false, "non_blocked_applications(com.evnoza.blocker.phone.security.data.entity.local.LocalNonBlockedApplication).\n"
                  + " Expected:\n" + _infoNonBlockedApplications + "\n"
                  + " Found:\n" + _existingNonBlockedApplications);
        }
        final HashMap<String, TableInfo.Column> _columnsBlockedApplications = new HashMap<String, TableInfo.Column>(2);
        _columnsBlockedApplications.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedApplications.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedApplications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockedApplications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockedApplications = new TableInfo("blocked_applications", _columnsBlockedApplications, _foreignKeysBlockedApplications, _indicesBlockedApplications);
        final TableInfo _existingBlockedApplications = TableInfo.read(db, "blocked_applications");
        if (!_infoBlockedApplications.equals(_existingBlockedApplications)) {
          return new RoomOpenHelper.ValidationResult(false, "blocked_applications(com.evnoza.blocker.phone.security.data.entity.local.LocalBlockedApplication).\n"
                  + " Expected:\n" + _infoBlockedApplications + "\n"
                  + " Found:\n" + _existingBlockedApplications);
        }
        final HashMap<String, TableInfo.Column> _columnsDisabledApplications = new HashMap<String, TableInfo.Column>(2);
        _columnsDisabledApplications.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false to match the nullable created_at in the CREATE statement. Making it
        // true without changing that statement would fail validation on every open.
        _columnsDisabledApplications.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisabledApplications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisabledApplications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisabledApplications = new TableInfo("disabled_applications", _columnsDisabledApplications, _foreignKeysDisabledApplications, _indicesDisabledApplications);
        final TableInfo _existingDisabledApplications = TableInfo.read(db, "disabled_applications");
        if (!_infoDisabledApplications.equals(_existingDisabledApplications)) {
          return new RoomOpenHelper.ValidationResult(false, "disabled_applications(com.evnoza.blocker.phone.security.data.entity.local.LocalDisabledApplication).\n"
                  + " Expected:\n" + _infoDisabledApplications + "\n"
                  + " Found:\n" + _existingDisabledApplications);
        }
        // Reached only when all five tables match, letting the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a9c8b36ae71923ccab7369f032e95515", "883548c37c5d5dfdb9b2c402f7e43c6a");
    // Combines the caller's context and database name with the RoomOpenHelper callback, so the
    // open, create and migrate events above are driven by the helper that the factory builds.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these five tables notify observers, so a new table must be added here too.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_notifications","user_snooze_notifications","non_blocked_applications","blocked_applications","disabled_applications");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, as Room does for blocking work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_notifications`");
      _db.execSQL("DELETE FROM `user_snooze_notifications`");
      _db.execSQL("DELETE FROM `non_blocked_applications`");
      _db.execSQL("DELETE FROM `blocked_applications`");
      _db.execSQL("DELETE FROM `disabled_applications`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the WAL checkpoint happens even after a failed delete. The returned
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. When the caller still holds an outer
      // transaction, endTransaction closed only the inner level, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check that they were supplied.
    _typeConvertersMap.put(NotificationsDao.class, NotificationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SnoozeNotificationsDao.class, SnoozeNotificationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NonBlockedApplicationsDao.class, NonBlockedApplicationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BlockedApplicationsDao.class, BlockedApplicationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DisabledApplicationsDao.class, DisabledApplicationsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the only auto-migration needs no spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The spec map is not consulted, since the 1-to-2 migration takes no spec.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppDatabase_AutoMigration_1_2_Impl());
    return _autoMigrations;
  }

  @Override
  public NotificationsDao notifications() {
    // Double-checked locking: a fast path with no lock once the DAO exists, and a second null
    // check under the lock so two racing threads build only one instance. The other four getters
    // repeat this pattern on the same lock.
    if (_notificationsDao != null) {
      return _notificationsDao;
    } else {
      synchronized(this) {
        if(_notificationsDao == null) {
          _notificationsDao = new NotificationsDao_Impl(this);
        }
        return _notificationsDao;
      }
    }
  }

  @Override
  public SnoozeNotificationsDao snoozeNotifications() {
    if (_snoozeNotificationsDao != null) {
      return _snoozeNotificationsDao;
    } else {
      synchronized(this) {
        if(_snoozeNotificationsDao == null) {
          _snoozeNotificationsDao = new SnoozeNotificationsDao_Impl(this);
        }
        return _snoozeNotificationsDao;
      }
    }
  }

  @Override
  public NonBlockedApplicationsDao applications() {
    if (_nonBlockedApplicationsDao != null) {
      return _nonBlockedApplicationsDao;
    } else {
      synchronized(this) {
        if(_nonBlockedApplicationsDao == null) {
          _nonBlockedApplicationsDao = new NonBlockedApplicationsDao_Impl(this);
        }
        return _nonBlockedApplicationsDao;
      }
    }
  }

  @Override
  public BlockedApplicationsDao blockedApplications() {
    if (_blockedApplicationsDao != null) {
      return _blockedApplicationsDao;
    } else {
      synchronized(this) {
        if(_blockedApplicationsDao == null) {
          _blockedApplicationsDao = new BlockedApplicationsDao_Impl(this);
        }
        return _blockedApplicationsDao;
      }
    }
  }

  @Override
  public DisabledApplicationsDao disabledApplications() {
    if (_disabledApplicationsDao != null) {
      return _disabledApplicationsDao;
    } else {
      synchronized(this) {
        if(_disabledApplicationsDao == null) {
          _disabledApplicationsDao = new DisabledApplicationsDao_Impl(this);
        }
        return _disabledApplicationsDao;
      }
    }
  }
}
