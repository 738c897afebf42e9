package app.graphql.adapter

import app.graphql.operation.HomeRankingListQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Root data adapter for HomeRankingListQuery; listWeeklyStoryRankingV3 is read through
 * HomeRankingListQueryWeeklyRankingListAdapter.
 */
object ListWeeklyStoryRankingV3Adapter : Adapter<HomeRankingListQuery.Data> {
    /**
     * selectName matches only this key, and toJson writes the same literal separately. If one is
     * renamed without the other, a round trip produces JSON that fromJson no longer reads.
     */
    val RESPONSE_NAMES = listOf("listWeeklyStoryRankingV3")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeRankingListQuery.Data {
        var listWeeklyStoryRankingV3: HomeRankingListQuery.WeeklyRankingList? = null
        loop@ while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> listWeeklyStoryRankingV3 = ObjectAdapter(HomeRankingListQueryWeeklyRankingListAdapter, false).fromJson(jsonReader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The parsed listWeeklyStoryRankingV3 becomes ranking here, and the !! throws if the key
        // was missing.
        return HomeRankingListQuery.Data(
            ranking = listWeeklyStoryRankingV3!!
        )
    }


    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeRankingListQuery.Data) {
        jsonWriter.name("listWeeklyStoryRankingV3")
        // The HomeRankingListQueryWeeklyRankingListAdapter and false flag here must stay matched with fromJson.
        ObjectAdapter(HomeRankingListQueryWeeklyRankingListAdapter, false).toJson(jsonWriter, customScalarAdapters, value.ranking)
    }
}
