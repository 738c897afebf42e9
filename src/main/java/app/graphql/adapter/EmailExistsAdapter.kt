package app.graphql.adapter

import app.graphql.operation.CheckEmailQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.Adapters
import u4.JsonAdapter
import x4.JsonWriter

/**
 * Wraps the single emailExists flag. A missing field throws at !! rather than being read as false.
 */
object EmailExistsAdapter : JsonAdapter<CheckEmailQuery.CheckEmailField> {
    val RESPONSE_NAMES = listOf("emailExists")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckEmailQuery.CheckEmailField {
        var _emailExists: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // BooleanAdapter is the non-null form, so a JSON null here is rejected instead of
                // treated as absent.
                0 -> _emailExists = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CheckEmailQuery.CheckEmailField(
            emailExists = _emailExists!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckEmailQuery.CheckEmailField) {
        writer.name("emailExists")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.emailExists)
    }
}
