/*
 * Decodes listAchievements into a count and a list of achievements, passing each element to the
 * nested ListItem adapter. ListItem reads __typename, rewinds, and hands the same element to
 * BadgeDtoAdapter. Each element is buffered so that the rewind works. toJson mirrors the read: it
 * writes totalCount, then list, using the same wrappers.
 */
package app.graphql.adapter

import app.graphql.adapter2.BadgeDtoAdapter
import app.graphql.operation.ListAchievementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads listAchievements: the required totalCount and the required list of badges.
 */
object CountedListAdapter : Adapter<ListAchievementsQuery.ListAchievements> {
    /**
     * Field names in index order, 0 for totalCount and 1 for list; the when branches depend on
     * this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("totalCount", "list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListAchievementsQuery.ListAchievements {
        var _totalCount: Int? = null
        var _list: List<ListAchievementsQuery.List>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                // Each element is buffered so ListItem can rewind over it.
                1 -> _list = ListItem.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required, and a missing one throws a NullPointerException. An empty JSON
        // array still produces an empty list.
        return ListAchievementsQuery.ListAchievements(
            totalCount = _totalCount!!,
            list = _list!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListAchievementsQuery.ListAchievements) {
        writer.name("totalCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        writer.name("list")
        // Uses obj(true) on write as well, so the read and write wrappers match; each element is
        // written as its own object.
        ListItem.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }

    /**
     * One achievement: __typename, then the BadgeDto fields read from the same object.
     */
    object ListItem : Adapter<ListAchievementsQuery.List> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListAchievementsQuery.List {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Goes back to the element's start, which works only because CountedListAdapter wraps
            // ListItem in obj(true).
            reader.rewind()
            val badgeDto = BadgeDtoAdapter.fromJson(reader, customScalarAdapters)
            // A missing __typename throws here even though the badge fields have already been
            // read.
            return ListAchievementsQuery.List(__typename = typename!!, badgeDto = badgeDto)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListAchievementsQuery.List) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // BadgeDtoAdapter writes its fields after __typename, into the element object that the
            // obj wrapper opened.
            BadgeDtoAdapter.toJson(writer, customScalarAdapters, value.badgeDto)
        }
    }
}
