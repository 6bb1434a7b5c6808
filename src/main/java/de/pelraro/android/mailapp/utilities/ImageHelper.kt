/*
 * Renders round avatar-style bitmaps and chooses their fill color. writeOnDrawable converts its dp
 * width and sp text size to pixels with the system display metrics, paints a filled circle on a
 * transparent square bitmap, and draws white text centered on it. getInitialsColor turns a
 * contact's stored color code into a color resource resolved through the application instance,
 * which can supply the circleColor argument.
 */
package de.pelraro.android.mailapp.utilities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.model.Contact
import android.content.res.Resources

/**
 * Helper for circular images
 */
object ImageHelper {

    fun writeOnDrawable(text: String, circleWidth: Float, textSize: Float, circleColor: Int): Bitmap {

        // Pixel size is truncated by toInt, so 40 dp at a density of 2.0 gives an 80 by 80 bitmap.
        val circleWidthPx: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth, Resources.getSystem().getDisplayMetrics()).toInt()
        //1. create bitmap from circle drawable
        val bitmap = Bitmap.createBitmap(circleWidthPx, circleWidthPx, Bitmap.Config.ARGB_8888)

        val c = Canvas(bitmap)

        //draw a solid circle in the given color
        val p = Paint()
        p.isAntiAlias = true
        // Clears the bitmap to fully transparent, so the corners outside the circle stay
        // see-through.
        c.drawARGB(0, 0, 0, 0)
        p.color = circleColor
        // Center and radius use integer division, so an odd width such as 81 px gives 40, and the
        // circle falls one pixel short of the right and bottom edges.
        c.drawCircle((circleWidthPx / 2).toFloat(), (circleWidthPx / 2).toFloat(), (circleWidthPx / 2).toFloat(), p)

        //2. set paint attribute to draw the text of the picture
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // Scaled with COMPLEX_UNIT_SP, so the text follows the system font scale, while the circle
        // follows only density.
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, Resources.getSystem().getDisplayMetrics())
        // Center alignment makes the x given to drawText the middle of the text; the y baseline is
        // then moved down by half the negative sum of ascent and descent, so the glyphs sit
        // vertically centered.
        paint.textAlign = Paint.Align.CENTER
        paint.textAlign = Paint.Align.CENTER

        //3. Draw the center text
        c.drawText(text, (c.width / 2).toFloat(), (c.height / 2 - ((paint.descent() + paint.ascent()) / 2)).toInt().toFloat(), paint)

        return bitmap
    }


    /**
     * Only the codes "1" to "9" pick their own color; any other value, including "0" or an empty
     * string, falls back to initials_color_0.
     */
    fun getInitialsColor(contact: Contact): Int {
        when (contact.initialsColor) {
            "1" -> return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_1)
            "2" -> return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_2)
            "3" -> return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_3)
            "4" -> return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_4)
            "5" -> return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_5)
            "6" -> return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_6)
            "7" -> return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_7)
            "8" -> return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_8)
            "9" -> return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_9)
            else ->
                return ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_0)
        }
    }
}
