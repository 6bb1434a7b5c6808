/*
 * Wraps a plain Kotlin function as a LiveData Observer, passing each onChanged value to it.
 */
package de.pelraro.android.mailapp.mails.maildetails

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    /**
     * Hashing the same delegate that equals compares keeps the two consistent, so equal adapters
     * fall in the same hash bucket.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
