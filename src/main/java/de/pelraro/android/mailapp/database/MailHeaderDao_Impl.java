/*
 * Maps MailHeader objects to and from rows of the headers table through Room, with the pair
 * mailMd5 and globalUid acting as the row key that the UPDATE statements, the single-header
 * lookups and the delete all match on. Writes use three adapters built once in the constructor: a
 * replace-on-conflict insert, an abort-on-conflict update, and an insert-then-update upsert. Each
 * write runs inside its own transaction on Room's coroutine executor. Reads bind their arguments
 * into a pooled RoomSQLiteQuery, walk the cursor and rebuild every MailHeader from the same 38
 * columns the writers bind, decoding list-valued columns through the one shared Converters
 * instance. Two reads return LiveData that re-query when the headers table changes, two block the
 * calling thread and two suspend, and in every one of these paths the column order in the SQL, the
 * bind indices and the cursor reads must stay in step.
 */
package de.pelraro.android.mailapp.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.pelraro.android.mailapp.addressbook.model.EmailNamePair;
import de.pelraro.android.mailapp.mails.list.model.AttachmentInfo;
import de.pelraro.android.mailapp.mails.list.model.MailHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements MailHeaderDao on top of a RoomDatabase. Every field is final and set in the
 * constructor, so the adapters and the converter are shared by all calls on one instance. Per-call
 * state, meaning queries, cursors and compiled statements, lives only inside the individual
 * methods and the callables they hand to Room.
 */
@SuppressWarnings("unchecked")
public final class MailHeaderDao_Impl implements MailHeaderDao {
  /**
   * The database that supplies every statement, transaction, invalidation tracker and cursor
   * below. All adapters capture this same instance, so the writers and the LiveData observers work
   * against one headers table.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insertAll. Its INSERT OR REPLACE statement means that inserting a header whose
   * key already exists overwrites the stored row instead of failing.
   */
  private final EntityInsertionAdapter<MailHeader> __insertionAdapterOfMailHeader;

  /**
   * One converter instance shared by every bind and read path, turning list-valued fields into
   * column strings and back. It is constructed here rather than supplied to the database builder,
   * which is why getRequiredConverters can report an empty list.
   */
  private final Converters __converters = new Converters();

  /**
   * Used only by update. Each entity is matched by its mailMd5 and globalUid, and a constraint
   * violation aborts the statement instead of resolving the conflict.
   */
  private final EntityDeletionOrUpdateAdapter<MailHeader> __updateAdapterOfMailHeader;

  /**
   * Used only by upsertAll. It owns a second insert adapter and a second update adapter that are
   * separate from the two fields above, and it combines them for each entity.
   */
  private final EntityUpsertionAdapter<MailHeader> __upsertionAdapterOfMailHeader;

  /**
   * Builds the three write adapters from the given database. Nothing is executed here: each
   * adapter only defines its SQL text through createQuery, and through bind it defines how a
   * MailHeader's getters fill the placeholders.
   */
  public MailHeaderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous insertion adapter. createQuery supplies the SQL and bind copies one entity's 38
    // properties into its placeholders, so the column list and the bind order form one contract
    // that must change together.
    this.__insertionAdapterOfMailHeader = new EntityInsertionAdapter<MailHeader>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes SQLite delete any row that conflicts on a unique or primary key and
        // then insert the new one, so re-inserting a header with the same key replaces all its
        // columns. Every column name is quoted with backticks; without the quotes, the columns
        // named from and to would collide with SQL keywords. The VALUES list holds exactly 38
        // placeholders, one for each named column.
        return "INSERT OR REPLACE INTO `headers` (`mailMd5`,`uid`,`folder`,`globalUid`,`messageType`,`messageId`,`replyTo`,`replyToName`,`replyToArray`,`returnPath`,`originalTo`,`fromName`,`fromEmail`,`from`,`to`,`toArray`,`cc`,`ccArray`,`bcc`,`bccArray`,`rawInternalDateTS`,`flags`,`subject`,`priority`,`size`,`viewSetting`,`attachmentCount`,`attachmentInfo`,`inlineAttachmentInfo`,`trustedSender`,`initials`,`initialsColor`,`dkimAuthenticatedSender`,`dispositionNotification`,`expurgateType`,`pgpMimeEncrypted`,`smimeEncrypted`,`teaser`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MailHeader entity) {
        // Positions 1 to 38 follow the column list in createQuery exactly: 1 is mailMd5, 4 is
        // globalUid, 21 is rawInternalDateTS and 38 is teaser. Adding, removing or reordering a
        // column means changing this sequence, the SQL text and the same sequence in the other
        // three adapters.
        statement.bindString(1, entity.getMailMd5());
        statement.bindString(2, entity.getUid());
        statement.bindString(3, entity.getFolder());
        statement.bindString(4, entity.getGlobalUid());
        statement.bindString(5, entity.getMessageType());
        statement.bindString(6, entity.getMessageId());
        statement.bindString(7, entity.getReplyTo());
        statement.bindString(8, entity.getReplyToName());
        // Six list columns pass through a converter first: replyToArray, toArray, ccArray,
        // bccArray, attachmentInfo and inlineAttachmentInfo. When the converter yields null, the
        // placeholder is set to SQL NULL with bindNull instead of bindString.
        final String _tmp = __converters.fromEmailNamePairList(entity.getReplyToArray());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        statement.bindString(10, entity.getReturnPath());
        statement.bindString(11, entity.getOriginalTo());
        statement.bindString(12, entity.getFromName());
        statement.bindString(13, entity.getFromEmail());
        statement.bindString(14, entity.getFrom());
        statement.bindString(15, entity.getTo());
        final String _tmp_1 = __converters.fromEmailNamePairList(entity.getToArray());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
        statement.bindString(17, entity.getCc());
        final String _tmp_2 = __converters.fromEmailNamePairList(entity.getCcArray());
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_2);
        }
        statement.bindString(19, entity.getBcc());
        final String _tmp_3 = __converters.fromEmailNamePairList(entity.getBccArray());
        if (_tmp_3 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_3);
        }
        // The timestamp is bound as an integer with bindLong. The ORDER BY clauses of the list
        // queries sort on this column, so its numeric type decides the order in which rows come
        // back.
        statement.bindLong(21, entity.getRawInternalDateTS());
        // Flags go through fromArrayList and are then bound with bindString directly, with no null
        // branch like the one the six list columns have.
        final String _tmp_4 = __converters.fromArrayList(entity.getFlags());
        statement.bindString(22, _tmp_4);
        statement.bindString(23, entity.getSubject());
        // priority, size and attachmentCount are widened to long only for binding. The readers
        // take them back with getInt into int locals.
        statement.bindLong(24, entity.getPriority());
        statement.bindLong(25, entity.getSize());
        statement.bindString(26, entity.getViewSetting());
        statement.bindLong(27, entity.getAttachmentCount());
        // Both attachment lists use the same converter pair: fromAttachmentInfoList here and
        // toAttachmentInfoList on the read side. Their column format therefore stays the same for
        // regular and inline attachments.
        final String _tmp_5 = __converters.fromAttachmentInfoList(entity.getAttachmentInfo());
        if (_tmp_5 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_5);
        }
        final String _tmp_6 = __converters.fromAttachmentInfoList(entity.getInlineAttachmentInfo());
        if (_tmp_6 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_6);
        }
        // The nine trailing text columns, from trustedSender to teaser, are plain strings bound
        // exactly as the getters return them, with no conversion step.
        statement.bindString(30, entity.getTrustedSender());
        statement.bindString(31, entity.getInitials());
        statement.bindString(32, entity.getInitialsColor());
        statement.bindString(33, entity.getDkimAuthenticatedSender());
        statement.bindString(34, entity.getDispositionNotification());
        statement.bindString(35, entity.getExpurgateType());
        statement.bindString(36, entity.getPgpMimeEncrypted());
        statement.bindString(37, entity.getSmimeEncrypted());
        statement.bindString(38, entity.getTeaser());
      }
    };
    // Anonymous update adapter behind the update field. It binds the full SET list first and then
    // the two key values used by the WHERE clause.
    this.__updateAdapterOfMailHeader = new EntityDeletionOrUpdateAdapter<MailHeader>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its own change. The
        // resulting exception escapes handleMultiple, so update never reaches
        // setTransactionSuccessful and the whole batch rolls back. SET rewrites all 38 columns,
        // key columns included, and WHERE matches the row by mailMd5 and globalUid. A header with
        // no stored row updates zero rows and raises no error.
        return "UPDATE OR ABORT `headers` SET `mailMd5` = ?,`uid` = ?,`folder` = ?,`globalUid` = ?,`messageType` = ?,`messageId` = ?,`replyTo` = ?,`replyToName` = ?,`replyToArray` = ?,`returnPath` = ?,`originalTo` = ?,`fromName` = ?,`fromEmail` = ?,`from` = ?,`to` = ?,`toArray` = ?,`cc` = ?,`ccArray` = ?,`bcc` = ?,`bccArray` = ?,`rawInternalDateTS` = ?,`flags` = ?,`subject` = ?,`priority` = ?,`size` = ?,`viewSetting` = ?,`attachmentCount` = ?,`attachmentInfo` = ?,`inlineAttachmentInfo` = ?,`trustedSender` = ?,`initials` = ?,`initialsColor` = ?,`dkimAuthenticatedSender` = ?,`dispositionNotification` = ?,`expurgateType` = ?,`pgpMimeEncrypted` = ?,`smimeEncrypted` = ?,`teaser` = ? WHERE `mailMd5` = ? AND `globalUid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MailHeader entity) {
        // Positions 1 to 38 fill the SET list in the same order as the insert adapter's columns,
        // so one bind sequence serves both statement shapes.
        statement.bindString(1, entity.getMailMd5());
        statement.bindString(2, entity.getUid());
        statement.bindString(3, entity.getFolder());
        statement.bindString(4, entity.getGlobalUid());
        statement.bindString(5, entity.getMessageType());
        statement.bindString(6, entity.getMessageId());
        statement.bindString(7, entity.getReplyTo());
        statement.bindString(8, entity.getReplyToName());
        final String _tmp = __converters.fromEmailNamePairList(entity.getReplyToArray());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        statement.bindString(10, entity.getReturnPath());
        statement.bindString(11, entity.getOriginalTo());
        statement.bindString(12, entity.getFromName());
        statement.bindString(13, entity.getFromEmail());
        statement.bindString(14, entity.getFrom());
        statement.bindString(15, entity.getTo());
        final String _tmp_1 = __converters.fromEmailNamePairList(entity.getToArray());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
        statement.bindString(17, entity.getCc());
        final String _tmp_2 = __converters.fromEmailNamePairList(entity.getCcArray());
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_2);
        }
        statement.bindString(19, entity.getBcc());
        final String _tmp_3 = __converters.fromEmailNamePairList(entity.getBccArray());
        if (_tmp_3 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_3);
        }
        statement.bindLong(21, entity.getRawInternalDateTS());
        final String _tmp_4 = __converters.fromArrayList(entity.getFlags());
        statement.bindString(22, _tmp_4);
        statement.bindString(23, entity.getSubject());
        statement.bindLong(24, entity.getPriority());
        statement.bindLong(25, entity.getSize());
        statement.bindString(26, entity.getViewSetting());
        statement.bindLong(27, entity.getAttachmentCount());
        final String _tmp_5 = __converters.fromAttachmentInfoList(entity.getAttachmentInfo());
        if (_tmp_5 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_5);
        }
        final String _tmp_6 = __converters.fromAttachmentInfoList(entity.getInlineAttachmentInfo());
        if (_tmp_6 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_6);
        }
        statement.bindString(30, entity.getTrustedSender());
        statement.bindString(31, entity.getInitials());
        statement.bindString(32, entity.getInitialsColor());
        statement.bindString(33, entity.getDkimAuthenticatedSender());
        statement.bindString(34, entity.getDispositionNotification());
        statement.bindString(35, entity.getExpurgateType());
        statement.bindString(36, entity.getPgpMimeEncrypted());
        statement.bindString(37, entity.getSmimeEncrypted());
        statement.bindString(38, entity.getTeaser());
        // Positions 39 and 40 fill the WHERE clause from the same entity. The matched row is
        // therefore the one carrying the entity's own key, and the SET list writes those two key
        // columns back unchanged. For a header with mailMd5 m1 and globalUid g7, the statement
        // rewrites every column of the row WHERE mailMd5 = m1 AND globalUid = g7.
        statement.bindString(39, entity.getMailMd5());
        statement.bindString(40, entity.getGlobalUid());
      }
    };
    // The upsertion adapter receives an insert adapter and an update adapter. For each entity it
    // first tries the insert; when that insert fails on a unique constraint, it runs the update
    // for the same entity instead. Each key therefore ends up with one row, either newly created
    // or refreshed.
    this.__upsertionAdapterOfMailHeader = new EntityUpsertionAdapter<MailHeader>(new EntityInsertionAdapter<MailHeader>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain INSERT keeps SQLite's default ABORT conflict handling, so a duplicate key raises
        // the constraint exception that the upsertion adapter reacts to. With OR REPLACE here, the
        // insert would silently overwrite the row and the update branch would never run.
        return "INSERT INTO `headers` (`mailMd5`,`uid`,`folder`,`globalUid`,`messageType`,`messageId`,`replyTo`,`replyToName`,`replyToArray`,`returnPath`,`originalTo`,`fromName`,`fromEmail`,`from`,`to`,`toArray`,`cc`,`ccArray`,`bcc`,`bccArray`,`rawInternalDateTS`,`flags`,`subject`,`priority`,`size`,`viewSetting`,`attachmentCount`,`attachmentInfo`,`inlineAttachmentInfo`,`trustedSender`,`initials`,`initialsColor`,`dkimAuthenticatedSender`,`dispositionNotification`,`expurgateType`,`pgpMimeEncrypted`,`smimeEncrypted`,`teaser`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MailHeader entity) {
        // The bind order mirrors the other insert adapter position for position, because this
        // statement names the same columns in the same order.
        statement.bindString(1, entity.getMailMd5());
        statement.bindString(2, entity.getUid());
        statement.bindString(3, entity.getFolder());
        statement.bindString(4, entity.getGlobalUid());
        statement.bindString(5, entity.getMessageType());
        statement.bindString(6, entity.getMessageId());
        statement.bindString(7, entity.getReplyTo());
        statement.bindString(8, entity.getReplyToName());
        final String _tmp = __converters.fromEmailNamePairList(entity.getReplyToArray());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        statement.bindString(10, entity.getReturnPath());
        statement.bindString(11, entity.getOriginalTo());
        statement.bindString(12, entity.getFromName());
        statement.bindString(13, entity.getFromEmail());
        statement.bindString(14, entity.getFrom());
        statement.bindString(15, entity.getTo());
        final String _tmp_1 = __converters.fromEmailNamePairList(entity.getToArray());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
        statement.bindString(17, entity.getCc());
        final String _tmp_2 = __converters.fromEmailNamePairList(entity.getCcArray());
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_2);
        }
        statement.bindString(19, entity.getBcc());
        final String _tmp_3 = __converters.fromEmailNamePairList(entity.getBccArray());
        if (_tmp_3 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_3);
        }
        statement.bindLong(21, entity.getRawInternalDateTS());
        final String _tmp_4 = __converters.fromArrayList(entity.getFlags());
        statement.bindString(22, _tmp_4);
        statement.bindString(23, entity.getSubject());
        statement.bindLong(24, entity.getPriority());
        statement.bindLong(25, entity.getSize());
        statement.bindString(26, entity.getViewSetting());
        statement.bindLong(27, entity.getAttachmentCount());
        final String _tmp_5 = __converters.fromAttachmentInfoList(entity.getAttachmentInfo());
        if (_tmp_5 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_5);
        }
        final String _tmp_6 = __converters.fromAttachmentInfoList(entity.getInlineAttachmentInfo());
        if (_tmp_6 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_6);
        }
        statement.bindString(30, entity.getTrustedSender());
        statement.bindString(31, entity.getInitials());
        statement.bindString(32, entity.getInitialsColor());
        statement.bindString(33, entity.getDkimAuthenticatedSender());
        statement.bindString(34, entity.getDispositionNotification());
        statement.bindString(35, entity.getExpurgateType());
        statement.bindString(36, entity.getPgpMimeEncrypted());
        statement.bindString(37, entity.getSmimeEncrypted());
        statement.bindString(38, entity.getTeaser());
      }
    }, new EntityDeletionOrUpdateAdapter<MailHeader>(__db) {
      // Update half of the upsert pair. It runs only for an entity whose insert attempt hit a
      // conflict.
      @Override
      @NonNull
      protected String createQuery() {
        // Plain UPDATE with SQLite's default conflict handling, which is ABORT. Apart from the
        // missing OR ABORT keyword, the text is the same as the update field's statement,
        // including the WHERE on mailMd5 and globalUid.
        return "UPDATE `headers` SET `mailMd5` = ?,`uid` = ?,`folder` = ?,`globalUid` = ?,`messageType` = ?,`messageId` = ?,`replyTo` = ?,`replyToName` = ?,`replyToArray` = ?,`returnPath` = ?,`originalTo` = ?,`fromName` = ?,`fromEmail` = ?,`from` = ?,`to` = ?,`toArray` = ?,`cc` = ?,`ccArray` = ?,`bcc` = ?,`bccArray` = ?,`rawInternalDateTS` = ?,`flags` = ?,`subject` = ?,`priority` = ?,`size` = ?,`viewSetting` = ?,`attachmentCount` = ?,`attachmentInfo` = ?,`inlineAttachmentInfo` = ?,`trustedSender` = ?,`initials` = ?,`initialsColor` = ?,`dkimAuthenticatedSender` = ?,`dispositionNotification` = ?,`expurgateType` = ?,`pgpMimeEncrypted` = ?,`smimeEncrypted` = ?,`teaser` = ? WHERE `mailMd5` = ? AND `globalUid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MailHeader entity) {
        // Positions 1 to 38 again fill the SET list in the insert order, so this bind can be
        // checked against the insert half line by line.
        statement.bindString(1, entity.getMailMd5());
        statement.bindString(2, entity.getUid());
        statement.bindString(3, entity.getFolder());
        statement.bindString(4, entity.getGlobalUid());
        statement.bindString(5, entity.getMessageType());
        statement.bindString(6, entity.getMessageId());
        statement.bindString(7, entity.getReplyTo());
        statement.bindString(8, entity.getReplyToName());
        final String _tmp = __converters.fromEmailNamePairList(entity.getReplyToArray());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        statement.bindString(10, entity.getReturnPath());
        statement.bindString(11, entity.getOriginalTo());
        statement.bindString(12, entity.getFromName());
        statement.bindString(13, entity.getFromEmail());
        statement.bindString(14, entity.getFrom());
        statement.bindString(15, entity.getTo());
        final String _tmp_1 = __converters.fromEmailNamePairList(entity.getToArray());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
        statement.bindString(17, entity.getCc());
        final String _tmp_2 = __converters.fromEmailNamePairList(entity.getCcArray());
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_2);
        }
        statement.bindString(19, entity.getBcc());
        final String _tmp_3 = __converters.fromEmailNamePairList(entity.getBccArray());
        if (_tmp_3 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_3);
        }
        statement.bindLong(21, entity.getRawInternalDateTS());
        final String _tmp_4 = __converters.fromArrayList(entity.getFlags());
        statement.bindString(22, _tmp_4);
        statement.bindString(23, entity.getSubject());
        statement.bindLong(24, entity.getPriority());
        statement.bindLong(25, entity.getSize());
        statement.bindString(26, entity.getViewSetting());
        statement.bindLong(27, entity.getAttachmentCount());
        final String _tmp_5 = __converters.fromAttachmentInfoList(entity.getAttachmentInfo());
        if (_tmp_5 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_5);
        }
        final String _tmp_6 = __converters.fromAttachmentInfoList(entity.getInlineAttachmentInfo());
        if (_tmp_6 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_6);
        }
        statement.bindString(30, entity.getTrustedSender());
        statement.bindString(31, entity.getInitials());
        statement.bindString(32, entity.getInitialsColor());
        statement.bindString(33, entity.getDkimAuthenticatedSender());
        statement.bindString(34, entity.getDispositionNotification());
        statement.bindString(35, entity.getExpurgateType());
        statement.bindString(36, entity.getPgpMimeEncrypted());
        statement.bindString(37, entity.getSmimeEncrypted());
        statement.bindString(38, entity.getTeaser());
        // The key pair goes into positions 39 and 40, so the update targets the row that has the
        // entity's own mailMd5 and globalUid.
        statement.bindString(39, entity.getMailMd5());
        statement.bindString(40, entity.getGlobalUid());
      }
    });
  }

  /**
   * Suspends until every header in the list has been inserted or has replaced the row with the
   * same key. All of them are written in one transaction, so either the whole list lands or, if
   * one insert throws, none of it does. An empty list opens and commits a transaction that writes
   * nothing.
   */
  @Override
  public Object insertAll(final List<MailHeader> headers, final Continuation<? super Unit> $completion) {
    // The true argument asks CoroutinesRoom to run the callable on the database's transaction
    // executor. The suspend call resumes with the callable's result or rethrows its exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // beginTransaction, setTransactionSuccessful and endTransaction must stay in this order.
        // endTransaction commits only when the success mark was set, so an exception from the
        // insert skips the mark, and endTransaction in the finally block rolls the batch back.
        __db.beginTransaction();
        try {
          // insert walks the list and binds and executes the statement once per header, in list
          // order. A later header with the same key as an earlier one replaces it, so the last one
          // in the list wins.
          __insertionAdapterOfMailHeader.insert(headers);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin result value for a suspend function that returns nothing.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspends until each header in the array has been written over the stored row with the same
   * mailMd5 and globalUid. Headers without a stored row change nothing, and the number of changed
   * rows is not passed back to the caller.
   */
  @Override
  public Object update(final MailHeader[] header, final Continuation<? super Unit> $completion) {
    // Runs on the transaction executor like insertAll, so the begin, mark and end sequence below
    // covers every element of the array.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and executes the update once per array element, in array order,
          // and sums the affected row counts. That sum is discarded here.
          __updateAdapterOfMailHeader.handleMultiple(header);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspends until every header is stored and returns a long array produced by the upsertion
   * adapter, with one entry per header in list order.
   */
  @Override
  public Object upsertAll(final List<MailHeader> headers,
      final Continuation<? super long[]> $completion) {
    // Same transaction-executor call as insertAll, except that the callable yields the long array
    // instead of Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // The upsert runs inside the surrounding transaction, so any exception that escapes the
          // adapter skips setTransactionSuccessful and the whole list rolls back.
          final long[] _result = __upsertionAdapterOfMailHeader.upsertAndReturnIdsArray(headers);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns LiveData over all headers of one mailMd5 and folder. While the LiveData is observed,
   * Room re-runs the query whenever a write touches the headers table, and every re-run reuses the
   * same bound query object.
   */
  @Override
  public LiveData<List<MailHeader>> getMailHeadersLive(final String mailMd5,
      final String globalFolderName) {
    // Rows come out newest first by rawInternalDateTS, and rows with equal timestamps fall back to
    // uid in ascending order. For example, rows (300, a), (200, c) and (200, b) are returned as
    // (300, a), (200, b), (200, c). The parameter globalFolderName is compared against the folder
    // column.
    final String _sql = "SELECT * FROM headers WHERE mailMd5 = ? and folder = ?  ORDER BY rawInternalDateTS DESC, uid";
    // acquire takes a query object from Room's pool, sized for two arguments. It stays bound to
    // these two values for the whole life of the LiveData and may be released only when the
    // callable below is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound once, here on the caller's thread. Later re-runs on the query executor
    // read the same bindings and never rebind them.
    _statement.bindString(_argIndex, mailMd5);
    _argIndex = 2;
    _statement.bindString(_argIndex, globalFolderName);
    // The table list names only headers, so any insert, update or delete there invalidates this
    // LiveData, even when the changed rows belong to other accounts or folders. The false argument
    // runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"headers"}, false, new Callable<List<MailHeader>>() {
      @Override
      @Nullable
      public List<MailHeader> call() throws Exception {
        // DBUtil.query runs the bound statement with no cursor copy and no cancellation signal.
        // Each invalidation produces a fresh cursor, which must be closed after that run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved once per run, before the loop. getColumnIndexOrThrow
          // throws IllegalArgumentException if the result lacks a named column, which fails the
          // run instead of reading a wrong column.
          final int _cursorIndexOfMailMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "mailMd5");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          // globalUid is read back together with mailMd5, so every rebuilt header carries the key
          // that update, getHeader and deleteHeaderByGlobalUid match on.
          final int _cursorIndexOfGlobalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "globalUid");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTo");
          final int _cursorIndexOfReplyToName = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToName");
          final int _cursorIndexOfReplyToArray = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToArray");
          final int _cursorIndexOfReturnPath = CursorUtil.getColumnIndexOrThrow(_cursor, "returnPath");
          final int _cursorIndexOfOriginalTo = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTo");
          final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
          final int _cursorIndexOfFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "fromEmail");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
          final int _cursorIndexOfToArray = CursorUtil.getColumnIndexOrThrow(_cursor, "toArray");
          final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final int _cursorIndexOfCcArray = CursorUtil.getColumnIndexOrThrow(_cursor, "ccArray");
          final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
          final int _cursorIndexOfBccArray = CursorUtil.getColumnIndexOrThrow(_cursor, "bccArray");
          final int _cursorIndexOfRawInternalDateTS = CursorUtil.getColumnIndexOrThrow(_cursor, "rawInternalDateTS");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfViewSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "viewSetting");
          final int _cursorIndexOfAttachmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentCount");
          final int _cursorIndexOfAttachmentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentInfo");
          final int _cursorIndexOfInlineAttachmentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "inlineAttachmentInfo");
          final int _cursorIndexOfTrustedSender = CursorUtil.getColumnIndexOrThrow(_cursor, "trustedSender");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfInitialsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "initialsColor");
          final int _cursorIndexOfDkimAuthenticatedSender = CursorUtil.getColumnIndexOrThrow(_cursor, "dkimAuthenticatedSender");
          final int _cursorIndexOfDispositionNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionNotification");
          final int _cursorIndexOfExpurgateType = CursorUtil.getColumnIndexOrThrow(_cursor, "expurgateType");
          final int _cursorIndexOfPgpMimeEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "pgpMimeEncrypted");
          final int _cursorIndexOfSmimeEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "smimeEncrypted");
          final int _cursorIndexOfTeaser = CursorUtil.getColumnIndexOrThrow(_cursor, "teaser");
          // The list is presized from the cursor's row count. With no matching rows it stays empty
          // and is returned as an empty list, not as null.
          final List<MailHeader> _result = new ArrayList<MailHeader>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MailHeader _item;
            final String _tmpMailMd5;
            // The key and the plain text columns are read with getString in the same order as the
            // constructor parameters. The order of these local reads does not matter to the
            // cursor, only the index each one uses.
            _tmpMailMd5 = _cursor.getString(_cursorIndexOfMailMd5);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpFolder;
            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            final String _tmpGlobalUid;
            _tmpGlobalUid = _cursor.getString(_cursorIndexOfGlobalUid);
            final String _tmpMessageType;
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            final String _tmpReplyTo;
            _tmpReplyTo = _cursor.getString(_cursorIndexOfReplyTo);
            final String _tmpReplyToName;
            _tmpReplyToName = _cursor.getString(_cursorIndexOfReplyToName);
            final List<EmailNamePair> _tmpReplyToArray;
            final String _tmp;
            // A stored SQL NULL is passed to the converter as Java null instead of being read with
            // getString, so the converter alone decides what a missing list becomes.
            if (_cursor.isNull(_cursorIndexOfReplyToArray)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfReplyToArray);
            }
            // A null result from the converter is rejected with IllegalStateException, so a single
            // row whose list cannot be decoded fails the whole run. The same guard sits on all six
            // list columns in every reader.
            final List<EmailNamePair> _tmp_1 = __converters.toEmailNamePairList(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
            } else {
              _tmpReplyToArray = _tmp_1;
            }
            final String _tmpReturnPath;
            _tmpReturnPath = _cursor.getString(_cursorIndexOfReturnPath);
            final String _tmpOriginalTo;
            _tmpOriginalTo = _cursor.getString(_cursorIndexOfOriginalTo);
            final String _tmpFromName;
            _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
            final String _tmpFromEmail;
            _tmpFromEmail = _cursor.getString(_cursorIndexOfFromEmail);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            final List<EmailNamePair> _tmpToArray;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfToArray)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfToArray);
            }
            // toArray is decoded the same way as replyToArray, with the same converter and the
            // same rejection of a null result.
            final List<EmailNamePair> _tmp_3 = __converters.toEmailNamePairList(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
            } else {
              _tmpToArray = _tmp_3;
            }
            final String _tmpCc;
            _tmpCc = _cursor.getString(_cursorIndexOfCc);
            final List<EmailNamePair> _tmpCcArray;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCcArray)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCcArray);
            }
            final List<EmailNamePair> _tmp_5 = __converters.toEmailNamePairList(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
            } else {
              _tmpCcArray = _tmp_5;
            }
            final String _tmpBcc;
            _tmpBcc = _cursor.getString(_cursorIndexOfBcc);
            final List<EmailNamePair> _tmpBccArray;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfBccArray)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfBccArray);
            }
            final List<EmailNamePair> _tmp_7 = __converters.toEmailNamePairList(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
            } else {
              _tmpBccArray = _tmp_7;
            }
            final long _tmpRawInternalDateTS;
            // The timestamp is read with getLong, matching the bindLong on the write side, so its
            // full 64-bit value comes back unchanged.
            _tmpRawInternalDateTS = _cursor.getLong(_cursorIndexOfRawInternalDateTS);
            final ArrayList<String> _tmpFlags;
            final String _tmp_8;
            // Flags are read with getString without an isNull check and handed straight to
            // fromString. This mirrors the write side, which also binds flags without a null
            // branch.
            _tmp_8 = _cursor.getString(_cursorIndexOfFlags);
            _tmpFlags = __converters.fromString(_tmp_8);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            final int _tmpPriority;
            // priority, size and attachmentCount are read with getInt into int locals, which is
            // the counterpart of the widening to long on the write side.
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final String _tmpViewSetting;
            _tmpViewSetting = _cursor.getString(_cursorIndexOfViewSetting);
            final int _tmpAttachmentCount;
            _tmpAttachmentCount = _cursor.getInt(_cursorIndexOfAttachmentCount);
            final List<AttachmentInfo> _tmpAttachmentInfo;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAttachmentInfo)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfAttachmentInfo);
            }
            // Attachment lists are decoded with toAttachmentInfoList, the counterpart of
            // fromAttachmentInfoList in the bind methods, and are held to the same non-null rule
            // as the address lists.
            final List<AttachmentInfo> _tmp_10 = __converters.toAttachmentInfoList(_tmp_9);
            if (_tmp_10 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.mails.list.model.AttachmentInfo>', but it was NULL.");
            } else {
              _tmpAttachmentInfo = _tmp_10;
            }
            final List<AttachmentInfo> _tmpInlineAttachmentInfo;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfInlineAttachmentInfo)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfInlineAttachmentInfo);
            }
            final List<AttachmentInfo> _tmp_12 = __converters.toAttachmentInfoList(_tmp_11);
            if (_tmp_12 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.mails.list.model.AttachmentInfo>', but it was NULL.");
            } else {
              _tmpInlineAttachmentInfo = _tmp_12;
            }
            final String _tmpTrustedSender;
            _tmpTrustedSender = _cursor.getString(_cursorIndexOfTrustedSender);
            final String _tmpInitials;
            _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            final String _tmpInitialsColor;
            _tmpInitialsColor = _cursor.getString(_cursorIndexOfInitialsColor);
            final String _tmpDkimAuthenticatedSender;
            _tmpDkimAuthenticatedSender = _cursor.getString(_cursorIndexOfDkimAuthenticatedSender);
            final String _tmpDispositionNotification;
            _tmpDispositionNotification = _cursor.getString(_cursorIndexOfDispositionNotification);
            final String _tmpExpurgateType;
            _tmpExpurgateType = _cursor.getString(_cursorIndexOfExpurgateType);
            final String _tmpPgpMimeEncrypted;
            _tmpPgpMimeEncrypted = _cursor.getString(_cursorIndexOfPgpMimeEncrypted);
            final String _tmpSmimeEncrypted;
            _tmpSmimeEncrypted = _cursor.getString(_cursorIndexOfSmimeEncrypted);
            final String _tmpTeaser;
            _tmpTeaser = _cursor.getString(_cursorIndexOfTeaser);
            // MailHeader is built positionally from 38 arguments in column order. All five readers
            // use the same order, so any change to the constructor's parameter list needs the
            // identical change in each of those calls.
            _item = new MailHeader(_tmpMailMd5,_tmpUid,_tmpFolder,_tmpGlobalUid,_tmpMessageType,_tmpMessageId,_tmpReplyTo,_tmpReplyToName,_tmpReplyToArray,_tmpReturnPath,_tmpOriginalTo,_tmpFromName,_tmpFromEmail,_tmpFrom,_tmpTo,_tmpToArray,_tmpCc,_tmpCcArray,_tmpBcc,_tmpBccArray,_tmpRawInternalDateTS,_tmpFlags,_tmpSubject,_tmpPriority,_tmpSize,_tmpViewSetting,_tmpAttachmentCount,_tmpAttachmentInfo,_tmpInlineAttachmentInfo,_tmpTrustedSender,_tmpInitials,_tmpInitialsColor,_tmpDkimAuthenticatedSender,_tmpDispositionNotification,_tmpExpurgateType,_tmpPgpMimeEncrypted,_tmpSmimeEncrypted,_tmpTeaser);
            _result.add(_item);
          }
          // A new list is built on every run, so a list already delivered to observers is never
          // changed by a later run.
          return _result;
        } finally {
          // Only the cursor is closed here. The query stays acquired because the next invalidation
          // re-runs this same callable with it.
          _cursor.close();
        }
      }

      // finalize releases the pooled query once the garbage collector reclaims this callable,
      // which can happen only after nothing references the LiveData. Releasing it earlier would
      // let the pool hand the query out again while re-runs still depend on it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of all headers of one mailMd5 whose globalUid appears in the given list. The
   * query runs on the calling thread, and the returned list follows SQLite's row order, not the
   * order of globalUids.
   */
  @Override
  public List<MailHeader> listMailsForWidget(final String mailMd5,
      final List<String> globalUids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is assembled at call time because the number of IN placeholders depends on the list
    // size. For three globalUids the text becomes SELECT * FROM headers WHERE mailMd5 = ? and
    // globalUid IN (?,?,?).
    _stringBuilder.append("SELECT * FROM headers WHERE mailMd5 = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and globalUid IN (");
    final int _inputSize = globalUids.size();
    // appendPlaceholders writes one question mark per element, separated by commas. For an empty
    // list it writes nothing, and the clause becomes IN ().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for mailMd5 plus one per globalUid, so three globalUids give an argument count of
    // 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, mailMd5);
    _argIndex = 2;
    // Elements go to positions 2, 3 and onward, matching the placeholders just appended. The loop
    // must bind exactly the size read above, so the list must not change between the two steps.
    for (String _item : globalUids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Room's guard for blocking calls. It throws if this query is made from a context that only
    // inherited a suspending transaction of this database instead of running inside it.
    __db.assertNotSuspendingTransaction();
    // The cursor is opened on the calling thread with no cancellation signal, so the call blocks
    // until the query has run.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMailMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "mailMd5");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
      final int _cursorIndexOfGlobalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "globalUid");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTo");
      final int _cursorIndexOfReplyToName = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToName");
      final int _cursorIndexOfReplyToArray = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToArray");
      final int _cursorIndexOfReturnPath = CursorUtil.getColumnIndexOrThrow(_cursor, "returnPath");
      final int _cursorIndexOfOriginalTo = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTo");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
      final int _cursorIndexOfFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "fromEmail");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToArray = CursorUtil.getColumnIndexOrThrow(_cursor, "toArray");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfCcArray = CursorUtil.getColumnIndexOrThrow(_cursor, "ccArray");
      final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
      final int _cursorIndexOfBccArray = CursorUtil.getColumnIndexOrThrow(_cursor, "bccArray");
      final int _cursorIndexOfRawInternalDateTS = CursorUtil.getColumnIndexOrThrow(_cursor, "rawInternalDateTS");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfViewSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "viewSetting");
      final int _cursorIndexOfAttachmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentCount");
      final int _cursorIndexOfAttachmentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentInfo");
      final int _cursorIndexOfInlineAttachmentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "inlineAttachmentInfo");
      final int _cursorIndexOfTrustedSender = CursorUtil.getColumnIndexOrThrow(_cursor, "trustedSender");
      final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
      final int _cursorIndexOfInitialsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "initialsColor");
      final int _cursorIndexOfDkimAuthenticatedSender = CursorUtil.getColumnIndexOrThrow(_cursor, "dkimAuthenticatedSender");
      final int _cursorIndexOfDispositionNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionNotification");
      final int _cursorIndexOfExpurgateType = CursorUtil.getColumnIndexOrThrow(_cursor, "expurgateType");
      final int _cursorIndexOfPgpMimeEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "pgpMimeEncrypted");
      final int _cursorIndexOfSmimeEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "smimeEncrypted");
      final int _cursorIndexOfTeaser = CursorUtil.getColumnIndexOrThrow(_cursor, "teaser");
      // The list is presized to the number of matched rows. A globalUid given twice still matches
      // its row only once, so the result holds at most one header per stored row.
      final List<MailHeader> _result = new ArrayList<MailHeader>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MailHeader _item_1;
        final String _tmpMailMd5;
        _tmpMailMd5 = _cursor.getString(_cursorIndexOfMailMd5);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpFolder;
        _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
        final String _tmpGlobalUid;
        _tmpGlobalUid = _cursor.getString(_cursorIndexOfGlobalUid);
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final String _tmpReplyTo;
        _tmpReplyTo = _cursor.getString(_cursorIndexOfReplyTo);
        final String _tmpReplyToName;
        _tmpReplyToName = _cursor.getString(_cursorIndexOfReplyToName);
        final List<EmailNamePair> _tmpReplyToArray;
        final String _tmp_1;
        // NULL in a list column reaches toEmailNamePairList as null here too, and the converter's
        // answer decides whether the row can be built.
        if (_cursor.isNull(_cursorIndexOfReplyToArray)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfReplyToArray);
        }
        // A row whose reply-to list decodes to null aborts the whole widget read with
        // IllegalStateException, and the finally block still closes the cursor and releases the
        // query.
        final List<EmailNamePair> _tmp_2 = __converters.toEmailNamePairList(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
        } else {
          _tmpReplyToArray = _tmp_2;
        }
        final String _tmpReturnPath;
        _tmpReturnPath = _cursor.getString(_cursorIndexOfReturnPath);
        final String _tmpOriginalTo;
        _tmpOriginalTo = _cursor.getString(_cursorIndexOfOriginalTo);
        final String _tmpFromName;
        _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        final String _tmpFromEmail;
        _tmpFromEmail = _cursor.getString(_cursorIndexOfFromEmail);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        final String _tmpTo;
        _tmpTo = _cursor.getString(_cursorIndexOfTo);
        final List<EmailNamePair> _tmpToArray;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfToArray)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfToArray);
        }
        final List<EmailNamePair> _tmp_4 = __converters.toEmailNamePairList(_tmp_3);
        if (_tmp_4 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
        } else {
          _tmpToArray = _tmp_4;
        }
        final String _tmpCc;
        _tmpCc = _cursor.getString(_cursorIndexOfCc);
        final List<EmailNamePair> _tmpCcArray;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCcArray)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCcArray);
        }
        final List<EmailNamePair> _tmp_6 = __converters.toEmailNamePairList(_tmp_5);
        if (_tmp_6 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
        } else {
          _tmpCcArray = _tmp_6;
        }
        final String _tmpBcc;
        _tmpBcc = _cursor.getString(_cursorIndexOfBcc);
        final List<EmailNamePair> _tmpBccArray;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfBccArray)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfBccArray);
        }
        final List<EmailNamePair> _tmp_8 = __converters.toEmailNamePairList(_tmp_7);
        if (_tmp_8 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
        } else {
          _tmpBccArray = _tmp_8;
        }
        final long _tmpRawInternalDateTS;
        _tmpRawInternalDateTS = _cursor.getLong(_cursorIndexOfRawInternalDateTS);
        final ArrayList<String> _tmpFlags;
        final String _tmp_9;
        // Flags take the same unchecked getString path as in the live reader, and their conversion
        // is left entirely to fromString.
        _tmp_9 = _cursor.getString(_cursorIndexOfFlags);
        _tmpFlags = __converters.fromString(_tmp_9);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        final String _tmpViewSetting;
        _tmpViewSetting = _cursor.getString(_cursorIndexOfViewSetting);
        final int _tmpAttachmentCount;
        _tmpAttachmentCount = _cursor.getInt(_cursorIndexOfAttachmentCount);
        final List<AttachmentInfo> _tmpAttachmentInfo;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfAttachmentInfo)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfAttachmentInfo);
        }
        // Both attachment columns are subject to the non-null rule, so a row missing either
        // decoded list cannot be returned by this method.
        final List<AttachmentInfo> _tmp_11 = __converters.toAttachmentInfoList(_tmp_10);
        if (_tmp_11 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.mails.list.model.AttachmentInfo>', but it was NULL.");
        } else {
          _tmpAttachmentInfo = _tmp_11;
        }
        final List<AttachmentInfo> _tmpInlineAttachmentInfo;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfInlineAttachmentInfo)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfInlineAttachmentInfo);
        }
        final List<AttachmentInfo> _tmp_13 = __converters.toAttachmentInfoList(_tmp_12);
        if (_tmp_13 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.mails.list.model.AttachmentInfo>', but it was NULL.");
        } else {
          _tmpInlineAttachmentInfo = _tmp_13;
        }
        final String _tmpTrustedSender;
        _tmpTrustedSender = _cursor.getString(_cursorIndexOfTrustedSender);
        final String _tmpInitials;
        _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
        final String _tmpInitialsColor;
        _tmpInitialsColor = _cursor.getString(_cursorIndexOfInitialsColor);
        final String _tmpDkimAuthenticatedSender;
        _tmpDkimAuthenticatedSender = _cursor.getString(_cursorIndexOfDkimAuthenticatedSender);
        final String _tmpDispositionNotification;
        _tmpDispositionNotification = _cursor.getString(_cursorIndexOfDispositionNotification);
        final String _tmpExpurgateType;
        _tmpExpurgateType = _cursor.getString(_cursorIndexOfExpurgateType);
        final String _tmpPgpMimeEncrypted;
        _tmpPgpMimeEncrypted = _cursor.getString(_cursorIndexOfPgpMimeEncrypted);
        final String _tmpSmimeEncrypted;
        _tmpSmimeEncrypted = _cursor.getString(_cursorIndexOfSmimeEncrypted);
        final String _tmpTeaser;
        _tmpTeaser = _cursor.getString(_cursorIndexOfTeaser);
        // Same positional constructor call as in the other readers; the column-to-argument order
        // must match theirs.
        _item_1 = new MailHeader(_tmpMailMd5,_tmpUid,_tmpFolder,_tmpGlobalUid,_tmpMessageType,_tmpMessageId,_tmpReplyTo,_tmpReplyToName,_tmpReplyToArray,_tmpReturnPath,_tmpOriginalTo,_tmpFromName,_tmpFromEmail,_tmpFrom,_tmpTo,_tmpToArray,_tmpCc,_tmpCcArray,_tmpBcc,_tmpBccArray,_tmpRawInternalDateTS,_tmpFlags,_tmpSubject,_tmpPriority,_tmpSize,_tmpViewSetting,_tmpAttachmentCount,_tmpAttachmentInfo,_tmpInlineAttachmentInfo,_tmpTrustedSender,_tmpInitials,_tmpInitialsColor,_tmpDkimAuthenticatedSender,_tmpDispositionNotification,_tmpExpurgateType,_tmpPgpMimeEncrypted,_tmpSmimeEncrypted,_tmpTeaser);
        _result.add(_item_1);
      }
      // The caller receives a new list that nothing else references.
      return _result;
    } finally {
      // The cursor and the pooled query are both released in finally because this query runs only
      // once. After release, _statement must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspends and returns the uid strings of all headers with the given mailMd5 and folder, in
   * SQLite's row order. No other column is read.
   */
  @Override
  public Object getUids(final String mailMd5, final String globalFolderName,
      final Continuation<? super List<String>> $completion) {
    // IN with a single placeholder matches the same rows as folder = ?, so each call covers
    // exactly one folder name.
    final String _sql = "SELECT uid FROM headers WHERE mailMd5 = ? and folder IN (?)";
    // The query is acquired and bound on the caller's thread before the coroutine switches to the
    // executor; the callable then owns it until it releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, mailMd5);
    _argIndex = 2;
    _statement.bindString(_argIndex, globalFolderName);
    // The cancellation signal lets Room abort the running query if the calling coroutine is
    // cancelled before the query finishes.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the callable on the query executor without a transaction, and the
    // signal is handed along so that a cancellation can reach the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized from the row count, so a folder with no stored headers yields an
          // empty list.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only selected column, so its index is fixed and no lookup by name is
            // needed.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both released in finally, once per call, even when
          // reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Blocking lookup of one header by mailMd5 and globalUid. It returns null when no row matches
   * and the first row when several do.
   */
  @Override
  public MailHeader getHeader(final String mailMd5, final String globalUid) {
    final String _sql = "SELECT * FROM headers WHERE mailMd5 = ? and globalUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, mailMd5);
    _argIndex = 2;
    _statement.bindString(_argIndex, globalUid);
    // Same blocking-call guard as in listMailsForWidget, checked before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMailMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "mailMd5");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
      final int _cursorIndexOfGlobalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "globalUid");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTo");
      final int _cursorIndexOfReplyToName = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToName");
      final int _cursorIndexOfReplyToArray = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToArray");
      final int _cursorIndexOfReturnPath = CursorUtil.getColumnIndexOrThrow(_cursor, "returnPath");
      final int _cursorIndexOfOriginalTo = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTo");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
      final int _cursorIndexOfFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "fromEmail");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToArray = CursorUtil.getColumnIndexOrThrow(_cursor, "toArray");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfCcArray = CursorUtil.getColumnIndexOrThrow(_cursor, "ccArray");
      final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
      final int _cursorIndexOfBccArray = CursorUtil.getColumnIndexOrThrow(_cursor, "bccArray");
      final int _cursorIndexOfRawInternalDateTS = CursorUtil.getColumnIndexOrThrow(_cursor, "rawInternalDateTS");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfViewSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "viewSetting");
      final int _cursorIndexOfAttachmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentCount");
      final int _cursorIndexOfAttachmentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentInfo");
      final int _cursorIndexOfInlineAttachmentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "inlineAttachmentInfo");
      final int _cursorIndexOfTrustedSender = CursorUtil.getColumnIndexOrThrow(_cursor, "trustedSender");
      final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
      final int _cursorIndexOfInitialsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "initialsColor");
      final int _cursorIndexOfDkimAuthenticatedSender = CursorUtil.getColumnIndexOrThrow(_cursor, "dkimAuthenticatedSender");
      final int _cursorIndexOfDispositionNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionNotification");
      final int _cursorIndexOfExpurgateType = CursorUtil.getColumnIndexOrThrow(_cursor, "expurgateType");
      final int _cursorIndexOfPgpMimeEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "pgpMimeEncrypted");
      final int _cursorIndexOfSmimeEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "smimeEncrypted");
      final int _cursorIndexOfTeaser = CursorUtil.getColumnIndexOrThrow(_cursor, "teaser");
      // _result is assigned on both branches below, which is what lets it be final.
      final MailHeader _result;
      // moveToFirst returns false for an empty cursor and sends control to the null branch.
      // Otherwise only the first row is read, and any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpMailMd5;
        _tmpMailMd5 = _cursor.getString(_cursorIndexOfMailMd5);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpFolder;
        _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
        final String _tmpGlobalUid;
        _tmpGlobalUid = _cursor.getString(_cursorIndexOfGlobalUid);
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final String _tmpReplyTo;
        _tmpReplyTo = _cursor.getString(_cursorIndexOfReplyTo);
        final String _tmpReplyToName;
        _tmpReplyToName = _cursor.getString(_cursorIndexOfReplyToName);
        final List<EmailNamePair> _tmpReplyToArray;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfReplyToArray)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfReplyToArray);
        }
        // Reading only the first row does not relax the list rule: a null decoded list still
        // throws instead of returning a partial header.
        final List<EmailNamePair> _tmp_1 = __converters.toEmailNamePairList(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
        } else {
          _tmpReplyToArray = _tmp_1;
        }
        final String _tmpReturnPath;
        _tmpReturnPath = _cursor.getString(_cursorIndexOfReturnPath);
        final String _tmpOriginalTo;
        _tmpOriginalTo = _cursor.getString(_cursorIndexOfOriginalTo);
        final String _tmpFromName;
        _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        final String _tmpFromEmail;
        _tmpFromEmail = _cursor.getString(_cursorIndexOfFromEmail);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        final String _tmpTo;
        _tmpTo = _cursor.getString(_cursorIndexOfTo);
        final List<EmailNamePair> _tmpToArray;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfToArray)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfToArray);
        }
        final List<EmailNamePair> _tmp_3 = __converters.toEmailNamePairList(_tmp_2);
        if (_tmp_3 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
        } else {
          _tmpToArray = _tmp_3;
        }
        final String _tmpCc;
        _tmpCc = _cursor.getString(_cursorIndexOfCc);
        final List<EmailNamePair> _tmpCcArray;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCcArray)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCcArray);
        }
        final List<EmailNamePair> _tmp_5 = __converters.toEmailNamePairList(_tmp_4);
        if (_tmp_5 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
        } else {
          _tmpCcArray = _tmp_5;
        }
        final String _tmpBcc;
        _tmpBcc = _cursor.getString(_cursorIndexOfBcc);
        final List<EmailNamePair> _tmpBccArray;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfBccArray)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfBccArray);
        }
        final List<EmailNamePair> _tmp_7 = __converters.toEmailNamePairList(_tmp_6);
        if (_tmp_7 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
        } else {
          _tmpBccArray = _tmp_7;
        }
        final long _tmpRawInternalDateTS;
        _tmpRawInternalDateTS = _cursor.getLong(_cursorIndexOfRawInternalDateTS);
        final ArrayList<String> _tmpFlags;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfFlags);
        // Flags decode through fromString exactly as in the list readers, so one stored format
        // serves every read path.
        _tmpFlags = __converters.fromString(_tmp_8);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        final String _tmpViewSetting;
        _tmpViewSetting = _cursor.getString(_cursorIndexOfViewSetting);
        final int _tmpAttachmentCount;
        _tmpAttachmentCount = _cursor.getInt(_cursorIndexOfAttachmentCount);
        final List<AttachmentInfo> _tmpAttachmentInfo;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfAttachmentInfo)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfAttachmentInfo);
        }
        final List<AttachmentInfo> _tmp_10 = __converters.toAttachmentInfoList(_tmp_9);
        if (_tmp_10 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.mails.list.model.AttachmentInfo>', but it was NULL.");
        } else {
          _tmpAttachmentInfo = _tmp_10;
        }
        final List<AttachmentInfo> _tmpInlineAttachmentInfo;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfInlineAttachmentInfo)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfInlineAttachmentInfo);
        }
        final List<AttachmentInfo> _tmp_12 = __converters.toAttachmentInfoList(_tmp_11);
        if (_tmp_12 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.mails.list.model.AttachmentInfo>', but it was NULL.");
        } else {
          _tmpInlineAttachmentInfo = _tmp_12;
        }
        final String _tmpTrustedSender;
        _tmpTrustedSender = _cursor.getString(_cursorIndexOfTrustedSender);
        final String _tmpInitials;
        _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
        final String _tmpInitialsColor;
        _tmpInitialsColor = _cursor.getString(_cursorIndexOfInitialsColor);
        final String _tmpDkimAuthenticatedSender;
        _tmpDkimAuthenticatedSender = _cursor.getString(_cursorIndexOfDkimAuthenticatedSender);
        final String _tmpDispositionNotification;
        _tmpDispositionNotification = _cursor.getString(_cursorIndexOfDispositionNotification);
        final String _tmpExpurgateType;
        _tmpExpurgateType = _cursor.getString(_cursorIndexOfExpurgateType);
        final String _tmpPgpMimeEncrypted;
        _tmpPgpMimeEncrypted = _cursor.getString(_cursorIndexOfPgpMimeEncrypted);
        final String _tmpSmimeEncrypted;
        _tmpSmimeEncrypted = _cursor.getString(_cursorIndexOfSmimeEncrypted);
        final String _tmpTeaser;
        _tmpTeaser = _cursor.getString(_cursorIndexOfTeaser);
        // The single-row result is built with the same 38-argument positional call as the list
        // readers.
        _result = new MailHeader(_tmpMailMd5,_tmpUid,_tmpFolder,_tmpGlobalUid,_tmpMessageType,_tmpMessageId,_tmpReplyTo,_tmpReplyToName,_tmpReplyToArray,_tmpReturnPath,_tmpOriginalTo,_tmpFromName,_tmpFromEmail,_tmpFrom,_tmpTo,_tmpToArray,_tmpCc,_tmpCcArray,_tmpBcc,_tmpBccArray,_tmpRawInternalDateTS,_tmpFlags,_tmpSubject,_tmpPriority,_tmpSize,_tmpViewSetting,_tmpAttachmentCount,_tmpAttachmentInfo,_tmpInlineAttachmentInfo,_tmpTrustedSender,_tmpInitials,_tmpInitialsColor,_tmpDkimAuthenticatedSender,_tmpDispositionNotification,_tmpExpurgateType,_tmpPgpMimeEncrypted,_tmpSmimeEncrypted,_tmpTeaser);
      } else {
        // A missing row yields null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query are released after the single run; nothing here keeps them alive.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of the single header with the given key. It emits null while no such row exists and
   * re-queries on any write to headers, so observers may receive an equal header again after
   * writes to unrelated rows.
   */
  @Override
  public LiveData<MailHeader> getHeaderLive(final String mailMd5, final String globalUid) {
    // Same SQL as getHeader, held in its own query object because this one has to survive repeated
    // re-runs.
    final String _sql = "SELECT * FROM headers WHERE mailMd5 = ? and globalUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, mailMd5);
    _argIndex = 2;
    _statement.bindString(_argIndex, globalUid);
    // Invalidation is per table, not per row: the only table listed is headers. The false argument
    // keeps the re-run outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"headers"}, false, new Callable<MailHeader>() {
      @Override
      @Nullable
      public MailHeader call() throws Exception {
        // A new cursor is opened on every re-run, from the query bound once above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMailMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "mailMd5");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfGlobalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "globalUid");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTo");
          final int _cursorIndexOfReplyToName = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToName");
          final int _cursorIndexOfReplyToArray = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToArray");
          final int _cursorIndexOfReturnPath = CursorUtil.getColumnIndexOrThrow(_cursor, "returnPath");
          final int _cursorIndexOfOriginalTo = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTo");
          final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
          final int _cursorIndexOfFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "fromEmail");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
          final int _cursorIndexOfToArray = CursorUtil.getColumnIndexOrThrow(_cursor, "toArray");
          final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final int _cursorIndexOfCcArray = CursorUtil.getColumnIndexOrThrow(_cursor, "ccArray");
          final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
          final int _cursorIndexOfBccArray = CursorUtil.getColumnIndexOrThrow(_cursor, "bccArray");
          final int _cursorIndexOfRawInternalDateTS = CursorUtil.getColumnIndexOrThrow(_cursor, "rawInternalDateTS");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfViewSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "viewSetting");
          final int _cursorIndexOfAttachmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentCount");
          final int _cursorIndexOfAttachmentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentInfo");
          final int _cursorIndexOfInlineAttachmentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "inlineAttachmentInfo");
          final int _cursorIndexOfTrustedSender = CursorUtil.getColumnIndexOrThrow(_cursor, "trustedSender");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfInitialsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "initialsColor");
          final int _cursorIndexOfDkimAuthenticatedSender = CursorUtil.getColumnIndexOrThrow(_cursor, "dkimAuthenticatedSender");
          final int _cursorIndexOfDispositionNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionNotification");
          final int _cursorIndexOfExpurgateType = CursorUtil.getColumnIndexOrThrow(_cursor, "expurgateType");
          final int _cursorIndexOfPgpMimeEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "pgpMimeEncrypted");
          final int _cursorIndexOfSmimeEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "smimeEncrypted");
          final int _cursorIndexOfTeaser = CursorUtil.getColumnIndexOrThrow(_cursor, "teaser");
          final MailHeader _result;
          // Only the first matching row is turned into a header; with an empty cursor the emission
          // is null.
          if (_cursor.moveToFirst()) {
            final String _tmpMailMd5;
            _tmpMailMd5 = _cursor.getString(_cursorIndexOfMailMd5);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpFolder;
            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            final String _tmpGlobalUid;
            _tmpGlobalUid = _cursor.getString(_cursorIndexOfGlobalUid);
            final String _tmpMessageType;
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            final String _tmpReplyTo;
            _tmpReplyTo = _cursor.getString(_cursorIndexOfReplyTo);
            final String _tmpReplyToName;
            _tmpReplyToName = _cursor.getString(_cursorIndexOfReplyToName);
            final List<EmailNamePair> _tmpReplyToArray;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfReplyToArray)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfReplyToArray);
            }
            // A row whose decoded list is null makes this re-run throw instead of emitting a
            // header.
            final List<EmailNamePair> _tmp_1 = __converters.toEmailNamePairList(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
            } else {
              _tmpReplyToArray = _tmp_1;
            }
            final String _tmpReturnPath;
            _tmpReturnPath = _cursor.getString(_cursorIndexOfReturnPath);
            final String _tmpOriginalTo;
            _tmpOriginalTo = _cursor.getString(_cursorIndexOfOriginalTo);
            final String _tmpFromName;
            _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
            final String _tmpFromEmail;
            _tmpFromEmail = _cursor.getString(_cursorIndexOfFromEmail);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            final List<EmailNamePair> _tmpToArray;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfToArray)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfToArray);
            }
            final List<EmailNamePair> _tmp_3 = __converters.toEmailNamePairList(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
            } else {
              _tmpToArray = _tmp_3;
            }
            final String _tmpCc;
            _tmpCc = _cursor.getString(_cursorIndexOfCc);
            final List<EmailNamePair> _tmpCcArray;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCcArray)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCcArray);
            }
            final List<EmailNamePair> _tmp_5 = __converters.toEmailNamePairList(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
            } else {
              _tmpCcArray = _tmp_5;
            }
            final String _tmpBcc;
            _tmpBcc = _cursor.getString(_cursorIndexOfBcc);
            final List<EmailNamePair> _tmpBccArray;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfBccArray)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfBccArray);
            }
            final List<EmailNamePair> _tmp_7 = __converters.toEmailNamePairList(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
            } else {
              _tmpBccArray = _tmp_7;
            }
            final long _tmpRawInternalDateTS;
            _tmpRawInternalDateTS = _cursor.getLong(_cursorIndexOfRawInternalDateTS);
            final ArrayList<String> _tmpFlags;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfFlags);
            // Flags are converted with fromString after a plain getString, with no null branch, as
            // in every other reader.
            _tmpFlags = __converters.fromString(_tmp_8);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final String _tmpViewSetting;
            _tmpViewSetting = _cursor.getString(_cursorIndexOfViewSetting);
            final int _tmpAttachmentCount;
            _tmpAttachmentCount = _cursor.getInt(_cursorIndexOfAttachmentCount);
            final List<AttachmentInfo> _tmpAttachmentInfo;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAttachmentInfo)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfAttachmentInfo);
            }
            final List<AttachmentInfo> _tmp_10 = __converters.toAttachmentInfoList(_tmp_9);
            if (_tmp_10 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.mails.list.model.AttachmentInfo>', but it was NULL.");
            } else {
              _tmpAttachmentInfo = _tmp_10;
            }
            final List<AttachmentInfo> _tmpInlineAttachmentInfo;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfInlineAttachmentInfo)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfInlineAttachmentInfo);
            }
            final List<AttachmentInfo> _tmp_12 = __converters.toAttachmentInfoList(_tmp_11);
            if (_tmp_12 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.mails.list.model.AttachmentInfo>', but it was NULL.");
            } else {
              _tmpInlineAttachmentInfo = _tmp_12;
            }
            final String _tmpTrustedSender;
            _tmpTrustedSender = _cursor.getString(_cursorIndexOfTrustedSender);
            final String _tmpInitials;
            _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            final String _tmpInitialsColor;
            _tmpInitialsColor = _cursor.getString(_cursorIndexOfInitialsColor);
            final String _tmpDkimAuthenticatedSender;
            _tmpDkimAuthenticatedSender = _cursor.getString(_cursorIndexOfDkimAuthenticatedSender);
            final String _tmpDispositionNotification;
            _tmpDispositionNotification = _cursor.getString(_cursorIndexOfDispositionNotification);
            final String _tmpExpurgateType;
            _tmpExpurgateType = _cursor.getString(_cursorIndexOfExpurgateType);
            final String _tmpPgpMimeEncrypted;
            _tmpPgpMimeEncrypted = _cursor.getString(_cursorIndexOfPgpMimeEncrypted);
            final String _tmpSmimeEncrypted;
            _tmpSmimeEncrypted = _cursor.getString(_cursorIndexOfSmimeEncrypted);
            final String _tmpTeaser;
            _tmpTeaser = _cursor.getString(_cursorIndexOfTeaser);
            _result = new MailHeader(_tmpMailMd5,_tmpUid,_tmpFolder,_tmpGlobalUid,_tmpMessageType,_tmpMessageId,_tmpReplyTo,_tmpReplyToName,_tmpReplyToArray,_tmpReturnPath,_tmpOriginalTo,_tmpFromName,_tmpFromEmail,_tmpFrom,_tmpTo,_tmpToArray,_tmpCc,_tmpCcArray,_tmpBcc,_tmpBccArray,_tmpRawInternalDateTS,_tmpFlags,_tmpSubject,_tmpPriority,_tmpSize,_tmpViewSetting,_tmpAttachmentCount,_tmpAttachmentInfo,_tmpInlineAttachmentInfo,_tmpTrustedSender,_tmpInitials,_tmpInitialsColor,_tmpDkimAuthenticatedSender,_tmpDispositionNotification,_tmpExpurgateType,_tmpPgpMimeEncrypted,_tmpSmimeEncrypted,_tmpTeaser);
          } else {
            // A null value is emitted when the row is absent, for example after it has been
            // deleted.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query must remain acquired for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Releases the pooled query once this callable is garbage-collected, for the same reason as
      // in getMailHeadersLive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspends and returns the headers of one mailMd5 and folder whose uid is in cachedUids, newest
   * first by rawInternalDateTS.
   */
  @Override
  public Object getAllFromByUidAndFolder(final String mailMd5, final String folder,
      final List<String> cachedUids, final Continuation<? super List<MailHeader>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For two cachedUids the text becomes SELECT * FROM headers WHERE mailMd5 = ? and folder = ?
    // and uid in (?,?) ORDER BY rawInternalDateTS DESC.
    _stringBuilder.append("SELECT * FROM headers WHERE mailMd5 = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and folder = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and uid in (");
    final int _inputSize = cachedUids.size();
    // One placeholder per cached uid; an empty cachedUids list produces uid in () with no
    // placeholders.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Only the timestamp is sorted here. Rows with equal timestamps come back in an unspecified
    // order, unlike getMailHeadersLive, which breaks ties by uid.
    _stringBuilder.append(") ORDER BY rawInternalDateTS DESC");
    final String _sql = _stringBuilder.toString();
    // Two fixed slots plus one per uid: cachedUids of 10 and 11 give an argument count of 4, bound
    // at positions 3 and 4.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, mailMd5);
    _argIndex = 2;
    _statement.bindString(_argIndex, folder);
    // The uid binding starts at 3 because positions 1 and 2 already hold mailMd5 and folder.
    _argIndex = 3;
    for (String _item : cachedUids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Lets a cancelled caller coroutine abort the query while it is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs on the query executor outside a transaction. The query bound above is read and released
    // inside the callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MailHeader>>() {
      @Override
      @NonNull
      public List<MailHeader> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMailMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "mailMd5");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfGlobalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "globalUid");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTo");
          final int _cursorIndexOfReplyToName = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToName");
          final int _cursorIndexOfReplyToArray = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToArray");
          final int _cursorIndexOfReturnPath = CursorUtil.getColumnIndexOrThrow(_cursor, "returnPath");
          final int _cursorIndexOfOriginalTo = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTo");
          final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
          final int _cursorIndexOfFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "fromEmail");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
          final int _cursorIndexOfToArray = CursorUtil.getColumnIndexOrThrow(_cursor, "toArray");
          final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final int _cursorIndexOfCcArray = CursorUtil.getColumnIndexOrThrow(_cursor, "ccArray");
          final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
          final int _cursorIndexOfBccArray = CursorUtil.getColumnIndexOrThrow(_cursor, "bccArray");
          final int _cursorIndexOfRawInternalDateTS = CursorUtil.getColumnIndexOrThrow(_cursor, "rawInternalDateTS");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfViewSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "viewSetting");
          final int _cursorIndexOfAttachmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentCount");
          final int _cursorIndexOfAttachmentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentInfo");
          final int _cursorIndexOfInlineAttachmentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "inlineAttachmentInfo");
          final int _cursorIndexOfTrustedSender = CursorUtil.getColumnIndexOrThrow(_cursor, "trustedSender");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfInitialsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "initialsColor");
          final int _cursorIndexOfDkimAuthenticatedSender = CursorUtil.getColumnIndexOrThrow(_cursor, "dkimAuthenticatedSender");
          final int _cursorIndexOfDispositionNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionNotification");
          final int _cursorIndexOfExpurgateType = CursorUtil.getColumnIndexOrThrow(_cursor, "expurgateType");
          final int _cursorIndexOfPgpMimeEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "pgpMimeEncrypted");
          final int _cursorIndexOfSmimeEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "smimeEncrypted");
          final int _cursorIndexOfTeaser = CursorUtil.getColumnIndexOrThrow(_cursor, "teaser");
          // The list is presized to the matched row count. A uid listed twice in cachedUids still
          // yields its row once.
          final List<MailHeader> _result = new ArrayList<MailHeader>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MailHeader _item_1;
            final String _tmpMailMd5;
            _tmpMailMd5 = _cursor.getString(_cursorIndexOfMailMd5);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpFolder;
            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            final String _tmpGlobalUid;
            _tmpGlobalUid = _cursor.getString(_cursorIndexOfGlobalUid);
            final String _tmpMessageType;
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            final String _tmpReplyTo;
            _tmpReplyTo = _cursor.getString(_cursorIndexOfReplyTo);
            final String _tmpReplyToName;
            _tmpReplyToName = _cursor.getString(_cursorIndexOfReplyToName);
            final List<EmailNamePair> _tmpReplyToArray;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReplyToArray)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfReplyToArray);
            }
            // Each list column follows the same rule here: NULL reaches the converter as null, and
            // a null decoded list aborts the read.
            final List<EmailNamePair> _tmp_2 = __converters.toEmailNamePairList(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
            } else {
              _tmpReplyToArray = _tmp_2;
            }
            final String _tmpReturnPath;
            _tmpReturnPath = _cursor.getString(_cursorIndexOfReturnPath);
            final String _tmpOriginalTo;
            _tmpOriginalTo = _cursor.getString(_cursorIndexOfOriginalTo);
            final String _tmpFromName;
            _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
            final String _tmpFromEmail;
            _tmpFromEmail = _cursor.getString(_cursorIndexOfFromEmail);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            final List<EmailNamePair> _tmpToArray;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfToArray)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfToArray);
            }
            final List<EmailNamePair> _tmp_4 = __converters.toEmailNamePairList(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
            } else {
              _tmpToArray = _tmp_4;
            }
            final String _tmpCc;
            _tmpCc = _cursor.getString(_cursorIndexOfCc);
            final List<EmailNamePair> _tmpCcArray;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCcArray)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCcArray);
            }
            final List<EmailNamePair> _tmp_6 = __converters.toEmailNamePairList(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
            } else {
              _tmpCcArray = _tmp_6;
            }
            final String _tmpBcc;
            _tmpBcc = _cursor.getString(_cursorIndexOfBcc);
            final List<EmailNamePair> _tmpBccArray;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfBccArray)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfBccArray);
            }
            final List<EmailNamePair> _tmp_8 = __converters.toEmailNamePairList(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.addressbook.model.EmailNamePair>', but it was NULL.");
            } else {
              _tmpBccArray = _tmp_8;
            }
            final long _tmpRawInternalDateTS;
            _tmpRawInternalDateTS = _cursor.getLong(_cursorIndexOfRawInternalDateTS);
            final ArrayList<String> _tmpFlags;
            final String _tmp_9;
            // Flags again pass from getString straight into fromString.
            _tmp_9 = _cursor.getString(_cursorIndexOfFlags);
            _tmpFlags = __converters.fromString(_tmp_9);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final String _tmpViewSetting;
            _tmpViewSetting = _cursor.getString(_cursorIndexOfViewSetting);
            final int _tmpAttachmentCount;
            _tmpAttachmentCount = _cursor.getInt(_cursorIndexOfAttachmentCount);
            final List<AttachmentInfo> _tmpAttachmentInfo;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfAttachmentInfo)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfAttachmentInfo);
            }
            // Attachment lists must decode to non-null lists here as in every reader, or the whole
            // suspend call fails with IllegalStateException.
            final List<AttachmentInfo> _tmp_11 = __converters.toAttachmentInfoList(_tmp_10);
            if (_tmp_11 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.mails.list.model.AttachmentInfo>', but it was NULL.");
            } else {
              _tmpAttachmentInfo = _tmp_11;
            }
            final List<AttachmentInfo> _tmpInlineAttachmentInfo;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfInlineAttachmentInfo)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfInlineAttachmentInfo);
            }
            final List<AttachmentInfo> _tmp_13 = __converters.toAttachmentInfoList(_tmp_12);
            if (_tmp_13 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<de.pelraro.android.mailapp.mails.list.model.AttachmentInfo>', but it was NULL.");
            } else {
              _tmpInlineAttachmentInfo = _tmp_13;
            }
            final String _tmpTrustedSender;
            _tmpTrustedSender = _cursor.getString(_cursorIndexOfTrustedSender);
            final String _tmpInitials;
            _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            final String _tmpInitialsColor;
            _tmpInitialsColor = _cursor.getString(_cursorIndexOfInitialsColor);
            final String _tmpDkimAuthenticatedSender;
            _tmpDkimAuthenticatedSender = _cursor.getString(_cursorIndexOfDkimAuthenticatedSender);
            final String _tmpDispositionNotification;
            _tmpDispositionNotification = _cursor.getString(_cursorIndexOfDispositionNotification);
            final String _tmpExpurgateType;
            _tmpExpurgateType = _cursor.getString(_cursorIndexOfExpurgateType);
            final String _tmpPgpMimeEncrypted;
            _tmpPgpMimeEncrypted = _cursor.getString(_cursorIndexOfPgpMimeEncrypted);
            final String _tmpSmimeEncrypted;
            _tmpSmimeEncrypted = _cursor.getString(_cursorIndexOfSmimeEncrypted);
            final String _tmpTeaser;
            _tmpTeaser = _cursor.getString(_cursorIndexOfTeaser);
            // Built with the shared positional constructor order, so changes to MailHeader's
            // parameters must be mirrored here too.
            _item_1 = new MailHeader(_tmpMailMd5,_tmpUid,_tmpFolder,_tmpGlobalUid,_tmpMessageType,_tmpMessageId,_tmpReplyTo,_tmpReplyToName,_tmpReplyToArray,_tmpReturnPath,_tmpOriginalTo,_tmpFromName,_tmpFromEmail,_tmpFrom,_tmpTo,_tmpToArray,_tmpCc,_tmpCcArray,_tmpBcc,_tmpBccArray,_tmpRawInternalDateTS,_tmpFlags,_tmpSubject,_tmpPriority,_tmpSize,_tmpViewSetting,_tmpAttachmentCount,_tmpAttachmentInfo,_tmpInlineAttachmentInfo,_tmpTrustedSender,_tmpInitials,_tmpInitialsColor,_tmpDkimAuthenticatedSender,_tmpDispositionNotification,_tmpExpurgateType,_tmpPgpMimeEncrypted,_tmpSmimeEncrypted,_tmpTeaser);
            _result.add(_item_1);
          }
          // The result list is returned to the resumed coroutine in timestamp order.
          return _result;
        } finally {
          // Both cursor and query are released inside the callable, because the query was acquired
          // before the switch to the executor and is used only there.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspends until the headers of one mailMd5 whose globalUid is in the array are deleted, in one
   * transaction. globalUids with no stored row delete nothing.
   */
  @Override
  public Object deleteHeaderByGlobalUid(final String mailMd5, final String[] globalUid,
      final Continuation<? super Unit> $completion) {
    // The true argument runs the callable on the transaction executor, the same executor the write
    // adapters use.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built inside the callable, so the text and the statement are prepared on the
        // executor thread rather than on the caller's thread.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For two globalUids the text becomes DELETE FROM headers WHERE mailMd5 = ? and globalUid
        // IN (?,?).
        _stringBuilder.append("DELETE FROM headers WHERE mailMd5 = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and globalUid IN (");
        // The placeholder count follows the array length; an empty array gives IN () with no
        // placeholders.
        final int _inputSize = globalUid.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement prepares a new statement on each call, because the SQL text varies with
        // the array length. It does not come from Room's query pool.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindString(_argIndex, mailMd5);
        _argIndex = 2;
        // Array elements fill positions 2 onward, in array order, matching the placeholders
        // appended above.
        for (String _item : globalUid) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The transaction opens after binding, so only the execution itself is covered. An
        // exception during the delete skips setTransactionSuccessful and rolls the delete back.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of removed rows, which is discarded here.
          // Because headers changes, Room's invalidation tracker can re-run the live header
          // queries after the transaction ends.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list: this DAO needs no converter instance supplied through the database
   * builder, because __converters is created by the class itself.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
