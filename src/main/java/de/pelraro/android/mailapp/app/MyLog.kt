/*
 * Keeps an app-wide debug log and writes each message to logcat, to the Crashlytics breadcrumb log
 * and to logfile.txt in the app's files directory; it also forwards analytics events. The d and e
 * methods tag a message with either a given identity or the caller's class and method, read from
 * the stack trace. They then hand it to appendFileLog, which mirrors the file in logFileContent,
 * trims both when they grow large and broadcasts LOG_FILE_CHANGED. logFileContent is loaded from
 * the file when the object is first used, so list and file start equal. The log can be cleared or
 * exported as a zip.
 */
package de.pelraro.android.mailapp.app

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object MyLog {
    /**
     * Broadcast action sent after each successful append and after clearing, so listeners can
     * reload the log.
     */
    const val LOG_FILE_CHANGED = "de.pelraro.android.mailapp.app_LOGFILE_CHANGED"

    private val firebaseLogEnabled = true
    /**
     * In-memory copy of the file's lines; truncation rewrites the file from this list, so the two
     * must stay in step.
     */
    var logFileContent = ArrayList<String>()
    /**
     * Renamed JVM getter avoids a signature clash with the explicit getCurrentScreen below;
     * NavigationLogger sets this to the latest screen name.
     */
    @get:JvmName("currentScreen")
    var currentScreen:String = "none"

    fun getCurrentScreen() = currentScreen

    init {
        logFileContent = readFileLog()
    }

    /**
     * Finds the first stack frame whose file name starts with MyLog and builds a tag from the
     * frame two positions later, giving "File::method", or "File::line" for lambdas.
     */
    private val source: String
        get() {
            val stackTrace = Thread.currentThread().stackTrace
            for (ste in stackTrace.indices) {
                if (stackTrace[ste].fileName.startsWith("MyLog")) {
                    //find next element after MyLog
                    var foundPos = ste
                    do {
                        foundPos++
                    } while (stackTrace[foundPos].fileName.startsWith("MyLog"))
                    // The first MyLog frame is this getter, the next is d or e, so two frames on
                    // is the code that called d or e; calling this getter from any other depth
                    // names the wrong frame.
                    val fileName = stackTrace[ste + 2].fileName
                    val fileNameClean = fileName.substring(0, fileName.indexOf("."))
                    val methodName = stackTrace[ste + 2].methodName
                    val lineNr = stackTrace[ste + 2].lineNumber

                    // Lambda method names are synthetic, so the line number is shown instead, e.g.
                    // "InboxFragment::142" rather than "InboxFragment::onResume".
                    return if (methodName.contains("lambda")) {
                        "$fileNameClean::$lineNr"
                    } else {
                        "$fileNameClean::$methodName"
                    }
                }
            }
            // Returned when no frame's file name starts with MyLog.
            return "??"
        }


    fun logEvent(event: String, bundle: Bundle){
        Log.d("MyLog", "logEvent $event $bundle")
        if (firebaseLogEnabled) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(MailApp.getInstance())
            firebaseAnalytics.logEvent(event, bundle)
        }
    }

    /**
     * out only controls the logcat echo; d and e pass false because they have already written the
     * line to logcat.
     */
    fun firebaseLog(message: String, out: Boolean = true){
        if(out){
            Log.d("MyLog", "firebaseLog $message")
        }
        if (firebaseLogEnabled){
            val firebase = FirebaseCrashlytics.getInstance()
            firebase.log(message)
        }

    }

    /**
     * With a null message only the identity is logged, and the file line has no message part.
     */
    fun d(message: String?, identity: String) {
        if (message == null) {
            Log.d("MyLog", identity)
            firebaseLog(identity, false)
        } else {
            Log.d("MyLog", "$identity $message")
            firebaseLog("$identity $message", false)
        }
        appendFileLog(identity, message)
    }

    /**
     * The source getter is read here, directly inside d, because it counts frames from itself to
     * reach the caller.
     */
    fun d(message: String?) {
        val source = source
        if (message == null) {
            Log.d("MyLog", source)
            firebaseLog(source, false)
        } else {
            Log.d("MyLog", "$source $message")
            firebaseLog("$source $message", false)
        }
        appendFileLog(source, message)
    }

    /**
     * Error-level counterparts of d; Crashlytics and the file receive the same text as for d, so
     * the level shows only in logcat.
     */
    fun e(message: String?, identity: String) {
        if (message == null) {
            Log.e("MyLog", identity)
            firebaseLog(identity, false)
        } else {
            Log.e("MyLog", "$identity $message")
            firebaseLog("$identity $message", false)
        }

        appendFileLog(identity, message)
    }

    fun e(message: String?) {
        val source = source
        if (message == null) {
            Log.e("MyLog", source)
            firebaseLog(source, false)
        } else {
            Log.e("MyLog", "$source $message")
            firebaseLog("$source $message", false)
        }

        appendFileLog(source, message)
    }

    @JvmStatic
    fun recordException(throwable: Throwable?){
        try {
            // The !! turns a null argument into a NullPointerException, which is a
            // RuntimeException and is printed by the catch rather than thrown to the caller.
            FirebaseCrashlytics.getInstance().recordException(throwable!!)
        }catch(e: RuntimeException){
            e.printStackTrace()
        }
    }

    /**
     * Creates the file empty on first use so reading and appending find it; a creation failure is
     * only printed.
     */
    private fun getLogFile(): File {
        val logFile = File(MailApp.getInstance().filesDir, "logfile.txt")
        if (!logFile.exists()) {
            try {
                logFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return logFile
    }


    /**
     * Returns every line of the file; on an IOException the lines read so far are returned.
     */
    fun readFileLog(): java.util.ArrayList<String> {
        val logFile = getLogFile()

        val lines = java.util.ArrayList<String>()
        try {
            val reader = BufferedReader(FileReader(logFile))
            while (true) {
                val line = reader.readLine()
                if (line != null) {
                    lines.add(line)
                } else {
                    break
                }
            }
            reader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return lines
    }

    /**
     * Each line has the form date---source---message, or date---source when message is null.
     */
    private fun appendFileLog(source: String, message: String?) {
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
        val date = df.format(Date())
        val logFile = getLogFile()

        try {
            // Opened in append mode on every call, so each call adds exactly one line before any
            // truncation.
            val buf = BufferedWriter(FileWriter(logFile, true)) // append is resume log file
            val logLine = if (message != null) {
                "$date---$source---$message"
            } else {
                "$date---$source"
            }
            logFileContent.add(logLine)

            buf.appendLine(logLine)
            buf.close()

            //check log size and truncate if too long
            if (logFileContent.size >= 5000 * 2) {
                //remove first half of old log
                for (i in 0..5000) {
                    // At 10000 lines the loop over 0..5000 removes 5001 lines from the front,
                    // leaving the newest 4999.
                    logFileContent.removeAt(0)
                }
                //save new truncated log
                if (logFile.exists()) logFile.delete()
                // The file is recreated empty and rewritten from the trimmed list so it matches
                // memory.
                logFile.createNewFile()
                val buf2 = BufferedWriter(FileWriter(logFile, true)) //append is resume log file
                for (line in logFileContent) {
                    buf2.appendLine(line)
                }
                buf2.close()
            }

            // Any exception above skips this broadcast.
            MailApp.getInstance().sendBroadcast(Intent(LOG_FILE_CHANGED))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Empties the list and the file together so they stay equal.
     */
    fun clearLogFile() {
        try {
            logFileContent.clear()
            val logFile = getLogFile()
            if (logFile.exists()) logFile.delete()
            logFile.createNewFile()
            MailApp.getInstance().sendBroadcast(Intent(LOG_FILE_CHANGED))
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    fun exportLogFile(){
        try {
            val logFile = getLogFile()
            // Save file
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // Fixed name, so each export replaces the previous log.zip in the public Downloads
            // folder.
            val file = File(path.absolutePath, "log" + ".zip")
            zipFileAtPath(logFile.absolutePath, file.absolutePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun zipFileAtPath(sourcePath: String, toLocation: String) {
        val BUFFER = 2048
        val sourceFile = File(sourcePath)
        try {
            val dest = FileOutputStream(toLocation)
            val out = ZipOutputStream(
                BufferedOutputStream(
                    dest
                )
            )
            // The log file is a plain file, so exportLogFile goes through the single-entry branch.
            if (sourceFile.isDirectory) {
                zipSubFolder(out, sourceFile, sourceFile.parent.length)
            } else {
                val data = ByteArray(BUFFER)
                val fi = FileInputStream(sourcePath)
                val origin = BufferedInputStream(fi, BUFFER)
                // The entry is named by the last path component, so the zip holds just logfile.txt
                // without folders.
                val entry = ZipEntry(getLastPathComponent(sourcePath))
                entry.time = sourceFile.lastModified() // to keep modification time after unzipping
                out.putNextEntry(entry)
                var count: Int
                // Copies in 2048-byte chunks until read returns -1 at end of file.
                while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
                fi.close()
            }
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Recursively adds every file under folder; entry names drop the first basePathLength
     * characters, e.g. with base "/data/app" (9 chars) the file "/data/app/logs/a.txt" becomes
     * "/logs/a.txt".
     */
    @Throws(IOException::class)
    private fun zipSubFolder(
        out: ZipOutputStream,
        folder: File,
        basePathLength: Int
    ) {
        val fileList = folder.listFiles()
        for (file in fileList) {
            if (file.isDirectory) {
                zipSubFolder(out, file, basePathLength)
            } else {
                val BUFFER = 2048
                val unmodifiedFilePath = file.path

                val relativePath = unmodifiedFilePath
                    .substring(basePathLength)

                val data = ByteArray(BUFFER)
                val fi = FileInputStream(unmodifiedFilePath)
                val origin = BufferedInputStream(fi, BUFFER)

                val entry = ZipEntry(relativePath)
                entry.time = file.lastModified() // to keep modification time after unzipping
                out.putNextEntry(entry)
                var count: Int

                while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
                fi.close()
                origin.close()
            }
        }
    }

    /**
     * Splits on "/" and returns the last segment, e.g. "/data/files/logfile.txt" gives
     * "logfile.txt".
     */
    private fun getLastPathComponent(filePath: String): String {
        val segments = filePath.split("/").toTypedArray()
        return if (segments.isEmpty()) "" else segments[segments.size - 1]
    }

}
