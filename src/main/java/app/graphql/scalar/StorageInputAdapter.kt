/*
 * Writes a ChapterCommentImageFileInfo input with the same keys as StorageFileInputAdapter, except
 * that fileName is optional; reading one always throws.
 */
package app.graphql.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import profile.ChapterCommentImageFileInfo
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.present

object StorageInputAdapter : Adapter<ChapterCommentImageFileInfo> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ChapterCommentImageFileInfo {
        // Only the write direction is supported for input objects, so any read fails here.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChapterCommentImageFileInfo
    ) {
        // hashId and isTemp are always written.
        writer.name("hashId")
        StringAdapter.toJson(writer, customScalarAdapters, value.hashId)
        writer.name("isTemp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isTemp)
        // An Absent fileName leaves the key out entirely; a present one is never null.
        if (value.fileName is Optional.Present) {
            writer.name("fileName")
            // present() unwraps the Optional.Present before StringAdapter writes the string, so
            // Optional.Present("a.png") writes "fileName": "a.png".
            StringAdapter.present().toJson(writer, customScalarAdapters, value.fileName)
        }
        // storageType goes out as its enum's raw string.
        writer.name("storageType")
        writer.value(value.storageType.rawValue)
    }
}
