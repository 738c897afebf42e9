package app.immutable

/**
 * Changes go through builder(), and build() on the builder yields the resulting PersistentMap.
 */
interface PersistentMap<K, out V> : Map<K, V> {
    /**
     * Returns a new [PersistentMap.PersistentMapBuilder] with same content as the original map.
     */
    fun builder(): PersistentMap.PersistentMapBuilder<K, @UnsafeVariance V>

    /**
     * A mutable view of a [PersistentMap], in which you can do modification in a batch and get a new
     * [PersistentMap] as a result.
     */
    interface PersistentMapBuilder<K, V> : MutableMap<K, V> {
        /**
         * Build and return a [PersistentMap] representing the current state of this builder.
         */
        fun build(): PersistentMap<K, V>
    }
}
