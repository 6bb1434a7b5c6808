/*
 * Streams an InputStream as an OkHttp request body and reports upload progress as a whole
 * percentage. writeTo copies the stream in 4096-byte chunks and flushes after each one. It works
 * out progress from the bytes written against the contentLength passed in, which is also the value
 * reported to OkHttp. The listener is called from inside writeTo, and only when the percentage has
 * gone up.
 */
package de.pelraro.android.mailapp.api

import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Custom wrapper to get upload progress for [RequestBody].
 */
class CountingRequestBody(
    private val inputStream: InputStream,
    private val mediaType: MediaType,
    private val contentLength: Long,
    private val progressListener: (progress: Int) -> Unit
) : RequestBody() {

    /**
     * This is the last percentage passed to the listener. Because it starts at 0, a value of 0% is
     * never reported.
     */
    private var internalProgress: Int = 0

    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun contentLength(): Long {
        try {
            return contentLength
        } catch (e: IOException) {
            e.printStackTrace()
            return -1
        }
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // use closes the input stream once copying ends or fails, so the body can be written only
        // once.
        inputStream.use { input ->
            val buffer = ByteArray(BUFFER_SIZE)
            var uploadedBytes: Long = 0
            try {
                var read: Int = input.read(buffer)
                while (read != -1) {
                    uploadedBytes += read
                    sink.write(buffer, 0, read)
                    sink.flush()
                    // With a contentLength of 10000, reads of 4096 bytes give 40, then 81, then
                    // 100 after the last 1808 bytes.
                    val currentProgress = ((uploadedBytes.toDouble() / contentLength) * 100).toInt()

                    // invoke our listener only if there is a new value.
                    if (currentProgress >= internalProgress + 1) {
                        internalProgress = currentProgress
                        progressListener.invoke(currentProgress)
                    }
                    read = input.read(buffer)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The exception is logged and then rethrown so that OkHttp still sees the upload
                // fail.
                throw e
            }
        }
    }

    companion object {
        const val BUFFER_SIZE = 4096
    }
}
