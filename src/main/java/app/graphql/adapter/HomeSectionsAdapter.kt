/*
 * Converts the data of the home-section-id query between JSON and its Kotlin class. Its single
 * field, getHomeSections, is a list whose elements are each handled as an object by
 * SectionIdAdapter. fromJson loops over field names until selectName stops matching, and toJson
 * writes the name and the whole list.
 */
package app.graphql.adapter

import app.graphql.operation.HomeSectionIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object HomeSectionsAdapter : Adapter<HomeSectionIdQuery.Data> {
   val RESPONSE_NAMES: List<String> = listOf(
      "getHomeSections"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeSectionIdQuery.Data {
      var getHomeSections: List<HomeSectionIdQuery.GetHomeSection>? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // list() reads a JSON array. An empty array gives an empty list, which passes the !!
            // check, while an absent field makes it throw NullPointerException.
            0 -> getHomeSections = SectionIdAdapter.obj().list().fromJson(reader, customScalarAdapters)
            else -> return HomeSectionIdQuery.Data(getHomeSections = getHomeSections!!)
         }
      }
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeSectionIdQuery.Data) {
      writer.name("getHomeSections")
      SectionIdAdapter.obj().list().toJson(writer, customScalarAdapters, value.getHomeSections)
   }
}
