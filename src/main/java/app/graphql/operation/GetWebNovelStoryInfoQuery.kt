/*
 * Describes a GraphQL query that loads one story by id: its view count, two optional image links
 * and the story fields of the WebNovelStoryInfoDto fragment. The storyId is written as $storyId,
 * and StoryV3QueryAdapter builds GetWebNovelStoryInfoData from the reply. WebNovelStoryInfoDto
 * itself spreads StoryBundleLanguageInfoDto, so the document string must define both fragments
 * after the operation.
 */
package app.graphql.operation

import app.graphql.adapter.StoryV3QueryAdapter
import app.graphql.adapter2.WebNovelStoryInfoDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class GetWebNovelStoryInfoQuery(
    val storyId: Int
) : Query<GetWebNovelStoryInfoQuery.GetWebNovelStoryInfoData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    
    data class GetWebNovelStoryInfoData(val getStoryV3: GetStoryV3) : Query.Data {
        override fun toString(): String = "Data(getStoryV3=$getStoryV3)"
    }
    /**
     * view and webNovelStoryInfoDto are always present, but either image object may be null. When
     * an image object is present, its link is a non-null String.
     */
    data class GetStoryV3(val typename: String, val view: Int, val introImageFile: IntroImageFile?, val mainImageFile: MainImageFile?, val webNovelStoryInfoDto: WebNovelStoryInfoDto) {
        override fun toString(): String = "GetStoryV3(__typename=$typename, view=$view, introImageFile=$introImageFile, mainImageFile=$mainImageFile, webNovelStoryInfoDto=$webNovelStoryInfoDto)"
    }
    data class IntroImageFile(val link: String)
    data class MainImageFile(val link: String)

    override fun adapter(): ObjectAdapter<GetWebNovelStoryInfoData> = ObjectAdapter(StoryV3QueryAdapter, false)
    /**
     * __typename is selected twice, once at the top of getStoryV3 and again inside
     * WebNovelStoryInfoDto. The nested genreKey and storyWeekdays selections also sit inside that
     * fragment.
     */
    override fun document(): String = "query getWebNovelStoryInfo(\$storyId: Int!) { getStoryV3(data: { id: \$storyId } ) { __typename view ...WebNovelStoryInfoDto introImageFile { link } mainImageFile { link } } }  fragment StoryBundleLanguageInfoDto on Story { languageCode bundleStories { storyId language { code display } } }  fragment WebNovelStoryInfoDto on Story { __typename storyId name isFinished onHiatus authorName storyDetailInfo oneLineDesc topic targetAge myFavorite totalNumOfChapterComments sectionType isSubscribed isAdult hasAdultChapter ...StoryBundleLanguageInfoDto bundleId playType genreKey { type } storyWeekdays { weekday } }"
    override fun id(): String = "981aa78c0819dbd448131aed6a32c17653816f5f0541be390732b8c71822d69e"
    /**
     * Returns the same name as the operation in document(), including its lower-case first letter.
     */
    override fun name(): String = "getWebNovelStoryInfo"
    /**
     * Only storyId decides equality and the hash, which matches the single constructor property.
     */
    override fun equals(other: Any?): Boolean = other is GetWebNovelStoryInfoQuery && storyId == other.storyId
    override fun hashCode(): Int = storyId.hashCode()
    override fun serializeVariables(_writer: JsonWriter, _customScalarAdapters: CustomScalarAdapters) {
        _writer.name("storyId")
        IntAdapter.toJson(_writer, _customScalarAdapters, this.storyId)
    }

}
