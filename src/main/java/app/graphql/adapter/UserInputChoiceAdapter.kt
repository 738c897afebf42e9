/*
 * Reads and writes the data of GetUserInputChoiceQuery, a single getUserInputChoice field whose
 * object goes to ChoiceIndexAdapter through a non-buffered obj() wrapper in both directions.
 */
package app.graphql.adapter

import app.graphql.operation.GetUserInputChoiceQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UserInputChoiceAdapter : Adapter<GetUserInputChoiceQuery.Data> {
    val RESPONSE_NAMES = listOf("getUserInputChoice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserInputChoiceQuery.Data {
        // The local is named userInputChoice but fills the getUserInputChoice field, and it stays
        // null until index 0 is selected.
        var userInputChoice: GetUserInputChoiceQuery.Data.GetUserInputChoice? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> userInputChoice = ChoiceIndexAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing getUserInputChoice makes the !! throw a NullPointerException.
        return GetUserInputChoiceQuery.Data(getUserInputChoice = userInputChoice!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserInputChoiceQuery.Data) {
        writer.name("getUserInputChoice")
        ChoiceIndexAdapter.obj().toJson(writer, customScalarAdapters, value.getUserInputChoice)
    }
}
