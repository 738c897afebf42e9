/*
 * Turns a Uri into a File when e_2.e returns false for it, its scheme is null or file, its path
 * starts with a slash and it has a last path segment; any other Uri maps to null.
 */
package app.data.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.j_2
import coil.util.e_2
import java.io.File

class FileUriMapper : Mapper<Any, Any> {

    override fun map(input: Any, options: j_2): Any? {
        val data = input as Uri
        if (!e_2.e(data) && (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) && data.path.orEmpty()
                .startsWith('/') && data.pathSegments.lastOrNull() != null) {
            return File(if (data.scheme == ContentResolver.SCHEME_FILE)
                {data.path ?: return null}
            else data.toString())
        }
        else return null
    }
}
