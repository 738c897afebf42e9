/*
 * Wraps a Kotlin lambda as a LiveData Observer that forwards each value to the lambda, with
 * equality based on that lambda so that two wrappers of one lambda match.
 */
package com.evnetra.welnezo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val kind: Int, private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equal only to an Observer that is also a FunctionAdapter whose delegate equals this lambda.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) {
            return false
        }
        return if (other !is FunctionAdapter) {
            false
        } else function == other.getFunctionDelegate()
    }

    /**
     * Hashing the lambda keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
