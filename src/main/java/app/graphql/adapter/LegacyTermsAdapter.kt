/*
 * Converts the getSignUpTermsV2 object of GetSignUpTermsQuery, a hideLegacyTerms flag plus up to
 * three terms entries, between JSON and the model. hideLegacyTerms and TOS are mandatory.
 * CollectionAndUseOfPrivacy and PP go through nullable(), so either may be null or missing. toJson
 * always writes all four keys and emits JSON null for an empty optional entry.
 */
package app.graphql.adapter

import app.graphql.operation.GetSignUpTermsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.BooleanAdapter

object LegacyTermsAdapter : Adapter<GetSignUpTermsQuery.GetSignUpTermsV2> {
    val RESPONSE_NAMES =
        listOf("hideLegacyTerms", "TOS", "CollectionAndUseOfPrivacy", "PP")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetSignUpTermsQuery.GetSignUpTermsV2 {
        var hideLegacyTerms: Boolean? = null
        var tOS: GetSignUpTermsQuery.TOS? = null
        var collectionAndUseOfPrivacy: GetSignUpTermsQuery.CollectionAndUseOfPrivacy? = null
        var pP: GetSignUpTermsQuery.PP? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hideLegacyTerms = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> tOS = ObjectAdapter(GetSignUpTermsQueryTOSAdapter, false).fromJson(reader, customScalarAdapters)
                2 -> collectionAndUseOfPrivacy =
                    ObjectAdapter(TermsIdLinkAdapter, false).nullable().fromJson(reader, customScalarAdapters)

                3 -> pP = ObjectAdapter(TermsLinkAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For example, {"hideLegacyTerms": false, "TOS": {…}, "PP": null} gives
        // collectionAndUseOfPrivacy = null and pP = null. Leaving out TOS makes tOS!! throw
        // NullPointerException.
        return GetSignUpTermsQuery.GetSignUpTermsV2(
            hideLegacyTerms = hideLegacyTerms!!,
            tOS = tOS!!,
            collectionAndUseOfPrivacy = collectionAndUseOfPrivacy,
            pP = pP
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSignUpTermsQuery.GetSignUpTermsV2) {
        writer.name("hideLegacyTerms")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hideLegacyTerms)
        writer.name("TOS")
        ObjectAdapter(GetSignUpTermsQueryTOSAdapter, false).toJson(writer, customScalarAdapters, value.tOS)
        writer.name("CollectionAndUseOfPrivacy")
        ObjectAdapter(TermsIdLinkAdapter, false).nullable().toJson(writer, customScalarAdapters, value.collectionAndUseOfPrivacy)

        writer.name("PP")
        ObjectAdapter(TermsLinkAdapter, false).nullable().toJson(writer, customScalarAdapters, value.pP)
    }
}
