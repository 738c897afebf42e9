/*
 * Describes a GraphQL mutation that reports a named achievement event for a story and reads back
 * any badges the event granted. storyId and event fill $storyId and $event, and
 * SendAchievementEventAdapter builds SendAchievementEventData from the reply. Each acquired badge
 * keeps its __typename and the fields of the BadgeDto fragment. That fragment's definition follows
 * the operation in the same document string so that its spread resolves.
 */
package app.graphql.operation

import app.graphql.adapter.SendAchievementEventAdapter
import app.graphql.adapter2.BadgeDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class SendAchievementEventMutation(
    val storyId: Int, 
    val event: String
) : Mutation<SendAchievementEventMutation.SendAchievementEventData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    
    data class SendAchievementEventData(val sendAchievementEvent: SendAchievementEvent) : Mutation.Data {
        override fun toString(): String = "Data(sendAchievementEvent=$sendAchievementEvent)"
    }
    /**
     * badgesAcquired is nullable, so callers must handle both a null list and an empty one.
     */
    data class SendAchievementEvent(val badgesAcquired: List<BadgesAcquired>?)
    /**
     * typename comes from the __typename selected beside ...BadgeDto, and the badge details are
     * held in badgeDto.
     */
    data class BadgesAcquired(val typename: String, val badgeDto: BadgeDto) {
        override fun toString(): String = "BadgesAcquired(__typename=$typename, badgeDto=$badgeDto)"
    }

    override fun adapter(): ObjectAdapter<SendAchievementEventData> = ObjectAdapter(SendAchievementEventAdapter, false)
    override fun document(): String = "mutation sendAchievementEvent(\$storyId: Int!, \$event: String!) { sendAchievementEvent(data: { storyId: \$storyId event: \$event } ) { badgesAcquired { __typename ...BadgeDto } } }  fragment BadgeDto on ABadgeWithAcquisition { badge { aBadgeId name description display displayLocked acquired imageLink imageLockedLink } }"
    override fun id(): String = "04d8d42c6ed852211a2af019fbf66a0d25a6a87e27d724e57a287b01bed9f46a"
    override fun name(): String = "sendAchievementEvent"
    override fun equals(other: Any?): Boolean = other is SendAchievementEventMutation && storyId == other.storyId && event == other.event
    /**
     * Follows equals; for example, storyId 7 with an event whose hash is 100 gives 7 * 31 + 100 =
     * 317.
     */
    override fun hashCode(): Int = storyId.hashCode() * 31 + event.hashCode()
    override fun serializeVariables(_writer: JsonWriter, _customScalarAdapters: CustomScalarAdapters) {
        _writer.name("storyId")
        IntAdapter.toJson(_writer, _customScalarAdapters, this.storyId)
        _writer.name("event")
        StringAdapter.toJson(_writer, _customScalarAdapters, this.event)
    }

}
