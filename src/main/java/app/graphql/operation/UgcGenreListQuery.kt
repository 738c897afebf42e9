/*
 * Fetches the UGC story genres as an Apollo query with no variables, parsed by
 * UgcStoryGenresAdapter. Data holds ugcStoryGenresV3 directly as a list, and each element pairs a
 * __typename with the UGCStoryGenreDto fragment.
 */
package app.graphql.operation

import app.graphql.adapter.UgcStoryGenresAdapter
import app.graphql.adapter2.UGCStoryGenreDto
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The genres of the user-made (UGC) story tab, each read through the UGCStoryGenreDto fragment.
 */
class UgcGenreListQuery : Query<UgcGenreListQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(UgcStoryGenresAdapter, false)

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * Empty, because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * Equality goes by class alone, so every instance equals every other, and hashCode matches
     * that.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == UgcGenreListQuery::class.java

    override fun hashCode(): Int = UgcGenreListQuery::class.hashCode()

    /**
     * The list sits directly under data with no wrapper object, matching ugcStoryGenresV3 in the
     * document.
     */
    data class Data(
        val ugcStoryGenresV3: List<UgcStoryGenre>,
    ) : Query.Data

    data class UgcStoryGenre(
        val typename: String,
        val ugcStoryGenreDto: UGCStoryGenreDto,
    )

    companion object {
        const val OPERATION_ID: String = "1dc3e700b150d689e91bcb931d1855b6c9ecb832f5bfda52a4ac788eb3e13aca"

        const val OPERATION_NAME: String = "UgcGenreList"

        /**
         * Each genre comes back with its type, ko_KR text, title key and showFilter flag.
         */
        const val OPERATION_DOCUMENT: String =
            "query UgcGenreList { ugcStoryGenresV3 { __typename ...UGCStoryGenreDto } }  fragment UGCStoryGenreDto on StoryGenre { type text { key ko_KR } title { key } showFilter }"
    }
}
