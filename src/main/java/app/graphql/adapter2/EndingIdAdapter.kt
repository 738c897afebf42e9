package app.graphql.adapter2

import app.graphql.adapter.Adapters
import app.graphql.adapter.JsonAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import x4.d_2

object EndingIdAdapter : JsonAdapter<EndingsModels.EndingIdModel> {
    val FIELD_NAMES = listOf("endingId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingsModels.EndingIdModel {
        var endingId: Int? = null

        while (true) {
            // selectName gives the index of the matched name in FIELD_NAMES; any other result ends
            // the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> endingId = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! makes a missing endingId throw, so the whole object fails to parse.
        return EndingsModels.EndingIdModel(
            endingId = endingId!!
        )
    }

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: EndingsModels.EndingIdModel) {
        writer.h0("endingId")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.endingId)
    }
}
