/*
 * Converts RequestTtsData, the result object of RequestTtsMutation whose only field is
 * "requestTts", by handing the nested object to AccessTokenAdapter. obj(false) opens and closes
 * that nested object around the inner adapter and reads it straight from the stream, so the inner
 * adapter gets no buffered copy to rewind.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.operation.RequestTtsMutation.RequestTts
import app.graphql.operation.RequestTtsMutation
import app.graphql.operation.RequestTtsMutation.RequestTtsData

object RequestTtsAdapter : Adapter<RequestTtsMutation.RequestTtsData> {
    val RESPONSE_NAMES: List<String> = listOf("requestTts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestTtsMutation.RequestTtsData {
        var requestTts: RequestTts? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> requestTts = AccessTokenAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The result must contain "requestTts"; otherwise requestTts stays null and the !! throws
        // NullPointerException.
        return RequestTtsMutation.RequestTtsData(requestTts!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestTtsMutation.RequestTtsData) {
        writer.name("requestTts")
        AccessTokenAdapter.obj(false).toJson(writer, customScalarAdapters, value.requestTts)
    }
}
