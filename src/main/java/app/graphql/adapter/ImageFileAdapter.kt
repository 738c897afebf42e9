/*
 * Converts a Splash of GetSplashQuery, which holds one required imageFile object, to and from
 * JSON. Reading goes through obj(), which handles the braces around imageFile, while writing adds
 * those braces by hand around GetSplashQueryImageFileAdapter.toJson.
 */
package app.graphql.adapter

import app.graphql.operation.GetSplashQuery.ImageFile
import app.graphql.operation.GetSplashQuery.Splash
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ImageFileAdapter : Adapter<Splash> {
    private val responseKeys = listOf("imageFile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Splash {
        var imageFile: ImageFile? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                // obj() calls beginObject before and endObject after
                // GetSplashQueryImageFileAdapter.fromJson, so the inner adapter sees only the
                // fields.
                0 -> imageFile = GetSplashQueryImageFileAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A Splash with no imageFile key ends with !! throwing a NullPointerException.
        return Splash(imageFile!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Splash) {
        writer.name("imageFile")
        // GetSplashQueryImageFileAdapter writes only the inner fields, so the braces around imageFile are opened and
        // closed here.
        writer.beginObject()
        GetSplashQueryImageFileAdapter.toJson(writer, customScalarAdapters, value.imageFile)
        writer.endObject()
    }
}
