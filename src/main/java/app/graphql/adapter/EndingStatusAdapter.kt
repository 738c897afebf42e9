/*
 * Maps a JSON object with "ending" and "userHasEnding" keys to and from Ending, handing the nested
 * objects to AdditionalCardsAdapter and TypedNodeAdapter. Both are wrapped by obj(true), which
 * opens and closes the nested object and buffers it before the inner adapter reads it. toJson
 * writes the two keys in the same order as RESPONSE_NAMES.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.operation.GetPlayedEndingQuery.Ending1
import app.graphql.operation.GetPlayedEndingQuery.Ending
import app.graphql.operation.GetPlayedEndingQuery.UserHasEnding

object EndingStatusAdapter : Adapter<Ending> {
    val RESPONSE_NAMES: List<String> = listOf("ending", "userHasEnding")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Ending {
        var ending: Ending1? = null
        var userHasEnding: UserHasEnding? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ending = AdditionalCardsAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null here into a null userHasEnding rather than passing
                // it to the object adapter.
                1 -> userHasEnding = TypedNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Only ending is required. {"ending": {...}, "userHasEnding": null} builds an Ending with
        // a null second field, while a missing "ending" makes the !! throw.
        return Ending(ending!!, userHasEnding)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Ending) {
        writer.name("ending")
        AdditionalCardsAdapter.obj(true).toJson(writer, customScalarAdapters, value.ending)
        writer.name("userHasEnding")
        TypedNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.userHasEnding)
    }
}
