/*
 * Reads one ranking item in two passes. selectName picks out "__typename" and skips the rest; then
 * the reader is rewound and RankingAdapter reads the whole object again for the ranking cover
 * fragment. The rewind depends on the element being buffered, which
 * InteractiveMainSectionsQueryRankingSectionAdapter does with obj(true).
 */
package app.graphql.adapter

import app.graphql.adapter2.RankingAdapter
import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter

object InteractiveMainSectionsQueryRankingItemAdapter : Adapter<InteractiveMainSectionsQuery.RankingItem> {
  private val RESPONSE_FIELDS = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveMainSectionsQuery.RankingItem {
    var typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object, so start over from its beginning
    reader.rewind()
    val ranking = RankingAdapter.fromJson(reader, customScalarAdapters)
    // If "__typename" never appeared, the non-null assertion throws NullPointerException before
    // the item is built.
    return InteractiveMainSectionsQuery.RankingItem(
        typename = typename!!,
        storyRankingCoverDto = ranking
    )
  }

  /**
   * The output has "__typename" first, then whatever RankingAdapter writes to the same writer.
   * fromJson does not depend on that order, because it rewinds.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveMainSectionsQuery.RankingItem) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    RankingAdapter.toJson(writer, customScalarAdapters, value.storyRankingCoverDto)
  }
}
