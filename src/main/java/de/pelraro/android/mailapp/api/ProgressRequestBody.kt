/*
 * Streams an in-memory byte array to an OkHttp sink in 1024-byte chunks. It reports upload
 * progress in whole percents of totalSize and calls onFinished with fileSize once writing
 * completes.
 */
package de.pelraro.android.mailapp.api

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.ByteArrayInputStream
import java.io.IOException

class ProgressRequestBody(
        val mediaType: MediaType?,
        val file: ByteArray,
        private val fileSize: Long,
        private val totalSize: Long,
        var progressListener: ((progress: Int) -> Unit),
        var onFinished: ((length: Long) -> Unit)
) :
        RequestBody() {

    companion object {
        const val BUFFER_SIZE = 1024
    }

    /**
     * Highest percentage reported so far; it is kept across writeTo calls on the same instance, so
     * a repeated write reports only percentages above it.
     */
    private var internalProgress: Int = 0

    override fun contentType(): MediaType? {
        return mediaType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        var uploaded: Long

        ByteArrayInputStream(file).use { inputStream ->

            var read: Int

            uploaded = 0

            val buffer = ByteArray(BUFFER_SIZE)
            try {
                while (inputStream.read(buffer).also { read = it } != -1) {
                    uploaded += read.toLong()
                    sink.write(buffer, 0, read)

                    // Flushing after each chunk makes progress follow bytes pushed through the
                    // sink, not bytes still held in its buffer.
                    sink.flush()
                    val currentProgress = ((uploaded.toDouble() / totalSize.toDouble()) * 100).toInt()
                    // Fires only when the percentage rises by at least one; for example, 512 of
                    // 2048 bytes gives 25, which is reported once.
                    if (currentProgress >= internalProgress + 1) {
                        internalProgress = currentProgress
                        progressListener.invoke(currentProgress)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                throw ex
            }
        }
        // This runs only when writing finished without an exception. It reports fileSize, not the
        // bytes written.
        onFinished.invoke(fileSize)
    }
}
