/*
 * Holds the PlatformDependent annotation's FqName; @JvmField exposes it as a plain static field.
 */
package jj

import uj.FqName

object PlatformDependentAnnotation {
    @JvmField
    val fqName = FqName("kotlin.internal.PlatformDependent")
}
