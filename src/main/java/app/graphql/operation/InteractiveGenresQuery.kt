/*
 * Defines a GraphQL query with no variables that fetches the interactive story genre list, where
 * each entry carries a GenreInfoDto. InteractiveGenresAdapter decodes the reply into Data.
 */
package app.graphql.operation

import app.graphql.adapter.InteractiveGenresAdapter
import app.graphql.adapter2.GenreInfoDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class InteractiveGenresQuery : Query<InteractiveGenresQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = OPERATION_ID
    override fun document(): String = QUERY_DOCUMENT
    override fun name(): String = OPERATION_NAME

    /**
     * Left empty because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(InteractiveGenresAdapter, false)

    /**
     * With no fields to compare, every instance equals every other instance of exactly this class,
     * so any two instances are interchangeable for equality checks and hashing.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == InteractiveGenresQuery::class

    /**
     * Consistent with equals: all instances share the class hash.
     */
    override fun hashCode(): Int = InteractiveGenresQuery::class.hashCode()

    /**
     * Unlike the recommendation list, neither this list nor its entries are nullable.
     */
    data class Data(
        val interactiveStoryGenresV3: List<InteractiveStoryGenresV3>
    ) : Query.Data

    data class InteractiveStoryGenresV3(
        val __typename: String,
        val genreInfoDto: GenreInfoDto
    )

    companion object {
        const val OPERATION_ID = "15d10d229c2a2a404b58061aed84cbd4aa3495ec7fe7ab5c039ba4e68b5af6ed"
        const val QUERY_DOCUMENT = "query InteractiveGenres { interactiveStoryGenresV3 { __typename ...GenreInfoDto } }  fragment GenreInfoDto on StoryGenre { type text { key ko_KR } }"
        const val OPERATION_NAME: String = "InteractiveGenres"
    }
}
