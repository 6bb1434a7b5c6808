/*
 * Runs the global_uids statements for GlobalUidListDao as suspend calls through CoroutinesRoom.
 * insertAll and insert each run one insertion adapter inside a transaction. The three
 * single-statement writes share executeWrite. insertAllWithDelete and insertAndUpdatePositions
 * wrap the interface's default bodies in withTransaction, so their several calls commit or roll
 * back together. getAll reads one account's rows for one folder. The statements are prepared once
 * in the constructor and reused across calls.
 */
package de.pelraro.android.mailapp.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.pelraro.android.mailapp.mails.list.model.GlobalUid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes GlobalUid rows in the global_uids table: mailMd5, global_uid, folder and
 * position.
 */
@SuppressWarnings("unchecked")
public final class GlobalUidListDao_Impl implements GlobalUidListDao {
  /**
   * Every statement runs on this database, and each write takes its transaction from it.
   */
  private final RoomDatabase __db;

  /**
   * Rows that conflict with a stored one are skipped.
   */
  private final EntityInsertionAdapter<GlobalUid> __insertionAdapterOfGlobalUid;

  /**
   * Fails on a conflicting row, which rolls back the surrounding transaction.
   */
  private final EntityInsertionAdapter<GlobalUid> __insertionAdapterOfGlobalUid_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePositions;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public GlobalUidListDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGlobalUid = new EntityInsertionAdapter<GlobalUid>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `global_uids` (`mailMd5`,`global_uid`,`folder`,`position`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GlobalUid entity) {
        bindGlobalUid(statement, entity);
      }
    };
    this.__insertionAdapterOfGlobalUid_1 = new EntityInsertionAdapter<GlobalUid>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `global_uids` (`mailMd5`,`global_uid`,`folder`,`position`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GlobalUid entity) {
        bindGlobalUid(statement, entity);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM global_uids WHERE mailMd5 = ? AND folder = ?";
      }
    };
    // Moves every row at or after startPosition one place back, which frees startPosition. For
    // example, positions 0, 1 and 2 with startPosition 1 become 0, 2 and 3.
    this.__preparedStmtOfUpdatePositions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE global_uids SET position = position + 1 WHERE mailMd5 = ? AND folder = ? AND position >= ?";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches the global uid in every folder of the account, unlike deleteAll, which is
        // limited to one folder.
        return "DELETE FROM global_uids WHERE global_uid = ? AND mailMd5 = ?";
      }
    };
  }

  /**
   * Parameters 1 to 4 follow the column list of both INSERT statements, so a change to either
   * query must keep this order.
   */
  private static void bindGlobalUid(SupportSQLiteStatement statement, GlobalUid entity) {
    statement.bindString(1, entity.getMailMd5());
    statement.bindString(2, entity.getGlobalUid());
    statement.bindString(3, entity.getFolder());
    statement.bindLong(4, entity.getPosition());
  }

  @Override
  public Object insertAll(final List<GlobalUid> globalUids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // With OR IGNORE, a row whose key is already stored is left as it is and the rest of the
          // list is still inserted. For example, a list of three with one existing key adds two
          // rows.
          __insertionAdapterOfGlobalUid.insert(globalUids);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final GlobalUid globalUid, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // With OR ABORT, a duplicate key throws before setTransactionSuccessful, so the
          // transaction ends unsuccessful and the exception reaches the caller.
          __insertionAdapterOfGlobalUid_1.insert(globalUid);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAllWithDelete(final String mailMd5, final String folder,
      final List<GlobalUid> newGlobalUids, final Continuation<? super Unit> $completion) {
    // withTransaction keeps one transaction open across the suspending default body, so every DAO
    // call it makes joins that transaction and rolls back with it on failure.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> GlobalUidListDao.DefaultImpls.insertAllWithDelete(
        GlobalUidListDao_Impl.this, mailMd5, folder, newGlobalUids, __cont), $completion);
  }

  @Override
  public Object insertAndUpdatePositions(final GlobalUid newGlobalUid, final int insertPosition,
      final Continuation<? super Unit> $completion) {
    // As in insertAllWithDelete, all calls made by the default body share one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> GlobalUidListDao.DefaultImpls.insertAndUpdatePositions(
        GlobalUidListDao_Impl.this, newGlobalUid, insertPosition, __cont), $completion);
  }

  @Override
  public Object deleteAll(final String mailMd5, final String folder, final Continuation<? super Unit> $completion) {
    // Clears one folder's list for one account and leaves other folders and accounts untouched.
    return executeWrite(__preparedStmtOfDeleteAll, $completion, mailMd5, folder);
  }

  @Override
  public Object updatePositions(final String mailMd5, final String folder, final int startPosition,
      final Continuation<? super Unit> $completion) {
    // startPosition arrives boxed as an Integer, which executeWrite binds as a long; the two
    // strings bind as text.
    return executeWrite(__preparedStmtOfUpdatePositions, $completion, mailMd5, folder, startPosition);
  }

  @Override
  public Object delete(final String deleteGlobalUid, final String mailMd5, final Continuation<? super Unit> $completion) {
    return executeWrite(__preparedStmtOfDelete, $completion, deleteGlobalUid, mailMd5);
  }

  /**
   * Binds the arguments in order (strings and ints) and runs the shared statement in a write
   * transaction.
   */
  private Object executeWrite(final SharedSQLiteStatement preparedStmt,
      final Continuation<? super Unit> $completion, final Object... args) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire returns the shared statement, or a fresh one while the shared one is in use. The
        // outer finally hands it back even when the update throws.
        final SupportSQLiteStatement _stmt = preparedStmt.acquire();
        // SQLite parameters count from 1, hence i + 1. Only Integer and String arguments are
        // expected; any other type throws ClassCastException.
        for (int i = 0; i < args.length; i++) {
          if (args[i] instanceof Integer) {
            _stmt.bindLong(i + 1, (Integer) args[i]);
          } else {
            _stmt.bindString(i + 1, (String) args[i]);
          }
        }
        try {
          // The transaction starts only after binding, so a binding failure releases the statement
          // without having opened one.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          preparedStmt.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final String mailMd5, final String folder,
      final Continuation<? super List<GlobalUid>> $completion) {
    // There is no ORDER BY, so rows come back in SQLite's order, not sorted by position.
    final String _sql = "SELECT * FROM global_uids WHERE mailMd5 = ? AND folder = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, mailMd5);
    _statement.bindString(2, folder);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a read, which runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GlobalUid>>() {
      @Override
      @NonNull
      public List<GlobalUid> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once by name. A missing column throws instead of
          // returning the wrong data.
          final int _cursorIndexOfMailMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "mailMd5");
          final int _cursorIndexOfGlobalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "global_uid");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          // Sized to the row count; no matching rows give an empty list, never null.
          final List<GlobalUid> _result = new ArrayList<GlobalUid>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new GlobalUid(_cursor.getString(_cursorIndexOfMailMd5),
                _cursor.getString(_cursorIndexOfGlobalUid), _cursor.getString(_cursorIndexOfFolder),
                _cursor.getInt(_cursorIndexOfPosition)));
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to its pool even if reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column is a plain string or int.
    return Collections.emptyList();
  }
}
