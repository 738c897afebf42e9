/*
 * Converts the active bottom-banner list between response JSON and
 * ChallengeBannerListQuery.ChallengeBannerListData. fromJson matches field names and reads the one
 * known field as an array of buffered objects, each handed to TypenameWithBodyAdapter. toJson
 * writes the field back through the same composition. Opening and closing the enclosing object is
 * left to whatever wraps this adapter.
 */
package app.graphql.adapter

import app.graphql.operation.ChallengeBannerListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ActiveBottomBannersAdapter : Adapter<ChallengeBannerListQuery.ChallengeBannerListData> {
    val RESPONSE_NAMES = listOf("getActiveBottomBannersForClient")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): ChallengeBannerListQuery.ChallengeBannerListData {
        var getActiveBottomBannersForClient: List<ChallengeBannerListQuery.GetActiveBottomBannersForClient>? = null

        // selectName gives the matched field's index in RESPONSE_NAMES, so 0 is
        // getActiveBottomBannersForClient, and any other result ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getActiveBottomBannersForClient = TypenameWithBodyAdapter
                    .obj(true)
                    .list()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }


        // A missing field leaves the variable null, so the !! throws rather than returning partial
        // data.
        return ChallengeBannerListQuery.ChallengeBannerListData(
            getActiveBottomBannersForClient  = getActiveBottomBannersForClient!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChallengeBannerListQuery.ChallengeBannerListData) {
        writer.name("getActiveBottomBannersForClient")
        TypenameWithBodyAdapter
            .obj(true)
            .list()
            .toJson(writer, customScalarAdapters, value.getActiveBottomBannersForClient)
    }
}
