/*
 * Decodes one active bottom banner of ChallengeBannerListQuery by reading __typename, rewinding to
 * the start of the same object and letting TitleAdapter parse it again as bottomBannerDto. toJson
 * writes __typename and then TitleAdapter's fields into one object, so the output keeps the
 * typename next to the fragment's data.
 */
package app.graphql.adapter

import app.graphql.operation.ChallengeBannerListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWithBodyAdapter : Adapter<ChallengeBannerListQuery.GetActiveBottomBannersForClient> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChallengeBannerListQuery.GetActiveBottomBannersForClient {
        var typename__: kotlin.String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Synthetic field
        reader.rewind()
        // TitleAdapter starts at the first field again; without the rewind it would begin after
        // the fields the loop consumed. The typename check below runs only after this second
        // parse.
        val bottomBannerDto = app.graphql.adapter2.TitleAdapter.fromJson(reader, customScalarAdapters)

        val typename_ = typename__!!

        return ChallengeBannerListQuery.GetActiveBottomBannersForClient(
            __typename = typename_,
            bottomBannerDto = bottomBannerDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChallengeBannerListQuery.GetActiveBottomBannersForClient) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        app.graphql.adapter2.TitleAdapter.toJson(writer, customScalarAdapters, value.bottomBannerDto)
    }
}
