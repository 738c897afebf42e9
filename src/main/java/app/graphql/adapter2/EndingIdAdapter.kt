package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object EndingIdAdapter : Adapter<EndingsModels.EndingIdModel> {
    val FIELD_NAMES = listOf("endingId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingsModels.EndingIdModel {
        var endingId: Int? = null

        while (true) {
            // selectName gives the index of the matched name in FIELD_NAMES; any other result ends
            // the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> endingId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! makes a missing endingId throw, so the whole object fails to parse.
        return EndingsModels.EndingIdModel(
            endingId = endingId!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingsModels.EndingIdModel) {
        writer.name("endingId")
        IntAdapter.toJson(writer, customScalarAdapters, value.endingId)
    }
}
