package app.immutable

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder

interface PersistentList<out E> : ImmutableList<E>, Collection<E> {
    /**
     * Returns a new [PersistentList] with the specified [element] added at the specified [index],
     * shifting up the elements to make room for the new one.
     */
    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

    /**
     * Returns a new [PersistentList] with the specified [element] added at the end of this list.
     */
    fun add(element: @UnsafeVariance E): PersistentList<E>

    /**
     * Returns a new [PersistentList] with the elements of the specified [collection] added at the
     * end of this list.
     */
    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    /**
     * Returns a new [PersistentList] containing the same elements as the original list excluding the
     * element at the specified [index].
     *
     * @param index index of the element to remove from the list
     */
    fun removeAt(index: Int): PersistentList<E>

    /**
     * Returns a new [PersistentList] containing the same elements as the original list excluding
     * the specified [element].
     *
     * @param element the element to remove from the list
     */
    fun remove(element: @UnsafeVariance E): PersistentList<E>

    /**
     * Returns a new [PersistentList] containing the same elements as the original list excluding all
     * elements that are also in the specified [elements].
     *
     * @param elements the element to remove from the list
     */
    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    /**
     * Returns a new [PersistentList] without the elements of the original list that match the
     * given [predicate].
     *
     * @param predicate a function that takes an element and returns `true` if the element should
     * be left out of the new list.
     */
    fun filterOut(predicate: (E) -> Boolean): PersistentList<E>

    /**
     * Returns a new [PersistentList] containing elements from the original list with the element
     * at the specified [index] replaced with the specified [element].
     *
     * @param index the index of the element to change
     * @param element the new value of the element at the specified [index]
     */
    fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

    /**
     * Returns a [PersistentVectorBuilder], a mutable view of the original list, in which you can do
     * modification in a batch.
     */
    fun builder(): PersistentVectorBuilder<@UnsafeVariance E>
}
