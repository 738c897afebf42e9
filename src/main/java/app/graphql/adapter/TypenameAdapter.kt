/*
 * Reads and writes one entry of the main tab genre section query list, made of a __typename and
 * the fields of a fragment handled by StoryAdapter. fromJson first scans the object for
 * __typename, then rewinds and lets StoryAdapter read the same object. toJson writes __typename
 * and then the fragment's fields into that one object, with no nested object between them.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.MainTabGenreSectionQuery

object TypenameAdapter : Adapter<MainTabGenreSectionQuery.List> {
   val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainTabGenreSectionQuery.List {
      var __typename: String? = null
      loop@while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
         }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      val fragment = StoryAdapter.fromJson(reader, customScalarAdapters)

      return MainTabGenreSectionQuery.List(
         __typename = __typename!!,
         storyVerticalCoverDto = fragment
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainTabGenreSectionQuery.List) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
   }
}
