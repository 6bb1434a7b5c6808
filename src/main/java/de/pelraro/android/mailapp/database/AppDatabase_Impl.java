/*
 * Builds the Room open helper for the database with the tables headers, global_uids and
 * addressbook, and serves the two DAOs bound to it. createOpenHelper supplies the callbacks Room
 * runs while opening: createAllTables for a new file, dropAllTables before a rebuild, and onOpen,
 * which stores the connection and starts invalidation tracking. The tracker watches the same three
 * tables, so observing queries are told about writes to them. clearAllTables empties all three in
 * one transaction. Each DAO is created lazily, once per database instance.
 */
package de.pelraro.android.mailapp.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database of version 8: the mail headers in `headers` (the columns MailHeaderDao_Impl reads and
 * writes, keyed by account and global uid), the order of each folder's mails in `global_uids` and
 * the cached address book in `addressbook`. A database of another version is dropped and created
 * anew, since the tables only cache what the server holds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile MailHeaderDao _mailHeaderDao;

  private volatile GlobalUidListDao _globalUidListDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares 8 with the version stored in the file to choose between
    // createAllTables and a rebuild through dropAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // With the primary key (mailMd5, globalUid), storing the same mail again for the same
        // account conflicts instead of adding a second row. Only the array and attachment-info
        // columns accept null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `headers` (`mailMd5` TEXT NOT NULL, `uid` TEXT NOT NULL, `folder` TEXT NOT NULL, `globalUid` TEXT NOT NULL, `messageType` TEXT NOT NULL, `messageId` TEXT NOT NULL, `replyTo` TEXT NOT NULL, `replyToName` TEXT NOT NULL, `replyToArray` TEXT, `returnPath` TEXT NOT NULL, `originalTo` TEXT NOT NULL, `fromName` TEXT NOT NULL, `fromEmail` TEXT NOT NULL, `from` TEXT NOT NULL, `to` TEXT NOT NULL, `toArray` TEXT, `cc` TEXT NOT NULL, `ccArray` TEXT, `bcc` TEXT NOT NULL, `bccArray` TEXT, `rawInternalDateTS` INTEGER NOT NULL, `flags` TEXT NOT NULL, `subject` TEXT NOT NULL, `priority` INTEGER NOT NULL, `size` INTEGER NOT NULL, `viewSetting` TEXT NOT NULL, `attachmentCount` INTEGER NOT NULL, `attachmentInfo` TEXT, `inlineAttachmentInfo` TEXT, `trustedSender` TEXT NOT NULL, `initials` TEXT NOT NULL, `initialsColor` TEXT NOT NULL, `dkimAuthenticatedSender` TEXT NOT NULL, `dispositionNotification` TEXT NOT NULL, `expurgateType` TEXT NOT NULL, `pgpMimeEncrypted` TEXT NOT NULL, `smimeEncrypted` TEXT NOT NULL, `teaser` TEXT NOT NULL, PRIMARY KEY(`mailMd5`, `globalUid`))");
        // A global_uid can occur once per account and folder. position is not part of the key, so
        // two rows can share a position.
        db.execSQL("CREATE TABLE IF NOT EXISTS `global_uids` (`mailMd5` TEXT NOT NULL, `global_uid` TEXT NOT NULL, `folder` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`mailMd5`, `folder`, `global_uid`))");
        // One row per address per account.
        db.execSQL("CREATE TABLE IF NOT EXISTS `addressbook` (`mailMd5` TEXT NOT NULL, `email` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`mailMd5`, `email`))");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `headers`");
        db.execSQL("DROP TABLE IF EXISTS `global_uids`");
        db.execSQL("DROP TABLE IF EXISTS `addressbook`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the opened connection for the base class, then lets the invalidation tracker set
        // itself up on that connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The check always passes, so an existing file's tables are never compared with the
        // statements above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "", "");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no table is renamed for tracking and no view depends on a table; only
    // these three table names are watched.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
        "headers", "addressbook", "global_uids");
  }

  @Override
  public void clearAllTables() {
    // The writable connection is fetched outside the transaction, so the same connection can run
    // the checkpoint and VACUUM after the transaction ends.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `headers`");
      _db.execSQL("DELETE FROM `global_uids`");
      _db.execSQL("DELETE FROM `addressbook`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it runs whether or not the deletes succeeded. A full WAL
      // checkpoint moves logged pages back into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If a caller's own transaction is still open around
      // this call, endTransaction above closed only the nested level, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room uses this map to check, per DAO, that each converter class it lists was supplied when
    // the database was built.
    _typeConvertersMap.put(MailHeaderDao.class, MailHeaderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GlobalUidListDao.class, GlobalUidListDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No spec classes, which matches the empty auto-migration list below.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * None: version 7 (the one AutoMigration(7, 8) starts from) left no schema here, so an older
   * database is recreated instead (see Cache).
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Collections.emptyList();
  }

  @Override
  public MailHeaderDao mailHeaderDao() {
    // The fast path reads the field without locking. The field is volatile, so a DAO built by
    // another thread is seen fully constructed.
    if (_mailHeaderDao != null) {
      return _mailHeaderDao;
    }
    // The lock is the database itself. The second null check stops two threads that both passed
    // the first check from creating two DAOs.
    synchronized (this) {
      if (_mailHeaderDao == null) {
        _mailHeaderDao = new MailHeaderDao_Impl(this);
      }
      return _mailHeaderDao;
    }
  }

  @Override
  public GlobalUidListDao globalUidListDao() {
    // Same lazy, create-once pattern as mailHeaderDao, under the same lock.
    if (_globalUidListDao != null) {
      return _globalUidListDao;
    }
    synchronized (this) {
      if (_globalUidListDao == null) {
        _globalUidListDao = new GlobalUidListDao_Impl(this);
      }
      return _globalUidListDao;
    }
  }
}
