/*
 * Reads and writes a chapter object as its __typename plus the chapter fields handled by
 * InteractiveChapterFields, with both taken from the same JSON object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * __typename과 챕터 프래그먼트를 함께 읽고 쓰는 어댑터
 */
object TypenameFragmentAdapter : Adapter<PlayInfoDto.Chapter> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayInfoDto.Chapter {
        var typeName: String? = null
        // This first pass picks out only __typename, and the chapter fields are read in a second
        // pass below.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        val interactiveChapterDto = InteractiveChapterFields.run {
            // __typename을 읽은 뒤 처음으로 되돌아가 같은 객체를 챕터 필드로 다시 읽는다
            reader.rewind()
            readChapter(reader, customScalarAdapters)
        }

        // typeName!! throws when the object had no __typename.
        return PlayInfoDto.Chapter(
            __typename = typeName!!,
            interactiveChapterDto = interactiveChapterDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayInfoDto.Chapter) {
        // __typename goes first, followed by whatever writeChapter writes; this method itself
        // opens no object, so the surrounding braces come from the caller.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        with(InteractiveChapterFields) {
            writeChapter(writer, customScalarAdapters, value.interactiveChapterDto)
        }
    }

}
