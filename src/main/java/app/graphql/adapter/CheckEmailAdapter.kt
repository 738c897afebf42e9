/*
 * Reads and writes the checkEmail query's data: one required checkEmail object, whose inner fields
 * EmailExistsAdapter handles inside ObjectAdapter's braces.
 */
package app.graphql.adapter

import app.graphql.operation.CheckEmailQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CheckEmailAdapter : Adapter<CheckEmailQuery.CheckEmailData> {
    val RESPONSE_NAMES: List<String> = listOf("checkEmail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckEmailQuery.CheckEmailData {
        var checkEmail: CheckEmailQuery.CheckEmailField? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ObjectAdapter consumes the object's braces, so EmailExistsAdapter sees only the
                // inner fields. The false flag reads the object without buffering it first.
                0 -> checkEmail = ObjectAdapter(EmailExistsAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For {} the loop ends at once with checkEmail still null, and the !! throws.
        return CheckEmailQuery.CheckEmailData(
                checkEmail!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckEmailQuery.CheckEmailData) {
        writer.name("checkEmail")
        ObjectAdapter(EmailExistsAdapter, false).toJson(writer, customScalarAdapters, value.checkEmail)
    }
}
