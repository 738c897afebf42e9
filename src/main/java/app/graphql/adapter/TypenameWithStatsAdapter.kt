/*
 * Turns one element of RecordAchievementEndingPagingQuery's list into its model and back. fromJson
 * reads __typename, rewinds, and lets RecordAchievementEndingFields.readFrom parse the same object
 * again for its own fields. toJson writes the __typename pair first, then calls writeTo on the
 * same writer for the fragment.
 */
package app.graphql.adapter

import app.graphql.adapter2.RecordAchievementEndingFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.RecordAchievementEndingPagingQuery
import com.apollographql.apollo3.api.StringAdapter

/**
 * A paging item built from __typename and the RecordAchievementEndingFields fragment, both read over one
 * object.
 */
object TypenameWithStatsAdapter : Adapter<RecordAchievementEndingPagingQuery.List> {

    /**
     * Only __typename is read directly, and every other field of the element is left to the
     * fragment.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RecordAchievementEndingPagingQuery.List {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment reads its fields from the start of the same object
        reader.rewind()
        // readFrom starts from the rewound position, so it scans every field of the element,
        // __typename included.
        val recordAchievementEndingDto =
            RecordAchievementEndingFields.readFrom(reader, customScalarAdapters)

        // The fragment is decoded before the typename check, so a missing __typename throws
        // NullPointerException only after readFrom has run.
        return RecordAchievementEndingPagingQuery.List(
            __typename = typename!!,
            recordAchievementEndingDto = recordAchievementEndingDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        item: RecordAchievementEndingPagingQuery.List,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, item.__typename)
        val fragmentNames = RecordAchievementEndingFields.FIELD_NAMES
        RecordAchievementEndingFields.writeTo(writer, customScalarAdapters, item.recordAchievementEndingDto)
    }
}
