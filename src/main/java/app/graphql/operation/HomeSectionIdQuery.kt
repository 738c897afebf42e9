/*
 * Wraps one GraphQL query that asks getHomeSections for the section ids of a single
 * HOME_SECTION_TYPE. The type is the only variable and is written by serializeVariables.
 * HomeSectionsAdapter reads the response into Data, a list of GetHomeSection entries that each
 * hold one integer sectionId.
 */
package app.graphql.operation

import app.graphql.adapter.HomeSectionsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.HOME_SECTION_TYPE
import java.io.IOException
import com.apollographql.apollo3.api.CompiledField

data class HomeSectionIdQuery(
  val type: HOME_SECTION_TYPE,
) : Query<HomeSectionIdQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  override fun adapter(): Adapter<Data> = ObjectAdapter(HomeSectionsAdapter, false)

  override fun id(): String = "6b2bba86d9b6515b1c0eb9e5aef7b2910f91dd32cdb0b7d711c33b09898e62cb"

  override fun document(): String =
      "query HomeSectionId(${'$'}type: HOME_SECTION_TYPE!) { getHomeSections(data: { type: ${'$'}type } ) { sectionId } }"

  override fun name(): String = "HomeSectionId"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("type")
    // Writes rawValue rather than the Kotlin enum name, so the server gets the GraphQL enum
    // spelling. The document declares the variable as non-null (HOME_SECTION_TYPE!), which the
    // non-null constructor parameter matches.
    writer.value(type.rawValue)
  }

  data class Data(
    val getHomeSections: List<GetHomeSection>,
  ) : Query.Data

  data class GetHomeSection(
    val sectionId: Int,
  )
}
