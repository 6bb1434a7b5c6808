/*
 * Stores an account's folder list as a Java-serialized ArrayList in a cache file chosen by the
 * account's mailMd5. Writing runs on the caller's thread. Reading is a suspend function that moves
 * only the file read onto the IO dispatcher. Any read failure gives an empty list rather than an
 * exception.
 */
package de.pelraro.android.mailapp.repository

import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.FolderObject
import de.pelraro.android.mailapp.utilities.MyLog
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Currently only used to read and write the mailFolderCacheFile.
 */
class LocalMailFolderDataSourceImpl @Inject constructor() : LocalMailFolderDataSource {

    /**
     * Reads the list of mail folders from the cache
     */
    override suspend fun listMailFoldersFromCache(account: Account): ArrayList<FolderObject> {
        // Stays empty when the file is missing or when deserialization or the cast throws. The
        // unchecked cast only checks for ArrayList, so element types are not verified here.
        var mailFolderList = ArrayList<FolderObject>()
        val md5 = account.mailMd5
        try {
            val cacheFile = Cache.getFile(
                "mails",
                "mailfolders_cachefile",
                md5
            )

            if (cacheFile.exists()) {
                // Only the disk read moves to the IO dispatcher; Cache.getFile and the exists
                // check run on the caller's context.
                withContext(Dispatchers.IO) {
                    FileInputStream(cacheFile).use { fis ->
                        ObjectInputStream(fis).use { ois ->
                            mailFolderList = ois.readObject() as ArrayList<FolderObject>
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mailFolderList
    }

    override fun writeFoldersToCache(account: Account, folders: List<FolderObject>) {
        val md5 = account.mailMd5
        val cacheFile = Cache.getFile("mails", "mailfolders_cachefile", md5)
        val timestampFile = Cache.getFile(
            "mails",
            "mailfolders_timestamp_cachefile",
            md5
        )
        var fos: FileOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            // A failed mkdirs is only logged; the FileOutputStream below then throws, the catch
            // prints it, and no cache file is written.
            if (!timestampFile.parentFile!!.exists()) {
                if (!timestampFile.parentFile!!.mkdirs()) MyLog.e("error timestampFile could not be generated")
            }
            if (!cacheFile.parentFile!!.exists()) {
                if (!cacheFile.parentFile!!.mkdirs()) MyLog.e("error cache file could not be generated")
            }
            fos = FileOutputStream(cacheFile)
            oos = ObjectOutputStream(fos)
            // The read side casts to ArrayList, so the folders are copied into an ArrayList before
            // they are written. FolderObject must be serializable, or writeObject throws and
            // nothing usable is stored.
            oos.writeObject(ArrayList(folders))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The object stream is closed first so that its buffered bytes are flushed into fos
            // before fos is closed.
            oos?.close()
            fos?.close()
        }
    }
}
