/*
 * Converts the weekly ranking object, which carries one JSON array "list", to
 * HomeRankingListQuery.WeeklyRankingList and stores that array as its items property. Each element
 * goes through TypenameWithPrivacyAdapter wrapped in obj(true) and then list(). The list adapter
 * walks the array, and the object adapter handles every element.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.operation.HomeRankingListQuery

object HomeRankingListQueryWeeklyRankingListAdapter : Adapter<HomeRankingListQuery.WeeklyRankingList> {
    val RESPONSE_NAMES = listOf("list")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HomeRankingListQuery.WeeklyRankingList {
        var list: List<HomeRankingListQuery.RankingListItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) asks for the buffered object form for each element, and list() applies
                // it to every array entry, so an empty array gives an empty list rather than null.
                0 -> list =
                    TypenameWithPrivacyAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The JSON name "list" becomes the Kotlin property items, and a missing array makes the !!
        // throw.
        return HomeRankingListQuery.WeeklyRankingList(items = list!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HomeRankingListQuery.WeeklyRankingList,
    ) {
        writer.name("list")
        TypenameWithPrivacyAdapter.obj(true).list()
            .toJson(writer, customScalarAdapters, value.items)
    }
}
