/*
 * Writes the variables of the daily current EPUB contest story query as JSON fields; reading them
 * throws UnsupportedOperationException. toJson delegates to writeInput, which always writes
 * pageSize and page. It writes version only when version is Optional.Present.
 */
package app.graphql.adapter

import app.graphql.operation.ListDailyCurrentEpubContestStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional


object PageSizeInputAdapter : Adapter<ListDailyCurrentEpubContestStoryQuery> {
   // Only used to write variables.
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListDailyCurrentEpubContestStoryQuery {
      throw UnsupportedOperationException()
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListDailyCurrentEpubContestStoryQuery) {
      writeInput(writer, customScalarAdapters, value)
   }

   fun writeInput(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListDailyCurrentEpubContestStoryQuery
   ) {
      // The helper is given pageSize's value and the name page. The next line supplies page's
      // value, so the two lines must keep this order.
      writer.name("pageSize")
      JsonFieldWriter.writeValueThenName(value.pageSize, IntAdapter, writer, customScalarAdapters, "page")
      IntAdapter.toJson(writer, customScalarAdapters, value.page)
      val optional_version = value.version
      if (optional_version is Optional.Present) {
         writer.name("version")
         // With NullableIntAdapter, a Present value holding null goes out as JSON null. That
         // differs from an Absent version, which is left out altogether.
         NullableIntAdapter.optional().toJson(writer, customScalarAdapters, optional_version)
      }
   }
}
