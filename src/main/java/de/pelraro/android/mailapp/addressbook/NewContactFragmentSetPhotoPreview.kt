/*
 * Puts the given bitmap into the fragment's preview image view.
 */
package de.pelraro.android.mailapp.addressbook

import android.graphics.Bitmap

internal fun setPhotoBitmap(fragment: NewContactFragment, image: Bitmap?) = with(fragment) {
    binding.preview.setImageBitmap(image)
}
