/*
 * Collection button of the final ending dialog: it closes the dialog first, then asks the details
 * view model to open the collection screen on its ending collection page.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.ui.collection.CollectionPageType
import com.evnetra.welnezo.ui.common.dialog.endingcollectiondialog.FinalEndingDialog

class EndingCollectionShowAction(
    private val dialog: FinalEndingDialog,
    private val fragment: DetailsFragment,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        fragment.viewModel.openCollection(CollectionPageType.ENDING_COLLECTION)
    }
}
