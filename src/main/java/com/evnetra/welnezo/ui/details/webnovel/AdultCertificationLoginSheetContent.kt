/*
 * Supplies the Compose body of the adult-certification login bottom sheet by drawing
 * AdultLoginBottomSheetScreen with a confirm callback and a navigate callback, both built from the
 * fragment and sheet held here.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.runtime.Composable
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.ui.details.common.AdultLoginBottomSheetScreen

internal class AdultCertificationLoginSheetContent(
    private val type: DetailBottomSheet.AdultCertificationLogin.Type,
    private val fragment: WebNovelDetailsFragment,
    private val sheet: ComposeBottomSheetDialogFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both callbacks get the same sheet, so either button dismisses the sheet that shows it;
        // only the confirm callback receives the type.
        AdultLoginBottomSheetScreen(
            AdultCertificationLoginConfirmAction(type, fragment, sheet),
            AdultCertificationNavigateAction(fragment, sheet)
        )
    }
}
