/*
 * Converts the root data of GetUserChoiceResult between JSON and the model, handing the nested
 * getUserChoiceResult object to ChoiceResultAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.GetUserChoiceResultQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Root data of GetUserChoiceResultQuery: the required getUserChoiceResult.
 */
object GetUserChoiceResultAdapter : Adapter<GetUserChoiceResultQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("getUserChoiceResult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserChoiceResultQuery.Data {
        var _getUserChoiceResult: GetUserChoiceResultQuery.GetUserChoiceResult? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() wraps ChoiceResultAdapter so the nested object is opened before and closed
                // after it reads the fields; without the buffered flag the object is streamed
                // rather than read into memory first.
                0 -> _getUserChoiceResult = ChoiceResultAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No "getUserChoiceResult" key leaves the variable null, and !! throws
        // NullPointerException.
        return GetUserChoiceResultQuery.Data(
            getUserChoiceResult = _getUserChoiceResult!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserChoiceResultQuery.Data) {
        writer.name("getUserChoiceResult")
        // The same unbuffered wrapper writes the braces around the nested object's fields.
        ChoiceResultAdapter.obj().toJson(writer, customScalarAdapters, value.getUserChoiceResult)
    }
}
