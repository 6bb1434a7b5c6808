/*
 * Robolectric tests of a contact's picture, run from the app's start against the stub server and
 * backend. Bob is seeded on the server with two template icon ids, and his edit form is opened
 * from the contact list. The picture screen then picks a template, and the test checks what the
 * server stores and what the list row shows. openPictureScreen must run first because it sets
 * bobId and form, which saveAndShowInList and the test read afterwards.
 */
package de.pelraro.android.mailapp.addressbook

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.Button
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

class ContactPhotoTest : AddressbookTest() {
    private lateinit var bobId: String
    private lateinit var form: NewContactFragment

    /**
     * Encodes a blank RGB image of the given size as PNG bytes; the 60x80 icon gives the 3:4 shape
     * that saveAndShowInList waits for.
     */
    private fun png(width: Int, height: Int): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    /** Bob's edit form, then its picture screen. */
    private fun openPictureScreen(): PhotoFragment {
        bobId = serverContact("firstname" to "Bob", "surname" to "Baker")
        // Two template ids are offered and only id 2 gets an image in the backend, so the test
        // waits for two entries on the picture screen.
        server.setProfile("addressbookTemplateIconIds", "1,2")
        backend.addIcon("addressbook/2.png", png(60, 80))
        start()
        val list = openContacts()
        waitUntil { "Bob Baker" in rows(list) }
        click(row(list, "Bob Baker"))
        shown<ContactDetailsFragment>()
        shadowOf(activity).clickMenuItem(de.pelraro.android.mailapp.R.id.editContact)
        form = shown()
        click(form.binding.addPhoto)
        return shown()
    }

    /** Saves the picture, then the contact, and goes back to the list; returns Bob's list icon. */
    private fun saveAndShowInList(photo: PhotoFragment): android.graphics.Bitmap {
        // A picture must already be chosen, or the picture screen's save would still be disabled
        // here.
        assertTrue(photo.binding.save.isEnabled)
        click(photo.binding.save)
        // Saving the picture must return to the very same edit form, so the form's own save then
        // carries the picture to the server.
        assertSame(form, shown<NewContactFragment>())
        click(form.binding.save)
        shown<ContactDetailsFragment>()
        activity.onBackPressedDispatcher.onBackPressed()
        val list = shown<AdressbookFragment>()
        var icon: android.graphics.Bitmap? = null
        waitUntil {
            // Polls until the preview holds a bitmap with width*4 equal to height*3, e.g. 60x80
            // gives 240 on both sides; any other shape keeps the wait going.
            icon = (row(list, "Bob Baker").findViewById<android.widget.ImageView>(de.pelraro.android.mailapp.R.id.preview).drawable as? BitmapDrawable)?.bitmap
            // a 3:4 picture from the server, not the round initials icon
            icon?.let { it.width * 4 == it.height * 3 } == true
        }
        return icon!!
    }

    @Test
    fun aTemplatePictureIsStoredOnTheServerAndShownInTheList() {
        val photo = openPictureScreen()
        waitUntil { photo.binding.images.childCount == 2 }
        // Child 1 is the second template, id 2, which the stored pictureId must then match.
        click(photo.binding.images.getChildAt(1))
        saveAndShowInList(photo)

        // The server copy records the kind of picture and the template id as strings.
        val stored = server.contact(bobId)
        assertEquals("template", stored["pictureType"].asString)
        assertEquals("2", stored["pictureId"].asString)
    }

    private fun findButton(view: android.view.View, text: String): Button? = when (view) {
        is Button -> view.takeIf { it.text.toString() == text }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findButton(view.getChildAt(it), text) }
        else -> null
    }
}
