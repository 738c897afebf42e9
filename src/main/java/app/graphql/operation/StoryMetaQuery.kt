/*
 * Loads one story by id, selecting its names, images, characters and chapters through the
 * StartStoryDto fragment. Each chapter also carries its onboarding popups through
 * OnBoardingPopupsDto. The constructor's id is the only variable. StoryV3Adapter parses the reply
 * into StoryMetaData, which wraps one StoryV3 pairing __typename with the fragment data. Equality
 * and hashing depend on the id alone.
 */
package app.graphql.operation

import app.graphql.adapter.StoryV3Adapter
import app.graphql.adapter2.StartStoryDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class StoryMetaQuery(
  val id: Int
) : Query<StoryMetaQuery.StoryMetaData> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  /**
   * Uses the same getStoryV3 root as PlayInfoQuery but a different selection. OnBoardingPopupsDto
   * is spread inside the chapters of StartStoryDto, so both fragment definitions must stay in this
   * string.
   */
  override fun document(): String = "query StoryMeta(\$id: Int!) { getStoryV3(data: { id: \$id } ) { __typename ...StartStoryDto } }  fragment OnBoardingPopupsDto on Chapter { onboardingPopups { popupId type description canUploadProfileImage visibleConditions onlyName character { name displayName imageFileId imageFile { link } } popupChoices { playerClassId popupChoiceId content choiceProps status playerClass { name } imageFile { fileId link } } popupProfileImages { popupId profileImageFileId profileImageFile { link } } } }  fragment StartStoryDto on Story { name type storyId mainImageFile { link } defaultFirstName defaultLastName mainCharacterImageFile { link } mainCharacterImageFileId characters { name displayName imageFile { link } } chapters { __typename chapterId chapterIndex name price freedAt ...OnBoardingPopupsDto } isTimeLeapFree isFixMainChrName }"

  override fun name(): String = "StoryMeta"

  override fun id(): String = "c7d32ae267f21d62715466eb2f3095a92f7d8f2567938f988ad8e3f2170d145f"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // Name before value again; the key must match the $id variable declared as Int! in document(),
    // so id 7 is written as "id":7.
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, id)
  }

  override fun adapter(): ObjectAdapter<StoryMetaData> = ObjectAdapter(StoryV3Adapter, false)

  override fun toString(): String = "StoryMetaQuery(id=$id)"

  /**
   * Two queries with the same id are equal even when they are separate objects, so callers
   * comparing requests see them as one.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoryMetaQuery) return false
    return id == other.id
  }

  override fun hashCode(): Int = id.hashCode()

  class StoryMetaData(
    val getStoryV3: StoryV3,
  ) : Query.Data {
    override fun toString(): String = "Data(getStoryV3=$getStoryV3)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StoryMetaData) return false
      return getStoryV3 == other.getStoryV3
    }

    override fun hashCode(): Int = getStoryV3.hashCode()
  }

  /**
   * Both fields are non-null, so a parsed StoryV3 always holds __typename and the StartStoryDto
   * data.
   */
  class StoryV3(
    val typename: String,
    val startStoryDto: StartStoryDto,
  ) {
    /**
     * Prints the label GetStoryV3, the response field name, not the class name StoryV3, so logs
     * show that name.
     */
    override fun toString(): String = "GetStoryV3(__typename=$typename, startStoryDto=$startStoryDto)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StoryV3) return false
      if (typename != other.typename) return false
      if (startStoryDto != other.startStoryDto) return false
      return true
    }

    /**
     * With typename hash 4 and fragment hash 9 the result is 31 * 4 + 9 = 133, wrapping on Int
     * overflow for large values.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + startStoryDto.hashCode()
      return result
    }
  }
}
