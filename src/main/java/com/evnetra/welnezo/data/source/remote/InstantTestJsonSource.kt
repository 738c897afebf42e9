/*
 * Holds the Moshi adapters that read instant-test JSON, plus a replaceable InstantTestInfo for the
 * current test. The constructor builds the three adapters from two different Moshi setups and then
 * sets info to an all-empty value, so every property is usable right after construction.
 * resolveImageLink in the companion needs no instance and reads only the InstantTest and Statement
 * passed to it.
 */
package com.evnetra.welnezo.data.source.remote

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.evnetra.welnezo.data.dto.BlockDto
import com.evnetra.welnezo.data.dto.InstantTest
import com.evnetra.welnezo.data.dto.InstantTestBackground
import com.evnetra.welnezo.data.dto.InstantTestChapter
import com.evnetra.welnezo.data.dto.InstantTestEnding
import com.evnetra.welnezo.data.dto.InstantTestItem
import com.evnetra.welnezo.data.dto.InstantTestProp
import com.evnetra.welnezo.data.dto.InstantTestStory
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.dto.ScriptJson
import com.evnetra.welnezo.data.dto.Statement
import com.evnetra.welnezo.data.source.local.MoshiAdapters
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class InstantTestJsonSource {

    var info: InstantTestInfo
    val instantTestAdapter: JsonAdapter<InstantTest>
    val scriptJsonAdapter: JsonAdapter<ScriptJson>
    val mapAdapter: JsonAdapter<Map<String, Any>>

    /**
     * One test's full state: story and chapter, blocks keyed by string id, the names of the
     * starting blocks, play data, and the content lists and name maps.
     */
    data class InstantTestInfo(
        val mainCharacterName: Pair<String?, String?>,
        val story: InstantTestStory,
        val chapter: InstantTestChapter,
        val startBlock: String,
        val blockMap: Map<String, BlockDto>,
        val chapterStartingBlock: String,
        val playStartingBlock: String,
        val playData: PlayData,
        val items: List<InstantTestItem>,
        val props: List<InstantTestProp>,
        val otherNames: Map<String, Pair<String, String>>,
        val otherProfiles: Map<String, String?>,
        val backgrounds: List<InstantTestBackground>,
        val endings: List<InstantTestEnding>,
        val passedStudioValidation: Boolean,
    )

    init {
        // This adapter gets its own Moshi built with KotlinJsonAdapterFactory, separate from the
        // MoshiAdapters builders used for the other two.
        instantTestAdapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(InstantTest::class.java)

        scriptJsonAdapter = MoshiAdapters.statementAdapter().adapter(ScriptJson::class.java)

        // Map<String, Any> needs a parameterized Type because Map::class alone drops its type
        // arguments; NO_ANNOTATIONS and a null field name ask for the plain adapter for that type.
        mapAdapter = MoshiAdapters.propMapAdapter()
            .adapter(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
                Util.NO_ANNOTATIONS,
                null
            )

        // Strings and collections all start empty, both halves of mainCharacterName are "" rather
        // than null, and passedStudioValidation starts true.
        info = InstantTestInfo(
            mainCharacterName = "" to "",
            story = InstantTestStory("", "", "", "", "", null, null),
            chapter = InstantTestChapter(""),
            startBlock = "",
            blockMap = emptyMap(),
            chapterStartingBlock = "",
            playStartingBlock = "",
            playData = PlayData(PlayData.Tag("PlayData", 0), emptyMap(), emptyMap(), emptyMap(), null, emptyList()),
            items = emptyList(),
            props = emptyList(),
            otherNames = emptyMap(),
            otherProfiles = emptyMap(),
            backgrounds = emptyList(),
            endings = emptyList(),
            passedStudioValidation = true
        )
    }

    companion object {
        // Image link of the character behind the statement, or an empty string when there is none.
        fun resolveImageLink(test: InstantTest, stmt: Statement): String {
            // Main-character statements use the story's link, and the other four character kinds
            // use the first chrs entry whose name equals chrName. A ChrThink naming a character
            // absent from chrs makes find return null, and the elvis turns that into ""; statement
            // kinds that reach else also yield "".
            return when (stmt) {
                is Statement.MainChrTalk -> test.story.mainCharacterImageLink
                is Statement.MainChrThink -> test.story.mainCharacterImageLink
                is Statement.MainChrMessageImage -> test.story.mainCharacterImageLink
                is Statement.ChrTalk -> test.chrs.find { it.name == stmt.chrName }?.imageLink
                is Statement.ChrThink -> test.chrs.find { it.name == stmt.chrName }?.imageLink
                is Statement.ChrMessageImage -> test.chrs.find { it.name == stmt.chrName }?.imageLink
                is Statement.ChoiceCharacter -> test.chrs.find { it.name == stmt.chrName }?.imageLink
                else -> null
            } ?: ""
        }
    }
}
