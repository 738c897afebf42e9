/*
 * Wraps a Java annotation as an l0_2 whose b() does nothing.
 */
package reflection

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.l0_2

class AnnotationSource(val annotation: Annotation) : l0_2 {
    override fun b() {}
}
