/*
 * Reads and writes the top-level data of UserHistoryMoreListQuery, whose only field is
 * listUserStoryHistoryV3. Reading wraps UserHistoryMoreListQueryListUserStoryHistoryV3Adapter in
 * an unbuffered ObjectAdapter. Writing produces the same JSON shape by calling beginObject and
 * endObject by hand. Both sides rely on the inner adapter handling only the fields inside the
 * braces.
 */
package app.graphql.adapter

import app.graphql.operation.UserHistoryMoreListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * UserHistoryMoreList 쿼리용 어댑터
 */
object UserHistoryMoreListQueryUserHistoryMoreListDataAdapter : Adapter<UserHistoryMoreListQuery.UserHistoryMoreListData> {
    /**
     * HISTORY_KEY serves as the response-name list, where index 0 is listUserStoryHistoryV3.
     */
    val HISTORY_KEY = listOf("listUserStoryHistoryV3")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserHistoryMoreListQuery.UserHistoryMoreListData {
        var listUserStoryHistoryV3: UserHistoryMoreListQuery.ListUserStoryHistoryV3? = null
        
        while (true) {
            // selectName returns 0 for the one known key; any other value ends the loop.
            when (reader.selectName(HISTORY_KEY)) {
                0 -> {
                    // ObjectAdapter opens and closes the JSON object around UserHistoryMoreListQueryListUserStoryHistoryV3Adapter,
                    // which handles only the fields inside it.
                    val adapter = ObjectAdapter(UserHistoryMoreListQueryListUserStoryHistoryV3Adapter, false)
                    listUserStoryHistoryV3 = adapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        
        // listUserStoryHistoryV3!! throws NullPointerException if the field never appeared, so the
        // result requires it.
        return UserHistoryMoreListQuery.UserHistoryMoreListData(
            listUserStoryHistoryV3!!,
        )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserHistoryMoreListQuery.UserHistoryMoreListData) {
        writer.name("listUserStoryHistoryV3")
        // Mirrors the ObjectAdapter used for reading: UserHistoryMoreListQueryListUserStoryHistoryV3Adapter writes only fields, so the
        // braces are added here.
        writer.beginObject()
        UserHistoryMoreListQueryListUserStoryHistoryV3Adapter.toJson(writer, customScalarAdapters, value.listUserStoryHistoryV3)
        writer.endObject()
    }
}
