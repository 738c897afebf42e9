/*
 * Converts InstantTest objects to and from JSON with Moshi, and requires each of the fourteen
 * properties to be present and non-null when reading. The constructor looks up one delegate
 * adapter per property type from the given Moshi instance. fromJson matches each name to its
 * position in the options table, hands the value to the matching delegate and keeps the result in
 * a local nullable variable. It builds the object only after the closing brace. toJson writes the
 * same fourteen names in the same fixed order, one delegate call each.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InstantTestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InstantTest>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, for example
     * "chapter" is 1 and "props" is 9. Inserting or reordering a name means renumbering the when
     * branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "story",
        "chapter",
        "chapterScript",
        "chapterStartingBlock",
        "playStartingBlock",
        "userProps",
        "userItems",
        "previousEnding",
        "items",
        "props",
        "chrs",
        "backgrounds",
        "endings",
        "passedStudioValidation"
    )

    /**
     * Delegate adapters are resolved once, when the adapter is built, and reused for every read
     * and write; the last argument names the property each one serves.
     */
    private val instantTestStoryAdapter: JsonAdapter<InstantTestStory> =
        moshi.adapter(InstantTestStory::class.java, emptySet(), "story")
    private val instantTestChapterAdapter: JsonAdapter<InstantTestChapter> =
        moshi.adapter(InstantTestChapter::class.java, emptySet(), "chapter")
    /**
     * This single String adapter serves all five string properties, chapterScript through
     * userItems, although it is labelled only with the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chapterScript")
    private val instantTestPreviousEndingAdapter: JsonAdapter<InstantTestPreviousEnding> =
        moshi.adapter(InstantTestPreviousEnding::class.java, emptySet(), "previousEnding")
    /**
     * List element types are built with Types.newParameterizedType because a Kotlin class literal
     * cannot carry a generic argument at runtime; the argument tells Moshi which element adapter
     * to use.
     */
    private val listOfInstantTestItemAdapter = moshi.adapter<List<InstantTestItem>>(
        Types.newParameterizedType(List::class.java, InstantTestItem::class.java),
        emptySet(),
        "items"
    )
    private val listOfInstantTestPropAdapter = moshi.adapter<List<InstantTestProp>>(
        Types.newParameterizedType(List::class.java, InstantTestProp::class.java),
        emptySet(),
        "props"
    )
    private val listOfInstantTestChrAdapter = moshi.adapter<List<InstantTestChr>>(
        Types.newParameterizedType(List::class.java, InstantTestChr::class.java),
        emptySet(),
        "chrs"
    )
    private val listOfInstantTestBackgroundAdapter = moshi.adapter<List<InstantTestBackground>>(
        Types.newParameterizedType(List::class.java, InstantTestBackground::class.java),
        emptySet(),
        "backgrounds"
    )
    private val listOfInstantTestEndingAdapter = moshi.adapter<List<InstantTestEnding>>(
        Types.newParameterizedType(List::class.java, InstantTestEnding::class.java),
        emptySet(),
        "endings"
    )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "passedStudioValidation")

    override fun toString(): String =
        "GeneratedJsonAdapter(InstantTest)"

    /**
     * Properties may arrive in any order. A repeated name simply overwrites the earlier value,
     * because each branch reassigns its variable. An explicit JSON null for a known property fails
     * at once through unexpectedNull, while an absent property is caught only after endObject
     * through missingProperty.
     */
    override fun fromJson(reader: JsonReader): InstantTest {
        // Every variable starts null to mean "not seen yet"; since no property accepts null, a
        // null after the loop always means the name never appeared.
        var _story: InstantTestStory? = null
        var _chapter: InstantTestChapter? = null
        var _chapterScript: String? = null
        var _chapterStartingBlock: String? = null
        var _playStartingBlock: String? = null
        var _userProps: String? = null
        var _userItems: String? = null
        var _previousEnding: InstantTestPreviousEnding? = null
        var _items: List<InstantTestItem>? = null
        var _props: List<InstantTestProp>? = null
        var _chrs: List<InstantTestChr>? = null
        var _backgrounds: List<InstantTestBackground>? = null
        var _endings: List<InstantTestEnding>? = null
        var _passedStudioValidation: Boolean? = null
        // If the next token is not an object, for example an array or a string, reading fails here
        // before any property is examined.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index from options, or -1 when the name is not
            // listed.
            when (reader.selectName(options)) {
                // A null from the delegate means the JSON value itself was null, which is rejected
                // even though the name was present.
                0 -> _story = instantTestStoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "story",
                        "story",
                        reader
                    )

                1 -> _chapter = instantTestChapterAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "chapter",
                        "chapter",
                        reader
                    )

                // The branches for indices 2 to 6 share the same string adapter, so they all
                // follow the same parsing rules.
                2 -> _chapterScript = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "chapterScript",
                        "chapterScript",
                        reader
                    )

                3 -> _chapterStartingBlock = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "chapterStartingBlock",
                        "chapterStartingBlock",
                        reader
                    )

                4 -> _playStartingBlock = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "playStartingBlock",
                        "playStartingBlock",
                        reader
                    )

                5 -> _userProps = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "userProps",
                        "userProps",
                        reader
                    )

                6 -> _userItems = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "userItems",
                        "userItems",
                        reader
                    )

                7 -> _previousEnding = instantTestPreviousEndingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "previousEnding",
                        "previousEnding",
                        reader
                    )

                // An empty JSON array is accepted here as an empty list; only a null list is
                // rejected.
                8 -> _items = listOfInstantTestItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "items",
                        "items",
                        reader
                    )

                9 -> _props = listOfInstantTestPropAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "props",
                        "props",
                        reader
                    )

                10 -> _chrs = listOfInstantTestChrAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "chrs",
                        "chrs",
                        reader
                    )

                11 -> _backgrounds = listOfInstantTestBackgroundAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "backgrounds",
                        "backgrounds",
                        reader
                    )

                12 -> _endings = listOfInstantTestEndingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "endings",
                        "endings",
                        reader
                    )

                // Reading stops with an error on a null flag rather than defaulting to false.
                13 -> _passedStudioValidation = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "passedStudioValidation",
                        "passedStudioValidation",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName is needed first because selectName leaves an unmatched name
                    // unconsumed when it returns -1; skipValue then discards that name's whole
                    // value, nested or not.
                    reader.skipValue()
                }
            }
        }
        // Missing-property checks run only after the closing brace is consumed, so a malformed
        // object fails with a parse error before any missing-property error.
        reader.endObject()
        // The elvis checks run in constructor argument order, so only the first absent property is
        // reported; if chapter and endings are both missing, the error names chapter.
        val _result = InstantTest(
            story = _story ?: throw Util.missingProperty("story", "story", reader),
            chapter = _chapter ?: throw Util.missingProperty("chapter", "chapter", reader),
            chapterScript = _chapterScript ?: throw Util.missingProperty("chapterScript", "chapterScript", reader),
            chapterStartingBlock = _chapterStartingBlock ?: throw Util.missingProperty("chapterStartingBlock",
                    "chapterStartingBlock", reader),
            playStartingBlock = _playStartingBlock ?: throw Util.missingProperty("playStartingBlock",
                    "playStartingBlock", reader),
            userProps = _userProps ?: throw Util.missingProperty("userProps", "userProps", reader),
            userItems = _userItems ?: throw Util.missingProperty("userItems", "userItems", reader),
            previousEnding = _previousEnding ?: throw Util.missingProperty("previousEnding", "previousEnding", reader),
            items = _items ?: throw Util.missingProperty("items", "items", reader),
            props = _props ?: throw Util.missingProperty("props", "props", reader),
            chrs = _chrs ?: throw Util.missingProperty("chrs", "chrs", reader),
            backgrounds = _backgrounds ?: throw Util.missingProperty("backgrounds", "backgrounds", reader),
            endings = _endings ?: throw Util.missingProperty("endings", "endings", reader),
            passedStudioValidation = _passedStudioValidation ?: throw Util.missingProperty("passedStudioValidation",
                    "passedStudioValidation", reader)
        )
        return _result
    }

    /**
     * All fourteen names are always written in this fixed order, whatever order they were read in.
     * A null value_ throws because this adapter does not accept null itself; its message points to
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: InstantTest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("story")
        instantTestStoryAdapter.toJson(writer, value_.story)
        writer.name("chapter")
        instantTestChapterAdapter.toJson(writer, value_.chapter)
        writer.name("chapterScript")
        stringAdapter.toJson(writer, value_.chapterScript)
        writer.name("chapterStartingBlock")
        stringAdapter.toJson(writer, value_.chapterStartingBlock)
        writer.name("playStartingBlock")
        stringAdapter.toJson(writer, value_.playStartingBlock)
        writer.name("userProps")
        stringAdapter.toJson(writer, value_.userProps)
        writer.name("userItems")
        stringAdapter.toJson(writer, value_.userItems)
        writer.name("previousEnding")
        instantTestPreviousEndingAdapter.toJson(writer, value_.previousEnding)
        writer.name("items")
        listOfInstantTestItemAdapter.toJson(writer, value_.items)
        writer.name("props")
        listOfInstantTestPropAdapter.toJson(writer, value_.props)
        writer.name("chrs")
        listOfInstantTestChrAdapter.toJson(writer, value_.chrs)
        writer.name("backgrounds")
        listOfInstantTestBackgroundAdapter.toJson(writer, value_.backgrounds)
        writer.name("endings")
        listOfInstantTestEndingAdapter.toJson(writer, value_.endings)
        writer.name("passedStudioValidation")
        booleanAdapter.toJson(writer, value_.passedStudioValidation)
        writer.endObject()
    }
}
