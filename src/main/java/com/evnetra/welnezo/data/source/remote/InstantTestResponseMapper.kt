/*
 * Turns a test-session query response into an InstantTestInfo for the owner's instant test JSON
 * source. The session's play data is parsed with that source's adapters. Each script block's
 * statements are then folded, in order, into ScriptDto entries, with background and profile links
 * looked up in the session's lists, and follow-up statements are merged into the entry just before
 * them. Player state, character names and image links, and the other session fields are then
 * gathered. The result is stored in the source's shared info field, and that field is returned, so
 * the mapper both reads and writes state the source owns.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetTestSessionQuery
import io.reactivex.rxjava3.functions.Function
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.BlockDto
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.dto.ScriptDto
import com.evnetra.welnezo.data.dto.Statement

/**
 * Keeps the data source only to reach its instantTestJsonSource, whose adapters, resolveImageLink
 * helper and info field the mapping uses.
 */
class InstantTestResponseMapper(val owner: UserRemoteDataSource) :
    Function<ApolloResponse<GetTestSessionQuery.Data>, InstantTestJsonSource.InstantTestInfo> {
    /**
     * Runs with the JSON source as receiver, so the adapters and info used below belong to that
     * source; a response with null data throws before any parsing.
     */
    override fun apply(o: ApolloResponse<GetTestSessionQuery.Data>): InstantTestJsonSource.InstantTestInfo = with(owner.instantTestJsonSource) {
        // playData is itself a JSON string; when the adapter yields null, the whole build is
        // skipped and the previously stored info is returned unchanged.
        val instantTest = instantTestAdapter.fromJson(o.data!!.getTestSession.playData)

        if (instantTest != null) {
            val scriptJson = instantTest.chapterScript
            // This key ends up in the result twice, as startingBlock and as playStartingBlockKey.
            val startingBlockKey = instantTest.playStartingBlock

            // Holds one BlockDto per script block key, filled in by the loop below; if the chapter
            // script does not parse, it stays empty and an empty block map goes into the result.
            val scriptDtoMap = mutableMapOf<String, BlockDto>()
            // Each (key, block) pair from the parsed chapter script gets its own entry list, so
            // follow-up statements never attach across blocks. A background link comes from the
            // first background whose name equals the statement's backgroundKey, or is an empty
            // string when none matches. Normal entries take their profile link from
            // resolveImageLink. Choice entries start from the story's main character image link.
            scriptJsonAdapter.fromJson(scriptJson)?.blocks?.forEach { (blockKey, scriptJson) ->
                val scriptDto = mutableListOf<ScriptDto>()
                // Statements are handled in order because several kinds modify the entry added
                // just before them. Choice follow-ups (save, to-block, character, conditional
                // props, items, achievements) attach only when the last entry is a Choice.
                // CollectionImage and CollectionImageDesc attach only when it is a Final.
                // Otherwise these statements are dropped. Consecutive Condition statements merge
                // into one Condition entry, since add returns true and skips the fallback.
                // Example: Choice, ChoiceToBlock, ChoiceCharacter gives one Choice entry with
                // toBlock and character set, and its profileUrl switches from the main character
                // image to the chosen character's link.
                scriptJson.statements.forEach { statement ->
                    when (statement) {
                        is Statement.Background -> {
                            // 배경 statement는 스크립트에 추가하지 않음
                        }
                        is Statement.Place, is Statement.Script, is Statement.MainChrThink, is Statement.ChrThink, is Statement.MainChrTalk, is Statement.ChrTalk, is Statement.MainChrMessageImage, is Statement.ChrMessageImage, is Statement.FullWidthImage, is Statement.Vibration, is Statement.SoundEffect, is Statement.BgmOn, is Statement.BgmOff, is Statement.FullWidthText, is Statement.ChoiceUiThinking, is Statement.Time, is Statement.TTSCashing ->
                            scriptDto.add(
                                ScriptDto.Normal(
                                    blockKey,
                                    statement,
                                    background = instantTest.backgrounds.find { statement.backgroundKey == it.name }?.imageLink ?: "",
                                    profileUrl = InstantTestJsonSource.resolveImageLink(instantTest, statement),
                                )
                            )
                        is Statement.Toast -> scriptDto.add(
                            ScriptDto.Toast(
                                blockKey,
                                statement,
                                instantTest.backgrounds.find { statement.backgroundKey == it.name }?.imageLink ?: "",
                            )
                        )
                        is Statement.Choice -> scriptDto.add(
                            ScriptDto.Choice(
                                blockKey,
                                statement,
                                background = instantTest.backgrounds.find { statement.backgroundKey == it.name }?.imageLink ?: "",
                                profileUrl = instantTest.story.mainCharacterImageLink ?: "",
                            )
                        )
                        is Statement.ChoiceSaveProp -> scriptDto.lastOrNull()
                            .takeIf { it is ScriptDto.Choice }
                            ?.let { dto ->
                                (dto as ScriptDto.Choice).saveProp?.add(statement)
                            }
                        is Statement.ChoiceToBlock -> scriptDto.lastOrNull()
                            .takeIf { it is ScriptDto.Choice }
                            ?.let { dto ->
                                (dto as ScriptDto.Choice).toBlock = statement
                            }
                        is Statement.ChoiceCharacter -> scriptDto.lastOrNull()
                            .takeIf { it is ScriptDto.Choice }
                            ?.let { dto ->
                                (dto as ScriptDto.Choice).character = statement
                                (dto as ScriptDto.Choice).profileUrl = InstantTestJsonSource.resolveImageLink(instantTest, statement)
                            }
                        is Statement.ChoiceIfSaveProp -> scriptDto.lastOrNull()
                            .takeIf { it is ScriptDto.Choice }
                            ?.let { dto ->
                                (dto as ScriptDto.Choice).savePropIf?.add(statement)
                            }
                        is Statement.ChoiceIfUpdateItem -> scriptDto.lastOrNull()
                            .takeIf { it is ScriptDto.Choice }
                            ?.let { dto ->
                                (dto as ScriptDto.Choice).updateItemIf?.add(statement)
                            }
                        is Statement.ChoiceIfAchievementEvent -> scriptDto.lastOrNull()
                            .takeIf { it is ScriptDto.Choice }
                            ?.let { dto ->
                                (dto as ScriptDto.Choice).achievementEventIf?.add(statement)
                            }
                        is Statement.ToBlock -> scriptDto.add(
                            ScriptDto.ToBlock(
                                blockKey,
                                statement,
                                instantTest.backgrounds.find { statement.backgroundKey == it.name }?.imageLink ?: "",
                            )
                        )
                        is Statement.Condition -> scriptDto.lastOrNull()
                            .takeIf { it is ScriptDto.Condition }
                            ?.let { dto ->
                                (dto as ScriptDto.Condition).conditions.add(statement)
                            } ?: scriptDto.add(
                            ScriptDto.Condition(
                                blockKey,
                                mutableListOf(statement),
                                instantTest.backgrounds.find { statement.backgroundKey == it.name }?.imageLink ?: "",
                                null,
                            )
                        )
                        is Statement.EndingSummary -> scriptDto.add(
                            ScriptDto.Ending(
                                blockKey,
                                statement,
                                instantTest.backgrounds.find { statement.backgroundKey == it.name }?.imageLink ?: "",
                            )
                        )
                        is Statement.FinalEnding -> scriptDto.add(
                            ScriptDto.Final(
                                blockKey,
                                statement,
                                instantTest.backgrounds.find { statement.backgroundKey == it.name }?.imageLink ?: "",
                            )
                        )
                        is Statement.SaveProp -> scriptDto.add(
                            ScriptDto.SaveProp(
                                blockKey,
                                statement,
                                instantTest.backgrounds.find { statement.backgroundKey == it.name }?.imageLink ?: "",
                            )
                        )
                        is Statement.CollectionImage -> scriptDto.lastOrNull()
                            .takeIf { it is ScriptDto.Final }
                            ?.let { dto ->
                                (dto as ScriptDto.Final).collectionImage = statement
                            }
                        is Statement.CollectionImageDesc -> scriptDto.lastOrNull()
                            .takeIf { it is ScriptDto.Final }
                            ?.let { dto ->
                                (dto as ScriptDto.Final).collectionDesc = statement
                            }
                        is Statement.AchievementEvent -> scriptDto.add(
                            ScriptDto.Achievement(
                                blockKey,
                                statement,
                                instantTest.backgrounds.find { statement.backgroundKey == it.name }?.name ?: "",
                            )
                        )
                        is Statement.UpdateItem -> scriptDto.add(
                            ScriptDto.Item(
                                blockKey,
                                statement,
                                instantTest.backgrounds.find { statement.backgroundKey == it.name }?.name ?: "",
                            )
                        )
                        is Statement.CallRemoteScript, is Statement.FinishRemoteScript -> scriptDto.add(
                            ScriptDto.RemoteScript(
                                blockKey,
                                statement,
                                instantTest.backgrounds.find { statement.backgroundKey == it.name }?.name ?: "",
                            )
                        )
                        is Statement.FullScreenEffectOn, is Statement.FullScreenEffectOff -> scriptDto.add(
                            ScriptDto.FullScreenEffect(
                                blockKey,
                                statement,
                                instantTest.backgrounds.find { statement.backgroundKey == it.name }?.name ?: "",
                            )
                        )
                        is Statement.Pause -> scriptDto.add(
                            ScriptDto.Pause(
                                blockKey,
                                statement,
                                instantTest.backgrounds.find { statement.backgroundKey == it.name }?.name ?: "",
                            )
                        )
                    }
                }
                // The block is stored under its key with the entries just built; percentMaterial
                // is left null at this stage.
                scriptDtoMap[blockKey] = BlockDto(
                    blockName = blockKey,
                    isEndingBlock = scriptJson.isEndingBlock,
                    scripts = scriptDto,
                    percentMaterial = null,
                )
            }

            // Destructuring the pair only names the values: startingBlock is the play starting
            // block key and blocks is the map built above.
            val (startingBlock, blocks) = Pair(startingBlockKey, scriptDtoMap)
            // Player state starts from the session's stored props and items, parsed as maps and
            // set to empty maps when parsing yields null; achievements always start empty, and
            // finalEndings lists every session ending by id and name.
            val playData =
                PlayData(
                    tag = PlayData.Tag("PlayData", 0),
                    props = mapAdapter.fromJson(instantTest.userProps) ?: emptyMap(),
                    items = mapAdapter.fromJson(instantTest.userItems) ?: emptyMap(),
                    achievements = emptyMap(),
                    previousEnding = with(instantTest.previousEnding) {
                        // A missing previous ending id becomes 0, while the name is passed through
                        // as is.
                        PlayData.Ending(id = id ?: 0, name = name)
                    },
                    finalEndings = instantTest.endings.map { PlayData.Ending(it.endingId, it.name) }
                )
            // The player's name is carried as a (first, last) pair taken from the story.
            val playerName = instantTest.story.firstName to instantTest.story.lastName
            val playStory = instantTest.story
            val playChapter = instantTest.chapter
            // Both the chapter and play starting keys are kept in the result, separate from the
            // parsed blocks.
            val chapterStartingBlockKey = instantTest.chapterStartingBlock
            val playStartingBlockKey = instantTest.playStartingBlock
            val playItems = instantTest.items
            val playProps = instantTest.props
            // A non-empty display name D is used alone as (D, ""). Otherwise the default first
            // and last names are used. For duplicate names the last character wins.
            val chrNames = instantTest.chrs.associate {
                if (it.displayName.isNotEmpty()) it.name to (it.displayName to "")
                else it.name to (it.defaultFirstName.orEmpty() to it.defaultLastName.orEmpty())
            }
            // Character image links are keyed by name, with the same last-one-wins rule as the
            // names above.
            val chrUrls = instantTest.chrs.associate { it.name to it.imageLink }
            val backgrounds = instantTest.backgrounds
            val endings = instantTest.endings
            val passedStudioValidation = instantTest.passedStudioValidation

            // The result is written into the source's info field rather than only returned, so
            // anything reading that field afterward sees this session; the arguments are
            // positional and must follow the InstantTestInfo constructor's order.
            info = InstantTestJsonSource.InstantTestInfo(
                playerName,
                playStory,
                playChapter,
                startingBlock,
                blocks,
                chapterStartingBlockKey,
                playStartingBlockKey,
                playData,
                playItems,
                playProps,
                chrNames,
                chrUrls,
                backgrounds,
                endings,
                passedStudioValidation,
            )
        }

        // Returned in both branches; when playData did not parse, this is whatever info held
        // before the call, which may be an earlier session.
        info
    }
}
