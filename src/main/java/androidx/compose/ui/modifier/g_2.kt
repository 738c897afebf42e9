/*
 * A modifier element that pairs a typed key with its value.
 */
package androidx.compose.ui.modifier

internal interface g_2<T> : androidx.compose.ui.f_2.b_2 {
    val key: i_2<T>
    val value: T
}
