/*
 * Adds a setter to ReadOnlyProperty; ObservableProperty implements both.
 */
package delegate

import kotlin.reflect.KProperty

interface ReadWriteProperty<T, V> : ReadOnlyProperty<T, V> {
    fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
