/*
 * Converts one ranking item of WebNovelMainTabStoryQuery. It pairs the item's __typename with a
 * storyRankingCoverDto that RankingAdapter reads from the same JSON object after a rewind.
 */
package app.graphql.adapter

import app.graphql.adapter2.RankingAdapter
import app.graphql.operation.WebNovelMainTabStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameItemAdapter : Adapter<WebNovelMainTabStoryQuery.RankingItem> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelMainTabStoryQuery.RankingItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing __typename leaves typename null, and the !! in the return then throws
                // NullPointerException.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the same object again
        reader.rewind()
        // After the rewind, RankingAdapter starts at the object's first field, so it reads the
        // same fields the loop above passed over.
        val storyRankingCoverDto = RankingAdapter.fromJson(reader, customScalarAdapters)
        return WebNovelMainTabStoryQuery.RankingItem(
                typename!!,
                storyRankingCoverDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelMainTabStoryQuery.RankingItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Both writes share one open object; the begin and end calls come from whatever wraps this
        // adapter.
        RankingAdapter.toJson(writer, customScalarAdapters, value.storyRankingCoverDto)
    }
}
