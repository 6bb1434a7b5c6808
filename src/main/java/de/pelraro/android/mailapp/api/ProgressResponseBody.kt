/*
 * Wraps a ResponseBody so that every read through its source reports the running byte count, the
 * declared content length and a done flag to progressListener. Content type and length pass
 * straight through from the wrapped body.
 */
package de.pelraro.android.mailapp.api

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import java.io.IOException

class ProgressResponseBody(
        private val responseBody: ResponseBody,
        private val progressListener: (progress: Long, all: Long, done: Boolean) -> Unit
) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null


    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    /**
     * Created once and reused, so repeated source() calls share one byte counter instead of
     * restarting it.
     */
    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = source(responseBody.source()).buffer()
        }
        return bufferedSource!!
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                // Done is true on exhaustion or when the count reaches contentLength. For example,
                // a length of 100 read as 60 then 40 reports (60,100,false), then (100,100,true),
                // and a final -1 read reports (100,100,true) again. With an unknown length of -1,
                // only exhaustion sets done.
                progressListener(totalBytesRead, responseBody.contentLength(), bytesRead == -1L || totalBytesRead == responseBody.contentLength())
                return bytesRead
            }
        }
    }
}
