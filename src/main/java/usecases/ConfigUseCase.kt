package usecases

/** The stored notification-popup state and push setting the interactive tab reads. */
interface ConfigUseCase {
    fun isNotificationPopupShown(): Boolean

    /** Whether the stored push setting is to be checked before the popup is offered. */
    fun shouldCheckRemoteSetting(): Boolean

    /** The stored push setting. */
    fun isPushEnabled(): Boolean

    fun setNotificationPopupShown()
}
