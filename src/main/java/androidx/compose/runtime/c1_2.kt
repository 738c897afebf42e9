/*
 * Implements b1_2 by passing value reads and writes to the wrapped c, while coroutineContext
 * returns the context b given at construction.
 */
package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext

public class c1_2<T>(
  state: t0_2<T>,
  coroutineContext: CoroutineContext
) : b1_2<T>, t0_2<T> {
  @JvmField
  val b: CoroutineContext = coroutineContext

  @JvmField
  val c: t0_2<T> = state

  override val coroutineContext: CoroutineContext
    get() = b

  override var value: T
    get() {
      return c.value
    }
    set(value) {
      c.value = value
    }
}
