/*
 * Reads and writes cached mail headers in mail_headers, keyed by account hash, folder and global
 * UID. The listing queries return rows by descending position, either once from a coroutine or as
 * LiveData that Room re-emits when the table changes. The writes cover ignore-on-conflict inserts,
 * replacing upserts and batch deletes by UID.
 */
package de.pelraro.android.mailapp.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import de.pelraro.android.mailapp.mails.list.model.MailHeader

@Dao
interface MailHeaderDao {
	/**
	 * With IGNORE, existing headers stay untouched when keys collide.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	suspend fun insertAll(headers: List<MailHeader>)

	/**
	 * Room binds one parameter per array element, so an empty array deletes nothing.
	 */
	@Query("DELETE FROM mail_headers WHERE mailMd5 = :mailMd5 AND global_uid IN (:globalUid)")
	suspend fun deleteHeaderByGlobalUid(mailMd5: String, globalUid: Array<String>)

	@Update(onConflict = OnConflictStrategy.REPLACE)
	suspend fun update(vararg header: MailHeader)

	/**
	 * REPLACE deletes any conflicting row before inserting; the returned array holds the new row
	 * ids in input order.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun upsertAll(headers: List<MailHeader>): LongArray


	@Query("SELECT * FROM mail_headers WHERE mailMd5 = :mailMd5 AND folder = :globalFolderName ORDER BY `position` DESC")
	fun getMailHeadersLive(mailMd5: String, globalFolderName: String): LiveData<List<MailHeader>>

	@Query("SELECT * FROM mail_headers WHERE mailMd5 = :mailMd5 AND global_uid = :globalUid")
	fun getHeader(mailMd5: String, globalUid: String): MailHeader

	@Query("SELECT * FROM mail_headers WHERE mailMd5 = :mailMd5 AND global_uid = :globalUid")
	fun getHeaderLive(mailMd5: String, globalUid: String): LiveData<MailHeader?>

	@Query("SELECT global_uid FROM mail_headers WHERE mailMd5 = :mailMd5 AND folder = :globalFolderName ORDER BY `position` DESC")
	suspend fun getUids(mailMd5: String, globalFolderName: String): List<String>

	@Query("SELECT * FROM mail_headers WHERE mailMd5 = :mailMd5 AND folder = :folder AND global_uid IN (:cachedUids) ORDER BY `position` DESC")
	suspend fun getAllFromByUidAndFolder(
		mailMd5: String,
		folder: String,
		cachedUids: List<String>

	): List<MailHeader>

	@Query("SELECT * FROM mail_headers WHERE mailMd5 = :mailMd5 AND global_uid IN (:globalUids) ORDER BY `position` DESC")
	fun listMailsForWidget(mailMd5: String, globalUids: List<String>): List<MailHeader>

}
