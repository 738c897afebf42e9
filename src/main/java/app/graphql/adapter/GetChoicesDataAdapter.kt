/*
 * Reads and writes GetChoicesForContinueQuery.GetChoicesData, whose single member
 * getChoicesForContinue is a required array of objects converted by
 * ChoiceBestChapterCommentsAdapter. Each element is wrapped unbuffered, so its members are read
 * from the stream as they arrive.
 */
package app.graphql.adapter

import app.graphql.operation.GetChoicesForContinueQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object GetChoicesDataAdapter: Adapter<GetChoicesForContinueQuery.GetChoicesData> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):GetChoicesForContinueQuery.GetChoicesData {
        var _getChoicesForContinue: List<GetChoicesForContinueQuery.ChoiceItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() expects an array, and since no nullable() sits in the chain, a null
                // element is not accepted. An empty array gives an empty list, which passes the
                // `!!` below.
                0 -> _getChoicesForContinue = ChoiceBestChapterCommentsAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetChoicesForContinueQuery.GetChoicesData(
            getChoicesForContinue = _getChoicesForContinue!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChoicesForContinueQuery.GetChoicesData) {
        writer.name("getChoicesForContinue")
        ChoiceBestChapterCommentsAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.getChoicesForContinue)
    }

    /**
     * This is declared after the methods, yet it is initialized when the object is first accessed,
     * before any method can run.
     */
    val RESPONSE_NAMES: List<String> = listOf("getChoicesForContinue")
}
