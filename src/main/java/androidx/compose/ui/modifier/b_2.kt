/*
 * Empty lookup: M matches no key, and R always fails with error.
 */
package androidx.compose.ui.modifier

internal object b_2 : e_2() {
    override fun M(key: c_2<*>): Boolean = false

    override fun <T> R(key: i_2<T>): T? =
        error("")
}
