/*
 * Reads and writes a terms record, a termsId with its link, as
 * UserInfoDto.CollectionAndUseOfPrivacy in GraphQL JSON. Both fields are required.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.JsonFieldWriter

object TermsAdapter : Adapter<UserInfoDto.CollectionAndUseOfPrivacy> {
    /**
     * Each position here is the index selectName yields for the when branches below.
     */
    val fieldNames = listOf("termsId", "link")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserInfoDto.CollectionAndUseOfPrivacy {
        var termsId: Int? = null
        var link: String? = null

        // Stops once no listed name is found; both locals must be set by then.
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> termsId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing termsId or link makes !! throw instead of building a partial object.
        return UserInfoDto.CollectionAndUseOfPrivacy(
            termsId = termsId!!,
            link = link!!
        )
    }

    /**
     * Writes only the two name/value pairs, in the same order that fromJson lists them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInfoDto.CollectionAndUseOfPrivacy) {
        writer.name("termsId")
        // writes the termsId value, then the name of the next field
        JsonFieldWriter.writeValueThenName(value.termsId, IntAdapter, writer, customScalarAdapters, "link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
