/*
 * Declares a two-argument accept predicate and two singleton filters: AcceptAll returns true for
 * any input, and ExcludePlatformDependent looks only at the second argument's annotations.
 */
package jj

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.i_2

interface ClassFilter {
    fun accept(classDescriptor: DeserializedClassDescriptor, descriptor: i_2): Boolean

    object AcceptAll : ClassFilter {
        override fun accept(classDescriptor: DeserializedClassDescriptor, descriptor: i_2 ) = true
    }

    object ExcludePlatformDependent : ClassFilter {
        /**
         * Accepts only when c0 on the descriptor's annotations returns false for
         * PlatformDependentAnnotation.fqName; the class descriptor argument is ignored.
         */
        override fun accept(classDescriptor: DeserializedClassDescriptor, descriptor: i_2): Boolean =
            !descriptor.annotations.c0(PlatformDependentAnnotation.fqName)
    }
}
