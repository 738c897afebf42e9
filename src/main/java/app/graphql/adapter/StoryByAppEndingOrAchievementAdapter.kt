/*
 * Reads and writes the data root of the paging query for stories with an ending or achievement.
 * Its sole field, listStoryByAppHavingEndingOrAchievementV3, is a nested object given to
 * ItemListAdapter through obj(). fromJson collects it in one nullable local and wraps it in Data,
 * and toJson writes the key and the nested object in the same shape.
 */
package app.graphql.adapter

import app.graphql.operation.RecordAchievementEndingPagingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object StoryByAppEndingOrAchievementAdapter : Adapter<RecordAchievementEndingPagingQuery.Data> {
    /**
     * The V3 suffix is part of the key, and selectName compares the whole name exactly.
     */
    val RESPONSE_NAMES = listOf("listStoryByAppHavingEndingOrAchievementV3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordAchievementEndingPagingQuery.Data {
        var _listStoryByAppHavingEndingOrAchievementV3: RecordAchievementEndingPagingQuery.ListStoryByAppHavingEndingOrAchievementV3? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _listStoryByAppHavingEndingOrAchievementV3 = ItemListAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // !! throws if the field was not present in the response object.
        return RecordAchievementEndingPagingQuery.Data(_listStoryByAppHavingEndingOrAchievementV3!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordAchievementEndingPagingQuery.Data) {
        writer.name("listStoryByAppHavingEndingOrAchievementV3")
        ItemListAdapter.obj().toJson(writer, customScalarAdapters, value.listStoryByAppHavingEndingOrAchievementV3)
    }
}
