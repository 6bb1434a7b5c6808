/*
 * Draws contact avatars as bitmaps and maps a contact's stored color code to a color resource.
 * writeOnDrawable renders white text centred on a filled circle that spans a square bitmap. Its
 * sizes arrive in dp and sp and are converted with the system display metrics.
 */
package de.pelraro.android.mailapp.addressbook

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.app.MailApp

object ImageHelper {
    fun writeOnDrawable(text: String, circleWidth: Float, textSize: Float, circleColor: Int): Bitmap {
        // Converts dp to pixels and truncates the result, e.g. 40 dp at density 2.0 gives an 80 by
        // 80 bitmap.
        val widthInDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth, Resources.getSystem().displayMetrics).toInt()
        val b = Bitmap.createBitmap(widthInDP, widthInDP, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(b)
        val paint = Paint()
        paint.isAntiAlias = true
        // Clears the bitmap to fully transparent, so only the circle is visible.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = circleColor
        // Halving uses integer division, so an odd size such as 81 puts the centre and the radius
        // at 40.
        canvas.drawCircle((widthInDP / 2).toFloat(), (widthInDP / 2).toFloat(), (widthInDP / 2).toFloat(), paint)
        val paintText = Paint()
        paintText.style = Paint.Style.FILL
        paintText.color = Color.WHITE
        paintText.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, Resources.getSystem().displayMetrics)
        paintText.textAlign = Paint.Align.CENTER
        paintText.textAlign = Paint.Align.CENTER
        // Ascent is negative and descent is positive, so subtracting half their sum moves the
        // baseline down to centre the glyphs: with height 80, ascent -30 and descent 8 this gives
        // 40 + 11 = 51.
        val yPos = (canvas.height / 2 - (paintText.descent() + paintText.ascent()) / 2).toInt()
        canvas.drawText(text, (canvas.width / 2).toFloat(), yPos.toFloat(), paintText)
        return b
    }

    fun getInitialsColor(contact: Contact): Int {
        // Codes "1" to "9" select the matching resource; null, "0" and any other string fall back
        // to initials_color_0.
        when(contact.initialsColor) {
            "1" -> { return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_1) }
            "2" -> { return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_2) }
            "3" -> { return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_3) }
            "4" -> { return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_4) }
            "5" -> { return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_5) }
            "6" -> { return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_6) }
            "7" -> { return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_7) }
            "8" -> { return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_8) }
            "9" -> { return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_9) }
            else -> { return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_0) }
        }
    }
}
