/*
 * Checks the Apollo 2 reading path. read turns a JSON string into a record map with the streaming
 * reader, then StoryVerticalCoverDtoReader reads the fragment from that map through a
 * SimpleResponseReader. The last test parses a whole response body with the operation's own parse.
 * story builds one item's JSON with each varied field as a parameter, so tests can swap in null or
 * drop the name.
 */
package com.evnetra.welnezo.data.graphql

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.SimpleResponseReader
import com.apollographql.apollo.api.internal.json.BufferedSourceJsonReader
import com.apollographql.apollo.api.internal.json.ResponseJsonStreamReader
import com.evnetra.welnezo.data.FetchAllUserItemsQuery
import com.evnetra.welnezo.data.graphql.Queries.StoryVerticalCoverDtoReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto
import com.evnetra.welnezo.data.graphql.type.CustomType
import okio.Buffer
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * Reads responses the way the server sends them (a list item spreading ...StoryVerticalCoverDto,
 * and a whole operation envelope) through the Apollo 2 readers.
 */
class Apollo2ReadersTest {

    /**
     * Decodes DATETIME scalars by parsing their string form, so the ISO timestamp in the JSON
     * becomes a DateTime; reading goes through decode.
     */
    private val dateTimeAdapter = object : CustomTypeAdapter<DateTime> {
        override fun decode(value: CustomTypeValue<*>): DateTime = DateTime.parse(value.value.toString())
        override fun encode(value: DateTime): CustomTypeValue<*> = CustomTypeValue.GraphQLString(value.toString())
    }

    /**
     * A fragment spread reads from the same record as its parent, so this field only names
     * __typename.
     */
    private val fragmentField = ResponseField.forFragment("__typename", "__typename", null)

    private fun read(json: String): StoryVerticalCoverDto? {
        val record = ResponseJsonStreamReader(BufferedSourceJsonReader(Buffer().writeUtf8(json))).toMap()!!
        // Only DATETIME gets an adapter, which is the scalar type representedAt is read with.
        return SimpleResponseReader(record, Operation.EMPTY_VARIABLES, ScalarTypeAdapters(mapOf(CustomType.DATETIME to dateTimeAdapter)))
            .readFragment(fragmentField, StoryVerticalCoverDtoReader)
    }

    // One list item as the server sends it for `list { __typename ...StoryVerticalCoverDto }`.
    private fun story(representedAt: String = "\"2024-05-01T10:00:00.000Z\"", mainImageFile: String = "{\"__typename\": \"File\", \"link\": \"https://cdn.example/101.png\"}",
                      storyWeekdays: String = "[{\"__typename\": \"StoryWeekday\", \"weekday\": \"Mon\"}, {\"__typename\": \"StoryWeekday\", \"weekday\": \"Thu\"}]",
                      name: String? = "\"name\": \"Night Train\",") = """
        {
          "__typename": "Story", "type": "Interactive", "storyId": 101, ${name ?: ""}
          "authorName": "Mira", "representedAt": $representedAt, "onHiatus": false, "isFinished": true,
          "isNew": false, "isUp": true, "isTimeLeapFree": false, "playType": "Interactive", "isAdult": false,
          "mainImageFile": $mainImageFile,
          "storyWeekdays": $storyWeekdays
        }
    """.trimIndent()

    @Test
    fun readsFragmentListAndNestedObjects() {
        val dto = read(story())!!

        assertEquals(101, dto.storyId)
        assertEquals("Night Train", dto.name)
        assertEquals(true, dto.isFinished)
        // representedAt was decoded from its ISO string by dateTimeAdapter.
        assertEquals(DateTime.parse("2024-05-01T10:00:00.000Z"), dto.representedAt)
        assertEquals("https://cdn.example/101.png", dto.mainImageFile!!.link)
        // Both weekday objects are read as nested objects, each keeping its own __typename.
        assertEquals(2, dto.storyWeekdays!!.size)
        assertEquals("StoryWeekday", dto.storyWeekdays!![1].__typename)
    }

    @Test
    fun absentNullableFieldsReadAsNull() {
        // Explicit nulls on nullable fields read as null. genreKey is absent from the JSON
        // altogether and also reads as null.
        val dto = read(story(representedAt = "null", mainImageFile = "null", storyWeekdays = "null"))!!

        assertNull(dto.representedAt)
        assertNull(dto.mainImageFile)
        assertNull(dto.storyWeekdays)
        assertNull(dto.genreKey)
    }

    @Test
    fun missingRequiredFieldFailsTheRead() {
        // With name null, story leaves the name field out entirely; as a required field, its
        // absence fails the read with a NullPointerException.
        assertThrows(NullPointerException::class.java) { read(story(name = null)) }
    }

    @Test
    fun operationParseReadsTheServerEnvelope() {
        val body = """
            {"data": {"fetchAllUserItems": [
              {"__typename": "InventoryItem", "itemId": 7, "itemName": "Lantern", "imageLink": null, "desc": "Lights the cave", "numOfItems": 2}
            ]}}
        """.trimIndent()

        // parse reads the data envelope from the buffer. fetchAllUserItems is a list whose single
        // item carries the InventoryItemDto fragment under fragments.
        val response = FetchAllUserItemsQuery(storyId = 101, chapterId = 3).parse(Buffer().writeUtf8(body))
        val item = response.data!!.fetchAllUserItems.single().fragments.inventoryItemDto

        assertEquals("Lantern", item.itemName)
        assertEquals(2, item.numOfItems)
        // The imageLink sent as null in the body reads as null.
        assertNull(item.imageLink)
    }
}
