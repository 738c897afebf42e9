package app.welnezo.ending

import com.evnetra.welnezo.R

/**
 * Each msg defaults to a string resource id, and Normal and Finish share one.
 */
sealed class ErrorState {
    data class Normal(val msg: Int = R.string.common_toast_title_error) : ErrorState()
    data class Network(val msg: Int = R.string.chat_popup_label_chatgtp_error) : ErrorState()
    data class Finish(val msg: Int = R.string.common_toast_title_error) : ErrorState()
}
