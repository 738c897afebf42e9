package app.graphql.adapter

import app.graphql.adapter2.StoryDetailDtoAdapter
import app.graphql.operation.StoryDetailAndChapterQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryDetailAndChapterQueryDetailAdapter : Adapter<StoryDetailAndChapterQuery.Detail> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * __typename is read first. If it is missing, the !! below throws a NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryDetailAndChapterQuery.Detail {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // After the rewind, StoryDetailDtoAdapter.fromJson sees the whole object again from its first field.
        val dto = StoryDetailDtoAdapter.fromJson(reader, customScalarAdapters)
        return StoryDetailAndChapterQuery.Detail(
            __typename = __typename!!,
            detailDto = dto
        )
    }

    /**
     * Must run inside an object the caller has opened. StoryDetailDtoAdapter.toJson adds its fields after
     * __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryDetailAndChapterQuery.Detail) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        StoryDetailDtoAdapter.run {
            toJson(
                writer = writer, customScalarAdapters = customScalarAdapters, value = value.detailDto
            )
        }
    }
}
