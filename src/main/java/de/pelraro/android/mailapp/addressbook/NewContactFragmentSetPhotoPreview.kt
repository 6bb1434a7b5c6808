package de.pelraro.android.mailapp.addressbook

import android.graphics.Bitmap

/**
 * A null image clears the preview.
 */
internal fun NewContactFragment.setPhotoPreview(image: Bitmap?) {
    binding.preview.setImageBitmap(image)
}
