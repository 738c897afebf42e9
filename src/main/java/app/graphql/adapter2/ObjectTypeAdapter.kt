package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the single required type string into WebNovelStoryInfoDto.GenreKey; an absent or null type throws. Writing
 * emits only the field and leaves the object braces to the caller.
 */
object ObjectTypeAdapter : Adapter<WebNovelStoryInfoDto.GenreKey> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelStoryInfoDto.GenreKey {
        var tempType: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {

                0 -> tempType = StringAdapter.fromJson(reader, customScalarAdapters,)

                else -> {
                    break
                }
            }
        }


        return WebNovelStoryInfoDto.GenreKey(
            type = tempType!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelStoryInfoDto.GenreKey){
        writer.also { writer->
            writer.name("type").apply { StringAdapter.toJson(this@apply ,customScalarAdapters , value.type)}
        }
    }

    val FIELD_NAMES : List<String> = listOf("type")
}
