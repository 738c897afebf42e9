package androidx.compose.ui.modifier

/**
 * An element that is handed an [h_2] to read keyed values from.
 */
interface d_2 : androidx.compose.ui.f_2.b_2 {

    /**
     * Called with the reader this element gets keyed values from.
     */
    fun j(reader: h_2)
}
