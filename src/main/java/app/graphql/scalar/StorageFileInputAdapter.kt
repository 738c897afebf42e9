/*
 * Writes a CustomProfileFileInfo input as hashId, isTemp, fileName and storageType keys and cannot
 * read one; UserProfileInputAdapter wraps it in ObjectAdapter, which adds the surrounding braces.
 */
package app.graphql.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import profile.CustomProfileFileInfo
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter

object StorageFileInputAdapter : Adapter<CustomProfileFileInfo> {


    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CustomProfileFileInfo {
        // Input objects are only written, so reading one always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CustomProfileFileInfo
    ) {

        // Every key is written unconditionally: hashId and fileName as strings, isTemp as a
        // boolean and storageType as its enum's raw string.
        writer.name("hashId")
        StringAdapter.toJson(writer, customScalarAdapters, value.hashId)
        writer.name("isTemp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isTemp)
        writer.name("fileName")
        StringAdapter.toJson(writer, customScalarAdapters, value.fileName)
        writer.name("storageType")
        writer.value(value.storageType.rawValue)
    }
}
