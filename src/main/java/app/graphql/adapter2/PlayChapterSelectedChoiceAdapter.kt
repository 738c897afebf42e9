/*
 * Reads a selected choice in two passes over the same JSON object. First it pulls out __typename,
 * then it rewinds and hands the whole object to SelectedChoiceAdapter. Writing mirrors this by
 * emitting __typename and then letting SelectedChoiceAdapter add its own fields to the same
 * object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayChapterSelectedChoiceAdapter : Adapter<PlayChapterDto.SelectedChoice> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayChapterDto.SelectedChoice {
        var __typename: String? = null
        
        // Every other key is skipped here, so this loop consumes the whole object before the
        // rewind.
        while (true) {
          when (reader.selectName(RESPONSE_FIELDS)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Without rewinding, the reader would sit at the end of the object and
        // SelectedChoiceAdapter would find no keys.
        reader.rewind()
        val userSelectedChoiceDto = SelectedChoiceAdapter.fromJson(reader, customScalarAdapters)
        // __typename!! throws when the key is absent.
        return PlayChapterDto.SelectedChoice(
          __typename = __typename!!, userSelectedChoiceDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayChapterDto.SelectedChoice) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        SelectedChoiceAdapter.toJson(writer, customScalarAdapters, value.userSelectedChoiceDto)
    }

    val RESPONSE_FIELDS: List<String> = listOf("__typename")
}
