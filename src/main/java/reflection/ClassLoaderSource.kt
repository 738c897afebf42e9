/*
 * Serves k_2 lookups from one ClassLoader. A class request loads by binary name and wraps the
 * result in i_2, or gives null. Package lookups wrap the name in s_2.
 */
package reflection

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.i_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.s_2
import kotlin.reflect.jvm.internal.impl.load.java.k_2
import names.FqName
import app.util.CollectionUtils

class ClassLoaderSource(private val classLoader: ClassLoader) : k_2 {

    override fun a(request: k_2.a_2): i_2? {
        val classId = request.a
        // For example, package a.b with relative name Outer.Inner gives a.b.Outer$Inner; a root
        // package adds no prefix.
        val relativeClassName =
            classId.packageFqName.let { packageFqName ->
                "${if (packageFqName.isRoot) "" else packageFqName.asString() + "."}${
                    classId.relativeClassName.asString().replace('.', '$')
                }"
            }

        val kClass = CollectionUtils.tryLoadClass(classLoader, relativeClassName)
        return kClass?.let { i_2(it) }

    }

    override fun b(fqName: FqName): s_2 = s_2(fqName)

    override fun c(packageFqName: FqName) {}

}
