package app.request2

/**
 * Registers the device's push (FCM) token for the logged-in user.
 */
interface LoadChapterUseCase {
    data class Param(val token: String)
}
