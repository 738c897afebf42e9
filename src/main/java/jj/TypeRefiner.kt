/*
 * Lets a type computed for a ClassId be replaced; the Identity singleton returns computedType
 * unchanged and ignores classId.
 */
package jj

import kotlin.reflect.jvm.internal.impl.types.c0_2
import uj.ClassId

interface TypeRefiner {
    fun refineType(classId: ClassId, computedType: c0_2): c0_2

    object Identity : TypeRefiner {
        override fun refineType(
            classId: ClassId,
            computedType: c0_2
        ): c0_2 = computedType
    }
}
