/*
 * Reads and writes the AdultItem object of an InteractiveMainSections query. __typename is handled
 * here and every other field by StoryAdapter, whose result becomes storyVerticalCoverDto. fromJson
 * scans for __typename and rewinds so StoryAdapter can read the object again.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InteractiveMainSectionsQueryAdultItemAdapter : Adapter<InteractiveMainSectionsQuery.AdultItem> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveMainSectionsQuery.AdultItem {
        var __typename: String? = null
        // Index 0 stores __typename; any other selectName result ends the scan.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        val dto = StoryAdapter.fromJson(
            reader = reader, customScalarAdapters = customScalarAdapters
        )
        // The model's property is typename rather than __typename; a missing key makes
        // __typename!! throw NullPointerException.
        return InteractiveMainSectionsQuery.AdultItem(
            typename = __typename!!,
            storyVerticalCoverDto = dto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveMainSectionsQuery.AdultItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Inside run, this is StoryAdapter, so the unqualified toJson resolves to StoryAdapter's
        // method rather than recursing into this one.
        StoryAdapter.run {
            toJson(
                writer = writer, customScalarAdapters = customScalarAdapters, value = value.storyVerticalCoverDto
            )
        }
    }
}
