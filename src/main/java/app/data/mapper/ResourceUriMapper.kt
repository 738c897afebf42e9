/*
 * Rewrites an android.resource URI that names a resource by type and entry name into one that
 * names it by numeric id; other URIs map to null.
 */
package app.data.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.j_2

class ResourceUriMapper : Mapper<Any, Any> {

    override fun map(input: Any, options: j_2): Any? {
        val data = input as Uri
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE || data.authority.isNullOrBlank() ||
            data.pathSegments.size != 2) return null
        val pkg = data.authority.orEmpty()
        val resources = options.a.packageManager.getResourcesForApplication(pkg)
        val id = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], pkg)
        // getIdentifier returns 0 when nothing matches, and check then throws
        // IllegalStateException.
        check(id != 0) { "Invalid android.resource URI: $data" }
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$pkg/$id")
    }
}
