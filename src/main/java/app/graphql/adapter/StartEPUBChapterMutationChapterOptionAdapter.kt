/*
 * Reads and writes a chapter option of the start EPUB chapter mutation, made of a __typename plus
 * the fields of a fragment handled by ChapterOptionAdapter. fromJson makes two passes over one
 * JSON object. The first pass collects __typename; then, after rewind, ChapterOptionAdapter reads
 * the same object from its start.
 */
package app.graphql.adapter

import app.graphql.operation.StartEPUBChapterMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter2.ChapterOptionAdapter

object StartEPUBChapterMutationChapterOptionAdapter : Adapter<StartEPUBChapterMutation.ChapterOption> {
   val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartEPUBChapterMutation.ChapterOption {
      var __typename: String? = null
      // The loop breaks instead of returning because the fragment still has to be read after
      // rewind.
      loop@while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
         }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      val fragment = ChapterOptionAdapter.fromJson(reader, customScalarAdapters)

      return StartEPUBChapterMutation.ChapterOption(
         __typename = __typename!!,
         chapterOptionDto = fragment
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartEPUBChapterMutation.ChapterOption) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No object is opened here, so the fragment's fields land in the same object as __typename,
      // mirroring the two reads over one object in fromJson.
      ChapterOptionAdapter.toJson(writer, customScalarAdapters, value.chapterOptionDto)
   }
}
