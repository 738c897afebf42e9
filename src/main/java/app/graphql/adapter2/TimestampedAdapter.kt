/*
 * Converts one JSON object holding a reached ending's user record into EndingStats.UserHasEnding,
 * and back again. fromJson expects the reader to be inside the object already. It loops on
 * selectName until no listed name is returned, then builds the record. toJson writes the three
 * names in a fixed order and does not open or close the object, so the caller supplies the braces.
 * Both timestamps go through the DateTime adapter that customScalarAdapters holds under
 * KnownClassNames.DATE_TIME.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.joda.time.DateTime
import profile.KnownClassNames

/**
 * Reads a reached ending's user record: createdAt and updatedAt are required, customName may be
 * null.
 */
object TimestampedAdapter : Adapter<EndingStats.UserHasEnding> {
    /**
     * Order matters here: selectName returns an index into this list, so branches 0, 1 and 2 in
     * fromJson must stay createdAt, customName and updatedAt.
     */
    val RESPONSE_NAMES: List<String> = listOf("createdAt", "customName", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingStats.UserHasEnding {
        var _createdAt: DateTime? = null
        var _customName: String? = null
        var _updatedAt: DateTime? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The DateTime adapter is looked up again on every createdAt or updatedAt read. If
                // a name is repeated, the later value overwrites the earlier one, so the last one
                // wins.
                0 -> _createdAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).fromJson(reader, customScalarAdapters)
                1 -> _customName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _updatedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If createdAt or updatedAt never appeared, !! throws NullPointerException. A missing
        // customName simply stays null.
        return EndingStats.UserHasEnding(
            createdAt = _createdAt!!,
            customName = _customName,
            updatedAt = _updatedAt!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingStats.UserHasEnding) {
        writer.name("createdAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("customName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.customName)
        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
