/*
 * Fetches the list of home story genres with a single query that takes no variables. Because
 * nothing varies, every instance is equal to every other, and all share one hash code derived from
 * the class. HomeStoryGenresAdapter parses the response into Data, a list of HomeStoryGenre
 * entries. Each entry pairs __typename with the GenreInfoDto fields.
 */
package app.graphql.operation

import app.graphql.adapter.HomeStoryGenresAdapter
import app.graphql.adapter2.GenreInfoDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CompiledField

class StoryGenreListQuery : Query<StoryGenreListQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter() = ObjectAdapter(HomeStoryGenresAdapter, false)

    /**
     * No variables are declared, so serializeVariables() writes nothing. Only the ko_KR genre text is requested.
     */
    override fun document() = "query StoryGenreList { homeStoryGenresV3 { __typename ...GenreInfoDto } }  fragment GenreInfoDto on StoryGenre { type text { key ko_KR } }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
    }

    /**
     * Equality rests only on the runtime class, since the query carries no state.
     */
    override fun equals(other: Any?) = other?.javaClass == javaClass

    override fun hashCode() = StoryGenreListQuery::class.hashCode()

    override fun id() = "1e5572fceaefe7c44fc26aa823a0991a6072d7b530e8b86ee70401d5b204ca90"

    override fun name() = "StoryGenreList"

    data class Data(
        val homeStoryGenres: List<HomeStoryGenre>,
    ) : Query.Data {
        /**
         * Prints the response field name homeStoryGenresV3 instead of the property name.
         */
        override fun toString() = "Data(homeStoryGenresV3=$homeStoryGenres)"
    }

    data class HomeStoryGenre(
        val typename: String,
        val genreInfoDto: GenreInfoDto,
    ) {
        /**
         * genreInfoDto holds the GenreInfoDto fields: type and the text key with its ko_KR value.
         */
        override fun toString() = "HomeStoryGenresV3(__typename=$typename, genreInfoDto=$genreInfoDto)"
    }
}
