/*
 * Converts a ListHomeSectionStory object of GenerationSquareCoverStoryQuery to and from JSON. Its
 * one required member, list, is an array whose entries may be null. Each non-null entry is an
 * object buffered in memory and converted by GenerationSquareCoverStoryQueryDataListAdapter.
 * Writing uses the same adapter chain, so both directions match.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import app.graphql.operation.GenerationSquareCoverStoryQuery

/**
 * Handles only the members of a GenerationSquareCoverStoryQuery.Data.ListHomeSectionStory object. Neither method opens or closes an
 * object, so the caller must already be positioned inside one.
 */
object GenerationSquareCoverStoryQueryDataListHomeSectionStoryAdapter : Adapter<GenerationSquareCoverStoryQuery.Data.ListHomeSectionStory> {
    private val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerationSquareCoverStoryQuery.Data.ListHomeSectionStory {
        var _list: List<GenerationSquareCoverStoryQuery.Data.List?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain works outside in: list() loops over the array, nullable() returns null
                // for a JSON null entry, and the buffered ObjectAdapter reads a whole entry into
                // memory before the element adapter runs. For [{...}, null] the result has two
                // entries, the second null.
                0 -> _list = ObjectAdapter(GenerationSquareCoverStoryQueryDataListAdapter, true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The array itself must be present; `!!` throws NullPointerException if list never
        // appeared.
        return GenerationSquareCoverStoryQuery.Data.ListHomeSectionStory(
            list = _list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerationSquareCoverStoryQuery.Data.ListHomeSectionStory) {
        writer.name("list")
        // Null entries are written back as JSON null by nullable(), and each object entry gets its
        // own braces from ObjectAdapter.
        ObjectAdapter(GenerationSquareCoverStoryQueryDataListAdapter, true).nullable().list().toJson(writer, customScalarAdapters, value.list)
    }
}
