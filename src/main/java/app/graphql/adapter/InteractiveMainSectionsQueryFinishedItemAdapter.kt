/*
 * Converts one finished-section item of the interactive main sections query. __typename is read in
 * a first pass, then the reader is rewound and StoryAdapter reads the whole object again into
 * storyVerticalCoverDto. On output the typename property is written under the __typename key, and
 * StoryAdapter adds its fields to the same, already open object.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InteractiveMainSectionsQueryFinishedItemAdapter : Adapter<InteractiveMainSectionsQuery.FinishedItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveMainSectionsQuery.FinishedItem {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Going back to the start of the object needs a reader that can replay it; a plain
        // streaming reader cannot.
        reader.rewind()
        val storyVerticalCoverDto0 = StoryAdapter.fromJson(reader, customScalarAdapters)
        return InteractiveMainSectionsQuery.FinishedItem(
            typename = __typename!!,
            storyVerticalCoverDto = storyVerticalCoverDto0
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveMainSectionsQuery.FinishedItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }

}
