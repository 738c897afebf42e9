/*
 * Reads and writes CheckEmailQuery.CheckEmailField, whose only field, emailExists, is a required
 * Boolean handled by the library BooleanAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.CheckEmailQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object EmailExistsAdapter : Adapter<CheckEmailQuery.CheckEmailField> {
    val RESPONSE_NAMES = listOf("emailExists")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckEmailQuery.CheckEmailField {
        var _emailExists: Boolean? = null
        while (true) {
            // Names other than emailExists are skipped by selectName. The -1 returned at the end
            // of the object falls to else and stops the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _emailExists = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing emailExists leaves the local null, so the !! throws rather than defaulting to
        // false.
        return CheckEmailQuery.CheckEmailField(
            emailExists = _emailExists!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckEmailQuery.CheckEmailField) {
        writer.name("emailExists")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.emailExists)
    }
}
