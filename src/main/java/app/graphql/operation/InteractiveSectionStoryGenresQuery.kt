/*
 * Loads the story genres for the fixed tab value Interactive. Each genre carries the type, text
 * and title selected by the SectionGenreInfoDto fragment. SectionStoryGenresAdapter parses the
 * reply into InteractiveSectionStoryGenresData, a list of SectionStoryGenre entries that each pair
 * __typename with the fragment data. With no constructor parameters, all instances of the query
 * are equal and hash alike.
 */
package app.graphql.operation

import app.graphql.adapter.SectionStoryGenresAdapter
import app.graphql.adapter2.SectionGenreInfoDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class InteractiveSectionStoryGenresQuery : Query<InteractiveSectionStoryGenresQuery.InteractiveSectionStoryGenresData> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  /**
   * The tab is a fixed literal in the document, not a variable, so serializeVariables() has nothing to write and
   * every instance describes the same request. The fragment must be defined in this same string,
   * because GraphQL rejects undefined or unused fragments.
   */
  override fun document(): String = "query InteractiveSectionStoryGenres { sectionStoryGenres(data: { tab: \"Interactive\" } ) { __typename ...SectionGenreInfoDto } }  fragment SectionGenreInfoDto on StoryGenre { type text { ko_KR } title { key } }"

  override fun name(): String = "InteractiveSectionStoryGenres"

  override fun id(): String = "359e4e5c1796b8dace8bab6c6ebfc1e0c336f938ec8cb0e957dd6fd9b0bb4ede"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
  }

  /**
   * Building SectionStoryGenre objects from the reply, fragment data included, is left to
   * SectionStoryGenresAdapter.
   */
  override fun adapter(): ObjectAdapter<InteractiveSectionStoryGenresData> = ObjectAdapter(SectionStoryGenresAdapter, false)

  /**
   * Exact class comparison with no fields, so any two instances of this query are equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == InteractiveSectionStoryGenresQuery::class.java

  override fun hashCode(): Int = InteractiveSectionStoryGenresQuery::class.hashCode()

  class InteractiveSectionStoryGenresData(
    val sectionStoryGenres: List<SectionStoryGenre>,
  ) : Query.Data {
    override fun toString(): String = "Data(sectionStoryGenres=$sectionStoryGenres)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is InteractiveSectionStoryGenresData) return false
      // List equality is ordered and element-wise through SectionStoryGenre.equals. The same
      // genres in a different order compare unequal, and two empty lists compare equal.
      return sectionStoryGenres == other.sectionStoryGenres
    }

    // The list hash depends on element order as well, matching the ordered equality above.
    override fun hashCode(): Int = sectionStoryGenres.hashCode()
  }

  /**
   * Both fields are non-null, so every entry in the list carries its __typename and the fragment
   * data.
   */
  class SectionStoryGenre(
    val typename: String,
    val sectionGenreInfoDto: SectionGenreInfoDto,
  ) {
    override fun toString(): String = "SectionStoryGenre(__typename=$typename, sectionGenreInfoDto=$sectionGenreInfoDto)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SectionStoryGenre) return false
      if (typename != other.typename) return false
      if (sectionGenreInfoDto != other.sectionGenreInfoDto) return false
      return true
    }

    /**
     * With typename hash 2 and fragment hash 5 the result is 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + sectionGenreInfoDto.hashCode()
      return result
    }
  }
}
