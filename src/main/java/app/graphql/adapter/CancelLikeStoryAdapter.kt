/*
 * Maps the cancelLikeBundle mutation result between response JSON and
 * CancelLikeStoryMutation.Data. fromJson picks out that single field and decodes its nested object
 * with OkScoreAdapter wrapped in an unbuffered ObjectAdapter. toJson writes the field name and
 * encodes the value through the same wrapper, so both directions handle the nested object alike.
 */
package app.graphql.adapter

import app.graphql.operation.CancelLikeStoryMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

object CancelLikeStoryAdapter : Adapter<CancelLikeStoryMutation.Data> {
    val RESPONSE_NAMES = listOf("cancelLikeBundle")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): CancelLikeStoryMutation.Data {
        var cancelLikeBundle: CancelLikeStoryMutation.CancelLikeBundle? = null

        // Keeps reading until selectName reports something other than 0, the index of
        // cancelLikeBundle.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unbuffered wrap: OkScoreAdapter reads the nested object once,
                // straight from the stream.
                0 -> cancelLikeBundle = OkScoreAdapter
                    .let { ObjectAdapter(it, false) }
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }


        // The field is required: if it never appeared, the !! throws instead of building Data.
        return CancelLikeStoryMutation.Data(
            cancelLikeBundle  = cancelLikeBundle!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelLikeStoryMutation.Data) {
        writer.name("cancelLikeBundle")

        // ObjectAdapter supplies the braces around the nested fields that OkScoreAdapter writes.
        OkScoreAdapter
            .let { ObjectAdapter(it, false) }
            .toJson(writer, customScalarAdapters, value.cancelLikeBundle)
    }
}
