package com.evnetra.welnezo.usecase.impl

/**
 * What a use case emits for one request: the data when it succeeded, or the error that ended it.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: Throwable) : Result<Nothing>()
}
