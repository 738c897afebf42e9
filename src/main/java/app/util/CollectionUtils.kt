/*
 * Small collection helpers: one merges two collections while keeping order and avoiding
 * duplicates, and one drops null and empty member scopes.
 */
package app.util

import kotlin.reflect.jvm.internal.impl.utils.SmartList
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

object CollectionUtils
{

	// Adds c2 to c1, reusing c1 when it is already a LinkedHashSet
	@JvmStatic
	fun <T> union(c1: Collection<T>?, c2: Collection<T>): Collection<T>? {
		// An empty c2 returns c1 as it is, even when c1 is null.
		if (c2.isEmpty()) {
			return c1
		}
		if (c1 == null) {
			return c2
		}
		// c1 is changed in place here, so callers holding it see the merge.
		if (c1 is LinkedHashSet<T>) {
			c1.addAll(c2)
			return c1
		}
		val c = LinkedHashSet(c1)
		c.addAll(c2)
		return c
	}

	@JvmStatic
	fun withoutEmptyScopes(scopes: ArrayList<MemberScope?>): SmartList<MemberScope?> {
		val filtered = SmartList<MemberScope?>()
		for (scope in scopes) {
			// Null entries and the Empty singleton are both skipped, and the order of the rest is
			// kept.
			if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
				filtered.add(scope)
			}
		}
		return filtered
	}

}
