/*
 * Maps the ranking section of the interactive main sections response to and from JSON, buffering
 * each list element so the item adapter can read it twice.
 */
package app.graphql.adapter

import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the ranking section, whose only field is "list". Each element goes through
 * InteractiveMainSectionsQueryRankingItemAdapter.
 */
object InteractiveMainSectionsQueryRankingSectionAdapter : Adapter<InteractiveMainSectionsQuery.RankingSection> {
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveMainSectionsQuery.RankingSection {
        var list: List<InteractiveMainSectionsQuery.RankingItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) reads each array element fully into memory before the item adapter
                // runs, and the item adapter's rewind needs that buffered copy. A repeated "list"
                // key replaces the earlier array.
                0 -> list = InteractiveMainSectionsQueryRankingItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without "list" fails here with NullPointerException; an empty array gives an
        // empty list.
        return InteractiveMainSectionsQuery.RankingSection(
                list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveMainSectionsQuery.RankingSection) {
        writer.name("list")
        InteractiveMainSectionsQueryRankingItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
