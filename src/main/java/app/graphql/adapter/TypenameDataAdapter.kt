package app.graphql.adapter

import app.graphql.adapter2.OsVersionAndLanguagesAdapter
import app.graphql.operation.AppConfigQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object TypenameDataAdapter : a_2<AppConfigQuery.AppConfigItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppConfigQuery.AppConfigItem {
        var typename: String? = null
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> typename = b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // OsVersionAndLanguagesAdapter continues on this same reader after this call, so the
        // __typename loop must run first. A missing __typename throws at typename!!.
        reader.F()
        val appConfigDto = OsVersionAndLanguagesAdapter.readFromJson(reader, customScalarAdapters)
        return AppConfigQuery.AppConfigItem(
            typeName = typename!!,
            appConfigDto = appConfigDto
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: AppConfigQuery.AppConfigItem) {
        // __typename is written first, and the config fields follow flat in the same object.
        writer.h0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typeName)
        OsVersionAndLanguagesAdapter.FIELD_NAMES
        OsVersionAndLanguagesAdapter.writeToJson(writer, customScalarAdapters, value.appConfigDto)
    }
}
