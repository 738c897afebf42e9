package app.graphql.adapter

import app.graphql.operation.GetSignUpTermsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object TermsIdLinkAdapter: a_2<GetSignUpTermsQuery.CollectionAndUseOfPrivacy> {

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):GetSignUpTermsQuery.CollectionAndUseOfPrivacy {
        var _termsId: Int? = null
        var _link: String? = null
        while (true) {
            // Index 0 fills termsId and 1 fills link, matching RESPONSE_NAMES order; any other
            // index ends the loop.
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> _termsId = b_2.b.a(reader, customScalarAdapters)
                1 -> _link = b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required, so a missing termsId or link throws NullPointerException here.
        return GetSignUpTermsQuery.CollectionAndUseOfPrivacy(
            termsId = _termsId!!,
            link = _link!!
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetSignUpTermsQuery.CollectionAndUseOfPrivacy) {
        writer.h0("termsId")
        b_2.b.b(writer, customScalarAdapters, value.termsId)

        writer.h0("link")
        b_2.a.b(writer, customScalarAdapters, value.link)
    }

    val RESPONSE_NAMES: List<String> = listOf("termsId", "link")
}
