/*
 * Supplies the body of the adult certification login bottom sheet: the sheet fragment invokes this
 * object as a composable lambda, and it renders AdultLoginBottomSheetScreen with two action
 * objects that share this object's type, fragment and sheet.
 */
package com.evnetra.welnezo.ui.details

import androidx.compose.runtime.Composable
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.ui.details.common.AdultLoginBottomSheetScreen

@Suppress("ktlint:standard:function-naming", "PrivatePropertyName", "ConstructorParameterNaming")
class AdultLoginBottomSheetContent(
    private val type: DetailBottomSheet.AdultCertificationLogin.Type,
    private val fragment: DetailsFragment,
    private val sheet: ComposeBottomSheetDialogFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // New action objects are built on each recomposition; both close the sheet, and only the
        // dismiss action looks at type.
        AdultLoginBottomSheetScreen(
            onDismissRequest = AdultLoginDismissAction(type, fragment, sheet),
            onClickNavigateToLogin = AdultLoginNavigateAction(sheet, fragment),
        )
    }
}
