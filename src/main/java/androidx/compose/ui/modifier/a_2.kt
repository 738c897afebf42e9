/*
 * Answers lookups by identity for the key of element a, which must be assigned before M or R is
 * called.
 */
package androidx.compose.ui.modifier

internal class a_2 : e_2() {
    lateinit var a: g_2<*>

    override fun M(key: c_2<*>): Boolean = key === a.key

    @Suppress("UNCHECKED_CAST")
    override fun <T> R(key: i_2<T>): T? {
        check(key === a.key)
        return a.value as T?
    }
}
