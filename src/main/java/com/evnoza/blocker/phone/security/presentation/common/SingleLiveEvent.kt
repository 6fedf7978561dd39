/*
 * A LiveData whose setValue raises a pending flag that the wrapped observer clears on delivery, so
 * a value set once is handed out once, even when an observer re-subscribes later.
 */
package com.evnoza.blocker.phone.security.presentation.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * Represents an event which value should be handled only once
 * and not after device configuration changed
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Timber.tag(TAG).w("Multiple observers registered but only one will be notified of changes.")
        }

        // compareAndSet lets only the first delivery after a setValue through; the replay of the
        // last value on re-subscription finds the flag false and is dropped.
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(value: T?) {
        // Raised before super.setValue, because super dispatches at once to active observers,
        // which read this flag.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Set null value immediately
     */
    fun call() {
        setValue(null)
    }
}
