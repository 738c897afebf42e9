/*
 * Groups the app's error types as nested classes. The outer class has no members of its own and
 * never needs an instance, since none of the nested classes is inner. Each type is thrown and
 * caught by its own class, so a catch clause picks out exactly one case. Only the BonusTicketCode
 * types share a common base below Exception.
 */
package com.evnetra.app.core.exception

class WelneZoException {

    /**
     * A singleton: every throw reuses this one instance. Its stack trace is therefore the one
     * recorded when the object was first initialized, not where it is thrown.
     */
    object NoTermsInfo : Exception()

    class RewardedAdLoadException(val msg: String) : Exception(msg)

    class NoBlockMatched : Exception("no block matched")
    class BlockedLoadRewardedAdException(val msg: String) : Exception(msg)

    class CannotFindHistoryBlock : Exception("cannot find played history block matched")
    class DeadWhileLoadingRewardedAdException(val msg: String) : Exception(msg)

    class LoadedAdHasErrorException(val msg: String) :
        Exception(msg)

    class NeedStartStoryException : Exception("")
    class NoEndingFound : Exception("no ending found")
    class CannotFindChapter : Exception("can't find chapter")
    class CachedChapterNotMatched : Exception("cached chapter not matched")
    class NoChapterFound : Exception("no chapter found")
    class HasNoEnding : Exception("has no ending")
    class UnknownException : Exception("")
    class NoChoiceFound : Exception("no choice found")
    class ChoiceAlreadyMade : Exception("choice already made")
    class ChoiceOutOfBound : Exception("choice out of bound")
    class MobileAdsInitializeException(val msg: String) : Exception(msg)

    /**
     * Also a singleton, so it shares one stack trace across throws, like NoTermsInfo.
     */
    object AlreadyInitializedAdPopcornException : Exception()

    class UnHandlingApiException(val msg: String) : Exception(msg)

    class NeedLoginException : Exception("")


    class AlreadyConsumePackage : Exception("")

    class SseEventException : Exception("")

    class AlreadyConsumeCoin : Exception("")

    class NoPlayedInfo : Exception("")

    class AnonymousUserException : Exception("")

    class NetworkException : Exception("")

    class NotEnoughCoin : Exception("Not enough Coin")

    class UnknownError : Exception("unknown api error")

    class ChapterCommentCannotPostYet : Exception("")

    class ChallengeStoryAlreadyReported : Exception("")

    class CannotReportNotChallengeStory : Exception("")

    class ChapterCommentAlreadyReported : Exception("")

    class ChapterCommentCannotPostOnNestedComment : Exception("")

    class ChapterCommentAccessDeniedToUpdate : Exception("")

    class ChapterCommentAccessDeniedToDelete : Exception("")

    class CannotLikeChapterComment : Exception("")

    class CannotLikeChapterCommentYet : Exception("")

    class CannotCancelLikeChapterComment : Exception("")

    class CannotCancelLikeChapterCommentYet : Exception("")

    class EmptyUserTokenException : Exception("")

    class WrongLoginInfo : Exception("")

    class SsoAlreadySignUp : Exception("already sign up")

    class NoSplashImageException : Exception("")

    class UserEmailDoesNotExist : Exception("")

    class NeedUpdate : Exception("")

    class CurrentPasswordIsTheSameAsNewOne : Exception("")

    class OldPasswordDoesNotMatch : Exception("")

    class PasswordPatternTooSimple : Exception("")

    class ServerItemNotFound : Exception("")

    class BonusTicketCodeNotFound(code: Int) : BonusTicketCodeException(code)
    class BonusTicketCodeHasExhausted(code: Int) : BonusTicketCodeException(code)
    /**
     * Base of the five bonus-ticket failures declared around it. Catching this type handles all of
     * them, and code holds the Int each subclass was built with. It is open so those subclasses
     * can extend it.
     */
    open class BonusTicketCodeException(val code: Int) : Exception("")
    class BonusTicketCodeExpired(code: Int) : BonusTicketCodeException(code)
    class BonusTicketCodeDeactivated(code: Int) : BonusTicketCodeException(code)
    class BonusTicketCodeAlreadyTaken(code: Int) : BonusTicketCodeException(code)

    /**
     * As a data class, equals and hashCode depend only on msg. Its toString prints the generated
     * form with msg instead of Throwable's usual form.
     */
    data class AdultCertificationError(val msg: String) : Exception(msg)
    /**
     * A singleton like NoTermsInfo, unlike the data class above, which is built fresh for each
     * msg.
     */
    object AdultVerificationRequired : Exception()

    data class OnBannerAdReceiveFailedException(val msg: String) : Exception(msg)

    class SSONotSignedUp : Exception("not signed-up using SSO")

    class Unauthorized : Exception("")

    class HeaderInterceptorException : Exception("")
}
