package de.pelraro.android.mailapp.cache

import androidx.room.Room
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.database.AppDatabase
import de.pelraro.android.mailapp.utilities.FileUtils
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * File cache of the app, kept in a versioned folder inside the app's cache directory.
 * Folders of older cache versions are removed on first use.
 */
object Cache {
    /**
     * Bumping this abandons the whole previous cache, including the database, because
     * clearOldCache deletes every other entry in the cache directory.
     */
    private const val VERSION = "V5"

    private val cacheRoot: File = MailApp.getInstance().cacheDir
    private var cachedDb: AppDatabase? = null

    val cacheFolder = File(cacheRoot, VERSION)

    val db: AppDatabase
        @Synchronized get() {
            val dbName = cacheFolder.path + "/database-name"
            // Also rebuilt when the database file of an opened instance has gone missing, so a
            // deleted file is recreated instead of being used through the stale instance. Room
            // creates the file only when it first opens the database.
            if (cachedDb == null || (cachedDb!!.isOpen && !File(dbName).exists())) {
                val context = MailApp.getInstance().applicationContext
                cachedDb = Room.databaseBuilder(context, AppDatabase::class.java, dbName)
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return cachedDb!!
        }

    /**
     * Runs after the properties above are set, so cacheFolder is ready; placing it before their
     * declarations would see them uninitialized.
     */
    init {
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }
        clearOldCache()
    }

    private fun clearOldCache() {
        val files = cacheRoot.listFiles() ?: return
        for (file in files) {
            // The WebView's data folder lives here too and is kept; anything else not belonging to
            // the current version is removed.
            if (file.name == VERSION || file.name == "org.chromium.android_webview") continue
            try {
                if (file.isDirectory) {
                    FileUtils.deleteDirectory(file)
                } else {
                    file.delete()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Get a folder from Cache, located below the folder of the given account.
     * @param folder The directory-style path of the folder.
     * @param mailMd5 A md5 hash identifying the account.
     * @return The cached folder.
     */
    fun getFolder(folder: String, mailMd5: String): File {
        val userFolder = File(cacheFolder, mailMd5)
        return File(userFolder, folder)
    }

    /**
     * Get a file from Cache, located in the given folder below the folder of the given account.
     * @param folder The directory-style path of the folder.
     * @param fileName The name of the file inside the folder.
     * @param mailMd5 A md5 hash identifying the account.
     * @return The cached file.
     */
    fun getFile(folder: String, fileName: String, mailMd5: String): File {
        val userFolder = File(cacheFolder, mailMd5)
        val dir = File(userFolder, folder)
        return File(dir, fileName)
    }

    /**
     * Returns null when the file is absent or cannot be deserialized.
     */
    fun readObject(file: File): Any? {
        var data: Any? = null
        if (file.exists()) {
            try {
                FileInputStream(file).use { fis ->
                    ObjectInputStream(fis).use { ois ->
                        data = ois.readObject()
                    }
                }
                return data
            } catch (ignored: Exception) {}
            // unreadable cache entries are dropped
            file.delete()
        }
        return data
    }

    fun writeObject(file: File, data: Any?) {
        var oos: ObjectOutputStream? = null
        try {
            val parent = file.parentFile
            if (parent == null || !parent.exists()) {
                // If the parent cannot be created, nothing is written and the call returns
                // silently.
                if (file.parentFile?.mkdirs() != true) {
                    return
                }
            }
            oos = ObjectOutputStream(FileOutputStream(file))
            oos.writeObject(data)
            oos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        } finally {
            oos?.close()
        }
    }

    fun writeTimestamp(file: File, timestamp: Long?) {
        try {
            val parent = file.parentFile
            if (parent == null || !parent.exists()) {
                if (file.parentFile?.mkdirs() != true) {
                    return
                }
            }
            // A null timestamp throws after the file is opened, leaving it empty; getTimeStamp
            // then returns -1.
            DataOutputStream(FileOutputStream(file)).use { out ->
                out.writeLong(timestamp!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the 8-byte value from the sibling file "timeStamp" next to cacheFile, not from
     * cacheFile itself; -1 when missing or unreadable.
     */
    fun getTimeStamp(cacheFile: File): Long {
        var time: Long = -1
        try {
            val timeForFile = File(cacheFile.parent, "timeStamp")
            if (timeForFile.exists()) {
                FileInputStream(timeForFile).use { fis ->
                    DataInputStream(fis).use { dis ->
                        time = dis.readLong()
                    }
                }
            }
        } catch (ignored: Exception) {}
        return time
    }

    /**
     * Removes only this account's folder; the shared database sits outside it and is kept.
     */
    fun clearUserCache(mailMd5: String) {
        val userFolder = File(cacheFolder, mailMd5)
        try {
            FileUtils.deleteDirectory(userFolder)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
