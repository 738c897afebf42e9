package app.graphql.operation

import app.graphql.adapter.HomeStoryGenresAdapter
import app.graphql.adapter2.GenreInfoDto
import com.apollographql.apollo3.api.f_2
import u4.l_2
import x4.d_2

class StoryGenreListQuery : l_2<StoryGenreListQuery.Data> {
    override fun a() = u4.i_2(HomeStoryGenresAdapter, false)

    /**
     * No variables are declared, so c() writes nothing. Only the ko_KR genre text is requested.
     */
    override fun b() = "query StoryGenreList { homeStoryGenresV3 { __typename ...GenreInfoDto } }  fragment GenreInfoDto on StoryGenre { type text { key ko_KR } }"

    override fun c(
        writer: d_2,
        customScalarAdapters: f_2,
    ) {
    }

    /**
     * With no state, any two instances are equal and share the class hash.
     */
    override fun equals(other: Any?) = other?.javaClass == javaClass

    override fun hashCode() = StoryGenreListQuery::class.hashCode()

    override fun id() = "1e5572fceaefe7c44fc26aa823a0991a6072d7b530e8b86ee70401d5b204ca90"

    override fun name() = "StoryGenreList"

    data class Data(
        val homeStoryGenres: List<HomeStoryGenre>,
    ) : com.apollographql.apollo3.api.i_2.a_2 {
        override fun toString() = "Data(homeStoryGenresV3=$homeStoryGenres)"
    }

    data class HomeStoryGenre(
        val typename: String,
        val genreInfoDto: GenreInfoDto,
    ) {
        override fun toString() = "HomeStoryGenresV3(__typename=$typename, genreInfoDto=$genreInfoDto)"
    }
}
