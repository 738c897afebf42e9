/*
 * Reads one acquired badge from the makeChoice result: a first loop takes __typename, then the
 * reader is rewound and BadgeDtoAdapter reads the same object into badgeDto. Writing emits
 * __typename followed by BadgeDtoAdapter's output on the same writer. Being internal, the object
 * is visible only within its module.
 */
package app.graphql.adapter

import app.graphql.adapter2.BadgeDtoAdapter
import app.graphql.operation.MakeChoiceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object MakeChoiceMutationMakeChoiceBadgesAcquiredAdapter : Adapter<MakeChoiceMutation.MakeChoiceBadgesAcquired> {
    private val FIELD_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MakeChoiceMutation.MakeChoiceBadgesAcquired {
        var typename: String? = null
        while (true) {
            // Any selectName result other than 0 ends the scan, so only __typename is read here.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        val badgeDto = BadgeDtoAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws if the object had no __typename.
        return MakeChoiceMutation.MakeChoiceBadgesAcquired(
            typename = typename!!,
            badgeDto = badgeDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MakeChoiceMutation.MakeChoiceBadgesAcquired
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        val badgeDto = value.badgeDto
        // No key is written before the fragment, so its fields share the object with __typename.
        BadgeDtoAdapter.toJson(writer, customScalarAdapters, badgeDto)
    }
}
