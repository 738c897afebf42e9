/*
 * Maps a user's liked-story bundle between response JSON and
 * FavoriteHorizontalCoverStoryQuery.ListUserLikeStoryBundle. Its only field, list, is read and
 * written as an array. Every element goes through
 * FavoriteHorizontalCoverStoryQueryFavoriteStoryItemAdapter inside a buffered object wrapper, and
 * reading and writing use the same composition.
 */
package app.graphql.adapter

import app.graphql.operation.FavoriteHorizontalCoverStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ListValueAdapter : Adapter<FavoriteHorizontalCoverStoryQuery.ListUserLikeStoryBundle> {
    /**
     * Each name's position in this list is the number selectName returns when it meets that field.
     */
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteHorizontalCoverStoryQuery.ListUserLikeStoryBundle {
        var list: List<FavoriteHorizontalCoverStoryQuery.FavoriteStoryItem>? = null

        // The loop ends on any selectName result other than 0, the index of list.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each element so FavoriteHorizontalCoverStoryQueryFavoriteStoryItemAdapter can rewind within it.
                // An empty array yields an empty list.
                0 -> list = FavoriteHorizontalCoverStoryQueryFavoriteStoryItemAdapter
                    .obj(true)
                    .list()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }


        // A response lacking list leaves the variable null, so the !! throws.
        return FavoriteHorizontalCoverStoryQuery.ListUserLikeStoryBundle(
            list  = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteHorizontalCoverStoryQuery.ListUserLikeStoryBundle) {
        writer.name("list")
        FavoriteHorizontalCoverStoryQueryFavoriteStoryItemAdapter
            .obj(true)
            .list()
            .toJson(writer, customScalarAdapters, value.list)
    }
}
