package com.evnetra.welnezo.ui.comment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every value to [callback] and is equal to any
 * other adapting observer wrapping the same function.
 */
class ObserverFunctionAdapter(private val kind: Int, val callback: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean {
        // Equality ignores kind: any adapting observer whose delegate equals callback is equal,
        // whatever its class.
        return other is Observer<*> && other is FunctionAdapter &&
                callback == other.getFunctionDelegate()
    }

    /**
     * Hashes the callback alone to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun onChanged(t: Any?) {
        callback.invoke(t)
    }
}
