/*
 * Defines the Room database over mail headers, address book entries and global UIDs. It exposes
 * DAOs for headers and UID lists, and stores list and JSON columns as text through Converters.
 * Room reaches schema version 8 from 7 by an automatic migration, which relies on the exported
 * schema.
 */
package de.pelraro.android.mailapp.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import de.pelraro.android.mailapp.addressbook.model.AddressBookEntry
import de.pelraro.android.mailapp.mails.list.model.GlobalUid
import de.pelraro.android.mailapp.mails.list.model.MailHeader

@Database(
	entities = [MailHeader::class, AddressBookEntry::class, GlobalUid::class],
	version = 8, //ToDo: ALWAYS INCREMENT VERSION NUMBER WHEN CHANGING DATABASE SCHEMA!!!
	autoMigrations = [
		AutoMigration(from = 7, to = 8),

	],
	exportSchema = true
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
	abstract fun mailHeaderDao(): MailHeaderDao
	abstract fun globalUidListDao(): GlobalUidListDao
}
