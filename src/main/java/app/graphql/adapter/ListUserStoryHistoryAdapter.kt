/*
 * Converts the root data of the user history list query through two nested levels. The outer
 * adapter handles "listUserStoryHistoryV3", whose object the nested ListUserStoryHistoryV3 adapter
 * reads. That adapter handles "list", whose array elements UserStoryHistoryAdapter reads. Every
 * level uses an unbuffered obj(), so each object is parsed straight from the stream with no
 * rewind, and writing mirrors reading with one key per level.
 */
package app.graphql.adapter

import app.graphql.operation.UserHistoryListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Root data of UserHistoryListQuery: the required listUserStoryHistoryV3 with its list of histories.
 */
object ListUserStoryHistoryAdapter : Adapter<UserHistoryListQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("listUserStoryHistoryV3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserHistoryListQuery.Data {
        var _listUserStoryHistoryV3: UserHistoryListQuery.ListUserStoryHistoryV3? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested JSON object around
                // ListUserStoryHistoryV3.fromJson, which therefore sees only that object's keys.
                0 -> _listUserStoryHistoryV3 = ListUserStoryHistoryV3.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing "listUserStoryHistoryV3" throws NullPointerException here.
        return UserHistoryListQuery.Data(
            listUserStoryHistoryV3 = _listUserStoryHistoryV3!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserHistoryListQuery.Data) {
        writer.name("listUserStoryHistoryV3")
        ListUserStoryHistoryV3.obj().toJson(writer, customScalarAdapters, value.listUserStoryHistoryV3)
    }

    /**
     * The required list of histories, each read by UserStoryHistoryAdapter.
     */
    object ListUserStoryHistoryV3 : Adapter<UserHistoryListQuery.ListUserStoryHistoryV3> {
        /**
         * This list shadows the outer RESPONSE_NAMES inside this object, so selectName below
         * matches "list" only.
         */
        val RESPONSE_NAMES: List<String> = listOf("list")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserHistoryListQuery.ListUserStoryHistoryV3 {
            var _list: List<UserHistoryListQuery.List>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _list = UserStoryHistoryAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent "list" throws NullPointerException; an empty array gives an empty list.
            return UserHistoryListQuery.ListUserStoryHistoryV3(
                list = _list!!,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserHistoryListQuery.ListUserStoryHistoryV3) {
            writer.name("list")
            UserStoryHistoryAdapter.obj().list().toJson(writer, customScalarAdapters, value.list)
        }
    }
}
