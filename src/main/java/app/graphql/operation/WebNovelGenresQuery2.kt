/*
 * Fetches the story genres for the EPUB tab. That tab is fixed inside the document, so the query
 * has no variables. Each returned genre is decoded through WebNovelGenresQuery2DataAdapter
 * together with its __typename and SectionGenreInfoDto fields.
 */
package app.graphql.operation

import app.graphql.adapter.WebNovelGenresQuery2DataAdapter
import app.graphql.adapter2.SectionGenreInfoDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class WebNovelGenresQuery2 : Query<WebNovelGenresQuery2.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    data class Data(val genres: List<GenreItem>) : Query.Data {
        override fun toString(): String = "Data(sectionStoryGenres=$genres)"
    }

    /**
     * One genre entry: the server's __typename plus the fragment fields type, text in ko_KR and
     * title key.
     */
    data class GenreItem(
        val typeName: String,
        val genreInfoDto: SectionGenreInfoDto,
    ) {
        override fun toString(): String = "SectionStoryGenre(__typename=$typeName, sectionGenreInfoDto=$genreInfoDto)"
    }

    override fun document(): String = "query WebNovelSectionStoryGenres { sectionStoryGenres(data: { tab: \"EPUB\" } ) { __typename ...SectionGenreInfoDto } }  fragment SectionGenreInfoDto on StoryGenre { type text { ko_KR } title { key } }"

    override fun name(): String = "WebNovelSectionStoryGenres"

    override fun id(): String = "03d902d5a466f4896856bacb77eae17f9a37943380450c170142b201a6d1fdc6"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation has no variables.
    }

    /**
     * The false flag keeps the response unbuffered while the adapter builds the genre list.
     */
    override fun adapter(): Adapter<Data> = ObjectAdapter(WebNovelGenresQuery2DataAdapter, false)

    /**
     * The query holds no state, so every instance equals every other and all of them share one
     * hash code.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()
}
