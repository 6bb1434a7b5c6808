/*
 * Both touch hooks answer false while scrollEnabled is off, so drags neither scroll this view nor
 * get taken from its children.
 */
package de.pelraro.android.mailapp.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * A ScrollView whose scrolling by touch can be switched off.
 */
class MyScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {
    /**
     * Read on each touch event, so a change applies from the next event on, even during a gesture.
     */
    var scrollEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        scrollEnabled && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = scrollEnabled && super.onTouchEvent(ev)
}
