/*
 * Maps the query data object to GetLatestTermsQuery.GetLatestTermsData. Its single member,
 * "getNoticeTerms", holds the notice terms. The nested terms object is parsed and written by
 * TermsAdapter through obj(), so this adapter only matches and writes the field name.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.operation.GetLatestTermsQuery

object GetNoticeTermsAdapter : Adapter<GetLatestTermsQuery.GetLatestTermsData> {
    val RESPONSE_NAMES = listOf("getNoticeTerms")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetLatestTermsQuery.GetLatestTermsData {
        var getNoticeTerms: GetLatestTermsQuery.NoticeTerms? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() around TermsAdapter consumes the whole nested object, including its
                // braces.
                0 -> getNoticeTerms =
                    TermsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Fails with NullPointerException if the response lacked "getNoticeTerms".
        return GetLatestTermsQuery.GetLatestTermsData(getNoticeTerms = getNoticeTerms!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLatestTermsQuery.GetLatestTermsData,
    ) {
        writer.name("getNoticeTerms")
        TermsAdapter.obj().toJson(writer, customScalarAdapters, value.getNoticeTerms)
    }
}
