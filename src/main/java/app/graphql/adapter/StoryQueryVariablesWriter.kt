/*
 * Writes the variables of StorySectionWithOptionQuery as JSON name/value pairs. Each of the six
 * variables is optional and is written only when it holds Optional.Present. An absent variable is
 * omitted entirely rather than sent as null, which GraphQL treats differently. Variables are
 * written in a fixed order: page, version, uiSectionType, genre, sorting, playType. The method
 * writes no beginObject or endObject, so the caller must have opened the variables object.
 */
package app.graphql.adapter

import app.graphql.operation.StorySectionWithOptionQuery
import app.graphql.scalar.WelneZoTypeAdapter
import app.graphql.scalar.StorySortingAdapter
import app.graphql.scalar.UiStorySectionTypeAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter

public object StoryQueryVariablesWriter {
  public fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StorySectionWithOptionQuery) {
    // The is-check lets present() unwrap the value: Optional.Present(2) writes "page": 2, while
    // Optional.Absent writes nothing for page.
    value.page.let { if(it is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("page")
      com.apollographql.apollo3.api.IntAdapter.present().toJson(writer, customScalarAdapters, it)
    } }

    value.version.let { if(it is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("version")
      com.apollographql.apollo3.api.IntAdapter.present().toJson(writer, customScalarAdapters, it)
    } }

    value.uiSectionType.let { if(it is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("uiSectionType")
      // uiSectionType, sorting and playType use their own adapters from app.graphql.scalar, each
      // wrapped with present() in the same way as the built-in Int and String adapters.
      UiStorySectionTypeAdapter.present().toJson(writer, customScalarAdapters, it)
    } }

    value.genre.let { if(it is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("genre")
      // genre goes through StringAdapter.present(), so it is written as a JSON string only when
      // present.
      com.apollographql.apollo3.api.StringAdapter.present().toJson(writer, customScalarAdapters, it)
    } }

    value.sorting.let { if(it is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("sorting")
      StorySortingAdapter.present().toJson(writer, customScalarAdapters, it)
    } }

    value.playType.let { if(it is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("playType")
      WelneZoTypeAdapter.present().toJson(writer, customScalarAdapters, it)
    } }

  }
}
