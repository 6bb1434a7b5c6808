package de.pelraro.android.mailapp.compose.sendPostcard

import androidx.lifecycle.lifecycleScope
import de.pelraro.android.mailapp.utilities.BitmapWorkerTask
import kotlinx.coroutines.launch

fun showLocalFileCoroutine(fileNameWithPath: String?, fragment: NewPostcardFragment) {
    fragment.lifecycleScope.launch {
        // Throws if the path is null. The decoded bitmap is shown in both the photo and preview
        // views.
        val t = BitmapWorkerTask(fileNameWithPath!!, null) {
            //on finished, show the new image in the photo and preview views
            fragment.binding.photo.ivPostcardImagePreview.setImageBitmap(it)
            fragment.binding.preview.ivPostcardImagePreview.setImageBitmap(it)
        }
        t.execute()
    }
}
