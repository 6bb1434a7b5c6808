/*
 * Maintains an ordered UID list in global_uids for each account hash and folder. It supports bulk
 * replacement, insertion at a position that shifts later rows, single deletes and reads. The two
 * @Transaction methods pair a delete or a shift with an insert, so the pair commits or rolls back
 * together.
 */
package de.pelraro.android.mailapp.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.pelraro.android.mailapp.mails.list.model.GlobalUid

@Dao
interface GlobalUidListDao {
	@Query("DELETE FROM global_uids WHERE mailMd5 = :mailMd5 AND folder = :folder")
	suspend fun deleteAll(mailMd5: String, folder: String)


	/**
	 * With IGNORE, rows that clash with an existing key are skipped while the rest of the batch is
	 * still inserted.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	suspend fun insertAll(globalUids: List<GlobalUid>)

	@Transaction
	suspend fun insertAllWithDelete(mailMd5: String, folder: String, newGlobalUids: List<GlobalUid>) {
		deleteAll(mailMd5, folder)
		insertAll(newGlobalUids)
	}

	@Transaction
	suspend fun insertAndUpdatePositions(newGlobalUid: GlobalUid, insertPosition: Int) {
		// Shifting first frees the slot: inserting at position 3 into positions 0 to 4 moves 3 and
		// 4 to 4 and 5, which leaves 3 empty for the new row.
		updatePositions(newGlobalUid.mailMd5, newGlobalUid.folder, insertPosition)
		insert(newGlobalUid)
	}

	@Query("UPDATE global_uids SET position = position + 1 WHERE mailMd5 = :mailMd5 AND folder = :folder AND position >= :startPosition")
	suspend fun updatePositions(mailMd5: String, folder: String, startPosition: Int)

	/**
	 * With ABORT, a duplicate key throws, which also rolls back the shift done inside
	 * insertAndUpdatePositions.
	 */
	@Insert(onConflict = OnConflictStrategy.ABORT)
	suspend fun insert(globalUid: GlobalUid)

	/**
	 * The match uses only the account and the UID, so the row is removed from whichever folder
	 * holds it, and the gap it leaves in the positions stays.
	 */
	@Query("DELETE FROM global_uids WHERE global_uid = :deleteGlobalUid AND mailMd5 = :mailMd5")
	suspend fun delete(deleteGlobalUid: String, mailMd5: String)

	/**
	 * There is no ORDER BY, so callers cannot rely on the rows coming back in position order.
	 */
	@Query("SELECT * FROM global_uids WHERE mailMd5 = :mailMd5 AND folder = :folder")
	suspend fun getAll(mailMd5: String, folder: String): List<GlobalUid>
}
