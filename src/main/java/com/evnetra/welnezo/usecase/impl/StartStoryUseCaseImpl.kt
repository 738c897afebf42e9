/*
 * Starts or restarts a story on the server and turns the first chapter reply into a playing
 * entity. The request carries the player's chosen names, profile, class, coin use, popup props and
 * other characters' customisations. It is built field by field from the arguments. The reply goes
 * through a cast and then StartStoryPlayingChapterMapper, whose effects on the local database, the
 * evaluator and the saved play data happen on each emission.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.PlayChapterInfoDto
import com.evnetra.welnezo.data.dto.StartStoryParams
import com.evnetra.welnezo.data.dto.UploadFileInfoDto
import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.LoadPlayingChapterEntity
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.mapper.PlayChapterLoader
import app.request2.CharacterParams

/**
 * 스토리 시작을 위한 usecase 정의.
 */
class StartStoryUseCaseImpl @Inject constructor(
    val apiService: StoryApiService,
    val jsCalculator: PlayDataEvaluator,
    val databaseService: LocalDatabase,
    val mapper: PlayChapterLoader
) : CharacterParams {

    /**
     * Sends one start request built from args. Each response goes through
     * StartStoryPlayingChapterMapper, which clears local data, seeds the evaluator and saves the
     * initial play data.
     */
    fun invoke(args: CharacterParams.Param): Observable<LoadPlayingChapterEntity> {
        with(args) {
            // cast makes the stream fail with a ClassCastException if the reply is not a
            // PlayChapterInfoDto; the mapper gets this use case so it can reach the API, database,
            // evaluator and loader.
            return apiService.startStory(
                StartStoryParams(
                    storyId = storyId,
                    isRestarting = isRestarting,
                    firstName = firstName,
                    lastName = lastName,
                    willUseCoin = willUseCoin,
                    profileImageId = profileImageId,
                    customProfileFileInfo = customProfileFileInfo?.run {
                        // A missing custom profile stays null; otherwise its four fields are
                        // copied unchanged into the upload DTO.
                        UploadFileInfoDto(
                            hashId = hashId,
                            fileName = fileName,
                            isTemp = isTemp,
                            storageType = storageType
                        )
                    },
                    popupProps = popupProps,
                    otherCharacterInfoList = otherCharacterInfoList.map {
                        // Each other character keeps its list position; an empty list sends an
                        // empty list.
                        StartStoryParams.OtherCharacterInfoList(
                            originName = it.originName,
                            customFirstName = it.customFirstName,
                            customLastName = it.customLastName,
                            profileImageFileId = it.profileImageFileId,
                            customProfileFileInfo = it.customProfileFileInfo?.run {
                                UploadFileInfoDto(
                                    hashId = hashId,
                                    fileName = fileName,
                                    isTemp = isTemp,
                                    storageType = storageType
                                )
                            }
                        )
                    },
                    playerClassId = playerClassId,
                )
            ).cast(PlayChapterInfoDto::class.java).map(StartStoryPlayingChapterMapper(owner = this@StartStoryUseCaseImpl, args = args))
        }
    }
}
