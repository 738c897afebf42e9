/*
 * Converts a ranking section of the web novel main tab query, which is a single required list
 * whose items are handled by TypenameItemAdapter. Both directions wrap the items with obj(true),
 * so decoding and encoding use the same element format.
 */
package app.graphql.adapter

import app.graphql.operation.WebNovelMainTabStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ListItemsAdapter : Adapter<WebNovelMainTabStoryQuery.RankingSection> {
   val RESPONSE_NAMES: List<String> = listOf(
      "list"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelMainTabStoryQuery.RankingSection {
      var list: List<WebNovelMainTabStoryQuery.RankingItem>? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // obj(true) buffers each array element before TypenameItemAdapter reads it, so an item
            // adapter may rewind within that element. An absent list makes the !! below throw
            // NullPointerException.
            0 -> list = TypenameItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
            else -> return WebNovelMainTabStoryQuery.RankingSection(list = list!!)
         }
      }
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelMainTabStoryQuery.RankingSection) {
      writer.name("list")
      TypenameItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
   }
}
