/*
 * Converts InteractiveMainSectionsQuery.MonthlyItem to and from JSON, pairing the __typename
 * string with a storyVerticalCoverDto that StoryAdapter from app.graphql.adapter2 reads out of the
 * same object. fromJson first loops to pick out __typename, then rewinds so StoryAdapter starts at
 * the object's first field. toJson writes __typename followed by StoryAdapter's fields without
 * opening an object itself.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypedUserAdapter : Adapter<InteractiveMainSectionsQuery.MonthlyItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveMainSectionsQuery.MonthlyItem {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // After this call, any field the scan already passed over is visible again, so
        // StoryAdapter's read does not depend on where __typename sat in the object.
        reader.rewind()
        val storyVerticalCoverDto = StoryAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        // If __typename was never matched, `!!` throws NullPointerException even though
        // StoryAdapter has already read the object.
        return InteractiveMainSectionsQuery.MonthlyItem(
            typename = typename!!,
            storyVerticalCoverDto = storyVerticalCoverDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveMainSectionsQuery.MonthlyItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
