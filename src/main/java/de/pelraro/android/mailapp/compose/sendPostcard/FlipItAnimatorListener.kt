/*
 * Chains two animators into a card flip: once the first animation ends, one side view is hidden
 * and the other is revealed while the second animation runs.
 */
package de.pelraro.android.mailapp.compose.sendPostcard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/**
 * A simple [AnimatorListenerAdapter] which hides [visibleSide], shows [invisibleSide] and starts [invisToVis].
 */
internal class FlipItAnimatorListener(
    private val visibleSide: View,
    private val invisToVis: ObjectAnimator,
    private val invisibleSide: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(anim: Animator) {
        visibleSide.visibility = View.INVISIBLE
        // The second animator starts only after the first has fully ended, so the two halves never
        // overlap.
        invisToVis.start()
        invisibleSide.visibility = View.VISIBLE
    }
}
