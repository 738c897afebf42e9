/*
 * Converts the query result object whose only field is "appConfig" to and from
 * AppConfigQuery.Data. The nested object goes to TypenameDataAdapter through obj(true), which
 * opens and closes that object and buffers it first, so toJson writes back the same single key
 * that fromJson reads.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.operation.AppConfigQuery.Data
import app.graphql.operation.AppConfigQuery.AppConfig
import app.graphql.operation.AppConfigQuery

object AppConfigAdapter : Adapter<AppConfigQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("appConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppConfigQuery.Data {
        var appConfig: AppConfig? = null
        // Each pass asks selectName for the next listed key. A result of 0 means "appConfig"; any
        // other result ends the loop, so {"appConfig": {...}} gives 0 once and then leaves.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> appConfig = TypenameDataAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The field is required: if "appConfig" never appeared, appConfig stays null and the !!
        // throws NullPointerException.
        return AppConfigQuery.Data(appConfig!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppConfigQuery.Data) {
        writer.name("appConfig")
        TypenameDataAdapter.obj(true).toJson(writer, customScalarAdapters, value.appConfig)
    }
}
