/*
 * Pairs a view with its AutofillTree and the system AutofillManager, and passes the view to
 * ChatSystemUtils when the host is built.
 */
package autofill

import android.view.View
import android.view.autofill.AutofillManager
import com.evnetra.welnezo.ui.chat.ChatSystemUtils

/**
 * Autofill host for [view], backed by the system [AutofillManager].
 */
class AutofillHost(
    val view: View,
    val autofillTree: AutofillTree
) : AutofillContract {

    /**
     * error() throws IllegalStateException, so construction fails when no manager is returned.
     */
    val autofillManager: AutofillManager = view.context.getSystemService(
        AutofillManager::class.java
    ) ?: error("Autofill service could not be located.")

    init {
        ChatSystemUtils.markViewImportantForAutofill(view)
    }
}
