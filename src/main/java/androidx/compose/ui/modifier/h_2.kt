package androidx.compose.ui.modifier

/**
 * Reads the value stored for a key.
 */
interface h_2 {
    /**
     * Returns T, not T?, so nullability of the result follows T.
     */
    fun <T> h(key: i_2<T>): T
}
