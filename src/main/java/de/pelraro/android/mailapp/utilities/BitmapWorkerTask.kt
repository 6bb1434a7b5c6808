package de.pelraro.android.mailapp.utilities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ProgressBar
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapWorkerTask(private val path: String, progressBar: ProgressBar?, private val onResult: (Bitmap) -> Unit) {
    /**
     * Held weakly so a pending decode doesn't keep the view alive. If it's collected, hiding is
     * skipped.
     */
    private val progressBarReference: WeakReference<ProgressBar> = WeakReference(progressBar)
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            // Decode the bitmap off the main thread
            val bitmap: Bitmap? = try {
                decodeSampledBitmapFromResource(path)
            } catch (e: NullPointerException) {
                // The file could not be decoded into a bitmap
                null
            }
            // onResult and the visibility change both touch views, so they must run on the main
            // thread.
            withContext(Dispatchers.Main) {
                if (bitmap != null) {
                    onResult(bitmap) // Pass bitmap to callback function to display it
                }

                // Hide the progress bar once our task is complete
                progressBarReference.get()?.visibility = View.GONE
            }
        }
    }


    private fun decodeSampledBitmapFromResource(path: String): Bitmap {

        // First decode with inJustDecodeBounds=true to check dimensions
        return BitmapFactory.Options().run {
            inJustDecodeBounds = true
            // With inJustDecodeBounds set, this call allocates no pixels; it only fills outWidth
            // and outHeight.
            BitmapFactory.decodeFile(path, this)

            // Calculate inSampleSize
            inSampleSize = calculateInSampleSize(this)

            // Decode bitmap with inSampleSize set
            inJustDecodeBounds = false

            BitmapFactory.decodeFile(path, this)
        }
    }

    /**
     * For example, 2000x1500 gives halves of 1000 and 750. The loop runs 1→2→4 and stops at 4 (250
     * is not over 300), so the decode is 500x375.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        // If either side is 600 or less, its half is at most 300, so the result stays 1.
        if (height > 300 || width > 300) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // half height and half width larger than 300.
            while (halfHeight / inSampleSize > 300 &&
                    halfWidth / inSampleSize > 300
            ) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }
}
