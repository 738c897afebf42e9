/*
 * Builds each list item from one JSON object read twice. The first pass reads only its
 * "__typename"; after rewinding, WebNovelStoryInfoAdapter reads the fragment stored as
 * storySquareCoverDto. toJson mirrors this by writing "__typename" and then letting the fragment
 * adapter add its fields to the same open object, so the output stays one flat object.
 */
package app.graphql.adapter

import app.graphql.adapter2.WebNovelStoryInfoAdapter
import app.graphql.operation.GenerationSquareCoverStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object GenerationSquareCoverStoryQueryDataListAdapter : Adapter<GenerationSquareCoverStoryQuery.Data.List> {
    private val FIELD_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GenerationSquareCoverStoryQuery.Data.List {
        var typename: String? = null
        // Only "__typename" is recognised, and the first non-zero selectName result ends this
        // pass. That leaves the reader past the fields already consumed, which is why the rewind
        // below must come before the fragment read.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        val storySquareCoverDto = WebNovelStoryInfoAdapter.fromJson(reader, customScalarAdapters)
        return GenerationSquareCoverStoryQuery.Data.List(
            __typename = typename!!,
            storySquareCoverDto = storySquareCoverDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GenerationSquareCoverStoryQuery.Data.List
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        val storySquareCoverDto = value.storySquareCoverDto
        // No writer.name call precedes this, so the fragment's fields sit beside "__typename"
        // instead of under a key of their own.
        WebNovelStoryInfoAdapter.toJson(writer, customScalarAdapters, storySquareCoverDto)
    }
}
