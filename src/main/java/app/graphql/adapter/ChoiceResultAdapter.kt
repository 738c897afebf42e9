/*
 * Converts the GetUserChoiceResult object to and from JSON through its two optional fields, each
 * read and written by its own nested adapter wrapped in ObjectAdapter and nullable(). fromJson
 * collects the fields until the object ends and then builds the result. toJson writes both fields
 * in a fixed order. Neither method opens or closes the enclosing object.
 */
package app.graphql.adapter

import app.graphql.operation.GetUserChoiceResultQuery.ChoiceResult
import app.graphql.operation.GetUserChoiceResultQuery.UserSelectedChoice
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import app.graphql.operation.GetUserChoiceResultQuery
import com.apollographql.apollo3.api.nullable

object ChoiceResultAdapter : Adapter<GetUserChoiceResultQuery.GetUserChoiceResult> {
    /**
     * selectName returns an index into this list, so 0 means choiceResult and 1 means
     * userSelectedChoice in the when below.
     */
    private val RESPONSE_NAMES = listOf("choiceResult", "userSelectedChoice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserChoiceResultQuery.GetUserChoiceResult {
        var _choiceResult: GetUserChoiceResultQuery.ChoiceResult? = null
        var _userSelectedChoice: GetUserChoiceResultQuery.UserSelectedChoice? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The true flag buffers this object so the inner adapter can rewind. nullable()
                // turns a JSON null into null instead of calling the inner adapter.
                0 -> _choiceResult = ObjectAdapter(GetUserChoiceResultQueryChoiceResultAdapter, true).nullable().fromJson(reader, customScalarAdapters)
                1 -> _userSelectedChoice = ObjectAdapter(SelectedChoiceAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetUserChoiceResultQuery.GetUserChoiceResult(
            choiceResult = _choiceResult,
            userSelectedChoice = _userSelectedChoice
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserChoiceResultQuery.GetUserChoiceResult) {
        writer.name("choiceResult")
        ObjectAdapter(GetUserChoiceResultQueryChoiceResultAdapter, true).nullable().toJson(writer, customScalarAdapters, value.choiceResult)

        writer.name("userSelectedChoice")
        ObjectAdapter(SelectedChoiceAdapter, false).nullable().toJson(writer, customScalarAdapters, value.userSelectedChoice)
    }
}
