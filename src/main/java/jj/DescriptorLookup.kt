/*
 * Checks for a member by FqName and Name, lists functions for an FqName, and gets a nullable
 * result for a ClassId.
 */
package jj

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import uj.ClassId
import uj.FqName
import uj.Name

interface DescriptorLookup {
    fun hasMember(classId: FqName, name: Name): Boolean

    fun getFunctions(classId: FqName): Collection<d_2>

    fun getClassDescriptor(classId: ClassId): d_2?
}
