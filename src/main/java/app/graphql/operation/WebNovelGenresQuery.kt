/*
 * Loads the list of story genres with a query that takes no variables. WebNovelGenresDataAdapter
 * parses the reply into WebNovelGenresData, with one GenreItem per entry carrying __typename and
 * the GenreInfoDto fragment's type and text fields. The class holds no state and is not a data
 * class, so it defines equality itself.
 */
package app.graphql.operation

import app.graphql.adapter.WebNovelGenresDataAdapter
import app.graphql.adapter2.GenreInfoDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class WebNovelGenresQuery : Query<WebNovelGenresQuery.WebNovelGenresData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = id
    override fun name(): String = name

    data class WebNovelGenresData(
        val epubStoryGenresV3: List<GenreItem>
    ) : Query.Data {
        override fun toString(): String = "Data(epubStoryGenresV3=$epubStoryGenresV3)"
    }

    data class GenreItem(
        val __typename: String,
        val genreInfoDto: GenreInfoDto
    ) {
        override fun toString(): String = "EpubStoryGenresV3(__typename=$__typename, genreInfoDto=$genreInfoDto)"
    }

    override fun document(): String = document

    /**
     * The document declares no variables, so there is nothing to write.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // do nothing
    }

    override fun adapter(): ObjectAdapter<WebNovelGenresData> = ObjectAdapter(WebNovelGenresDataAdapter, false)

    /**
     * Every instance equals every other, since there are no variables to compare. hashCode is
     * taken from the class, so equal instances share one hash and the query keeps working as a map
     * or cache key.
     */
    override fun equals(other: Any?): Boolean = other != null && (other is WebNovelGenresQuery)

    override fun hashCode(): Int = this::class.hashCode()

    companion object {
        private const val id: String = "c9aad67bc90cc455c1cfc49324ac7e33af081fd4bdfbdbe4763a2ca07ce0e15f"
        private const val name: String = "WebNovelGenres"
        private const val document: String =
            "query WebNovelGenres { epubStoryGenresV3 { __typename ...GenreInfoDto } }  fragment GenreInfoDto on StoryGenre { type text { key ko_KR } }"
    }
}
