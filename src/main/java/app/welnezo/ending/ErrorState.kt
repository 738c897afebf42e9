package app.welnezo.ending

import com.evnetra.welnezo.R

/**
 * Each message id may be left null for the default string resource, and NormalError and FinishError share one.
 */
sealed class ErrorState {
    data class NormalError(val messageResId: Int? = null) : ErrorState() {
        val msg: Int get() = messageResId ?: R.string.common_toast_title_error
    }
    data class NetworkError(val messageResId: Int? = null) : ErrorState() {
        val msg: Int get() = messageResId ?: R.string.chat_popup_label_chatgtp_error
    }
    data class FinishError(val messageResId: Int? = null) : ErrorState() {
        val msg: Int get() = messageResId ?: R.string.common_toast_title_error
    }
}
