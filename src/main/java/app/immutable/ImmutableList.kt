/*
 * Declares a read-only list type and a view that shows a slice of such a list without copying,
 * reading each element at a fixed offset into the source.
 */
package app.immutable

import app.encoding.TextEncoder

interface ImmutableList<out E> : List<E>, Collection<E> {

    class SubList<E>(
        private val source: ImmutableList<E>,
        private val offset: Int,
        toIndex: Int
    ) : AbstractList<E>(), ImmutableList<E> {

        override val size: Int
        init {
            TextEncoder.checkRangeBounds(offset, toIndex, source.size)
            size = toIndex - offset
        }

        override operator fun get(index: Int): E {
            TextEncoder.checkElementIndex(index, size)
            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            TextEncoder.checkRangeBounds(fromIndex, toIndex, size)
            // Slices of a slice point at the original source, so offset 2 with subList(1, 3)
            // yields SubList(source, 3, 5).
            return SubList(source, fromIndex + offset, toIndex + offset)
        }
    }
}
