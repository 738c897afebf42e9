/*
 * Converts UserSelectedChoice of GetUserChoiceResultQuery to and from JSON; it holds one required
 * integer field, selectedChoice.
 */
package app.graphql.adapter

import app.graphql.operation.GetUserChoiceResultQuery.UserSelectedChoice
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SelectedChoiceAdapter : Adapter<UserSelectedChoice> {
    private val responseKeys = listOf("selectedChoice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSelectedChoice {
        var selectedChoice: Int? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                // IntAdapter reads the value as a number, so a null here is not accepted as a way
                // to leave selectedChoice unset.
                0 -> selectedChoice = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the key never appears, selectedChoice stays null and !! throws a
        // NullPointerException.
        return UserSelectedChoice(selectedChoice!!)
    }

    /**
     * Writes only the selectedChoice field; the surrounding braces are the caller's to open and
     * close.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserSelectedChoice) {
        writer.name("selectedChoice")
        IntAdapter.toJson(writer, customScalarAdapters, value.selectedChoice)
    }
}
