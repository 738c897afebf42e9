/*
 * Joins t0_2 and kotlinx.coroutines.z_2 into one type without adding members.
 */
package androidx.compose.runtime

public interface b1_2<T> : t0_2<T>, kotlinx.coroutines.z_2 {
}
