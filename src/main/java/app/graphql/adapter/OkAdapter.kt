/*
 * Converts AcceptTermsMutation.AcceptTermsV2, an object with a single numeric ok key, to and from
 * JSON.
 */
package app.graphql.adapter

import app.graphql.operation.AcceptTermsMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object OkAdapter: Adapter<AcceptTermsMutation.AcceptTermsV2> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):AcceptTermsMutation.AcceptTermsV2 {
        // ok is held as a Double, so the reader and the writer both go through DoubleAdapter.
        var _ok: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON integer such as 1 is read as the Double 1.0, and a repeated ok keeps the
                // last value.
                0 -> _ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without an ok key, the !! throws NullPointerException, so an empty object {} fails here.
        return AcceptTermsMutation.AcceptTermsV2(
            ok = _ok!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptTermsMutation.AcceptTermsV2) {
        writer.name("ok")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
    }

    val RESPONSE_NAMES: List<String> = listOf("ok")
}
