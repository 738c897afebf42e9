/*
 * Converts the "list" field of a liked-story bundle between JSON and
 * FavoriteVerticalCoverStoryQuery.ListUserLikeStoryBundle. fromJson walks the object's names and
 * decodes the array with FavoriteVerticalCoverStoryQueryListAdapter, wrapped as an object inside a
 * list, then builds the bundle; toJson writes that single field back. The companion holds one
 * shared instance and the name table that selectName matches against.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.nullable
import app.graphql.operation.FavoriteVerticalCoverStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class ChapterListAdapter : Adapter<FavoriteVerticalCoverStoryQuery.ListUserLikeStoryBundle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteVerticalCoverStoryQuery.ListUserLikeStoryBundle {
        var data: List<FavoriteVerticalCoverStoryQuery.List>? = null
        while (true) {
            // Index 0 matches "list" in responseNames; any other result ends the loop.
            when (reader.selectName(responseNames)) {
                0 -> {
                    data = FavoriteVerticalCoverStoryQueryListAdapter.obj(true).list()
                            .fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        // If the "list" name never appeared, data is still null and !! throws
        // NullPointerException.
        return FavoriteVerticalCoverStoryQuery.ListUserLikeStoryBundle(data!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteVerticalCoverStoryQuery.ListUserLikeStoryBundle) {
        writer.name("list")
        FavoriteVerticalCoverStoryQueryListAdapter.obj(true).nullable().list()
                .toJson(writer, customScalarAdapters, value.list)
    }

    companion object {
        @JvmField
        val instance = ChapterListAdapter()
        @JvmField
        val responseNames = listOf("list")
    }
}
