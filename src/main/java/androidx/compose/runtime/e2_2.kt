/*
 * A WeakReference subclass that adds no members, so its referent can still be garbage-collected.
 */
package androidx.compose.runtime

import java.lang.ref.WeakReference

public class e2_2<T>(value: T) : WeakReference<T>(value) {
}
