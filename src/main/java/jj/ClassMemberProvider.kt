/*
 * Declares four per-class lookups: constructors, nested class names, functions with a given Name,
 * and synthetic functions. The Empty singleton answers each with an empty list and ignores its
 * arguments.
 */
package jj

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import uj.Name

interface ClassMemberProvider {
    /**
     * Every lookup returns Collection<*>, so the element type is unchecked and callers must cast
     * the items they read.
     */
    fun getConstructors(classDescriptor: DeserializedClassDescriptor): Collection<*>

    fun getNestedClassNames(classDescriptor: DeserializedClassDescriptor): Collection<*>

    fun getFunctions(name: Name, classDescriptor: DeserializedClassDescriptor): Collection<*>

    fun getSyntheticFunctions(descriptor: DeserializedClassDescriptor): Collection<*>

    object Empty : ClassMemberProvider {
        override fun getConstructors(classDescriptor: DeserializedClassDescriptor): Collection<*> =
            emptyList<Any>()

        override fun getNestedClassNames(classDescriptor: DeserializedClassDescriptor): Collection<*> =
            emptyList<Any>()

        override fun getFunctions(
            name: Name,
            classDescriptor: DeserializedClassDescriptor
        ): Collection<*> =
            emptyList<Any>()

        override fun getSyntheticFunctions(descriptor: DeserializedClassDescriptor): Collection<*> =
            emptyList<Any>()
    }
}
