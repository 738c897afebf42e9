/*
 * Converts the response of the acceptTermsV2 mutation between JSON and AcceptTermsMutation.Data.
 * The nested object goes to OkAdapter wrapped by obj(), which reads and writes that object's own
 * braces around it.
 */
package app.graphql.adapter

import app.graphql.operation.AcceptTermsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AcceptTermsV2Adapter : Adapter<AcceptTermsMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("acceptTermsV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptTermsMutation.Data {
        var _acceptTermsV2: AcceptTermsMutation.AcceptTermsV2? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _acceptTermsV2 = OkAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The loop ends on any selectName result other than 0. If acceptTermsV2 never appeared,
        // the variable is still null and !! throws here.
        return AcceptTermsMutation.Data(_acceptTermsV2!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptTermsMutation.Data) {
        writer.name("acceptTermsV2")
        OkAdapter.obj().toJson(writer, customScalarAdapters, value.acceptTermsV2)
    }
}
