/*
 * Wraps a Kotlin function as a LiveData Observer, and equality and hash both come from the wrapped
 * function alone.
 */
package com.evnetra.welnezo.ui.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter<T>(
	val index: Int,
	val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
	override fun onChanged(value: T) {
		function(value)
	}

	/**
	 * Any other observer that is also a FunctionAdapter with the same delegate counts as equal,
	 * whatever its index.
	 */
	override fun equals(other: Any?): Boolean = when {
		other !is Observer<*> -> false
		other !is FunctionAdapter -> false
		else -> function == other.getFunctionDelegate()
	}

	override fun hashCode(): Int = function.hashCode()
	override fun getFunctionDelegate(): Function<*> = function
}
