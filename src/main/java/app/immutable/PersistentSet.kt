/*
 * Declares a read-only set whose addItem and remove each return a PersistentSetImpl; addItem takes
 * a Recomposer.c_2, not E.
 */
package app.immutable

import androidx.compose.runtime.Recomposer
import app.persistent.PersistentSetImpl

interface PersistentSet<out E> : ImmutableSet<E>, Collection<E> {
    fun addItem(element: Recomposer.c_2): PersistentSetImpl

    fun remove(element: @UnsafeVariance E): PersistentSetImpl

}
