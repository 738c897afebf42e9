/*
 * Sends the birth date from the args to the story service and maps each user it returns to a
 * UserEntity, with no scheduler set here.
 */
package com.evnetra.welnezo.usecase.impl

import app.mapper.UserMapper
import app.request2.BirthDateQuery
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.UserEntity
import io.reactivex.rxjava3.core.Observable

/** Saves the user's birth date and emits the updated user. */
class MappedResponseUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: UserMapper,
) : BirthDateQuery {
    fun execute(args: BirthDateQuery.Param): Observable<UserEntity> =
        apiService.updateBirthDate(args.birthDate).map { mapper.toUserEntity(it) }
}
