/*
 * Holds a g_2 container and a ResolverContext beside a concurrent ClassId-to-MemberScope map that
 * callers can share across threads.
 */
package reflection

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.load.kotlin.g_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import names.ClassId

internal class MemberScopeCache(
    val container: g_2,
    val resolver: reflection.ResolverContext
) {
    val scopes: ConcurrentHashMap<ClassId, MemberScope> = ConcurrentHashMap<ClassId, MemberScope>()
}
