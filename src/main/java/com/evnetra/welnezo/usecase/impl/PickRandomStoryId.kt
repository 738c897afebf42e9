/*
 * Picks a random story id from a user and cover list pair, letting only certified adults draw
 * adult stories, and pairs it with the unchanged play type.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import app.graphql.adapter2.StoryRandomCoverDto
import app.graphql.adapter2.UserInfoDto
import app.mapper.UserMapper

internal fun Pair<UserInfoDto, List<StoryRandomCoverDto>>.pickRandomStoryId(
    userMapper: UserMapper,
    playType: PlayTypeEntity
): Pair<Int, PlayTypeEntity> {

    val (userResult, allVisibleLongCovers) = this

    // List.random() throws NoSuchElementException on an empty list, which for non-adults includes
    // a list holding only adult covers.
    return userMapper.toUserEntity(userResult).let { user ->
        if(user.isCertifiedAdult) {
            // 성인 계정만 19세 전용 콘텐츠 접근 가능
            allVisibleLongCovers.random().storyId
        }
        else {
            // 비성인 계정 -> 비성인 스토리만
            allVisibleLongCovers.filterNot {
                it.isAdult
            }.random().storyId
        }
    } to playType
}
