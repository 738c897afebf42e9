package androidx.compose.ui.modifier

/**
 * A node that exposes its own [e_2] and reads keyed values through [h].
 */
interface f_2 : h_2, androidx.compose.ui.node.e_2 {

    /**
     * Returns the e_2 whose M and R answer this node's key lookups.
     */
    fun N(): e_2

    override fun <T> h(key: i_2<T>): T
}
