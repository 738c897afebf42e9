/*
 * Decodes one item of HomeRankingListQuery's ranking list as __typename plus a fragment read by
 * RankingAdapter. fromJson reads __typename, rewinds to the start of the object and hands the
 * whole object to RankingAdapter. toJson writes __typename and then RankingAdapter's fields to the
 * same writer.
 */
package app.graphql.adapter

import app.graphql.adapter2.RankingAdapter
import app.graphql.operation.HomeRankingListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TypenameWithPrivacyAdapter :
    Adapter<HomeRankingListQuery.RankingListItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): HomeRankingListQuery.RankingListItem {
        var typeName: String? = null
        // The loop exits once selectName reports no further listed name, which leaves the reader
        // past the object's fields, and that is why the rewind follows.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment reads its fields from the start of the same object
        reader.rewind()
        val coverDto = RankingAdapter.fromJson(reader, customScalarAdapters)
        // typeName!! throws NullPointerException when __typename was absent, even though
        // RankingAdapter has already read its fields by then.
        return HomeRankingListQuery.RankingListItem(
            typeName = typeName!!,
            coverDto = coverDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HomeRankingListQuery.RankingListItem
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
        val rankingRespNames = RankingAdapter.FIELD_NAMES
        RankingAdapter.toJson(writer, customScalarAdapters, value.coverDto)
    }
}
