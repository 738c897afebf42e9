/*
 * Moves a privacy-policy term between JSON and UserInfoDto.PP. fromJson reads termsId as an Int
 * and link as a String, in whatever order they arrive. toJson always writes termsId first, then
 * link, and leaves the surrounding object to the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Builds UserInfoDto.PP from termsId and link; both are required and non-null.
 */
object UserInfoPPAdapter : Adapter<UserInfoDto.PP> {
    /**
     * The positions here fix the branch numbers in fromJson: 0 is termsId and 1 is link.
     * Reordering the list would swap which adapter reads which value.
     */
    val responseKeys =
        listOf(
            "termsId",
            "link",
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfoDto.PP {
        var _termsId: Int? = null
        var _link: String? = null
        // The loop ends on the first result that is neither 0 nor 1. A field given twice keeps its
        // last value.
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> _termsId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Example: {"link":"x","termsId":3} yields PP(termsId = 3, link = "x"), because the JSON
        // order does not matter. A missing field throws from !!.
        return UserInfoDto.PP(
            termsId = _termsId!!,
            link = _link!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInfoDto.PP) {
        writer.name("termsId")
        IntAdapter.toJson(writer, customScalarAdapters, value.termsId)
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
