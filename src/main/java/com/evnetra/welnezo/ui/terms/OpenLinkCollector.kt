/*
 * Opens each emitted string as a URI with an ACTION_VIEW intent started from the dialog's
 * activity; any exception from the launch, such as no app handling the URI, is swallowed.
 */
package com.evnetra.welnezo.ui.terms

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

/**
 * 링크 열기
 */
internal class OpenLinkCollector(private val dialog: AgreementTermsDialog) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val activity = dialog.requireActivity()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(value))
        try {
            activity.startActivity(intent)
        } catch (_: Exception) {
        }
    }
}
