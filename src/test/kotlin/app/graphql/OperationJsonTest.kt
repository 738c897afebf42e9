/*
 * Checks Apollo 3 generated operations against hand-written JSON. Three tests feed a response
 * string to parseJsonResponse and inspect the typed data. Fragment fields are reached through
 * generated properties such as directAdDto. The fourth test serializes variables through
 * variablesOf into a map and compares it with what the server is sent. Each test builds its own
 * operation, so no state is shared between tests.
 */
package app.graphql

import app.graphql.operation.ChangeStorySubscriptionMutation
import app.graphql.operation.DirectAdQuery
import app.graphql.operation.ListStoryReportingReasonQuery
import app.graphql.operation.UpdateOSPushEnabledMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import com.evnetra.welnezo.data.graphql.type.DIRECT_ADS_TYPE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * The Apollo 3 operations read server responses through their response adapters and write their
 * variables the way the server expects them.
 */
class OperationJsonTest {

    /**
     * Writes the operation's variables into an in-memory map. serializeVariables writes only the
     * name/value pairs, so beginObject and endObject are needed around them to form one object,
     * which root() then returns. The variables used here are Ints, Booleans and an enum, so
     * CustomScalarAdapters.Empty is enough.
     */
    private fun variablesOf(operation: Operation<*>): Any? {
        val writer = MapJsonWriter()
        writer.beginObject()
        operation.serializeVariables(writer, CustomScalarAdapters.Empty)
        writer.endObject()
        return writer.root()
    }

    @Test
    fun queryReadsFragmentAndAbsentNullableField() {
        // __typename is present because the ad's fields come through a fragment spread; "link"
        // inside imageFile is the only nested field.
        val json = """{"data":{"getDirectAds":{"__typename":"DirectAds","directAdsId":7,"title":"Spring sale",""" +
            """"imageFile":{"link":"https://cdn.example/ad7.png"}}}}"""

        // The two !! fail the test with a NullPointerException if parsing yields no data or a null
        // ad.
        val ad = DirectAdQuery(DIRECT_ADS_TYPE.Home).parseJsonResponse(json).data!!.getDirectAds!!

        // __typename belongs to the outer field, while the ad's own fields are read through the
        // fragment property directAdDto.
        assertEquals("DirectAds", ad.__typename)
        assertEquals(7, ad.directAdDto.directAdsId)
        assertEquals("https://cdn.example/ad7.png", ad.directAdDto.imageFile.link)
        // "link" is absent from the response and nullable in the fragment.
        assertNull(ad.directAdDto.link)
    }

    @Test
    fun queryReadsNullRootFieldAndListOfFragments() {
        // A null root field parses to a null property rather than an error, because getDirectAds
        // is nullable.
        assertNull(DirectAdQuery(DIRECT_ADS_TYPE.Splash).parseJsonResponse("""{"data":{"getDirectAds":null}}""").data!!.getDirectAds)

        // The first reason sends description as an explicit null; the second leaves
        // isRealtimeUpdate out entirely.
        val json = """{"data":{"listChallengeStoryReportingReason":{"list":[""" +
            """{"__typename":"ChallengeStoryReportingReason","reasonId":1,"showOrder":2,"title":"Spam","description":null,""" +
            """"hasCustomReason":false,"hasUnderSeparator":true,"isRealtimeUpdate":false},""" +
            """{"__typename":"ChallengeStoryReportingReason","reasonId":9,"showOrder":1,"title":"Other","description":"Tell us",""" +
            """"hasCustomReason":true,"hasUnderSeparator":false}]}}}"""

        val reasons = ListStoryReportingReasonQuery().parseJsonResponse(json).data!!.listChallengeStoryReportingReason.list

        // List order follows the response, not showOrder: reason 1 comes first even though its
        // showOrder is 2 and reason 9's is 1.
        assertEquals(listOf(1, 9), reasons.map { it.storyReportReasonDto.reasonId })
        assertEquals("Tell us", reasons[1].storyReportReasonDto.description)
        // A field left out of the response reads as null, the same as an explicit null.
        assertNull(reasons[1].storyReportReasonDto.isRealtimeUpdate)
    }

    @Test
    fun missingRequiredFieldIsAnError() {
        // "title" is non-null in the DirectAdDto fragment.
        val json = """{"data":{"getDirectAds":{"__typename":"DirectAds","directAdsId":7,"imageFile":{"link":"x"}}}}"""

        // The failure surfaces as a NullPointerException thrown from the parse, and the assertion
        // pins that exact type.
        assertThrows(NullPointerException::class.java) {
            DirectAdQuery(DIRECT_ADS_TYPE.Home).parseJsonResponse(json)
        }
    }

    @Test
    fun mutationVariablesAreWrittenAsTheServerExpects() {
        // Int and Boolean variables appear as plain map entries under their declared names.
        assertEquals(
            mapOf("storyId" to 12, "enable" to true),
            variablesOf(ChangeStorySubscriptionMutation(storyId = 12, enable = true)),
        )
        // An absent optional variable is left out; a present one is written, null included.
        assertEquals(emptyMap<String, Any?>(), variablesOf(UpdateOSPushEnabledMutation()))
        // Optional.Present(false) writes false, rather than leaving the key out.
        assertEquals(
            mapOf("osPushEnabled" to false),
            variablesOf(UpdateOSPushEnabledMutation(Optional.Present(false))),
        )
        assertEquals(
            mapOf("osPushEnabled" to null),
            variablesOf(UpdateOSPushEnabledMutation(Optional.Present(null))),
        )
        // An enum variable is written as its name string, here "Home".
        assertEquals(mapOf("type" to "Home"), variablesOf(DirectAdQuery(DIRECT_ADS_TYPE.Home)))
    }
}
