/*
 * Opens a web novel EPUB chapter of a story, optionally spending coins, and returns the coins used
 * together with the chapter, its neighbours, its EPUB file link, story details and chapter option.
 * serializeVariables() writes storyId, chapterId and willUseCoin in that order. The adapter from
 * adapter() decodes the response into the nested classes below, where every fragment spread
 * becomes a DTO field stored next to its __typename.
 */
package app.graphql.operation

import app.graphql.adapter.StartEpubChapterAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import app.graphql.adapter2.ChapterOptionDto
import app.graphql.adapter2.WebNovelChapterDto
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CompiledField

/**
 * All three variables are non-null in the document (Int!, Int!, Boolean!), so none has a default
 * or an Optional wrapper, and every call sends all three.
 */
data class StartEPUBChapterMutation(
    val storyId: Int,
    val chapterId: Int,
    val willUseCoin: Boolean
) : Mutation<StartEPUBChapterMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = "f6a5f8abc5abfdd314bdd6ec0a169e28a2ac715ce97d9aff9db65bdf4ed668ed"

    /**
     * The chapter, previousChapter and nextChapter selections share the WebNovelChapterDto
     * fragment, so adding a field to that fragment's text adds it to all three. The concatenated
     * "$" pieces keep Kotlin from reading the variable names as templates.
     */
    override fun document(): String = "mutation StartEPUBChapter($" + "storyId: Int!, $" + "chapterId: Int!, $" + "willUseCoin: Boolean!) { startEPUBChapter(data: { storyId: $" + "storyId chapterId: $" + "chapterId willUseCoin: $" + "willUseCoin } ) { coinUsed chapter { __typename ...WebNovelChapterDto previousChapter { __typename ...WebNovelChapterDto } nextChapter { __typename ...WebNovelChapterDto } epubFile { link } story { name sectionType bundleId playType genreKey { type } mainImageFile { link } } chapterOption { __typename ...ChapterOptionDto } } } }  fragment WebNovelChapterDto on Chapter { storyId chapterId chapterIndex name adsOn freedAt price currentPlayingStatus isAdult userPurchasedChapter { usedAmount } }  fragment ChapterOptionDto on ChapterOption { chapterOptionId bannerImageConnectUrl status bannerImageFile { link } }"

    override fun name(): String = "StartEPUBChapter"

    /**
     * No presence checks are needed because every variable is required, and each is written
     * unconditionally.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
                writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, storyId)
        writer.name("chapterId")
        IntAdapter.toJson(writer, customScalarAdapters, chapterId)
        writer.name("willUseCoin")
        BooleanAdapter.toJson(writer, customScalarAdapters, willUseCoin)
    }

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(StartEpubChapterAdapter, false)

    data class Data(
        val startEPUBChapter: StartEPUBChapter
                   ) : Mutation.Data

    /**
     * coinUsed is a non-null Int, so the response must always carry a number here.
     */
    data class StartEPUBChapter(
                val coinUsed: Int,
        val chapter: Chapter                   )

    /**
     * previousChapter, nextChapter, epubFile and chapterOption are nullable, so readers must
     * handle null for these four. story and webNovelChapterDto are declared non-null.
     */
    data class Chapter(
                 val __typename: String,
        val previousChapter: PreviousChapter?,
        val nextChapter: NextChapter?,
        val epubFile: EpubFile?,
        val story: Story,
        val chapterOption: ChapterOption?,
                  val webNovelChapterDto: WebNovelChapterDto                     )

    data class PreviousChapter(
                         val __typename: String,
        val webNovelChapterDto: WebNovelChapterDto                          )

    data class NextChapter(
                         val __typename: String,
        val webNovelChapterDto: WebNovelChapterDto                          )

    data class EpubFile(
                             val link: String
                        )

    /**
     * Story is selected inline rather than through a fragment, so its fields map one-to-one to the
     * document. Of these fields, only bundleId, genreKey and mainImageFile may be null.
     */
    data class Story(
                             val name: String,
        val sectionType: STORY_SECTION_TYPE,
        val bundleId: Int?,
        val playType: STORY_PLAY_TYPE,
        val genreKey: GenreKey?,
        val mainImageFile: MainImageFile?                        )

    data class ChapterOption(
                         val __typename: String,
        val chapterOptionDto: ChapterOptionDto                          )

    /**
     * Only type is selected under genreKey in this document, so no text or title fields exist
     * here.
     */
    data class GenreKey(
                                 val type: String
                        )

    data class MainImageFile(
                                         val link: String
                             )
}
