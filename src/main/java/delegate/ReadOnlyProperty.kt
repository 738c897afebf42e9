/*
 * Declares a getter that returns a value for a receiver and property.
 */
package delegate

import kotlin.reflect.KProperty

interface ReadOnlyProperty<T, V> {
    fun getValue(thisRef: T, property: KProperty<*>): V
}
