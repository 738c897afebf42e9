/*
 * Reads and writes the data object of the horizontal cover story query, whose one member
 * "listHomeSectionStory" is parsed by ListFieldAdapter. fromJson loops over field names until
 * selectName stops returning 0, then builds the Data. toJson writes the name and hands the value
 * to the same nested adapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.operation.GenerationHorizontalCoverStoryQuery

object ListHomeSectionStoryAdapter :
    Adapter<GenerationHorizontalCoverStoryQuery.Data> {
    val RESPONSE_NAMES = listOf("listHomeSectionStory")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GenerationHorizontalCoverStoryQuery.Data {
        var listHomeSectionStory: GenerationHorizontalCoverStoryQuery.ListHomeSectionStory? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() here is the default, unbuffered form, so the nested object is read
                // straight from the reader.
                0 -> listHomeSectionStory =
                    ListFieldAdapter.obj().fromJson(
                        reader,
                        customScalarAdapters
                    )
                else -> break
            }
        }

        // listHomeSectionStory is required: a response without it makes the !! throw
        // NullPointerException.
        return GenerationHorizontalCoverStoryQuery.Data(
            listHomeSectionStory = listHomeSectionStory!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GenerationHorizontalCoverStoryQuery.Data,
    ) {
        writer.name("listHomeSectionStory")
        ListFieldAdapter.obj()
            .toJson(writer, customScalarAdapters, value.listHomeSectionStory)
    }
}
