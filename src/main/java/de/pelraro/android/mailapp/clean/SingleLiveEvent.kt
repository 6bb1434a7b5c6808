/*
 * Makes a MutableLiveData deliver each setValue at most once. setValue raises a shared pending
 * flag, and the wrapped observer forwards a value only if it can atomically clear that flag.
 */
package de.pelraro.android.mailapp.clean

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 *  A LiveData that delivers each value set via setValue only once, to a single observer.
 */
class SingleLiveEvent<T> : MutableLiveData<T?>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered. Only one will be notified of changes.")
        }

        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
