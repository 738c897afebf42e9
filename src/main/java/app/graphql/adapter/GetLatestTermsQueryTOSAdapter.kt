/*
 * Converts the TOS object of a GetLatestTerms response between JSON and the model, reading termsId
 * and link by name in any order and writing each back as a name followed by its value.
 */
package app.graphql.adapter

import app.graphql.operation.GetLatestTermsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetLatestTermsQueryTOSAdapter : Adapter<GetLatestTermsQuery.TOS> {
    val RESPONSE_NAMES: List<String> = listOf("termsId", "link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLatestTermsQuery.TOS {
        var _termsId: Int? = null
        var _link: String? = null

        // The labelled break leaves the loop, not just the when, once selectName returns anything
        // but 0 or 1.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _termsId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A key absent from the object leaves its variable null, and the !! throws
        // NullPointerException.
        return GetLatestTermsQuery.TOS(
                termsId = _termsId!!,
                link = _link!!
        )
    }

    /**
     * The caller opens and closes the surrounding object; only the two pairs are written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLatestTermsQuery.TOS) {
        writer.name("termsId")
        IntAdapter.toJson(writer, customScalarAdapters, value.termsId)

        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
