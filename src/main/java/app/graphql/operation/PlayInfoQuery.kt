/*
 * Loads one story by id in a single getStoryV3 request. It reads the story's metadata and endings,
 * its purchase and pricing fields, and the player's last play. The constructor's id is the only
 * variable. PlayInfoQueryPlayInfoDataAdapter parses the reply into PlayInfoData, which wraps
 * GetStoryV3: fragment data for StoryMetaDto and FreePassStoryDto plus an optional LastPlay
 * carrying PlayInfoDto. Queries are equal and hash alike exactly when their ids match.
 */
package app.graphql.operation

import app.graphql.adapter.PlayInfoQueryPlayInfoDataAdapter
import app.graphql.adapter2.FreePassStory
import app.graphql.adapter2.PlayInfoDto
import app.graphql.adapter2.StoryMetaDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class PlayInfoQuery(
  val id: Int
) : Query<PlayInfoQuery.PlayInfoData> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  /**
   * Every fragment reached from a spread must be defined here, directly or through nesting.
   * StoryMetaDto spreads EndingsInfoDto, which spreads UserHasEndingDto and EndingDto. PlayInfoDto
   * spreads InteractiveChapterDto, PropertiesDto, PlayChapterDto and PlayingCharacterDto, and
   * PlayChapterDto spreads UserSelectedChoiceDto. GraphQL rejects both undefined and unused
   * fragments, so a spread and its definition must change together. Definition order does not
   * matter.
   */
  override fun document(): String = "query PlayInfo(\$id: Int!) { getStoryV3(data: { id: \$id } ) { __typename ...StoryMetaDto ...FreePassStoryDto lastPlay { __typename ...PlayInfoDto } } }  fragment UserHasEndingDto on UserHasEnding { uheId endingId customDescription customName updatedAt hasNewPlayerReport hasPlayerReport }  fragment EndingDto on Ending { endingId name displayName collectionDescription previewName isFinal rateLevel arrivalRate shareKey story { name } imageFile { link } previewImageFile { link } }  fragment EndingsInfoDto on Story { endingInfo { numTotalEnding endings { userHasEnding { __typename ...UserHasEndingDto } ending { __typename ...EndingDto } } } }  fragment StoryMetaDto on Story { __typename name type storyId isAdult mainImageFile { link } defaultFirstName defaultLastName mainCharacterImageFile { link } mainCharacterImageFileId characters { name displayName imageFile { link } } backgrounds { name file { link } } hasAchievement hasActiveStoryItem userItems isTimeLeapFree ...EndingsInfoDto wideImageFile { link } sectionType }  fragment FreePassStoryDto on Story { purchasable purchased price originalPrice discountRate isAdult lastPreviewChapterIndex hasAdultChapter introImageFile { link } }  fragment InteractiveChapterDto on Chapter { chapterId chapterIndex name publishedAt willPublishAt freedAt willFreeAt isTimeLeapFree price storyId remainingTimeToFree freeDependencyChapterIndex freeDependencyPeriod hasNewBadge hasGraphIcon hasBGM adsOn isAdult endings { endingId } userPurchasedChapter { usedAmount } }  fragment PropertiesDto on Story { properties { propId propName propNameRaw unit maxValue imageFile { link } isMain } }  fragment UserSelectedChoiceDto on UserSelectedChoice { selectedChoice choiceId leftUserInputText rightUserInputText choice { name } }  fragment PlayChapterDto on UserPlayedChapter { chapterId playingStoryId selectedChoices { __typename ...UserSelectedChoiceDto } playingRemoteScripts { remoteScriptId statements } chapter { chapterIndex chapterScript hasBGM name price freedAt freeDependencyChapterIndex freeDependencyPeriod chapterOption { bannerImageFile { link } bannerImageConnectUrl status } appliedDraftId userPurchasedChapter { usedAmount } } initProps currentProps currentItems ending { name endingId isFinal imageFile { link } createdAt } coinUsed profileImageFile { link } }  fragment PlayingCharacterDto on UserPlayedChapter { playerClassId playerClass { name } playingCharacters { lastName firstName character { name displayName } profileImageFile { link } } }  fragment PlayInfoDto on UserPlayedStory { firstName lastName storyId story { __typename shareKey chapters { __typename ...InteractiveChapterDto } isSubscribed ...PropertiesDto } playedChapters { __typename ...PlayChapterDto } currentPlayingChapter { __typename upcId ...PlayChapterDto ...PlayingCharacterDto } }"

  override fun name(): String = "PlayInfo"

  override fun id(): String = "80c3949adc277d17c898ed7aad44cd70b91ad9dc5c1dfcb791519c6956b53222"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // IntAdapter writes a JSON number, so id 42 comes out as "id":42, matching the Int! type
    // declared for $id.
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, id)
  }

  /**
   * All of the nested reply, every fragment included, is read by PlayInfoQueryPlayInfoDataAdapter;
   * this class builds none of these objects itself.
   */
  override fun adapter(): ObjectAdapter<PlayInfoData> = ObjectAdapter(PlayInfoQueryPlayInfoDataAdapter, false)

  override fun toString(): String = "PlayInfoQuery(id=$id)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayInfoQuery) return false
    return id == other.id
  }

  /**
   * An Int hashes to its own value, so the query for id 42 has hash 42.
   */
  override fun hashCode(): Int = id.hashCode()

  class PlayInfoData(
    val getStoryV3: GetStoryV3,
  ) : Query.Data {
    override fun toString(): String = "Data(getStoryV3=$getStoryV3)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PlayInfoData) return false
      return getStoryV3 == other.getStoryV3
    }

    override fun hashCode(): Int = getStoryV3.hashCode()
  }

  /**
   * lastPlay is the only nullable field here; the two fragment fields are non-null, so story data
   * is present in every parsed reply. The fragment for FreePassStoryDto is held in a property of
   * type FreePassStory.
   */
  class GetStoryV3(
    val typename: String,
    val lastPlay: LastPlay?,
    val storyMetaDto: StoryMetaDto,
    val freePassStoryDto: FreePassStory,
  ) {
    override fun toString(): String = "GetStoryV3(__typename=$typename, lastPlay=$lastPlay, storyMetaDto=$storyMetaDto, freePassStoryDto=$freePassStoryDto)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetStoryV3) return false
      if (typename != other.typename) return false
      if (lastPlay != other.lastPlay) return false
      if (storyMetaDto != other.storyMetaDto) return false
      if (freePassStoryDto != other.freePassStoryDto) return false
      return true
    }

    /**
     * A null lastPlay contributes 0. With typename hash t, meta hash m and free-pass hash f, the
     * result is 31 * (31 * (31 * t + 0) + m) + f, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (lastPlay?.hashCode() ?: 0)
      result = 31 * result + storyMetaDto.hashCode()
      result = 31 * result + freePassStoryDto.hashCode()
      return result
    }
  }

  /**
   * Holds the lastPlay object's __typename together with the data that the PlayInfoDto spread
   * selects for it.
   */
  class LastPlay(
    val typename: String,
    val playInfoDto: PlayInfoDto,
  ) {
    override fun toString(): String = "LastPlay(__typename=$typename, playInfoDto=$playInfoDto)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LastPlay) return false
      if (typename != other.typename) return false
      if (playInfoDto != other.playInfoDto) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + playInfoDto.hashCode()
      return result
    }
  }
}
