package ads

/**
 * How many ad-supported chapters the user has watched, as shown by the ad pass dialog.
 */
data class AdCountState(val count: Int)
