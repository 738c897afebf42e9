/*
 * Converts a finished-chapter object between JSON and GetFinishedChapterInfoQuery.Chapter. It
 * keeps __typename and an optional chapterOption, and fills interactiveChapterDto through
 * InteractiveChapterFields from the same object. fromJson reads its two fields, rewinds, and calls
 * readChapter. toJson writes its fields, then lets writeChapter add the chapter fields to the same
 * open object.
 */
package app.graphql.adapter

import app.graphql.adapter2.InteractiveChapterFields
import app.graphql.operation.GetFinishedChapterInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ChapterOptionAdapter : Adapter<GetFinishedChapterInfoQuery.Chapter> {
    val RESPONSE_NAMES = listOf("__typename", "chapterOption")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetFinishedChapterInfoQuery.Chapter {
        var typeName: String? = null
        var option: GetFinishedChapterInfoQuery.ChapterOption? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                // chapterOption may be JSON null; nullable() yields null for it, and
                // TypenameBlockAdapter, buffered by ObjectAdapter, reads only non-null objects.
                1 -> option = ObjectAdapter(TypenameBlockAdapter, true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Reads the fragment's fields from the start of the same object
        reader.rewind()
        val interactiveChapterDto = InteractiveChapterFields.readChapter(reader, customScalarAdapters)
        // Only __typename is forced with !!, so an absent or null chapterOption never fails the
        // read.
        return GetFinishedChapterInfoQuery.Chapter(
            __typename = typeName!!,
            chapterOption = option,
            interactiveChapterDto = interactiveChapterDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetFinishedChapterInfoQuery.Chapter
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("chapterOption")
        // nullable() writes a JSON null when chapterOption is null, so the name written above is
        // always followed by a value.
        ObjectAdapter(TypenameBlockAdapter, true).nullable().toJson(writer, customScalarAdapters, value.chapterOption)
        InteractiveChapterFields.fieldNames
        InteractiveChapterFields.writeChapter(writer, customScalarAdapters, value.interactiveChapterDto)
    }
}
