/*
 * Converts EndingsInfoDto.UserHasEnding, which pairs the object's __typename with fields that
 * EndingProgressAdapter decodes from the same JSON object. Reading makes two passes over the
 * object: the first finds __typename, and after a rewind the second lets EndingProgressAdapter
 * read. Writing puts __typename and EndingProgressAdapter's output into one object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EndingsInfoUserHasEndingAdapter : Adapter<EndingsInfoDto.UserHasEnding> {
    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EndingsInfoDto.UserHasEnding {
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Read the same object again for the fragment fields.
        reader.rewind()
        // The first loop has already moved past the keys it matched, so the rewind just above is
        // what lets EndingProgressAdapter read the object from its start. __typename is then
        // checked by the !! below.
        val userHasEndingDto = EndingProgressAdapter.fromJson(reader, customScalarAdapters)

        return EndingsInfoDto.UserHasEnding(
            __typename!!,
            userHasEndingDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EndingsInfoDto.UserHasEnding,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No beginObject is written here, so what EndingProgressAdapter writes follows __typename
        // in the caller's open object. This matches fromJson, which reads both from one object.
        EndingProgressAdapter.run {
            toJson(writer, customScalarAdapters, value.userHasEndingDto)
        }
    }
}
