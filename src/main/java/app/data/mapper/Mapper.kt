/*
 * Converts an input of type T to V, or returns null.
 */
package app.data.mapper

import coil.request.j_2

interface Mapper<T : Any, out V : Any> {

    fun map(input: T, options: j_2): V?
}
