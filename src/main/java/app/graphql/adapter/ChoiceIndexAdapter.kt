package app.graphql.adapter

import app.graphql.operation.GetUserInputChoiceQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.Adapters
import u4.JsonAdapter
import x4.JsonWriter

/**
 * Reads and writes the single required int field choiceIndex.
 */
object ChoiceIndexAdapter: JsonAdapter<GetUserInputChoiceQuery.UserInputChoiceResult> {
    val RESPONSE_NAMES = listOf("choiceIndex")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserInputChoiceQuery.UserInputChoiceResult {
        var choiceIndex: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> choiceIndex = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException when choiceIndex was absent or null. A repeated field keeps
        // the last value read.
        return GetUserInputChoiceQuery.UserInputChoiceResult(
            choiceIndex = choiceIndex!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserInputChoiceQuery.UserInputChoiceResult) {
        writer.name("choiceIndex")
        Adapters.intAdapter.toJson(writer, customScalarAdapters, value.choiceIndex)
    }
}
