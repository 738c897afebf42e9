/*
 * Maps GetSignUpTermsQuery.CollectionAndUseOfPrivacy, a required termsId number and link string,
 * to and from JSON. The reader must already be inside the object, and toJson writes only the two
 * keys.
 */
package app.graphql.adapter

import app.graphql.operation.GetSignUpTermsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object TermsIdLinkAdapter: Adapter<GetSignUpTermsQuery.CollectionAndUseOfPrivacy> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):GetSignUpTermsQuery.CollectionAndUseOfPrivacy {
        var _termsId: Int? = null
        var _link: String? = null
        while (true) {
            // Branch 0 is termsId and 1 is link, following RESPONSE_NAMES order. The keys may
            // arrive in either order, and unknown ones are skipped.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _termsId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // termsId is checked first, so an object missing both keys throws NullPointerException on
        // termsId.
        return GetSignUpTermsQuery.CollectionAndUseOfPrivacy(
            termsId = _termsId!!,
            link = _link!!
        )
    }

    /**
     * Writes termsId before link, the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSignUpTermsQuery.CollectionAndUseOfPrivacy) {
        writer.name("termsId")
        IntAdapter.toJson(writer, customScalarAdapters, value.termsId)

        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }

    val RESPONSE_NAMES: List<String> = listOf("termsId", "link")
}
