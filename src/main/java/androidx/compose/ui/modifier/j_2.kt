/*
 * Holds one key a and a mutable state b created with null. M matches only that exact key by
 * identity, and R returns b's current value.
 */
package androidx.compose.ui.modifier

import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.d2_2
import mappers.AdSalesAdmobEventParamMapper

internal class j_2(
    key: c_2<*>
) : e_2() {
    @JvmField
    val a: c_2<*> = key

    @JvmField
    val b: ParcelableSnapshotMutableState<Any?> = AdSalesAdmobEventParamMapper.createMutableState(
        null, d2_2.a
    )

    override fun M(key: c_2<*>): Boolean = key === a

    @Suppress("UNCHECKED_CAST")
    override fun <T> R(key: i_2<T>): T? {
        check(key === a)
        return b.value as T?
    }
}
