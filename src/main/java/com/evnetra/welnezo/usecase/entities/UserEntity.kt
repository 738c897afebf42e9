package com.evnetra.welnezo.usecase.entities

/**
 * Anonymous users never count as missing a birth date. Others do when the token is null or blank.
 */
fun UserEntity.hasNotBirthDate(): Boolean =
    isAnonymous.not() && birthDateToken.isNullOrBlank()
