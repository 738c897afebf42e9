package app.request2

/**
 * Loads the signed-in user at start, registering an anonymous user when no token is stored.
 */
interface GetStartInfoUseCase {
    /**
     * locale is the device language the user's settings are saved with.
     */
    data class Args(val locale: String)
}
