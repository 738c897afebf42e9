/*
 * Defines a GraphQL query with no variables for the genre list of the home section, and the tab is
 * fixed to "Home" inside the document. Because nothing varies, serializeVariables writes nothing,
 * and equals and hashCode treat all instances as one value. SectionStoryGenresListAdapter reads
 * the reply into a list of SectionStoryGenre, each pairing __typename with a SectionGenreInfoDto
 * fragment model.
 */
package app.graphql.operation

import app.graphql.adapter2.SectionGenreInfoDto
import app.graphql.adapter.SectionStoryGenresListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * Kotlin data classes need at least one constructor property, so this class is plain and supplies
 * its own equals and hashCode below.
 */
class HomeSectionStoryGenresQuery : Query<HomeSectionStoryGenresQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit

    override fun adapter(): Adapter<Data> = ObjectAdapter(SectionStoryGenresListAdapter, false)

    override fun id(): String = OPERATION_ID

    // Without variables, every instance is equal to every other one
    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == HomeSectionStoryGenresQuery::class.java

    /**
     * Every instance returns the class object's hash, which keeps hashCode consistent with equals:
     * instances that compare equal always hash alike.
     */
    override fun hashCode(): Int = HomeSectionStoryGenresQuery::class.hashCode()

    data class Data(
        val sectionStoryGenres: List<SectionStoryGenre>,
    ) : Query.Data

    data class SectionStoryGenre(
        val __typename: String,
        val sectionGenreInfoDto: SectionGenreInfoDto,
    )

    private companion object {
        private const val OPERATION_NAME = "HomeSectionStoryGenres"

        private const val OPERATION_ID =
            "5905884e28d1c4bac0af5eb505f51ceb4b5554b4181910e47b890179e149659d"

        private const val OPERATION_DOCUMENT =
            "query $OPERATION_NAME { " +
                "sectionStoryGenres(" +
                "data: { " +
                "tab: \"Home\"" +
                " } " +
                ") { " +
                "__typename " +
                "...SectionGenreInfoDto " +
                "} " +
                "}  " +
                "fragment SectionGenreInfoDto on StoryGenre { " +
                "type " +
                "text { ko_KR } " +
                "title { key }" +
                " }"
    }
}
