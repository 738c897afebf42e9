/*
 * Reads and writes ListUserStoryHistoryV3, an object holding one required list of story history
 * items. UserHistoryMoreListQueryUserStoryHistoryItemAdapter decodes each element, wrapped in an
 * unbuffered ObjectAdapter, and list() applies that wrapper to every array entry. An empty array
 * gives an empty list. A missing list key makes the non-null assertion throw.
 */
package app.graphql.adapter

import app.graphql.operation.UserHistoryMoreListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object UserHistoryMoreListQueryListUserStoryHistoryV3Adapter : Adapter<UserHistoryMoreListQuery.ListUserStoryHistoryV3> {
    val RESPONSE_NAMES = listOf("list")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserHistoryMoreListQuery.ListUserStoryHistoryV3 {
        var list: List<UserHistoryMoreListQuery.UserStoryHistoryItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null array entry is not accepted here, because the element adapter is not made
                // nullable.
                0 -> list = ObjectAdapter(UserHistoryMoreListQueryUserStoryHistoryItemAdapter, false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UserHistoryMoreListQuery.ListUserStoryHistoryV3(
            list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserHistoryMoreListQuery.ListUserStoryHistoryV3) {
        writer.name("list")
        // Items are written back as one object per entry, in list order.
        ObjectAdapter(UserHistoryMoreListQueryUserStoryHistoryItemAdapter, false).list().toJson(writer, customScalarAdapters, value.list)
    }
}
