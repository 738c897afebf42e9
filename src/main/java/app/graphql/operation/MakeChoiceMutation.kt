/*
 * Defines the GraphQL mutation that records a choice made in a story chapter and reads back the
 * outcome. Its thirteen variables are split into four required ones (storyId, chapterId,
 * choiceName and choice) and nine Optional ones. serializeVariables hands the whole instance to
 * the writeChoiceEventInput extension to write them. adapter decodes the reply into
 * MakeChoiceData, a tree of result types in which each fragment-backed node pairs a __typename
 * with a fragment class.
 */
package app.graphql.operation

import app.graphql.adapter.MakeChoiceAdapter
import app.graphql.adapter2.BadgeDto
import app.graphql.adapter2.ChoiceDto
import app.graphql.adapter2.ItemDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import json.JsonMapParams
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapter.writeChoiceEventInput

/**
 * Optional lets a caller tell an omitted variable from one sent as null. The four plain fields
 * match the non-null Int! and String! variables in document.
 */
data class MakeChoiceMutation(
    val storyId: Int,
    val chapterId: Int,
    val choiceName: String,
    val choice: Int,
    val showStatistics: Optional<Boolean?>,
    val updateUserProps: Optional<String?>,
    val updatedItems: Optional<List<String>?>,
    val updatedUserItems: Optional<JsonMapParams?>,
    val event: Optional<String?>,
    val numParam1: Optional<Int?>,
    val numParam2: Optional<Int?>,
    val leftUserInputText: Optional<String?>,
    val rightUserInputText: Optional<String?>,
) : Mutation<MakeChoiceMutation.MakeChoiceData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = "d04c83386e15c358f0ff98d0d31b39e7cbd756bf9402079f1fec6a6b7feba7df"

    /**
     * The variable $updateUserProps is passed to the input field updatedUserProps, so the
     * extension must write it under the variable name and not the input field name.
     * $updatedUserItems is declared with the JSONObject scalar.
     */
    override fun document(): String =
        "mutation MakeChoice(\$storyId: Int!, \$chapterId: Int!, \$choiceName: String!, \$choice: Int!, \$showStatistics: Boolean, \$updateUserProps: String, \$updatedItems: [String!], \$updatedUserItems: JSONObject, \$event: String, \$numParam1: Int, \$numParam2: Int, \$leftUserInputText: String, \$rightUserInputText: String) { makeChoice(data: { storyId: \$storyId chapterId: \$chapterId choiceName: \$choiceName choice: \$choice showStatistics: \$showStatistics updatedUserProps: \$updateUserProps updatedItems: \$updatedItems updatedUserItems: \$updatedUserItems event: \$event numParam1: \$numParam1 numParam2: \$numParam2 leftUserInputText: \$leftUserInputText rightUserInputText: \$rightUserInputText } ) { ok choiceId storyItems { __typename ...ItemDto } choiceResult { __typename ...ChoiceDto } userSelectedChoice { selectedChoice } achievement { badgesAcquired { __typename ...BadgeDto } } } }  fragment ItemDto on StoryItem { name displayName desc isHidden imageFile { link } }  fragment ChoiceDto on Choice { choiceId displayName numChoice choice1Selected choice1Content choice1DisplayName choice1ImageUrl choice1Rate choice2Selected choice2Content choice2DisplayName choice2ImageUrl choice2Rate choice3Selected choice3Content choice3DisplayName choice3ImageUrl choice3Rate choice4Selected choice4Content choice4DisplayName choice4ImageUrl choice4Rate choice5Selected choice5Content choice5DisplayName choice5ImageUrl choice5Rate choiceFromPlayerClasses { selectedChoice choiceRate playerClass { playerClassId name } } }  fragment BadgeDto on ABadgeWithAcquisition { badge { aBadgeId name description display displayLocked acquired imageLink imageLockedLink } }"

    override fun name(): String = "MakeChoice"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The whole mutation is passed so that the extension can read every property. The variable
        // names it writes must match the ones declared in document.
        writer.writeChoiceEventInput(
            customScalarAdapters,
            this
        )
    }

    /**
     * The reply is decoded with MakeChoiceAdapter, and the object is not buffered first.
     */
    override fun adapter(): Adapter<MakeChoiceData> =
        ObjectAdapter(MakeChoiceAdapter, false)

    data class MakeChoiceData(
        val makeChoice: MakeChoiceResult,
    ) : Mutation.Data {
        override fun toString(): String = "Data(makeChoice=$makeChoice)"
    }

    /**
     * ok is decoded as a Double and choiceId as a non-null Int. The four nested selections are
     * nullable, so callers must handle a reply in which any of them is missing.
     */
    data class MakeChoiceResult(
        val ok: Double,
        val choiceId: Int,
        val storyItems: List<MakeChoiceStoryItem>?,
        val choiceResult: MakeChoiceChoiceResult?,
        val userSelectedChoice: MakeChoiceUserSelectedChoice?,
        val achievement: MakeChoiceAchievement?,
    ) {
        override fun toString(): String =
            "MakeChoice(ok=$ok, choiceId=$choiceId, storyItems=$storyItems, choiceResult=$choiceResult, userSelectedChoice=$userSelectedChoice, achievement=$achievement)"
    }

    /**
     * Each element of storyItems pairs the requested __typename with the ItemDto fields, which
     * include name, displayName, desc, isHidden and imageFile.
     */
    data class MakeChoiceStoryItem(
        val typename: String,
        val itemDto: ItemDto,
    ) {
        override fun toString(): String = "StoryItem(__typename=$typename, itemDto=$itemDto)"
    }

    /**
     * choiceDto carries five numbered choice slots plus the rates per player class, as selected by
     * the ChoiceDto fragment.
     */
    data class MakeChoiceChoiceResult(
        val typename: String,
        val choiceDto: ChoiceDto,
    ) {
        override fun toString(): String = "ChoiceResult(__typename=$typename, choiceDto=$choiceDto)"
    }

    data class MakeChoiceUserSelectedChoice(
        val selectedChoice: Int,
    ) {
        override fun toString(): String = "UserSelectedChoice(selectedChoice=$selectedChoice)"
    }

    /**
     * Both achievement and its badgesAcquired list may be null, so "no badges" can appear at
     * either level.
     */
    data class MakeChoiceAchievement(
        val badgesAcquired: List<MakeChoiceBadgesAcquired>?,
    ) {
        override fun toString(): String = "Achievement(badgesAcquired=$badgesAcquired)"
    }

    /**
     * badgeDto wraps the nested badge object from BadgeDto, with separate display and image fields
     * for the locked and unlocked states.
     */
    data class MakeChoiceBadgesAcquired(
        val typename: String,
        val badgeDto: BadgeDto,
    ) {
        override fun toString(): String = "BadgesAcquired(__typename=$typename, badgeDto=$badgeDto)"
    }
}
