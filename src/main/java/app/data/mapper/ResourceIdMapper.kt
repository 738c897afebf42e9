package app.data.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.request.j_2

class ResourceIdMapper : Mapper<Any, Any> {

    override fun map(input: Any, options: j_2): Uri? {
        val resources = options.a.resources
        val resId = (input as Number).toInt()
        try {

            // This is only an existence check: an unknown id throws NotFoundException, which
            // becomes null.
            resources.getResourceEntryName(resId) ?: return null

        } catch (e: Resources.NotFoundException) {
            return null
        }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.a.packageName}/$resId")
    }
}
