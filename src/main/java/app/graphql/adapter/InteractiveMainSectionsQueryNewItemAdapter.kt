/*
 * Decodes a NewItem whose JSON object carries __typename alongside the fields of a story fragment.
 * fromJson reads __typename in one pass, then rewinds and lets StoryAdapter read the fragment from
 * the same object. The reader must therefore support rewinding, as the buffered one from obj(true)
 * does. toJson writes __typename and then the fragment's fields into one flat object.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.adapter2.StoryVerticalCoverDto
import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object InteractiveMainSectionsQueryNewItemAdapter : Adapter<InteractiveMainSectionsQuery.NewItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveMainSectionsQuery.NewItem {
        var typename: String? = null

        // Only __typename is matched in this pass; the fragment's fields are left for
        // StoryAdapter.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment reads its fields from the same object, so start it over
        reader.rewind()
        val storyVerticalCoverDto: StoryVerticalCoverDto = StoryAdapter.fromJson(reader, customScalarAdapters)

        // __typename is required, so its absence makes the !! throw.
        return InteractiveMainSectionsQuery.NewItem(
            typename = typename!!,
            storyVerticalCoverDto = storyVerticalCoverDto
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveMainSectionsQuery.NewItem) {
        writer.name("__typename")
        StringAdapter
            .toJson(writer, customScalarAdapters, value.typename)
        // No field name is written before the fragment, so its fields land beside __typename
        // rather than nested under a key.
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
