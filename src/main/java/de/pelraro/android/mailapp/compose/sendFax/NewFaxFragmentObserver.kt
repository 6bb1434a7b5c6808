/*
 * Wraps a plain function as a LiveData Observer that forwards each changed value to it.
 */
package de.pelraro.android.mailapp.compose.sendFax

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class NewFaxFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    public override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two wrappers around the same function are equal and hash alike, so collections keyed by
     * observer treat them as one.
     */
    override fun equals(other: Any?): Boolean {
        if ((other !is Observer<*>) || (other !is FunctionAdapter)) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
