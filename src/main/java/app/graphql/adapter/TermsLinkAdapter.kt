/*
 * Converts a sign-up terms entry with an integer "termsId" and a string "link" into
 * GetSignUpTermsQuery.PP and back. Both fields are required when reading. When writing, the shared
 * JsonFieldWriter helper writes termsId and also the "link" name.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import app.graphql.operation.GetSignUpTermsQuery

object TermsLinkAdapter : Adapter<GetSignUpTermsQuery.PP> {
    val RESPONSE_NAMES = listOf("termsId", "link")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetSignUpTermsQuery.PP {
        var termsId: Int? = null
        var link: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> termsId = IntAdapter.fromJson(reader, customScalarAdapters)
                // Index 1 matches "link", the second entry of RESPONSE_NAMES, so these indices
                // must stay aligned with that list.
                1 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either field is missing, its !! throws, so a partial entry is never built.
        return GetSignUpTermsQuery.PP(termsId = termsId!!, link = link!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetSignUpTermsQuery.PP,
    ) {
        writer.name("termsId")
        // Writes termsId, then the name of the next field
        JsonFieldWriter.writeValueThenName(value.termsId, IntAdapter, writer, customScalarAdapters, "link")
        // No writer.name("link") comes before this because the helper call above wrote it.
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
