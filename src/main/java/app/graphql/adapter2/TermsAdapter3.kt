package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

/**
 * Maps one terms entry; termsId and link are both required.
 */
object TermsAdapter3 : a_2<UserInfoDto.Terms> {
    val FIELD_NAMES = listOf("termsId", "link")
    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfoDto.Terms {
        var termsId: Int? = null
        var link: String? = null
        // Reading stops at the first index outside FIELD_NAMES, and if either key is missing by
        // then, its !! throws.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> termsId = b_2.b.a(reader, customScalarAdapters)
                1 -> link = b_2.a.a(reader, customScalarAdapters)
                else -> return UserInfoDto.Terms(
                    termsId = termsId!!,
                    link = link!!
                )
            }
        }
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: UserInfoDto.Terms) {
        writer.h0("termsId")
        b_2.b.b(writer, customScalarAdapters, value.termsId)
        writer.h0("link")
        b_2.a.b(writer, customScalarAdapters, value.link)
    }
}
