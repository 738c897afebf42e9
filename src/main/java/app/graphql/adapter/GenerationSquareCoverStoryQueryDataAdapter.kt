/*
 * Reads and writes the root data of GenerationSquareCoverStoryQuery. The required
 * listHomeSectionStory goes through GenerationSquareCoverStoryQueryDataListHomeSectionStoryAdapter
 * wrapped by obj(), which adds the object braces that the wrapped adapter leaves out.
 */
package app.graphql.adapter

import app.graphql.operation.GenerationSquareCoverStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Root data of GenerationSquareCoverStoryQuery: the required listHomeSectionStory.
 */
object GenerationSquareCoverStoryQueryDataAdapter : Adapter<GenerationSquareCoverStoryQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("listHomeSectionStory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerationSquareCoverStoryQuery.Data {
        var _listHomeSectionStory: GenerationSquareCoverStoryQuery.Data.ListHomeSectionStory? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() without an argument is unbuffered, so the nested adapter reads its members
                // straight from the stream as they arrive. Unknown names at this level are skipped
                // by selectName.
                0 -> _listHomeSectionStory = GenerationSquareCoverStoryQueryDataListHomeSectionStoryAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing listHomeSectionStory makes `!!` throw NullPointerException.
        return GenerationSquareCoverStoryQuery.Data(
            listHomeSectionStory = _listHomeSectionStory!!,
        )
    }

    /**
     * The member name is written first; obj() then emits the braces around the nested adapter's
     * members, mirroring fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerationSquareCoverStoryQuery.Data) {
        writer.name("listHomeSectionStory")
        GenerationSquareCoverStoryQueryDataListHomeSectionStoryAdapter.obj().toJson(writer, customScalarAdapters, value.listHomeSectionStory)
    }
}
