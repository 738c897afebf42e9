/*
 * Turns Apollo GraphQL responses into data or WelneZoExceptions. checkResponseErrors reads the
 * first error's extension code, logs the error to Crashlytics and throws the mapped exception. The
 * extension overload, getDataOrThrow and the Flow operator all route through it.
 * handleFlowErrorOnIO also converts ApolloNetworkException into NetworkException and runs the
 * upstream on Dispatchers.IO.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Throws a WelneZoException chosen by the first error's extension code, and returns when errors
 * is null or empty.
 */
internal fun checkResponseErrors(response: ApolloResponse<*>) {
    val errors = response.errors
    if (errors.isNullOrEmpty()) return
    val error = errors.firstOrNull() ?: throw WelneZoException.UnknownException()
    val total = error.nonStandardFields
    // Extensions are read from the raw non-standard fields first, falling back to the parsed
    // extensions only when that map or its entry is missing.
    val extensions = total?.get("extensions") ?: error.extensions
    val errorMessage = error.message
    FirebaseCrashlytics.getInstance().apply {
        // The log is written before any throw, so every error response that gets this far, mapped
        // or not, leaves a Crashlytics entry with the message and raw fields.
        log("Api Error $errorMessage\n$total")
    }
    // The code is compared as a string: an extensions map holding code 31001 gives "31001" and
    // throws Unauthorized. A non-map value, or a map with no code, gives null and falls to the
    // else branch.
    val code = (extensions as? Map<*, *>)?.get("code")?.toString()
    when (code) {
        "31001" -> throw WelneZoException.Unauthorized()
        "31002" -> throw WelneZoException.WrongLoginInfo()
        "31025" -> throw WelneZoException.NoChapterFound()
        "31016" -> throw WelneZoException.NoChoiceFound()
        "31017" -> throw WelneZoException.ChoiceOutOfBound()
        "31018" -> throw WelneZoException.ChoiceAlreadyMade()
        "31020" -> throw WelneZoException.NoEndingFound()
        "31004" -> throw WelneZoException.ServerItemNotFound()
        "31008" -> throw WelneZoException.NotEnoughCoin()
        "31039" -> throw WelneZoException.UserEmailDoesNotExist()
        "30102" -> throw WelneZoException.PasswordPatternTooSimple()
        "31007" -> throw WelneZoException.SSONotSignedUp()
        "31006" -> throw WelneZoException.SsoAlreadySignUp()
        "32001" -> throw WelneZoException.AlreadyConsumeCoin()
        "40000" -> throw WelneZoException.OldPasswordDoesNotMatch()
        "40001" -> throw WelneZoException.CurrentPasswordIsTheSameAsNewOne()
        "55001" -> throw WelneZoException.BonusTicketCodeAlreadyTaken(55001)
        "55002" -> throw WelneZoException.BonusTicketCodeDeactivated(55002)
        "55003" -> throw WelneZoException.BonusTicketCodeDeactivated(55003)
        "55004" -> throw WelneZoException.BonusTicketCodeExpired(55004)
        "55005" -> throw WelneZoException.BonusTicketCodeNotFound(55005)
        "55006" -> throw WelneZoException.BonusTicketCodeHasExhausted(55006)

        // chapter comment error codes
        "56000" -> throw WelneZoException.ChapterCommentCannotPostYet()
        "56001" -> throw WelneZoException.ChapterCommentAccessDeniedToUpdate()
        "56002" -> throw WelneZoException.ChapterCommentAccessDeniedToDelete()
        "56003" -> throw WelneZoException.ChapterCommentCannotPostOnNestedComment()
        "56100" -> throw WelneZoException.ChapterCommentAlreadyReported()
        "57000" -> throw WelneZoException.CannotLikeChapterCommentYet()
        "57001" -> throw WelneZoException.CannotLikeChapterComment()
        "57002" -> throw WelneZoException.CannotCancelLikeChapterCommentYet()
        "57003" -> throw WelneZoException.CannotCancelLikeChapterComment()

        // package error codes
        "62302" -> throw WelneZoException.AlreadyConsumePackage()

        // challenge report 예외처리
        "62500" -> throw WelneZoException.CannotReportNotChallengeStory()
        "62501" -> throw WelneZoException.ChallengeStoryAlreadyReported()

        // age check
        "72210" -> throw WelneZoException.AdultVerificationRequired

        else -> {
            // Unmapped or absent codes keep the server message and raw fields in the exception
            // text.
            throw WelneZoException.UnHandlingApiException("$errorMessage\n$total")
        }
    }
}

/**
 * Both checkResponseErrors functions would compile to the same static JVM method taking an
 * ApolloResponse, so this one needs a distinct JVM name.
 */
@JvmName("checkErrorsOf")
internal fun ApolloResponse<*>.checkResponseErrors() = checkResponseErrors(this)

/**
 * Errors are checked before data is read, so a GraphQL error surfaces as its WelneZoException;
 * with no errors and null data, the !! throws NullPointerException.
 */
internal inline fun <T : Operation.Data> ApolloResponse<T>.getDataOrThrow(): T {
    checkResponseErrors(this)
    return data!!
}

/**
 * catch sees only failures from upstream of it, so exceptions thrown by checkResponseErrors in the
 * later onEach reach the collector unchanged. flowOn moves the source, catch and onEach onto the
 * IO dispatcher.
 */
internal fun <T> Flow<T>.handleFlowErrorOnIO() = catch { throwable ->
    when (throwable) {
        is ApolloNetworkException -> throw WelneZoException.NetworkException()
        else -> throw throwable
    }
}.onEach {
    // Only emissions that are ApolloResponse instances are checked; other values pass through
    // untouched.
    if (it is ApolloResponse<*>) checkResponseErrors(it)
}.flowOn(Dispatchers.IO)
