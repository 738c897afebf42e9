/*
 * Adapts a Kotlin lambda to a LiveData Observer whose equality and hash follow the wrapped lambda.
 */
package com.evnetra.welnezo.ui.account

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver (private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
   override fun onChanged(value: Any?) = function.invoke(value)
   override fun getFunctionDelegate(): Function<*> = function
   /**
    * Two wrappers of the same lambda compare equal.
    */
   override fun equals(other: Any?): Boolean {
      return other is Observer<*> && other is FunctionAdapter &&
              function == other.getFunctionDelegate()
   }
   override fun hashCode() = function.hashCode()
}
